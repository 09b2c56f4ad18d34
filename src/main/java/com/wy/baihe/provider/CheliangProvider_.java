/*
 * Wraps the CheliangProvider keys in the app's default shared preferences. Read fields return ""
 * or 0 for unset keys, and edit() returns an editor whose chained puts are stored only when
 * apply() is called, as in edit().owner().put(value).clid().put(5).apply(). None of these keys
 * appear in AdConfigProvider_, CityProvider_ or ConfigProvider_, but all of them use one file, so
 * a key of the same name in any of them would be the same entry.
 */
package com.wy.baihe.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.IntPrefEditorField;
import org.androidannotations.api.sharedpreferences.IntPrefField;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class CheliangProvider_
    extends SharedPreferencesHelper
{


    /**
     * Any Context from the app gives the same default preferences, so all instances share state.
     */
    public CheliangProvider_(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public CheliangProviderEditor_ edit() {
        return new CheliangProviderEditor_(getSharedPreferences());
    }

    public StringPrefField owner() {
        return stringField("owner", "");
    }

    public StringPrefField chehao() {
        return stringField("chehao", "");
    }

    public StringPrefField model() {
        return stringField("model", "");
    }

    public StringPrefField chesbdh() {
        return stringField("chesbdh", "");
    }

    public StringPrefField enginenum() {
        return stringField("enginenum", "");
    }

    /**
     * clid reads 0 while unset, so a stored 0 and an absent value look the same.
     */
    public IntPrefField clid() {
        return intField("clid", 0);
    }

    public static final class CheliangProviderEditor_
        extends EditorHelper<CheliangProviderEditor_>
    {


        CheliangProviderEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<CheliangProviderEditor_> owner() {
            return stringField("owner");
        }

        public StringPrefEditorField<CheliangProviderEditor_> chehao() {
            return stringField("chehao");
        }

        public StringPrefEditorField<CheliangProviderEditor_> model() {
            return stringField("model");
        }

        public StringPrefEditorField<CheliangProviderEditor_> chesbdh() {
            return stringField("chesbdh");
        }

        public StringPrefEditorField<CheliangProviderEditor_> enginenum() {
            return stringField("enginenum");
        }

        /**
         * Puts through this int field are queued on the editor and reach storage only on apply().
         */
        public IntPrefEditorField<CheliangProviderEditor_> clid() {
            return intField("clid");
        }

    }

}
