/*
 * Exposes the views of the fragment_shop layout under a LinearLayout root. inflate creates the
 * tree, optionally attaches it, and delegates to bind, which resolves each required child in order
 * and throws on the first one that is absent. The root is also published as parentLayout, so
 * getRoot and that field reach the same object. Two RecyclerViews, a SmartRefreshLayout and an
 * XBanner are held as plain references. Configuring them is left to callers.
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

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

public final class FragmentShopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumEditView editKeyword;

  @NonNull
  public final BGABadgeImageView imgCheck;

  /**
   * Not a child lookup: this field holds the root view itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvBrand;

  @NonNull
  public final LinearLayout searchLayout;

  /**
   * This BoldTextView comes from com.valtavia.library.weight.font, not from the weiutils package
   * used by FragmentSaishiBinding. The layout's view must be assignable to this class.
   */
  @NonNull
  public final BoldTextView textBrandTitle;

  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final XBanner xBanner;

  /**
   * Only stores references; all presence and type checks happen in bind before this is called.
   */
  private FragmentShopBinding(@NonNull LinearLayout rootView, @NonNull MediumEditView editKeyword,
      @NonNull BGABadgeImageView imgCheck, @NonNull LinearLayout parentLayout,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvBrand, @NonNull LinearLayout searchLayout,
      @NonNull BoldTextView textBrandTitle, @NonNull LinearLayout titleBarLayout,
      @NonNull XBanner xBanner) {
    this.rootView = rootView;
    this.editKeyword = editKeyword;
    this.imgCheck = imgCheck;
    this.parentLayout = parentLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.rvBrand = rvBrand;
    this.searchLayout = searchLayout;
    this.textBrandTitle = textBrandTitle;
    this.titleBarLayout = titleBarLayout;
    this.xBanner = xBanner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree with no parent, so no parent layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, because the flag passed is false. The addView call
    // below does the attaching, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_shop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShopBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The order of lookups sets which id is reported. For example, with both rvBrand and xBanner
    // missing, the message names rvBrand.
    missingId: {
      id = R.id.editKeyword;
      // The generic result is cast to the declared type on assignment, so a view of another class
      // under this id throws ClassCastException instead of breaking out.
      MediumEditView editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      BGABadgeImageView imgCheck = ViewBindings.findChildViewById(rootView, id);
      if (imgCheck == null) {
        break missingId;
      }

      // Taken from the root itself with an unchecked cast. A root that is not a LinearLayout
      // throws ClassCastException here, after editKeyword and imgCheck have already been found.
      LinearLayout parentLayout = (LinearLayout) rootView;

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

      id = R.id.rvBrand;
      RecyclerView rvBrand = ViewBindings.findChildViewById(rootView, id);
      if (rvBrand == null) {
        break missingId;
      }

      id = R.id.searchLayout;
      LinearLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.textBrandTitle;
      BoldTextView textBrandTitle = ViewBindings.findChildViewById(rootView, id);
      if (textBrandTitle == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.xBanner;
      XBanner xBanner = ViewBindings.findChildViewById(rootView, id);
      if (xBanner == null) {
        break missingId;
      }

      // The root is cast a second time here. That cannot fail, since the earlier parentLayout cast
      // has already succeeded on the same object.
      return new FragmentShopBinding((LinearLayout) rootView, editKeyword, imgCheck, parentLayout,
          recyclerView, refreshLayout, rvBrand, searchLayout, textBrandTitle, titleBarLayout,
          xBanner);
    }
    // getResourceName turns the int id into package:id/entry form. For example, if only xBanner is
    // absent, the message ends in id/xBanner.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
