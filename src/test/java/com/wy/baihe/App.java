package com.wy.baihe;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ApiServer;

/** Test helper: runs the app in Robolectric against the API stand-in, as a user starts it. */
public final class App {
    private static ApiServer server;
    /** A user's photo: one orange pixel, a PNG. */
    public static final byte[] PHOTO = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR42mM4UaEBAAN0AWn1BwN7AAAAAElFTkSuQmCC");

    /** A fresh stand-in (seeded anew) on the one port the app's ApiClient was pointed at. */
    public static ApiServer server() {
        String url = System.getProperty("baihe.api");
        if (server != null) {
            server.stop();
        }
        server = ApiServer.start(url == null ? 0 : Integer.parseInt(url.substring(url.lastIndexOf(':') + 1)));
        System.setProperty("baihe.api", server.url());
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Lets what an earlier test left running (a request answered late) land and be dropped, so it
     * cannot touch this test's screens.
     */
    public static void settle() {
        try {
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
        } catch (InterruptedException | RuntimeException leftover) {
            System.out.println("dropped an earlier test's leftover: " + leftover);
        }
    }

    /** Runs the main looper, its clock and the background threads until the condition holds. */
    public static void until(String what, BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As on a device, the installed app is signed (ActStart shows the certificate's SHA-1). */
    public static void signed() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[] {new Signature("30820122300d06092a864886f70d01010105000382010f00")};
    }

    /** Starts the launcher activity and follows it to the main screen. */
    public static ActMain_ start() {
        settle();
        server();
        signed();
        ActStart_ start = Robolectric.buildActivity(ActStart_.class).setup().get();
        until("the main activity to start", () -> shadowOf(start).peekNextStartedActivity() != null || start.isFinishing());
        Intent next = shadowOf(start).peekNextStartedActivity();
        ActMain_ main = Robolectric.buildActivity(ActMain_.class, next).setup().get();
        until("the main screen", () -> top(main) != null && top(main).getView() != null);
        return main;
    }

    /** The tab screen the main screen shows. */
    public static Fragment tab(ActMain main) {
        Fragment shown = null;
        for (Fragment f : ((com.wy.baihe.fragment.MainFragment) top(main)).getChildFragmentManager().getFragments()) {
            if (f != null && !f.isHidden()) {
                shown = f;
            }
        }
        return shown;
    }

    /** Taps tab button i (0 home, 1 categories, 2 cart, 3 member) and returns the screen it shows. */
    public static Fragment tab(ActMain main, int i) {
        ((ViewGroup) main.findViewById(R.id.tab_container)).getChildAt(i).performClick();
        until("tab " + i, () -> top(main) instanceof com.wy.baihe.fragment.MainFragment);
        return tab(main);
    }

    /** Logs in as a user does: member tab, its login entry, account and password, back on the main screen. */
    public static void logIn(ActMain main, String account, String pwd) {
        tab(main, 3).getView().findViewById(R.id.gomen).performClick();
        until("the login screen", () -> top(main) instanceof com.wy.baihe.fragment.LoginFrament && top(main).getView() != null);
        View form = top(main).getView();
        ((android.widget.EditText) form.findViewById(R.id.edit_account)).setText(account);
        ((android.widget.EditText) form.findViewById(R.id.edit_pwd)).setText(pwd);
        form.findViewById(R.id.btn_login).performClick();
        until("the login", () -> com.wy.baihe.provider.LoginProvider.getInstance().isLogin()
                && top(main) instanceof com.wy.baihe.fragment.MainFragment);
    }

    /**
     * Answers the picture chooser that a screen of main started for a result, as a user picks a
     * photo of these bytes (null: the pick is cancelled). The chooser uploads it and hands its
     * result back to the screen. Returns the name the server keeps it under, checking that
     * /uppic/<name> serves those bytes, or null when nothing was uploaded.
     */
    public static String pick(ActMain main, byte[] photo) {
        try {
            ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
            Activity chooser = Robolectric.buildActivity(Class.forName(asked.intent.getComponent().getClassName())
                    .asSubclass(Activity.class), asked.intent).setup().get();
            Uri uri = Uri.parse("content://photos/1");
            Intent picked = null;
            if (photo != null) {
                shadowOf(chooser.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
                picked = new Intent().setData(uri);
            }
            shadowOf(chooser).receiveResult(shadowOf(chooser).getNextStartedActivityForResult().intent,
                    photo == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
            until("the upload", chooser::isFinishing);
            shadowOf(main).receiveResult(asked.intent, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            until("the result", () -> true);
            Intent result = shadowOf(chooser).getResultIntent();
            String name = result == null ? null : result.getStringExtra("change01");
            if (name != null) {
                assertArrayEquals(photo, new URL(System.getProperty("baihe.api") + "/uppic/" + name).openStream().readAllBytes());
            }
            return name;
        } catch (IOException | ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Answers the area picker that a tap started with its first district; returns the label it shows. */
    public static String area(ActMain main) {
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        CitiesActivity cities = Robolectric.buildActivity(CitiesActivity.class, asked.intent).setup().get();
        cities.findViewById(R.id.btn_ok).performClick();
        shadowOf(main).receiveResult(asked.intent, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        until("the result", () -> true);
        return shadowOf(cities).getResultIntent().getStringExtra("change03");
    }

    /** The screen on top of ActMain's stack (pages embedded in a screen are not on it). */
    public static Fragment top(ActMain main) {
        Fragment top = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f != null && f.isAdded() && !f.isHidden() && f.getId() == R.id.frame) {
                top = f;
            }
        }
        return top;
    }

    /** The texts of each row an adapter view holds, as its adapter draws them. */
    public static List<String> rows(android.widget.AdapterView<?> list) {
        List<String> out = new ArrayList<String>();
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.add(String.join(" ", texts(list.getAdapter().getView(i, null, list))));
        }
        return out;
    }

    /** The texts a user sees under a view. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<String>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v == null || v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
