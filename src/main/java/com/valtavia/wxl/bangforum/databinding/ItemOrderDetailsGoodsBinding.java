/*
 * Holds direct references to each view of the item_order_details_goods layout. This layout adds
 * postage, remark, pay-price and two line views to the goods row shown in the other bindings.
 * inflate builds the tree and passes it to bind. bind finds each required child by id in
 * declaration order, uses the root as itemLayout, and constructs the binding only if nothing is
 * missing. Otherwise it throws a NullPointerException naming the first absent id.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

public final class ItemOrderDetailsGoodsBinding implements ViewBinding {
  /**
   * Root returned by getRoot. It must be a LinearLayout, since bind casts it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MediumTextView btnRefundStatus;

  @NonNull
  public final LinearLayout goodsLayout;

  @NonNull
  public final BGAImageView imgCover;

  /**
   * Refers to the same view as rootView; bind fills it from the cast root, not from an id lookup.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final LinearLayout postageLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final MediumTextView textCount;

  @NonNull
  public final MediumTextView textFreight;

  @NonNull
  public final TextView textPayPrice;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final MediumTextView textRemark;

  @NonNull
  public final MediumTextView textSpecTitle;

  @NonNull
  public final MediumTextView textTitle;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * vLine1 and vLine2 are typed only as View, so bind accepts any view class under those ids.
   */
  @NonNull
  public final View vLine1;

  @NonNull
  public final View vLine2;

  /**
   * Called only from bind after all sixteen lookups have returned non-null, so each NonNull field
   * really is set.
   */
  private ItemOrderDetailsGoodsBinding(@NonNull LinearLayout rootView,
      @NonNull MediumTextView btnRefundStatus, @NonNull LinearLayout goodsLayout,
      @NonNull BGAImageView imgCover, @NonNull LinearLayout itemLayout,
      @NonNull LinearLayout postageLayout, @NonNull LinearLayout remarkLayout,
      @NonNull MediumTextView textCount, @NonNull MediumTextView textFreight,
      @NonNull TextView textPayPrice, @NonNull TextView textPrice,
      @NonNull MediumTextView textRemark, @NonNull MediumTextView textSpecTitle,
      @NonNull MediumTextView textTitle, @NonNull LinearLayout titleLayout, @NonNull View vLine1,
      @NonNull View vLine2) {
    this.rootView = rootView;
    this.btnRefundStatus = btnRefundStatus;
    this.goodsLayout = goodsLayout;
    this.imgCover = imgCover;
    this.itemLayout = itemLayout;
    this.postageLayout = postageLayout;
    this.remarkLayout = remarkLayout;
    this.textCount = textCount;
    this.textFreight = textFreight;
    this.textPayPrice = textPayPrice;
    this.textPrice = textPrice;
    this.textRemark = textRemark;
    this.textSpecTitle = textSpecTitle;
    this.textTitle = textTitle;
    this.titleLayout = titleLayout;
    this.vLine1 = vLine1;
    this.vLine2 = vLine2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderDetailsGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent only for layout params, with attachToRoot false, keeps the returned view as the
    // layout root. Attaching inside inflate would return parent, and bind would cast and search
    // that instead.
    View root = inflater.inflate(R.layout.item_order_details_goods, parent, false);
    // This path uses parent directly, so a true flag needs a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderDetailsGoodsBinding bind(@NonNull View rootView) {
    // The first missing required view breaks out with its id for the error message.
    int id;
    // id is updated before each lookup, so at the break it holds the id of the view that was not
    // found. The lookup order decides which id is reported when several are absent.
    missingId: {
      id = R.id.btnRefundStatus;
      MediumTextView btnRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (btnRefundStatus == null) {
        break missingId;
      }

      id = R.id.goodsLayout;
      LinearLayout goodsLayout = ViewBindings.findChildViewById(rootView, id);
      if (goodsLayout == null) {
        break missingId;
      }

      id = R.id.imgCover;
      BGAImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The root is taken as itemLayout with no lookup. A non-LinearLayout root only fails with
      // ClassCastException after the three lookups above succeed.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.postageLayout;
      LinearLayout postageLayout = ViewBindings.findChildViewById(rootView, id);
      if (postageLayout == null) {
        break missingId;
      }

      id = R.id.remarkLayout;
      LinearLayout remarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (remarkLayout == null) {
        break missingId;
      }

      id = R.id.textCount;
      MediumTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textFreight;
      MediumTextView textFreight = ViewBindings.findChildViewById(rootView, id);
      if (textFreight == null) {
        break missingId;
      }

      id = R.id.textPayPrice;
      TextView textPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPayPrice == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textRemark;
      MediumTextView textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.textSpecTitle;
      MediumTextView textSpecTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSpecTitle == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The divider views are looked up like any other child, so removing one from the layout
      // makes bind throw.
      id = R.id.vLine1;
      View vLine1 = ViewBindings.findChildViewById(rootView, id);
      if (vLine1 == null) {
        break missingId;
      }

      id = R.id.vLine2;
      View vLine2 = ViewBindings.findChildViewById(rootView, id);
      if (vLine2 == null) {
        break missingId;
      }

      return new ItemOrderDetailsGoodsBinding((LinearLayout) rootView, btnRefundStatus, goodsLayout,
          imgCover, itemLayout, postageLayout, remarkLayout, textCount, textFreight, textPayPrice,
          textPrice, textRemark, textSpecTitle, textTitle, titleLayout, vLine1, vLine2);
    }
    // getResourceName gives the package-qualified entry name, so the message names the view's id
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
