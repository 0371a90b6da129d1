/*
 * Binds the video-item layout: a RelativeLayout root with a BGAImageView, an ImageView and a
 * BoldTextView from com.wt.weiutils.assets. bind resolves them in that order and builds an
 * immutable binding. If an id cannot be found, bind throws and names the first missing one.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;

public final class AddForumVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGAImageView imageImg;

  @NonNull
  public final ImageView ivPlay;

  /**
   * Declared as the com.wt.weiutils.assets BoldTextView, so callers get that subclass type rather
   * than a plain TextView.
   */
  @NonNull
  public final BoldTextView tvVideoTime;

  private AddForumVideoBinding(@NonNull RelativeLayout rootView, @NonNull BGAImageView imageImg,
      @NonNull ImageView ivPlay, @NonNull BoldTextView tvVideoTime) {
    this.rootView = rootView;
    this.imageImg = imageImg;
    this.ivPlay = ivPlay;
    this.tvVideoTime = tvVideoTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddForumVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddForumVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.add_forum_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddForumVideoBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      // R.id.imageImg is the same constant that AddForumImgBinding looks up. Ids are shared across
      // layouts, so the lookup is confined to this root's descendants.
      id = R.id.imageImg;
      BGAImageView imageImg = ViewBindings.findChildViewById(rootView, id);
      if (imageImg == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      // The lookup result is assigned to BoldTextView, so a view of a different class at this id
      // throws ClassCastException rather than the missing-view error.
      BoldTextView tvVideoTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoTime == null) {
        break missingId;
      }

      return new AddForumVideoBinding((RelativeLayout) rootView, imageImg, ivPlay, tvVideoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
