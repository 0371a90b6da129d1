/*
 * Binds the ui_my_forum layout, which has the same empty-state include and RecyclerView as
 * UiHistoryListBinding plus a SmartRefreshLayout. bind looks up linearNoData, recycler_feedback
 * and refreshLayout in that order and binds the include through UiNoDataBinding. The private
 * constructor then stores the three results with the LinearLayout root. The first missing id ends
 * bind with a NullPointerException that names it.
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

public final class UiMyForumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final RecyclerView recyclerFeedback;

  /**
   * Looked up by id like any other view. bind checks only that it is present and of type
   * SmartRefreshLayout, not where it sits in the tree.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private UiMyForumBinding(@NonNull LinearLayout rootView, @NonNull UiNoDataBinding linearNoData,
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
  public static UiMyForumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiMyForumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and attaches by addView, so with attachToParent true the parent
    // must be non-null.
    View root = inflater.inflate(R.layout.ui_my_forum, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiMyForumBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in id.
    int id;
    missingId: {
      id = R.id.linearNoData;
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // If the include's own image_status or text_status is missing, the exception names that
      // inner id rather than linearNoData, and recycler_feedback is never looked up.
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

      // The cast of rootView to LinearLayout runs only after all three lookups succeed.
      return new UiMyForumBinding((LinearLayout) rootView, binding_linearNoData, recyclerFeedback,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
