/*
 * Gives typed access to nine entries of the app's default shared preferences: four settings, four
 * strings and the int rid. Each read method returns a field object bound to one key and the
 * default from UserPrefsProvider, so a key that was never written reads as 0, false or the empty
 * string. Writes go through the editor from edit; its methods return field editors whose put
 * returns the editor, so several keys can be set in one chain that apply saves together.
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

public final class UserPrefsProvider_ extends SharedPreferencesHelper {
    public UserPrefsProvider_(Context context) {
        // This is the same preferences store that TaocanProvider_ uses, so a key added here must
        // not reuse taocan, tid, pid or saved.
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public UserPrefsProvider_.UserPrefsProviderEditor_ edit() {
        // Each call starts a new editor over the same SharedPreferences; changes staged on it are
        // not saved unless apply is called.
        return new UserPrefsProvider_.UserPrefsProviderEditor_(this.getSharedPreferences());
    }

    public IntPrefField txtFontSize() {
        return this.intField("txtFontSize", 0);
    }

    public BooleanPrefField nightMode() {
        return this.booleanField("nightMode", false);
    }

    public BooleanPrefField autoPlay() {
        return this.booleanField("autoPlay", false);
    }

    /**
     * The key keeps this exact spelling; renaming it here alone would leave stored values unread
     * and fall back to false.
     */
    public BooleanPrefField useVolumnKeyForwardOrBack() {
        return this.booleanField("useVolumnKeyForwardOrBack", false);
    }

    public StringPrefField uname() {
        return this.stringField("uname", "");
    }

    public StringPrefField address1() {
        return this.stringField("address1", "");
    }

    public StringPrefField mobile() {
        return this.stringField("mobile", "");
    }

    public StringPrefField address2() {
        return this.stringField("address2", "");
    }

    public IntPrefField rid() {
        return this.intField("rid", 0);
    }

    public static final class UserPrefsProviderEditor_ extends EditorHelper<UserPrefsProvider_.UserPrefsProviderEditor_> {
        /**
         * Package-private, so editors are created only through edit.
         */
        UserPrefsProviderEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        public IntPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> txtFontSize() {
            return this.intField("txtFontSize");
        }

        public BooleanPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> nightMode() {
            return this.booleanField("nightMode");
        }

        public BooleanPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> autoPlay() {
            return this.booleanField("autoPlay");
        }

        public BooleanPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> useVolumnKeyForwardOrBack() {
            return this.booleanField("useVolumnKeyForwardOrBack");
        }

        public StringPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> uname() {
            return this.stringField("uname");
        }

        public StringPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> address1() {
            return this.stringField("address1");
        }

        public StringPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> mobile() {
            return this.stringField("mobile");
        }

        public StringPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> address2() {
            return this.stringField("address2");
        }

        /**
         * Takes no default, since an editor field only writes the value it is given.
         */
        public IntPrefEditorField<UserPrefsProvider_.UserPrefsProviderEditor_> rid() {
            return this.intField("rid");
        }
    }
}
