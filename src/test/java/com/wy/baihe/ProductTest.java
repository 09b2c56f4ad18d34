/*
 * Drives the shop under Robolectric: the product grid with its price menu and search, a product's
 * screen with its pictures, reviews, cart, buy now, favourite, share, red packet and chat actions,
 * and the flash-sale list, order and pay flow. Every test starts the app with App.start, reaches
 * screens through the home shortcuts and the helpers here, and waits on the screen on top, its
 * rows or the latest toast. Results are checked three ways: the texts on screen, the local cart
 * read through ShopCartDao, and the server read back through the app's own ApiService. The cart is
 * emptied before and after each test and the server stopped after each.
 */
package com.wy.baihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.dao.ShopCart;
import com.wy.baihe.dao.ShopCartDao;
import com.wy.baihe.fragment.GsetFragment;
import com.wy.baihe.fragment.LoginFrament;
import com.wy.baihe.fragment.MainFragment;
import com.wy.baihe.fragment.NewsListFragment;
import com.wy.baihe.fragment.PinglunListFragment;
import com.wy.baihe.fragment.ProductDetailFragment;
import com.wy.baihe.fragment.ProductFragment;
import com.wy.baihe.fragment.RushDetailFragment;
import com.wy.baihe.fragment.ShopCartFragment;
import com.wy.baihe.fragment.ShopRushOrderFragment;
import com.wy.baihe.fragment.WebAdFragment;
import com.wy.baihe.provider.LoginProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import cn.bingoogolapple.badgeview.BGABadgeImageView;

