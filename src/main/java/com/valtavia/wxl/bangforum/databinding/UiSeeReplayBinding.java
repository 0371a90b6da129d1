/*
 * Binds the views of the ui_see_replay layout to final fields, including a BGAImageView from the
 * photopicker library and a nested UiNoDataBinding. inflate builds the tree and passes its root to
 * bind, which looks up each id in order. bind then returns the binding or throws naming the first
 * missing id.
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

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.weiutils.assets.MediumTextView;

public final class UiSeeReplayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imageHead;

  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final RecyclerView recyclerFeedback;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textFollow;

  private UiSeeReplayBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imageHead,
      @NonNull UiNoDataBinding linearNoData, @NonNull RecyclerView recyclerFeedback,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumTextView textFollow) {
    this.rootView = rootView;
    this.imageHead = imageHead;
    this.linearNoData = linearNoData;
    this.recyclerFeedback = recyclerFeedback;
    this.refreshLayout = refreshLayout;
    this.textFollow = textFollow;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiSeeReplayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiSeeReplayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the inflated root, not the parent, so bind gets the
    // right view.
    View root = inflater.inflate(R.layout.ui_see_replay, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiSeeReplayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is assigned before each lookup, so a break leaves the failing id in it. If imageHead is
    // found but linearNoData is not, the message names linearNoData and no nested binding is
    // built.
    missingId: {
      id = R.id.imageHead;
      BGAImageView imageHead = ViewBindings.findChildViewById(rootView, id);
      if (imageHead == null) {
        break missingId;
      }

      id = R.id.linearNoData;
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // This wraps the included layout so its children are exposed through UiNoDataBinding's
      // fields.
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

      // The resource id is recycler_feedback; the field recyclerFeedback is camel-cased from it.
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

      id = R.id.textFollow;
      MediumTextView textFollow = ViewBindings.findChildViewById(rootView, id);
      if (textFollow == null) {
        break missingId;
      }

      // Reached only after all five lookups returned non-null.
      return new UiSeeReplayBinding((LinearLayout) rootView, imageHead, binding_linearNoData,
          recyclerFeedback, refreshLayout, textFollow);
    }
    // Resolves the id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
