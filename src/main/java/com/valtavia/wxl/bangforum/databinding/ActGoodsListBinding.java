/*
 * Binds the act_goods_list layout: a keyword field, a nested binding for an included empty layout,
 * a list and its refresh container. inflate builds the tree, and bind resolves the four child
 * views in order, throwing a NullPointerException that names the first missing id. The included
 * layout is not kept as a raw view; bind wraps it in an IncludeEmptyLayoutBinding, so its inner
 * views are reached through emptyLayout.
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

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActGoodsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumEditView editKeyword;

  /**
   * A binding for the included layout rather than a View; its root is the view bind finds under
   * R.id.emptyLayout.
   */
  @NonNull
  public final IncludeEmptyLayoutBinding emptyLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActGoodsListBinding(@NonNull LinearLayout rootView, @NonNull MediumEditView editKeyword,
      @NonNull IncludeEmptyLayoutBinding emptyLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.editKeyword = editKeyword;
    this.emptyLayout = emptyLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGoodsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGoodsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned root is this layout's own; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.act_goods_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActGoodsListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named after the break.
    int id;
    missingId: {
      id = R.id.editKeyword;
      MediumEditView editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      // Found as a plain View because only the include's root is needed here; the typed views
      // inside it are resolved by the nested bind on the next line.
      View emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      // The nested bind runs before recyclerView and refreshLayout are checked, so if it throws,
      // those lookups never run and this method's own message is not built.
      IncludeEmptyLayoutBinding binding_emptyLayout = IncludeEmptyLayoutBinding.bind(emptyLayout);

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

      // The cast requires a LinearLayout root, and the nested binding, not the raw include view,
      // is what gets stored.
      return new ActGoodsListBinding((LinearLayout) rootView, editKeyword, binding_emptyLayout,
          recyclerView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
