/*
 * Shows a fixed two-level list of regions and their cities in an expandable list with every group
 * opened. fatherList and childList are parallel: the group at index i owns the child list at index
 * i. Tapping a city saves its name and a saved flag to preferences, posts a CateEvent, and closes
 * the fragment.
 */
package com.wy.baihe.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import com.wy.baihe.MyApplication;
import com.wy.baihe.R;
import com.wy.baihe.adapter.AllAdpter;
import com.wy.baihe.event.CateEvent;
import com.wy.baihe.provider.CityProvider_;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.sharedpreferences.Pref;

@EFragment(R.layout.citysel)
public class CitySelFragment extends BaseFragment implements ExpandableListView.OnChildClickListener {

    @ViewById(R.id.all)
    ExpandableListView listView;

    private AllAdpter adpter;

    private ArrayList<String> fatherList;
    private List<List<String>> childList;
    private List<String> list;


    @Pref
    CityProvider_ cityProvider;

    @AfterViews
    void init(){
        initDate(); // 初始化数据
        setAdpter(); // 设置适配器

        app = (MyApplication) getActivity().getApplication();


        // Five matches the number of groups added in initDate; expandGroup is called on every one.
        for(int i=0;i<5;i++){
            listView.expandGroup(i);
        }

        listView.setOnChildClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Click(R.id.btn_top_out)
    void back(){
        finish();
    }

    /**
     * 初始化数据
     */
    private void initDate() {
        // The lists are rebuilt on each call, so a view recreated after a return from the back
        // stack starts from fresh data.
        fatherList = new ArrayList<String>();
        childList = new ArrayList<List<String>>();
        fatherList.add("一线城市");
        fatherList.add("吉林省");
        fatherList.add("辽宁省");
        fatherList.add("黑龙江省");
        fatherList.add("陕西省");

        for (int i = 0; i < fatherList.size(); i++) {
            initChild(i);
        }
    }

    private void initChild(int index) {
        // A new list for each group so no two groups share one; an index above 4 adds no child
        // list, which would leave childList shorter than fatherList.
        list = new ArrayList<String>();
        switch (index) {
            case 0:
                list.add("深圳");
                childList.add(list);
                break;
            case 1:
                list.add("长春");
                childList.add(list);
                break;
            case 2:
                list.add("沈阳");
                list.add("大连");
                childList.add(list);
                break;
            case 3:
                list.add("哈尔滨");
                childList.add(list);
                break;
            case 4:
                list.add("西安");
                childList.add(list);
                break;
            default:
                break;
        }
    }

    /**
     * 设置适配器
     */
    private void setAdpter() {
        // The adapter is created once per fragment instance and attached to each new view.
        if (adpter == null) {
            adpter = new AllAdpter(fatherList, childList, getActivity());
        }
        listView.setAdapter(adpter);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Looks up the city name by group and child position, and writes it together with the
        // saved flag in a single apply.
        cityProvider.edit().city().put(childList.get(groupPosition).get(childPosition)).saved().put(true).apply();

        // The event is posted before finish so listeners hear of the new city as this screen
        // closes.
        EventBus.getDefault().post(new CateEvent("",1,1));

        finish();
        return false;
    }

    @Override
    protected String getAnalyticsName() {
        return null;
    }
}
