/*
 * Shows two order-list pages in a swipeable pager with a tab strip, both held by this fragment's
 * child fragment manager. Once the views are bound, init fills the page list with two
 * TcOrdersFragment_ instances built with flag 1 and flag 2, attaches the adapter, and binds the
 * tab indicator to the pager. The top close button finishes the screen.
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

@EFragment(R.layout.frag_taocanorders_manager)
public class TaocanOrdersManagerFragment extends BaseFragment {

    @ViewById(R.id.tab_indicator)
    TabPageIndicator tabPageIndicator;

    @ViewById(R.id.pager)
    ViewPager pager;


    private Adapter  adapter;
    private LightweightTimer timer;
    /**
     * Tab labels; their length is the page count the adapter reports, and entry i labels frags
     * entry i.
     */
    private String[] titles = {"当前订单", "完结订单"};
    private List<Fragment> frags = new ArrayList<>();

    @AfterViews
    void init() {
        // The child fragment manager makes the pages children of this fragment rather than of the
        // activity.
        adapter = new Adapter(getChildFragmentManager());
        LoginProvider.getInstance().getUserId();
        // Both pages are added before the adapter is set on the pager, because getItem reads frags
        // by position; the order here fixes which page comes first.
        frags.add(TcOrdersFragment_.builder().flag(1).build());
        frags.add(TcOrdersFragment_.builder().flag(2).build());
        pager.setAdapter(adapter);
        // Bound only after setAdapter, since the indicator reads the page count and titles from
        // the pager's adapter.
        tabPageIndicator.setViewPager(pager);
    }




    @Override
    public void onDestroy() {
        if(timer != null ) {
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

    /**
     * getCount comes from titles and getItem from frags, so the two lists must stay the same
     * length or getItem indexes past the end of frags.
     */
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
}
