/*
 * Binds the forum-music layout to typed fields for a RecyclerView, a SmartRefreshLayout, a
 * LinearLayout and an included no-data block. inflate creates the tree and passes the root to
 * bind, which resolves each id in turn. For the included block, bind wraps the found view in a
 * UiNoDataBinding, so that block's own children are reached through linearNoData. The resulting
 * object only holds references and adds no behaviour beyond getRoot.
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

public final class ActivityForumMusicBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UiNoDataBinding linearNoData;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityForumMusicBinding(@NonNull LinearLayout rootView,
      @NonNull UiNoDataBinding linearNoData, @NonNull LinearLayout linearTop,
      @NonNull RecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.linearNoData = linearNoData;
    this.linearTop = linearTop;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForumMusicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForumMusicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_forum_music, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForumMusicBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.linearNoData;
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // The included view is bound before the remaining lookups, so UiNoDataBinding.bind runs even
      // when a later id in this block turns out to be missing.
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

      // The XML id is linear_top, with an underscore, while the field is linearTop. The error
      // message shows the underscore form.
      id = R.id.linear_top;
      LinearLayout linearTop = ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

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

      // The constructor receives the UiNoDataBinding, not the raw View found for linearNoData, so
      // callers get the nested binding type in that field.
      return new ActivityForumMusicBinding((LinearLayout) rootView, binding_linearNoData,
          linearTop, recyclerList, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
