/*
 * Declares five string entries and the integer clid in the app's default shared preferences; each
 * method name is the stored key, and the value defaults to "" or 0 while the key is unset.
 */
package com.wy.baihe.provider;

import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(value = SharedPref.Scope.APPLICATION_DEFAULT)
public interface CheliangProvider {
    @DefaultString("")
    String owner();
    @DefaultString("")
    String chehao();
    @DefaultString("")
    String model();
    @DefaultString("")
    String chesbdh();
    @DefaultString("")
    String enginenum();
    @DefaultInt(0)
    int clid();
}
