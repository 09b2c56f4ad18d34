/*
 * Drives the shopping flow end to end under Robolectric. Products are written straight into the
 * cart database, the cart tab and the checkout screen are tapped through, and results are checked
 * both on screen and by querying the API server through the raw service. The shared helpers tap a
 * view and wait for a fragment class to reach the top, build list rows through the adapter past
 * the header offset, and answer the latest alert dialog. Each test starts the app, and most also
 * log in as the seeded first user. The before and after hooks empty the cart and stop the server,
 * so no test depends on another test's cart.
 */
package com.wy.baihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.api.ApiService;
import com.wy.baihe.bean.Address;
import com.wy.baihe.bean.Orders;
import com.wy.baihe.dao.ShopCart;
import com.wy.baihe.dao.ShopCartDao;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.fragment.AddressEditFragment;
import com.wy.baihe.fragment.AddressFragment;
import com.wy.baihe.fragment.GsetFragment;
import com.wy.baihe.fragment.KaquanListFragment;
import com.wy.baihe.fragment.LoginFrament;
import com.wy.baihe.fragment.MainFragment;
import com.wy.baihe.fragment.ShopOrderFragment;

import de.greenrobot.event.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLDecoder;
import java.util.List;

/** The cart, checkout with address and coupon, the pay hand-off, and the delivery addresses. */
@RunWith(RobolectricTestRunner.class)
public class CheckoutTest {
    /**
     * The two store names that head the cart groups; put pairs HONGQI with store id 302 and
     * FLAGSHIP with store id 301.
     */
    private static final String FLAGSHIP = "百合家居旗舰店", HONGQI = "百合家居红旗街店";

    /** A fresh install's cart is empty (ORMLite keeps its helper, so the cart outlives a test). */
    @Before
    public void emptyCart() {
        ShopCartDao.getInstance().clear();
    }

    /**
     * Stops the server that App.start brought up, so the next test's App.start does not find the
     * previous one still running.
     */
    @After
    public void stop() {
        App.stopServer();
    }

    /**
     * Returns results directly to the test, so assertions can read orders, coupons, addresses and
     * users on the server without going through a screen.
     */
    private static ApiService api() {
        return ApiClient.getInstance().getRawService();
    }

    /** Taps a main tab and returns the screen it shows. */

    /** Taps a view of a screen and waits for the screen of that class on top. */
    @SuppressWarnings("unchecked")
    private static <T> T tap(ActMain main, Fragment on, int id, Class<T> next) {
        // Clicks first, then waits until the top fragment is an instance of next and also has its
        // view. The view check matters because callers read views right away, and a fragment can
        // be on top before its view exists.
        on.getView().findViewById(id).performClick();
        App.until(next.getSimpleName(), () -> next.isInstance(App.top(main)) && App.top(main).getView() != null);
        // The unchecked cast holds because the wait above has already checked isInstance on this
        // same top fragment.
        return (T) App.top(main);
    }

    private static String text(Fragment f, int id) {
        return text(f.getView(), id);
    }

    /**
     * Works on any view, including detached rows built by row(), not only on a fragment's root
     * view.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static void type(Fragment f, int id, String s) {
        ((EditText) f.getView().findViewById(id)).setText(s);
    }

    private static View row(ListView lv, int i) {
        // The header views are skipped, so i counts adapter items, and in the cart these include
        // the store header rows. The row is built fresh with a null convertView, and its buttons
        // carry the adapter's listeners, so clicks on it change the real data.
        return lv.getAdapter().getView(lv.getHeaderViewsCount() + i, null, lv);
    }

    /**
     * Fails unless the latest alert dialog shows exactly this message. It then presses the
     * positive button and gives App.until an always-true condition before the caller asserts on
     * the outcome.
     */
    private static void confirm(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(message, shadowOf(d).getMessage().toString());
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.until("the answer", () -> true);
    }

    /**
     * Logs in with the seeded first user's phone and password, because placing orders, coupons,
     * points and addresses all need a session.
     */
    private static ActMain_ loggedIn() {
        ActMain_ main = App.start();
        App.logIn(main, "13800000001", "123456");
        return main;
    }

    /** Puts a product line in the cart as the product screen does. */
    private static void put(int id, String title, double price, int num, int store, String storeName) {
        // The store id goes into both objectId and productMID, and BHID is the product id as text.
        // The cart tab shows lines under their productMName, as the first test checks.
        ShopCart c = new ShopCart();
        c.setProductID(id);
        c.setProductName(title);
        c.setProductNum(num);
        c.setProductPrice(price);
        c.setObjectType(2);
        c.setObjectId(store);
        c.setProductMID(store);
        c.setProductMName(storeName);
        c.setProductBHID("" + id);
        c.setProductSName("");
        ShopCartDao.getInstance().save(c);
    }

