/*
 * Hosts four tabbed child fragments inside the frame. init first turns each child of the tab
 * container into a button tagged with its index, then recovers any children the child fragment
 * manager already holds under tags "tab0" to "tab3" and shows the current one. Tab clicks and
 * showTab both update selection and background images, store the new currentTab and call
 * showCurrentFragment. That method creates a tab's fragment on its first visit, then shows it
 * while hiding the others. Activity results are forwarded to the visible child.
 */
package com.wy.baihe.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.wy.baihe.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.frag_main)
public class MainFragment extends BaseFragment {

    @ViewById(R.id.tab_container)
    ViewGroup tabContainer;
    @ViewById(R.id.frame)
    FrameLayout frameLayout;

    /**
     * Index into tabs and frags; it starts at the first tab and changes only when a different tab
     * is chosen.
     */
    private int currentTab = 0;
    /**
     * One slot per tab, filled lazily; a null slot means that tab's fragment has not been added
     * yet.
     */
    private Fragment[] frags;
    private Button[] tabs;

    @AfterViews
    void init() {
        initTabs();
        initFrags();
    }

    private void initFrags() {
        // Sized from tabs, so initTabs must run before this.
        frags = new Fragment[tabs.length];
        for (int i = 0; i < frags.length; i++) {
            // After recreation the child manager still holds the earlier fragments, and looking
            // them up by tag avoids adding duplicates.
            frags[i] = getChildFragmentManager().findFragmentByTag("tab" + i);
        }
        showCurrentFragment();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public void showTab(int index) {
        // Reselecting the current tab does nothing, which also skips the fragment transaction.
        if(index==currentTab){
            return;
        }
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(index == i);
            Log.d("kkkkkkkkkk", "showTab: "+i);
        }
        // Every tab is reset to its unselected image, then only the chosen tab gets its selected
        // one; for example, index 2 leaves tabs 0, 1 and 3 unselected and puts wmh_n93 on tab 2.
        tabs[0].setBackgroundResource(R.mipmap.tutu_88);
        tabs[1].setBackgroundResource(R.mipmap.wmh_n90);
        tabs[2].setBackgroundResource(R.mipmap.wmh_n92);
        tabs[3].setBackgroundResource(R.mipmap.wmh_n94);
        if (index == 0){
            tabs[index].setBackgroundResource(R.mipmap.tutu_89);
        }
        if (index == 1){
            tabs[index].setBackgroundResource(R.mipmap.wmh_n91);
        }
        if (index == 2){
            tabs[index].setBackgroundResource(R.mipmap.wmh_n93);
        }
        if (index == 3){
            tabs[index].setBackgroundResource(R.mipmap.wmh_n95);
        }
        // Stored before showCurrentFragment, which reads currentTab to pick the fragment.
        this.currentTab = index;
        showCurrentFragment();
    }

    private void initTabs() {
        tabs = new Button[tabContainer.getChildCount()];
        for (int i = 0; i < tabs.length; i++) {
            Button btn = (Button) tabContainer.getChildAt(i);
            tabs[i] = btn;
            // The tag carries the button's position so the shared click logic can read it back
            // with getTag.
            btn.setTag(i);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int index = (Integer) v.getTag();
                    // Same early return as showTab, so a click on the active tab causes no redraw
                    // or transaction.
                    if (index == currentTab) {
                        return;
                    }
                    for (int i = 0; i < tabs.length; i++) {
                        tabs[i].setSelected(index == i);
                    }
                    currentTab = index;
                    tabs[0].setBackgroundResource(R.mipmap.tutu_88);
                    tabs[1].setBackgroundResource(R.mipmap.wmh_n90);
                    tabs[2].setBackgroundResource(R.mipmap.wmh_n92);
                    tabs[3].setBackgroundResource(R.mipmap.wmh_n94);
                    if (index == 0){
                        tabs[index].setBackgroundResource(R.mipmap.tutu_89);
                    }
                    if (index == 1){
                        tabs[index].setBackgroundResource(R.mipmap.wmh_n91);
                    }
                    if (index == 2){
                        tabs[index].setBackgroundResource(R.mipmap.wmh_n93);
                    }
                    if (index == 3){
                        tabs[index].setBackgroundResource(R.mipmap.wmh_n95);
                    }
                    showCurrentFragment();
                }

            });
        }
        // Marks the starting tab as selected; background images are changed only on a later
        // switch.
        tabs[currentTab].setSelected(true);
    }

    private void showCurrentFragment() {
        Fragment frag = frags[currentTab];
        // On the first visit this builds the fragment for the index, and tab 2 passes flagger 1 to
        // its builder.
        if (frag == null) {
            switch (currentTab) {
                case 0:
                    frag = MainTwoFragment_.builder().build();
                    break;
                case 1:
                    frag = SingFragment_.builder().build();
                    break;
                case 2:
                    frag = ShopCartFragment_.builder().flagger(1).build();
                    break;
                case 3:
                    frag = MemberFragment_.builder().build();
                    break;
            }
            // The tag matches what initFrags looks up, so this fragment is found again after
            // recreation.
            getChildFragmentManager().beginTransaction().add(R.id.frame, frag, "tab" + currentTab).commit();
            frags[currentTab] = frag;
        }
        // A second transaction shows only the current fragment and hides every other one already
        // added, so just one tab's content is visible.
        FragmentTransaction ftx = getChildFragmentManager().beginTransaction();
        for (int i = 0; i < frags.length; i++) {
            Fragment f = frags[i];
            if (f != null) {
                if (currentTab == i) {
                    ftx.show(f);
                } else {
                    ftx.hide(f);
                }
            }
        }
        ftx.commit();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Masking keeps the low 16 bits of the request code before forwarding it to the visible
        // child; for example, 0x10002 becomes 2.
        frags[currentTab].onActivityResult(requestCode & 0xFFFF, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected String getAnalyticsName() {
        return "主页面(多选项卡)";
    }

}
