/*
 * Declares 49 string keys and one boolean saved flag in the app's default shared preferences; each
 * method name is the stored key, the strings default to "" and the flag to false.
 */
package com.wy.baihe.provider;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.APPLICATION_DEFAULT)
public interface ConfigProvider {
    @DefaultString("")
    String ticket();
    @DefaultString("")
    String returnurl();
    @DefaultString("")
    String appurl();
    @DefaultString("")
    String weixin();
    @DefaultString("")
    String qq();
    @DefaultString("")
    String phone();
    /**
     * days is a string, so any numeric use needs parsing and must cope with the empty default.
     */
    @DefaultString("")
    String days();
    /**
     * ad1 to ad6 are also declared in AdConfigProvider, so both interfaces read and write the same
     * stored entries.
     */
    @DefaultString("")
    String ad1();
    @DefaultString("")
    String ad2();
    @DefaultString("")
    String ad3();
    @DefaultString("")
    String ad4();
    @DefaultString("")
    String ad5();
    @DefaultString("")
    String ad6();
    @DefaultString("")
    String ad7();
    @DefaultString("")
    String ad8();
    @DefaultString("")
    String ad9();
    @DefaultString("")
    String ad10();
    @DefaultString("")
    String ad11();
    @DefaultString("")
    String ad12();
    @DefaultString("")
    String ad13();
    @DefaultString("")
    String ad14();
    @DefaultString("")
    String ad15();
    @DefaultString("")
    String ad16();
    @DefaultString("")
    String ad17();
    @DefaultString("")
    String ad18();
    @DefaultString("")
    String ad19();
    @DefaultString("")
    String ad20();
    @DefaultString("")
    String ad21();
    @DefaultString("")
    String adurl();
    @DefaultString("")
    String adtype();
    @DefaultString("")
    String aad1();
    @DefaultString("")
    String aad2();
    @DefaultString("")
    String aad3();
    @DefaultString("")
    String aad4();
    @DefaultString("")
    String aad5();
    @DefaultString("")
    String aad6();
    @DefaultString("")
    String aad7();
    @DefaultString("")
    String aad8();
    @DefaultString("")
    String aad9();
    @DefaultString("")
    String aad10();
    @DefaultString("")
    String aad11();
    @DefaultString("")
    String aad12();
    @DefaultString("")
    String aad13();
    @DefaultString("")
    String aad14();
    @DefaultString("")
    String aad15();
    @DefaultString("")
    String adurl2();
    @DefaultString("")
    String adtype2();
    /**
     * Coordinates are stored as strings; parsing the "" default as a number throws
     * NumberFormatException.
     */
    @DefaultString("")
    String latitude();
    @DefaultString("")
    String lontitude();
    /**
     * The saved key is also declared by AdConfigProvider and CityProvider, so all three read one
     * flag.
     */
    @DefaultBoolean(false)
    boolean saved();
}
