/*
 * Binds the views of the ui_search_list layout to final fields, one of which is a nested
 * UiNoDataBinding over an included layout. inflate builds the tree and passes its root to bind,
 * which resolves each child by id in order. bind then either constructs the binding or throws for
 * the first absent id.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.weiutils.assets.RegularEditView;

public final class UiSearchListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RegularEditView editSearch;

  @NonNull
  public final ImageView imageBack;

  /**
   * This holds a nested binding rather than a view, so the included layout's children are reached
   * through its fields.
   */
  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeTop;

  private UiSearchListBinding(@NonNull LinearLayout rootView,
      @NonNull RegularEditView editSearch, @NonNull ImageView imageBack,
      @NonNull UiNoDataBinding linearNoData, @NonNull RecyclerView recyclerList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relativeTop) {
    this.rootView = rootView;
    this.editSearch = editSearch;
    this.imageBack = imageBack;
    this.linearNoData = linearNoData;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.relativeTop = relativeTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSearchListBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSearchListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind requires; a non-null
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.ui_search_list, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSearchListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Setting id before each lookup means a break leaves it holding the failing id. If only
    // refreshLayout is missing, the message names refreshLayout and relativeTop is never searched.
    missingId: {
      id = R.id.editSearch;
      RegularEditView editSearch = ViewBindings.findChildViewById(rootView, id);
      if (editSearch == null) {
        break missingId;
      }

      id = R.id.imageBack;
      ImageView imageBack = ViewBindings.findChildViewById(rootView, id);
      if (imageBack == null) {
        break missingId;
      }

      id = R.id.linearNoData;
      // This is looked up as a plain View; its typed children come from the UiNoDataBinding built
      // next.
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // The nested binding is created before the remaining lookups, so it is built even if a later
      // view is missing and bind then throws.
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

      id = R.id.recyclerList;
      RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.relativeTop;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast requires the root to be a LinearLayout.
      return new UiSearchListBinding((LinearLayout) rootView, editSearch, imageBack,
          binding_linearNoData, recyclerList, refreshLayout, relativeTop);
    }
    // Maps the numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
