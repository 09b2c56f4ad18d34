/*
 * Declares four values kept in the app's default shared preferences, each with the default given
 * in its annotation; TaocanProvider_ reads and writes them under keys equal to the method names.
 */
package com.wy.baihe.provider;

import org.androidannotations.annotations.sharedpreferences.DefaultBoolean;
import org.androidannotations.annotations.sharedpreferences.DefaultInt;
import org.androidannotations.annotations.sharedpreferences.DefaultString;
import org.androidannotations.annotations.sharedpreferences.SharedPref;

@SharedPref(SharedPref.Scope.APPLICATION_DEFAULT)
public interface TaocanProvider {

    @DefaultString("")
    String taocan();

    @DefaultInt(0)
    int tid();

    @DefaultInt(0)
    int pid();

    @DefaultBoolean(false)
    boolean saved();



}
