/*
 * Declares display and playback settings plus a name, two address strings, a mobile string and an
 * rid, all kept in the app's default shared preferences; UserPrefsProvider_ reads them under keys
 * equal to the method names, so both must change together.
 */
package com.wy.baihe.provider;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.APPLICATION_DEFAULT)
public interface UserPrefsProvider{

    @DefaultInt(0)
    int txtFontSize();

    @DefaultBoolean(false)
    boolean nightMode();

    @DefaultBoolean(false)
    boolean autoPlay();

    @DefaultBoolean(false)
    boolean useVolumnKeyForwardOrBack();

    @DefaultString("")
    String uname();

    @DefaultString("")
    String address1();

    @DefaultString("")
    String mobile();

    @DefaultString("")
    String address2();

    @DefaultInt(0)
    int rid();
}
