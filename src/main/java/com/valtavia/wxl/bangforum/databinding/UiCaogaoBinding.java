/*
 * Gives typed access to the ui_caogao layout: a nested binding for the included no-data block, a
 * RecyclerView and a SmartRefreshLayout. The inflate overloads build the tree and call bind. bind
 * finds the three children in order, wraps the no-data view in its own binding, and only then
 * constructs this object. The first absent id ends binding with an exception naming it.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UiCaogaoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a bare view, so callers reach the included layout's children
   * through its fields.
   */
  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final RecyclerView recyclerFeedback;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private UiCaogaoBinding(@NonNull LinearLayout rootView, @NonNull UiNoDataBinding linearNoData,
      @NonNull RecyclerView recyclerFeedback, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.linearNoData = linearNoData;
    this.recyclerFeedback = recyclerFeedback;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiCaogaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiCaogaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below, so the value kept is the layout's root, not parent.
    View root = inflater.inflate(R.layout.ui_caogao, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiCaogaoBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.linearNoData;
      // Fetched as a plain View and handed straight to UiNoDataBinding.bind, so the included block
      // is bound before the list and refresh views are checked.
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

      id = R.id.recycler_feedback;
      RecyclerView recyclerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeedback == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // Reached only when linearNoData, recycler_feedback and refreshLayout were all found; the
      // root must be a LinearLayout or the cast throws.
      return new UiCaogaoBinding((LinearLayout) rootView, binding_linearNoData, recyclerFeedback,
          refreshLayout);
    }
    // id still holds the last value assigned, which is the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
