/*
 * Binds the ui_rank layout to sixteen typed child views and its LinearLayout root, held in final
 * fields. The two inflate overloads and bind share one path: the layout is inflated unattached,
 * optionally added to a parent, and then bind resolves each required id in a fixed order, throwing
 * on the first that is missing. Compared with UiRank1Binding, this binding also requires cursor1,
 * cursor2, play1_layout, play2_layout, text_play1 and text_play2 to exist.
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
import com.wt.weiutils.assets.BoldTextView;
import com.wt.weiutils.assets.MediumTextView;
import com.wt.weiutils.assets.RegularEditView;

public final class UiRankBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearSearch;

  /**
   * Typed as a plain View, so callers get only View operations such as visibility unless they cast
   * it.
   */
  @NonNull
  public final View cursor1;

  @NonNull
  public final View cursor2;

  @NonNull
  public final RegularEditView editSearch;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final LinearLayout linearSearch;

  /**
   * Field names are camel-cased from snake_case ids: play1Layout is looked up by
   * R.id.play1_layout, and textPlay1 and textPlay2 by text_play1 and text_play2.
   */
  @NonNull
  public final LinearLayout play1Layout;

  @NonNull
  public final LinearLayout play2Layout;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final MediumTextView textName;

  /**
   * textPlay1 is a BoldTextView while textPlay2 is a MediumTextView, so if the layout swaps their
   * classes, the lookups in bind fail.
   */
  @NonNull
  public final BoldTextView textPlay1;

  @NonNull
  public final MediumTextView textPlay2;

  @NonNull
  public final BoldTextView textTitle;

  /**
   * Parameter order must match the argument order in bind's final return; several parameters share
   * a type, so a swap there would still compile.
   */
  private UiRankBinding(@NonNull LinearLayout rootView, @NonNull ImageView clearSearch,
      @NonNull View cursor1, @NonNull View cursor2, @NonNull RegularEditView editSearch,
      @NonNull ImageView imageBack, @NonNull ImageView imageSearch,
      @NonNull LinearLayout linearSearch, @NonNull LinearLayout play1Layout,
      @NonNull LinearLayout play2Layout, @NonNull RecyclerView recyclerList,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RelativeLayout relativeTop,
      @NonNull MediumTextView textName, @NonNull BoldTextView textPlay1,
      @NonNull MediumTextView textPlay2, @NonNull BoldTextView textTitle) {
    this.rootView = rootView;
    this.clearSearch = clearSearch;
    this.cursor1 = cursor1;
    this.cursor2 = cursor2;
    this.editSearch = editSearch;
    this.imageBack = imageBack;
    this.imageSearch = imageSearch;
    this.linearSearch = linearSearch;
    this.play1Layout = play1Layout;
    this.play2Layout = play2Layout;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.relativeTop = relativeTop;
    this.textName = textName;
    this.textPlay1 = textPlay1;
    this.textPlay2 = textPlay2;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated root, which bind needs; with true the
    // inflater would return the parent.
    View root = inflater.inflate(R.layout.ui_rank, parent, false);
    // Attaching requires a non-null parent; the view is added with the layout params the inflater
    // built from it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRankBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.clearSearch;
      // Each lookup returns null when no view under rootView carries the id; a view of an
      // unexpected class throws ClassCastException at the assignment instead.
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.cursor1;
      // A plain View type accepts any class the layout uses under cursor1, so this lookup can fail
      // only by absence.
      View cursor1 = ViewBindings.findChildViewById(rootView, id);
      if (cursor1 == null) {
        break missingId;
      }

      id = R.id.cursor2;
      View cursor2 = ViewBindings.findChildViewById(rootView, id);
      if (cursor2 == null) {
        break missingId;
      }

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

      id = R.id.imageSearch;
      ImageView imageSearch = ViewBindings.findChildViewById(rootView, id);
      if (imageSearch == null) {
        break missingId;
      }

      id = R.id.linearSearch;
      LinearLayout linearSearch = ViewBindings.findChildViewById(rootView, id);
      if (linearSearch == null) {
        break missingId;
      }

      // Example: if the first seven ids resolve and play1_layout is absent, id still holds
      // R.id.play1_layout at the break, so that name is reported and play2_layout and later ids
      // are never looked up.
      id = R.id.play1_layout;
      LinearLayout play1Layout = ViewBindings.findChildViewById(rootView, id);
      if (play1Layout == null) {
        break missingId;
      }

      id = R.id.play2_layout;
      LinearLayout play2Layout = ViewBindings.findChildViewById(rootView, id);
      if (play2Layout == null) {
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

      id = R.id.relativeTop;
      RelativeLayout relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.textName;
      MediumTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_play1;
      BoldTextView textPlay1 = ViewBindings.findChildViewById(rootView, id);
      if (textPlay1 == null) {
        break missingId;
      }

      id = R.id.text_play2;
      MediumTextView textPlay2 = ViewBindings.findChildViewById(rootView, id);
      if (textPlay2 == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned views.
      return new UiRankBinding((LinearLayout) rootView, clearSearch, cursor1, cursor2, editSearch,
          imageBack, imageSearch, linearSearch, play1Layout, play2Layout, recyclerList, refreshLayout,
          relativeTop, textName, textPlay1, textPlay2, textTitle);
    }
    // id always holds the id that failed, because it is assigned just before each lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
