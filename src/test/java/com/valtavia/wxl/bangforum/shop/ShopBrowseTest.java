/*
 * Robolectric tests that drive the shop tab, the goods list, search, details, reviews and the cart
 * screens against the seeded rows in SERVER.store(), waiting on view state rather than on calls.
 * Most tests log in first with a distinct phone number; the login-prompt test never does. Tests
 * that add or edit store rows undo the change in a finally block so the seeded data the other
 * tests expect stays intact. The static helpers at the end find the shop fragment, open a details
 * screen, pop started intents and read text out of RecyclerView rows and tag boxes, and some of
 * them are package-visible for use by other tests.
 */
package com.valtavia.wxl.bangforum.shop;

import static com.valtavia.wxl.bangforum.shop.ShopCartTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.valtavia.wxl.bangforum.AppTestCase;
import com.valtavia.wxl.bangforum.MainActivity;
import com.valtavia.wxl.bangforum.R;
import com.valtavia.wxl.bangforum.databinding.FragmentShopBinding;
import com.valtavia.wxl.bangforum.ui.shop.ShopFragment;
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsCommentAct;
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsDetailsAct;
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsListAct;
import com.valtavia.wxl.bangforum.ui.shop.act.GoodsSearchAct;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The shop tab: home, brand/category filters, search, banner links, details, reviews, favourites. */
public class ShopBrowseTest extends AppTestCase {

