/*
 * Records per user whether a course was bought, in a private SharedPreferences file named
 * user_buy_course, storing each flag as text encrypted with AESUtils. init must run before put or
 * isBuy because it is the only place sp is set.
 */
package com.wy.baihe.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.wy.baihe.util.AESUtils;

public class UserBuyCourseProvider {
    private static UserBuyCourseProvider instance;
    private Context context;
    private SharedPreferences sp;
    /**
     * Example: uid 7 and course 42 give the key uid_7_course_42.
     */
    private String key_format = "uid_%d_course_%d";

    public static UserBuyCourseProvider getInstance() {
        if (instance == null)
            instance = new UserBuyCourseProvider();
        return instance;
    }

    private UserBuyCourseProvider() {

    }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        sp = context.getSharedPreferences("user_buy_course", Context.MODE_PRIVATE);
    }

    public void put(int uid, int courseId, boolean buy) {
        // commit writes synchronously before it returns.
        sp.edit().putString(getKey(uid, courseId), encrpt(buy?"true":"false")).commit();
    }

    public boolean isBuy(int uid, int courseId) {
        // A missing key yields the empty string, which decrpt returns unchanged, so a purchase
        // that was never recorded reads as false.
        String buy = decrpt(sp.getString(getKey(uid, courseId), ""));
        return buy.equals("true");
    }

    private String getKey(int uid, int courseId) {
        return String.format(key_format, uid, courseId);
    }

    private String encrpt(String data) {
        if (TextUtils.isEmpty(data))
            return "";
        return AESUtils.encodeWithNoContext(data);
    }

    private String decrpt(String data) {
        if (TextUtils.isEmpty(data))
            return "";
        return AESUtils.decodeWithNoContext(data);
    }
}
