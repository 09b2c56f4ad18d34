/*
 * Wraps the CityProvider keys in the app's default shared preferences. The outer class returns
 * read fields that fall back to the declared defaults, and edit() returns a chaining editor whose
 * puts are stored on apply(). price is kept as a string while couponid and cid are ints, so
 * callers convert as needed. The "saved" key here is the same entry that AdConfigProvider_ and
 * ConfigProvider_ read and write.
 */
package com.wy.baihe.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class CityProvider_
    extends SharedPreferencesHelper
{


    public CityProvider_(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Returns a new editor each time; chain puts on it and finish with apply(), e.g.
     * edit().city().put(value).cid().put(3).apply().
     */
    public CityProviderEditor_ edit() {
        return new CityProviderEditor_(getSharedPreferences());
    }

    public StringPrefField city() {
        return stringField("city", "");
    }

    public StringPrefField ctitle() {
        return stringField("ctitle", "");
    }

    public IntPrefField couponid() {
        return intField("couponid", 0);
    }

    /**
     * Empty by default, so code that parses it as a number must handle "".
     */
    public StringPrefField price() {
        return stringField("price", "");
    }

    public IntPrefField cid() {
        return intField("cid", 0);
    }

    /**
     * This is the same key as the other providers' saved flag, so setting it true here makes their
     * saved() read true too.
     */
    public BooleanPrefField saved() {
        return booleanField("saved", false);
    }

    public static final class CityProviderEditor_
        extends EditorHelper<CityProviderEditor_>
    {


        CityProviderEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<CityProviderEditor_> city() {
            return stringField("city");
        }

        public StringPrefEditorField<CityProviderEditor_> ctitle() {
            return stringField("ctitle");
        }

        public IntPrefEditorField<CityProviderEditor_> couponid() {
            return intField("couponid");
        }

        public StringPrefEditorField<CityProviderEditor_> price() {
            return stringField("price");
        }

        public IntPrefEditorField<CityProviderEditor_> cid() {
            return intField("cid");
        }

        public BooleanPrefEditorField<CityProviderEditor_> saved() {
            return booleanField("saved");
        }

    }

}
