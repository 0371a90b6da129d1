/*
 * Holds typed references to the views of the order pay layout, so callers need no findViewById
 * calls. Either inflate overload builds R.layout.act_order_pay and hands the root to bind. bind
 * looks up ten child views by id in a fixed order and stops at the first one it cannot find. Only
 * bind calls the private constructor, so every field of a returned instance refers to a view that
 * was present in the tree.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

/**
 * A view binding class for the layout R.layout.act_order_pay.
 */
@SuppressWarnings("unused")
public final class ActOrderPayBinding implements ViewBinding {
  /**
   * The root view of the generated binding.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public view field here, this is set once in the constructor and is never null,
   * because bind refuses to build an instance when any lookup fails.
   */
  @NonNull
  public final RelativeLayout alipayLayout;

  @NonNull
  public final MediumTextView btnPay;

  @NonNull
  public final ImageView imgAlipay;

  @NonNull
  public final ImageView imgChooseAlipay;

  @NonNull
  public final ImageView imgChooseWx;

  @NonNull
  public final ImageView imgWx;

  @NonNull
  public final MediumTextView textEndMinutes;

  @NonNull
  public final MediumTextView textEndTime;

  @NonNull
  public final TextView textPayPrice;

  @NonNull
  public final RelativeLayout wxLayout;

  /**
   * Private so that instances come only from bind, after each argument has passed its null check.
   */
  private ActOrderPayBinding(@NonNull NestedScrollView rootView, @NonNull RelativeLayout alipayLayout,
      @NonNull MediumTextView btnPay, @NonNull ImageView imgAlipay,
      @NonNull ImageView imgChooseAlipay, @NonNull ImageView imgChooseWx, @NonNull ImageView imgWx,
      @NonNull MediumTextView textEndMinutes, @NonNull MediumTextView textEndTime,
      @NonNull TextView textPayPrice, @NonNull RelativeLayout wxLayout) {
    this.rootView = rootView;
    this.alipayLayout = alipayLayout;
    this.btnPay = btnPay;
    this.imgAlipay = imgAlipay;
    this.imgChooseAlipay = imgChooseAlipay;
    this.imgChooseWx = imgChooseWx;
    this.imgWx = imgWx;
    this.textEndMinutes = textEndMinutes;
    this.textEndTime = textEndTime;
    this.textPayPrice = textPayPrice;
    this.wxLayout = wxLayout;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the layout_ attributes on the layout's root get no LayoutParams from a
    // parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false for attaching, so the parent only supplies LayoutParams. With true,
    // inflate would return the parent instead of the layout's root, and bind would search the
    // wrong tree.
    View root = inflater.inflate(R.layout.act_order_pay, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderPayBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labeled block gives one exit for every failed lookup. Each break leaves id holding the
    // id just tried, and only passing all ten checks reaches the return.
    missingId: {
      id = R.id.alipayLayout;
      RelativeLayout alipayLayout = ViewBindings.findChildViewById(rootView, id);
      if (alipayLayout == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MediumTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.imgAlipay;
      ImageView imgAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imgAlipay == null) {
        break missingId;
      }

      id = R.id.imgChooseAlipay;
      ImageView imgChooseAlipay = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseAlipay == null) {
        break missingId;
      }

      id = R.id.imgChooseWx;
      ImageView imgChooseWx = ViewBindings.findChildViewById(rootView, id);
      if (imgChooseWx == null) {
        break missingId;
      }

      // Unlike the camel-case ids around it, this id is img_wx. A rename in the layout must keep
      // it in step, or bind throws here.
      id = R.id.img_wx;
      ImageView imgWx = ViewBindings.findChildViewById(rootView, id);
      if (imgWx == null) {
        break missingId;
      }

      id = R.id.textEndMinutes;
      MediumTextView textEndMinutes = ViewBindings.findChildViewById(rootView, id);
      if (textEndMinutes == null) {
        break missingId;
      }

      id = R.id.textEndTime;
      MediumTextView textEndTime = ViewBindings.findChildViewById(rootView, id);
      if (textEndTime == null) {
        break missingId;
      }

      id = R.id.textPayPrice;
      TextView textPayPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPayPrice == null) {
        break missingId;
      }

      id = R.id.wxLayout;
      RelativeLayout wxLayout = ViewBindings.findChildViewById(rootView, id);
      if (wxLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NestedScrollView, even after every
      // lookup has succeeded.
      return new ActOrderPayBinding((NestedScrollView) rootView, alipayLayout, btnPay, imgAlipay,
          imgChooseAlipay, imgChooseWx, imgWx, textEndMinutes, textEndTime, textPayPrice,
          wxLayout);
    }
    // Reached only through a break. For example, if alipayLayout is found but btnPay is not, id is
    // R.id.btnPay and the message ends with its id/btnPay resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
