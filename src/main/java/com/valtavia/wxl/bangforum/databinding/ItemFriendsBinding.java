/*
 * Wraps one inflated friends-list row so callers reach its BGAImageView, ImageView and two text
 * views through final fields. Both inflate overloads end in bind, and bind is the only place an
 * instance is built, since the constructor is private. bind looks each child up by id in a fixed
 * order and throws on the first one that is absent, so any returned binding has every field set.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.MediumTextView;

/**
 * 好友列表item布局
 */
public final class ItemFriendsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageNews;

  @NonNull
  public final MediumTextView textTime;

  @NonNull
  public final MediumTextView textUserName;

  private ItemFriendsBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imageHead,
      @NonNull ImageView imageNews, @NonNull MediumTextView textTime,
      @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imageNews = imageNews;
    this.textTime = textTime;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot as false and then calls addView itself, while parent
   * still lets the inflater build layout params for the row. If attachToParent is true, parent
   * must be non-null or addView throws.
   */
  @NonNull
  public static ItemFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFriendsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the last id tried, so a break leaves it on the missing view: with imageHead
    // found but imageNews absent, the message names R.id.imageNews.
    missingId: {
      id = R.id.imageHead;
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageNews;
      ImageView imageNews = ViewBindings.findChildViewById(rootView, id);
      if (imageNews == null) {
        break missingId;
      }

      id = R.id.textTime;
      MediumTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new ItemFriendsBinding((LinearLayout) rootView, imageHead, imageNews, textTime,
          textUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
