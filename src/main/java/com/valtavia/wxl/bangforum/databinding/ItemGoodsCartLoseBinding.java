/*
 * Holds the cover, price and title views of one row inflated from R.layout.item_goods_cart_lose,
 * with the root LinearLayout doubling as itemLayout. Instances come only from bind, reached
 * through either inflate overload or with a view the caller already has. bind throws on the first
 * of the three looked-up ids it cannot find.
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
 * 购物车 失效商品 item布局
 */
public final class ItemGoodsCartLoseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BGAImageView imgCover;

  /**
   * Refers to the same view as rootView, so changes to either affect the whole row.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView textPrice;

  @NonNull
  public final MediumTextView textTitle;

  private ItemGoodsCartLoseBinding(@NonNull LinearLayout rootView, @NonNull BGAImageView imgCover,
      @NonNull LinearLayout itemLayout, @NonNull TextView textPrice,
      @NonNull MediumTextView textTitle) {
    this.rootView = rootView;
    this.imgCover = imgCover;
    this.itemLayout = itemLayout;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGoodsCartLoseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent reaches parent.addView and throws; with false,
   * parent only supplies layout params to the inflater.
   */
  @NonNull
  public static ItemGoodsCartLoseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_goods_cart_lose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGoodsCartLoseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.imgCover;
      BGAImageView imgCover = ViewBindings.findChildViewById(rootView, id);
      if (imgCover == null) {
        break missingId;
      }

      // Taken from the root by cast instead of by lookup, so it adds no failure case besides a
      // ClassCastException for a root that is not a LinearLayout.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.textPrice;
      TextView textPrice = ViewBindings.findChildViewById(rootView, id);
      if (textPrice == null) {
        break missingId;
      }

      id = R.id.textTitle;
      MediumTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      return new ItemGoodsCartLoseBinding((LinearLayout) rootView, imgCover, itemLayout, textPrice,
          textTitle);
    }
    // Reached only through a break, while id still names the view that was null, for example
    // R.id.textTitle if the price was found and the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
