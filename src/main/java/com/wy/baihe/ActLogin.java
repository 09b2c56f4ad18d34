package com.wy.baihe;

import android.support.v4.app.FragmentActivity;

import com.wy.baihe.fragment.LoginFrament_;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

/**
 * Stand-alone login page: hosts LoginFrament, which closes this activity once logged in.
 */
@EActivity(R.layout.act_login)
public class ActLogin extends FragmentActivity {

    @AfterViews
    void init() {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, LoginFrament_.builder().build()).commitAllowingStateLoss();
    }
}
