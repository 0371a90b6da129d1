/*
 * Wraps the dialog_tips layout. inflate builds the view tree and may attach it to a parent, then
 * passes the root to bind. bind checks, in a fixed order, that four MediumTextView children and
 * one BoldTextView child exist, then stores all five in final fields. No other state is kept, so
 * bind can also be called on its own with a root inflated elsewhere.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;

public final class DialogTipsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView tvCancel;

  @NonNull
  public final MediumTextView tvConfirm;

  @NonNull
  public final MediumTextView tvTips;

  @NonNull
  public final MediumTextView tvTips1;

  /**
   * This is the only child bind reads as a BoldTextView. It is checked last, so a missing title is
   * reported only after the four MediumTextView lookups succeed.
   */
  @NonNull
  public final BoldTextView tvTipsTitle;

  private DialogTipsBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView tvCancel,
      @NonNull MediumTextView tvConfirm, @NonNull MediumTextView tvTips,
      @NonNull MediumTextView tvTips1, @NonNull BoldTextView tvTipsTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTips = tvTips;
    this.tvTips1 = tvTips1;
    this.tvTipsTitle = tvTipsTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root has no layout params from its XML layout_ attributes until a
    // container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. The optional addView below attaches it, and that
    // happens before bind looks up any child.
    View root = inflater.inflate(R.layout.dialog_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTipsBinding bind(@NonNull View rootView) {
    // This holds the ID currently being looked up. When the labeled block is left early, it names
    // the first missing child.
    int id;
    missingId: {
      id = R.id.tv_cancel;
      MediumTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      MediumTextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      MediumTextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = R.id.tv_tips1;
      MediumTextView tvTips1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTips1 == null) {
        break missingId;
      }

      id = R.id.tv_tips_title;
      BoldTextView tvTipsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTipsTitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogTipsBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvTips, tvTips1,
          tvTipsTitle);
    }
    // If only tv_tips1 is missing, the first three lookups succeed, id is R.id.tv_tips1, and the
    // thrown message ends with the resource name of tv_tips1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
