/*
 * Declares the string entries city, ctitle and price, the integers couponid and cid, and a saved
 * flag in the app's default shared preferences; "", 0 or false is returned while a key is unset.
 */
package com.wy.baihe.provider;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.APPLICATION_DEFAULT)
public interface CityProvider {
    @DefaultString("")
    String city();

    @DefaultString("")
    String ctitle();

    @DefaultInt(0)
    int couponid();

    @DefaultString("")
    String price();
    @DefaultInt(0)
    int cid();
    @DefaultBoolean(false)
    boolean saved();
}
