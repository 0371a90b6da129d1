/*
 * Binds the ui_rank1 layout to ten typed child views plus its LinearLayout root, all in final
 * fields. Callers either inflate through one of the two inflate methods or hand an existing root
 * to bind; every path ends in bind, which resolves each id in a fixed order and throws on the
 * first one not found. Because the fields are set once in the private constructor, only after
 * every lookup has succeeded, a returned binding never holds a null view.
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

public final class UiRank1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final RegularEditView editSearch;

  @NonNull
  public final ImageView imageBack;

  @NonNull
  public final ImageView imageSearch;

  @NonNull
  public final LinearLayout linearSearch;

  @NonNull
  public final RecyclerView recyclerList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout relativeTop;

  @NonNull
  public final MediumTextView textName;

  @NonNull
  public final BoldTextView textTitle;

  /**
   * Private so that instances come only from bind, which has already checked each argument for
   * null.
   */
  private UiRank1Binding(@NonNull LinearLayout rootView, @NonNull ImageView clearSearch,
      @NonNull RegularEditView editSearch, @NonNull ImageView imageBack,
      @NonNull ImageView imageSearch, @NonNull LinearLayout linearSearch,
      @NonNull RecyclerView recyclerList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout relativeTop, @NonNull MediumTextView textName,
      @NonNull BoldTextView textTitle) {
    this.rootView = rootView;
    this.clearSearch = clearSearch;
    this.editSearch = editSearch;
    this.imageBack = imageBack;
    this.imageSearch = imageSearch;
    this.linearSearch = linearSearch;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.relativeTop = relativeTop;
    this.textName = textName;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UiRank1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is neither attached nor given layout
    // params from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UiRank1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and then attaches by hand; this way bind receives the layout's
    // own root, whereas with attachToRoot true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.ui_rank1, parent, false);
    // A true flag with a null parent throws a NullPointerException here, so attaching requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UiRank1Binding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.clearSearch;
      // findChildViewById returns null when no view below rootView has this id; the result is cast
      // to the declared type, so a view of another class fails with ClassCastException rather than
      // reaching the null check.
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      // The checks run in declaration order: if clearSearch is found but editSearch is missing, id
      // is R.id.editSearch when the break fires, and only that id is reported.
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

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the root cast requires the layout's top element
      // to be a LinearLayout.
      return new UiRank1Binding((LinearLayout) rootView, clearSearch, editSearch, imageBack,
          imageSearch, linearSearch, recyclerList, refreshLayout, relativeTop, textName,
          textTitle);
    }
    // getResourceName gives the full package:type/entry form, e.g.
    // com.valtavia.wxl.bangforum:id/textTitle, so the message names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown before any binding exists, so a caller never gets a partly filled object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
