/*
 * Binds the item_order layout. Twenty views are looked up by id: eleven button views, two button
 * rows, one RecyclerView and six price and status text views. itemLayout comes from casting the
 * root. The inflate overloads build the tree and pass its root to bind. bind checks ids in
 * declaration order and throws for the first one missing, so a returned binding is always
 * complete.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.wxl.bangforum.R;

/**
 * Typed handles for every view in item_order, whose root must be a LinearLayout. bind sets every
 * field once, and none is null after that. BoldTextView and MediumTextView come from
 * com.valtavia.library.weight.font, not from the same-named classes other item bindings use. itemLayout
 * is the root itself.
 */
public final class ItemOrderBinding implements ViewBinding {
  /**
   * Private and typed as LinearLayout so getRoot can return that type; itemLayout ends up holding
   * the same reference.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The btn fields are typed as MediumTextView. Each id must therefore be declared with that class
   * or a subclass in the layout, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final MediumTextView btnAddComment;

  @NonNull
  public final MediumTextView btnApplyAgain;

  @NonNull
  public final MediumTextView btnApplyRefund;

  @NonNull
  public final MediumTextView btnCancel;

  @NonNull
  public final MediumTextView btnConfirm;

  @NonNull
  public final MediumTextView btnDelete;

  @NonNull
  public final MediumTextView btnLogistics;

  @NonNull
  public final MediumTextView btnPay;

  @NonNull
  public final MediumTextView btnPlatform;

  @NonNull
  public final MediumTextView btnRevoke;

  @NonNull
  public final MediumTextView btnUrge;

  @NonNull
  public final LinearLayout itemLayout;

  /**
   * The two button rows are bound separately from the buttons inside them. Hiding or showing a row
   * leaves the visibility of each button field as it was.
   */
  @NonNull
  public final LinearLayout orderBtnLayout;

  @NonNull
  public final LinearLayout orderRefundBtnLayout;

  /**
   * Only the view is bound here. This class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MediumTextView textCode;

  @NonNull
  public final MediumTextView textPostage;

  @NonNull
  public final MediumTextView textStatus;

  /**
   * textTotalPrice and textTotalPrice2 are the only BoldTextView fields. Assigning either to a
   * MediumTextView variable will not compile.
   */
  @NonNull
  public final BoldTextView textTotalPrice;

  @NonNull
  public final BoldTextView textTotalPrice2;

  @NonNull
  public final MediumTextView textTotalPriceTitle;

  /**
   * Twenty-two parameters, most of them MediumTextView, so order matters. bind must pass arguments
   * in exactly this order, because a swap would compile and silently bind the wrong view to a
   * field.
   */
  private ItemOrderBinding(@NonNull LinearLayout rootView, @NonNull MediumTextView btnAddComment,
      @NonNull MediumTextView btnApplyAgain, @NonNull MediumTextView btnApplyRefund,
      @NonNull MediumTextView btnCancel, @NonNull MediumTextView btnConfirm,
      @NonNull MediumTextView btnDelete, @NonNull MediumTextView btnLogistics,
      @NonNull MediumTextView btnPay, @NonNull MediumTextView btnPlatform,
      @NonNull MediumTextView btnRevoke, @NonNull MediumTextView btnUrge,
      @NonNull LinearLayout itemLayout, @NonNull LinearLayout orderBtnLayout,
      @NonNull LinearLayout orderRefundBtnLayout, @NonNull RecyclerView recyclerView,
      @NonNull MediumTextView textCode, @NonNull MediumTextView textPostage,
      @NonNull MediumTextView textStatus, @NonNull BoldTextView textTotalPrice,
      @NonNull BoldTextView textTotalPrice2, @NonNull MediumTextView textTotalPriceTitle) {
    this.rootView = rootView;
    this.btnAddComment = btnAddComment;
    this.btnApplyAgain = btnApplyAgain;
    this.btnApplyRefund = btnApplyRefund;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.btnLogistics = btnLogistics;
    this.btnPay = btnPay;
    this.btnPlatform = btnPlatform;
    this.btnRevoke = btnRevoke;
    this.btnUrge = btnUrge;
    this.itemLayout = itemLayout;
    this.orderBtnLayout = orderBtnLayout;
    this.orderRefundBtnLayout = orderRefundBtnLayout;
    this.recyclerView = recyclerView;
    this.textCode = textCode;
    this.textPostage = textPostage;
    this.textStatus = textStatus;
    this.textTotalPrice = textTotalPrice;
    this.textTotalPrice2 = textTotalPrice2;
    this.textTotalPriceTitle = textTotalPriceTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_* attributes have no parent to produce layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout root rather than the parent.
    // Attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_order, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out to report the first missing view id.
    int id;
    missingId: {
      // id is updated before every lookup, so on a break it holds the id that failed. If btnPay
      // and textCode are both missing, only btnPay is reported, because it is checked first.
      id = R.id.btnAddComment;
      MediumTextView btnAddComment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddComment == null) {
        break missingId;
      }

      id = R.id.btnApplyAgain;
      MediumTextView btnApplyAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyAgain == null) {
        break missingId;
      }

