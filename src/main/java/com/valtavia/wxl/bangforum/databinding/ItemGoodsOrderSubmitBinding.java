/*
 * Binds one goods row of the order confirmation page: cover, title, spec title, count, price,
 * postage and remark texts, the postage and remark containers, and two plain Views named line1 and
 * line2. inflate loads R.layout.item_goods_order_submit and passes the result to bind, which
 * checks eleven child ids before building the binding through the private constructor. Any
 * returned binding therefore has all twelve view fields set, and a layout lacking any of those ids
 * cannot be bound at all.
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

/**
 * 确认订单页面item
 */
public final class ItemGoodsOrderSubmitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imgCover;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * Typed as plain View, so any view class at R.id.line1 satisfies bind; the same holds for line2.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  /**
   * Looked up from the row root like every other child, so bind does not require textPostage to
   * sit inside this container.
   */
  @NonNull
  public final LinearLayout postageLayout;

  @NonNull
  public final LinearLayout remarkLayout;

  @NonNull
  public final MediumTextView textCount;

  @NonNull
  public final MediumTextView textPostage;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final MediumTextView textRemark;

  @NonNull
  public final MediumTextView textSpecTitle;

  @NonNull
  public final MediumTextView textTitle;

  private ItemGoodsOrderSubmitBinding(@NonNull LinearLayout rootView,
      @NonNull BGAImageView imgCover, @NonNull LinearLayout itemLayout, @NonNull View line1,
      @NonNull View line2, @NonNull LinearLayout postageLayout, @NonNull LinearLayout remarkLayout,
      @NonNull MediumTextView textCount, @NonNull MediumTextView textPostage,
      @NonNull TextView textPrice, @NonNull MediumTextView textRemark,
      @NonNull MediumTextView textSpecTitle, @NonNull MediumTextView textTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.itemLayout = itemLayout;
    this.line1 = line1;
    this.line2 = line2;
    this.postageLayout = postageLayout;
    this.remarkLayout = remarkLayout;
    this.textCount = textCount;
    this.textPostage = textPostage;
    this.textPrice = textPrice;
    this.textRemark = textRemark;
    this.textSpecTitle = textSpecTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsOrderSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches; when attachToParent is true the row is appended with addView, so
   * parent must then be non-null. Passing parent with false still lets the inflater size the root
   * from the parent's layout params.
   */
  @NonNull
  public static ItemGoodsOrderSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_order_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsOrderSubmitBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // With eleven lookups in sequence, the reported id is the first missing one in this order; for
    // example, if both textPostage and textRemark are absent, only R.id.textPostage appears in the
    // message.
    missingId: {
      id = R.id.imgCover;
      BGAImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // itemLayout is rootView cast, so it needs no null check and leaves id at R.id.imgCover
      // until line1 is searched.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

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

      id = R.id.textPostage;
      MediumTextView textPostage = ViewBindings.findChildViewById(rootView, id);
      if (textPostage == null) {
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

      // Arguments follow the constructor's parameter order; swapping two of the same type, such as
      // line1 and line2 or textRemark and textTitle, would still compile and bind the wrong views.
      return new ItemGoodsOrderSubmitBinding((LinearLayout) rootView, imgCover, itemLayout, line1,
          line2, postageLayout, remarkLayout, textCount, textPostage, textPrice, textRemark,
          textSpecTitle, textTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
