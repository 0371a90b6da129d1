/*
 * Binds the item_shop_goods layout, the only binding in this group with a RelativeLayout root.
 * That root also serves as itemLayout and holds a BGAImageView cover, a plain TextView price and a
 * BoldTextView title. inflate builds the tree and passes it to bind, which resolves the cover,
 * then the root cast, then the price and title. Any missing child id ends in a
 * NullPointerException naming it.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.photopicker.widget.BGAImageView;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.wxl.bangforum.R;

public final class ItemShopGoodsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BGAImageView imgCover;

  /**
   * The same object as rootView; bind assigns the root to both.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  /**
   * Declared as plain TextView, so any TextView subclass with this id satisfies the lookup.
   */
  @NonNull
  public final TextView textPrice;

  @NonNull
  public final BoldTextView textTitle;

  private ItemShopGoodsBinding(@NonNull RelativeLayout rootView, @NonNull BGAImageView imgCover,
      @NonNull RelativeLayout itemLayout, @NonNull TextView textPrice,
      @NonNull BoldTextView textTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.itemLayout = itemLayout;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShopGoodsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShopGoodsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_shop_goods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShopGoodsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.imgCover;
      BGAImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; this cast throws ClassCastException after imgCover was
      // found and before textPrice is searched.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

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

      // The root is cast again here for the rootView field, giving both fields the same view.
      return new ItemShopGoodsBinding((RelativeLayout) rootView, imgCover, itemLayout, textPrice,
          textTitle);
    }
    // For a missing textPrice, id still holds R.id.textPrice, so the message ends in id/textPrice.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
