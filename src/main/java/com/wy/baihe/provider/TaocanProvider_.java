/*
 * Gives typed access to the taocan, tid, pid and saved entries of the app's default shared
 * preferences. Each read method returns a field object tied to one key and its default. Writes go
 * through the editor from edit, whose methods chain and are saved when the chain ends with apply.
 * The keys and defaults repeat those in TaocanProvider, so the two must change together.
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

public final class TaocanProvider_ extends SharedPreferencesHelper {
    public TaocanProvider_(Context context) {
        // UserPrefsProvider_ uses the same default preferences, so key names in the two classes
        // must not collide.
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public TaocanProvider_.TaocanProviderEditor_ edit() {
        return new TaocanProvider_.TaocanProviderEditor_(this.getSharedPreferences());
    }

    public StringPrefField taocan() {
        // A taocan key that was never written reads as the empty string.
        return this.stringField("taocan", "");
    }

    public IntPrefField tid() {
        return this.intField("tid", 0);
    }

    public IntPrefField pid() {
        return this.intField("pid", 0);
    }

    public BooleanPrefField saved() {
        return this.booleanField("saved", false);
    }

    public static final class TaocanProviderEditor_ extends EditorHelper<TaocanProvider_.TaocanProviderEditor_> {
        /**
         * Package-private, so editors come only from edit, which passes in the same
         * SharedPreferences.
         */
        TaocanProviderEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public StringPrefEditorField<TaocanProvider_.TaocanProviderEditor_> taocan() {
            return this.stringField("taocan");
        }

        public IntPrefEditorField<TaocanProvider_.TaocanProviderEditor_> tid() {
            return this.intField("tid");
        }

        public IntPrefEditorField<TaocanProvider_.TaocanProviderEditor_> pid() {
            return this.intField("pid");
        }

        public BooleanPrefEditorField<TaocanProvider_.TaocanProviderEditor_> saved() {
            return this.booleanField("saved");
        }
    }
}
