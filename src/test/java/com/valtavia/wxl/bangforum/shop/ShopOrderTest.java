/*
 * Drives checkout from start to end against the test server in SERVER. A cart line or a buy-now
 * pick travels in an Intent to OrderSubmitAct. The address and remark screens hand their choices
 * back as activity results. Placing the order starts OrderPayAct with an orderInfo JSON, which is
 * checked against the server's orders rows. No screen is launched by Android: each test reads the
 * started Intent with next(), builds that activity with Robolectric, and returns results by
 * calling receiveResult on the caller's shadow. The one test that adds a zones row removes it
 * again in a finally block.
 */
package com.valtavia.wxl.bangforum.shop;

import static com.valtavia.wxl.bangforum.shop.ShopBrowseTest.details;
import static com.valtavia.wxl.bangforum.shop.ShopBrowseTest.next;
import static com.valtavia.wxl.bangforum.shop.ShopBrowseTest.row;
import static com.valtavia.wxl.bangforum.shop.ShopBrowseTest.text;
import static com.valtavia.wxl.bangforum.shop.ShopBrowseTest.texts;
import static com.valtavia.wxl.bangforum.shop.ShopBrowseTest.type;
import static com.valtavia.wxl.bangforum.shop.ShopCartTest.chip;
import static com.valtavia.wxl.bangforum.shop.ShopCartTest.click;
import static com.valtavia.wxl.bangforum.shop.ShopCartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.wt.weiutils.pickerview.view.OptionsPickerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.databinding.ActAddressEditBinding;
import com.valtavia.wxl.bangforum.databinding.ActOrderPayBinding;
import com.valtavia.wxl.bangforum.databinding.ActOrderSubmitBinding;
import com.valtavia.wxl.bangforum.ui.shop.act.AddressEditAct;
import com.valtavia.wxl.bangforum.ui.shop.act.AddressListAct;
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsCartAct;
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsDetailsAct;
import com.valtavia.wxl.bangforum.ui.shop.act.RemarkEditAct;
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderPayAct;
import com.valtavia.wxl.bangforum.ui.shop.act.order.OrderSubmitAct;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Checking out: the order screen, addresses, the remark, placing the order and the pay screen. */
public class ShopOrderTest extends AppTestCase {

