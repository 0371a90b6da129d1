/*
 * Binds a small image-item layout: a RelativeLayout root with a single BGAImageView from the
 * photopicker library. inflate creates the views, optionally adds the root to a parent, and hands
 * it to bind. bind finds imageImg by id and returns the binding.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;

public final class AddForumImgBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * This is the only child exposed, and it is never null once bind returns.
   */
  @NonNull
  public final BGAImageView imageImg;

  private AddForumImgBinding(@NonNull RelativeLayout rootView, @NonNull BGAImageView imageImg) {
    this.rootView = rootView;
    this.imageImg = imageImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddForumImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddForumImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_forum_img, parent, false);
    // When attachToParent is false, the caller must add getRoot() to a container itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddForumImgBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.imageImg;
      BGAImageView imageImg = ViewBindings.findChildViewById(rootView, id);
      if (imageImg == null) {
        break missingId;
      }

      // With a single required child, the exception below can only report imageImg.
      return new AddForumImgBinding((RelativeLayout) rootView, imageImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
