/*
 * Robolectric tests that drive the member tab's order, review, coupon, points, favourite and
 * merchant screens through their real views and then check the results through the app's own API
 * client. Each test logs in, opens an entry of the member tab, and switches to a pager tab when
 * the screen has them. It then waits for the paged list to finish loading and taps buttons inside
 * rows that the adapter builds. Dialogs are confirmed through Robolectric's shadows, and toasts
 * and server-side rows are asserted. The helpers poll with App.until rather than sleeping, because
 * screens and lists fill in asynchronously after network calls.
 */
package com.wy.baihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.fragment.CangManagerFragment;
import com.wy.baihe.fragment.GsetFragment;
import com.wy.baihe.fragment.KaquanListFragment;
import com.wy.baihe.fragment.LoginFrament;
import com.wy.baihe.fragment.MainFragment;
import com.wy.baihe.fragment.MdorderSelectFragment;
import com.wy.baihe.fragment.MemberFragment;
import com.wy.baihe.fragment.OrdersDetailFragment;
import com.wy.baihe.fragment.OrdersManagerFragment;
import com.wy.baihe.fragment.OrdersPinglunFragment;
import com.wy.baihe.fragment.PeisongaddFragment;
import com.wy.baihe.fragment.PinglunaddFragment;
import com.wy.baihe.fragment.ProductCangFragment;
import com.wy.baihe.fragment.ProductCangFragment_;
import com.wy.baihe.fragment.ProductDetailFragment;
import com.wy.baihe.fragment.ProductMdCangFragment;
import com.wy.baihe.fragment.ProductMdCangFragment_;
import com.wy.baihe.fragment.RushOrdersDetailFragment;
import com.wy.baihe.fragment.RushOrdersManagerFragment;
import com.wy.baihe.fragment.ScoreListFragment;
import com.wy.baihe.fragment.SjAddFragment;
import com.wy.baihe.fragment.TaocanOrdersManagerFragment;
import com.wy.baihe.fragment.TcOrdersDetailFragment;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.widget.CenterLoadingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import standin.ApiServer;

