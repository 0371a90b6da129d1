/*
 * Binds the ui_feedback_list layout: the included no-data block as a nested UiNoDataBinding, plus
 * a RecyclerView and a SmartRefreshLayout, under a LinearLayout root. Fields, ids and flow match
 * UiCaogaoBinding; only the inflated layout resource differs. inflate creates the tree, and bind
 * checks the three ids in order, throwing with the name of the first one missing.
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

public final class UiFeedbackListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Kept as UiNoDataBinding so the included block's children are available as typed fields.
   */
  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final RecyclerView recyclerFeedback;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private UiFeedbackListBinding(@NonNull LinearLayout rootView,
      @NonNull UiNoDataBinding linearNoData, @NonNull RecyclerView recyclerFeedback,
      @NonNull SmartRefreshLayout refreshLayout) {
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
  public static UiFeedbackListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiFeedbackListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root parent-typed LayoutParams while
    // returning the root itself.
    View root = inflater.inflate(R.layout.ui_feedback_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiFeedbackListBinding bind(@NonNull View rootView) {
    // On the first missing child view, break out with its id to report it.
    int id;
    missingId: {
      id = R.id.linearNoData;
      // Bound into its nested binding as soon as it is found, before recycler_feedback is
      // searched.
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

      // Reached only when linearNoData, recycler_feedback and refreshLayout all resolved.
      return new UiFeedbackListBinding((LinearLayout) rootView, binding_linearNoData,
          recyclerFeedback, refreshLayout);
    }
    // The name is correct only because id was set before the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
