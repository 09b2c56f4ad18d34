/*
 * Holds the logged-in user in memory, mirrored in CacheProvider under the key login_user, and
 * posts a LoginEvent on the default EventBus when a user logs in or out. init restores the user
 * from the cache and so has to run first.
 */
package com.wy.baihe.provider;

import android.content.Context;

import com.wy.baihe.bean.User;
import com.wy.baihe.event.LoginEvent;

import de.greenrobot.event.EventBus;

public class LoginProvider {
    private User user;
    private static LoginProvider instance;

    public static LoginProvider getInstance() {
        if (instance == null)
            instance = new LoginProvider();
        return instance;
    }

    public void init(Context ctx) {
        user = (User) CacheProvider.getInstance().getObject("login_user", User.class);
    }

    public boolean isLogin() {
        return user != null;
    }

    public User getUser() {
        return user;
    }

    /**
     * Writes only to the cache; the user field is not replaced, so getUser keeps returning the
     * earlier object until login or init runs again.
     */
    public void updateUser(User user){
        CacheProvider.getInstance().putJson("login_user",user);
    }

    public void login(User user) {
        this.user = user;
        CacheProvider.getInstance().putJson("login_user",user);
        LoginEvent event = new LoginEvent(true);
        EventBus.getDefault().post(event);
    }

    public void logout() {
        user = null;
        CacheProvider.getInstance().put("login_user","");
        LoginEvent event = new LoginEvent(false);
        EventBus.getDefault().post(event);
    }

    public int getUserId(){
        // 0 means no user is logged in.
        return user==null?0: user.getId();
    }
}
