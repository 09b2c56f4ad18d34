/*
 * Walks the home tab and the store screens under Robolectric and checks what they show against the
 * API server's seed data. Navigation is driven by taps and key presses. After each step, open
 * waits for a fragment class to be on top with its view. The list helpers read the inner ListView
 * of pull-to-refresh screens, drop header and footer rows, and offset item clicks past list
 * headers. logIn reuses a login screen the app already opened, so tests can tap into features that
 * require a session. The server is stopped after each test.
 */
package com.wy.baihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.wy.baihe.fragment.*;
import com.wy.baihe.provider.CityProvider_;
import com.wy.baihe.provider.TaocanProvider_;
import com.wy.baihe.widget.CenterLoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Home tab: banners, rows, city, shortcuts, scan result; stores, their packages and service items. */
@RunWith(RobolectricTestRunner.class)
public class HomeStoresTest {

    @After
    public void stop() {
        App.stopServer();
    }


    /**
     * Only waits, it never taps: the fragment must be an instance of screen and have its view
     * before it is returned.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T open(ActMain main, Class<T> screen) {
        App.until(screen.getSimpleName(), () -> screen.isInstance(App.top(main)) && App.top(main).getView() != null);
        return (T) App.top(main);
    }

    /**
     * Returns the clicked view so a caller can keep using it.
     */
    private static View tap(Fragment f, int id) {
        View v = f.getView().findViewById(id);
        v.performClick();
        return v;
    }

    private static void back(ActMain main) {
        // The back key goes to the activity's onKeyDown, which these tests use to leave the top
        // screen. The wait with an always-true condition follows it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        App.until("back", () -> true);
    }

    /** The list of a paged screen, once it holds at least n rows. */
    private static ListView list(Fragment f, int n) {
        // Paged screens wrap their list in a pull-to-refresh view, so the rows are read from its
        // inner ListView. The test waits until at least n data rows are drawn.
        ListView lv = ((PullToRefreshListView) f.getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        App.until("rows", () -> rows(lv).size() >= n);
        return lv;
    }

    /** The rows a list draws, its pull header and foot rows aside. */
    private static List<String> rows(ListView lv) {
        List<String> all = App.rows(lv);
        // Both bounds are clamped to 0 and to the size, so a list drawn with fewer rows than its
        // header count does not index past its end.
        return all.subList(Math.min(lv.getHeaderViewsCount(), all.size()), Math.max(0, all.size() - lv.getFooterViewsCount()));
    }

    private static View row(ListView lv, int pos) {
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + pos, null, lv);
    }

    private static void click(AdapterView<?> list, int pos) {
        // The header offset is added for ListView, including ExpandableListView as a subclass.
        // GridView has no headers, so pos stays as given.
        pos += list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
    }

    /** Logs in as the seed's first user on the login screen, which the app or the test opened. */
    private static void logIn(ActMain main) {
        // The login screen is pushed only when it is not already on top, since some taps open it
        // themselves, such as the package order button and the last shortcut.
        if (!(App.top(main) instanceof LoginFrament)) {
            main.pushFragment(LoginFrament_.builder().build());
        }
        LoginFrament login = open(main, LoginFrament.class);
        ((EditText) login.getView().findViewById(R.id.edit_account)).setText("13800000001");
        ((EditText) login.getView().findViewById(R.id.edit_pwd)).setText("123456");
        tap(login, R.id.btn_login);
        // The login screen leaving the top is the sign that login went through.
        App.until("login", () -> App.top(main) != login);
    }

    private static MendianListFragment stores(ActMain main) {
        // On the home tab, the order_group_car shortcut opens the store list.
        tap(App.tab(main), R.id.order_group_car);
        return open(main, MendianListFragment.class);
    }

    /** Home → stores → the first store (百合家居旗舰店) → its first package (经典简约套餐). */
    private static TaocanxqListFragment firstPackage(ActMain main) {
        // Store row 0 opens its package list. The clickview of that list's first row opens the
        // package detail.
        click(list(stores(main), 2), 0);
        row(list(open(main, TaocanListFragment.class), 1), 0).findViewById(R.id.clickview).performClick();
        return open(main, TaocanxqListFragment.class);
    }

