/*
 * Gives typed access to the views of the item_fans row layout. inflate builds the tree from
 * R.layout.item_fans and passes its root to bind. bind looks up seven child views by ID in a fixed
 * order and calls the private constructor only after every lookup has succeeded. An instance
 * therefore always holds non-null references to each view, together with a LinearLayout root.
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
 * Every field is final and set once by the private constructor, which only bind calls.
 */
public final class ItemFansBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageFollow;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageLv;

  @NonNull
  public final LinearLayout linearFollow;

  @NonNull
  public final MediumTextView textFollow;

  @NonNull
  public final MediumTextView textTime;

  @NonNull
  public final MediumTextView textUserName;

  /**
   * Performs no checks, because bind has already rejected any missing view before this constructor
   * is reached.
   */
  private ItemFansBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageFollow,
      @NonNull BGAImageView imageHead, @NonNull ImageView imageLv,
      @NonNull LinearLayout linearFollow, @NonNull MediumTextView textFollow,
      @NonNull MediumTextView textTime, @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.imageFollow = imageFollow;
    this.imageHead = imageHead;
    this.imageLv = imageLv;
    this.linearFollow = linearFollow;
    this.textFollow = textFollow;
    this.textTime = textTime;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type, so callers can use LinearLayout methods without a cast.
    return rootView;
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFansBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is always false; the inflater only uses parent to build LayoutParams. Any
    // attaching happens once, below, and requires a non-null parent.
    View root = inflater.inflate(R.layout.item_fans, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws after the row has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemFansBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    // Checks run in this order: imageFollow, imageHead, imageLv, linearFollow, textFollow,
    // textTime, textUserName. The first null result breaks out of the block.
    missingId: {
      id = R.id.imageFollow;
      ImageView imageFollow = ViewBindings.findChildViewById(rootView, id);
      if (imageFollow == null) {
        break missingId;
      }

      id = R.id.imageHead;
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageLv;
      ImageView imageLv = ViewBindings.findChildViewById(rootView, id);
      if (imageLv == null) {
        break missingId;
      }

      id = R.id.linearFollow;
      LinearLayout linearFollow = ViewBindings.findChildViewById(rootView, id);
      if (linearFollow == null) {
        break missingId;
      }

      id = R.id.textFollow;
      // For example, if the first four views are present but textFollow is not, id equals
      // R.id.textFollow at the break, and textTime and textUserName are never looked up.
      MediumTextView textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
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

      // The cast throws ClassCastException when the root is not a LinearLayout, and that happens
      // only after all seven lookups have succeeded.
      return new ItemFansBinding((LinearLayout) rootView, imageFollow, imageHead, imageLv,
          linearFollow, textFollow, textTime, textUserName);
    }
    // The exception is a NullPointerException carrying a name such as
    // "com.valtavia.wxl.bangforum:id/imageLv", not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
