/*
 * Binds the views of the act_goods_details layout to typed final fields, so callers reach them
 * without their own id lookups. Either inflate overload builds the view tree and passes its root
 * to bind. bind can also be called directly on a tree that already exists. It looks up all
 * twenty-four child views in a fixed order and hands them, with the root, to the private
 * constructor. If any required view is absent, bind throws a NullPointerException naming the first
 * missing id, and no binding object is created, so a caller never holds a partly filled one.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.library.weight.font.RegularTextView;
import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;

/**
 * Holds references only and creates no views itself; every field is final, so a binding keeps
 * pointing at the views it was built with.
 */
public final class ActGoodsDetailsBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot; bind casts the root it is given
   * to LinearLayout, so a layout whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout commentLayout;

  @NonNull
  public final ImageView imgBack;

  /**
   * The layout must declare the badge image view class for this id; a plain ImageView here would
   * fail with a ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final BGABadgeImageView imgCart;

  @NonNull
  public final ImageView imgCollect;

  @NonNull
  public final ImageView imgKefu;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textAddCard;

  @NonNull
  public final MediumTextView textBuy;

  @NonNull
  public final MediumTextView textCommentAll;

  @NonNull
  public final BoldTextView textCommentCount;

  @NonNull
  public final MediumTextView textDelist;

  @NonNull
  public final MediumTextView textFahuoAddress;

  @NonNull
  public final MediumTextView textOldPrice;

  @NonNull
  public final MediumTextView textPostage;

  /**
   * Declared as a plain TextView, unlike the text fields around it, so any TextView subclass in
   * the layout satisfies this id.
   */
  @NonNull
  public final TextView textPrice;

  @NonNull
  public final RegularTextView textTitle;

  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * Looked up under R.id.tv_toolbar_title, so a search for the field name will not find the id in
   * the layout.
   */
  @NonNull
  public final BoldTextView tvToolbarTitle;

  @NonNull
  public final WebView webView;

  @NonNull
  public final XBanner xbanner;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private ActGoodsDetailsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomLayout,
      @NonNull LinearLayout commentLayout, @NonNull ImageView imgBack,
      @NonNull BGABadgeImageView imgCart, @NonNull ImageView imgCollect,
      @NonNull ImageView imgKefu, @NonNull LinearLayout imgLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumTextView textAddCard,
      @NonNull MediumTextView textBuy, @NonNull MediumTextView textCommentAll,
      @NonNull BoldTextView textCommentCount, @NonNull MediumTextView textDelist,
      @NonNull MediumTextView textFahuoAddress, @NonNull MediumTextView textOldPrice,
      @NonNull MediumTextView textPostage, @NonNull TextView textPrice,
      @NonNull RegularTextView textTitle, @NonNull LinearLayout titleBarLayout,
      @NonNull BoldTextView tvToolbarTitle, @NonNull WebView webView, @NonNull XBanner xbanner) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.commentLayout = commentLayout;
    this.imgBack = imgBack;
    this.imgCart = imgCart;
    this.imgCollect = imgCollect;
    this.imgKefu = imgKefu;
    this.imgLayout = imgLayout;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textAddCard = textAddCard;
    this.textBuy = textBuy;
    this.textCommentAll = textCommentAll;
    this.textCommentCount = textCommentCount;
    this.textDelist = textDelist;
    this.textFahuoAddress = textFahuoAddress;
    this.textOldPrice = textOldPrice;
    this.textPostage = textPostage;
    this.textPrice = textPrice;
    this.textTitle = textTitle;
    this.titleBarLayout = titleBarLayout;
    this.tvToolbarTitle = tvToolbarTitle;
    this.webView = webView;
    this.xbanner = xbanner;
  }

  /**
   * All bound fields lie below this view, because bind searches only the root's descendants.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument form with no parent and no attaching, so the caller must add
   * getRoot() to a container itself.
   */
  @NonNull
  public static ActGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching is wanted, so the parent only supplies
   * layout params and inflate returns the layout's own root rather than the parent. The view is
   * then added by hand. When attachToParent is true, parent must be non-null, or addView throws a
   * NullPointerException.
   */
  @NonNull
  public static ActGoodsDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_goods_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so if a view is missing, the exception comes when the root is
    // already inside the parent.
    return bind(root);
  }

  /**
   * Searches the descendants of rootView, so the ids must sit below the root, not on it. Lookups
   * run in field order, and the first null leaves the labelled block through break. For example,
   * if textBuy and webView are both absent, only textBuy is reported, because the search stops
   * there.
   */
  @NonNull
  public static ActGoodsDetailsBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view can be named after the break.
    int id;
    missingId: {
      id = R.id.bottomLayout;
      // findChildViewById yields null when no descendant has the id, and this check sends that
      // case to the shared error path instead of leaving a null field to fail at first use.
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.commentLayout;
      LinearLayout commentLayout = ViewBindings.findChildViewById(rootView, id);
      if (commentLayout == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.imgCart;
      BGABadgeImageView imgCart = ViewBindings.findChildViewById(rootView, id);
      if (imgCart == null) {
        break missingId;
      }

      id = R.id.imgCollect;
      ImageView imgCollect = ViewBindings.findChildViewById(rootView, id);
      if (imgCollect == null) {
        break missingId;
      }

      id = R.id.imgKefu;
      ImageView imgKefu = ViewBindings.findChildViewById(rootView, id);
      if (imgKefu == null) {
        break missingId;
      }

      id = R.id.imgLayout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.textAddCard;
      MediumTextView textAddCard = ViewBindings.findChildViewById(rootView, id);
      if (textAddCard == null) {
        break missingId;
      }

      id = R.id.textBuy;
      MediumTextView textBuy = ViewBindings.findChildViewById(rootView, id);
      if (textBuy == null) {
        break missingId;
      }

      id = R.id.textCommentAll;
      MediumTextView textCommentAll = ViewBindings.findChildViewById(rootView, id);
      if (textCommentAll == null) {
        break missingId;
      }

      id = R.id.textCommentCount;
      BoldTextView textCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (textCommentCount == null) {
        break missingId;
      }

      id = R.id.textDelist;
      MediumTextView textDelist = ViewBindings.findChildViewById(rootView, id);
      if (textDelist == null) {
        break missingId;
      }

      id = R.id.textFahuoAddress;
      MediumTextView textFahuoAddress = ViewBindings.findChildViewById(rootView, id);
      if (textFahuoAddress == null) {
        break missingId;
      }

      id = R.id.textOldPrice;
      MediumTextView textOldPrice = ViewBindings.findChildViewById(rootView, id);
      if (textOldPrice == null) {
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

      id = R.id.textTitle;
      RegularTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleBarLayout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      // This id is snake_case, unlike the camel-case ids around it; renaming it in the layout
      // means changing this line as well.
      id = R.id.tv_toolbar_title;
      BoldTextView tvToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.xbanner;
      XBanner xbanner = ViewBindings.findChildViewById(rootView, id);
      if (xbanner == null) {
        break missingId;
      }

      // The constructor is reached only once all twenty-four lookups have succeeded; the cast
      // requires the root to be a LinearLayout.
      return new ActGoodsDetailsBinding((LinearLayout) rootView, bottomLayout, commentLayout,
          imgBack, imgCart, imgCollect, imgKefu, imgLayout, nestedScrollView, recyclerView,
          refreshLayout, textAddCard, textBuy, textCommentAll, textCommentCount, textDelist,
          textFahuoAddress, textOldPrice, textPostage, textPrice, textTitle, titleBarLayout,
          tvToolbarTitle, webView, xbanner);
    }
    // This is reached only through a break, so id still holds the lookup that returned null.
    // getResourceName gives a "package:type/entry" name, for example
    // "com.valtavia.wxl.bangforum:id/textBuy".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
