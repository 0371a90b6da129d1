/*
 * Gives typed access to the views of the item_collection row layout. Both inflate overloads build
 * the view tree from R.layout.item_collection and pass its root to bind. bind looks up ten child
 * views by ID in a fixed order and calls the private constructor only after every lookup has
 * succeeded. As a result, an instance exists only when all ten views were found and the root is a
 * LinearLayout; otherwise bind throws. Callers then read the public final fields and use getRoot
 * to place the whole row.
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
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

/**
 * Instances never change: every field is final and is set once by the private constructor, and
 * bind is the only caller of that constructor.
 */
public final class ItemCollectionBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view object that was passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imageZan;

  @NonNull
  public final LinearLayout linearZan;

  @NonNull
  public final MediumTextView textCancelCollection;

  @NonNull
  public final MediumTextView textCommentNum;

  @NonNull
  public final BoldTextView textCreateTime;

  @NonNull
  public final BoldTextView textTime;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final BoldTextView textUserName;

  @NonNull
  public final MediumTextView textZanNum;

  /**
   * Does no checks of its own, because bind has already confirmed that each argument is non-null
   * before calling it.
   */
  private ItemCollectionBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imageHead,
      @NonNull ImageView imageZan, @NonNull LinearLayout linearZan,
      @NonNull MediumTextView textCancelCollection, @NonNull MediumTextView textCommentNum,
      @NonNull BoldTextView textCreateTime, @NonNull BoldTextView textTime,
      @NonNull MediumTextView textTitle, @NonNull BoldTextView textUserName,
      @NonNull MediumTextView textZanNum) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imageZan = imageZan;
    this.linearZan = linearZan;
    this.textCancelCollection = textCancelCollection;
    this.textCommentNum = textCommentNum;
    this.textCreateTime = textCreateTime;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textUserName = textUserName;
    this.textZanNum = textZanNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container from which to build LayoutParams, so the
    // root's layout attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag passed here is always false. The inflater then uses parent only to build
    // LayoutParams, and any attaching happens once, below. When attachToParent is true, parent
    // must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.item_collection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a required ID is missing the exception is thrown after the
    // row has already joined parent.
    return bind(root);
  }

  @NonNull
  public static ItemCollectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    // Every failed lookup breaks to the throw below, so reaching the return means all ten views
    // were found. The checks run in this order: imageHead, imageZan, linearZan,
    // textCancelCollection, textCommentNum, textCreateTime, textTime, textTitle, textUserName,
    // textZanNum.
    missingId: {
      id = R.id.imageHead;
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageZan;
      // For example, if imageHead is found but imageZan is not, id equals R.id.imageZan at the
      // break, and the eight later lookups never run.
      ImageView imageZan = ViewBindings.findChildViewById(rootView, id);
      if (imageZan == null) {
        break missingId;
      }

      id = R.id.linearZan;
      LinearLayout linearZan = ViewBindings.findChildViewById(rootView, id);
      if (linearZan == null) {
        break missingId;
      }

      id = R.id.textCancelCollection;
      MediumTextView textCancelCollection = ViewBindings.findChildViewById(rootView, id);
      if (textCancelCollection == null) {
        break missingId;
      }

      id = R.id.textCommentNum;
      MediumTextView textCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (textCommentNum == null) {
        break missingId;
      }

      id = R.id.textCreateTime;
      BoldTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.textTime;
      BoldTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textUserName;
      BoldTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.textZanNum;
      MediumTextView textZanNum = ViewBindings.findChildViewById(rootView, id);
      if (textZanNum == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, and that check
      // happens only after every child lookup has succeeded.
      return new ItemCollectionBinding((LinearLayout) rootView, imageHead, imageZan, linearZan,
          textCancelCollection, textCommentNum, textCreateTime, textTime, textTitle, textUserName,
          textZanNum);
    }
    // id still holds the ID that failed, so the message names that view, for example
    // "com.valtavia.wxl.bangforum:id/textZanNum".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps bind's @NonNull result true on every path
    // that returns.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
