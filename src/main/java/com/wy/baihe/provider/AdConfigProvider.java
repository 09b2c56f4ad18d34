/*
 * Declares six string entries and a saved flag in the app's default shared preferences; each
 * method name is the stored key, and each annotation gives the value returned while that key is
 * unset.
 */
package com.wy.baihe.provider;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.APPLICATION_DEFAULT)
public interface AdConfigProvider {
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

    @DefaultBoolean(false)
    boolean saved();

}
