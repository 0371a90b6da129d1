/*
 * Connects the pay-success layout to typed fields: inflate builds the view tree from the layout
 * resource, bind finds four MediumTextView children by id, and the private constructor stores them
 * with the root in final fields. Callers reach the views only through this object, whose fields
 * are set once and never change. If the layout lacks any of the four ids, bind throws instead of
 * returning a partial binding.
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

public final class ActPaySuccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnOrder;

  @NonNull
  public final MediumTextView btnShop;

  @NonNull
  public final MediumTextView textSuccess;

  @NonNull
  public final MediumTextView textTips;

  private ActPaySuccessBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnOrder,
      @NonNull MediumTextView btnShop, @NonNull MediumTextView textSuccess,
      @NonNull MediumTextView textTips) {
    this.rootView = rootView;
    this.btnOrder = btnOrder;
    this.btnShop = btnShop;
    this.textSuccess = textSuccess;
    this.textTips = textTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params from it, but attach is false
    // here. Attaching happens through addView below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.act_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActPaySuccessBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    // Ids are checked in field order, and the first null exits with id still holding that id. If
    // btnShop and textTips are both absent, the message names btnShop.
    missingId: {
      id = R.id.btnOrder;
      MediumTextView btnOrder = ViewBindings.findChildViewById(rootView, id);
      if (btnOrder == null) {
        break missingId;
      }

      id = R.id.btnShop;
      MediumTextView btnShop = ViewBindings.findChildViewById(rootView, id);
      if (btnShop == null) {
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

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here, even when all four children were found.
      return new ActPaySuccessBinding((LinearLayout) rootView, btnOrder, btnShop, textSuccess,
          textTips);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