/** The shop: the product list, a product's screen and what it offers, and flash sales. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

    /** The app's own API client, to read back what the server holds (after App.start points it there). */
    private static ApiService api() {
        return ApiClient.getInstance().getService();
    }

    /**
     * Clearing before guards against rows left by an earlier test in the run, and clearing after
     * leaves none for the next.
     */
    @Before
    @After
    public void emptyCart() {
        // the cart's database helper is shared by all the tests of the run
        ShopCartDao.getInstance().clear();
    }

    @After
    public void stop() {
        App.stopServer();
    }

    private static View view(ActMain main, int id) {
        // Throws if the top screen has no view yet, so callers wait for the screen before looking
        // up ids.
        return App.top(main).getView().findViewById(id);
    }

    /** The texts the screen on top shows. */
    private static List<String> shown(ActMain main) {
        return App.texts(App.top(main).getView());
    }

    private static void tap(ActMain main, int id) {
        view(main, id).performClick();
        // The condition is already true; later checks read state that the click sets, so they come
        // after this call.
        App.until("the tap", () -> true);
    }

    private static void type(ActMain main, int id, String text) {
        ((EditText) view(main, id)).setText(text);
    }

    /** Taps data row pos (after a list's header rows). */
    private static void click(AdapterView<?> list, int pos) {
        // A ListView with one header turns data row 0 into position 1; a GridView has no headers
        // and keeps pos as given.
        pos += list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    private static String toast(String what, Predicate<String> ok) {
        // Waits for a toast that passes the predicate and returns its text; a predicate that
        // rejects the previous text skips a toast left from an earlier tap.
        App.until(what, () -> ShadowToast.getLatestToast() != null && ok.test(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows a list shows, as its adapter draws them (the pull-to-refresh lists' empty header and footer left out). */
    private static List<String> rows(AdapterView<?> list) {
        List<String> out = App.rows(list);
        // Drops the empty strings the pull-to-refresh header and footer produce.
        out.removeIf(String::isEmpty);
        return out;
    }

    /** Waits until the rows satisfy the condition. */
    private static List<String> rows(AdapterView<?> list, Predicate<List<String>> ok) {
        // The adapter check stops rows from reading a list that has not been filled yet.
        App.until("the rows", () -> list.getAdapter() != null && ok.test(rows(list)));
        return rows(list);
    }

    private static ListView list(ActMain main) {
        return ((PullToRefreshListView) view(main, R.id.pull_to_refresh_listview)).getRefreshableView();
    }

    /** Fills in the login screen on top with the seed's account and waits until it closes. */
    private static void signIn(ActMain main) {
        // Used when the app itself opened the login screen, as buy now and the flash-sale shortcut
        // do, unlike logIn, which goes through the member tab.
        App.until("the login screen", () -> App.top(main) instanceof LoginFrament);
        type(main, R.id.edit_account, "13800000001");
        type(main, R.id.edit_pwd, "123456");
        tap(main, R.id.btn_login);
        // Waits for both the login state and the screen to close, so the next tap lands on the
        // screen underneath.
        App.until("the login", () -> LoginProvider.getInstance().isLogin() && !(App.top(main) instanceof LoginFrament));
    }


    /** Logs in on the member tab and comes back to the home tab. */
    private static void logIn(ActMain main) {
        App.logIn(main, "13800000001", "123456");
        // Tab 0 is the home tab, where the shop shortcuts are.
        App.tab(main, 0);
    }

    /** The product list on top, or opened by the home shortcut. */
    private static GridView products(ActMain main) {
        if (!(App.top(main) instanceof ProductFragment)) {
            // The home shortcut opens the product list when another screen is on top.
            main.findViewById(R.id.order_group_5zhu).performClick();
            App.until("the product list", () -> App.top(main) instanceof ProductFragment);
        }
        return ((PullToRefreshGridView) view(main, R.id.pull_to_refresh_gridview)).getRefreshableView();
    }

    /** Opens the product with this title from the product list. */
    private static Fragment detail(ActMain main, String title) {
        GridView grid = products(main);
        // Waits until the title appears, so the loop below always finds it.
        List<String> shown = rows(grid, r -> r.toString().contains(title));
        int i = 0;
        while (!shown.get(i).contains(title)) {
            i++;
        }
        click(grid, i);
        // The title check waits for the product's data, not just the screen class.
        App.until("the product screen", () -> App.top(main) instanceof ProductDetailFragment && shown(main).contains(title));
        return App.top(main);
    }

    private static String badge(ActMain main) {
        return ((BGABadgeImageView) view(main, R.id.cart01)).getBadgeViewHelper().getBadgeText();
    }

    private static List<String> cart() {
        List<String> out = new ArrayList<String>();
        // Each cart row is written as product id, attribute name, price and quantity, for example
        // 1012 浅灰色 288.0 x1; a product without an attribute gives a double space, as in 102  128.0
        // x1.
        for (ShopCart c : ShopCartDao.getInstance().getLastestCart(100)) {
            out.add(c.getProductBHID() + " " + c.getProductSName() + " " + c.getProductPrice() + " x" + c.getProductNum());
        }
        // Sorting makes the list independent of the order rows were added; string order puts 1011
        // and 1012 before 102.
        out.sort(null);
        return out;
    }

    /** The attribute dialog: taps attribute i (-1 none) and the confirm button. */
    private static void chooseAndConfirm(int attribute) {
        Dialog d = ShadowDialog.getLatestDialog();
        if (attribute >= 0) {
            // Child 0 of the first row is not an attribute button, so attribute 0 is child 1.
            ListView attrs = d.findViewById(R.id.lv_property);
            ((ViewGroup) attrs.getAdapter().getView(0, null, attrs)).getChildAt(1 + attribute).performClick();
        }
        // bt_touzi2 confirms the dialog whether or not an attribute was picked.
        d.findViewById(R.id.bt_touzi2).performClick();
        App.until("the choice", () -> true);
    }

    @Test
    public void productListShowsTheServersProductsAndAKeywordOrThePriceMenuNarrowsThem() {
        ActMain_ main = App.start();
        GridView grid = products(main);
        // The server lists six products.
        assertEquals(6, rows(grid, r -> r.size() > 0).size());
        ViewGroup menu = (ViewGroup) view(main, R.id.dropDownMenu);
        ((ViewGroup) menu.getChildAt(0)).getChildAt(0).performClick();
        // The price list sits as the first child of the third child of the menu's second child;
        // its rows are the four price ranges.
        ListView prices = (ListView) ((ViewGroup) ((ViewGroup) menu.getChildAt(1)).getChildAt(2)).getChildAt(0);
        assertEquals(List.of("全部价格", "100元以下", "100-1000元", "1000元以上"), App.rows(prices));
        // Position 2 is the 100 to 1000 range, which leaves three products.
        click(prices, 2);
        assertEquals(3, rows(grid, r -> r.size() == 3).size());
        assertTrue(App.texts(menu).contains("100-1000元"));

        type(main, R.id.et_search, "地板");
        // Pressing Enter in the search field runs the keyword search, which leaves two floors.
        view(main, R.id.et_search).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        List<String> floors = rows(grid, r -> r.size() == 2);
        assertTrue(floors.toString(), floors.get(0).matches(".*￥268.0.*大自然橡木实木地板") && floors.get(1).contains("圣象强化复合地板"));

        // the cart tab's "go shopping" opens the same list
        tap(main, R.id.btn_top_out);
        // Tab 2 is the cart tab.
        App.tab(main, 2);
        tap(main, R.id.go_home);
        App.until("the list from the cart", () -> App.top(main) instanceof ProductFragment);
    }

    @Test
    public void productScreenShowsTitlePricePicturesAndReviewsFromTheServer() {
        ActMain_ main = App.start();
        detail(main, "大自然橡木实木地板");
        assertTrue(shown(main).toString(), shown(main).containsAll(List.of("商品详情", "￥268.0", "已售：120")));
        ViewPager pager = (ViewPager) view(main, R.id.view_pager);
        List<String> pictures = new ArrayList<String>();
        // Each page is instantiated in a throwaway FrameLayout, and ImageLoader's loading URI
        // shows which picture the page asked for.
        for (int i = 0; i < 3; i++) {
            ImageView page = (ImageView) pager.getAdapter().instantiateItem(new FrameLayout(main), i);
            pictures.add(ImageLoader.getInstance().getLoadingUriForView(page));
        }
        assertTrue(pictures.toString(), pictures.get(0).contains("/uppic/p101.png")
                && pictures.get(1).contains("/uppic/p101b.png") && pictures.get(2).contains("/uppic/p101c.png"));
        List<String> reviews = rows((ListView) view(main, R.id.lv), r -> r.size() > 0);
        assertTrue(reviews.toString(), reviews.get(0).contains("质量很好，安装师傅很专业 张三"));
    }

    @Test
    public void addToCartAsksForAnAttributeAndPutsTheChosenOneInTheCart() {
        ActMain_ main = App.start();
        logIn(main);
        detail(main, "大自然橡木实木地板");
        tap(main, R.id.cart03);
        // Confirming with no attribute is refused and leaves the cart empty.
        chooseAndConfirm(-1);
        assertEquals("请先选择属性", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), cart());
        // Attribute 1 is the 1012 variant at 288.0.
        chooseAndConfirm(1);
        assertEquals("该商品加入购物车", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("1012 浅灰色 288.0 x1"), cart());
        assertEquals("1", badge(main));
        tap(main, R.id.btn_top_out);

        detail(main, "圣象强化复合地板");
        // A product without attributes goes into the cart at the first tap, with no dialog, and
        // the screen stays open.
        tap(main, R.id.cart03);
        assertEquals("2", badge(main));
        assertTrue(App.top(main) instanceof ProductDetailFragment);
        tap(main, R.id.btn_top_out);

        // a dialog closed unconfirmed leaves buy now buying
        detail(main, "大自然橡木实木地板");
        tap(main, R.id.cart03);
        // Dismissing without confirming must not leave the dialog in add-to-cart mode, so the next
        // buy-now confirm opens the cart.
        ShadowDialog.getLatestDialog().dismiss();
        tap(main, R.id.cart04);
        chooseAndConfirm(0);
        App.until("the cart screen", () -> App.top(main) instanceof ShopCartFragment);
    }

    @Test
    public void buyNowSendsToLoginThenPutsTheProductInTheCartAndOpensIt() {
        ActMain_ main = App.start();
        detail(main, "圣象强化复合地板");
        // Logged out, buy now opens the login screen and puts nothing in the cart.
        tap(main, R.id.cart04);
        assertEquals(List.of(), cart());
        signIn(main);
        tap(main, R.id.cart04);
        App.until("the cart screen", () -> App.top(main) instanceof ShopCartFragment);
        assertTrue(App.rows((ListView) view(main, R.id.lsv_content)).toString().contains("圣象强化复合地板"));
        assertTrue(shown(main).contains("应付金额:128.00元"));
        assertEquals(List.of("102  128.0 x1"), cart());
    }

    @Test
    public void cartRowsAreKeyedByProductAndAttributeAndAddWhatTheDialogShows() {
        ActMain_ main = App.start();
        logIn(main);
        detail(main, "大自然橡木实木地板");
        tap(main, R.id.cart03);
        // The plus button makes this add 2, so attribute 0 ends at 2 + 1 = 3, while attribute 1
        // keeps its own row at 1.
        ShadowDialog.getLatestDialog().findViewById(R.id.cart_single_product_num_add).performClick();
        chooseAndConfirm(0);
        tap(main, R.id.cart03);
        chooseAndConfirm(0);
        tap(main, R.id.cart03);
        chooseAndConfirm(1);
        assertEquals(List.of("1011 原木色 268.0 x3", "1012 浅灰色 288.0 x1"), cart());
        tap(main, R.id.btn_top_out);

        // without attributes: add to cart adds one, buy now keeps the quantity
        detail(main, "圣象强化复合地板");
        tap(main, R.id.cart03);
        tap(main, R.id.cart03);
        assertEquals("3", badge(main));
        tap(main, R.id.cart04);
        // Two add-to-cart taps make quantity 2 and a third cart row, hence the badge of 3; buy now
        // leaves the quantity at 2, and string order puts 102 last.
        assertEquals("102  128.0 x2", cart().get(2));
    }

    @Test
    public void favouriteIsRecordedAndTheHeaderSaysSoUntilTappedAgain() {
        ActMain_ main = App.start();
        logIn(main);
        detail(main, "恒洁恒温花洒套装");
        tap(main, R.id.shoucang);
        assertEquals("收藏成功", toast("the favourite", t -> true));
        assertTrue(shown(main).contains("已关注"));
        // The count rises to 2, so the user already had one favourite.
        assertEquals(2, api().getProductcang(1, 15, 1, 1).getCount());

        tap(main, R.id.shoucang);
        // The predicate skips the first tap's toast, still the latest until the second arrives.
        assertEquals("取消收藏", toast("the second tap", t -> !t.equals("收藏成功")));
        assertTrue(shown(main).contains("关注") && !shown(main).contains("已关注"));
        assertEquals(1, api().getProductcang(1, 15, 1, 1).getCount());
    }

    /** WeChat as on a phone: the package signed with the certificate the SDK checks for. */
    private static void weChatInstalled(ActMain main) throws Exception {
        // The SDK's expected signature is read by reflection so the installed package passes its
        // check.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[] {new Signature((String) certificate.get(null))};
        shadowOf(main.getPackageManager()).installPackage(weChat);
        // Empties the queue so the next started activity is the share.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drops the start-up's activities
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the thumbnail compresses as on a phone, under the SDK's 64 KB
    public void shareHandsTheShopPageToWeChatForAChatOrTheMoments() throws Exception {
        ActMain_ main = App.start();
        weChatInstalled(main);
        detail(main, "大自然橡木实木地板");
        tap(main, R.id.fenxiang);
        // zzz01 shares to a chat and zzz02 to the moments, told apart by the scene extra.
        ShadowDialog.getLatestDialog().findViewById(R.id.zzz01).performClick();
        Intent sent = shadowOf(main).getNextStartedActivity();
        assertEquals("com.tencent.mm", sent.getComponent().getPackageName());
        assertEquals(ApiClient.WEB_SERVER + "/app/tuiguang.html", sent.getStringExtra("_wxwebpageobject_webpageUrl"));
        assertEquals("示例商店", sent.getStringExtra("_wxobject_title"));
        assertEquals(0, sent.getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // a chat
        ShadowDialog.getLatestDialog().findViewById(R.id.zzz02).performClick();
        assertEquals(1, shadowOf(main).getNextStartedActivity().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1)); // the moments
    }

    @Test
    public void redPacketIsClaimedOnceAndThePopupShowsIt() {
        ActMain_ main = App.start();
        logIn(main);
        detail(main, "马可波罗800x800抛光砖");
        tap(main, R.id.hongbao);
        // The red packet shows in a PopupWindow, found through the application's shadow.
        App.until("the red packet", () -> shadowOf(main.getApplication()).getLatestPopupWindow() != null);
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals(300, popup.getWidth());
        popup.getContentView().findViewById(R.id.btn_close).performClick();
        assertFalse(popup.isShowing());

        tap(main, R.id.hongbao);
        // The second claim is refused with the server's duplicate message.
        assertEquals("登录失败: 您已经操作过了", toast("the second claim", t -> true));
    }

    @Test
    public void customerServiceOpensTheChatPage() {
        ActMain_ main = App.start();
        detail(main, "东鹏仿古砖");
        tap(main, R.id.cart02);
        App.until("the chat page", () -> App.top(main) instanceof WebAdFragment);
        assertTrue(shadowOf((WebView) view(main, R.id.webview2)).getLastLoadedUrl().contains("zoosnet.net/LR/Chatpre.aspx"));
    }

    @Test
    public void reviewsListAndDeleteOneAfterConfirming() {
        ActMain_ main = App.start();
        logIn(main);
        detail(main, "大自然橡木实木地板");
        tap(main, R.id.pinglun);
        App.until("the reviews", () -> App.top(main) instanceof PinglunListFragment);
        ListView reviews = list(main);
        assertEquals(List.of("删除 质量很好，安装师傅很专业 张三"), rows(reviews, r -> r.toString().contains("张三")));
        // Taps delete on the first data row, after the headers.
        reviews.getAdapter().getView(reviews.getHeaderViewsCount(), null, reviews).findViewById(R.id.btn_delete).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("您确定删除该评论吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("删除成功", toast("the delete", t -> true));
        assertEquals(List.of(), rows(reviews));
        // The server no longer holds the review.
        assertEquals(0, api().getOrdersPinglun(1, 10, 0, 101, 2).getCount());
    }

    @Test
    public void flashSalesNeedLoginAndARowOpensItsDetail() {
        ActMain_ main = App.start();
        // Logged out, the flash-sale shortcut opens the login screen first.
        main.findViewById(R.id.order_group_calculate).performClick();
        App.until("the login screen", () -> App.top(main) instanceof LoginFrament);
        signIn(main);
        main.findViewById(R.id.order_group_calculate).performClick();
        App.until("the flash sales", () -> App.top(main) instanceof NewsListFragment);
        List<String> sales = rows(list(main), r -> r.toString().contains("恒温花洒"));
        // Row 1 shows the sale price, then the original price, then the title.
        assertTrue(sales.toString(), sales.get(1).matches("￥:599.0 ￥:899.0 .*恒温花洒"));
        click(list(main), 1);
        App.until("the flash sale", () -> App.top(main) instanceof RushDetailFragment && shown(main).contains("恒温花洒"));
        assertTrue(shown(main).containsAll(List.of("秒杀详情", "￥599.0")));
    }

    @Test
    public void flashSaleOrderNeedsAnAddressThenGoesToTheServerAndThePayScreen() {
        ActMain_ main = App.start();
        logIn(main);
        main.findViewById(R.id.order_group_calculate).performClick();
        App.until("the flash sales", () -> App.top(main) instanceof NewsListFragment);
        rows(list(main), r -> r.toString().contains("橡木实木地板"));
        click(list(main), 0);
        App.until("the flash sale", () -> App.top(main) instanceof RushDetailFragment && shown(main).contains("￥199.0"));
        assertTrue(shown(main).toString(), shown(main).contains("已售：35"));
        // Quantity 2 gives 2 × 199.0 = 398.00 on the order form and 398.0 on the pay screen.
        tap(main, R.id.cart_single_product_num_add);
        tap(main, R.id.gobuy);
        App.until("the order form", () -> App.top(main) instanceof ShopRushOrderFragment);
        assertTrue(shown(main).toString(), shown(main).containsAll(List.of("橡木实木地板", "x2", "总计:398.00元")));
        tap(main, R.id.cart04);
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());

        tap(main, R.id.rl_address);
        ListView addresses = (ListView) view(main, R.id.lsv_content);
        // The user has exactly one address, at data row 0.
        rows(addresses, r -> r.size() == 1);
        click(addresses, 0);
        App.until("the order form", () -> App.top(main) instanceof ShopRushOrderFragment);
        assertTrue(shown(main).contains("吉林省,长春市,朝阳区人民大街1号2单元302"));
        tap(main, R.id.cart04);
        App.until("the pay screen", () -> App.top(main) instanceof GsetFragment);
        assertEquals("抢购成功", ShadowToast.getTextOfLatestToast());
        List<String> pay = shown(main);
        assertTrue(pay.toString(), pay.contains("￥398.0"));
        assertEquals("橡木实木地板", App.top(main).getArguments().getString("content"));
        assertEquals(2, api().getRushOrders(1, 15, 0, 1, 0).getCount());
        // The first listed rush order must be the new one, whose number the pay screen shows.
        assertTrue(pay.contains(api().getRushOrders(1, 15, 0, 1, 0).getResults().get(0).getOrdernum()));
    }
}
