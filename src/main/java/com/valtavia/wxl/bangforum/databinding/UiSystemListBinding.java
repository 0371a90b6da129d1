/*
 * Binds the ui_system_list layout to five fields. Two of them are nested bindings for included
 * layouts (IncludeCommentBinding and UiNoDataBinding), and the other three are direct views: a
 * LinearLayout, a RecyclerView and a SmartRefreshLayout. bind finds each included root by id and
 * passes it to the nested binding's own bind before moving on, so a failure inside an include ends
 * the whole binding early. The root is a CustomRelativeLayout.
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
import com.valtavia.wxl.bangforum.weight.CustomRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class UiSystemListBinding implements ViewBinding {
  @NonNull
  private final CustomRelativeLayout rootView;

  /**
   * A nested binding rather than a view; its child views are reached through its own fields, and
   * its root through its getRoot.
   */
  @NonNull
  public final IncludeCommentBinding includeComment;

  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final RecyclerView recyclerFeedback;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Receives the nested bindings already built, so both included layouts have been fully validated
   * before construction.
   */
  private UiSystemListBinding(@NonNull CustomRelativeLayout rootView,
      @NonNull IncludeCommentBinding includeComment, @NonNull UiNoDataBinding linearNoData,
      @NonNull LinearLayout linearTop, @NonNull RecyclerView recyclerFeedback,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.includeComment = includeComment;
    this.linearNoData = linearNoData;
    this.linearTop = linearTop;
    this.recyclerFeedback = recyclerFeedback;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public CustomRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSystemListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSystemListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached so that bind gets the layout root; addView below attaches it, and
    // a null parent there throws NullPointerException.
    View root = inflater.inflate(R.layout.ui_system_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSystemListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.includeComment;
      // Looked up as a plain View, because the include is checked only for presence here; its
      // contents are checked by the nested bind.
      View includeComment = ViewBindings.findChildViewById(rootView, id);
      if (includeComment == null) {
        break missingId;
      }
      // The nested bind checks its own required views and can throw its own NullPointerException,
      // so later ids in this method are never checked if the include is incomplete.
      IncludeCommentBinding binding_includeComment = IncludeCommentBinding.bind(includeComment);

      id = R.id.linearNoData;
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // As with includeComment, a failure inside the no-data layout is reported with that layout's
      // missing id, not an id from this layout.
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

      // The field linearTop comes from the id linear_top.
      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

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

      // Reached only after both nested bindings and all three direct views have been found; the
      // root is then cast to CustomRelativeLayout.
      return new UiSystemListBinding((CustomRelativeLayout) rootView, binding_includeComment,
          binding_linearNoData, linearTop, recyclerFeedback, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
