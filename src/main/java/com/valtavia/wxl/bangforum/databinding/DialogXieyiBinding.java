/*
 * Wraps the dialog_xieyi layout: a LinearLayout root with three children bound as plain TextView.
 * inflate builds the tree, may attach it, then calls bind. bind looks up each child by ID and
 * throws with the name of the first one absent. Callers reach the views through the public final
 * fields.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;

public final class DialogXieyiBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * All three children here are plain TextView fields. Any TextView subclass placed in the layout
   * under these IDs still binds.
   */
  @NonNull
  public final TextView textCancel;

  @NonNull
  public final TextView textInfoXieyi;

  @NonNull
  public final TextView textOrderSure;

  private DialogXieyiBinding(@NonNull LinearLayout rootView, @NonNull TextView textCancel,
      @NonNull TextView textInfoXieyi, @NonNull TextView textOrderSure) {
    this.rootView = rootView;
    this.textCancel = textCancel;
    this.textInfoXieyi = textInfoXieyi;
    this.textOrderSure = textOrderSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogXieyiBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent leaves the root without layout params from its XML layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogXieyiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens afterwards through addView when
    // attachToParent is true, and always before bind.
    View root = inflater.inflate(R.layout.dialog_xieyi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogXieyiBinding bind(@NonNull View rootView) {
    // The ID is stored before each lookup, so after a break it identifies the child that was
    // missing.
    int id;
    missingId: {
      id = R.id.text_cancel;
      TextView textCancel = ViewBindings.findChildViewById(rootView, id);
      if (textCancel == null) {
        break missingId;
      }

      id = R.id.text_info_xieyi;
      TextView textInfoXieyi = ViewBindings.findChildViewById(rootView, id);
      if (textInfoXieyi == null) {
        break missingId;
      }

      id = R.id.text_order_sure;
      TextView textOrderSure = ViewBindings.findChildViewById(rootView, id);
      if (textOrderSure == null) {
        break missingId;
      }

      // A root of any class other than LinearLayout fails this cast with ClassCastException.
      return new DialogXieyiBinding((LinearLayout) rootView, textCancel, textInfoXieyi,
          textOrderSure);
    }
    // If text_cancel is missing, the first lookup breaks, id stays R.id.text_cancel, and the
    // message names it, whatever the other two children are.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
