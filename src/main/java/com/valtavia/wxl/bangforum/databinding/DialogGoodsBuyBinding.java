/*
 * Holds typed references to the thirteen child views of R.layout.dialog_goods_buy, whose root must
 * be a LinearLayout. The constructor is private, so every instance comes from bind, either called
 * directly on an already inflated view or reached through inflate. bind looks up each view by id
 * before it constructs anything. As a result, a returned binding never has a null field, and a
 * layout that lacks one of these views ends in a NullPointerException naming that id.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.library.weight.font.RegularTextView;
import com.valtavia.wxl.bangforum.R;

public final class DialogGoodsBuyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final MediumTextView btnConfirm;

  /**
   * Although the field is named editCount, the layout's view with this id must be a MediumTextView
   * or a subclass, because the lookup in bind assigns it to that type.
   */
  @NonNull
  public final MediumTextView editCount;

  @NonNull
  public final ImageView imgClose;

  /**
   * BGAImageView comes from the photopicker library. The view with id imgCover must be that class
   * or a subclass, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final BGAImageView imgCover;

  @NonNull
  public final ImageView imgJia;

  @NonNull
  public final ImageView imgJian;

  /**
   * Nothing in this class sets an adapter or layout manager on this RecyclerView, so the caller
   * has to configure it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RegularTextView textCount;

  @NonNull
  public final RegularTextView textPostage;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final BoldTextView textTitle;

  @NonNull
  public final TextView textTotalPrice;

  /**
   * Only bind calls this constructor, and it does so after every argument has passed its null
   * check. The constructor just stores them.
   */
  private DialogGoodsBuyBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull MediumTextView btnConfirm,
      @NonNull MediumTextView editCount, @NonNull ImageView imgClose,
      @NonNull BGAImageView imgCover, @NonNull ImageView imgJia, @NonNull ImageView imgJian,
      @NonNull RecyclerView recyclerView, @NonNull RegularTextView textCount,
      @NonNull RegularTextView textPostage, @NonNull TextView textPrice,
      @NonNull BoldTextView textTitle, @NonNull TextView textTotalPrice) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.btnConfirm = btnConfirm;
    this.editCount = editCount;
    this.imgClose = imgClose;
    this.imgCover = imgCover;
    this.imgJia = imgJia;
    this.imgJian = imgJian;
    this.recyclerView = recyclerView;
    this.textCount = textCount;
    this.textPostage = textPostage;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
    this.textTotalPrice = textTotalPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGoodsBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no LayoutParams from a parent and its
    // layout_* attributes are not applied until something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGoodsBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so that the returned view is the layout's own root,
    // which bind needs, rather than parent. parent still supplies LayoutParams here. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.dialog_goods_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGoodsBuyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bottom_layout;
      // findChildViewById searches the views under rootView, not rootView itself, and returns null
      // when no view has the id.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MediumTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.editCount;
      MediumTextView editCount = ViewBindings.findChildViewById(rootView, id);
      if (editCount == null) {
        break missingId;
      }

      id = R.id.imgClose;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgCover;
      BGAImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      id = R.id.imgJia;
      ImageView imgJia = ViewBindings.findChildViewById(rootView, id);
      if (imgJia == null) {
        break missingId;
      }

      id = R.id.imgJian;
      ImageView imgJian = ViewBindings.findChildViewById(rootView, id);
      if (imgJian == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textCount;
      RegularTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textPostage;
      RegularTextView textPostage = ViewBindings.findChildViewById(rootView, id);
      if (textPostage == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textTitle;
      BoldTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.textTotalPrice;
      TextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      // All thirteen lookups succeeded by this point. The root itself must still be a
      // LinearLayout, otherwise this cast throws ClassCastException.
      return new DialogGoodsBuyBinding((LinearLayout) rootView, bottomLayout, btnConfirm,
          editCount, imgClose, imgCover, imgJia, imgJian, recyclerView, textCount, textPostage,
          textPrice, textTitle, textTotalPrice);
    }
    // Only a break reaches this line, so id still holds the id of the lookup that failed. For
    // example, if both imgJia and textTitle are absent, the checks stop at imgJia and only imgJia
    // is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
