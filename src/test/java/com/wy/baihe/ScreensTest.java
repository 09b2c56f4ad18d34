/*
 * Opens a set of screens on the main activity and checks the tappable controls in a set of
 * layouts. The first test starts the app, logs in, builds each fragment with the arguments its
 * callers pass, and pushes the fragments one by one. It waits after each push until the fragment
 * has a view and is on top. The second test starts no server: it inflates layouts by name and
 * checks each listed control for visible content.
 */
package com.wy.baihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.baihe.bean.Cheliang;
import com.wy.baihe.bean.Xiangmu;
import com.wy.baihe.fragment.*;
import com.wy.baihe.provider.LoginProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The screens the start does not reach: each opens on ActMain with its callers' arguments. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Runs after each test, pass or fail, and shuts down the server that the App helpers run.
     */
    @After
    public void stop() {
        App.stopServer();
    }

    @Test
    public void eachScreenOpens() {
        ActMain_ main = App.start();
        // Logs in before any screen is built, so every screen below opens for a signed-in member
        // with this phone number and password.
        App.logIn(main, "13800000001", "123456");
        // These two objects carry only an id and a title or plate number, the fields given to the
        // MedianOrderFragment and cheliangaddFragment builders.
        Xiangmu xm = new Xiangmu();
        xm.setId(311);
        xm.setTitle("上门测量");
        Cheliang car = new Cheliang();
        car.setId(1021);
        car.setChehao("吉A12345");
        // Each entry is built the way its callers build it. cheliangaddFragment appears twice,
        // once with a vehicle and once without.
        Fragment[] screens = {ChexianListFragment_.builder().build(), ChexianOrderOneFragment_.builder().chexianid(1001).build(),
                ChexianOrderTwoFragment_.builder().chexianid(1001).ttype(1).build(), ChexianOrderFinishFragment_.builder().build(),
                CheliangListFragment_.builder().cid(1).build(), cheliangaddFragment_.builder().cheliang(car).build(),
                cheliangaddFragment_.builder().build(), OrdersCheManagerFragment_.builder().build(),
                OrdersCheDetailFragment_.builder().build(), ContactUSFragment_.builder().build(),
                NewsCateFragment_.builder().build(), NewsDetailFragment_.builder().newsId(411).cid(1).build(),
                DingdanListFragment_.builder().build(), KehuListFragment_.builder().build(),
                YundanListFragment_.builder().build(), YundanDetailFragment_.builder().orderId(165).build(),
                QianBaoFragment_.builder().build(), QianBaoMFragment_.builder().build(), QianBaoTFragment_.builder().flag(1).build(),
                GaddFragment_.builder().build(), ShangkanFragment_.builder().flag(6).gid(401).build(),
                SaddFragment_.builder().gid(401).build(), HongBaoaddFragment_.builder().build(), YaddFragment_.builder().build(),
                ShangpinListFragment_.builder().build(), ShangpinaddFragment_.builder().build(), Member2Fragment_.builder().build(),
                MendianAddFragment_.builder().build(), TuiguangFrament_.builder().build(), SijiaddFragment_.builder().build(),
                RushFragment_.builder().build(), JiluListFragment_.builder().build(), ProductCangFragment_.builder().build(),
                ProductMdCangFragment_.builder().build(), OrdersXmDetailFragment_.builder().orderId(831).build(),
                MedianOrderFragment_.builder().xm(xm).mendianname("百合家居旗舰店").mendianid(301).build(),
                FankuiaddFragment_.builder().build()};
        // Screens stack on the same activity one after another; none is popped between pushes.
        for (Fragment f : screens) {
            main.pushFragment(f);
            // Waits until onCreateView has given the fragment a view; the class's simple name
            // labels the wait.
            App.until(f.getClass().getSimpleName(), () -> f.getView() != null);
            // Checks the very instance that was pushed, not just its type, so a screen that
            // replaced itself or pushed another while loading fails here.
            assertSame(f, App.top(main));
        }
    }

    /** The tappable controls that show no word or picture of the code's own carry one in their layouts. */
    @Test
    public void tappableControlsShowAWordOrAPicture() {
        // Each string is a layout name followed by control ids, separated by single spaces. For
        // example, "frag_sjaddmod upsfzpic upyyzzpic" checks two controls inside frag_sjaddmod.
        String[] controls = {"holder_orders_item btn_delete btn_pay", "holder_rushorders_item btn_delete btn_pay",
                "holder_mdrushorders_item btn_delete btn_pay", "holder_tcorders_item btn_delete", "holder_mddanorders_item btn_ps btn_wj",
                "holder_mdtcorders_item btn_wj", "holder_product2_item btn_pinglun", "holder_productcang_item tv_delete",
                "holder_productmdcang_item tv_delete", "holder_guanggaomy_item btn_delete", "lv_header_guanggaomy btn_delete",
                "holder_kaquan_item cn001 cn002", "holder_product001_item cn04", "holder_product3_item tv_select",
                "holder_youhui_item btn_delete", "holder_shangpin_item tv_mod", "dialog_content3_normal3 bt_touzi2",
                "dialog_content_normal2 bt_touzi", "frag_addressedit btnSave txtaddress", "frag_yadd tv_ytime",
                "frag_shoporder cart04 rl_address", "frag_shoprushorder cart04 rl_address", "frag_product_detail cart01",
                "frag_toubaoxiangqing iv_sel01 iv_sel02", "lv_header_mendian iv_call iv_cang", "frag_pinglunadd uppic",
                "frag_shangjiarz upsfzpic upyyzzpic", "frag_sjaddmod upsfzpic upyyzzpic", "frag_wscheliang upchepic upjzpic"};
        // The activity is built but never created, so it serves only as a themed context for
        // inflating; no screen starts and no server is called.
        android.content.Context c = Robolectric.buildActivity(ActMain_.class).get();
        android.content.res.Resources r = c.getResources();
        for (String line : controls) {
            String[] w = line.split(" ");
            // The layout is found by name at run time. A name with no layout resolves to 0, and
            // inflating it throws.
            View v = LayoutInflater.from(c).inflate(r.getIdentifier(w[0], "layout", c.getPackageName()), null);
            for (int i = 1; i < w.length; i++) {
                // If an id is absent from the layout, the control is null, and the check below
                // throws instead of failing quietly.
                View control = v.findViewById(r.getIdentifier(w[i], "id", c.getPackageName()));
                // An ImageView passes if it has a drawable. Any other control is cast to TextView,
                // which covers buttons and edit fields, and passes if it has text or a hint. The
                // message names the layout and the id.
                assertTrue(w[0] + " " + w[i], control instanceof ImageView ? ((ImageView) control).getDrawable() != null
                        : ((TextView) control).getText().length() > 0 || ((TextView) control).getHint() != null);
            }
        }
        // This row is checked through the generated R ids rather than by name lookup.
        View row = LayoutInflater.from(c).inflate(R.layout.holder_product2_item, null);
        assertEquals("取消收藏", ((TextView) row.findViewById(R.id.star2)).getText().toString()); // its tap removes the favourite
    }
}
