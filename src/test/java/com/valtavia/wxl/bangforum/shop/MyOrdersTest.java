/*
 * Drives the shop's order screens end to end under Robolectric. Each test logs a user in and seeds
 * orders and refunds, either by posting to the test server or by editing its store directly. It
 * then builds the order list, details, logistics, review and refund activities and checks what
 * they show and which screen they start next. The helpers share one piece of state: the address id
 * saved by user(), which order() puts into every new order, so user() must run before order() in a
 * test. Screens are never navigated for real: a click queues an intent, next() pops it, the test
 * builds the target activity from it, and results are handed back by hand with receiveResult.
 */
package com.valtavia.wxl.bangforum.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.base.Share;
import cn.bingoogolapple.photopicker.activity.BGAPhotoPickerActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valtavia.wxl.bangforum.MainActivity;
import com.valtavia.wxl.bangforum.ui.message.act.SixinListActivity;
import com.valtavia.wxl.bangforum.ui.shop.act.AddressListAct;
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsDetailsAct;
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderCommentAct;
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderCommentListAct;
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderCommentSuccssAct;
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderDetailsAct;
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderListAct;
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderLogisticsAct;
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderRefundApplyAct;
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderRefundApplySuccssAct;
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderRefundDetailsAct;
import com.valtavia.wxl.bangforum.utils.bga.BGASortableNinePhotoLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/** My orders, their actions, reviews and after-sale, as the logged-in user sees them. */
@Config(qualifiers = "w400dp-h3000dp")
public class MyOrdersTest extends AppTestCase {

    /**
     * Address id of the current test user. user() fills it from the server's reply and order()
     * reads it. It holds the address user() added, not any address posted later in the same test.
     */
    private int addressId;

    @Test
    public void myOrdersByStateAndSearch() throws Exception {
        // Two orders for one user: the racket stays unpaid and the shirt is marked paid in the
        // store, so the list holds one order awaiting payment and one awaiting shipment.
        user("13800110001");
        int racket = order(2, 201);
        int shirt = order(3, 301);
        SERVER.store().markPaid(shirt);

        // setup() drives the activity to resumed, which starts the first load. Rows only appear
        // once the reply has been bound, hence the wait on the row count.
        OrderListAct list = Robolectric.buildActivity(OrderListAct.class).setup().get();
        waitUntil(() -> rows(list).size() == 2);
        // the newest order first, at the top of the list (below its own top margin)
        assertEquals(((ViewGroup.MarginLayoutParams) row(list, 0).getLayoutParams()).topMargin, row(list, 0).getTop());
        // Row 0 is the shirt, ordered last. Being paid, it shows the awaiting-shipment status and
        // the urge button.
        assertEquals("待发货", text(row(list, 0), R.id.textStatus));
        assertTrue(row(list, 0).findViewById(R.id.btnUrge).isShown());
        // Row 1 is the racket, still unpaid. Its number is read from the store so it matches the
        // server's order number, and its postage shows as zero.
        assertEquals("订单号：" + number(racket), text(row(list, 1), R.id.textCode));
        assertEquals("待付款", text(row(list, 1), R.id.textStatus));
        assertEquals("运费: ￥0.00", text(row(list, 1), R.id.textPostage));
        assertEquals("控制型入门球拍", text(row(list, 1), R.id.textTitle));

        // Tab 1 filters to orders awaiting payment, leaving only the racket.
        list.getOrderBinding().xTabLayout.getTabAt(1).select();
        waitUntil(() -> rows(list).size() == 1 && text(row(list, 0), R.id.textStatus).equals("待付款"));
        assertTrue(row(list, 0).findViewById(R.id.btnPay).isShown());
        assertTrue(row(list, 0).findViewById(R.id.btnCancel).isShown());

        // The keyword names the shirt, which is paid, so inside the awaiting-payment tab the
        // search finds nothing and the empty view shows that tab's own message.
        search(list, "球衣");
        waitUntil(() -> list.findViewById(R.id.emptyLayout).isShown());
        assertEquals("您还没有待付款订单哦~", text(list, R.id.baseEmptyText));
        // Back on tab 0 the keyword is still applied, so the all-orders list narrows to the shirt
        // alone.
        list.getOrderBinding().xTabLayout.getTabAt(0).select();
        waitUntil(() -> rows(list).size() == 1 && text(row(list, 0), R.id.textTitle).equals("速干比赛球衣"));

        // Tapping a row queues the details screen with the order id passed as a string extra, not
        // an int.
        row(list, 0).performClick();
        Intent details = next();
        assertEquals(OrderDetailsAct.class.getName(), details.getComponent().getClassName());
        assertEquals(String.valueOf(shirt), details.getStringExtra("orderId"));
    }