    /** Cart tab (shown anew, so it reloads) → its order button. */
    private static ShopOrderFragment checkout(ActMain main) {
        App.tab(main, 0);
        return tap(main, App.tab(main, 2), R.id.paybutton, ShopOrderFragment.class);
    }

    /** Opens the address list from a screen, taps row i and comes back. */
    private static void pickAddress(ActMain main, Fragment from, int id, int i) {
        // The id is the view that opens the address list from the calling screen. The test waits
        // until at least i + 1 addresses have loaded before clicking row i.
        Fragment list = tap(main, from, id, AddressFragment.class);
        ListView lv = list.getView().findViewById(R.id.lsv_content);
        App.until("the addresses", () -> lv.getAdapter().getCount() > i);
        lv.performItemClick(row(lv, i), i, i);
        // The list leaving the top is the sign that the choice went back to the screen that opened
        // it.
        App.until("the address list to close", () -> !(App.top(main) instanceof AddressFragment));
    }

    private static Orders lastOrder() {
        // Takes the first order on the first page of the server's list, which these tests read as
        // the order just placed.
        return api().getOrders(1, 10, 0, 1, 0).getResults().get(0);
    }

    /**
     * Three lines in two stores give a total of 268 × 2 + 65 + 89 = 690. Store 302 comes first.
     * Within store 301, the 89.0 line, which was put later, comes before the 268.0 line.
     */
    @Test
    public void cartTabShowsTheLinesGroupedByStoreWithTheTotal() {
        ActMain_ main = App.start();
        put(101, "大自然橡木实木地板", 268, 2, 301, FLAGSHIP);
        put(104, "东鹏仿古砖", 65, 1, 302, HONGQI);
        put(103, "马可波罗800x800抛光砖", 89, 1, 301, FLAGSHIP);
        Fragment cart = App.tab(main, 2);
        ListView lv = cart.getView().findViewById(R.id.lsv_content);
        // a store's header row shows the store alone, without the product line's quantity, +/- and delete
        assertEquals(java.util.Arrays.asList(HONGQI, "1 + - 东鹏仿古砖 65.0 删除", FLAGSHIP, "1 + - 马可波罗800x800抛光砖 89.0 删除",
                "2 + - 大自然橡木实木地板 268.0 删除"), App.rows(lv));
        // Row 4 is the 268.0 line, the last of the five adapter items. Its quantity field holds
        // the 2 that was put into the cart.
        assertEquals("2", text(row(lv, 4), R.id.cart_single_product_et_num));
        assertEquals("应付金额:690.00元", text(cart, R.id.cart_count_price_tv));
        assertEquals(View.GONE, cart.getView().findViewById(R.id.ccc).getVisibility());
    }

    @Test
    public void cartRowQuantityAndRemovalMoveTheTotal() {
        ActMain_ main = App.start();
        put(101, "大自然橡木实木地板", 268, 1, 301, FLAGSHIP);
        put(103, "马可波罗800x800抛光砖", 89, 1, 301, FLAGSHIP);
        Fragment cart = App.tab(main, 2);
        ListView lv = cart.getView().findViewById(R.id.lsv_content);
        // Row 1 is the 89.0 line put last and row 2 is the 268.0 line. At quantity 1, minus leaves
        // it unchanged, so the total stays 268 + 89 = 357.
        row(lv, 2).findViewById(R.id.cart_single_product_et_num_reduce).performClick(); // stays at 1
        assertEquals("应付金额:357.00元", text(cart, R.id.cart_count_price_tv));
        // One more of the 268.0 line gives 2 × 268 + 89 = 625.
        row(lv, 2).findViewById(R.id.cart_single_product_et_num_add).performClick();
        assertEquals("应付金额:625.00元", text(cart, R.id.cart_count_price_tv));
        // Once the dialog is confirmed, the 89.0 line goes: 625 − 89 = 536. The list is left with
        // the store header and one line, hence a count of 2.
        row(lv, 1).findViewById(R.id.img_del).performClick();
        confirm("您确定删除吗？");
        assertEquals("应付金额:536.00元", text(cart, R.id.cart_count_price_tv));
        assertEquals(2, lv.getAdapter().getCount());
        // The database matches the screen: a single line for product 101, holding the quantity of
        // 2 reached through the plus button.
        List<ShopCart> left = ShopCartDao.getInstance().getLastestCart(100);
        assertEquals(1, left.size());
        assertEquals(101, left.get(0).getProductID());
        assertEquals(2, left.get(0).getProductNum());
    }

