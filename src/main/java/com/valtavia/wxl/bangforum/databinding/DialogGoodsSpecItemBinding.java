/*
 * Holds typed references to the two child views of R.layout.dialog_goods_spec_item under a
 * LinearLayout root. inflate inflates the layout and passes its root to bind, and bind is the only
 * caller of the private constructor. Both views are looked up before construction, so a missing
 * one raises a NullPointerException instead of yielding a binding with a null field.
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

import com.google.android.flexbox.FlexboxLayout;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

public final class DialogGoodsSpecItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Comes from the flexbox library. The binding only exposes this container; adding children to it
   * is left to the caller.
   */
  @NonNull
  public final FlexboxLayout flexBoxSpec;

  @NonNull
  public final MediumTextView textSpecTitle;

  private DialogGoodsSpecItemBinding(@NonNull LinearLayout rootView,
      @NonNull FlexboxLayout flexBoxSpec, @NonNull MediumTextView textSpecTitle) {
    this.rootView = rootView;
    this.flexBoxSpec = flexBoxSpec;
    this.textSpecTitle = textSpecTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodsSpecItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodsSpecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout's own root comes back. parent, if given, only
    // supplies LayoutParams unless attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.dialog_goods_spec_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodsSpecItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // flexBoxSpec is checked before textSpecTitle, so when both are absent only flexBoxSpec
      // appears in the exception.
      id = R.id.flexBoxSpec;
      FlexboxLayout flexBoxSpec = ViewBindings.findChildViewById(rootView, id);
      if (flexBoxSpec == null) {
        break missingId;
      }

      id = R.id.textSpecTitle;
      MediumTextView textSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSpecTitle == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or this cast throws ClassCastException even though both
      // children were found.
      return new DialogGoodsSpecItemBinding((LinearLayout) rootView, flexBoxSpec, textSpecTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
