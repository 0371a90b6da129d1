/*
 * Wraps a view tree inflated from R.layout.act_order_details in one object whose public final
 * fields hold typed references to thirty-two child views, plus the root LinearLayout. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. bind looks up
 * every view id in a fixed order and throws at the first one it cannot find, so a caller gets
 * either a binding with every field set or no binding at all. Each call builds a new object over
 * the tree it is given, and instances share no state.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.library.weight.font.RegularTextView;
import com.valtavia.wxl.bangforum.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActOrderDetailsBinding implements ViewBinding {
  /**
   * The outermost view of the bound tree. bind casts the view it receives to LinearLayout, so the
   * layout's root must be of that type. getRoot exposes it, typically for passing to
   * setContentView or returning from a fragment.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and assigned once in the constructor from a successful lookup
   * in bind, so none of them is null on a constructed binding. The field type must match the
   * widget class used for that id in the layout, because the lookup result is assigned without an
   * explicit cast.
   */
  @NonNull
  public final LinearLayout addressLayout;

  @NonNull
  public final MediumTextView btnAddComment;

  @NonNull
  public final MediumTextView btnCancel;

  @NonNull
  public final MediumTextView btnComment;

  @NonNull
  public final MediumTextView btnConfirm;

  @NonNull
  public final MediumTextView btnDelete;

  @NonNull
  public final MediumTextView btnEditAddress;

  @NonNull
  public final MediumTextView btnLogistics;

  @NonNull
  public final MediumTextView btnPay;

  @NonNull
  public final MediumTextView btnUrge;

  @NonNull
  public final LinearLayout closeTimeLayout;

  @NonNull
  public final LinearLayout confirmTimeLayout;

  @NonNull
  public final LinearLayout deliveryTimeLayout;

  @NonNull
  public final LinearLayout funLayout;

  @NonNull
  public final LinearLayout logisticsLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LinearLayout payTimeLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final MediumTextView textAddress;

  @NonNull
  public final RegularTextView textCloseTime;

  @NonNull
  public final RegularTextView textConfirmTime;

  @NonNull
  public final MediumTextView textCopy;

  @NonNull
  public final RegularTextView textCreateTime;

  @NonNull
  public final RegularTextView textDeliveryTime;

  @NonNull
  public final RegularTextView textOrderCode;

  @NonNull
  public final BoldTextView textOrderStatus;

  @NonNull
  public final MediumTextView textOrderStatusMsg;

  @NonNull
  public final RegularTextView textPayTime;

  @NonNull
  public final RegularTextView textPostage;

  @NonNull
  public final RegularTextView textRemark;

  @NonNull
  public final MediumTextView textUserName;

  /**
   * Only stores the references it is handed. It does no lookups or checks of its own, which is why
   * every instance has to come through bind.
   */
  private ActOrderDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addressLayout, @NonNull MediumTextView btnAddComment,
      @NonNull MediumTextView btnCancel, @NonNull MediumTextView btnComment,
      @NonNull MediumTextView btnConfirm, @NonNull MediumTextView btnDelete,
      @NonNull MediumTextView btnEditAddress, @NonNull MediumTextView btnLogistics,
      @NonNull MediumTextView btnPay, @NonNull MediumTextView btnUrge,
      @NonNull LinearLayout closeTimeLayout, @NonNull LinearLayout confirmTimeLayout,
      @NonNull LinearLayout deliveryTimeLayout, @NonNull LinearLayout funLayout,
      @NonNull LinearLayout logisticsLayout, @NonNull NestedScrollView nestedScrollView,
      @NonNull LinearLayout payTimeLayout, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull MediumTextView textAddress,
      @NonNull RegularTextView textCloseTime, @NonNull RegularTextView textConfirmTime,
      @NonNull MediumTextView textCopy, @NonNull RegularTextView textCreateTime,
      @NonNull RegularTextView textDeliveryTime, @NonNull RegularTextView textOrderCode,
      @NonNull BoldTextView textOrderStatus, @NonNull MediumTextView textOrderStatusMsg,
      @NonNull RegularTextView textPayTime, @NonNull RegularTextView textPostage,
      @NonNull RegularTextView textRemark, @NonNull MediumTextView textUserName) {
    this.rootView = rootView;
    this.addressLayout = addressLayout;
    this.btnAddComment = btnAddComment;
    this.btnCancel = btnCancel;
    this.btnComment = btnComment;
    this.btnConfirm = btnConfirm;
    this.btnDelete = btnDelete;
    this.btnEditAddress = btnEditAddress;
    this.btnLogistics = btnLogistics;
    this.btnPay = btnPay;
    this.btnUrge = btnUrge;
    this.closeTimeLayout = closeTimeLayout;
    this.confirmTimeLayout = confirmTimeLayout;
    this.deliveryTimeLayout = deliveryTimeLayout;
    this.funLayout = funLayout;
    this.logisticsLayout = logisticsLayout;
    this.nestedScrollView = nestedScrollView;
    this.payTimeLayout = payTimeLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.textAddress = textAddress;
    this.textCloseTime = textCloseTime;
    this.textConfirmTime = textConfirmTime;
    this.textCopy = textCopy;
    this.textCreateTime = textCreateTime;
    this.textDeliveryTime = textDeliveryTime;
    this.textOrderCode = textOrderCode;
    this.textOrderStatus = textOrderStatus;
    this.textOrderStatusMsg = textOrderStatusMsg;
    this.textPayTime = textPayTime;
    this.textPostage = textPostage;
    this.textRemark = textRemark;
    this.textUserName = textUserName;
  }

  /**
   * Narrows the ViewBinding return type to LinearLayout so callers get the concrete root type
   * without casting it.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and without attaching, so the root gets no LayoutParams
   * from a parent until it is added somewhere.
   */
  @NonNull
  public static ActOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because the attach step calls addView on
   * it. The returned binding's getRoot is the freshly inflated view, whether or not it has been
   * attached.
   */
  @NonNull
  public static ActOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build LayoutParams for the root
    // from the parent without adding it. This makes inflate return the layout's own root instead
    // of the parent, and that root is what bind needs.
    View root = inflater.inflate(R.layout.act_order_details, parent, false);
    // Attachment is a separate step so the inflated root, not the parent, is still what gets bound
    // below.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from this layout. rootView must be a LinearLayout, and
   * every id listed below must be found among its child views.
   */
  @NonNull
  public static ActOrderDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Every lookup writes its id into id before searching, so a break always leaves the id of the
    // view that failed. Views after that one are never searched. For example, if btnCancel is
    // absent, the block exits right after its check with id set to R.id.btnCancel, and btnComment
    // and the views after it are never looked up.
    missingId: {
      // The lookup sequence below follows the constructor's parameter order. Adding a view means
      // adding both a lookup here and a matching constructor argument.
      id = R.id.address_layout;
      LinearLayout addressLayout = ViewBindings.findChildViewById(rootView, id);
      if (addressLayout == null) {
        break missingId;
      }

      id = R.id.btnAddComment;
      MediumTextView btnAddComment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddComment == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MediumTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnComment;
      MediumTextView btnComment = ViewBindings.findChildViewById(rootView, id);
      if (btnComment == null) {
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

      id = R.id.btnEditAddress;
      MediumTextView btnEditAddress = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAddress == null) {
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

      id = R.id.btnUrge;
      MediumTextView btnUrge = ViewBindings.findChildViewById(rootView, id);
      if (btnUrge == null) {
        break missingId;
      }

      id = R.id.closeTimeLayout;
      LinearLayout closeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeTimeLayout == null) {
        break missingId;
      }

      id = R.id.confirmTimeLayout;
      LinearLayout confirmTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmTimeLayout == null) {
        break missingId;
      }

      id = R.id.deliveryTimeLayout;
      LinearLayout deliveryTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (deliveryTimeLayout == null) {
        break missingId;
      }

      id = R.id.funLayout;
      LinearLayout funLayout = ViewBindings.findChildViewById(rootView, id);
      if (funLayout == null) {
        break missingId;
      }

      id = R.id.logisticsLayout;
      LinearLayout logisticsLayout = ViewBindings.findChildViewById(rootView, id);
      if (logisticsLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.payTimeLayout;
      LinearLayout payTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (payTimeLayout == null) {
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

      id = R.id.textAddress;
      MediumTextView textAddress = ViewBindings.findChildViewById(rootView, id);
      if (textAddress == null) {
        break missingId;
      }

      id = R.id.textCloseTime;
      RegularTextView textCloseTime = ViewBindings.findChildViewById(rootView, id);
      if (textCloseTime == null) {
        break missingId;
      }

      id = R.id.textConfirmTime;
      RegularTextView textConfirmTime = ViewBindings.findChildViewById(rootView, id);
      if (textConfirmTime == null) {
        break missingId;
      }

      id = R.id.textCopy;
      MediumTextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.textCreateTime;
      RegularTextView textCreateTime = ViewBindings.findChildViewById(rootView, id);
      if (textCreateTime == null) {
        break missingId;
      }

      id = R.id.textDeliveryTime;
      RegularTextView textDeliveryTime = ViewBindings.findChildViewById(rootView, id);
      if (textDeliveryTime == null) {
        break missingId;
      }

      id = R.id.textOrderCode;
      RegularTextView textOrderCode = ViewBindings.findChildViewById(rootView, id);
      if (textOrderCode == null) {
        break missingId;
      }

      id = R.id.textOrderStatus;
      BoldTextView textOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (textOrderStatus == null) {
        break missingId;
      }

      id = R.id.textOrderStatusMsg;
      MediumTextView textOrderStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (textOrderStatusMsg == null) {
        break missingId;
      }

      id = R.id.textPayTime;
      RegularTextView textPayTime = ViewBindings.findChildViewById(rootView, id);
      if (textPayTime == null) {
        break missingId;
      }

      id = R.id.textPostage;
      RegularTextView textPostage = ViewBindings.findChildViewById(rootView, id);
      if (textPostage == null) {
        break missingId;
      }

      id = R.id.textRemark;
      RegularTextView textRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRemark == null) {
        break missingId;
      }

      id = R.id.textUserName;
      MediumTextView textUserName = ViewBindings.findChildViewById(rootView, id);
      if (textUserName == null) {
        break missingId;
      }

      // Reached only when all thirty-two lookups returned non-null. If the root is not a
      // LinearLayout, this cast throws ClassCastException even though every child was found.
      return new ActOrderDetailsBinding((LinearLayout) rootView, addressLayout, btnAddComment,
          btnCancel, btnComment, btnConfirm, btnDelete, btnEditAddress, btnLogistics, btnPay,
          btnUrge, closeTimeLayout, confirmTimeLayout, deliveryTimeLayout, funLayout,
          logisticsLayout, nestedScrollView, payTimeLayout, recyclerView, refreshLayout, textAddress,
          textCloseTime, textConfirmTime, textCopy, textCreateTime, textDeliveryTime, textOrderCode,
          textOrderStatus, textOrderStatusMsg, textPayTime, textPostage, textRemark, textUserName);
    }
    // Converts the numeric id left by the failed lookup into its full resource name, in the form
    // package:id/entryName. The error then names the view, for example ending in id/btnCancel.
    String missingId = rootView.getResources().getResourceName(id);
    // This is thrown as a NullPointerException, not a checked exception, so a layout that lacks a
    // required view fails at bind time instead of leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
