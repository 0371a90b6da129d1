/*
 * Binds the views of the ui_type_detail layout to typed final fields so callers reach them without
 * repeated lookups. Either inflate overload builds the view tree and hands it to bind, which finds
 * each of the eleven children by ID, wraps the included no-data view in its own UiNoDataBinding,
 * and calls the private constructor only once all of them exist. Each field is set once and never
 * changes, and the class keeps no other state.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.wt.weiutils.assets.BoldTextView;

public final class UiTypeDetailBinding implements ViewBinding {
  /**
   * Holds the layout root as a RelativeLayout because bind casts it to that type; getRoot returns
   * it unchanged.
   */
  private final RelativeLayout rootView;

  public final ImageView imageAdd;

  public final BGAImageView imageIcon;

  /**
   * A nested binding over the included view with ID linearNoData rather than the raw view, so that
   * layout's own children are reached through this object.
   */
  public final UiNoDataBinding linearNoData;

  public final LinearLayout linearTop;

  public final RecyclerView recyclerList;

  public final SmartRefreshLayout refreshLayout;

  /**
   * Typed as a plain View, so only View members are available here without a cast.
   */
  public final View relativeTop;

  public final BoldTextView textForumNum;

  /**
   * Despite its name, this is an ImageView, so it shows an image and has no text API.
   */
  public final ImageView textJoin;

  public final BoldTextView textName;

  public final BoldTextView textPersonNum;

  /**
   * Private so that instances come only from bind, which reaches this call only after every lookup
   * returned non-null.
   */
  private UiTypeDetailBinding(RelativeLayout rootView, ImageView imageAdd, BGAImageView imageIcon,
      UiNoDataBinding linearNoData, LinearLayout linearTop, RecyclerView recyclerList,
      SmartRefreshLayout refreshLayout, View relativeTop, BoldTextView textForumNum,
      ImageView textJoin, BoldTextView textName, BoldTextView textPersonNum) {
    this.rootView = rootView;
    this.imageAdd = imageAdd;
    this.imageIcon = imageIcon;
    this.linearNoData = linearNoData;
    this.linearTop = linearTop;
    this.recyclerList = recyclerList;
    this.refreshLayout = refreshLayout;
    this.relativeTop = relativeTop;
    this.textForumNum = textForumNum;
    this.textJoin = textJoin;
    this.textName = textName;
    this.textPersonNum = textPersonNum;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the root's layout parameters are not resolved against any container and
   * the tree is not added to a hierarchy.
   */
  public static UiTypeDetailBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static UiTypeDetailBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here so that inflate returns the layout root itself, which bind
    // needs; when attachToParent is true the root is added to parent afterwards.
    View root = inflater.inflate(R.layout.ui_type_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static UiTypeDetailBinding bind(View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup leave through break while id still holds the ID
    // being searched for; falling off the end of the block never happens, because the last step
    // returns.
    missingId: {
      id = R.id.imageAdd;
      ImageView imageAdd = ViewBindings.findChildViewById(rootView, id);
      if (imageAdd == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      BGAImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.linearNoData;
      View linearNoData = ViewBindings.findChildViewById(rootView, id);
      if (linearNoData == null) {
        break missingId;
      }
      // The nested bind runs as soon as the include is found, before the later IDs in this method
      // are checked.
      UiNoDataBinding binding_linearNoData = UiNoDataBinding.bind(linearNoData);

      id = R.id.linearTop;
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

      id = R.id.relativeTop;
      View relativeTop = ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = R.id.textForumNum;
      BoldTextView textForumNum = ViewBindings.findChildViewById(rootView, id);
      if (textForumNum == null) {
        break missingId;
      }

      id = R.id.textJoin;
      ImageView textJoin = ViewBindings.findChildViewById(rootView, id);
      if (textJoin == null) {
        break missingId;
      }

      id = R.id.textName;
      BoldTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.textPersonNum;
      BoldTextView textPersonNum = ViewBindings.findChildViewById(rootView, id);
      if (textPersonNum == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new UiTypeDetailBinding((RelativeLayout) rootView, imageAdd, imageIcon,
          binding_linearNoData, linearTop, recyclerList, refreshLayout, relativeTop, textForumNum,
          textJoin, textName, textPersonNum);
    }
    // getResourceName turns the integer ID into its full resource name, so a missing recyclerList
    // gives a message ending in ":id/recyclerList", thrown as a NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
