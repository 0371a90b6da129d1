/*
 * Binds the R.layout.act_order_list tree to seven typed fields and the root LinearLayout. It uses
 * the same inflate-then-bind flow and the same first-missing-id failure as the other bindings. The
 * difference is emptyLayout: that included sub-layout is found as a plain View and then turned
 * into its own IncludeEmptyLayoutBinding. As a result, the field holds a nested binding object,
 * not the view itself.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.androidkun.xtablayout.XTabLayout;
import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActOrderListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumEditView editKeyword;

  @NonNull
  public final IncludeEmptyLayoutBinding emptyLayout;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final XTabLayout xTabLayout;

  private ActOrderListBinding(@NonNull LinearLayout rootView, @NonNull MediumEditView editKeyword,
      @NonNull IncludeEmptyLayoutBinding emptyLayout, @NonNull ImageView imgBack,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout titleBarLayout, @NonNull XTabLayout xTabLayout) {
    this.rootView = rootView;
    this.editKeyword = editKeyword;
    this.emptyLayout = emptyLayout;
    this.imgBack = imgBack;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.titleBarLayout = titleBarLayout;
    this.xTabLayout = xTabLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the returned view is this layout's root and the parent
    // is used only for LayoutParams.
    View root = inflater.inflate(R.layout.act_order_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.editKeyword;
      MediumEditView editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      // The included layout's top view is found by the id given to the include, so the lookup is
      // typed as a plain View. Its type is checked only by the nested binding.
      id = R.id.emptyLayout;
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // Runs right after emptyLayout is found and before imgBack is searched. Work done by the
      // nested bind therefore precedes any of the later lookups.
      IncludeEmptyLayoutBinding binding_emptyLayout = IncludeEmptyLayoutBinding.bind(emptyLayout);

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.xTabLayout;
      XTabLayout xTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (xTabLayout == null) {
        break missingId;
      }

      // Stores the nested binding, not the raw View, so callers reach the empty-state views
      // through emptyLayout's own fields.
      return new ActOrderListBinding((LinearLayout) rootView, editKeyword, binding_emptyLayout,
          imgBack, recyclerView, refreshLayout, titleBarLayout, xTabLayout);
    }
    // id still holds the last id assigned before the break, so the message names the first view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