    @Test
    public void orderDetailsAndChangingTheAddress() throws Exception {
        // With phone 13800110002, user() gives the consignee name ending in 0002 and the street
        // number 02 that are checked below.
        user("13800110002");
        int id = order(3, 301);
        OrderDetailsAct details = details(id);
        assertEquals("待付款", text(details, R.id.textOrderStatus));
        // The payment countdown may render a moment after the order was placed, so the pattern
        // accepts either 23小时59 or 24小时00 before the two-digit seconds.
        assertTrue(text(details, R.id.textOrderStatusMsg).matches("请在 (23小时59|24小时00)分\\d\\d秒 内完成支付，超时订单将自动取消"));
        assertEquals("收货人0002 13800110002", text(details, R.id.textUserName));
        assertTrue(text(details, R.id.textAddress).endsWith("示例路02号"));
        assertEquals(number(id), text(details, R.id.textOrderCode));
        assertEquals("速干比赛球衣", text(details, R.id.textTitle));
        assertEquals("x1", text(details, R.id.textCount));
        // Copy shows a toast and puts the order number on the clipboard as the first item of the
        // primary clip.
        details.findViewById(R.id.textCopy).performClick();
        assertEquals("订单编号已复制到粘贴板", ShadowToast.getTextOfLatestToast());
        ClipboardManager clip = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(number(id), clip.getPrimaryClip().getItemAt(0).getText().toString());

        // A second address, not the default (is_default 2), is added straight through the API so
        // the picker lists two entries.
        post("/address/add_address", new JSONObject().put("username", "新收货人").put("mobile", "13800110099")
                .put("province_id", 1).put("city_id", 2).put("address", "新街9号").put("is_default", 2));
        details.findViewById(R.id.btnEditAddress).performClick();
        Intent pick = next();
        assertEquals(AddressListAct.class.getName(), pick.getComponent().getClassName());
        // The edit button opens the address picker with an int id extra of 0.
        assertEquals(0, pick.getIntExtra("id", -1));
        AddressListAct addresses = Robolectric.buildActivity(AddressListAct.class, pick).setup().get();
        waitUntil(() -> rows(addresses).size() == 2);
        // This test doesn't fix the order of the two addresses in the picker, so the row is chosen
        // by its consignee name.
        View chosen = text(row(addresses, 0), R.id.textUserName).equals("新收货人") ? row(addresses, 0) : row(addresses, 1);
        chosen.findViewById(R.id.itemLayout).performClick();
        assertTrue(addresses.isFinishing());
        // Robolectric does not deliver results between activities, so the picker's result code and
        // intent are fed back to the details screen under the request intent it was started with.
        shadowOf(details).receiveResult(pick, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        waitUntil(() -> text(details, R.id.textUserName).equals("新收货人 13800110099"));
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(text(details, R.id.textAddress).endsWith("新街9号"));

        // Without an orderId extra, the details screen toasts an error and finishes itself.
        OrderDetailsAct none = Robolectric.buildActivity(OrderDetailsAct.class).setup().get();
        assertEquals("订单信息有误", ShadowToast.getTextOfLatestToast());
        waitUntil(none::isFinishing);
    }

    @Test
    public void cancellingInTheListAndDeletingInTheDetails() throws Exception {
        user("13800110003");
        int id = order(3, 301);
        // Stock of spec 301 before cancelling. One piece was ordered, so cancelling should put
        // exactly one back.
        int stock = stock(301);
        OrderListAct list = Robolectric.buildActivity(OrderListAct.class).setup().get();
        waitUntil(() -> rows(list).size() == 1);
        row(list, 0).findViewById(R.id.btnCancel).performClick();
        // Cancel asks first in a dialog whose tv_tips view carries the question; tap() then
        // confirms it.
        assertEquals("确定要取消该订单吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_tips));
        tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        waitUntil(() -> text(row(list, 0), R.id.textStatus).equals("已取消"));
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(row(list, 0).findViewById(R.id.btnDelete).isShown());
        assertEquals(stock + 1, stock(301));

        // A details screen opened afterwards shows the cancelled order as closed.
        OrderDetailsAct details = details(id);
        assertEquals("交易关闭", text(details, R.id.textOrderStatus));
        assertEquals("取消订单，交易已关闭", text(details, R.id.textOrderStatusMsg));
        details.findViewById(R.id.btnDelete).performClick();
        assertEquals("确定要删除该订单吗？", text(ShadowDialog.getLatestDialog(), R.id.tv_tips));
        tap(ShadowDialog.getLatestDialog(), R.id.tv_confirm);
        // Deleting finishes the details screen. The list, still alive from before, is expected to
        // reload and show its empty view once the order is gone.
        waitUntil(details::isFinishing);
        assertTrue(ShadowToast.showedToast("删除成功"));
        waitUntil(() -> list.findViewById(R.id.emptyLayout).isShown());
    }

    @Test
    public void urgingShipmentAndConfirmingReceipt() throws Exception {
        user("13800110004");
        int id = order(3, 301);
        // Paid but not shipped is the state in which urging succeeds here, and the store then
        // records urged as 1.
        SERVER.store().markPaid(id);
        OrderListAct list = Robolectric.buildActivity(OrderListAct.class).setup().get();
        waitUntil(() -> rows(list).size() == 1);
        row(list, 0).findViewById(R.id.btnUrge).performClick();
        waitUntil(() -> "已提醒商家尽快发货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, SERVER.store().row("orders", id).get("urged").getAsInt());

        // Shipping is done in the store only, so the server now treats the order as awaiting
        // receipt and refuses the next urge with its own toast.
        SERVER.store().ship(id, "示例速运", "SF1004");
        row(list, 0).findViewById(R.id.btnUrge).performClick(); // the row still shows the old state
        waitUntil(() -> "当前订单不可催单".equals(ShadowToast.getTextOfLatestToast()));
        OrderDetailsAct details = details(id);
        assertEquals("待收货", text(details, R.id.textOrderStatus));
        // The receipt dialog uses the textTips and textConfirm ids, unlike the cancel dialog's
        // tv_tips and tv_confirm.
        details.findViewById(R.id.btnConfirm).performClick();
        assertEquals("请确认您已收到商品。\n确认收货后不可发起退款申请", text(ShadowDialog.getLatestDialog(), R.id.textTips));
        tap(ShadowDialog.getLatestDialog(), R.id.textConfirm);
        waitUntil(() -> text(details, R.id.textOrderStatus).equals("待评价"));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
        assertTrue(details.findViewById(R.id.btnAddComment).isShown());

        // A second shipped order gets a refund-only application pending on its item. Confirming
        // receipt is then refused, and the dialog offers an acknowledge button.
        int other = order(3, 301);
        SERVER.store().markPaid(other);
        SERVER.store().ship(other, "示例速运", "SF1005");
        refund(other, 1, "坏了");
        OrderDetailsAct blocked = details(other);
        blocked.findViewById(R.id.btnConfirm).performClick();
        assertEquals("当前订单有商品正在申请退款，\n无法确认收货。", text(ShadowDialog.getLatestDialog(), R.id.textTips));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.textKnow).isShown());
    }

    @Test
    public void trackingAShipment() throws Exception {
        user("13800110005");
        int id = order(3, 301);
        SERVER.store().markPaid(id);
        // Waybill SF1006 under the example courier is what the list passes on and what the
        // logistics screen shows.
        SERVER.store().ship(id, "示例速运", "SF1006");
        OrderListAct list = Robolectric.buildActivity(OrderListAct.class).setup().get();
        waitUntil(() -> rows(list).size() == 1);
        row(list, 0).findViewById(R.id.btnLogistics).performClick();
        Intent track = next();
        // The logistics button passes the waybill as the wuliuCode extra.
        assertEquals("SF1006", track.getStringExtra("wuliuCode"));
        OrderLogisticsAct logistics = Robolectric.buildActivity(OrderLogisticsAct.class, track).setup().get();
        waitUntil(() -> text(logistics, R.id.textNumber).equals("SF1006"));
        assertEquals("示例速运", text(logistics, R.id.textLogisticsTitle));
        assertEquals("包裹内1个商品", text(logistics, R.id.textCount));
        assertEquals("速干比赛球衣", text(logistics, R.id.textTitle));
        // The first tracking entry shows the pickup message, prefixed with the courier's name in
        // brackets.
        assertEquals("【示例速运】快件已揽收", text(row(logistics, 0), R.id.text_content));
        logistics.findViewById(R.id.textCopy).performClick();
        assertEquals("运单号码已复制到粘贴板", ShadowToast.getTextOfLatestToast());

        // With no extras, the logistics screen toasts that its data is wrong and finishes.
        OrderLogisticsAct none = Robolectric.buildActivity(OrderLogisticsAct.class).setup().get();
        assertEquals("订单物流信息有误", ShadowToast.getTextOfLatestToast());
        waitUntil(none::isFinishing);
    }

    @Test
    public void tappingThePackageBeforeItsDetailsLoad() throws Exception {
        // Order 999999 is not one this user placed, so the load ends in an error toast. A tap on
        // the package image afterwards must not close the screen.
        user("13800110013");
        OrderLogisticsAct logistics = Robolectric.buildActivity(OrderLogisticsAct.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderLogisticsAct.class).putExtra("orderId", "999999")).setup().get();
        waitUntil(() -> "订单信息有误".equals(ShadowToast.getTextOfLatestToast()));
        logistics.findViewById(R.id.imgView).performClick();
        assertFalse(logistics.isFinishing());
    }