    @Test
    public void checkoutSendsTheCartToTheChosenAddressEmptiesItAndOpensThePayScreen() {
        ActMain_ main = loggedIn();
        // With an empty cart, the order button only shows a toast and opens no screen.
        App.tab(main, 2).getView().findViewById(R.id.paybutton).performClick();
        assertEquals("当前购物车没有任何商品", ShadowToast.getTextOfLatestToast());
        put(101, "大自然橡木实木地板", 268, 2, 301, FLAGSHIP);
        put(104, "东鹏仿古砖", 65, 1, 302, HONGQI);
        ShopOrderFragment order = checkout(main);
        // The checkout total is 268 × 2 + 65 = 601, the same as the cart total.
        assertEquals("总计:601.00元", text(order, R.id.cart_count_price_tv));
        // Submitting without an address shows a toast and leaves the screen in place.
        order.getView().findViewById(R.id.cart04).performClick();
        assertEquals("请填写收货地址", ShadowToast.getTextOfLatestToast());
        pickAddress(main, order, R.id.rl_address, 0);
        assertEquals("张三", text(order, R.id.tv_name));
        assertEquals("吉林省,长春市,朝阳区人民大街1号2单元302", text(order, R.id.tv_address));
        // With an address chosen, the same button places the order, shows the success toast and
        // opens the pay screen.
        GsetFragment pay = tap(main, order, R.id.cart04, GsetFragment.class);
        assertEquals("下单成功", ShadowToast.getTextOfLatestToast());
        Orders o = lastOrder();
        assertEquals(601, o.getZprice(), 0);
        assertEquals("张三", o.getUname());
        // The order's product list follows the cart order: store 302's line (104, quantity 1)
        // first, then 101 with quantity 2.
        assertEquals(104, o.getProducts().get(0).getId());
        assertEquals(1, o.getProducts().get(0).getNum());
        assertEquals(101, o.getProducts().get(1).getId());
        assertEquals(2, o.getProducts().get(1).getNum());
        // The pay screen shows the total and order number the server recorded for this order.
        assertEquals("￥601.0", text(pay, R.id.orderprice));
        assertEquals(o.getOrdernum(), text(pay, R.id.ordernum));
        // Placing the order empties the cart database.
        assertTrue(ShopCartDao.getInstance().getLastestCart(100).isEmpty());
    }

