/*
 * Gives typed access to the AdConfigProvider keys in the app's default shared preferences. The
 * outer class hands out read fields that fall back to the declared defaults, and edit() returns an
 * editor whose field methods queue writes and return the editor. Calls chain, as in
 * edit().ad1().put(value).saved().put(true).apply(), and nothing queued is stored until apply()
 * runs. The default file is shared by every provider, so keys here such as ad1 or saved are the
 * same entries that ConfigProvider_ and CityProvider_ use.
 */
package com.wy.baihe.provider;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.androidannotations.api.sharedpreferences.BooleanPrefEditorField;
import org.androidannotations.api.sharedpreferences.BooleanPrefField;
import org.androidannotations.api.sharedpreferences.EditorHelper;
import org.androidannotations.api.sharedpreferences.SharedPreferencesHelper;
import org.androidannotations.api.sharedpreferences.StringPrefEditorField;
import org.androidannotations.api.sharedpreferences.StringPrefField;

public final class AdConfigProvider_
    extends SharedPreferencesHelper
{


    /**
     * Any Context from the app yields the same default preferences, so every instance sees the
     * same stored values.
     */
    public AdConfigProvider_(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * Each call makes a fresh editor, and its queued puts stay pending until that editor's apply()
     * runs.
     */
    public AdConfigProviderEditor_ edit() {
        return new AdConfigProviderEditor_(getSharedPreferences());
    }

    public StringPrefField ad1() {
        return stringField("ad1", "");
    }

    public StringPrefField ad2() {
        return stringField("ad2", "");
    }

    public StringPrefField ad3() {
        return stringField("ad3", "");
    }

    public StringPrefField ad4() {
        return stringField("ad4", "");
    }

    public StringPrefField ad5() {
        return stringField("ad5", "");
    }

    public StringPrefField ad6() {
        return stringField("ad6", "");
    }

    /**
     * Reads false until some editor stores the key "saved", which CityProvider_ and
     * ConfigProvider_ also write.
     */
    public BooleanPrefField saved() {
        return booleanField("saved", false);
    }

    public static final class AdConfigProviderEditor_
        extends EditorHelper<AdConfigProviderEditor_>
    {


        AdConfigProviderEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<AdConfigProviderEditor_> ad1() {
            return stringField("ad1");
        }

        public StringPrefEditorField<AdConfigProviderEditor_> ad2() {
            return stringField("ad2");
        }

        public StringPrefEditorField<AdConfigProviderEditor_> ad3() {
            return stringField("ad3");
        }

        public StringPrefEditorField<AdConfigProviderEditor_> ad4() {
            return stringField("ad4");
        }

        public StringPrefEditorField<AdConfigProviderEditor_> ad5() {
            return stringField("ad5");
        }

        public StringPrefEditorField<AdConfigProviderEditor_> ad6() {
            return stringField("ad6");
        }

        public BooleanPrefEditorField<AdConfigProviderEditor_> saved() {
            return booleanField("saved");
        }

    }

}