      id = R.id.btnApplyRefund;
      MediumTextView btnApplyRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyRefund == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MediumTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnConfirm;
      MediumTextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      MediumTextView btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnLogistics;
      MediumTextView btnLogistics = ViewBindings.findChildViewById(rootView, id);
      if (btnLogistics == null) {
        break missingId;
      }

      id = R.id.btnPay;
      MediumTextView btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.btnPlatform;
      MediumTextView btnPlatform = ViewBindings.findChildViewById(rootView, id);
      if (btnPlatform == null) {
        break missingId;
      }

      id = R.id.btnRevoke;
      MediumTextView btnRevoke = ViewBindings.findChildViewById(rootView, id);
      if (btnRevoke == null) {
        break missingId;
      }

      id = R.id.btnUrge;
      MediumTextView btnUrge = ViewBindings.findChildViewById(rootView, id);
      if (btnUrge == null) {
        break missingId;
      }

      // The cast comes after the eleven button lookups. If the root is not a LinearLayout,
      // ClassCastException is thrown here, and a later missing id such as recyclerView is never
      // reported.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.orderBtnLayout;
      LinearLayout orderBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderBtnLayout == null) {
        break missingId;
      }

      id = R.id.orderRefundBtnLayout;
      LinearLayout orderRefundBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (orderRefundBtnLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup means a view of another class under recyclerView fails with
      // ClassCastException here, not with the missing-id message.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textCode;
      MediumTextView textCode = ViewBindings.findChildViewById(rootView, id);
      if (textCode == null) {
        break missingId;
      }

      id = R.id.textPostage;
      MediumTextView textPostage = ViewBindings.findChildViewById(rootView, id);
      if (textPostage == null) {
        break missingId;
      }

      id = R.id.textStatus;
      MediumTextView textStatus = ViewBindings.findChildViewById(rootView, id);
      if (textStatus == null) {
        break missingId;
      }

      id = R.id.textTotalPrice;
      BoldTextView textTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice == null) {
        break missingId;
      }

      id = R.id.textTotalPrice2;
      BoldTextView textTotalPrice2 = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPrice2 == null) {
        break missingId;
      }

      id = R.id.textTotalPriceTitle;
      MediumTextView textTotalPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTotalPriceTitle == null) {
        break missingId;
      }

      // The first argument and itemLayout are the same cast root, so getRoot and itemLayout return
      // one view.
      return new ItemOrderBinding((LinearLayout) rootView, btnAddComment, btnApplyAgain,
          btnApplyRefund, btnCancel, btnConfirm, btnDelete, btnLogistics, btnPay, btnPlatform,
          btnRevoke, btnUrge, itemLayout, orderBtnLayout, orderRefundBtnLayout, recyclerView,
          textCode, textPostage, textStatus, textTotalPrice, textTotalPrice2, textTotalPriceTitle);
    }
    // Reached only through a break. The numeric id is turned into its resource name so the
    // exception message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