/** The member's orders, reviews, coupons, points and favourites, and the merchant's application and orders. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * The two accounts the tests log in as: the first owns the member orders, the second sees a
     * store's orders under the management entry.
     */
    private static final String BUYER = "13800000001", MERCHANT = "13900000002";

    @After
    public void stop() {
        // Runs after every test, including the one that already stopped the server itself to
        // provoke a network error.
        App.stopServer();
    }

    /** Starts the app and logs in through the member tab's login screen. */
    private static ActMain_ login(String account) {
        ActMain_ main = App.start();
        // Every test account uses the same password.
        App.logIn(main, account, "123456");
        return main;
    }

    /** Taps an entry of the member tab and returns the screen it opens. */
    private static Fragment open(ActMain main, int entry, Class<?> screen) {
        // The member tab appears only once login has finished and the main screen has rebuilt, so
        // the entry cannot be clicked straight away.
        App.until("the member tab", () -> member(main) != null);
        member(main).findViewById(entry).performClick();
        // The click pushes a new top fragment, and shown waits until it is of the expected class.
        return shown(main, screen);
    }

    /**
     * Looks among the top fragment's children for a visible MemberFragment, so it finds the tab
     * only while the main screen is on top and that tab is selected.
     */
    private static View member(ActMain main) {
        for (Fragment f : App.top(main).getChildFragmentManager().getFragments()) {
            if (f instanceof MemberFragment && f.isVisible()) {
                return f.getView();
            }
        }
        // Returning null instead of throwing lets open poll this method until the tab exists.
        return null;
    }

    private static Fragment shown(ActMain main, Class<?> screen) {
        // Waiting for a non-null view as well as the class keeps callers from calling findViewById
        // before onCreateView has run.
        App.until(screen.getSimpleName(), () -> screen.isInstance(App.top(main)) && App.top(main).getView() != null);
        return App.top(main);
    }

    /** Taps tab i of a tabbed screen and returns its page. */
    private static Fragment page(Fragment tabs, int i) {
        // The indicator's first child holds one view per tab, so child i of that group is tab i.
        ViewGroup bar = tabs.getView().findViewById(R.id.tab_indicator);
        ((ViewGroup) bar.getChildAt(0)).getChildAt(i).performClick();
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>", so tab 1
        // is found under the pager id followed by ":1".
        String tag = "android:switcher:" + R.id.pager + ":" + i;
        // The page is created lazily when the pager moves to it, and its view appears later still,
        // so both are waited for.
        App.until("page " + i, () -> tabs.getChildFragmentManager().findFragmentByTag(tag) != null
                && tabs.getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return tabs.getChildFragmentManager().findFragmentByTag(tag);
    }

    /** A paged screen's list once its first page has come in. */
    private static AdapterView<?> list(Fragment f) {
        CenterLoadingView center = f.getView().findViewById(R.id.center_loading_view);
        // The centre loading view stops loading once the first request has returned, whether rows
        // came back or not, so an empty list is also reached.
        App.until("the list", () -> !center.isLoading());
        // Screens put either a pull-to-refresh grid or a pull-to-refresh list in their layout, and
        // the grid is tried first.
        View grid = f.getView().findViewById(R.id.pull_to_refresh_gridview);
        // getRefreshableView unwraps the pull-to-refresh container to the inner GridView or
        // ListView that owns the adapter.
        return grid != null ? ((PullToRefreshGridView) grid).getRefreshableView()
                : ((PullToRefreshListView) f.getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
    }

    private static int headers(AdapterView<?> list) {
        // A GridView has no header rows, so its adapter positions start at the data.
        return list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
    }

    /** The data rows' texts, without the pull-to-refresh and loading rows around them. */
    private static List<String> rows(AdapterView<?> list) {
        List<String> all = App.rows(list);
        // Header and footer rows are cut off both ends. With one header, one footer and five
        // adapter rows, subList(1, 4) leaves the three data rows.
        return all.subList(headers(list), all.size() - (list instanceof ListView ? ((ListView) list).getFooterViewsCount() : 0));
    }

    private static View row(AdapterView<?> list, int i) {
        // Passing null as the convert view makes the adapter inflate and bind a fresh row, and
        // data index i sits at adapter position headers + i.
        return list.getAdapter().getView(headers(list) + i, null, list);
    }

    private static void tap(View row, int id) {
        // The row is not attached to the list, so only listeners set on the child view itself
        // react.
        row.findViewById(id).performClick();
    }

    private static void confirm(String message) {
        // Only the most recent dialog is checked, so each tap that opens a dialog is confirmed
        // before the next one.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(dialog).getMessage());
        // The positive button runs the action that the dialog guards, such as a delete or a
        // receipt.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Sets the text directly, with no key events, which is enough for forms that read the field
     * when saved.
     */
    private static void type(View form, int id, String text) {
        ((TextView) form.findViewById(id)).setText(text);
    }

    private static String toast() {
        // Holds the latest toast of the whole test, so an assertion right after a tap sees the
        // message that tap raised.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The stand-in's state, read through the app's API. */
    private static ApiService api() {
        // Uses the raw service so that tests can check server state without going through any
        // screen.
        return ApiClient.getInstance().getRawService();
    }

    private static Orders order(int id) {
        // Takes the first result without checking success, so the order with that id must still
        // exist.
        return api().getOrders(id).getResults().get(0);
    }

    private static void back(ActMain main, Fragment screen) {
        // The top bar's back button pops the screen, and the wait ensures later taps reach the
        // list underneath.
        screen.getView().findViewById(R.id.btn_top_out).performClick();
        App.until("back", () -> App.top(main) != screen);
    }

    @Test
    public void myOrdersShowCurrentAndFinishedOrdersWithTheButtonsOfTheirState() {
        ActMain_ main = login(BUYER);
        Fragment tabs = open(main, R.id.myorder, OrdersManagerFragment.class);
        AdapterView<?> current = list(page(tabs, 0));
        List<String> rows = rows(current);
        assertEquals(rows.toString(), 3, rows.size());
        // The current tab lists orders 801, 804 and 806 in that order, and the first is waiting
        // for receipt.
        assertTrue(rows.get(0).contains("订单号：20240601120000801") && rows.get(0).contains("待收货"));
        assertTrue(rows.get(1).contains("20240610090000804") && rows.get(2).contains("20240612150000806"));
        // 待付款 can be paid or deleted, 待收货 only received, 待发货 neither
        int[][] shown = {{View.GONE, View.VISIBLE}, {View.VISIBLE, View.VISIBLE}, {View.GONE, View.GONE}};
        for (int i = 0; i < 3; i++) {
            // Row states run receipt-pending, payment-pending, shipping-pending, matching the
            // three rows of the visibility table above.
            assertEquals(shown[i][0], row(current, i).findViewById(R.id.btn_delete).getVisibility());
            assertEquals(shown[i][1], row(current, i).findViewById(R.id.btn_pay).getVisibility());
        }
        // The pay button is relabelled for a receipt-pending order instead of being hidden.
        assertEquals("确认收货", ((TextView) row(current, 0).findViewById(R.id.btn_pay)).getText().toString());
        // the 待收货 row, reused for the 待付款 order as the list scrolls, shows what that order's own row shows
        assertEquals(App.texts(row(current, 1)), App.texts(current.getAdapter().getView(headers(current) + 1, row(current, 0), current)));
        ListView items = row(current, 0).findViewById(R.id.all); // reviews wait for 待评价
        // Each order row nests its own product list, whose first product has its review button
        // hidden.
        assertEquals(View.GONE, items.getAdapter().getView(0, null, items).findViewById(R.id.btn_pinglun).getVisibility());
        rows = rows(list(page(tabs, 1)));
        assertEquals(1, rows.size());
        // The finished tab holds only order 805, which waits for a review.
        assertTrue(rows.get(0).contains("20240520100000805") && rows.get(0).contains("待评价"));
    }

    @Test
    public void anOrderOpensItsDetailPaysReceivesAndDeletes() {
        ActMain_ main = login(BUYER);
        AdapterView<?> current = list(page(open(main, R.id.myorder, OrdersManagerFragment.class), 0));
        // Row 1 is the payment-pending order 804; tapping its body, not a button, opens the
        // detail.
        tap(row(current, 1), R.id.ordersitem);
        Fragment detail = shown(main, OrdersDetailFragment.class);
        // The detail screen loads the order after it is shown, so its number is waited for before
        // the other fields are checked.
        App.until("the order", () -> App.texts(detail.getView()).contains("20240610090000804"));
        assertTrue(App.texts(detail.getView()).containsAll(List.of("待付款", "￥899.0", "百合家居旗舰店", "张三")));
        assertTrue(App.rows(detail.getView().findViewById(R.id.all)).get(0).contains("恒洁恒温花洒套装"));
        back(main, detail);

        // The pay button opens a payment screen carrying the order's amount and number.
        tap(row(current, 1), R.id.btn_pay);
        Fragment pay = shown(main, GsetFragment.class);
        assertTrue(App.texts(pay.getView()).containsAll(List.of("￥899.0", "20240610090000804")));
        back(main, pay);

        // Row 0 is order 801, so its relabelled pay button asks to confirm receipt.
        tap(row(current, 0), R.id.btn_pay);
        confirm("您确定收货吗？");
        // Receiving moves 801 to the finished tab, leaving 804 and 806 as the current rows.
        App.until("the received order to leave", () -> rows(current).size() == 2);
        assertEquals("待评价", order(801).getOrderstate());

        // After 801 leaves, row 0 is 804, the only order that still shows a delete button.
        tap(row(current, 0), R.id.btn_delete);
        confirm("您确定删除该订单吗？");
        App.until("the deleted order to leave", () -> rows(current).size() == 1);
        assertEquals("删除成功", toast());
        // A deleted order can no longer be fetched, so the request reports failure.
        assertFalse(api().getOrders(804).isSuccess());

        // Row 0 is now order 806, whose detail lists its products with a favourite star.
        tap(row(current, 0), R.id.ordersitem);
        ListView products = shown(main, OrdersDetailFragment.class).getView().findViewById(R.id.all);
        App.until("the order's products", () -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        // Stopping the server before the tap makes the un-favourite request fail, and the failure
        // must reach the user as a toast.
        App.stopServer(); // un-favouriting a product with no network says so
        tap(products.getAdapter().getView(0, null, products), R.id.star2);
        confirm("您确定取消收藏吗？");
        App.until("the network message", () -> "网络连接失败，请重试！".equals(toast()));
    }

    @Test
    public void aReceivedProductIsReviewedOnceRatedAndWrittenAndShowsAmongItsReviews() {
        ActMain_ main = login(BUYER);
        // Page 1 is the finished tab, whose first row is order 805, waiting for a review.
        AdapterView<?> finished = list(page(open(main, R.id.myorder, OrdersManagerFragment.class), 1));
        ListView products = row(finished, 0).findViewById(R.id.all);
        View product = products.getAdapter().getView(0, null, products);
        assertEquals(View.VISIBLE, product.findViewById(R.id.btn_pinglun).getVisibility());
        tap(product, R.id.btn_pinglun);
        View form = shown(main, PinglunaddFragment.class).getView();
        // Saving with nothing filled in fails on the rating first, then on the text, so each check
        // is reached in turn.
        tap(form, R.id.btnSave);
        assertEquals("请进行评星", toast());
        ((RatingBar) form.findViewById(R.id.rat_comment)).setRating(4);
        tap(form, R.id.btnSave);
        assertEquals("请输入评价内容", toast());
        type(form, R.id.et_comment, "铺好了，很耐磨");
        tap(form, R.id.uppic);
        // App.pick answers the picker that the upload button opened and returns the picture's
        // path, which the saved review must carry.
        String photo = App.pick(main, App.PHOTO);
        tap(form, R.id.btnSave);
        App.until("the form to close", () -> !(App.top(main) instanceof PinglunaddFragment));
        assertEquals("评价成功", toast());
        // The new review is the first row of the reviews table, and its picture path is the one
        // picked.
        assertEquals(photo, ApiServer.rows("pingluns").get(0).get("picpath").getAsString());
        // Reviewing sets the product's reviewed flag to 1 on order 805.
        assertEquals(1, order(805).getProducts().get(0).getCom());

        // Clicking the product row opens its product page, whose header list shows its reviews,
        // including the new one.
        products.performItemClick(product, 0, 0);
        View header = shown(main, ProductDetailFragment.class).getView().findViewById(R.id.head_frame);
        ListView reviews = header.findViewById(R.id.lv);
        App.until("the product's reviews", () -> rows(reviews).toString().contains("铺好了，很耐磨"));
        assertTrue(rows(reviews).toString().contains("张三"));
    }

    @Test
    public void flashSaleOrdersListAndOpenTheirDetail() {
        ActMain_ main = login(BUYER);
        Fragment tabs = open(main, R.id.myrushorder, RushOrdersManagerFragment.class);
        // The finished tab of flash-sale orders is empty, so the current tab is checked only after
        // it.
        assertTrue(rows(list(page(tabs, 1))).isEmpty());
        AdapterView<?> current = list(page(tabs, 0));
        assertTrue(rows(current).get(0).contains("20240618100000811") && rows(current).get(0).contains("待发货"));
        // In these rows the title, not the whole row, opens the detail.
        tap(row(current, 0), R.id.tv_title);
        Fragment detail = shown(main, RushOrdersDetailFragment.class);
        App.until("the order", () -> App.texts(detail.getView()).contains("20240618100000811"));
        assertTrue(App.texts(detail.getView()).containsAll(List.of("待发货", "￥199.0", "百合家居旗舰店")));
        assertTrue(App.rows(detail.getView().findViewById(R.id.all)).get(0).contains("橡木实木地板限时秒杀"));
    }

    @Test
    public void packageOrdersListOpenTheirDetailAndDelete() {
        ActMain_ main = login(BUYER);
        Fragment tabs = open(main, R.id.mytaocanorder, TaocanOrdersManagerFragment.class);
        // The finished tab of package orders is empty, and the one current order is 821.
        assertTrue(rows(list(page(tabs, 1))).isEmpty());
        AdapterView<?> current = list(page(tabs, 0));
        assertTrue(rows(current).get(0).contains("经典简约套餐") && rows(current).get(0).contains("20240605090000821"));
        tap(row(current, 0), R.id.tv_title);
        Fragment detail = shown(main, TcOrdersDetailFragment.class);
        App.until("the order", () -> App.texts(detail.getView()).contains("20240605090000821"));
        assertTrue(App.texts(detail.getView()).containsAll(List.of("经典简约套餐", "￥39800.0", "百合家居旗舰店")));
        // The package detail lists the package's two items.
        assertEquals(2, ((ListView) detail.getView().findViewById(R.id.all)).getAdapter().getCount());
        back(main, detail);

        tap(row(current, 0), R.id.btn_delete);
        confirm("您确定删除该订单吗？");
        // Deleting the only package order leaves the current tab empty, and 821 can no longer be
        // fetched.
        App.until("the row to leave", () -> rows(current).size() == 0);
        assertFalse(api().getTcOrders(821).isSuccess());
    }

    @Test
    public void myReviewsListAndDeleteOne() {
        ActMain_ main = login(BUYER);
        AdapterView<?> reviews = list(open(main, R.id.pinglun, OrdersPinglunFragment.class));
        assertTrue(rows(reviews).get(0).contains("质量很好，安装师傅很专业"));
        tap(row(reviews, 0), R.id.btn_delete);
        confirm("您确定删除该评论吗？");
        App.until("the row to leave", () -> rows(reviews).size() == 0);
        assertEquals("删除成功", toast());
        // The review list for the buyer is empty after the delete.
        assertEquals(0, api().getOrdersPinglun(1, 10, 0, 101, 2).getCount());
    }

    @Test
    public void myCouponsListAndCannotBeUsedFromTheMemberTab() {
        ActMain_ main = login(BUYER);
        AdapterView<?> coupons = list(open(main, R.id.myorderche, KaquanListFragment.class));
        List<String> rows = rows(coupons);
        assertEquals(3, rows.size());
        assertTrue(rows.get(0).contains("满300减30") && rows.get(0).contains("￥30.0"));
        // The third coupon is the used one, and the list holds three coupons.
        assertTrue(rows.get(2).contains("新人券") && rows.get(2).contains("已使用"));
        // the used coupon's row, reused for the first coupon, shows what that coupon's own row shows
        assertEquals(App.texts(row(coupons, 0)), App.texts(coupons.getAdapter().getView(headers(coupons), row(coupons, 2), coupons)));
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        tap(row(coupons, 0), R.id.bt_send);
        // The send button from the member tab opens no dialog, so the latest dialog stays the one
        // from before the tap.
        assertEquals(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void myPointsShowTheTotalAndEachRecord() {
        ActMain_ main = login(BUYER);
        AdapterView<?> points = list(open(main, R.id.myjifen, ScoreListFragment.class));
        // The total sits in the last header row, at adapter position headers - 1, above the
        // records.
        assertEquals("200", ((TextView) points.getAdapter().getView(headers(points) - 1, null, points).findViewById(R.id.tv_zscore)).getText().toString());
        List<String> rows = rows(points);
        assertEquals(1, rows.size());
        // The single record is the registration bonus of +200, which matches the total of 200.
        assertTrue(rows.get(0), rows.get(0).contains("注册赠送") && rows.get(0).contains("+200"));
    }

    @Test
    public void myFavouritesListProductsAndStoresInTheirTabs() {
        ActMain_ main = login(BUYER);
        Fragment tabs = open(main, R.id.guanzhu, CangManagerFragment.class);
        AdapterView<?> products = list(page(tabs, 0));
        assertEquals(1, rows(products).size());
        assertTrue(rows(products).get(0).contains("圣象强化复合地板"));
        // Tab 1 lists favourite stores; only the favourited store appears, not every store the
        // account knows.
        AdapterView<?> stores = list(page(tabs, 1));
        assertTrue(rows(stores).toString(), rows(stores).get(0).contains("百合家居旗舰店"));
        assertFalse(rows(stores).toString().contains("红旗街店"));
    }

    @Test
    public void aMerchantApplicationWithItsPicturesReachesTheServerAndMakesAStore() throws Exception {
        ActMain_ main = login(BUYER);
        Fragment screen = open(main, R.id.guanli, SjAddFragment.class);
        View form = screen.getView();
        tap(form, R.id.btnSave);
        // Saving the empty form stops at the first check, the store name.
        assertEquals("请输入门店名称！", toast());

        tap(form, R.id.upyyzzpic);
        // The licence and ID card pictures are picked separately, and each returned path must
        // reach the server.
        String licence = App.pick(main, App.PHOTO);
        tap(form, R.id.upsfzpic);
        String id = App.pick(main, App.PHOTO);

        String[] fields = {"百合家居南湖店", "长春市南湖大路8号", "0431-87770000", "地板,卫浴", "09:00-18:00", "王五", "13700000003", "6222000011112222"};
        int[] ids = {R.id.et_title, R.id.et_address, R.id.et_mdtel, R.id.et_fwlm, R.id.et_yysj, R.id.et_people, R.id.et_tel, R.id.banknum};
        // Field values and view ids pair up by index, so both arrays must keep the same order and
        // length.
        for (int i = 0; i < ids.length; i++) {
            type(form, ids[i], fields[i]);
        }
        tap(form, R.id.btnSave);
        App.until("the form to close", () -> App.top(main) != screen);
        assertEquals("提交成功！", toast());
        // A successful application gives the logged-in user a store id, which must be positive.
        int store = LoginProvider.getInstance().getUser().getMendianid();
        assertTrue(store > 0);
        // The store row is read straight from the server at the address in the baihe.api property,
        // bypassing the app, as raw JSON text.
        String row = new String(new URL(System.getProperty("baihe.api") + "/api/address2.php?act=mendianview&id=" + store).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(row, row.contains("\"title\":\"百合家居南湖店\"") && row.contains("\"lianxir\":\"王五\"") && row.contains("\"yyzzpic\":\"" + licence + "\"") && row.contains("\"sfzpic\":\"" + id + "\""));
        // With a store now attached, the same management entry opens the store's order screen
        // instead of the application form.
        open(main, R.id.guanli, MdorderSelectFragment.class); // now the store's orders
    }

    @Test
    public void aMerchantFinishesAndDeletesTheStoresOrders() {
        ActMain_ main = login(MERCHANT);
        Fragment tabs = open(main, R.id.guanli, MdorderSelectFragment.class);
        AdapterView<?> single = list(page(tabs, 0));
        // The merchant's single-order tab shows orders 801, 804 and 806; the first can be
        // finished, the third can be sent out.
        assertEquals(3, rows(single).size());
        assertEquals(View.VISIBLE, row(single, 0).findViewById(R.id.btn_wj).getVisibility());
        assertEquals(View.VISIBLE, row(single, 2).findViewById(R.id.btn_ps).getVisibility());
        View finished = row(single, 0);
        tap(finished, R.id.btn_wj);
        confirm("您确定完结该订单吗？");
        // Finishing is checked on the server first, because the row leaves only after the list
        // reloads.
        App.until("the order to finish", () -> "已完成".equals(order(801).getOrderstate()));
        // Rebinding the tapped row's view to position 2 before the reload, as scrolling would,
        // must not stop order 801 from leaving.
        single.getAdapter().getView(headers(single) + 2, finished, single); // the list scrolls before the row leaves
        App.until("the finished order to leave", () -> rows(single).size() == 2);
        assertEquals("已完成", order(801).getOrderstate());
        assertFalse(rows(single).toString().contains("20240601120000801"));

        AdapterView<?> rush = list(page(tabs, 1));
        // The flash-sale tab holds order 811, whose delete makes it unfetchable.
        tap(row(rush, 0), R.id.btn_delete);
        confirm("您确定删除该订单吗？");
        App.until("the deleted order to leave", () -> rows(rush).size() == 0);
        assertFalse(api().getRushOrders(811).isSuccess());

        AdapterView<?> packages = list(page(tabs, 2));
        assertTrue(rows(packages).get(0).contains("经典简约套餐"));
        tap(row(packages, 0), R.id.btn_wj);
        confirm("您确定完结该订单吗？");
        App.until("the finished package to leave", () -> rows(packages).size() == 0);
        // Finishing a package order sets its completion flag to 1 instead of changing an order
        // state.
        assertEquals(1, api().getTcOrders(821).getResults().get(0).getYwc());
    }

    @Test
    public void aMerchantEntersDeliveryInfoWithAChosenMethod() {
        ActMain_ main = login(MERCHANT);
        AdapterView<?> single = list(page(open(main, R.id.guanli, MdorderSelectFragment.class), 0));
        tap(row(single, 2), R.id.btn_ps);
        Fragment screen = shown(main, PeisongaddFragment.class);
        Spinner methods = screen.getView().findViewById(R.id.et_fl);
        // The delivery methods come from the server, so the spinner is waited on until all three
        // have loaded.
        App.until("the methods", () -> methods.getAdapter() != null && methods.getCount() == 3);
        type(screen.getView(), R.id.et_title, "顺丰 SF1234567");
        type(screen.getView(), R.id.et_content, "周六上午送达");
        tap(screen.getView(), R.id.tv_save);
        // The spinner starts at entry 0, which counts as no method chosen, so saving there is
        // refused.
        assertEquals("请选择配送方式", toast());
        // Entry 1 is the first choice that the screen accepts.
        methods.setSelection(1);
        tap(screen.getView(), R.id.tv_save);
        App.until("the screen to close", () -> App.top(main) != screen);
        assertEquals("提交成功", toast());
        Orders o = order(806);
        // Entering delivery info moves order 806 from shipping-pending to receipt-pending and
        // stores the name and remark fields.
        assertEquals("待收货", o.getOrderstate());
        assertEquals("顺丰 SF1234567", o.getPeiname());
        assertEquals("周六上午送达", o.getPbeizhu());
    }

    @Test
    public void favouriteProductGridsListAndRemoveOne() {
        ActMain_ main = login(BUYER);
        // Both favourite screens are pushed directly with flag 1, because no member tab entry
        // leads to them.
        main.pushFragment(ProductMdCangFragment_.builder().flag(1).build());
        assertTrue(rows(list(shown(main, ProductMdCangFragment.class))).get(0).contains("圣象强化复合地板"));
        main.pushFragment(ProductCangFragment_.builder().flag(1).build());
        // This screen lays out its favourites in a grid, so rows and row skip the header handling.
        GridView grid = (GridView) list(shown(main, ProductCangFragment.class));
        assertTrue(rows(grid).get(0).contains("圣象强化复合地板"));
        tap(row(grid, 0), R.id.tv_delete);
        confirm("您确定取消收藏吗？");
        // The server's favourite count is awaited before the grid, since the grid clears only
        // after the removal request has returned.
        App.until("the favourite to go", () -> api().getProductcang(1, 15, 1, 1).getCount() == 0);
        App.until("its row to go", () -> rows(grid).isEmpty());
    }
}
