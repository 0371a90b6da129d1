/*
 * Binds the act_goods_cart layout: its LinearLayout root plus eighteen child views, including two
 * RecyclerViews, a SmartRefreshLayout, a NestedScrollView, an edit field, and several text views
 * and layouts. inflate creates the view tree and hands it to bind. bind resolves each id in a
 * fixed order and either returns a binding whose fields are all non-null or throws, naming the
 * first id it could not find. Callers then work only with the public fields.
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
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumEditView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActGoodsCartBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * allLayout, bottomLayout, cartEmptyLayout and emptyLayout are all LinearLayouts, so the
   * compiler cannot catch one being used in place of another.
   */
  @NonNull
  public final LinearLayout allLayout;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout cartEmptyLayout;

  @NonNull
  public final MediumEditView editKeyword;

  /**
   * A plain LinearLayout here, unlike the address list screen, where emptyLayout is an included
   * layout with its own binding class.
   */
  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView imgSelectAll;

  @NonNull
  public final RelativeLayout loseCountLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * rvCart and rvCartLose are distinct RecyclerViews resolved by separate ids; a layout that drops
   * either one makes bind throw.
   */
  @NonNull
  public final RecyclerView rvCart;

  @NonNull
  public final RecyclerView rvCartLose;

  @NonNull
  public final MediumTextView textClean;

  /**
   * textGoShop and textGoShop2 are two separate views with distinct ids, not aliases of one view.
   */
  @NonNull
  public final MediumTextView textGoShop;

  @NonNull
  public final MediumTextView textGoShop2;

  @NonNull
  public final MediumTextView textLoseCount;

  @NonNull
  public final MediumTextView textSettlement;

  @NonNull
  public final BoldTextView textTotalPrice;

  /**
   * Typed as plain View, so only generic View methods are available without a cast.
   */
  @NonNull
  public final View vLine;

  private ActGoodsCartBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout allLayout,
      @NonNull LinearLayout bottomLayout, @NonNull LinearLayout cartEmptyLayout,
      @NonNull MediumEditView editKeyword, @NonNull LinearLayout emptyLayout,
      @NonNull ImageView imgSelectAll, @NonNull RelativeLayout loseCountLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView rvCart, @NonNull RecyclerView rvCartLose,
      @NonNull MediumTextView textClean, @NonNull MediumTextView textGoShop,
      @NonNull MediumTextView textGoShop2, @NonNull MediumTextView textLoseCount,
      @NonNull MediumTextView textSettlement, @NonNull BoldTextView textTotalPrice,
      @NonNull View vLine) {
    this.rootView = rootView;
    this.allLayout = allLayout;
    this.bottomLayout = bottomLayout;
    this.cartEmptyLayout = cartEmptyLayout;
    this.editKeyword = editKeyword;
    this.emptyLayout = emptyLayout;
    this.imgSelectAll = imgSelectAll;
    this.loseCountLayout = loseCountLayout;
    this.nestedScrollView = nestedScrollView;
    this.refreshLayout = refreshLayout;
    this.rvCart = rvCart;
    this.rvCartLose = rvCartLose;
    this.textClean = textClean;
    this.textGoShop = textGoShop;
    this.textGoShop2 = textGoShop2;
    this.textLoseCount = textLoseCount;
    this.textSettlement = textSettlement;
    this.textTotalPrice = textTotalPrice;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActGoodsCartBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is inflated detached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActGoodsCartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; attachment happens in the next step only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.act_goods_cart, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Hands all view resolution to bind, so inflate and bind throw the same error for a layout
    // that is missing an id.
    return bind(root);
  }

  @NonNull
  public static ActGoodsCartBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // Ids are checked in declaration order from allLayout to vLine; if two views are missing,
      // only the earlier one in this sequence is reported.
      id = R.id.allLayout;
      LinearLayout allLayout = ViewBindings.findChildViewById(rootView, id);
      if (allLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cartEmptyLayout;
      LinearLayout cartEmptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (cartEmptyLayout == null) {
        break missingId;
      }

      id = R.id.editKeyword;
      MediumEditView editKeyword = ViewBindings.findChildViewById(rootView, id);
      if (editKeyword == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.imgSelectAll;
      ImageView imgSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (imgSelectAll == null) {
        break missingId;
      }

      id = R.id.loseCountLayout;
      RelativeLayout loseCountLayout = ViewBindings.findChildViewById(rootView, id);
      if (loseCountLayout == null) {
        break missingId;
      }

      // Each lookup searches within rootView, so views with these ids elsewhere in the window are
      // never picked up.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rvCart;
      RecyclerView rvCart = ViewBindings.findChildViewById(rootView, id);
      if (rvCart == null) {
        break missingId;
      }

      id = R.id.rvCartLose;
      RecyclerView rvCartLose = ViewBindings.findChildViewById(rootView, id);
      if (rvCartLose == null) {
        break missingId;
      }

      id = R.id.textClean;
      MediumTextView textClean = ViewBindings.findChildViewById(rootView, id);
      if (textClean == null) {
        break missingId;
      }

      id = R.id.textGoShop;
      MediumTextView textGoShop = ViewBindings.findChildViewById(rootView, id);
      if (textGoShop == null) {
        break missingId;
      }

      id = R.id.textGoShop2;
      MediumTextView textGoShop2 = ViewBindings.findChildViewById(rootView, id);
      if (textGoShop2 == null) {
        break missingId;
      }

      id = R.id.textLoseCount;
      MediumTextView textLoseCount = ViewBindings.findChildViewById(rootView, id);
      if (textLoseCount == null) {
        break missingId;
      }

      id = R.id.textSettlement;
      MediumTextView textSettlement = ViewBindings.findChildViewById(rootView, id);
      if (textSettlement == null) {
        break missingId;
      }

      id = R.id.textTotalPrice;
      BoldTextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.vLine;
      View vLine = ViewBindings.findChildViewById(rootView, id);
      if (vLine == null) {
        break missingId;
      }

      // Arguments must keep the constructor's parameter order; many share a type, so a swapped
      // pair would still compile but bind the wrong view to a field.
      return new ActGoodsCartBinding((LinearLayout) rootView, allLayout, bottomLayout,
          cartEmptyLayout, editKeyword, emptyLayout, imgSelectAll, loseCountLayout, nestedScrollView,
          refreshLayout, rvCart, rvCartLose, textClean, textGoShop, textGoShop2, textLoseCount,
          textSettlement, textTotalPrice, vLine);
    }
    // id is the last value assigned before the break; for example, if only textTotalPrice is
    // absent, every earlier lookup succeeds and the message names its id/textTotalPrice resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
