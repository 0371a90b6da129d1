/*
 * Gives typed access to the views of the refund application layout: an edit field, a photo layout,
 * several text views, two ImageViews and two RelativeLayouts. inflate builds
 * R.layout.act_order_refund_apply and passes the root to bind. bind resolves eleven ids in order
 * and throws on the first absent one. Otherwise it casts the root to LinearLayout and stores every
 * view through the private constructor, so a caller gets either a binding whose fields are all
 * non-null or an exception naming the missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout;

/**
 * A view binding class for the layout R.layout.act_order_refund_apply.
 */
@SuppressWarnings("unused")
public final class ActOrderRefundApplyBinding implements ViewBinding {
  /**
   * The root view of the generated binding.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field is final and assigned once, so a binding keeps pointing at the views of the tree it
   * was built from. A fresh inflate yields new views and needs a new binding.
   */
  @NonNull
  public final MediumEditView editRemark;

  @NonNull
  public final BGASortableNinePhotoLayout snplPhotos;

  @NonNull
  public final MediumTextView textImgCount;

  @NonNull
  public final MediumTextView textRefundPrice;

  @NonNull
  public final MediumTextView textRefundType;

  @NonNull
  public final MediumTextView textRefundWhy;

  @NonNull
  public final MediumTextView textSubmitApply;

  /**
   * Despite its text prefix this is an ImageView, resolved from R.id.text_type. Calling TextView
   * methods on it will not compile.
   */
  @NonNull
  public final ImageView textType;

  /**
   * Also an ImageView, resolved from R.id.text_why, not a text view.
   */
  @NonNull
  public final ImageView textWhy;

  @NonNull
  public final RelativeLayout typeLayout;

  @NonNull
  public final RelativeLayout whyLayout;

  /**
   * Private so that only bind, after checking every lookup, can create an instance.
   */
  private ActOrderRefundApplyBinding(@NonNull LinearLayout rootView,
      @NonNull MediumEditView editRemark, @NonNull BGASortableNinePhotoLayout snplPhotos,
      @NonNull MediumTextView textImgCount, @NonNull MediumTextView textRefundPrice,
      @NonNull MediumTextView textRefundType, @NonNull MediumTextView textRefundWhy,
      @NonNull MediumTextView textSubmitApply, @NonNull ImageView textType,
      @NonNull ImageView textWhy, @NonNull RelativeLayout typeLayout,
      @NonNull RelativeLayout whyLayout) {
    this.rootView = rootView;
    this.editRemark = editRemark;
    this.snplPhotos = snplPhotos;
    this.textImgCount = textImgCount;
    this.textRefundPrice = textRefundPrice;
    this.textRefundType = textRefundType;
    this.textRefundWhy = textRefundWhy;
    this.textSubmitApply = textSubmitApply;
    this.textType = textType;
    this.textWhy = textWhy;
    this.typeLayout = typeLayout;
    this.whyLayout = whyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActOrderRefundApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's layout_ attributes are not turned into LayoutParams
    // and the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOrderRefundApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root, which bind needs. The parent, if
    // any, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.act_order_refund_apply, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null parent here throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActOrderRefundApplyBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Every failed check breaks out of this block with id still set to the id that was not found.
    // Later lookups are skipped, so only the first missing view is reported.
    missingId: {
      id = R.id.editRemark;
      MediumEditView editRemark = ViewBindings.findChildViewById(rootView, id);
      if (editRemark == null) {
        break missingId;
      }

      id = R.id.snplPhotos;
      BGASortableNinePhotoLayout snplPhotos = ViewBindings.findChildViewById(rootView, id);
      if (snplPhotos == null) {
        break missingId;
      }

      // Several ids from here on are snake_case (text_img_count, text_refund_price,
      // text_refund_type, text_refund_why) while the fields are camel case. The id, not the field
      // name, must match the layout.
      id = R.id.text_img_count;
      MediumTextView textImgCount = ViewBindings.findChildViewById(rootView, id);
      if (textImgCount == null) {
        break missingId;
      }

      id = R.id.text_refund_price;
      MediumTextView textRefundPrice = ViewBindings.findChildViewById(rootView, id);
      if (textRefundPrice == null) {
        break missingId;
      }

      id = R.id.text_refund_type;
      MediumTextView textRefundType = ViewBindings.findChildViewById(rootView, id);
      if (textRefundType == null) {
        break missingId;
      }

      id = R.id.text_refund_why;
      MediumTextView textRefundWhy = ViewBindings.findChildViewById(rootView, id);
      if (textRefundWhy == null) {
        break missingId;
      }

      id = R.id.textSubmitApply;
      MediumTextView textSubmitApply = ViewBindings.findChildViewById(rootView, id);
      if (textSubmitApply == null) {
        break missingId;
      }

      id = R.id.text_type;
      ImageView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      id = R.id.text_why;
      ImageView textWhy = ViewBindings.findChildViewById(rootView, id);
      if (textWhy == null) {
        break missingId;
      }

      id = R.id.typeLayout;
      RelativeLayout typeLayout = ViewBindings.findChildViewById(rootView, id);
      if (typeLayout == null) {
        break missingId;
      }

      id = R.id.whyLayout;
      RelativeLayout whyLayout = ViewBindings.findChildViewById(rootView, id);
      if (whyLayout == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the inflated root is some other view
      // type.
      return new ActOrderRefundApplyBinding((LinearLayout) rootView, editRemark, snplPhotos,
          textImgCount, textRefundPrice, textRefundType, textRefundWhy, textSubmitApply, textType,
          textWhy, typeLayout, whyLayout);
    }
    // For example, if editRemark is absent, no other lookup runs and the message names
    // editRemark's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
