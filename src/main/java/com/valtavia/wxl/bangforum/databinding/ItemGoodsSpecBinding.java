/*
 * Binds one spec-choice row: a selection ImageView, a RelativeLayout container and a title
 * MediumTextView under a LinearLayout root that callers reach only through getRoot. inflate loads
 * R.layout.item_goods_spec, and bind resolves the three children before the private constructor
 * stores them.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

/**
 * 商品规格选择 item布局
 */
public final class ItemGoodsSpecBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgSelect;

  /**
   * Typed RelativeLayout, so the view at R.id.specLayout must be one; any other type fails with a
   * ClassCastException in bind.
   */
  @NonNull
  public final RelativeLayout specLayout;

  @NonNull
  public final MediumTextView textTitle;

  private ItemGoodsSpecBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgSelect,
      @NonNull RelativeLayout specLayout, @NonNull MediumTextView textTitle) {
    this.rootView = rootView;
    this.imgSelect = imgSelect;
    this.specLayout = specLayout;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsSpecBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false; a true attachToParent is honoured with addView and needs a
   * non-null parent, while false leaves the row detached for the caller to add.
   */
  @NonNull
  public static ItemGoodsSpecBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_spec, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsSpecBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups go imgSelect, specLayout, textTitle; the first null one ends the block with id still
    // set to it, for example R.id.specLayout when the selection image exists but the container
    // does not.
    missingId: {
      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      id = R.id.specLayout;
      RelativeLayout specLayout = ViewBindings.findChildViewById(rootView, id);
      if (specLayout == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails here rather
      // than through the missing-id path.
      return new ItemGoodsSpecBinding((LinearLayout) rootView, imgSelect, specLayout, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
