/*
 * Menu screen with three buttons, each opening a NewsListFragment for category 1, 2 or 3; init has
 * nothing to do.
 */
package com.wy.baihe.fragment;

import com.wy.baihe.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.frag_newscate)
public class NewsCateFragment extends BaseFragment {





    @Click(R.id.news01)
    void news01(){

        // Each handler creates a fresh NewsListFragment through its builder so that the cid
        // argument is injected; the three handlers differ only in cid.
        startFragment(NewsListFragment_.builder().cid(1).build(),false);

    }

    @Click(R.id.news02)
    void news02(){

        startFragment(NewsListFragment_.builder().cid(2).build(),false);

    }

    @Click(R.id.news03)
    void news03(){
        startFragment(NewsListFragment_.builder().cid(3).build(),false);

    }


    @Override
    protected String getAnalyticsName() {
        return "关于我们页";
    }

    @AfterViews
    void init() {


    }
}