    @Test
    public void bannerShowsTheConfigsAdvertsAndATapOpensItsProductOrPage() {
        ActMain_ main = App.start();
        android.support.v4.view.ViewPager pager = App.tab(main).getView().findViewById(R.id.view_pager);
        // instantiateItem builds the pages at the current and next positions. The image loader
        // reports the URI each page started loading, which begins with the advert's image name.
        ImageView first = (ImageView) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        ImageView second = (ImageView) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem() + 1);
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(first).startsWith("ad1.png"));
        assertTrue(ImageLoader.getInstance().getLoadingUriForView(second).startsWith("ad2.png"));
        first.performClick(); // type 1: product 101
        ProductDetailFragment product = open(main, ProductDetailFragment.class);
        App.until("the product", () -> App.texts(product.getView()).contains("大自然橡木实木地板"));
        back(main);
        second.performClick(); // type 2: a web address
        WebAdFragment web = open(main, WebAdFragment.class);
        // The web screen's WebView was last given the page address from the second advert.
        assertEquals("http://app-server.example/app/tuiguang.html",
                shadowOf((android.webkit.WebView) web.getView().findViewById(R.id.webview2)).getLastLoadedUrl());
    }

    @Test
    public void homeRowsOpenTheirProductTheirClassListAndTheFlashSale() {
        ActMain_ main = App.start();
        ListView hot = App.tab(main).getView().findViewById(R.id.lv);
        android.widget.GridView rush = App.tab(main).getView().findViewById(R.id.lva);
        // Waits until the hot list has at least two rows and the flash-sale grid has one, since
        // rows 0 and 1 and grid item 0 are used below.
        App.until("the home lists", () -> hot.getAdapter().getCount() > 1 && rush.getAdapter().getCount() > 0);
        hot.getAdapter().getView(0, null, hot).findViewById(R.id.img002).performClick(); // 实木地板's second best seller
        ProductDetailFragment product = open(main, ProductDetailFragment.class);
        App.until("product 102", () -> App.texts(product.getView()).contains("圣象强化复合地板"));
        back(main);
        hot.getAdapter().getView(1, null, hot).findViewById(R.id.gomore).performClick(); // 抛光砖
        android.widget.GridView items = ((PullToRefreshGridView) open(main, ProductFragment.class).getView()
                .findViewById(R.id.pull_to_refresh_gridview)).getRefreshableView();
        App.until("the class's products", () -> App.rows(items).size() == 2);
        assertTrue(App.rows(items).toString(), App.rows(items).toString().contains("东鹏仿古砖"));
        // Only the tapped class's products show: exactly two, and none with 地板 in their text.
        assertFalse(App.rows(items).toString().contains("地板"));
        back(main);
        rush.getAdapter().getView(0, null, rush).findViewById(R.id.cn04).performClick();
        RushDetailFragment sale = open(main, RushDetailFragment.class);
        App.until("flash sale 201", () -> App.texts(sale.getView()).contains("￥199.0"));
    }

    @Test
    public void chosenCityIsStoredShownOnHomeAndSentWithTheStoreList() {
        ActMain_ main = App.start();
        tap(App.tab(main), R.id.citysel);
        CitySelFragment sel = open(main, CitySelFragment.class);
        main.getSupportFragmentManager().beginTransaction().detach(sel).commit();
        main.getSupportFragmentManager().beginTransaction().attach(sel).commit(); // a new view on the same screen
        // Runs both commits now, so getView below returns the newly built view.
        main.getSupportFragmentManager().executePendingTransactions();
        ExpandableListView cities = sel.getView().findViewById(R.id.all);
        // Position 5 goes through click, which adds the header offset of the expandable list.
        click(cities, 5); // 辽宁省 → 沈阳
        App.until("home", () -> App.top(main) instanceof MainFragment);
        // The chosen city is stored in the city preferences, shown on the home label and sent with
        // the store request. The server's stores are in another city, so the list ends empty.
        assertEquals("沈阳", new CityProvider_(main).city().get());
        assertEquals("沈阳", ((TextView) App.tab(main).getView().findViewById(R.id.citysel)).getText().toString());
        CenterLoadingView state = stores(main).getView().findViewById(R.id.center_loading_view);
        App.until("an empty list: the stand-in's stores are in 长春", () -> state.getState() == CenterLoadingView.STATE_EMPTY);
    }

    @Test
    public void shortcutsOpenTheirScreensOrTheLoginWhereTheCodeAsksForOne() {
        ActMain_ main = App.start();
        tap(App.tab(main), R.id.order_group_kaquan_2); // the booking screen closes itself
        App.until("its message", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        // ids and screens are paired by index: each tap must open the screen at the same index
        // before back.
        int[] ids = {R.id.order_group_5zhu, R.id.order_group_5zhu_3, R.id.order_group_car, R.id.order_group_caropen_2,
                R.id.order_group_details, R.id.order_group_calculate, R.id.order_group_qiandao};
        Class<?>[] screens = {ProductFragment.class, ProductFragment.class, MendianListFragment.class,
                MendianListFragment.class, LoginFrament.class, LoginFrament.class, LoginFrament.class};
        for (int i = 0; i < ids.length; i++) {
            tap(App.tab(main), ids[i]);
            open(main, screens[i].asSubclass(Fragment.class));
            // The last shortcut leaves the login screen on top, so logIn below finds it and does
            // not push another.
            if (i < ids.length - 1) {
                back(main);
            }
        }
        logIn(main);
        // Once logged in, these three shortcuts open their own screens instead of the login
        // screen.
        ids = new int[] {R.id.order_group_details, R.id.order_group_calculate_2, R.id.order_group_kaquan};
        screens = new Class<?>[] {ScoreListFragment.class, NewsListFragment.class, YuYueFragment.class};
        for (int i = 0; i < ids.length; i++) {
            tap(App.tab(main), ids[i]);
            Fragment f = open(main, screens[i].asSubclass(Fragment.class));
            android.widget.Spinner kinds = f.getView().findViewById(R.id.et_fl); // the booking form loads them
            // kinds is null on screens without that spinner. On the booking form, the wait runs
            // until its kinds have loaded, so the load finishes before back.
            App.until("the screen's load", () -> kinds == null || kinds.getAdapter() != null);
            back(main);
        }
        tap(App.tab(main), R.id.order_group_qiandao);
        // Once logged in, the qiandao shortcut switches to the member tab instead of opening a
        // screen.
        App.until("the member tab", () -> App.tab(main) instanceof MemberFragment);
        assertTrue(App.texts(App.tab(main).getView()).contains("用户名:张三"));
    }

    @Test
    public void homeVisitIsBookedWithTheKindChosenFromTheStandInsKinds() {
        ActMain_ main = App.start();
        App.logIn(main, "13800000001", "123456");
        App.tab(main, 0);
        tap(App.tab(main), R.id.order_group_kaquan);
        YuYueFragment form = open(main, YuYueFragment.class);
        android.widget.Spinner kinds = form.getView().findViewById(R.id.et_fl);
        // Waits until the three kinds from the server fill the spinner.
        App.until("the kinds", () -> kinds.getAdapter() != null && kinds.getAdapter().getCount() == 3);
        assertEquals("[家电维修, 上门保洁, 管道疏通]", App.rows(kinds).toString());
        tap(form, R.id.btn_save);
        // An empty form stops at the name check, before any request is sent.
        assertEquals("请输入姓名！", ShadowToast.getTextOfLatestToast());
        // Index 1 is 上门保洁, which is stored as the booking's peiname.
        kinds.setSelection(1);
        String[] typed = {"赵六", "13912345678", "长春市绿园区1号", "2024-08-01 上午"};
        int[] fields = {R.id.tv_name, R.id.tv_ph, R.id.tv_address, R.id.tv_time};
        for (int i = 0; i < fields.length; i++) {
            ((EditText) form.getView().findViewById(fields[i])).setText(typed[i]);
        }
        tap(form, R.id.btn_save);
        App.until("the answer", () -> "提交成功！".equals(ShadowToast.getTextOfLatestToast()));
        // Reads the first stored booking row straight from the server's yuyues table. The fields
        // are joined with spaces so one assertion compares them all; beizhu holds the typed time.
        com.google.gson.JsonObject booked = standin.ApiServer.rows("yuyues").get(0);
        assertEquals("赵六 13912345678 长春市绿园区1号 2024-08-01 上午 1212 上门保洁", booked.get("uname").getAsString() + " "
                + booked.get("mobile").getAsString() + " " + booked.get("address1").getAsString() + " "
                + booked.get("beizhu").getAsString() + " " + booked.get("pfid").getAsString() + " " + booked.get("peiname").getAsString());
    }

    @Test
    public void scanResultDeliveredToTheHomeTabOpensTheWebScreenOnIt() {
        ActMain_ main = App.start();
        String url = "http://app-server.example/mobile/aboutus.php";
        // The result goes straight to the top fragment's onActivityResult with request code 2 and
        // RESULT_OK. The scanned text under codedContent is a URL, which opens in the web screen.
        App.top(main).onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("codedContent", url));
        WebAdFragment web = open(main, WebAdFragment.class);
        assertEquals(url, shadowOf((android.webkit.WebView) web.getView().findViewById(R.id.webview2)).getLastLoadedUrl());
    }

    @Test
    public void storeListShowsTheStandInsStoresNarrowedByAKeyword() {
        ActMain_ main = App.start();
        MendianListFragment stores = stores(main);
        ListView lv = list(stores, 2);
        assertTrue(rows(lv).toString(), rows(lv).get(0).contains("百合家居旗舰店") && rows(lv).get(1).contains("百合家居红旗街店"));
        EditText search = stores.getView().findViewById(R.id.et_search);
        search.setText("红旗");
        // An Enter key press on the search field sends the keyword, and the list narrows to the
        // one matching store.
        search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        App.until("one store", () -> rows(lv).size() == 1);
        assertTrue(rows(lv).get(0).contains("百合家居红旗街店"));
    }

    @Test
    public void storeRowListsThatStoresPackages() {
        ActMain_ main = App.start();
        click(list(stores(main), 2), 1); // 百合家居红旗街店
        List<String> packages = rows(list(open(main, TaocanListFragment.class), 1));
        // The second store has exactly one package, and its row shows the price for 10平.
        assertEquals(packages.toString(), 1, packages.size());
        assertTrue(packages.toString(), packages.get(0).contains("卫浴焕新套餐") && packages.get(0).contains("10平:8800"));
    }

    @Test
    public void packageTotalFollowsTheInputsAndTheOrderReachesTheStandIn() {
        ActMain_ main = App.start();
        TaocanxqListFragment pkg = firstPackage(main);
        // The base price is 39800 for 100平.
        assertEquals("总价:￥39800/100平", ((TextView) pkg.getView().findViewById(R.id.all_price)).getText().toString());
        // Without a session, the order button leads to the login screen first.
        tap(pkg, R.id.doorder);
        logIn(main); // the code asks for one first
        tap(open(main, TaocanxqListFragment.class), R.id.doorder);
        // The order form is a dialog, so its fields are found through the dialog, not the fragment
        // view.
        Dialog form = ShadowDialog.getLatestDialog();
        TextView total = form.findViewById(R.id.all_price2);
        EditText area = form.findViewById(R.id.et_remark), toilets = form.findViewById(R.id.et_remark2);
        area.setText("90"); // at or under the 100平 of the price, the price stands
        assertEquals("总价:￥39800.0", total.getText().toString());
        form.findViewById(R.id.bt_touzi).performClick();
        assertEquals("小于最低面积！", ShadowToast.getTextOfLatestToast());
        area.setText("110"); // 1% of the price for each 平 over
        ((EditText) form.findViewById(R.id.et_remark3)).setText("2000");
        // 110平 is 10 over the 100, and 10 × 1% of 39800 is 3980, giving 43780. The 2000 typed into
        // et_remark3 brings it to 45780.
        assertEquals("总价:￥45780.0", total.getText().toString());
        form.findViewById(R.id.bt_touzi).performClick();
        assertEquals("请输入卫生间数量！", ShadowToast.getTextOfLatestToast());
        toilets.setText("3"); // 3000 for each toilet after the first
        // With 3 toilets, the two beyond the first add 3000 each: 45780 + 6000 = 51780.
        assertEquals("总价:￥51780.0", total.getText().toString());
        form.findViewById(R.id.bt_touzi).performClick();
        TaocanOrdersManagerFragment orders = open(main, TaocanOrdersManagerFragment.class);
        assertEquals("提交成功！", ShadowToast.getTextOfLatestToast());
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so position
        // 0 is the current-orders page.
        Fragment page = orders.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":0");
        List<String> current = rows(list(page, 2)); // 当前订单
        assertTrue(current.toString(), current.get(0).contains("经典简约套餐") && current.get(0).contains("总计：￥51780.0"));
    }

    @Test
    public void productChosenInTheProductListReplacesThePackageSlotsProduct() {
        ActMain_ main = App.start();
        logIn(main);
        ListView slots = list(firstPackage(main), 2);
        View slot = row(slots, 0); // 客厅卧室地面: 大自然橡木实木地板
        slot.findViewById(R.id.tv_gomore).performClick();
        android.widget.GridView products = ((PullToRefreshGridView) open(main, ProductFragment.class).getView()
                .findViewById(R.id.pull_to_refresh_gridview)).getRefreshableView();
        App.until("the slot's products", () -> App.rows(products).size() == 2);
        click(products, 1); // 圣象强化复合地板
        ProductDetailFragment product = open(main, ProductDetailFragment.class);
        App.until("its detail", () -> App.texts(product.getView()).contains("圣象强化复合地板"));
        // Opened from a package slot, the product detail's button offers 加入套餐 instead of the cart.
        assertEquals("加入套餐", ((TextView) product.getView().findViewById(R.id.cart04)).getText().toString());
        tap(product, R.id.cart04);
        open(main, TaocanxqListFragment.class);
        // The slot view captured before leaving now shows the chosen product's name, so the same
        // row view was updated.
        assertTrue(App.texts(slot).toString(), App.texts(slot).contains("名称:圣象强化复合地板"));
        // The stored package string now holds 102, the product just chosen, in its first pair.
        assertEquals("331|102,332|103,", new TaocanProvider_(main).taocan().get());
    }

    /** Home → stores → a store's picture. */
    private static MendianDetailFragment store(ActMain main, int pos) {
        row(list(stores(main), 2), pos).findViewById(R.id.img).performClick();
        MendianDetailFragment store = open(main, MendianDetailFragment.class);
        // Waits for the opening hours of either store, so the helper works for both positions.
        App.until("its detail", () -> App.texts(store.getView()).contains("09:00-18:00") || App.texts(store.getView()).contains("09:30-17:30"));
        return store;
    }

    @Test
    public void storeDetailShowsTheStandInsDetailsAndHandsOverCallNavigationAndFavourite() {
        ActMain_ main = App.start();
        logIn(main);
        MendianDetailFragment store = store(main, 1);
        List<String> shown = App.texts(store.getView());
        assertTrue(shown.toString(), shown.contains("百合家居红旗街店") && shown.contains("长春市朝阳区红旗街66号"));
        assertTrue(App.rows(store.getView().findViewById(R.id.all)).get(0).contains("卫浴安装"));
        // Granting CALL_PHONE lets the call button start ACTION_CALL directly. Clearing the
        // recorded activities makes the next started one the call.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        shadowOf(main).clearNextStartedActivities();
        tap(store, R.id.iv_call);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:0431-85556666", call.getAction() + " " + call.getData());
        tap(store, R.id.tv_goaddress);
        Intent navi = shadowOf(main).getNextStartedActivity();
        // Navigation is handed to a map app by package name, with the store name and its
        // coordinates in the data.
        assertEquals("com.autonavi.minimap", navi.getPackage());
        assertTrue(navi.getDataString(), navi.getDataString().contains("百合家居红旗街店&lat=43.8712&lon=125.2898"));
        tap(store, R.id.iv_cang);
        App.until("the favourite", () -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        tap(store, R.id.tv_xiuxishiheng); // the stand-in holds it: a second tap takes it back
        App.until("the favourite taken back", () -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void serviceItemOrderNeedsALoginReachesTheStandInAndOpensTheOrder() {
        ActMain_ main = App.start();
        // Item 1 of the first store's service list is the 25.0 installation item.
        click(store(main, 0).getView().findViewById(R.id.all), 1); // 地板安装 ￥25.0
        MedianOrderFragment form = open(main, MedianOrderFragment.class);
        assertTrue(App.texts(form.getView()).containsAll(java.util.Arrays.asList("百合家居旗舰店", "地板安装", "￥25.0")));
        tap(form, R.id.btnSave);
        // Without a session, saving shows a dialog instead of opening the login screen. So the
        // test dismisses it, and logIn pushes the login screen itself.
        assertTrue(App.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("您还没登录!"));
        ShadowDialog.getLatestDialog().dismiss();
        logIn(main);
        tap(open(main, MedianOrderFragment.class), R.id.btnSave);
        OrdersXmDetailFragment order = open(main, OrdersXmDetailFragment.class);
        App.until("the order", () -> App.texts(order.getView()).contains("地板安装"));
        // The order detail shows the user, phone, price and the order's state and payment status.
        assertTrue(App.texts(order.getView()).containsAll(java.util.Arrays.asList("张三", "13800000001", "￥25.0", "进行中", "未支付")));
    }

    @Test
    public void storeListLoadedOnceStillShowsWhenTheStandInIsDown() {
        ActMain_ main = App.start();
        list(stores(main), 2);
        back(main);
        // The second visit, with the server stopped, still lists the stores, so they come from
        // what the first load kept.
        App.server().stop();
        ListView lv = list(stores(main), 2);
        assertTrue(rows(lv).toString(), rows(lv).get(0).contains("百合家居旗舰店"));
    }
}
