/*
 * Binds one cart goods row: a LinearLayout root with a cover BGAImageView, three ImageViews, three
 * MediumTextViews from the valtavia font package and a plain TextView for the price. inflate
 * creates the row from R.layout.item_goods_cart and hands it to bind, which resolves every child
 * by id and only then calls the private constructor. A row missing any of the eight looked-up ids
 * cannot be bound, because bind throws instead of returning a partial binding.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

/**
 * 购物车商品 item布局
 */
public final class ItemGoodsCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imgCover;

  @NonNull
  public final ImageView imgJia;

  @NonNull
  public final ImageView imgJian;

  @NonNull
  public final ImageView imgSelect;

  /**
   * Same object as the root view, not a separate child; bind assigns it by casting rootView.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final MediumTextView textCount;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final MediumTextView textSpecTitle;

  @NonNull
  public final MediumTextView textTitle;

  private ItemGoodsCartBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imgCover,
      @NonNull ImageView imgJia, @NonNull ImageView imgJian, @NonNull ImageView imgSelect,
      @NonNull LinearLayout itemLayout, @NonNull MediumTextView textCount,
      @NonNull TextView textPrice, @NonNull MediumTextView textSpecTitle,
      @NonNull MediumTextView textTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.imgJia = imgJia;
    this.imgJian = imgJian;
    this.imgSelect = imgSelect;
    this.itemLayout = itemLayout;
    this.textCount = textCount;
    this.textPrice = textPrice;
    this.textSpecTitle = textSpecTitle;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false here, and when attachToParent is true the row is added with
   * parent.addView, which requires a non-null parent.
   */
  @NonNull
  public static ItemGoodsCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCartBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and the first null one decides the reported id: if imgJia and
    // imgJian exist but imgSelect does not, the checks stop at R.id.imgSelect and textCount onward
    // are never searched.
    missingId: {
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

      id = R.id.imgSelect;
      ImageView imgSelect = ViewBindings.findChildViewById(rootView, id);
      if (imgSelect == null) {
        break missingId;
      }

      // No lookup is made for itemLayout; it is the root cast to LinearLayout, so this step can
      // never trigger the missing-id exception.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.textCount;
      MediumTextView textCount = ViewBindings.findChildViewById(rootView, id);
      if (textCount == null) {
        break missingId;
      }

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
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

      return new ItemGoodsCartBinding((LinearLayout) rootView, imgCover, imgJia, imgJian, imgSelect,
          itemLayout, textCount, textPrice, textSpecTitle, textTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message, so a
    // missing textPrice yields a name ending in id/textPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