    /**
     * Walks the home screen from its defaults (first brand, first category) through category
     * toggling, a brand switch, a goods row and every banner page.
     */
    @Test
    public void shopHomeFiltersByBrandAndCategory() {
        logIn("13800100001");
        ShopFragment shop = openShop();
        FragmentShopBinding b = shop.getShopBinding();
        // banner, brands, the first brand's first category and its goods
        assertEquals(View.VISIBLE, b.xBanner.getVisibility());
        assertEquals(2, ((ViewGroup) b.xBanner.getChildAt(1)).getChildCount()); // its dots, one a page
        assertEquals(List.of("球拍", "服饰"), texts(b.rvBrand, R.id.textTitle));
        assertEquals("进攻型", b.textBrandTitle.getText().toString());
        waitForRows(b.recyclerView, List.of("进攻型碳纤维球拍"));
        assertEquals("￥299.00", text(row(b.recyclerView, 0), R.id.textPrice));

        // another category of the brand, then the same again clears it (the whole brand)
        RecyclerView children = (RecyclerView) row(b.rvBrand, 0).findViewById(R.id.recyclerView);
        // The children list lives inside brand row 0, so position 1 is that brand's second
        // category.
        row(children, 1).performClick();
        waitForRows(b.recyclerView, List.of("控制型入门球拍"));
        assertEquals("控制型", b.textBrandTitle.getText().toString());
        row(children, 1).performClick();
        waitForRows(b.recyclerView, List.of("进攻型碳纤维球拍", "控制型入门球拍"));
        assertEquals("球拍", b.textBrandTitle.getText().toString());
        row(b.rvBrand, 1).performClick();
        waitForRows(b.recyclerView, List.of("速干比赛球衣"));
        assertEquals("球衣", b.textBrandTitle.getText().toString());

        // a goods row opens its details
        row(b.recyclerView, 0).performClick();
        // next also consumes the intent, so the banner loop below sees only the intents its own
        // clicks start.
        Intent details = next(shop.requireActivity());
        assertEquals(GoodsDetailsAct.class.getName(), details.getComponent().getClassName());
        assertEquals(3, details.getIntExtra("goodsId", -1));

        // the banner links by type
        ViewGroup pager = (ViewGroup) b.xBanner.getChildAt(0);
        // A set is used because it ignores the pager's child order and collapses repeated pages
        // into one entry.
        Set<String> links = new HashSet<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            pager.getChildAt(i).performClick();
            Intent link = next(shop.requireActivity());
            // Missing extras show as the defaults: a goods id of -1 and a title of null, which
            // concatenation turns into the text "null", for example ".ui.shop.act.GoodsDetailsAct
            // 1 null".
            links.add(link.getComponent().getShortClassName() + " " + link.getIntExtra("goodsId", -1) + " " + link.getStringExtra("title"));
        }
        assertEquals(Set.of(".ui.shop.act.GoodsDetailsAct 1 null", ".ui.main.act.ThreeWebViewActivity -1 关于商城"), links);
    }

    /**
     * Adds a brand whose children array is empty, with one goods row whose typeid 3 points at that
     * brand's id.
     */
    @Test
    public void aBrandWithoutCategoriesShowsOnlyItsGoods() {
        JsonObject brand = json("id", 3, "title", "配件");
        brand.add("children", new JsonArray());
        JsonObject goods = json("id", 90, "typeid", 3, "status", 1, "title", "羽毛球手胶", "imgurl", "", "new_price", "9.00", "old_price", "12.00");
        SERVER.store().rows("shop_nav").add(brand);
        SERVER.store().rows("goods").add(goods);
        try {
            logIn("13800100004");
            FragmentShopBinding b = openShop().getShopBinding();
            RecyclerView children = (RecyclerView) row(b.rvBrand, 0).findViewById(R.id.recyclerView);
            // A category of brand 0 is selected first, so the check below shows the new brand
            // replacing that selection rather than only loading on a fresh screen.
            row(children, 1).performClick();
            waitForRows(b.recyclerView, List.of("控制型入门球拍"));
            // The added brand is appended after the two seeded ones, so it sits at position 2.
            row(b.rvBrand, 2).performClick();
            waitForRows(b.recyclerView, List.of("羽毛球手胶"));
            assertEquals("配件", b.textBrandTitle.getText().toString());
        } finally {
            // Removing the same objects restores the seeded rows for the other tests.
            SERVER.store().rows("shop_nav").remove(brand);
            SERVER.store().rows("goods").remove(goods);
        }
    }

    @Test
    public void anOffShelfProductWithAnHtmlDescriptionCannotBeBought() {
        // The test edits the stored row in place; status 2 takes goods 2 off the shelf and the
        // finally block puts it back to 1.
        JsonObject goods = SERVER.store().row("goods", 2);
        goods.addProperty("status", 2);
        try {
            logIn("13800100005");
            GoodsDetailsAct off = details(2);
            assertEquals(View.VISIBLE, off.getGoodsBing().webView.getVisibility());
            assertEquals(View.VISIBLE, off.getGoodsBing().textDelist.getVisibility());
            assertFalse(off.getGoodsBing().textBuy.isEnabled());
            assertFalse(off.getGoodsBing().textAddCard.isEnabled());
        } finally {
            goods.addProperty("status", 1);
        }
    }

    @Test
    public void searchFromTheShopAndFromTheSearchScreen() {
        logIn("13800100002");
        ShopFragment shop = openShop();
        FragmentShopBinding b = shop.getShopBinding();
        // an empty search only asks for a keyword
        while (shadowOf(shop.requireActivity()).getNextStartedActivity() != null) {
            // what the start left queued
        }
        b.editKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您要查找的内容", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(shop.requireActivity()).getNextStartedActivity());
        b.editKeyword.setText("球拍");
        b.editKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent search = next(shop.requireActivity());
        assertEquals("球拍", search.getStringExtra("keywords"));
        // A successful search empties the shop's keyword box.
        assertEquals("", b.editKeyword.getText().toString());

        GoodsListAct list = Robolectric.buildActivity(GoodsListAct.class, search).setup().get();
        RecyclerView rv = list.getGoodsBinding().recyclerView;
        waitForRows(rv, List.of("进攻型碳纤维球拍", "控制型入门球拍"));
        list.getGoodsBinding().editKeyword.setText("羽毛球拍套装");
        list.getGoodsBinding().editKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The list screen's own search replaces the keyword; a term with no matches swaps the list
        // for the empty layout.
        waitUntil(() -> list.getGoodsBinding().emptyLayout.baseEmptyLayout.getVisibility() == View.VISIBLE);
        assertEquals("暂无搜索结果", list.getGoodsBinding().emptyLayout.baseEmptyText.getText().toString());
        list.getGoodsBinding().editKeyword.setText("");
        // Clearing the keyword brings the list back without a search filter; four rows are
        // expected from the seeded goods.
        waitUntil(() -> rv.getVisibility() == View.VISIBLE && rv.getAdapter().getItemCount() == 4);

        // S3b: the search box's magnifier opens the search screen with my history and the hot words
        tapOnScreen(b.searchLayout.getChildAt(0));
        Intent searchScreen = next(shop.requireActivity());
        assertEquals(GoodsSearchAct.class.getName(), searchScreen.getComponent().getClassName());
        GoodsSearchAct act = Robolectric.buildActivity(GoodsSearchAct.class, searchScreen).setup().get();
        waitUntil(() -> act.getSearchBinding().flexboxHot.getChildCount() > 0);
        // History is newest first: the list-screen search for 羽毛球拍套装 came after the shop search
        // for 球拍.
        assertEquals(List.of("羽毛球拍套装", "球拍"), tags(act.getSearchBinding().flexboxRecord));
        List<String> hot = tags(act.getSearchBinding().flexboxHot);
        // Only the first two hot words are checked; any further ones are not compared.
        assertEquals(List.of("球拍", "球鞋"), hot.subList(0, 2));
        // The hot-word position is looked up by text because the box holds one tag view per word
        // in display order.
        act.getSearchBinding().flexboxHot.getChildAt(hot.indexOf("球鞋")).findViewById(R.id.textTitle).performClick();
        assertEquals("球鞋", next(act).getStringExtra("keywords"));
        act.getSearchBinding().editKeyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您要查找的内容", ShadowToast.getTextOfLatestToast());
        act.getSearchBinding().textClear.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要清除所有搜索记录吗？", text(confirm.findViewById(R.id.tv_tips)));
        tap(confirm.findViewById(R.id.tv_confirm));
        waitUntil(() -> "清除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, act.getSearchBinding().flexboxRecord.getChildCount());
        // A new instance, built with no intent, still shows an empty history, so clearing was not
        // just a change to the first screen's views.
        GoodsSearchAct reopened = Robolectric.buildActivity(GoodsSearchAct.class).setup().get();
        waitUntil(() -> reopened.getSearchBinding().flexboxHot.getChildCount() > 0);
        assertEquals(0, reopened.getSearchBinding().flexboxRecord.getChildCount());
    }

    @Test
    public void goodsDetailsReviewsAndFavourite() {
        logIn("13800100003");
        // a product with content images and no reviews
        GoodsDetailsAct one = details(1);
        assertEquals("进攻型碳纤维球拍", one.getGoodsBing().textTitle.getText().toString());
        assertEquals("299.00", one.getGoodsBing().textPrice.getText().toString());
        assertEquals("￥399.00", one.getGoodsBing().textOldPrice.getText().toString());
        assertEquals("广州", one.getGoodsBing().textFahuoAddress.getText().toString());
        assertEquals("快递：￥10.00", one.getGoodsBing().textPostage.getText().toString());
        assertEquals(1, one.getGoodsBing().imgLayout.getChildCount());
        assertEquals(View.GONE, one.getGoodsBing().commentLayout.getVisibility());
        assertTrue(one.getGoodsBing().textBuy.isEnabled());

        // favourite, then unfavourite; the state is kept on the server
        one.getGoodsBing().imgCollect.performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // getCreatedFromResId tells which drawable resource the image was given, which is how the
        // favourite state is read.
        assertEquals(R.drawable.pic_goods_collect_select, shadowOf(one.getGoodsBing().imgCollect.getDrawable()).getCreatedFromResId());
        // A second screen for the same goods loads the favourite state afresh instead of sharing
        // it with the first instance.
        GoodsDetailsAct again = details(1);
        assertEquals(R.drawable.pic_goods_collect_select, shadowOf(again.getGoodsBing().imgCollect.getDrawable()).getCreatedFromResId());
        again.getGoodsBing().imgCollect.performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.pic_goods_collect_normal, shadowOf(again.getGoodsBing().imgCollect.getDrawable()).getCreatedFromResId());

        // a product with an HTML description and reviews
        GoodsDetailsAct two = details(2);
        assertEquals(View.VISIBLE, two.getGoodsBing().webView.getVisibility());
        assertEquals("商品评价（2）", two.getGoodsBing().textCommentCount.getText().toString());
        assertEquals(2, two.getGoodsBing().recyclerView.getAdapter().getItemCount());

        // all reviews, newest first, with their type
        two.getGoodsBing().textCommentAll.performClick();
        Intent all = next(two);
        assertEquals(2, all.getIntExtra("goodsId", -1));
        GoodsCommentAct comments = Robolectric.buildActivity(GoodsCommentAct.class, all).setup().get();
        RecyclerView rv = comments.getCommentBing().recyclerView;
        // Waiting for row 1 to be bound ensures both reviews are laid out before texts reads them.
        waitUntil(() -> row(rv, 1) != null);
        assertEquals(List.of("拍框很轻，适合刚入门的球友。", "出厂拉线偏松。"), texts(rv, R.id.text_content));
        assertEquals(List.of("中评", "差评"), texts(rv, R.id.textCommentStatus));
        assertEquals(List.of("论坛小助手", "球友小李"), texts(rv, R.id.text_username));

        // a product off the shelf cannot be bought
        GoodsDetailsAct off = details(4);
        assertEquals(View.VISIBLE, off.getGoodsBing().textDelist.getVisibility());
        assertFalse(off.getGoodsBing().textBuy.isEnabled());
        assertFalse(off.getGoodsBing().textAddCard.isEnabled());

        // no id: the details and the reviews screens refuse
        Robolectric.buildActivity(GoodsDetailsAct.class).setup();
        assertEquals("商品id有误", ShadowToast.getTextOfLatestToast());
        GoodsCommentAct none = Robolectric.buildActivity(GoodsCommentAct.class).setup().get();
        assertEquals("商品id有误", ShadowToast.getTextOfLatestToast());
        waitUntil(none::isFinishing);
    }

    @Test
    public void aShopScreenWithoutLoginOffersTheLogin() {
        // No logIn here, so opening the cart leads to the login prompt dialog.
        Activity cart = Robolectric.buildActivity(com.valtavia.wxl.bangforum.ui.shop.act.GoodsCartAct.class).setup().get();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("请先登录", text(d.findViewById(R.id.tv_tips)));
        assertEquals("前往登录", text(d.findViewById(R.id.tv_confirm)));
        tap(d.findViewById(R.id.tv_confirm));
        assertEquals("com.valtavia.wxl.bangforum.ui.login.PhoneOneActivity", next(cart).getComponent().getClassName());
    }

    // ---- helpers -------------------------------------------------------------------------------

    static ShopFragment openShop() {
        // Builds MainActivity and taps its shop tab; the fragment is then found through the
        // fragment manager.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.binding.bottomShop.performClick();
        // The wait covers the fragment appearing with a view and its goods adapter holding at
        // least one item, so callers start from loaded goods.
        waitUntil(() -> shopOf(main) != null && shopOf(main).getMGoodsAdapter() != null
                && shopOf(main).getMGoodsAdapter().getItemCount() > 0);
        return shopOf(main);
    }

    private static ShopFragment shopOf(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Fragments without a created view are skipped, so only a shop fragment whose layout
            // exists is returned.
            if (f instanceof ShopFragment && f.getView() != null) return (ShopFragment) f;
        }
        return null;
    }

    static GoodsDetailsAct details(int goodsId) {
        // Details reads the goods id from the goodsId extra.
        Intent i = new Intent().putExtra("goodsId", goodsId);
        GoodsDetailsAct act = Robolectric.buildActivity(GoodsDetailsAct.class, i).setup().get();
        // The bottom bar turning visible is taken as the sign that the goods data has loaded.
        waitUntil(() -> act.getGoodsBing().bottomLayout.getVisibility() == View.VISIBLE);
        return act;
    }

    static Intent next(Activity a) {
        // peek does not consume the intent, so waiting cannot lose it; getNextStartedActivity then
        // removes it so the next call returns the following one.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    static View row(RecyclerView rv, int position) {
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(position);
        // Positions with no bound holder, such as rows not yet laid out, give null.
        return h == null ? null : h.itemView;
    }

    static List<String> texts(RecyclerView rv, int id) {
        List<String> l = new ArrayList<>();
        // Unbound rows add null, so the list always has one entry per adapter item and an equality
        // check fails until every row is bound.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) l.add(row(rv, i) == null ? null : text(row(rv, i), id));
        return l;
    }

    static void waitForRows(RecyclerView rv, List<String> titles) {
        // The comparison is exact and ordered, so extra, missing or reordered rows keep the wait
        // going.
        waitUntil(() -> texts(rv, R.id.textTitle).equals(titles));
    }

    static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    static String text(View v) {
        // The view must be a TextView; a null or other view type makes the cast or call throw.
        return ((TextView) v).getText().toString();
    }

    private static List<String> tags(ViewGroup box) {
        List<String> l = new ArrayList<>();
        // Each child of the box is expected to hold a textTitle view; the list keeps the box's
        // child order.
        for (int i = 0; i < box.getChildCount(); i++) l.add(text(box.getChildAt(i), R.id.textTitle));
        return l;
    }

    /**
     * Replaces the field's whole text with the given string; the view must be an EditText.
     */
    static void type(View v, String s) {
        ((EditText) v).setText(s);
    }
}
