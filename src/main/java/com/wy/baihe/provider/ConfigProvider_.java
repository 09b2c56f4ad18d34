/*
 * Gives typed access to every ConfigProvider key in the app's default shared preferences. The
 * outer class returns read fields whose get() falls back to "" or false. edit() returns a
 * ConfigProviderEditor_ whose field methods queue puts and return the editor, so one chain such as
 * edit().ticket().put(t).latitude().put(lat).apply() stores several values with a single apply().
 * All providers share the default file, so ad1 to ad6 here are the entries AdConfigProvider_ uses,
 * and saved is also the flag read by AdConfigProvider_ and CityProvider_.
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

public final class ConfigProvider_
    extends SharedPreferencesHelper
{


    /**
     * The default preferences depend only on the app, not on which Context is passed, so separate
     * instances see the same values.
     */
    public ConfigProvider_(Context context) {
        super(PreferenceManager.getDefaultSharedPreferences(context));
    }

    /**
     * A new editor is made on each call, and puts on it stay pending until its apply() runs.
     */
    public ConfigProviderEditor_ edit() {
        return new ConfigProviderEditor_(getSharedPreferences());
    }

    /**
     * Reads "" until stored, so an unset ticket and one saved as empty text cannot be told apart.
     */
    public StringPrefField ticket() {
        return stringField("ticket", "");
    }

    public StringPrefField returnurl() {
        return stringField("returnurl", "");
    }

    public StringPrefField appurl() {
        return stringField("appurl", "");
    }

    public StringPrefField weixin() {
        return stringField("weixin", "");
    }

    public StringPrefField qq() {
        return stringField("qq", "");
    }

    /**
     * Kept as text, so leading zeros and symbols in the stored value survive a round trip.
     */
    public StringPrefField phone() {
        return stringField("phone", "");
    }

    /**
     * Stored as text; a caller converting it with Integer.parseInt must allow for the "" default,
     * which throws NumberFormatException.
     */
    public StringPrefField days() {
        return stringField("days", "");
    }

    /**
     * Keys ad1 to ad6 are the same entries as AdConfigProvider_.ad1() to ad6(), so a value written
     * through either class is read by both.
     */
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
     * From ad7 on, the keys exist only in this class, not in AdConfigProvider_, CityProvider_ or
     * CheliangProvider_.
     */
    public StringPrefField ad7() {
        return stringField("ad7", "");
    }

    public StringPrefField ad8() {
        return stringField("ad8", "");
    }

    public StringPrefField ad9() {
        return stringField("ad9", "");
    }

    public StringPrefField ad10() {
        return stringField("ad10", "");
    }

    public StringPrefField ad11() {
        return stringField("ad11", "");
    }

    public StringPrefField ad12() {
        return stringField("ad12", "");
    }

    public StringPrefField ad13() {
        return stringField("ad13", "");
    }

    public StringPrefField ad14() {
        return stringField("ad14", "");
    }

    public StringPrefField ad15() {
        return stringField("ad15", "");
    }

    public StringPrefField ad16() {
        return stringField("ad16", "");
    }

    public StringPrefField ad17() {
        return stringField("ad17", "");
    }

    public StringPrefField ad18() {
        return stringField("ad18", "");
    }

    public StringPrefField ad19() {
        return stringField("ad19", "");
    }

    public StringPrefField ad20() {
        return stringField("ad20", "");
    }

    /**
     * Each of ad1 to ad21 is read on its own; the class offers no way to fetch the series as a
     * list, so callers go through the methods one by one.
     */
    public StringPrefField ad21() {
        return stringField("ad21", "");
    }

    /**
     * adurl and adtype are separate keys from adurl2 and adtype2 further down; the two pairs are
     * stored and read independently.
     */
    public StringPrefField adurl() {
        return stringField("adurl", "");
    }

    public StringPrefField adtype() {
        return stringField("adtype", "");
    }

    /**
     * The aad keys are distinct from the ad keys: aad1 and ad1 are different entries in the file.
     */
    public StringPrefField aad1() {
        return stringField("aad1", "");
    }

    public StringPrefField aad2() {
        return stringField("aad2", "");
    }

    public StringPrefField aad3() {
        return stringField("aad3", "");
    }

    public StringPrefField aad4() {
        return stringField("aad4", "");
    }

    public StringPrefField aad5() {
        return stringField("aad5", "");
    }

    public StringPrefField aad6() {
        return stringField("aad6", "");
    }

    public StringPrefField aad7() {
        return stringField("aad7", "");
    }

    public StringPrefField aad8() {
        return stringField("aad8", "");
    }

    public StringPrefField aad9() {
        return stringField("aad9", "");
    }

    public StringPrefField aad10() {
        return stringField("aad10", "");
    }

    public StringPrefField aad11() {
        return stringField("aad11", "");
    }

    public StringPrefField aad12() {
        return stringField("aad12", "");
    }

    public StringPrefField aad13() {
        return stringField("aad13", "");
    }

    public StringPrefField aad14() {
        return stringField("aad14", "");
    }

    public StringPrefField aad15() {
        return stringField("aad15", "");
    }

    public StringPrefField adurl2() {
        return stringField("adurl2", "");
    }

    public StringPrefField adtype2() {
        return stringField("adtype2", "");
    }

    /**
     * Coordinates are kept as strings; Double.parseDouble on the "" default throws
     * NumberFormatException, so an unset value must be checked for before parsing.
     */
    public StringPrefField latitude() {
        return stringField("latitude", "");
    }

    /**
     * The key is spelled "lontitude"; a read or write under any other spelling would touch a
     * different entry.
     */
    public StringPrefField lontitude() {
        return stringField("lontitude", "");
    }

    /**
     * AdConfigProvider_ and CityProvider_ read this same "saved" key, so it stays false only until
     * any of the three stores true.
     */
    public BooleanPrefField saved() {
        return booleanField("saved", false);
    }

    /**
     * Editor for the same keys. Each field method returns a typed field whose put or remove gives
     * this editor back for chaining, and the queued changes are written together when apply() is
     * called.
     */
    public static final class ConfigProviderEditor_
        extends EditorHelper<ConfigProviderEditor_>
    {


        /**
         * Package-private, so code outside this package gets an editor only from
         * ConfigProvider_.edit(), which passes the default preferences.
         */
        ConfigProviderEditor_(SharedPreferences sharedPreferences) {
            super(sharedPreferences);
        }

        /**
         * Queues the ticket value; nothing is stored until the editor's apply().
         */
        public StringPrefEditorField<ConfigProviderEditor_> ticket() {
            return stringField("ticket");
        }

        public StringPrefEditorField<ConfigProviderEditor_> returnurl() {
            return stringField("returnurl");
        }

        public StringPrefEditorField<ConfigProviderEditor_> appurl() {
            return stringField("appurl");
        }

        public StringPrefEditorField<ConfigProviderEditor_> weixin() {
            return stringField("weixin");
        }

        public StringPrefEditorField<ConfigProviderEditor_> qq() {
            return stringField("qq");
        }

        public StringPrefEditorField<ConfigProviderEditor_> phone() {
            return stringField("phone");
        }

        /**
         * Takes a String, so a number of days must be converted to text before put.
         */
        public StringPrefEditorField<ConfigProviderEditor_> days() {
            return stringField("days");
        }

        /**
         * Writing ad1 to ad6 here also changes what AdConfigProvider_ reads for the same keys once
         * the editor is applied.
         */
        public StringPrefEditorField<ConfigProviderEditor_> ad1() {
            return stringField("ad1");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad2() {
            return stringField("ad2");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad3() {
            return stringField("ad3");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad4() {
            return stringField("ad4");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad5() {
            return stringField("ad5");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad6() {
            return stringField("ad6");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad7() {
            return stringField("ad7");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad8() {
            return stringField("ad8");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad9() {
            return stringField("ad9");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad10() {
            return stringField("ad10");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad11() {
            return stringField("ad11");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad12() {
            return stringField("ad12");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad13() {
            return stringField("ad13");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad14() {
            return stringField("ad14");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad15() {
            return stringField("ad15");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad16() {
            return stringField("ad16");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad17() {
            return stringField("ad17");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad18() {
            return stringField("ad18");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad19() {
            return stringField("ad19");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad20() {
            return stringField("ad20");
        }

        public StringPrefEditorField<ConfigProviderEditor_> ad21() {
            return stringField("ad21");
        }

        public StringPrefEditorField<ConfigProviderEditor_> adurl() {
            return stringField("adurl");
        }

        public StringPrefEditorField<ConfigProviderEditor_> adtype() {
            return stringField("adtype");
        }

        /**
         * Writes the aad series, which never overlaps the ad keys of the same number.
         */
        public StringPrefEditorField<ConfigProviderEditor_> aad1() {
            return stringField("aad1");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad2() {
            return stringField("aad2");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad3() {
            return stringField("aad3");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad4() {
            return stringField("aad4");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad5() {
            return stringField("aad5");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad6() {
            return stringField("aad6");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad7() {
            return stringField("aad7");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad8() {
            return stringField("aad8");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad9() {
            return stringField("aad9");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad10() {
            return stringField("aad10");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad11() {
            return stringField("aad11");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad12() {
            return stringField("aad12");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad13() {
            return stringField("aad13");
        }

        public StringPrefEditorField<ConfigProviderEditor_> aad14() {
            return stringField("aad14");
        }

        /**
         * aad15 is the last aad key; higher numbers have no accessor in this class.
         */
        public StringPrefEditorField<ConfigProviderEditor_> aad15() {
            return stringField("aad15");
        }

        public StringPrefEditorField<ConfigProviderEditor_> adurl2() {
            return stringField("adurl2");
        }

        public StringPrefEditorField<ConfigProviderEditor_> adtype2() {
            return stringField("adtype2");
        }

        /**
         * Coordinates go in as text, and latitude and lontitude are separate puts; chaining both
         * before a single apply() stores them in one write.
         */
        public StringPrefEditorField<ConfigProviderEditor_> latitude() {
            return stringField("latitude");
        }

        public StringPrefEditorField<ConfigProviderEditor_> lontitude() {
            return stringField("lontitude");
        }

        /**
         * Setting saved here also sets the flag read by AdConfigProvider_ and CityProvider_, since
         * all three use one key in one file.
         */
        public BooleanPrefEditorField<ConfigProviderEditor_> saved() {
            return booleanField("saved");
        }

    }

}
