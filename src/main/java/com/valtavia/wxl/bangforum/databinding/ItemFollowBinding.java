/*
 * Gives typed access to the views of the item_follow row layout. inflate builds the tree from
 * R.layout.item_follow and passes its root to bind. bind looks up seven child views by ID in a
 * fixed order and calls the private constructor only after all of them are found. Its IDs are the
 * same as in ItemFansBinding except that textForumNum replaces textTime. Lookups are scoped to
 * each root, so the shared ID names do not mix up views from the two layouts.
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
 * Every field is final and set once by the private constructor, which is reached only through
 * bind.
 */
public final class ItemFollowBinding implements ViewBinding {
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
  public final MediumTextView textForumNum;

  @NonNull
  public final MediumTextView textUserName;

  /**
   * Does no checks of its own, because bind has already confirmed each view is non-null.
   */
  private ItemFollowBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageFollow,
      @NonNull BGAImageView imageHead, @NonNull ImageView imageLv,
      @NonNull LinearLayout linearFollow, @NonNull MediumTextView textFollow,
      @NonNull MediumTextView textForumNum, @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.imageFollow = imageFollow;
    this.imageHead = imageHead;
    this.imageLv = imageLv;
    this.linearFollow = linearFollow;
    this.textFollow = textFollow;
    this.textForumNum = textForumNum;
    this.textUserName = textUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout type, so callers need no cast to use LinearLayout methods.
    return rootView;
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false so the inflater only takes LayoutParams from parent. Attaching
    // happens once through addView and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_follow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so a missing view throws after the row has already been added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static ItemFollowBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    // Checks run in this order: imageFollow, imageHead, imageLv, linearFollow, textFollow,
    // textForumNum, textUserName. The first null result breaks to the throw.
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
      // For example, if imageFollow and imageHead are found but imageLv is not, id holds
      // R.id.imageLv at the break, and the four later lookups are skipped.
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
      MediumTextView textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
        break missingId;
      }

      id = R.id.textForumNum;
      MediumTextView textForumNum = ViewBindings.findChildViewById(rootView, id);
      if (textForumNum == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, even after every
      // child lookup has succeeded.
      return new ItemFollowBinding((LinearLayout) rootView, imageFollow, imageHead, imageLv,
          linearFollow, textFollow, textForumNum, textUserName);
    }
    // Reports only one name, e.g. "com.valtavia.wxl.bangforum:id/textForumNum", even if several views
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result true on every path that
    // returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
