/*
 * Binds the popup_shop_check layout, whose LinearLayout root holds cartLayout, msgLayout and
 * orderLayout, three BGABadgeTextView count views, a ShadowLayout and the ImageView iv_triangle.
 * inflate builds the view tree and passes it to bind. bind fetches eight children by ID in a fixed
 * order and then constructs the binding with all nine view references. The root is stored twice,
 * as rootView and as parentLayout, so both fields point at the same object.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.badgeview.BGABadgeTextView;

import com.lihang.ShadowLayout;
import com.valtavia.wxl.bangforum.R;

public final class PopupShopCheckBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cartLayout;

  @NonNull
  public final ImageView ivTriangle;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final LinearLayout orderLayout;

  /**
   * Not a child lookup: bind assigns the root view itself here, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout parentLayout;

  @NonNull
  public final ShadowLayout shadowLayout;

  @NonNull
  public final BGABadgeTextView textCartCount;

  @NonNull
  public final BGABadgeTextView textMsgCount;

  @NonNull
  public final BGABadgeTextView textOrderCount;

  private PopupShopCheckBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cartLayout, @NonNull ImageView ivTriangle,
      @NonNull LinearLayout msgLayout, @NonNull LinearLayout orderLayout,
      @NonNull LinearLayout parentLayout, @NonNull ShadowLayout shadowLayout,
      @NonNull BGABadgeTextView textCartCount, @NonNull BGABadgeTextView textMsgCount,
      @NonNull BGABadgeTextView textOrderCount) {
    this.rootView = rootView;
    this.cartLayout = cartLayout;
    this.ivTriangle = ivTriangle;
    this.msgLayout = msgLayout;
    this.orderLayout = orderLayout;
    this.parentLayout = parentLayout;
    this.shadowLayout = shadowLayout;
    this.textCartCount = textCartCount;
    this.textMsgCount = textMsgCount;
    this.textOrderCount = textOrderCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupShopCheckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupShopCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_shop_check, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly; the
    // inflater itself is always told not to attach.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupShopCheckBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block with its ID.
    int id;
    missingId: {
      LinearLayout cartLayout = ViewBindings.findChildViewById(rootView, R.id.cartLayout);
      if (cartLayout == null) {
        id = R.id.cartLayout;
        break missingId;
      }
      ImageView ivTriangle = ViewBindings.findChildViewById(rootView, R.id.iv_triangle);
      if (ivTriangle == null) {
        id = R.id.iv_triangle;
        break missingId;
      }
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, R.id.msgLayout);
      if (msgLayout == null) {
        id = R.id.msgLayout;
        break missingId;
      }
      LinearLayout orderLayout = ViewBindings.findChildViewById(rootView, R.id.orderLayout);
      if (orderLayout == null) {
        id = R.id.orderLayout;
        break missingId;
      }
      // No ID check is needed for this one, because it is rootView cast to LinearLayout. The cast
      // fails with ClassCastException if the layout's root is another type.
      LinearLayout parentLayout = (LinearLayout) rootView;
      // Lookups resume after the root assignment. The order here decides which ID the exception
      // names, so if shadowLayout and textMsgCount are both absent, the message ends in
      // id/shadowLayout.
      ShadowLayout shadowLayout = ViewBindings.findChildViewById(rootView, R.id.shadowLayout);
      if (shadowLayout == null) {
        id = R.id.shadowLayout;
        break missingId;
      }
      BGABadgeTextView textCartCount = ViewBindings.findChildViewById(rootView, R.id.textCartCount);
      if (textCartCount == null) {
        id = R.id.textCartCount;
        break missingId;
      }
      BGABadgeTextView textMsgCount = ViewBindings.findChildViewById(rootView, R.id.textMsgCount);
      if (textMsgCount == null) {
        id = R.id.textMsgCount;
        break missingId;
      }
      BGABadgeTextView textOrderCount = ViewBindings.findChildViewById(rootView, R.id.textOrderCount);
      if (textOrderCount == null) {
        id = R.id.textOrderCount;
        break missingId;
      }
      return new PopupShopCheckBinding((LinearLayout) rootView, cartLayout, ivTriangle, msgLayout,
          orderLayout, parentLayout, shadowLayout, textCartCount, textMsgCount, textOrderCount);
    }
    // Reached only by a break, with id holding the first absent view's ID. The resource name, for
    // example one ending in id/textOrderCount, makes the message readable instead of a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
