package com.wy.baihe;

import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.wy.baihe.bean.Cheliang;
import com.wy.baihe.bean.Xiangmu;
import com.wy.baihe.fragment.*;
import com.wy.baihe.provider.LoginProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The screens the start does not reach: each opens on ActMain with its callers' arguments. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @After
    public void stop() {
        App.stopServer();
    }

    @Test
    public void eachScreenOpens() {
        ActMain_ main = App.start();
        App.logIn(main, "13800000001", "123456");
        Xiangmu xm = new Xiangmu();
        xm.setId(311);
        xm.setTitle("上门测量");
        Cheliang car = new Cheliang();
        car.setId(1021);
        car.setChehao("吉A12345");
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
        for (Fragment f : screens) {
            main.pushFragment(f);
            App.until(f.getClass().getSimpleName(), () -> f.getView() != null);
            assertSame(f, App.top(main));
        }
    }
}
