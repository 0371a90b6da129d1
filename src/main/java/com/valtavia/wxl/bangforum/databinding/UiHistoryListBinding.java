/*
 * Binds the ui_history_list layout. inflate creates it, and bind finds its two required views
 * before the private constructor stores them: the nested empty-state layout under id linearNoData,
 * then the RecyclerView under id recycler_feedback. The root must be a LinearLayout, and a missing
 * view ends bind with a NullPointerException naming that id.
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

public final class UiHistoryListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the nested empty-state layout. Its own linearNoData field is the same view that
   * bind found under this id, so callers reach it as linearNoData.linearNoData.
   */
  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final RecyclerView recyclerFeedback;

  private UiHistoryListBinding(@NonNull LinearLayout rootView,
      @NonNull UiNoDataBinding linearNoData, @NonNull RecyclerView recyclerFeedback) {
    this.rootView = rootView;
    this.linearNoData = linearNoData;
    this.recyclerFeedback = recyclerFeedback;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.ui_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiHistoryListBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.linearNoData;
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // UiNoDataBinding.bind casts this view to LinearLayout and checks its own two children. A
      // mismatched include therefore fails here, before recycler_feedback is looked up.
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

      id = R.id.recycler_feedback;
      RecyclerView recyclerFeedback = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFeedback == null) {
        break missingId;
      }

      return new UiHistoryListBinding((LinearLayout) rootView, binding_linearNoData,
          recyclerFeedback);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
