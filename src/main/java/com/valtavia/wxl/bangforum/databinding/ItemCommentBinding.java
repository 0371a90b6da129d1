/*
 * Gives typed access to the views of the item_comment row layout. inflate builds the tree from
 * R.layout.item_comment and passes its root to bind. bind finds six views by ID, stopping at the
 * first one that is missing. linearAll is not looked up: it is the root itself, so linearAll and
 * getRoot refer to one object. An instance exists only when every lookup succeeded and the root is
 * a LinearLayout.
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
 * Every field is final and set once by the private constructor, which only bind calls, so a
 * binding always points at one fixed row.
 */
public final class ItemCommentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final ImageView imagePing;

  /**
   * Always holds the same object as rootView, so changing its children or layout affects the whole
   * row.
   */
  @NonNull
  public final LinearLayout linearAll;

  @NonNull
  public final LinearLayout linearCai;

  @NonNull
  public final LinearLayout linearReplay;

  @NonNull
  public final LinearLayout linearZan;

  @NonNull
  public final MediumTextView textReplayName;

  /**
   * Receives the root twice, once as rootView and once as linearAll; bind passes the same view for
   * both.
   */
  private ItemCommentBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imageHead,
      @NonNull ImageView imagePing, @NonNull LinearLayout linearAll, @NonNull LinearLayout linearCai,
      @NonNull LinearLayout linearReplay, @NonNull LinearLayout linearZan,
      @NonNull MediumTextView textReplayName) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imagePing = imagePing;
    this.linearAll = linearAll;
    this.linearCai = linearCai;
    this.linearReplay = linearReplay;
    this.linearZan = linearZan;
    this.textReplayName = textReplayName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is false here; the inflater only takes LayoutParams from parent. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.item_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentBinding bind(@NonNull View rootView) {
    // Leaves the block at the first required view that is missing and reports its ID.
    int id;
    // A null result from any of the six lookups breaks to the throw. The order is imageHead,
    // imagePing, linearCai, linearReplay, linearZan, textReplayName.
    missingId: {
      id = R.id.imageHead;
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imagePing;
      ImageView imagePing = ViewBindings.findChildViewById(rootView, id);
      if (imagePing == null) {
        break missingId;
      }

      // Taken by a cast of the root, with no ID lookup, so it can never trigger the missing-view
      // path. A root that is not a LinearLayout fails here with ClassCastException, before
      // linearCai is checked.
      LinearLayout linearAll = (LinearLayout) rootView;

      id = R.id.linearCai;
      LinearLayout linearCai = ViewBindings.findChildViewById(rootView, id);
      if (linearCai == null) {
        break missingId;
      }

      id = R.id.linearReplay;
      LinearLayout linearReplay = ViewBindings.findChildViewById(rootView, id);
      if (linearReplay == null) {
        break missingId;
      }

      id = R.id.linearZan;
      LinearLayout linearZan = ViewBindings.findChildViewById(rootView, id);
      if (linearZan == null) {
        break missingId;
      }

      id = R.id.textReplayName;
      MediumTextView textReplayName = ViewBindings.findChildViewById(rootView, id);
      if (textReplayName == null) {
        break missingId;
      }

      // This cast of rootView always succeeds by now, because the same cast was already done for
      // linearAll.
      return new ItemCommentBinding((LinearLayout) rootView, imageHead, imagePing, linearAll,
          linearCai, linearReplay, linearZan, textReplayName);
    }
    // Names the first missing view in check order. For example, it gives
    // "com.valtavia.wxl.bangforum:id/linearCai" when imageHead and imagePing were found but linearCai
    // was not.
    String missingId = rootView.getResources().getResourceName(id);
    // Only one ID is reported even when several views are absent, because the block stops at the
    // first failure.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
