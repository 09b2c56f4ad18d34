/*
 * Drives the app's insurance, vehicle, news, wallet, advert, coupon, merchant, store, promotion
 * and driver screens under Robolectric, one fresh app start per test. Each test logs in through
 * App, pushes a screen built by its generated builder, then works it through the helpers: shown
 * waits for a screen class to be on top with a view, tap and type act on views by id, pick and row
 * find list rows by text, and toast and confirm follow the app's feedback. What the screens sent
 * is then checked in the server's tables read through standin.ApiServer.rows. After each test the
 * server is stopped.
 */
package com.wy.baihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.bean.Guanggao;
import com.wy.baihe.bean.News;
import com.wy.baihe.bean.Youhui;
import com.wy.baihe.fragment.*;
import com.wy.baihe.holder.*;
import com.wy.baihe.provider.LoginProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.pedant.SweetAlert.SweetAlertDialog;

/** The insurance, vehicle, news, wallet, advert, coupon and merchant screens, as their openers reach them. */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest {
    /**
     * The tests expect USER to own uid 1 and MERCHANT uid 2 in the server's tables, as the uid
     * assertions show; MERCHANT's number is also the transfer target in the coupon test.
     */
    private static final String USER = "13800000001", MERCHANT = "13900000002";

    /**
     * Runs after every test, including the ones that already stopped the server to check the
     * offline path, so no server from one test is left running into the next.
     */
    @After
    public void stop() {
        App.stopServer();
    }

    /** Starts the app and logs in through the member tab's login screen. */
    private static ActMain_ start(String account) {
        ActMain_ main = App.start();
        App.logIn(main, account, "123456");
        return main;
    }

    /** Pushes a screen on ActMain, as its builder's callers do; its view. */
    private static View open(ActMain_ main, Fragment f) {
        // The wait in shown makes the returned view belong to f's class on top of the back stack,
        // not to the screen that was on top before the push.
        main.pushFragment(f);
        return shown(main, f.getClass());
    }

    private static View shown(ActMain_ main, Class<?> screen) {
        // isInstance also accepts subclasses, so the plain class passed in matches the
        // trailing-underscore class the builders create; the view check matters because
        // findViewById on a null view would throw.
        App.until(screen.getSimpleName(), () -> screen.isInstance(App.top(main)) && App.top(main).getView() != null);
        return App.top(main).getView();
    }

    /**
     * The cast to TextView covers EditText fields too, since EditText extends TextView.
     */
    private static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    private static void tap(View v, int id) {
        v.findViewById(id).performClick();
        // The condition is already true; later checks read state that the click sets, so they come
        // after this call.
        App.until("the tap", () -> true);
    }

    private static ListView list(View screen) {
        // The pull-to-refresh widget wraps a ListView, and the rows, header count and item clicks
        // all live on that inner view.
        return ((PullToRefreshListView) screen.findViewById(R.id.pull_to_refresh_listview)).getRefreshableView();
    }

    /** Waits for a row showing the text and taps it. */
    private static void pick(AdapterView<?> list, String text) {
        // Waiting first guarantees the loop below finds a match; without it the index could run
        // past the last row and throw.
        App.until("a row with " + text, () -> App.rows(list).toString().contains(text));
        int i = 0;
        while (!App.rows(list).get(i).contains(text)) i++;
        // The row view is freshly drawn by the adapter, and i is passed as both position and id.
        list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
        App.until("the row's tap", () -> true);
    }

    /** Waits for the list's rows and taps row i. */
    private static void pickAt(ListView list, int i) {
        // Headers and footers are counted in getCount, so with one header, one footer and i = 1
        // the list needs more than 3 entries, that is at least two data rows.
        App.until("the rows", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount() + i);
        // Continuing that example, one header makes data row 1 sit at adapter position 2.
        int at = list.getHeaderViewsCount() + i;
        list.performItemClick(list.getAdapter().getView(at, null, list), at, at);
        App.until("the row's tap", () -> true);
    }

    /** A row's view as the adapter draws it (holders keep their bound item), for tapping its buttons. */
    private static View row(AdapterView<?> list, String text) {
        App.until("a row with " + text, () -> App.rows(list).toString().contains(text));
        int i = 0;
        while (!App.rows(list).get(i).contains(text)) i++;
        // With a null convertView the adapter draws a new row each call, so clicks on it go
        // through the holder bound in this call rather than the row on screen.
        return list.getAdapter().getView(i, null, list);
    }

    private static void toast(String text) {
        // Only the latest toast is compared, so a toast with the same text left over from an
        // earlier step satisfies the wait at once; the advert header test resets ShadowToast for
        // that reason.
        App.until("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Confirms the latest AlertDialog. */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        App.until("the confirm", () -> true);
    }

    /** The stand-in's table as it holds it now. */
    private static List<JsonObject> table(String name) {
        // The merchant test waits for a row it fetched earlier to change its price, so it relies
        // on these being the objects the server updates, not copies.
        return standin.ApiServer.rows(name);
    }

    private static String str(JsonObject r, String f) {
        // An absent field reads as an empty string, so the joined assertions below show a gap
        // instead of throwing.
        return r.has(f) ? r.get(f).getAsString() : "";
    }

    // list → type and vehicle → items, contact, date, instalments → finish → the orders page
    @Test
    public void carInsuranceIsOrderedWithTheChosenVehicleAndShowsInTheOrdersPage() {
        ActMain_ main = start(USER);
        pick(list(open(main, ChexianListFragment_.builder().build())), "车辆综合保险");
        View one = shown(main, ChexianOrderOneFragment.class);
        // Send before any choice checks the first rule; each refusal toast is awaited before the
        // next field is filled, so every rule is seen separately.
        tap(one, R.id.send);
        toast("请选择保险类型！");
        tap(one, R.id.iv_sel01);
        tap(one, R.id.send);
        toast("请选择投保车辆信息！");
        // bt_xiugai opens the vehicle list; picking a row returns to the same form, which is why
        // the view held in one still shows the chosen plate.
        tap(one, R.id.bt_xiugai);
        pick(list(shown(main, CheliangListFragment.class)), "吉A12345");
        shown(main, ChexianOrderOneFragment.class);
        assertEquals("车牌号:吉A12345", ((TextView) one.findViewById(R.id.tv_chehao)).getText().toString());
        tap(one, R.id.send);
        View two = shown(main, ChexianOrderTwoFragment.class);
        ListView items = two.findViewById(R.id.all);
        // Ticking two items' checkboxes sets the total in tv_zprice; the stored order repeats that
        // figure as zprice.
        row(items, "交强险").findViewById(R.id.cbox).performClick();
        row(items, "第三者责任险").findViewById(R.id.cbox).performClick();
        assertEquals("积分:2150.0", ((TextView) two.findViewById(R.id.tv_zprice)).getText().toString());
        tap(two, R.id.send);
        toast("请输入联系电话！");
        type(two, R.id.et_mobile, "13800000001");
        type(two, R.id.et_uname, "张三");
        type(two, R.id.et_tbriqi, "2024-07-01");
        tap(two, R.id.send);
        toast("请选择分期！");
        AdapterView<?> fenqi = two.findViewById(R.id.grid);
        // The second instalment option, at adapter index 1; the stored order's fenqi is then
        // checked as 2.
        fenqi.getAdapter().getView(1, null, fenqi).findViewById(R.id.bt_title).performClick();
        tap(two, R.id.send);
        tap(shown(main, ChexianOrderFinishFragment.class), R.id.send);
        // The new order is expected as the first row of the ordersche table.
        JsonObject o = table("ordersche").get(0);
        assertEquals("张三 2150.0 2 1", str(o, "uname") + " " + str(o, "zprice") + " " + str(o, "fenqi") + " " + str(o, "ttype"));
        assertTrue(str(o, "xianzhong"), str(o, "xianzhong").contains("名称:交强险") && str(o, "xianzhong").contains("名称:第三者责任险"));
        assertTrue(str(o, "content"), str(o, "content").contains("车牌号:吉A12345|"));
        shown(main, OrdersCheManagerFragment.class);
        List<Fragment> pages = App.top(main).getChildFragmentManager().getFragments(); // tagged by the pager with their position
        // Only the first page is needed, and it must have its view before list() can look up its
        // pull-to-refresh widget.
        App.until("the current orders", () -> pages.stream().anyMatch(f -> f.getTag().endsWith(":0") && f.getView() != null));
        ListView current = list(pages.stream().filter(f -> f.getTag().endsWith(":0")).findFirst().get().getView());
        App.until("the new order", () -> App.rows(current).toString().contains("车牌号:吉A12345"));
    }

    // a vehicle is edited from the list in edit mode (cid 2), and one is added
    @Test
    public void vehiclesAreEditedAndAddedAndTheListShowsThem() {
        ActMain_ main = start(USER);
        // Unlike the insurance flow, tapping a row here opens the form filled with that vehicle
        // rather than handing the choice back.
        ListView cars = list(open(main, CheliangListFragment_.builder().cid(2).build()));
        pick(cars, "吉A12345");
        View form = shown(main, cheliangaddFragment.class);
        assertEquals("大众朗逸", ((TextView) form.findViewById(R.id.et_model)).getText().toString());
        type(form, R.id.et_model, "大众速腾");
        tap(form, R.id.btnSave);
        toast("提交成功！");
        // The edited vehicle is still row 0, so saving updated it in place; the count of two after
        // the add confirms no extra row came from the edit.
        assertEquals("大众速腾", str(table("cheliangs").get(0), "model"));
        main.popFragment();
        tap(shown(main, CheliangListFragment.class), R.id.tv_add);
        form = shown(main, cheliangaddFragment.class);
        tap(form, R.id.btnSave);
        toast("请输入车主信息！");
        // car and ids are paired by index, so both arrays must keep the same length and order.
        String[] car = {"李四", "吉B54321", "丰田卡罗拉", "LFMAP22C5E0123456", "E654321"};
        int[] ids = {R.id.et_owner, R.id.et_chehao, R.id.et_model, R.id.et_chesbdh, R.id.et_enginenum};
        for (int i = 0; i < ids.length; i++) type(form, ids[i], car[i]);
        tap(form, R.id.upchepic);
        // App.pick returns the value of the chosen photo, which the new vehicle's chepic must
        // equal.
        String photo = App.pick(main, App.PHOTO);
        tap(form, R.id.btnSave);
        toast("提交成功！");
        assertEquals(2, table("cheliangs").size());
        // The added vehicle is expected at index 0 of the table, ahead of the edited one.
        assertEquals(photo, str(table("cheliangs").get(0), "chepic"));
        main.popFragment();
        shown(main, CheliangListFragment.class);
        ((CheliangListFragment) App.top(main)).onRefresh(null);
        // onRefresh(null) reloads the list without a pull gesture; waiting for both the new plate
        // and the edited model proves the rows are freshly loaded, not the ones drawn before the
        // edit.
        App.until("both vehicles", () -> App.rows(cars).toString().contains("吉B54321") && App.rows(cars).toString().contains("大众速腾"));
    }

    // an insurance order's details and its pay screen
    @Test
    public void insuranceOrderDetailHandsItsPriceAndNumberToThePayScreen() {
        ActMain_ main = start(USER);
        // Order 1141 must exist on the server; its order number ends in the same digits.
        View detail = open(main, OrdersCheDetailFragment_.builder().orderId(1141).build());
        App.until("the order", () -> App.texts(detail).contains("20240620100001141"));
        // containsAll only checks that each value appears somewhere on the screen, in any order.
        assertTrue(App.texts(detail).toString(), App.texts(detail).containsAll(List.of("张三", "2024-07-01", "￥950.0", "未支付")));
        tap(detail, R.id.tv_pay);
        View pay = shown(main, GsetFragment.class);
        // Price and number are joined with a space so a mismatch in either shows in one message.
        assertEquals("￥950.0 20240620100001141", ((TextView) pay.findViewById(R.id.orderprice)).getText() + " "
                + ((TextView) pay.findViewById(R.id.ordernum)).getText());
        tap(pay, R.id.btn_pay);
        // Only the refusal toast is checked; the pay screen makes no change the test reads back.
        toast("支付失败");
    }

    // a hotline row asks for the call permission, then dials
    @Test
    public void hotlineRowAsksForThePermissionThenDials() {
        ActMain_ main = start(USER);
        ListView lv = open(main, ContactUSFragment_.builder().build()).findViewById(R.id.lv);
        pick(lv, "平安保险");
        // Without the permission the first tap only requests CALL_PHONE and starts no call.
        assertEquals(android.Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        // Clearing the queued activities makes getNextStartedActivity below return the call
        // intent, not something started earlier.
        shadowOf(main).clearNextStartedActivities();
        // Granting at the application shadow lets the second tap's permission check pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CALL_PHONE);
        pick(lv, "平安保险");
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:95511", call.getAction() + " " + call.getData());
    }

    // the news sections open their lists; the news lists draw blank rows (their holders bind nothing), a row opens its detail
    @Test
    public void newsListsShowEachRowOnceAndOpenTheirDetail() {
        ActMain_ main = start(USER);
        // The news02 section opens the news list; only the screen class is checked.
        tap(open(main, NewsCateFragment_.builder().build()), R.id.news02);
        shown(main, NewsListFragment.class);
        // cid(1) gives this list the title asserted next.
        View notices = open(main, DingdanListFragment_.builder().cid(1).build());
        assertEquals("公告", ((TextView) notices.findViewById(R.id.tv_title)).getText().toString());
        // pickAt counts from after the headers, so this taps the second data row.
        pickAt(list(notices), 1);
        shown(main, NewsDetailFragment.class);
        App.until("the news page", () -> App.top(main).getChildFragmentManager().findFragmentById(R.id.child_frame) instanceof WebFragment);
        ListView kehu = list(open(main, KehuListFragment_.builder().cid(1).build()));
        pickAt(kehu, 1);
        // Exactly two data rows remain after the tap, so the list does not repeat rows.
        assertEquals(2, kehu.getAdapter().getCount() - kehu.getHeaderViewsCount() - kehu.getFooterViewsCount());
        shown(main, KehuaddFragment.class);
        ListView yundan = list(open(main, YundanListFragment_.builder().cid(1).build()));
        pickAt(yundan, 1);
        shown(main, YundanDetailFragment.class);
        // getItemAtPosition takes the same header-adjusted position pickAt tapped, so the item
        // read here is the row that was tapped.
        assertEquals(((News) yundan.getItemAtPosition(yundan.getHeaderViewsCount() + 1)).getId(),
                App.top(main).getArguments().getInt(YundanDetailFragment_.ORDER_ID_ARG)); // the tapped row's order
    }

    // the wallet balance, the commission list with its header, and its statistics page
    @Test
    public void walletCommissionAndStatisticsShowTheServersFigures() {
        ActMain_ main = start(USER);
        View wallet = open(main, QianBaoFragment_.builder().build());
        // The balance is shown with a currency sign and two decimals.
        App.until("the balance", () -> App.texts(wallet).contains("￥150.00"));
        View mine = open(main, QianBaoMFragment_.builder().flag(1).build());
        App.until("the commission", () -> App.texts(mine).contains("业务员:10"));
        assertTrue(App.texts(mine).toString(), App.texts(mine).containsAll(List.of("我的佣金", "经理:5", "合伙人:1")));
        for (int i = 1; i <= 16; i++) { // 2024 has more rows than a page
            // Seeded only after the commission screen has loaded, so just the statistics page sees
            // these 16 extra rows for uid 1 in 2024.
            standin.ApiServer.seed("qianbaos", com.google.gson.JsonParser.parseString("{\"uid\": 1, \"uname\": \"客户" + i
                    + "\", \"f\": 1, \"flag\": 1, \"year\": \"2024\"}").getAsJsonObject());
        }
        // tv_cate opens the statistics page for the same figures.
        tap(mine, R.id.tv_cate);
        View stats = shown(main, QianBaoTFragment.class);
        App.until("the statistics", () -> App.texts(stats).contains("业务员:10"));
        assertEquals("销售统计", ((TextView) stats.findViewById(R.id.tv_cname)).getText().toString());
        android.widget.Spinner year = stats.findViewById(R.id.g_year);
        // Position 1 is the year the wait below names as 2025.
        year.setSelection(1);
        App.until("the 2025 figures", () -> App.texts(stats).contains("业务员:0")); // 2025's first page, not its second
    }

    // the price quote follows the chosen range, days and red packet; saving posts the ad and hands it to pay
    @Test
    public void advertIsQuotedPostedAndHandedToPay() {
        ActMain_ main = start(USER);
        View form = open(main, GaddFragment_.builder().build());
        TextView price = form.findViewById(R.id.adprice);
        // 212.0 is the quote for the form's starting choices; adtime position 1 raises it to
        // 452.0, which the saved ad's adprice later repeats.
        App.until("the quote", () -> price.getText().toString().equals("212.0"));
        ((android.widget.Spinner) form.findViewById(R.id.adtime)).setSelection(1);
        App.until("the new quote", () -> price.getText().toString().equals("452.0"));
        tap(form, R.id.upmap);
        // App.area gives the picked area as space-separated text, the same form the stored adarea
        // takes, while adarea2 holds the three levels joined by commas.
        assertEquals("北京市 东城区", App.area(main));
        assertEquals("北京市,北京市,东城区", ((TextView) form.findViewById(R.id.adarea2)).getText().toString());
        tap(form, R.id.btnSave);
        toast("请输入广告标题");
        type(form, R.id.adtitle, "夏季大促");
        type(form, R.id.adtel, "13800000001");
        type(form, R.id.content, "全场八折");
        tap(form, R.id.uppic);
        String pic = App.pick(main, App.PHOTO);
        // The pic field holds the picked file's value, which is later stored as the ad's pic.
        assertEquals(pic, ((TextView) form.findViewById(R.id.pic)).getText().toString());
        tap(form, R.id.btnSave);
        // The ad is posted before the pay step, so its row exists even though payment fails.
        toast("支付失败");
        JsonObject ad = table("gadds").get(0);
        assertEquals("夏季大促 全场八折 1", str(ad, "title") + " " + str(ad, "content") + " " + str(ad, "uid"));
        assertEquals("北京市 东城区 13800000001 452.0 " + pic, str(ad, "adarea") + " " + str(ad, "adtel") + " " + str(ad, "adprice") + " " + str(ad, "pic"));
    }

    /**
     * Builds ad 401 with a fixed order number and an empty coupon list; the tests pass 1, the
     * logged-in user's id, or 2, another id, as the salesman.
     */
    private static Guanggao ad(int salesman) {
        Guanggao g = new Guanggao();
        g.setId(401);
        g.setYwyuid(salesman);
        g.setFlag(3);
        g.setContent("全场地板满1000减100");
        g.setOrdernum("20240601100000401");
        g.setYouhui(new ArrayList<>());
        return g;
    }

    // the salesman reports the ad as put up; the advertiser's header lists the report; a bounty is taken once
    @Test
    public void advertHeadersReportPutUpsListThemAndTakeBountiesOnce() {
        ActMain_ main = start(USER);
        // Headers are built and given data directly rather than reached through a list, with null
        // as setData's second argument.
        GuanggaoRwViewHeader rw = GuanggaoRwViewHeader_.build(main);
        rw.setData(ad(1), null);
        rw.findViewById(R.id.btn_mmm01).performClick();
        View sadd = shown(main, SaddFragment.class);
        type(sadd, R.id.ggti, "公交站牌");
        tap(sadd, R.id.btnSave);
        toast("请上传图片");
        // The pic field is filled as text, as an upload would fill it, so no picker is needed.
        type(sadd, R.id.pic, "sk1.png");
        tap(sadd, R.id.btnSave);
        toast("提交成功");
        // A successful report returns the app to MainFragment.
        shown(main, MainFragment.class);
        // The report stores the ad's id 401 as gid.
        assertEquals("401 公交站牌", str(table("shangkans").get(0), "gid") + " " + str(table("shangkans").get(0), "ggtname"));
        GuanggaoMyViewHeader my = GuanggaoMyViewHeader_.build(main);
        my.setData(ad(2), null);
        // On the advertiser's header the same button opens the list of reports.
        my.findViewById(R.id.btn_mmm01).performClick();
        ListView reports = list(shown(main, ShangkanFragment.class));
        row(reports, "公交站牌").findViewById(R.id.btn_delete).performClick();
        confirm();
        // Confirming the delete empties the shangkans table, awaited here as the server's reply
        // arrives.
        App.until("the report deleted", () -> table("shangkans").isEmpty());
        GuanggaoRwViewHeader other = GuanggaoRwViewHeader_.build(main);
        other.setData(ad(2), null);
        // For an ad whose salesman is not the user, the report button is hidden.
        assertEquals(View.GONE, other.findViewById(R.id.btn_mmm01).getVisibility());
        ShadowToast.reset(); // the report's "提交成功" is still the latest toast
        other.findViewById(R.id.btn_mmm03).performClick();
        toast("提交成功");
        other.findViewById(R.id.btn_mmm03).performClick();
        // The second take of the same bounty is refused with the server's duplicate message.
        toast("登录失败: 您已经操作过了");
    }

    // a red packet and a coupon go on one of the user's ads
    @Test
    public void redPacketAndCouponArePostedOnTheUsersAd() {
        ActMain_ main = start(USER);
        View hb = open(main, HongBaoaddFragment_.builder().build());
        android.widget.Spinner ads = hb.findViewById(R.id.ggsel);
        // The spinner gets its adapter once the user's ads have loaded.
        App.until("the user's ads", () -> ads.getAdapter() != null);
        // The user's ad is selected first, shown by its order number, which the red packet then
        // stores as companyname.
        assertEquals("20240601100000401", ads.getSelectedItem());
        ((android.widget.Spinner) hb.findViewById(R.id.hbprice)).setSelection(2);
        tap(hb, R.id.btnSave);
        toast("提交成功");
        shown(main, MainFragment.class);
        JsonObject p = table("hongbaos").get(0);
        // hbprice position 2 gives the price of 5 stored here.
        assertEquals("20240601100000401 5 普通红包 1", str(p, "companyname") + " " + str(p, "price") + " " + str(p, "leibie") + " " + str(p, "uid"));
        View y = open(main, YaddFragment_.builder().build());
        App.until("the user's ads", () -> ((android.widget.Spinner) y.findViewById(R.id.ggsel)).getAdapter() != null);
        type(y, R.id.price, "20");
        tap(y, R.id.btnSave);
        // The coupon form refuses to save without a validity date.
        toast("请选择有效日期");
        tap(y, R.id.tv_ytime);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 11 is December and the field shows
        // 2025-12-31.
        picker.updateDate(2025, 11, 31);
        picker.getButton(android.app.DatePickerDialog.BUTTON_POSITIVE).performClick();
        App.until("the picked date", () -> ((TextView) y.findViewById(R.id.tv_ytime)).getText().toString().equals("2025-12-31"));
        tap(y, R.id.btnSave);
        toast("提交成功");
        JsonObject c = table("youhuis").get(0);
        assertEquals("代金券 20 2025-12-31 1", str(c, "yhmoban") + " " + str(c, "price") + " " + str(c, "yxdate") + " " + str(c, "uid"));
    }

    // a card coupon row is used, and another is transferred to a friend's phone
    @Test
    public void cardCouponIsUsedOrTransferred() {
        ActMain_ main = start(USER);
        // Two coupons with the same bid 1041, holding only a template; the holder gets this list
        // and the test checks it shrinks as cards are used or given away.
        List<Youhui> coupons = new ArrayList<>();
        for (int bid : new int[] {1041, 1041}) {
            Youhui y = new Youhui();
            y.setBid(bid);
            y.setYhmoban("满500减50");
            coupons.add(y);
        }
        // Only passed to bind; its getView is never called here, so resource 0 is never inflated.
        ArrayAdapter<Youhui> adapter = new ArrayAdapter<>(main, 0, coupons);
        HolderKabaoItem use = HolderKabaoItem_.build(main, 0);
        use.bind(0, coupons.get(0), coupons, adapter, null);
        use.findViewById(R.id.cn001).performClick();
        confirm();
        Youhui second = coupons.get(1);
        use.bind(1, second, coupons, adapter, null); // the row is reused before the used card leaves
        // The showing SweetAlertDialog marks the end of the use call.
        App.until("the used dialog", () -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, coupons.size());
        // The first card was removed even though the holder was rebound to the second before the
        // reply.
        assertSame(second, coupons.get(0));
        // The server marks the used card with flag 1.
        assertEquals("1", str(table("youhuis").get(0), "flag"));
        use.findViewById(R.id.cn001).performClick(); // the same card, used already, is refused and stays
        confirm();
        toast("失败: 卡券不可用");
        assertEquals(List.of(second), coupons);
        HolderKabaoItem give = HolderKabaoItem_.build(main, 0);
        give.bind(0, coupons.get(0), coupons, adapter, null);
        give.findViewById(R.id.cn002).performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText(MERCHANT);
        confirm();
        toast("转让成功");
        assertTrue(coupons.isEmpty());
        assertEquals("2", str(table("youhuis").get(0), "uid"));
        // The second card is put back so the offline attempt has a card to keep.
        coupons.add(second);
        App.stopServer(); // using a card with no network says so and keeps it
        use.findViewById(R.id.cn001).performClick();
        confirm();
        toast("网络连接失败，请重试！");
        assertEquals(List.of(second), coupons);
    }

    // the merchant page opens statistics and items; an item is added, renamed, listed and deleted
    @Test
    public void merchantPageOpensItemsWhichAreAddedEditedListedAndDeleted() {
        ActMain_ main = start(MERCHANT);
        View page = open(main, Member2Fragment_.builder().build());
        // The page shows the logged-in merchant's name.
        assertEquals("用户名:李店长", ((TextView) page.findViewById(R.id.gomen)).getText().toString());
        tap(page, R.id.tongji);
        shown(main, QianBaoTFragment.class);
        main.popFragment();
        tap(shown(main, Member2Fragment.class), R.id.myshangpin);
        ListView items = list(shown(main, ShangpinListFragment.class));
        // The row holding the add label is an entry row with editable title and price fields.
        View add = row(items, "添加");
        type(add, R.id.et_title, "瓷砖美缝");
        type(add, R.id.et_price, "30");
        add.findViewById(R.id.tv_mod).performClick();
        toast("处理成功");
        JsonObject made = table("xiangmus").get(0);
        // uid 2 is MERCHANT and 301 its store.
        assertEquals("瓷砖美缝 30 2 301", str(made, "title") + " " + str(made, "price") + " " + str(made, "uid") + " " + str(made, "mendianid"));
        ((ShangpinListFragment) App.top(main)).onRefresh(null);
        View mine = row(items, "瓷砖美缝");
        // The index is found by matching this row's texts, joined with single spaces, against
        // App.rows entries.
        int at = App.rows(items).indexOf(String.join(" ", App.texts(mine)));
        assertEquals(App.texts(mine), App.texts(items.getAdapter().getView(at, add, items))); // the add row, reused as the list scrolls
        type(mine, R.id.et_price, "35");
        mine.findViewById(R.id.tv_mod).performClick();
        confirm();
        // Polls the row fetched before the edit, which the server updates in place.
        App.until("the new price", () -> str(made, "price").equals("35"));
        // bt_sj lists the item, after which its flag is 1.
        mine.findViewById(R.id.bt_sj).performClick();
        confirm();
        toast("提交成功");
        assertEquals("1", str(made, "flag"));
        // Redrawing the row shows that the listed item now offers the unlisting action.
        App.until("the listed item to offer 下架", () -> App.texts(row(items, "瓷砖美缝")).contains("下架"));
        mine.findViewById(R.id.bt_del).performClick();
        confirm();
        toast("删除成功");
        // contains compares by equals, so no row with made's content may remain.
        assertFalse(table("xiangmus").contains(made));
        // An existing item opens its edit form, whose area button toasts the picked area.
        pick(items, "地板安装");
        tap(shown(main, ShangpinaddFragment.class), R.id.upmap);
        toast(App.area(main));
        App.stopServer(); // deleting with no network says so and keeps the item
        // The row is drawn afresh after the server stops, so the delete goes through a newly bound
        // holder.
        row(items, "地板安装").findViewById(R.id.bt_del).performClick();
        confirm();
        toast("网络连接失败，请重试！");
        assertTrue(App.rows(items).toString().contains("地板安装"));
    }

    // the store application refuses missing fields, then makes the user a store
    @Test
    public void storeApplicationChecksItsFieldsThenApplies() {
        ActMain_ main = start(USER);
        View form = open(main, MendianAddFragment_.builder().build());
        type(form, R.id.et_title, "百合家居净月店");
        type(form, R.id.et_address, "长春市净月区");
        tap(form, R.id.btnSave);
        // Title and address are filled but the contact is not, so this refusal comes first.
        toast("请输入联系人！");
        type(form, R.id.et_people, "张三");
        type(form, R.id.et_tel, "13800000001");
        tap(form, R.id.upyyzzpic);
        String licence = App.pick(main, App.PHOTO);
        tap(form, R.id.btnSave);
        toast("提交成功！");
        JsonObject md = table("mendians").get(0);
        assertEquals(licence, str(md, "yyzzpic"));
        assertEquals("百合家居净月店 长春市净月区 张三 13800000001", str(md, "title") + " " + str(md, "address") + " " + str(md, "lianxir") + " " + str(md, "tel"));
        // Row 0 of users is expected to be USER, whose mendianid now points to the new store.
        assertEquals(str(md, "id"), str(table("users").get(0), "mendianid"));
    }

    // the promotion QR encodes the user's registration link
    @Test
    public void promotionQrEncodesTheUsersLink() throws Exception {
        ActMain_ main = start(USER);
        View page = open(main, TuiguangFrament_.builder().build());
        assertEquals("我的ID:1", ((TextView) page.findViewById(R.id.tv_tgid)).getText().toString());
        // The QR image is read from the ImageView's BitmapDrawable.
        Bitmap qr = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.tv_tgimg)).getDrawable()).getBitmap();
        // One ARGB int per pixel, so width times height entries.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // HybridBinarizer turns luminance into black and white and QRCodeReader decodes it,
        // throwing if no code is found.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        // The link is the web server's registration page with the user's id 1.
        assertEquals(ApiClient.WEB_SERVER + "/mobile/reg.php?id=1", text);
    }

    // the driver profile form only asks a logged-out user to log in; a logged-in one picks an area
    @Test
    public void driverProfileAsksALoggedOutUserToLogIn() {
        // No login this time, so saving the driver form must ask for one.
        ActMain_ main = App.start();
        tap(open(main, SijiaddFragment_.builder().build()), R.id.btn_save);
        assertEquals("您还没登录!", ((SweetAlertDialog) ShadowDialog.getLatestDialog()).getContentText());
        // The form is popped and opened anew after login, so it is built with the logged-in state.
        main.popFragment();
        App.logIn(main, USER, "123456");
        tap(open(main, SijiaddFragment_.builder().build()), R.id.upmap);
        // The area picker toasts the area it picked.
        toast(App.area(main));
    }
}