    @Test
    public void reviewingAReceivedOrderAndReadingTheReview() throws Exception {
        user("13800110006");
        // receivedOrder leaves the order received and so open for review.
        int id = receivedOrder("SF1007");
        OrderDetailsAct details = details(id);
        details.findViewById(R.id.btnAddComment).performClick();
        Intent write = next();
        OrderCommentAct comment = Robolectric.buildActivity(OrderCommentAct.class, write).setup().get();
        assertEquals("速干比赛球衣", text(comment, R.id.textTitle));
        // Submitting with nothing chosen shows the tip that every item needs a review type and
        // content.
        comment.findViewById(R.id.btnSubmit).performClick();
        assertEquals("列表每个商品的评价类型和评价内容都不能为空，请填完后再提交", text(ShadowDialog.getLatestDialog(), R.id.tv_tips));

        ViewGroup photos = comment.findViewById(R.id.snpl_photos);
        // Two picked photos plus the trailing add tile make three children in the grid.
        List<String> picked = pickPhotos(comment, 2);
        waitUntil(() -> photos.getChildCount() == 3);
        // the first photo, held down and dropped on the second, swaps places with it
        holdAndDrop(photos.getChildAt(0), photos.getChildAt(1));
        // After the swap, the layout's data holds the second picked path first.
        assertEquals(List.of(picked.get(1), picked.get(0)), ((BGASortableNinePhotoLayout) photos).getData());
        // good_layout picks the positive review type, which the review list later shows as 好评.
        comment.findViewById(R.id.good_layout).performClick();
        ((EditText) comment.findViewById(R.id.editRemark)).setText("手感很好");
        comment.findViewById(R.id.btnSubmit).performClick();
        assertEquals("提交后不可修改，请确认内容后提交", text(ShadowDialog.getLatestDialog(), R.id.textTips));
        tap(ShadowDialog.getLatestDialog(), R.id.textConfirm);
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));
        // On success the comment screen starts the success screen.
        Intent done = next();
        assertEquals(OrderCommentSuccssAct.class.getName(), done.getComponent().getClassName());

        OrderCommentSuccssAct success = Robolectric.buildActivity(OrderCommentSuccssAct.class, done).setup().get();
        // The success screen's review link opens the review list, built straight from the queued
        // intent.
        success.findViewById(R.id.textCommentDetails).performClick();
        OrderCommentListAct reviews = Robolectric.buildActivity(OrderCommentListAct.class, next()).setup().get();
        waitUntil(() -> rows(reviews).size() == 1);
        assertEquals("好评", text(row(reviews, 0), R.id.textCommentType));
        assertEquals("手感很好", text(row(reviews, 0), R.id.textCommentContent));
        assertEquals("速干比赛球衣", text(row(reviews, 0), R.id.textTitle));
        // Both uploaded photos appear in the published review's photo grid.
        assertEquals(2, ((ViewGroup) row(reviews, 0).findViewById(R.id.snpl_photos)).getChildCount());

        // The details screen, still open, refreshes to the completed status. Its read-review
        // button then opens the list with the order id as an int extra.
        waitUntil(() -> text(details, R.id.textOrderStatus).equals("已完成"));
        details.findViewById(R.id.btnComment).performClick();
        Intent read = next();
        assertEquals(OrderCommentListAct.class.getName(), read.getComponent().getClassName());
        assertEquals(id, read.getIntExtra("orderId", 0));
    }

    @Test
    public void reorderedReviewPhotosArePublishedAsTheGridShowsThem() throws Exception {
        user("13800110012");
        int id = receivedOrder("SF1012");
        details(id).findViewById(R.id.btnAddComment).performClick();
        OrderCommentAct comment = Robolectric.buildActivity(OrderCommentAct.class, next()).setup().get();
        BGASortableNinePhotoLayout photos = comment.findViewById(R.id.snpl_photos);
        // Three photos plus the add tile give four children.
        List<String> picked = pickPhotos(comment, 3);
        waitUntil(() -> photos.getChildCount() == 4);
        // the first photo dropped on the third swaps with it; then the photo now first is deleted
        holdAndDrop(photos.getChildAt(0), photos.getChildAt(2));
        ((ViewGroup) photos.getChildAt(0)).getChildAt(1).performClick();
        // Worked through: picked [p0, p1, p2]. Swapping the first and third gives [p2, p1, p0].
        // Clicking child 1 of the first tile removes it, leaving [p1, p0], which is the expected
        // list.
        assertEquals(List.of(picked.get(1), picked.get(0)), photos.getData());
        comment.findViewById(R.id.good_layout).performClick();
        ((EditText) comment.findViewById(R.id.editRemark)).setText("发货快");
        comment.findViewById(R.id.btnSubmit).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.textConfirm);
        waitUntil(() -> "评价成功".equals(ShadowToast.getTextOfLatestToast()));

        OrderCommentListAct reviews = Robolectric.buildActivity(OrderCommentListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderCommentListAct.class).putExtra("orderId", id)).setup().get();
        waitUntil(() -> rows(reviews).size() == 1);
        // Published photos come back as URLs. Only the last path segment is compared, so the test
        // expects each upload to keep its file name and the grid's order.
        List<String> published = new ArrayList<>();
        for (String url : ((BGASortableNinePhotoLayout) row(reviews, 0).findViewById(R.id.snpl_photos)).getData()) {
            published.add(url.substring(url.lastIndexOf('/') + 1));
        }
        // Expected names in the order the grid showed before submitting: the second picked file,
        // then the first.
        assertEquals(List.of(new File(picked.get(1)).getName(), new File(picked.get(0)).getName()), published);
    }

    @Test
    public void applyingForARefundFollowingAndRevokingIt() throws Exception {
        user("13800110007");
        int id = order(3, 301);
        SERVER.store().markPaid(id);
        OrderDetailsAct details = details(id);
        // A paid, unshipped order offers the refund button with its plain apply label.
        assertEquals("申请退款", text(details, R.id.btnRefundStatus));
        details.findViewById(R.id.btnRefundStatus).performClick();
        OrderRefundApplyAct apply = Robolectric.buildActivity(OrderRefundApplyAct.class, next()).setup().get();
        // The apply screen loads the refundable amount, 89.00 for this one-piece order, before the
        // form is used.
        waitUntil(() -> text(apply, R.id.text_refund_price).equals("¥89.00"));
        apply.findViewById(R.id.typeLayout).performClick();
        // For an order not yet shipped, the type cannot be changed from refund-only; tapping it
        // only toasts.
        assertEquals("待发货订单只能选择仅退款", ShadowToast.getTextOfLatestToast());
        // Validation runs in order: the reason is checked before the remark, so each empty submit
        // yields exactly one of the two toasts.
        apply.findViewById(R.id.textSubmitApply).performClick();
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        apply.findViewById(R.id.whyLayout).performClick();
        // The reason picker is a dialog with a wheel. Confirming without scrolling takes the first
        // reason, 不想要了.
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wheelView) != null);
        tap(ShadowDialog.getLatestDialog(), R.id.text_confirm);
        assertEquals("不想要了", text(apply, R.id.text_refund_why));
        apply.findViewById(R.id.textSubmitApply).performClick();
        assertEquals("请输入退款说明", ShadowToast.getTextOfLatestToast());
        ((EditText) apply.findViewById(R.id.editRemark)).setText("拍错了");
        apply.findViewById(R.id.textSubmitApply).performClick();
        waitUntil(() -> "申请提交成功".equals(ShadowToast.getTextOfLatestToast()));
        Intent applied = next();
        assertEquals(OrderRefundApplySuccssAct.class.getName(), applied.getComponent().getClassName());
        // The success intent carries the new refund's id under the orderId key.
        int refundId = applied.getIntExtra("orderId", 0);
        // The details screen, still open, picks up the pending refund and relabels its button as
        // refund in progress.
        waitUntil(() -> text(details, R.id.btnRefundStatus).equals("退款中"));

        OrderRefundApplySuccssAct success = Robolectric.buildActivity(OrderRefundApplySuccssAct.class, applied).setup().get();
        success.findViewById(R.id.btnQuery).performClick();
        Intent progress = next();
        assertEquals(refundId, progress.getIntExtra("orderId", 0));
        OrderRefundDetailsAct refund = Robolectric.buildActivity(OrderRefundDetailsAct.class, progress).setup().get();
        waitUntil(() -> text(refund, R.id.textRefundStatus).equals("待审核"));
        assertEquals("您已提交退款申请，等待商家处理", text(refund, R.id.textRefundStatusMsg));
        assertEquals("仅退款", text(refund, R.id.textRefundType));
        assertEquals("不想要了", text(refund, R.id.textRefundCause));
        assertEquals("¥89.00", text(refund, R.id.textRefundPrice));
        assertEquals("拍错了", text(refund, R.id.textRefundRemark));
        assertEquals(number(id), text(refund, R.id.textRefundCode));

        // After the revoke is confirmed, the status, message and apply-again button change, and
        // details goes back to offering a new application.
        refund.findViewById(R.id.btnCancelRefund).performClick();
        assertEquals("确定要撤销退款吗？", text(ShadowDialog.getLatestDialog(), R.id.textTips));
        tap(ShadowDialog.getLatestDialog(), R.id.textConfirm);
        waitUntil(() -> text(refund, R.id.textRefundStatus).equals("已撤销"));
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());
        assertEquals("您已撤销退款申请，可重新发起退款申请", text(refund, R.id.textRefundStatusMsg));
        assertTrue(refund.findViewById(R.id.btnApplyAgain).isShown());
        waitUntil(() -> text(details, R.id.btnRefundStatus).equals("申请退款"));
    }

    @Test
    public void revokingInTheRefundListAndApplyingAgain() throws Exception {
        user("13800110008");
        int id = order(3, 301);
        SERVER.store().markPaid(id);
        // Refund type 1 is refund-only, created through the API and left awaiting review.
        int refundId = refund(id, 1, "不要了");
        OrderListAct list = Robolectric.buildActivity(OrderListAct.class).setup().get();
        // Tab 5 lists after-sale applications instead of orders; its rows show the refund's
        // status.
        list.getOrderBinding().xTabLayout.getTabAt(5).select();
        waitUntil(() -> rows(list).size() == 1 && text(row(list, 0), R.id.textStatus).equals("待审核"));
        // Amounts in this list show without the currency sign and decimals.
        assertEquals("89", text(row(list, 0), R.id.textTotalPrice));
        row(list, 0).findViewById(R.id.btnRevoke).performClick();
        tap(ShadowDialog.getLatestDialog(), R.id.textConfirm);
        waitUntil(() -> text(row(list, 0), R.id.textStatus).equals("已撤销"));
        assertEquals("撤销成功", ShadowToast.getTextOfLatestToast());

        // Applying again passes the refund id as refundApplyId to the apply screen.
        row(list, 0).findViewById(R.id.btnApplyAgain).performClick();
        Intent again = next();
        assertEquals(refundId, again.getIntExtra("refundApplyId", 0));
        OrderRefundApplyAct apply = Robolectric.buildActivity(OrderRefundApplyAct.class, again).setup().get();
        waitUntil(() -> text(apply, R.id.text_refund_price).equals("¥89.00"));
        apply.findViewById(R.id.whyLayout).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wheelView) != null);
        tap(ShadowDialog.getLatestDialog(), R.id.text_confirm);
        ((EditText) apply.findViewById(R.id.editRemark)).setText("还是不要了");
        apply.findViewById(R.id.textSubmitApply).performClick();
        waitUntil(() -> "申请提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // The success intent after resubmitting carries the same refund id as before.
        assertEquals(refundId, next().getIntExtra("orderId", 0));
        waitUntil(() -> text(row(list, 0), R.id.textStatus).equals("待审核"));

        // Tapping a refund row opens its details by refund id, passed again under the orderId key.
        row(list, 0).performClick();
        Intent open = next();
        assertEquals(OrderRefundDetailsAct.class.getName(), open.getComponent().getClassName());
        assertEquals(refundId, open.getIntExtra("orderId", 0));
    }

    @Test
    public void sendingTheGoodsBack() throws Exception {
        user("13800110009");
        int id = order(3, 301);
        SERVER.store().markPaid(id);
        SERVER.store().ship(id, "示例速运", "SF1010");
        // Type 2 is return and refund, on a shipped order. Status 2, set in the store, means the
        // shop agreed.
        int refundId = refund(id, 2, "尺码不合适");
        SERVER.store().setRefundStatus(refundId, 2, null);
        OrderRefundDetailsAct refund = Robolectric.buildActivity(OrderRefundDetailsAct.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderRefundDetailsAct.class).putExtra("orderId", refundId)).setup().get();
        waitUntil(() -> text(refund, R.id.textRefundStatus).equals("商家已同意"));
        assertEquals("退货退款", text(refund, R.id.textRefundType));
        // The day count of the send-back deadline is matched as 06 or 07, followed by two-digit
        // hours and minutes.
        assertTrue(text(refund, R.id.textRefundStatusMsg).matches("商家已同意退货，请在0[67]天\\d\\d小时\\d\\d分内寄回商品"));
        // The return contact's name and phone are joined with a tab.
        assertEquals("售后部\t02000000000", text(refund, R.id.textRecordName));

        refund.findViewById(R.id.btnLogisticsCode).performClick();
        // The courier form is kept in its own variable because the company wheel and then the
        // confirm dialog each become the latest dialog in turn.
        Dialog courier = ShadowDialog.getLatestDialog();
        // Submit validates the company first, then the waybill, and only then asks for
        // confirmation.
        tap(courier, R.id.btnSubmit);
        assertEquals("请选择快递公司", ShadowToast.getTextOfLatestToast());
        tap(courier, R.id.textCompany);
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.wheelView) != null);
        tap(ShadowDialog.getLatestDialog(), R.id.text_confirm);
        assertEquals("示例速运", text(courier, R.id.textCompany));
        tap(courier, R.id.btnSubmit);
        assertEquals("请输入快递单号", ShadowToast.getTextOfLatestToast());
        ((EditText) courier.findViewById(R.id.editCode)).setText("SF2002");
        tap(courier, R.id.btnSubmit);
        assertEquals("确定提交快递信息吗？", text(ShadowDialog.getLatestDialog(), R.id.textTips));
        tap(ShadowDialog.getLatestDialog(), R.id.textConfirm);
        waitUntil(() -> text(refund, R.id.textRefundStatus).equals("买家已寄回"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // The waybill and company are joined with a full-width bar.
        assertEquals("SF2002｜示例速运", text(refund, R.id.textKuaidiInfo));
        assertEquals("退款商品已寄出，商家收到后会尽快给您操作退款", text(refund, R.id.textRefundStatusMsg));
    }

    @Test
    public void customerServiceOnARefusedRefund() throws Exception {
        user("13800110010");
        int id = order(3, 301);
        SERVER.store().markPaid(id);
        int refundId = refund(id, 1, "不要了");
        // Status 3 marks the application refused, with a refusal remark the details screen shows.
        SERVER.store().setRefundStatus(refundId, 3, "商品已备货");
        OrderListAct list = Robolectric.buildActivity(OrderListAct.class).setup().get();
        list.getOrderBinding().xTabLayout.getTabAt(5).select();
        waitUntil(() -> rows(list).size() == 1 && text(row(list, 0), R.id.textStatus).equals("商家已拒绝"));
        assertTrue(row(list, 0).findViewById(R.id.btnApplyAgain).isShown());
        // Each customer service entry checked here, in the refund list, the refund details and the
        // goods page, answers with the same unavailable toast.
        row(list, 0).findViewById(R.id.btnPlatform).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());

        row(list, 0).performClick();
        OrderRefundDetailsAct refund = Robolectric.buildActivity(OrderRefundDetailsAct.class, next()).setup().get();
        waitUntil(() -> text(refund, R.id.textRefundStatus).equals("商家已拒绝"));
        assertEquals("商品已备货", text(refund, R.id.textRefuseRemark));
        // The toast is reset so the next assertion sees a toast raised by this tap, not the
        // identical one from the list.
        ShadowToast.reset();
        refund.findViewById(R.id.btnContactPlatform).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());

        // Goods 3 is the goods ordered above; its page shows the service icon once loaded.
        GoodsDetailsAct goods = Robolectric.buildActivity(GoodsDetailsAct.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsAct.class).putExtra("goodsId", 3)).setup().get();
        waitUntil(() -> goods.findViewById(R.id.imgKefu).isShown());
        ShadowToast.reset();
        goods.findViewById(R.id.imgKefu).performClick();
        assertEquals("在线客服暂不可用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theShopPopupOpensMessagesAndOrders() {
        // Only logged in, with no address, since this test places no orders.
        logIn("13800110011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomShop.performClick();
        // The check icon is looked up again on each poll because it exists only once the shop
        // tab's content is shown.
        waitUntil(() -> main.findViewById(R.id.imgCheck) != null && main.findViewById(R.id.imgCheck).isShown());
        main.findViewById(R.id.imgCheck).performClick();
        // The latest popup comes from the application's shadow. Its content view is kept, and the
        // second choice is clicked on that same view after the icon is tapped again.
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewById(R.id.msgLayout).performClick();
        assertEquals(SixinListActivity.class.getName(), next().getComponent().getClassName());
        main.findViewById(R.id.imgCheck).performClick();
        menu.findViewById(R.id.orderLayout).performClick();
        assertEquals(OrderListAct.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void withoutALoginTheOrdersAskForOne() {
        // No logIn here, so the list's request is answered as not logged in and a dialog asks the
        // user to log in.
        Robolectric.buildActivity(OrderListAct.class).setup();
        // the loading dialog may be the latest one until the reply's dialog shows
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_tips) != null);
        assertEquals("请先登录", text(ShadowDialog.getLatestDialog(), R.id.tv_tips));
        assertEquals("前往登录", text(ShadowDialog.getLatestDialog(), R.id.tv_confirm));
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Logs in through the app and gives the account a shipping address through the server. */
    private void user(String phone) throws Exception {
        // logIn leaves the uid and token in Share, which post() then reads.
        logIn(phone);
        // Worked example: for 13800110002, substring(7) is 0002 and substring(9) is 02, giving
        // consignee 收货人0002 and street 示例路02号. is_default 1 makes it the default, and the id is
        // read from data.id.
        addressId = post("/address/add_address", new JSONObject().put("username", "收货人" + phone.substring(7))
                .put("mobile", phone).put("province_id", 1).put("city_id", 2).put("address", "示例路" + phone.substring(9) + "号")
                .put("is_default", 1)).getJSONObject("data").getInt("id");
    }

    /** Places an order of one piece of a goods spec, as the order screen sends it; returns its id. */
    private int order(int goods, int spec) throws Exception {
        // Specs and products are JSON arrays sent as strings nested inside the body, with every
        // number inside them as a string too.
        String specs = new JSONArray().put(new JSONObject().put("spec_id", String.valueOf(spec)).put("num", "1")).toString();
        String products = new JSONArray().put(new JSONObject().put("product_id", String.valueOf(goods)).put("remark", "")
                .put("spec_android", specs)).toString();
        // coupon_id 0 places the order with no coupon, and the address is referenced only by its
        // id.
        JSONObject r = post("/Order/add_order", new JSONObject().put("enter_type", 1).put("coupon_id", 0).put("remark", "")
                .put("address_json_android", new JSONObject().put("id", addressId).toString()).put("product_info_android", products));
        // The reply text is the assertion message, so a rejected order shows the server's answer.
        assertEquals(r.toString(), 200, r.getInt("code"));
        return r.getJSONObject("data").getInt("order_id");
    }

    /** Applies for after-sale on the order's only item, as the apply screen sends it; returns its id. */
    private int refund(int orderId, int type, String content) throws Exception {
        // Store row of the order's first item; get() throws if the order has no item.
        int item = SERVER.store().rows("order_items").stream()
                .filter(i -> i.get("order_id").getAsInt() == orderId).findFirst().get().get("id").getAsInt();
        // A part refund (is_part 1) of that one item with reason 1 and no images; every value is
        // sent as a string.
        JSONObject r = post("/Buyafter/add_apply", new JSONObject().put("apply_type", String.valueOf(type)).put("order_id", String.valueOf(orderId))
                .put("reason_id", "1").put("content", content).put("imgarr", "").put("is_part", "1").put("order_list_id", String.valueOf(item)));
        assertEquals(r.toString(), 200, r.getInt("code"));
        return r.getJSONObject("data").getInt("refund_id");
    }

    /**
     * Opens details for an order id given as a string extra and waits until its refresh layout is
     * shown before returning it.
     */
    private static OrderDetailsAct details(int orderId) {
        OrderDetailsAct a = Robolectric.buildActivity(OrderDetailsAct.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderDetailsAct.class).putExtra("orderId", String.valueOf(orderId))).setup().get();
        waitUntil(() -> a.findViewById(R.id.refreshLayout).isShown());
        return a;
    }

    /**
     * Fills the keyword box and fires the IME search action, the path the keyboard's search key
     * takes.
     */
    private static void search(OrderListAct list, String keyword) {
        EditText box = list.findViewById(R.id.editKeyword);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    /** A tap on a dialog's view, a moment after the last one (the dialogs drop taps within 500 ms of the clock). */
    private static void tap(Dialog d, int id) throws InterruptedException {
        // Sleeps real time past the window, then idles the main looper so queued work runs before
        // the click.
        Thread.sleep(510);
        shadowOf(Looper.getMainLooper()).idle();
        d.findViewById(id).performClick();
    }

    /** A finger held on one view past the long-press time, then moved onto another and lifted, on their window. */
    private static void holdAndDrop(View from, View to) {
        // Centre points of both views in window coordinates; dispatching at the root view uses
        // that same frame.
        int[] a = new int[2], b = new int[2];
        from.getLocationInWindow(a);
        to.getLocationInWindow(b);
        long t = SystemClock.uptimeMillis();
        View root = from.getRootView();
        // DOWN at the centre of from. The main looper is then idled for one simulated second so
        // the long-press callback fires.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0] + from.getWidth() / 2f, a[1] + from.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // MOVE then UP at the centre of to, sharing down time t so the layout treats them as one
        // gesture.
        for (int action : new int[] {MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), action, b[0] + to.getWidth() / 2f, b[1] + to.getHeight() / 2f, 0));
        }
    }

    /** A new order of spec 301, paid, shipped under that waybill and received: ready for its review. */
    private int receivedOrder(String waybill) throws Exception {
        int id = order(3, 301);
        SERVER.store().markPaid(id);
        SERVER.store().ship(id, "示例速运", waybill);
        // Receipt is confirmed through the API, so the screens open on an order awaiting review.
        post("/Myorder/sure_accept", new JSONObject().put("order_id", String.valueOf(id)));
        return id;
    }

    /** Taps the review's add tile and has the picker hand back that many new photo files; their paths. */
    private static List<String> pickPhotos(OrderCommentAct comment, int count) throws Exception {
        // Camera and storage permissions are granted before the add tile is tapped, so next()
        // finds the picker intent.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ViewGroup photos = comment.findViewById(R.id.snpl_photos);
        // The add tile is the grid's last child.
        photos.getChildAt(photos.getChildCount() - 1).performClick();
        Intent picker = next();
        List<String> picked = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // createTempFile gives each file a distinct path, so the returned list order
            // identifies each photo.
            File f = File.createTempFile("review", ".png");
            Files.write(f.toPath(), new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            picked.add(f.getPath());
        }
        // The picker's own intent builder carries the chosen paths, fed back as RESULT_OK under
        // the queued picker intent.
        shadowOf(comment).receiveResult(picker, Activity.RESULT_OK, new BGAPhotoPickerActivity.IntentBuilder(comment)
                .selectedPhotos(new ArrayList<>(picked)).build());
        return picked;
    }

    private static Intent next() {
        // Pops the oldest started-activity intent not yet taken. Each call consumes one, so
        // intents are taken in the order the screens were started.
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen was started", i);
        return i;
    }

    private static int stock(int spec) {
        // Scans each goods row's specs_list for the spec id and returns its stock; -1 means no
        // spec matched.
        for (JsonObject g : SERVER.store().rows("goods")) {
            for (JsonElement sp : g.getAsJsonArray("specs_list")) {
                if (sp.getAsJsonObject().get("id").getAsInt() == spec) return sp.getAsJsonObject().get("stock").getAsInt();
            }
        }
        return -1;
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The caller's JSONObject gains uid and token in place.
        body.put("uid", String.valueOf(Share.Companion.getUid(app))).put("token", Share.Companion.getToken(app));
        // The path goes after /app on the test server's base URL; each call builds a fresh
        // OkHttpClient.
        Request req = new Request.Builder().url(SERVER.baseUrl() + "/app" + path)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        // try-with-resources closes the response. The body is parsed as a JSON object, so a reply
        // that is not a JSON object throws.
        try (okhttp3.Response res = new OkHttpClient().newCall(req).execute()) {
            return new JSONObject(res.body().string());
        }
    }

    private static String number(int orderId) {
        // The order number kept in the store, which the screens display and copy.
        return SERVER.store().row("orders", orderId).get("order_number").getAsString();
    }

    /**
     * findViewHolderForAdapterPosition returns null for positions not laid out, and those are
     * skipped. The size can therefore be below the item count, and it is zero while no adapter is
     * set.
     */
    private static List<View> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        List<View> l = new ArrayList<>();
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null) l.add(h.itemView);
        }
        return l;
    }

    private static View row(Activity a, int i) {
        // Throws if fewer rows are laid out than i + 1, which is why callers first wait on the row
        // count.
        return rows(a).get(i);
    }

    private static String text(Object in, int id) {
        // Looks the id up in an Activity, a Dialog or any other View. The found view must be a
        // TextView, or the cast throws.
        View v = in instanceof Activity ? ((Activity) in).findViewById(id) : in instanceof Dialog ? ((Dialog) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}
