/*
 * Wraps one inflated act_order_refund_details view tree and holds a typed, non-null reference to
 * each of its listed child views, so callers reach them through fields instead of repeated
 * lookups. Either inflate overload builds the tree and hands it to bind, and bind can also be
 * called directly on a tree inflated elsewhere; bind is the only path to the private constructor.
 * bind resolves every child before any object exists, so a returned binding never holds a null
 * child field, and a tree missing any listed ID produces an exception instead. The fields are
 * final and set once, so the binding keeps pointing at the tree it was built from for its whole
 * life.
 */
package com.valtavia.wxl.bangforum.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valtavia.library.weight.font.BoldTextView;
import com.valtavia.library.weight.font.MediumTextView;
import com.valtavia.library.weight.font.RegularTextView;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActOrderRefundDetailsBinding implements ViewBinding {
  /**
   * Typed as LinearLayout because bind casts the supplied root to that class; it is kept private
   * and exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout agreeTimeLayout;

  @NonNull
  public final MediumTextView btnApplyAgain;

  @NonNull
  public final MediumTextView btnApplyAgain2;

  @NonNull
  public final MediumTextView btnCancelRefund;

  @NonNull
  public final MediumTextView btnContactPlatform;

  @NonNull
  public final MediumTextView btnLogisticsCode;

  @NonNull
  public final LinearLayout cancelTimeLayout;

  @NonNull
  public final LinearLayout funLayout;

  @NonNull
  public final LinearLayout kuaidiLayout;

  @NonNull
  public final LinearLayout paymentTimeLayout;

  @NonNull
  public final LinearLayout platformLayout;

  @NonNull
  public final LinearLayout recordTimeLayout;

  /**
   * Typed as SmartRefreshLayout: the lookup in bind assigns straight into a local of this type, so
   * a view with this ID but an unrelated class fails there with ClassCastException rather than
   * through the missing-view exception.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout refuseRemarkLayout;

  @NonNull
  public final LinearLayout refuseTimeLayout;

  @NonNull
  public final LinearLayout sendTimeLayout;

  /**
   * Held as the library's BGASortableNinePhotoLayout type so it can be used without casting; the
   * same type check at lookup applies as for refreshLayout.
   */
  @NonNull
  public final BGASortableNinePhotoLayout snplPhotos;

  @NonNull
  public final RegularTextView textAgreeTime;

  @NonNull
  public final RegularTextView textCancelTime;

  @NonNull
  public final MediumTextView textCopy;

  @NonNull
  public final RegularTextView textKuaidiInfo;

  @NonNull
  public final RegularTextView textPaymentTime;

  @NonNull
  public final MediumTextView textPhoto;

  @NonNull
  public final RegularTextView textRecordAddress;

  @NonNull
  public final RegularTextView textRecordName;

  @NonNull
  public final RegularTextView textRecordTime;

  @NonNull
  public final RegularTextView textRefundCause;

  @NonNull
  public final RegularTextView textRefundCode;

  @NonNull
  public final RegularTextView textRefundPrice;

  @NonNull
  public final RegularTextView textRefundRemark;

  /**
   * The only BoldTextView here; each field's type must match the local variable type in bind, so
   * changing a view's class in the layout means changing both the field and that local.
   */
  @NonNull
  public final BoldTextView textRefundStatus;

  @NonNull
  public final MediumTextView textRefundStatusMsg;

  @NonNull
  public final RegularTextView textRefundTime;

  @NonNull
  public final RegularTextView textRefundType;

  @NonNull
  public final RegularTextView textRefuseRemark;

  @NonNull
  public final RegularTextView textRefuseTime;

  @NonNull
  public final RegularTextView textSendTime;

  /**
   * Private, so instances come only from bind, which passes each reference after checking it for
   * null. The parameter order must match the argument order at the single call in bind; many
   * neighbouring parameters share a type (RegularTextView, LinearLayout, MediumTextView), so a
   * swap would still compile but wire views to the wrong fields.
   */
  private ActOrderRefundDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout agreeTimeLayout, @NonNull MediumTextView btnApplyAgain,
      @NonNull MediumTextView btnApplyAgain2, @NonNull MediumTextView btnCancelRefund,
      @NonNull MediumTextView btnContactPlatform, @NonNull MediumTextView btnLogisticsCode,
      @NonNull LinearLayout cancelTimeLayout, @NonNull LinearLayout funLayout,
      @NonNull LinearLayout kuaidiLayout, @NonNull LinearLayout paymentTimeLayout,
      @NonNull LinearLayout platformLayout, @NonNull LinearLayout recordTimeLayout,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull LinearLayout refuseRemarkLayout,
      @NonNull LinearLayout refuseTimeLayout, @NonNull LinearLayout sendTimeLayout,
      @NonNull BGASortableNinePhotoLayout snplPhotos, @NonNull RegularTextView textAgreeTime,
      @NonNull RegularTextView textCancelTime, @NonNull MediumTextView textCopy,
      @NonNull RegularTextView textKuaidiInfo, @NonNull RegularTextView textPaymentTime,
      @NonNull MediumTextView textPhoto, @NonNull RegularTextView textRecordAddress,
      @NonNull RegularTextView textRecordName, @NonNull RegularTextView textRecordTime,
      @NonNull RegularTextView textRefundCause, @NonNull RegularTextView textRefundCode,
      @NonNull RegularTextView textRefundPrice, @NonNull RegularTextView textRefundRemark,
      @NonNull BoldTextView textRefundStatus, @NonNull MediumTextView textRefundStatusMsg,
      @NonNull RegularTextView textRefundTime, @NonNull RegularTextView textRefundType,
      @NonNull RegularTextView textRefuseRemark, @NonNull RegularTextView textRefuseTime,
      @NonNull RegularTextView textSendTime) {
    // Plain assignments with no copying or validation; the null checks were already done in bind.
    this.rootView = rootView;
    this.agreeTimeLayout = agreeTimeLayout;
    this.btnApplyAgain = btnApplyAgain;
    this.btnApplyAgain2 = btnApplyAgain2;
    this.btnCancelRefund = btnCancelRefund;
    this.btnContactPlatform = btnContactPlatform;
    this.btnLogisticsCode = btnLogisticsCode;
    this.cancelTimeLayout = cancelTimeLayout;
    this.funLayout = funLayout;
    this.kuaidiLayout = kuaidiLayout;
    this.paymentTimeLayout = paymentTimeLayout;
    this.platformLayout = platformLayout;
    this.recordTimeLayout = recordTimeLayout;
    this.refreshLayout = refreshLayout;
    this.refuseRemarkLayout = refuseRemarkLayout;
    this.refuseTimeLayout = refuseTimeLayout;
    this.sendTimeLayout = sendTimeLayout;
    this.snplPhotos = snplPhotos;
    this.textAgreeTime = textAgreeTime;
    this.textCancelTime = textCancelTime;
    this.textCopy = textCopy;
    this.textKuaidiInfo = textKuaidiInfo;
    this.textPaymentTime = textPaymentTime;
    this.textPhoto = textPhoto;
    this.textRecordAddress = textRecordAddress;
    this.textRecordName = textRecordName;
    this.textRecordTime = textRecordTime;
    this.textRefundCause = textRefundCause;
    this.textRefundCode = textRefundCode;
    this.textRefundPrice = textRefundPrice;
    this.textRefundRemark = textRefundRemark;
    this.textRefundStatus = textRefundStatus;
    this.textRefundStatusMsg = textRefundStatusMsg;
    this.textRefundTime = textRefundTime;
    this.textRefundType = textRefundType;
    this.textRefuseRemark = textRefuseRemark;
    this.textRefuseTime = textRefuseTime;
    this.textSendTime = textSendTime;
  }

  /**
   * Returns the same root view that bind received, not a copy; this is the view a ViewBinding
   * caller attaches or displays.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no LayoutParams from a parent and
   * layout attributes on the top element that depend on a parent are not applied at inflation
   * time.
   */
  @NonNull
  public static ActOrderRefundDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActOrderRefundDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can build LayoutParams for the root; attachment
    // is forced to false here and done separately below, because an inflater that attaches returns
    // the parent, whereas bind needs the layout's own root.
    View root = inflater.inflate(R.layout.act_order_refund_details, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind does all the lookups; on a tree missing any listed ID this call throws and no binding
    // is returned.
    return bind(root);
  }

  @NonNull
  public static ActOrderRefundDetailsBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // error code at the end; control leaves the block only through a break, since its last
    // statement returns.
    missingId: {
      // id is set before each lookup so that after a break it still names the view that was not
      // found; moving an assignment after its lookup would report the wrong ID.
      id = R.id.agreeTimeLayout;
      LinearLayout agreeTimeLayout = ViewBindings.findChildViewById(rootView, id);
      // The first null result ends the search: later lookups are never attempted, so only one
      // missing ID is reported per failure even if several are absent.
      if (agreeTimeLayout == null) {
        break missingId;
      }

      id = R.id.btnApplyAgain;
      MediumTextView btnApplyAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyAgain == null) {
        break missingId;
      }

      id = R.id.btnApplyAgain2;
      MediumTextView btnApplyAgain2 = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyAgain2 == null) {
        break missingId;
      }

      id = R.id.btnCancelRefund;
      MediumTextView btnCancelRefund = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRefund == null) {
        break missingId;
      }

      id = R.id.btnContactPlatform;
      MediumTextView btnContactPlatform = ViewBindings.findChildViewById(rootView, id);
      if (btnContactPlatform == null) {
        break missingId;
      }

      id = R.id.btnLogisticsCode;
      MediumTextView btnLogisticsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnLogisticsCode == null) {
        break missingId;
      }

      id = R.id.cancelTimeLayout;
      LinearLayout cancelTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (cancelTimeLayout == null) {
        break missingId;
      }

      id = R.id.funLayout;
      LinearLayout funLayout = ViewBindings.findChildViewById(rootView, id);
      if (funLayout == null) {
        break missingId;
      }

      id = R.id.kuaidiLayout;
      LinearLayout kuaidiLayout = ViewBindings.findChildViewById(rootView, id);
      if (kuaidiLayout == null) {
        break missingId;
      }

      id = R.id.paymentTimeLayout;
      LinearLayout paymentTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentTimeLayout == null) {
        break missingId;
      }

      id = R.id.platformLayout;
      LinearLayout platformLayout = ViewBindings.findChildViewById(rootView, id);
      if (platformLayout == null) {
        break missingId;
      }

      id = R.id.recordTimeLayout;
      LinearLayout recordTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (recordTimeLayout == null) {
        break missingId;
      }

      // A view with this ID that is not a SmartRefreshLayout throws ClassCastException on this
      // assignment, before the null check is reached.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refuseRemarkLayout;
      LinearLayout refuseRemarkLayout = ViewBindings.findChildViewById(rootView, id);
      if (refuseRemarkLayout == null) {
        break missingId;
      }

      id = R.id.refuseTimeLayout;
      LinearLayout refuseTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (refuseTimeLayout == null) {
        break missingId;
      }

      id = R.id.sendTimeLayout;
      LinearLayout sendTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sendTimeLayout == null) {
        break missingId;
      }

      id = R.id.snplPhotos;
      BGASortableNinePhotoLayout snplPhotos = ViewBindings.findChildViewById(rootView, id);
      if (snplPhotos == null) {
        break missingId;
      }

      id = R.id.textAgreeTime;
      RegularTextView textAgreeTime = ViewBindings.findChildViewById(rootView, id);
      if (textAgreeTime == null) {
        break missingId;
      }

      id = R.id.textCancelTime;
      RegularTextView textCancelTime = ViewBindings.findChildViewById(rootView, id);
      if (textCancelTime == null) {
        break missingId;
      }

      // Example: if this lookup returns null, every earlier lookup has succeeded, id holds
      // R.id.textCopy, the remaining seventeen lookups are skipped, and the exception message ends
      // with the resource name for textCopy.
      id = R.id.textCopy;
      MediumTextView textCopy = ViewBindings.findChildViewById(rootView, id);
      if (textCopy == null) {
        break missingId;
      }

      id = R.id.textKuaidiInfo;
      RegularTextView textKuaidiInfo = ViewBindings.findChildViewById(rootView, id);
      if (textKuaidiInfo == null) {
        break missingId;
      }

      id = R.id.textPaymentTime;
      RegularTextView textPaymentTime = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTime == null) {
        break missingId;
      }

      id = R.id.textPhoto;
      MediumTextView textPhoto = ViewBindings.findChildViewById(rootView, id);
      if (textPhoto == null) {
        break missingId;
      }

      id = R.id.textRecordAddress;
      RegularTextView textRecordAddress = ViewBindings.findChildViewById(rootView, id);
      if (textRecordAddress == null) {
        break missingId;
      }

      id = R.id.textRecordName;
      RegularTextView textRecordName = ViewBindings.findChildViewById(rootView, id);
      if (textRecordName == null) {
        break missingId;
      }

      id = R.id.textRecordTime;
      RegularTextView textRecordTime = ViewBindings.findChildViewById(rootView, id);
      if (textRecordTime == null) {
        break missingId;
      }

      id = R.id.textRefundCause;
      RegularTextView textRefundCause = ViewBindings.findChildViewById(rootView, id);
      if (textRefundCause == null) {
        break missingId;
      }

      id = R.id.textRefundCode;
      RegularTextView textRefundCode = ViewBindings.findChildViewById(rootView, id);
      if (textRefundCode == null) {
        break missingId;
      }

      id = R.id.textRefundPrice;
      RegularTextView textRefundPrice = ViewBindings.findChildViewById(rootView, id);
      if (textRefundPrice == null) {
        break missingId;
      }

      id = R.id.textRefundRemark;
      RegularTextView textRefundRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRefundRemark == null) {
        break missingId;
      }

      id = R.id.textRefundStatus;
      BoldTextView textRefundStatus = ViewBindings.findChildViewById(rootView, id);
      if (textRefundStatus == null) {
        break missingId;
      }

      id = R.id.textRefundStatusMsg;
      MediumTextView textRefundStatusMsg = ViewBindings.findChildViewById(rootView, id);
      if (textRefundStatusMsg == null) {
        break missingId;
      }

      id = R.id.textRefundTime;
      RegularTextView textRefundTime = ViewBindings.findChildViewById(rootView, id);
      if (textRefundTime == null) {
        break missingId;
      }

      id = R.id.textRefundType;
      RegularTextView textRefundType = ViewBindings.findChildViewById(rootView, id);
      if (textRefundType == null) {
        break missingId;
      }

      id = R.id.textRefuseRemark;
      RegularTextView textRefuseRemark = ViewBindings.findChildViewById(rootView, id);
      if (textRefuseRemark == null) {
        break missingId;
      }

      id = R.id.textRefuseTime;
      RegularTextView textRefuseTime = ViewBindings.findChildViewById(rootView, id);
      if (textRefuseTime == null) {
        break missingId;
      }

      // Last of the 37 child lookups; reaching the return below means all of them found a view.
      id = R.id.textSendTime;
      RegularTextView textSendTime = ViewBindings.findChildViewById(rootView, id);
      if (textSendTime == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a LinearLayout; any other class fails
      // here with ClassCastException, after all child lookups have passed.
      return new ActOrderRefundDetailsBinding((LinearLayout) rootView, agreeTimeLayout,
          btnApplyAgain, btnApplyAgain2, btnCancelRefund, btnContactPlatform, btnLogisticsCode,
          cancelTimeLayout, funLayout, kuaidiLayout, paymentTimeLayout, platformLayout,
          recordTimeLayout, refreshLayout, refuseRemarkLayout, refuseTimeLayout, sendTimeLayout,
          snplPhotos, textAgreeTime, textCancelTime, textCopy, textKuaidiInfo, textPaymentTime,
          textPhoto, textRecordAddress, textRecordName, textRecordTime, textRefundCause,
          textRefundCode, textRefundPrice, textRefundRemark, textRefundStatus, textRefundStatusMsg,
          textRefundTime, textRefundType, textRefuseRemark, textRefuseTime, textSendTime);
    }
    // Runs only after a break; getResourceName turns the int ID into its package:type/entry name,
    // and throws Resources.NotFoundException itself if the ID is not known to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException, not as a resource or inflation exception,
    // so code that wants to catch it must target that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
