package com.valtavia.wxl.bangforum.shop;

import static com.valtavia.wxl.bangforum.shop.ShopBrowseTest.details;
import static com.valtavia.wxl.bangforum.shop.ShopBrowseTest.next;
import static com.valtavia.wxl.bangforum.shop.ShopBrowseTest.row;
import static com.valtavia.wxl.bangforum.shop.ShopBrowseTest.text;
import static com.valtavia.wxl.bangforum.shop.ShopBrowseTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.databinding.ActGoodsCartBinding;
import com.valtavia.wxl.bangforum.databinding.DialogGoodsBuyBinding;
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsCartAct;
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsDetailsAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The buy dialog in cart mode and the cart: quantities, selection, deleting, expired items. */
public class ShopCartTest extends AppTestCase {

    @Test
    public void addASpecToTheCartThenChangeSelectAndDeleteTheLine() {
        logIn("13800100011");
        GoodsDetailsAct d = details(1);
        d.getGoodsBing().textAddCard.performClick();
        DialogGoodsBuyBinding v = d.getMBuyDialog().getSpecBinding();
        assertEquals("进攻型碳纤维球拍", v.textTitle.getText().toString());
        assertEquals("（含运费￥10.00）", v.textPostage.getText().toString());
        // the checks: no combination yet, the minimum, a sold-out spec, the stock
        click(v.btnConfirm, "请选择规格");
        click(v.imgJian, "最少购买一个");
        chip(v, 0, 1);
        chip(v, 1, 0);
        assertEquals("0", v.editCount.getText().toString());
        click(v.btnConfirm, "请添加商品购买数量");
        chip(v, 0, 0);
        chip(v, 1, 1);
        for (int i = 0; i < 5; i++) tap(v.imgJia);
        assertEquals("5", v.editCount.getText().toString());
        click(v.imgJia, "库存不足！");
        tap(v.imgJian);
        tap(v.imgJian);
        assertEquals("￥309.00", v.textPrice.getText().toString());
        assertEquals("￥927.00", v.textTotalPrice.getText().toString());
        assertEquals("共3件", v.textCount.getText().toString());
        tap(v.btnConfirm);
        waitUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> "1".equals(d.getGoodsBing().imgCart.getBadgeViewHelper().getBadgeText()));

        // the cart shows the line with its spec
        d.getGoodsBing().imgCart.performClick();
        GoodsCartAct cart = Robolectric.buildActivity(GoodsCartAct.class, next(d)).setup().get();
        ActGoodsCartBinding c = cart.getCartBinding();
        RecyclerView rv = c.rvCart;
        // the cart and its lost-goods list load in two requests
        waitUntil(() -> row(rv, 0) != null && c.loseCountLayout.getVisibility() == View.GONE);
        assertEquals(List.of("进攻型碳纤维球拍"), texts(rv, R.id.textTitle));
        assertEquals(List.of("红色 4U"), texts(rv, R.id.textSpecTitle));
        assertEquals(List.of("￥309.00"), texts(rv, R.id.textPrice));
        assertEquals(List.of("3"), texts(rv, R.id.textCount));
        assertEquals(View.GONE, c.loseCountLayout.getVisibility());
        assertEquals("0.00", c.textTotalPrice.getText().toString());

        // plus up to the stock, then minus; the server keeps the new total
        row(rv, 0).findViewById(R.id.imgJia).performClick();
        waitUntil(() -> List.of("4").equals(texts(rv, R.id.textCount)));
        row(rv, 0).findViewById(R.id.imgJia).performClick();
        waitUntil(() -> List.of("5").equals(texts(rv, R.id.textCount)));
        click(row(rv, 0).findViewById(R.id.imgJia), "库存不足！");
        row(rv, 0).findViewById(R.id.imgJian).performClick();
        waitUntil(() -> List.of("4").equals(texts(rv, R.id.textCount)));

        // selection and the total; select all
        row(rv, 0).findViewById(R.id.imgSelect).performClick();
        assertEquals("1236.00", c.textTotalPrice.getText().toString());
        idle();
        row(rv, 0).findViewById(R.id.imgSelect).performClick();
        assertEquals("0.00", c.textTotalPrice.getText().toString());
        tapOnScreen(c.textSettlement);
        assertEquals("请先选择结算商品！", ShadowToast.getTextOfLatestToast());
        tapOnScreen(c.allLayout);
        assertEquals("1236.00", c.textTotalPrice.getText().toString());

        // a reopened cart reads the line back from the server
        GoodsCartAct reopened = Robolectric.buildActivity(GoodsCartAct.class).setup().get();
        waitUntil(() -> List.of("4").equals(texts(reopened.getCartBinding().rvCart, R.id.textCount)));

        // delete mode, nothing selected, then the selected line
        View right = cart.findViewById(com.valtavia.library.R.id.toolbar_right_text);
        assertEquals("编辑", text(right));
        tapOnScreen(right);
        assertEquals("完成", text(right));
        assertEquals("删除", c.textSettlement.getText().toString());
        tapOnScreen(c.allLayout);
        tapOnScreen(c.textSettlement);
        assertEquals("请先选择需要删除的商品！", ShadowToast.getTextOfLatestToast());
        tapOnScreen(c.allLayout);
        tapOnScreen(c.textSettlement);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除商品吗？", text(confirm.findViewById(R.id.tv_tips)));
        tap(confirm.findViewById(R.id.tv_confirm));
        waitUntil(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> c.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, rv.getAdapter().getItemCount());

        // the empty cart's "go shopping" asks the home screen for the shop tab
        c.textGoShop2.performClick();
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(i -> "goShopReceiver".equals(i.getAction())));
    }

    @Test
    public void clearTheExpiredItems() {
        // the seeded customer has a line whose product has since been taken off the shelf
        logIn("13800100050");
        GoodsCartAct cart = Robolectric.buildActivity(GoodsCartAct.class).setup().get();
        ActGoodsCartBinding c = cart.getCartBinding();
        waitUntil(() -> row(c.rvCartLose, 0) != null);
        assertEquals("失效商品\t1\t件", c.textLoseCount.getText().toString());
        assertEquals(List.of("防滑训练球鞋（已下架）"), texts(c.rvCartLose, R.id.textTitle));
        waitUntil(() -> c.cartEmptyLayout.getVisibility() == View.VISIBLE);
        c.textClean.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要清空所有失效商品吗？", text(confirm.findViewById(R.id.tv_tips)));
        tap(confirm.findViewById(R.id.tv_confirm));
        waitUntil(() -> "清空失效商品成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> c.emptyLayout.getVisibility() == View.VISIBLE);
        assertEquals(0, c.rvCartLose.getAdapter().getItemCount());
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Taps the option of a spec group in the buy dialog. */
    static void chip(DialogGoodsBuyBinding v, int group, int option) {
        idle();
        ViewGroup box = row(v.recyclerView, group).findViewById(R.id.flexBoxSpec);
        box.getChildAt(option).findViewById(R.id.specLayout).performClick();
        idle();
    }

    /** Taps a view that only answers with a toast, and checks the toast. */
    static void click(View view, String toast) {
        ShadowToast.reset();
        tap(view);
        waitUntil(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps after a pause: the dialogs ignore a second tap within half a second (of the real clock). */
    static void tap(View view) {
        try {
            Thread.sleep(510);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        idle();
        view.performClick();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
