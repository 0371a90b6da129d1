/*
 * Wraps one inflated item_zan view tree, whose root must be a LinearLayout, and exposes sixteen of
 * its descendant views as public final fields so callers skip repeated id lookups. Both inflate
 * overloads build the tree from R.layout.item_zan and hand it to bind. bind is the only place that
 * resolves ids and the only caller of the private constructor. bind can also be called directly on
 * a tree inflated elsewhere. Once built, an instance never changes, and each field keeps pointing
 * at the same view.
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

public final class ItemZanBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, whose return type narrows ViewBinding's View to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * imageHead, imageHead1 and imageHead2 are bound from three distinct ids, so each refers to its
   * own view in the layout.
   */
  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final BGAImageView imageHead1;

  @NonNull
  public final BGAImageView imageHead2;

  @NonNull
  public final ImageView imageLv;

  @NonNull
  public final LinearLayout linearComment;

  @NonNull
  public final LinearLayout linearForm;

  @NonNull
  public final BoldTextView textForumNum;

  @NonNull
  public final BoldTextView textForumNum1;

  @NonNull
  public final MediumTextView textTime;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final MediumTextView textTitle1;

  @NonNull
  public final BoldTextView textUserName;

  @NonNull
  public final BoldTextView textUserName1;

  @NonNull
  public final BoldTextView textUserName2;

  @NonNull
  public final MediumTextView textZanNum;

  @NonNull
  public final MediumTextView textZanNum2;

  /**
   * Private so every instance comes from bind after all sixteen lookups have succeeded; the
   * arguments follow field order.
   */
  private ItemZanBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imageHead,
      @NonNull BGAImageView imageHead1, @NonNull BGAImageView imageHead2,
      @NonNull ImageView imageLv, @NonNull LinearLayout linearComment,
      @NonNull LinearLayout linearForm, @NonNull BoldTextView textForumNum,
      @NonNull BoldTextView textForumNum1, @NonNull MediumTextView textTime,
      @NonNull MediumTextView textTitle, @NonNull MediumTextView textTitle1,
      @NonNull BoldTextView textUserName, @NonNull BoldTextView textUserName1,
      @NonNull BoldTextView textUserName2, @NonNull MediumTextView textZanNum,
      @NonNull MediumTextView textZanNum2) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.imageHead1 = imageHead1;
    this.imageHead2 = imageHead2;
    this.imageLv = imageLv;
    this.linearComment = linearComment;
    this.linearForm = linearForm;
    this.textForumNum = textForumNum;
    this.textForumNum1 = textForumNum1;
    this.textTime = textTime;
    this.textTitle = textTitle;
    this.textTitle1 = textTitle1;
    this.textUserName = textUserName;
    this.textUserName1 = textUserName1;
    this.textUserName2 = textUserName2;
    this.textZanNum = textZanNum;
    this.textZanNum2 = textZanNum2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's XML layout attributes produce no layout parameters until it is
   * added to a container.
   */
  @NonNull
  public static ItemZanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemZanBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout parameters for the root from
    // parent, while still returning the root itself rather than parent.
    View root = inflater.inflate(R.layout.item_zan, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required id under rootView in field order and returns a binding only if every
   * one is found.
   */
  @NonNull
  public static ItemZanBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the first missing one can be reported.
    int id;
    // A failed lookup breaks out of this block, skips the return and falls through to the throw
    // below with id still set to the missing view's id.
    missingId: {
      id = R.id.imageHead;
      // A view with this id but of another class fails the implicit cast to BGAImageView with a
      // ClassCastException rather than returning null.
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.imageHead1;
      BGAImageView imageHead1 = ViewBindings.findChildViewById(rootView, id);
      if (imageHead1 == null) {
        break missingId;
      }

      id = R.id.imageHead2;
      BGAImageView imageHead2 = ViewBindings.findChildViewById(rootView, id);
      if (imageHead2 == null) {
        break missingId;
      }

      id = R.id.imageLv;
      ImageView imageLv = ViewBindings.findChildViewById(rootView, id);
      if (imageLv == null) {
        break missingId;
      }

      id = R.id.linearComment;
      LinearLayout linearComment = ViewBindings.findChildViewById(rootView, id);
      if (linearComment == null) {
        break missingId;
      }

      id = R.id.linearForm;
      LinearLayout linearForm = ViewBindings.findChildViewById(rootView, id);
      if (linearForm == null) {
        break missingId;
      }

      id = R.id.textForumNum;
      BoldTextView textForumNum = ViewBindings.findChildViewById(rootView, id);
      if (textForumNum == null) {
        break missingId;
      }

      id = R.id.textForumNum1;
      BoldTextView textForumNum1 = ViewBindings.findChildViewById(rootView, id);
      if (textForumNum1 == null) {
        break missingId;
      }

      id = R.id.textTime;
      MediumTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTitle1;
      MediumTextView textTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (textTitle1 == null) {
        break missingId;
      }

      id = R.id.textUserName;
      BoldTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      id = R.id.textUserName1;
      BoldTextView textUserName1 = ViewBindings.findChildViewById(rootView, id);
      if (textUserName1 == null) {
        break missingId;
      }

      id = R.id.textUserName2;
      BoldTextView textUserName2 = ViewBindings.findChildViewById(rootView, id);
      if (textUserName2 == null) {
        break missingId;
      }

      id = R.id.textZanNum;
      MediumTextView textZanNum = ViewBindings.findChildViewById(rootView, id);
      if (textZanNum == null) {
        break missingId;
      }

      id = R.id.textZanNum2;
      MediumTextView textZanNum2 = ViewBindings.findChildViewById(rootView, id);
      if (textZanNum2 == null) {
        break missingId;
      }

      // The cast requires item_zan's root to be a LinearLayout and runs only after all lookups
      // succeed.
      return new ItemZanBinding((LinearLayout) rootView, imageHead, imageHead1, imageHead2, imageLv,
          linearComment, linearForm, textForumNum, textForumNum1, textTime, textTitle, textTitle1,
          textUserName, textUserName1, textUserName2, textZanNum, textZanNum2);
    }
    // getResourceName turns the numeric id into its readable resource name, so if textTime is the
    // first view absent the message ends with the name of R.id.textTime.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; the caller gets either all sixteen views or this
    // exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