    /**
     * The cart holds a single line of 268 × 2 = 536, the base total for both coupons below.
     */
    @Test
    public void aChosenCouponComesOffTheTotalSent() {
        ActMain_ main = loggedIn();
        put(101, "大自然橡木实木地板", 268, 2, 301, FLAGSHIP);
        ShopOrderFragment order = checkout(main);
        pickAddress(main, order, R.id.rl_address, 0);
        KaquanListFragment coupons = tap(main, order, R.id.pinglun, KaquanListFragment.class);
        ListView lv = ((PullToRefreshListView) coupons.getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        App.until("the coupons", () -> App.rows(lv).toString().contains("新人券"));
        // Resetting the dialog record first means the null check below sees only what the tap on
        // row 2 did.
        ShadowAlertDialog.reset();
        row(lv, 2).findViewById(R.id.bt_send).performClick(); // used already: nothing happens
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        row(lv, 0).findViewById(R.id.bt_send).performClick();
        confirm("您确定使用此优惠券吗？");
        App.until("the checkout", () -> App.top(main) == order);
        // The first coupon takes 30 off: 536 → 506.
        assertEquals("总计:506.00元", text(order, R.id.cart_count_price_tv));
        coupons = tap(main, order, R.id.pinglun, KaquanListFragment.class); // another coupon replaces the first
        ListView again = ((PullToRefreshListView) coupons.getView().findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
        App.until("the coupons", () -> App.rows(again).toString().contains("新人券"));
        row(again, 1).findViewById(R.id.bt_send).performClick();
        confirm("您确定使用此优惠券吗？");
        App.until("the checkout", () -> App.top(main) == order);
        assertEquals("地板专享券", text(order, R.id.cn02));
        // The second coupon replaces the first instead of stacking: 536 − 50 = 486, not 506 − 50 =
        // 456.
        assertEquals("总计:486.00元", text(order, R.id.cart_count_price_tv));
        GsetFragment pay = tap(main, order, R.id.cart04, GsetFragment.class);
        assertEquals("￥486.0", text(pay, R.id.orderprice));
        // The server's order carries the discounted total. The coupon at index 1 of the server's
        // list now reports status 2.
        assertEquals(486, lastOrder().getZprice(), 0);
        assertEquals(2, api().getYouhuiquan(1, 10, 1, null, null).getResults().get(1).getStatus()); // used now
    }

    @Test
    public void payingHandsTheOrderToAlipayAndSaysItWasNotPaid() throws Exception {
        ActMain_ main = loggedIn();
        put(104, "东鹏仿古砖", 65, 1, 302, HONGQI);
        ShopOrderFragment order = checkout(main);
        pickAddress(main, order, R.id.rl_address, 0);
        GsetFragment pay = tap(main, order, R.id.cart04, GsetFragment.class);
        // Pay hands the order to the payment SDK. The test waits for the failure toast, then reads
        // what was handed off from the first PayTask log entry.
        pay.getView().findViewById(R.id.btn_pay).performClick();
        App.until("the answer", () -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        // The logged message is URL-encoded, so it is decoded as UTF-8 before searching for the
        // total_amount and out_trade_no fields.
        String sent = URLDecoder.decode(ShadowLog.getLogsForTag("PayTask").get(0).msg, "UTF-8");
        // total_amount is the single 65 line, and out_trade_no must be the order number the server
        // holds.
        assertTrue(sent, sent.contains("\"total_amount\":\"65.0\"") && sent.contains("\"out_trade_no\":\"" + lastOrder().getOrdernum() + "\""));
        // After the failed payment, the server still keeps the order in the unpaid state.
        assertEquals("待付款", lastOrder().getOrderstate());
    }

    @Test
    public void anAddressPickedFromTheMemberTabIsTheOneCheckoutShows() {
        ActMain_ main = loggedIn();
        // Adds a second address on the server before the member tab's list loads. The list then
        // shows the new one at row 0 and the seeded one at row 1.
        api().postaddress("李四", "13912345678", "北京市 海淀区", "中关村1号", 1);
        put(104, "东鹏仿古砖", 65, 1, 302, HONGQI);
        Fragment member = App.tab(main, 3);
        Fragment list = tap(main, member, R.id.dizhi, AddressFragment.class);
        ListView lv = list.getView().findViewById(R.id.lsv_content);
        App.until("the addresses", () -> lv.getAdapter().getCount() == 2);
        assertTrue(App.rows(lv).toString(), App.rows(lv).get(1).contains("张三"));
        // Picking from the member tab's list returns to the main screen. Checkout then opens with
        // this address already filled, without pickAddress.
        lv.performItemClick(row(lv, 0), 0, 0);
        App.until("the list to close", () -> App.top(main) instanceof MainFragment);
        ShopOrderFragment order = checkout(main);
        assertEquals("李四", text(order, R.id.tv_name));
        assertEquals("13912345678", text(order, R.id.tv_tel));
        // The region text and the street are joined without a separator, exactly as they were
        // posted.
        assertEquals("北京市 海淀区中关村1号", text(order, R.id.tv_address));
    }

    @Test
    public void addingAndEditingAnAddressReachTheServerAndTheList() {
        ActMain_ main = loggedIn();
        AddressFragment list = tap(main, App.tab(main, 3), R.id.mydizhi, AddressFragment.class);
        ListView lv = list.getView().findViewById(R.id.lsv_content);
        AddressEditFragment edit = tap(main, list, R.id.btn_order, AddressEditFragment.class);
        type(edit, R.id.clientName, "李四");
        type(edit, R.id.tel, "12812345678");
        type(edit, R.id.address, "中关村1号");
        edit.getView().findViewById(R.id.btnSave).performClick();
        // The 11-digit 12812345678 fails the phone check, as does 1,812345678 below, while
        // 13912345678 passes.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record makes sure the next assertion sees a new toast, not the one
        // just checked.
        ShadowToast.reset();
        type(edit, R.id.tel, "1,812345678");
        edit.getView().findViewById(R.id.btnSave).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.tel, "13912345678");
        // Tapping the area field starts the city picker for a result. Robolectric only records
        // that intent, so the test builds the picker activity from the recorded intent itself.
        edit.getView().findViewById(R.id.txtaddress).performClick();
        ShadowActivity.IntentForResult area = shadowOf(main).getNextStartedActivityForResult();
        CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, area.intent).setup().get();
        ((Spinner) cities.findViewById(R.id.sp_district)).setSelection(3);
        // Gives the district spinner's selection a wait to take effect before OK reads it.
        App.until("the district", () -> true);
        cities.findViewById(R.id.btn_ok).performClick();
        // Handing the picker's result code and intent back to main delivers them to the edit
        // screen, which fills in the area field.
        shadowOf(main).receiveResult(area.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        assertEquals("北京市 海淀区", text(edit, R.id.txtaddress));
        edit.getView().findViewById(R.id.btnSave).performClick();
        App.until("the new address listed", () -> App.top(main) == list && App.rows(lv).toString().contains("李四"));
        // The newly added address is first in the server's address list.
        Address added = api().getAddress(1).getResults().get(0);
        assertEquals("13912345678", added.getMobile());
        assertEquals("北京市 海淀区", added.getAddress());
        // The modify button of row 0 opens the edit screen with the stored values already filled
        // in.
        row(lv, 0).findViewById(R.id.btn_mod).performClick();
        App.until("the edit screen", () -> App.top(main) instanceof AddressEditFragment && App.top(main).getView() != null);
        Fragment mod = App.top(main);
        assertEquals("13912345678", text(mod, R.id.tel));
        type(mod, R.id.clientName, "李思");
        mod.getView().findViewById(R.id.btnSave).performClick();
        // Saving an edit updates in place: the server still holds two addresses, and the first
        // keeps the id it had.
        App.until("the edited address listed", () -> App.top(main) == list && App.rows(lv).toString().contains("李思"));
        List<Address> all = api().getAddress(1).getResults();
        assertEquals(2, all.size());
        assertEquals("李思", all.get(0).getUname());
        assertEquals(added.getId(), all.get(0).getId());
    }

    @Test
    public void aDeletedAddressLeavesTheServerAndTheList() {
        ActMain_ main = loggedIn();
        Fragment list = tap(main, App.tab(main, 3), R.id.mydizhi, AddressFragment.class);
        ListView lv = list.getView().findViewById(R.id.lsv_content);
        App.until("the addresses", () -> lv.getAdapter().getCount() == 1);
        // Deleting asks for confirmation. The row leaves the list only after the server has
        // removed the address.
        row(lv, 0).findViewById(R.id.btn_delete).performClick();
        confirm("您确定删除该地址吗？");
        App.until("the row to go", () -> lv.getAdapter().getCount() == 0);
        assertTrue(api().getAddress(1).getResults().isEmpty());
        api().postaddress("王五", "13912345678", "人民大街1号", "吉林省,长春市,南关区", 1); // added and removed elsewhere
        // Changes made on the server directly show up only after a CateEvent is posted, which
        // makes the open list reload. The two posts check a reload to one row and then back to
        // empty.
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        App.until("the reload", () -> lv.getAdapter().getCount() == 1);
        api().deladdress(api().getAddress(1).getResults().get(0).getId());
        EventBus.getDefault().post(new CateEvent("", 1, 1));
        App.until("the empty reload", () -> lv.getAdapter().getCount() == 0);
    }

    @Test
    public void pointsCoverAtMostTheTotalAndUntickingThemSpendsNone() {
        ActMain_ main = loggedIn();
        put(104, "东鹏仿古砖", 65, 1, 302, HONGQI);
        ShopOrderFragment order = checkout(main);
        pickAddress(main, order, R.id.rl_address, 0);
        // Waits for the balance of 200 points to load before ticking, since the deduction is
        // worked out from it.
        App.until("the points", () -> text(order, R.id.jifen_tv).equals("当前积分:200"));
        View points = order.getView().findViewById(R.id.checkbox1);
        // On a 65 order, ticking 200 points brings the total to 0, not −135, so points cover at
        // most the total.
        points.performClick();
        assertEquals("总计:0.00元", text(order, R.id.cart_count_price_tv));
        points.performClick();
        // Unticking restores the full 65.
        assertEquals("总计:65.00元", text(order, R.id.cart_count_price_tv));
        tap(main, order, R.id.cart04, GsetFragment.class);
        assertEquals(65, lastOrder().getZprice(), 0);
        // With points unticked at submit, the order total is 65 and the user's balance stays at
        // 200.
        assertEquals(200, api().getUser(1).getResults().get(0).getZscore());
    }
}