    @Test
    public void checkOutTheCartWithANewAddressAndARemarkThenPay() throws Exception {
        // Each test in this file logs in with its own mobile, so its cart and address rows on the
        // server are not shared with the other tests here.
        logIn("13800100021");
        GoodsDetailsAct d = details(2);
        d.getGoodsBing().textAddCard.performClick();
        // The first option of spec group 0 is chosen, and the single plus tap raises the count to
        // 2. The order screen later shows this as x2, and ￥318.00 works out to 159.00 per item.
        chip(d.getMBuyDialog().getSpecBinding(), 0, 0);
        tap(d.getMBuyDialog().getSpecBinding().imgJia);
        tap(d.getMBuyDialog().getSpecBinding().btnConfirm);
        waitUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));

        // the selected cart lines go to the order screen
        GoodsCartAct cart = Robolectric.buildActivity(GoodsCartAct.class).setup().get();
        // The cart loads its rows asynchronously, so the test waits for row 0 before selecting
        // everything and settling.
        waitUntil(() -> row(cart.getCartBinding().rvCart, 0) != null);
        tapOnScreen(cart.getCartBinding().allLayout);
        tapOnScreen(cart.getCartBinding().textSettlement);
        Intent toSubmit = next(cart);
        // The cart path sends orderType 2; the buy-now path at the second test sends 1.
        assertEquals(2, toSubmit.getIntExtra("orderType", 0));
        OrderSubmitAct submit = Robolectric.buildActivity(OrderSubmitAct.class, toSubmit).setup().get();
        ActOrderSubmitBinding s = submit.getSubmitBinding();
        // The summary text and the list row are filled separately, so the wait covers both before
        // either is read.
        waitUntil(() -> "共1件".equals(s.textCount.getText().toString()) && row(s.recyclerView, 0) != null);
        assertEquals(List.of("白色"), texts(s.recyclerView, R.id.textSpecTitle));
        assertEquals(List.of("x2"), texts(s.recyclerView, R.id.textCount));
        // The pay price is split across two views: the whole part with the currency sign, and the
        // ".00" fraction.
        assertEquals("￥318", s.textPayPrice.getText().toString());
        assertEquals(".00", s.textPayPrice2.getText().toString());
        assertEquals("￥0.00", s.textPostage.getText().toString());
        assertEquals("请选择收货地址", s.textAddress.getText().toString());
        // click() clears the last toast first, so this passes only if submitting without an
        // address raises this exact toast.
        click(s.textSubmit, "请选择地址");

        // add an address (with its input checks), edit it, add and delete another, pick one
        s.addressLayout.performClick();
        Intent toList = next(submit);
        // No address has been chosen yet, and the order screen passes 0 as the id extra.
        assertEquals(0, toList.getIntExtra("id", -1));
        AddressListAct list = Robolectric.buildActivity(AddressListAct.class, toList).setup().get();
        // The list starts empty for this user, so the empty layout shows once loading ends.
        waitUntil(() -> list.getAddressBinding().emptyLayout.baseEmptyLayout.getVisibility() == View.VISIBLE);
        AddressEditAct edit = newAddress(list);
        ActAddressEditBinding e = edit.getEditBinding();
        // The name is only blanks. Save becomes enabled once a region is picked, yet saving is
        // refused with the name toast, so blanks count as no name.
        type(e.editUserName, "  ");
        type(e.editMobile, "13800100021");
        type(e.editAddress, "示例路1号");
        assertFalse(e.textSave.isEnabled());
        pickFirstRegion(e.textDistrict);
        assertEquals("北京市 北京市 东城区", e.textDistrict.getText().toString());
        assertTrue(e.textSave.isEnabled());
        click(e.textSave, "请输入收货人姓名");
        // saveAddress types the real name over the blanks before saving.
        saveAddress(list, edit, "王五");
        RecyclerView rows = list.getAddressBinding().recyclerView;
        waitUntil(() -> List.of("王五").equals(texts(rows, R.id.textUserName)));
        // The list joins region and street with no space. The order screen at the later check puts
        // a space between them.
        assertEquals(List.of("北京市 北京市 东城区示例路1号"), texts(rows, R.id.textAddress));

        row(rows, 0).findViewById(R.id.imgEdit).performClick();
        Intent toEdit = next(list);
        // The edit screen is built from the Intent the list started, so it opens filled with the
        // saved name and region.
        AddressEditAct edit2 = Robolectric.buildActivity(AddressEditAct.class, toEdit).setup().get();
        assertEquals("王五", edit2.getEditBinding().editUserName.getText().toString());
        assertEquals("北京市 北京市 东城区", edit2.getEditBinding().textDistrict.getText().toString());
        // The edit Intent itself is passed as the request, so receiveResult matches the list's own
        // start call.
        saveAddress(list, edit2, "赵六", toEdit);
        waitUntil(() -> List.of("赵六").equals(texts(rows, R.id.textUserName)));

        AddressEditAct edit3 = newAddress(list);
        type(edit3.getEditBinding().editMobile, "13800100022");
        type(edit3.getEditBinding().editAddress, "临时地址");
        pickFirstRegion(edit3.getEditBinding().textDistrict);
        saveAddress(list, edit3, "孙七");
        // Rows can bind before their text is set, so the wait needs two rows and no null name.
        // Their order is not assumed; the new one's index is looked up.
        waitUntil(() -> texts(rows, R.id.textUserName).size() == 2 && !texts(rows, R.id.textUserName).contains(null));
        int other = texts(rows, R.id.textUserName).indexOf("孙七");
        // The toolbar's right text switches the list into edit mode, which shows each row's
        // editLayout with its delete button.
        list.findViewById(com.valtavia.library.R.id.toolbar_right_text).performClick();
        waitUntil(() -> row(rows, other) != null && row(rows, other).findViewById(R.id.editLayout).getVisibility() == View.VISIBLE);
        row(rows, other).findViewById(R.id.textDelete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该地址吗？", text(confirm.findViewById(R.id.tv_tips)));
        tap(confirm.findViewById(R.id.tv_confirm));
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> List.of("赵六").equals(texts(rows, R.id.textUserName)));

        // In a list opened from the order screen, tapping a row picks that address: the list
        // finishes with result code 9999, and that result is fed to the order screen.
        row(rows, 0).performClick();
        assertTrue(list.isFinishing());
        assertEquals(9999, shadowOf(list).getResultCode());
        shadowOf(submit).receiveResult(toList, 9999, shadowOf(list).getResultIntent());
        assertEquals("赵六", s.textUserName.getText().toString());
        assertEquals("北京市 北京市 东城区 示例路1号", s.textAddress.getText().toString());

        // the order remark, trimmed
        s.textRemark.performClick();
        Intent toRemark = next(submit);
        RemarkEditAct remark = Robolectric.buildActivity(RemarkEditAct.class, toRemark).setup().get();
        // The remark has surrounding spaces; the order screen shows it trimmed.
        type(remark.getMRemarkBinding().editRemark, "  请尽快发货 ");
        remark.getMRemarkBinding().textConfirm.performClick();
        // The remark screen answers with result code 7777, and its result Intent carries the text
        // back.
        assertEquals(7777, shadowOf(remark).getResultCode());
        shadowOf(submit).receiveResult(toRemark, 7777, shadowOf(remark).getResultIntent());
        assertEquals("请尽快发货", s.textRemark.getText().toString());

        // placing the order opens the pay screen; the cart line is used up
        s.textSubmit.performClick();
        waitUntil(() -> "下单成功".equals(ShadowToast.getTextOfLatestToast()));
        // The next Intent must target OrderPayAct with dataType 1, and its orderInfo string is
        // parsed as JSON.
        Intent toPay = next(submit);
        assertEquals(OrderPayAct.class.getName(), toPay.getComponent().getClassName());
        assertEquals(1, toPay.getIntExtra("dataType", 0));
        JSONObject info = new JSONObject(toPay.getStringExtra("orderInfo"));
        String number = info.getString("orderNumber");
        // The server row is found by order number. Its id must equal the orderId handed to the pay
        // screen, and it must store the chosen name and the trimmed remark.
        JsonObject order = SERVER.store().rows("orders").stream()
                .filter(o -> o.get("order_number").getAsString().equals(number)).findFirst().get();
        assertEquals(order.get("id").getAsString(), info.getString("orderId"));
        assertEquals("318.00", info.getString("orderPrice"));
        assertEquals("赵六", order.get("order_user").getAsString());
        assertEquals("请尽快发货", order.get("remark").getAsString());
        // The order screen closes after placing the order. A fresh cart then shows its empty
        // layout because the line was consumed.
        waitUntil(submit::isFinishing);
        GoodsCartAct after = Robolectric.buildActivity(GoodsCartAct.class).setup().get();
        waitUntil(() -> after.getCartBinding().emptyLayout.getVisibility() == View.VISIBLE);

        // no method, WeChat not installed, then the first gateway with no wallet: still unpaid
        OrderPayAct pay = Robolectric.buildActivity(OrderPayAct.class, toPay).setup().get();
        ActOrderPayBinding p = pay.getPayBinding();
        assertEquals("318.00", p.textPayPrice.getText().toString());
        // The hours must start with a digit from 1 to 9, so any positive whole number without a
        // leading zero passes.
        assertTrue(p.textEndMinutes.getText().toString().matches("下单后请在[1-9]\\d*小时内付款，超时未付款的订单将被关闭"));
        // The countdown text is written after the screen is set up, so the test waits for it.
        waitUntil(() -> p.textEndTime.getText().toString().startsWith("支付剩余时间：2"));
        click(p.btnPay, "请选择支付方式");
        p.wxLayout.performClick();
        p.btnPay.performClick();
        // WeChat is absent in the test environment, so paying with it shows a dialog instead of a
        // payment.
        Dialog wx = ShadowDialog.getLatestDialog();
        assertEquals("请先下载微信APP，才能使用微信支付", text(wx.findViewById(R.id.tv_tips)));
        wx.dismiss();
        p.alipayLayout.performClick();
        // The other gateway fails with a toast. The screen stays open and the server row's status
        // is still 1.
        click(p.btnPay, "支付失败");
        assertFalse(pay.isFinishing());
        assertEquals(1, order.get("status").getAsInt());

        // going back asks first; "继续付款" stays, "放弃" leaves
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The first back press shows a dialog. tap() waits out the dialog's half-second guard
        // between the two taps.
        Dialog back = ShadowDialog.getLatestDialog();
        assertEquals("是否放弃本次付款", text(back.findViewById(R.id.textTips)));
        tap(back.findViewById(R.id.textConfirm));
        assertFalse(pay.isFinishing());
        pay.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.textCancel));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void buyNowAndTheOrderScreensRules() throws Exception {
        logIn("13800100023");
        // buy now goes straight to the order screen with the chosen spec
        GoodsDetailsAct d = details(3);
        // Buy now opens the same dialog. Confirming with no chip tap still sends spec 301 with num
        // 1, as the orderSpec extra shows.
        d.getGoodsBing().textBuy.performClick();
        tap(d.getMBuyDialog().getSpecBinding().btnConfirm);
        Intent toSubmit = next(d);
        assertEquals(1, toSubmit.getIntExtra("orderType", 0));
        assertEquals(3, toSubmit.getIntExtra("goodsId", 0));
        assertEquals("[{\"spec_id\":\"301\",\"num\":1}]", toSubmit.getStringExtra("orderSpec"));
        OrderSubmitAct submit = Robolectric.buildActivity(OrderSubmitAct.class, toSubmit).setup().get();
        ActOrderSubmitBinding s = submit.getSubmitBinding();
        // The order screen loads its price from the server, so the test waits for the price text.
        waitUntil(() -> "￥97".equals(s.textPayPrice.getText().toString()));
        assertEquals("￥8.00", s.textPostage.getText().toString());

        // the order screen closes when the server refuses the lines (more than the stock)
        Intent tooMany = new Intent().putExtra("orderType", 1).putExtra("goodsId", 2).putExtra("orderSpec", "[{\"spec_id\":\"202\",\"num\":2}]");
        OrderSubmitAct refused = Robolectric.buildActivity(OrderSubmitAct.class, tooMany).setup().get();
        waitUntil(refused::isFinishing);
        assertEquals("库存不足！", ShadowToast.getTextOfLatestToast());

        // the pay screen: no order, and a time already up
        Robolectric.buildActivity(OrderPayAct.class).setup();
        assertEquals("订单信息有误", ShadowToast.getTextOfLatestToast());
        // Every field the pay screen reads is present. Only endTime 0 makes the deadline already
        // past, and the screen closes without any tap.
        String late = new JSONObject().put("orderNumber", "0").put("orderId", "0").put("orderPrice", "1").put("endTime", 0).toString();
        OrderPayAct pay = Robolectric.buildActivity(OrderPayAct.class, new Intent().putExtra("orderInfo", late)).setup().get();
        waitUntil(pay::isFinishing);
    }

    @Test
    public void aProvinceWithoutCitiesCanBePicked() {
        logIn("13800100024");
        // A province with an empty two_list is put at index 0, so the picker's first province has
        // no cities to choose.
        JsonObject province = json("id", 990000, "title", "无城市省");
        province.add("two_list", new JsonArray());
        SERVER.store().rows("zones").add(0, province);
        try {
            AddressEditAct edit = Robolectric.buildActivity(AddressEditAct.class).setup().get();
            pickFirstRegion(edit.getEditBinding().textDistrict);
            // With no city or district, the field shows only the province title.
            assertEquals("无城市省", edit.getEditBinding().textDistrict.getText().toString());
        } finally {
            // Removing the same object restores the zones list that the other tests see.
            SERVER.store().rows("zones").remove(province);
        }
    }

    @Test
    public void theDefaultAddressPickedInTheListIsStillTheDefaultWhenTheListIsOpenedAgain() {
        logIn("13800100025");
        AddressListAct list = Robolectric.buildActivity(AddressListAct.class).setup().get();
        waitUntil(() -> list.getAddressBinding().emptyLayout.baseEmptyLayout.getVisibility() == View.VISIBLE);
        // Two addresses are saved in order; the list shows them in that order before the default
        // is changed.
        for (String name : List.of("赵六", "孙七")) {
            AddressEditAct edit = newAddress(list);
            type(edit.getEditBinding().editMobile, "13800100025");
            type(edit.getEditBinding().editAddress, name + "的家");
            pickFirstRegion(edit.getEditBinding().textDistrict);
            saveAddress(list, edit, name);
        }
        RecyclerView rows = list.getAddressBinding().recyclerView;
        waitUntil(() -> List.of("赵六", "孙七").equals(texts(rows, R.id.textUserName)));
        // Edit mode is needed because the default selector sits in each row's editLayout.
        list.findViewById(com.valtavia.library.R.id.toolbar_right_text).performClick();
        waitUntil(() -> row(rows, 1) != null && row(rows, 1).findViewById(R.id.editLayout).getVisibility() == View.VISIBLE);
        // The second row is scrolled into view before the on-screen tap.
        rows.scrollToPosition(1);
        tapOnScreen(row(rows, 1).findViewById(R.id.imgDefaultSelect));
        // Making the second address the default moves the label: it shows on that row and is gone
        // from the first.
        waitUntil(() -> row(rows, 1).findViewById(R.id.textDefaultLabel).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.textDefaultLabel).getVisibility());

        AddressListAct again = Robolectric.buildActivity(AddressListAct.class).setup().get();
        RecyclerView shown = again.getAddressBinding().recyclerView;
        waitUntil(() -> texts(shown, R.id.textUserName).size() == 2);
        // A freshly built list reads from the server and puts the default address first, still
        // labelled.
        assertEquals(List.of("孙七", "赵六"), texts(shown, R.id.textUserName));
        assertEquals(View.VISIBLE, row(shown, 0).findViewById(R.id.textDefaultLabel).getVisibility());
    }

    // ---- helpers -------------------------------------------------------------------------------

    private static AddressEditAct newAddress(AddressListAct list) {
        // Tapping add starts AddressEditAct, which is built from the Intent the list started.
        list.getAddressBinding().textAdd.performClick();
        return Robolectric.buildActivity(AddressEditAct.class, next(list)).setup().get();
    }

    private static void saveAddress(AddressListAct list, AddressEditAct edit, String name) {
        // A new address has no Intent of its own to reuse. A fresh Intent naming the same
        // component is enough for receiveResult to match the list's start call, because matching
        // ignores extras.
        saveAddress(list, edit, name, new Intent(list, AddressEditAct.class));
    }

    /** Enters the name, saves, and hands the edit screen's result back to the list. */
    private static void saveAddress(AddressListAct list, AddressEditAct edit, String name, Intent started) {
        type(edit.getEditBinding().editUserName, name);
        edit.getEditBinding().textSave.performClick();
        // Saving shows a toast and finishes the edit screen; the test waits for both.
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()) && edit.isFinishing());
        assertEquals(9999, shadowOf(edit).getResultCode());
        // The toast is cleared so a later wait for the same "saved" text cannot pass on this one.
        ShadowToast.reset();
        // Null data is passed. The list's later waits show that it reloads on the result code
        // alone.
        shadowOf(list).receiveResult(started, 9999, null);
    }

    /** Opens the region picker and confirms its first province, city and district. */
    private static void pickFirstRegion(View district) {
        // The previous latest dialog is remembered so the wait can tell when a new picker has
        // opened.
        Dialog before = ShadowDialog.getLatestDialog();
        district.performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof OptionsPickerView);
        // The picker's view tree is walked by position: the body's first child is the title bar,
        // and its third child is the confirm button. The button's text is checked before it is
        // clicked.
        ViewGroup body = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        TextView ok = (TextView) ((ViewGroup) body.getChildAt(0)).getChildAt(2);
        assertEquals("确定", ok.getText().toString());
        // Confirming with nothing scrolled takes the picker's first entries.
        ok.performClick();
    }
}
