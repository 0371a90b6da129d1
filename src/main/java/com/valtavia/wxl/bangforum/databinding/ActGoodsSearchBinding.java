/*
 * Binds the act_goods_search layout: a keyword field, two FlexboxLayout containers, a refresh
 * container and a clear text view. inflate builds the tree without attaching it during inflation,
 * then bind looks up the five children in order and passes them, with the root, to the private
 * constructor. A missing view stops the lookups at once and raises a NullPointerException naming
 * that view's id, so callers either get a complete binding or none.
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
import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActGoodsSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumEditView editKeyword;

  /**
   * Both flexbox fields have the same type, so swapping R.id.flexboxHot and R.id.flexboxRecord in
   * the layout would still bind without error, only to the other container.
   */
  @NonNull
  public final FlexboxLayout flexboxHot;

  @NonNull
  public final FlexboxLayout flexboxRecord;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textClear;

  /**
   * Private, so the only way in is bind, after each view has been checked.
   */
  private ActGoodsSearchBinding(@NonNull LinearLayout rootView,
      @NonNull MediumEditView editKeyword, @NonNull FlexboxLayout flexboxHot,
      @NonNull FlexboxLayout flexboxRecord, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull MediumTextView textClear) {
    this.rootView = rootView;
    this.editKeyword = editKeyword;
    this.flexboxHot = flexboxHot;
    this.flexboxRecord = flexboxRecord;
    this.refreshLayout = refreshLayout;
    this.textClear = textClear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGoodsSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps the layout's own root as the result; the manual addView
   * needs a non-null parent whenever attachToParent is true.
   */
  @NonNull
  public static ActGoodsSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_goods_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Only descendants of rootView are searched, and the order of lookups decides which id is
   * reported when several are missing.
   */
  @NonNull
  public static ActGoodsSearchBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named after the break.
    int id;
    missingId: {
      id = R.id.editKeyword;
      MediumEditView editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.flexboxHot;
      FlexboxLayout flexboxHot = ViewBindings.findChildViewById(rootView, id);
      if (flexboxHot == null) {
        break missingId;
      }

      id = R.id.flexboxRecord;
      FlexboxLayout flexboxRecord = ViewBindings.findChildViewById(rootView, id);
      if (flexboxRecord == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textClear;
      MediumTextView textClear = ViewBindings.findChildViewById(rootView, id);
      if (textClear == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new ActGoodsSearchBinding((LinearLayout) rootView, editKeyword, flexboxHot,
          flexboxRecord, refreshLayout, textClear);
    }
    // id belongs to the failed lookup, giving a name such as "com.valtavia.wxl.bangforum:id/textClear".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
