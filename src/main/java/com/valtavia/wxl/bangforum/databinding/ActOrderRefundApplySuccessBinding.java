/*
 * Binds the three text views of the refund success layout, btnQuery, textSuccess and textTips, to
 * final fields. inflate creates R.layout.act_order_refund_apply_success, and bind resolves the ids
 * in that order. bind throws NullPointerException naming the first missing one; a complete tree
 * yields a binding over a LinearLayout root.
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

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

/**
 * A view binding class for the layout R.layout.act_order_refund_apply_success.
 */
@SuppressWarnings("unused")
public final class ActOrderRefundApplySuccessBinding implements ViewBinding {
  /**
   * The root view of the generated binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null for any instance, because the constructor is reached only after every lookup has
   * succeeded.
   */
  @NonNull
  public final MediumTextView btnQuery;

  @NonNull
  public final MediumTextView textSuccess;

  @NonNull
  public final MediumTextView textTips;

  private ActOrderRefundApplySuccessBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView btnQuery, @NonNull MediumTextView textSuccess,
      @NonNull MediumTextView textTips) {
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.textSuccess = textSuccess;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderRefundApplySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOrderRefundApplySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the layout's root, not the parent, reaches bind. parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.act_order_refund_apply_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderRefundApplySuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break leaves id set to the failed lookup's id, which the code after the block reports.
    missingId: {
      id = R.id.btnQuery;
      MediumTextView btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.textSuccess;
      MediumTextView textSuccess = ViewBindings.findChildViewById(rootView, id);
      if (textSuccess == null) {
        break missingId;
      }

      id = R.id.textTips;
      MediumTextView textTips = ViewBindings.findChildViewById(rootView, id);
      if (textTips == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActOrderRefundApplySuccessBinding((LinearLayout) rootView, btnQuery, textSuccess,
          textTips);
    }
    // If, say, textTips is missing, id is R.id.textTips and the message carries its full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
