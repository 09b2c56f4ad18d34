/*
 * Shows two tabs, each hosting an OrdersPinglunFragment_ with flag 1 or flag 2. A ViewPager pages
 * between them and a TabPageIndicator shows the titles. The adapter reads both frags and titles by
 * the same position, so the two must line up. The top-left button closes the screen.
 */
package com.wy.baihe.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.viewpagerindicator.TabPageIndicator;
import com.wy.baihe.R;
import com.wy.baihe.provider.LoginProvider;
import com.wy.baihe.util.LightweightTimer;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 订单管理选项卡页面
 */
@EFragment(R.layout.frag_ordersche_manager)
public class OrdersCheManagerFragment extends BaseFragment {

    @ViewById(R.id.tab_indicator)
    TabPageIndicator tabPageIndicator;
    @ViewById(R.id.pager)
    ViewPager pager;
    private Adapter adapter;
    private LightweightTimer timer;

    /**
     * The length of this array sets the page count, so it must not exceed the size of frags.
     */
    private String[] titles = {"当前订单","完结订单"};

    /**
     * Position i in the pager is frags.get(i) and has the title titles[i].
     */
    private List<Fragment> frags = new ArrayList<>();

    @AfterViews
    void init() {
        // A child fragment manager is used because the pages live inside this fragment.
        adapter = new Adapter(getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        // Flag 1 goes with the first title and flag 2 with the second; the order in the list sets
        // the tab order.
        frags.add(OrdersPinglunFragment_.builder().flag(1).build());
        frags.add(OrdersPinglunFragment_.builder().flag(2).build());
        pager.setAdapter(adapter);
        // TabPageIndicator reads the pager's adapter here, so the adapter must be set first.
        tabPageIndicator.setViewPager(pager);
    }

    private class Adapter extends FragmentPagerAdapter {

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return frags.get(position);
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
    @Override
    public void onDestroy() {
        // The timer is stopped only when it exists.
        if (timer != null) {
            timer.stop();
        }
        super.onDestroy();
    }
    @Click(R.id.btn_top_out)
    void back() {
        finish();
    }
    

    @Override
    protected String getAnalyticsName() {
        return "订单管理选项卡页";
    }
}
