/*
 * Drives the account screens through Robolectric as a user would: each test starts the app against
 * a new API server via App.start, opens the member tab, taps and types into fragments found by id,
 * then checks toasts, the screen on top, the member header and the rows the server stored.
 * App.until does the waiting by running the main looper and background work until a condition
 * holds, and the server is stopped after every test.
 */
package com.wy.baihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.wy.baihe.api.ApiClient;
import com.wy.baihe.fragment.FindPwdFragment;
import com.wy.baihe.fragment.KehuaddFragment;
import com.wy.baihe.fragment.LoginFrament;
import com.wy.baihe.fragment.MainFragment;
import com.wy.baihe.fragment.MemberFragment;
import com.wy.baihe.fragment.PwdModFragment;
import com.wy.baihe.fragment.RegisterFragment;
import com.wy.baihe.fragment.Web2Fragment;
import com.wy.baihe.provider.LoginProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.ApiServer;

/** The account: log in, register, recover and change the password, log out, the member tab's header, avatar, feedback and about. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Stops the API server so it does not outlive the test.
     */
    @After
    public void stop() {
        App.stopServer();
    }

    /** Taps the member tab and returns it. */
    private static MemberFragment member(ActMain main) {
        ((ViewGroup) main.findViewById(R.id.tab_container)).getChildAt(3).performClick();
        // The condition is already true, so until only idles the main looper once; that lets the
        // tab switch's fragment transaction commit before the fragments are listed.
        App.until("the member tab", () -> true);
        // The member screen is a child of the main fragment, not on the activity's own stack, so
        // it is searched among the top screen's child fragments.
        for (Fragment f : App.top(main).getChildFragmentManager().getFragments()) {
            if (f instanceof MemberFragment) {
                return (MemberFragment) f;
            }
        }
        throw new AssertionError("no member tab");
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    private static void type(Fragment f, int id, String text) {
        ((EditText) f.getView().findViewById(id)).setText(text);
    }

    /** Taps a view of the screen and returns the screen then on top. */
    private static Fragment tap(ActMain main, Fragment f, int id) {
        f.getView().findViewById(id).performClick();
        // The same single idle lets a transaction started by the tap land before the top screen is
        // read.
        App.until("the tap", () -> true);
        return App.top(main);
    }

    /**
     * Waits for the latest toast, for results that come only after a server call; toasts raised at
     * once are asserted directly.
     */
    private static void until(String toast) {
        App.until(toast, () -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Logs in on the login screen and waits until it has closed. */
    private static void login(ActMain main, Fragment login, String account, String pwd) {
        type(login, R.id.edit_account, account);
        type(login, R.id.edit_pwd, pwd);
        tap(main, login, R.id.btn_login);
        // Waiting for MainFragment on top shows the login screen was popped, not only that the
        // request succeeded.
        App.until("the login screen to close", () -> App.top(main) instanceof MainFragment);
    }

    /** Asks for an SMS code on the screen and returns the code the stand-in logged for the phone. */
    private static String smsCode(ActMain main, Fragment f, String phone) {
        type(f, R.id.tv_username, phone);
        tap(main, f, R.id.getyzm);
        until("获取验证码");
        // The code is read from the last SMSSDK log line, which must name this phone; the code is
        // that line's last space-separated word.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String line = logs.get(logs.size() - 1).msg;
        assertTrue(line, line.startsWith("sms code for " + phone));
        return line.substring(line.lastIndexOf(' ') + 1);
    }

    /** Waits until the avatar shows the picture loaded from this address. */
    private static void shows(MemberFragment m, String url) {
        ImageView avatar = m.getView().findViewById(R.id.avatar);
        App.until("the avatar " + url, () -> {
            // Requires the avatar to hold the very bitmap the image loader cached for this
            // address, so a placeholder or a picture from another address does not pass.
            List<Bitmap> b = MemoryCacheUtils.findCachedBitmapsForImageUri(url, ImageLoader.getInstance().getMemoryCache());
            return !b.isEmpty() && avatar.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) avatar.getDrawable()).getBitmap() == b.get(0);
        });
    }


    private static JsonObject user(String uid) {
        // The tests look users up by the phone number they pass as uid; null when no row has that
        // uid.
        return ApiServer.rows("users").stream().filter(u -> u.get("uid").getAsString().equals(uid)).findFirst().orElse(null);
    }

    @Test
    public void logInRefusesAnEmptyFieldAndAWrongPasswordThenClosesAndShowsTheUser() {
        ActMain_ main = App.start();
        MemberFragment m = member(main);
        Fragment login = tap(main, m, R.id.gomen);
        assertTrue(login instanceof LoginFrament);
        // An empty account is refused before any request, so the toast is checked right after the
        // tap.
        tap(main, login, R.id.btn_login);
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_account, "13800000001");
        type(login, R.id.edit_pwd, "654321");
        tap(main, login, R.id.btn_login);
        until("登录失败: 用户名或密码错误");
        // A refused login leaves the same login screen on top for the next try.
        assertSame(login, App.top(main));
        login(main, login, "13800000001", "123456");
        assertEquals("用户名:张三", text(m, R.id.gomen));
        assertEquals(1, LoginProvider.getInstance().getUserId());
    }

    @Test
    public void memberTabHeaderShowsTheUsersNamePointsAndAvatarFromTheServer() {
        ActMain_ main = App.start();
        MemberFragment m = member(main);
        assertEquals("请登录", text(m, R.id.gomen));
        login(main, tap(main, m, R.id.gomen), "13900000002", "123456");
        assertEquals("用户名:李店长", text(m, R.id.gomen));
        assertEquals("当前积分:50", text(m, R.id.gotel));
        shows(m, ApiClient.WEB_SERVER + "/uppic/tx2.png");
    }

    @Test
    public void registerWithTheSmsCodeCreatesTheUserAndLogsHimIn() {
        ActMain_ main = App.start();
        MemberFragment m = member(main);
        Fragment reg = tap(main, tap(main, m, R.id.gomen), R.id.forget_register);
        assertTrue(reg instanceof RegisterFragment);
        String code = smsCode(main, reg, "13700000003");
        type(reg, R.id.edit_pwd, "abc123");
        // Picks a code that cannot match the real one: 1111 if the sent code is 0000, else 0000.
        type(reg, R.id.yzm, code.equals("0000") ? "1111" : "0000");
        tap(main, reg, R.id.btn_register);
        until("验证码验证失败");
        // A failed code check must not create the user on the server.
        assertEquals(null, user("13700000003"));
        type(reg, R.id.yzm, code);
        tap(main, reg, R.id.btn_register);
        // Both the register and the login screens must be popped, leaving the main screen on top.
        App.until("both screens to close", () -> App.top(main) instanceof MainFragment);
        assertEquals("abc123", user("13700000003").get("pw").getAsString());
        // a user with no name is shown by his phone
        assertEquals("13700000003", text(m, R.id.gomen));
        assertEquals("当前积分:0", text(m, R.id.gotel));
    }

    @Test
    public void registeringARegisteredPhoneShowsTheRefusalAndLeavesTheAccountAlone() {
        ActMain_ main = App.start();
        Fragment reg = tap(main, tap(main, member(main), R.id.gomen), R.id.forget_register);
        type(reg, R.id.yzm, smsCode(main, reg, "13900000002"));
        type(reg, R.id.edit_pwd, "abc123");
        tap(main, reg, R.id.btn_register);
        until("注册失败：该手机号已注册");
        assertSame(reg, App.top(main));
        assertFalse(LoginProvider.getInstance().isLogin());
        // The old password is still on the row, so the refused registration wrote nothing.
        assertEquals("123456", user("13900000002").get("pw").getAsString());
    }

    @Test
    public void recoverThePasswordWithTheSmsCodeThenLogInWithTheNewOne() {
        ActMain_ main = App.start();
        MemberFragment m = member(main);
        Fragment login = tap(main, m, R.id.gomen);
        Fragment find = tap(main, login, R.id.forget_pwd);
        assertTrue(find instanceof FindPwdFragment);
        String code = smsCode(main, find, "13800000001");
        type(find, R.id.yzm, code);
        tap(main, find, R.id.btnSave);
        // A missing new password is refused on the device, so the toast is read without waiting.
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        type(find, R.id.edit_pwd, "new888");
        tap(main, find, R.id.btnSave);
        // Recovery returns to the same login screen instance, which the test reuses to log in with
        // the new password.
        App.until("back on the login screen", () -> App.top(main) == login);
        assertEquals("密码已重置，请登录", ShadowToast.getTextOfLatestToast());
        login(main, login, "13800000001", "new888");
        assertEquals("用户名:张三", text(m, R.id.gomen));
    }

    @Test
    public void logOutOnConfirmingEndsTheSession() {
        ActMain_ main = App.start();
        MemberFragment m = member(main);
        login(main, tap(main, m, R.id.gomen), "13800000001", "123456");
        tap(main, m, R.id.logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否退出当前账户？", shadowOf(dialog).getMessage().toString());
        // The negative button keeps the session; only the positive one logs out.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(LoginProvider.getInstance().isLogin());
        tap(main, m, R.id.logout);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        App.until("the logout", () -> true);
        assertEquals("退出登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("请登录", text(m, R.id.gomen));
        assertEquals("", text(m, R.id.gotel));
        // a gated item now asks for a login again
        assertTrue(tap(main, m, R.id.pwdmod) instanceof LoginFrament);
    }

    @Test
    public void changePasswordChecksTheConfirmationThenTheServerStoresTheNewOne() {
        ActMain_ main = App.start();
        MemberFragment m = member(main);
        // The password item is gated: without a login it opens the login screen, and after the
        // login the same tap opens the change screen.
        Fragment login = tap(main, m, R.id.pwdmod);
        assertTrue(login instanceof LoginFrament);
        login(main, login, "13800000001", "123456");
        Fragment mod = tap(main, m, R.id.pwdmod);
        assertTrue(mod instanceof PwdModFragment);
        type(mod, R.id.ET_oldpass, "123456");
        type(mod, R.id.ET_newpass, "pw2222");
        type(mod, R.id.ET_renewpass, "pw2223");
        tap(main, mod, R.id.btnSave);
        // A mismatched confirmation is refused on the device before any request, so the toast is
        // read at once.
        assertEquals("新密码和确认密码不一致！", ShadowToast.getTextOfLatestToast());
        type(mod, R.id.ET_renewpass, "pw2222");
        // With the confirmation now matching and the old password wrong, the next refusal must
        // come from the server.
        type(mod, R.id.ET_oldpass, "654321");
        tap(main, mod, R.id.btnSave);
        App.until("the refusal", () -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(mod, App.top(main));
        type(mod, R.id.ET_oldpass, "123456");
        tap(main, mod, R.id.btnSave);
        App.until("the screen to close", () -> App.top(main) instanceof MainFragment);
        assertEquals("修改密码成功！", ShadowToast.getTextOfLatestToast());
        assertEquals("pw2222", user("13800000001").get("pw").getAsString());
    }

    @Test
    public void avatarPickedIsUploadedAsTheUsersPictureAndShownAgainAfterANewLogin() {
        ActMain_ main = App.start();
        MemberFragment m = member(main);
        login(main, tap(main, m, R.id.gomen), "13800000001", "123456");
        tap(main, m, R.id.avatar);
        // The avatar tap starts HeadPicActivity for a result; App.pick then plays the chooser and
        // hands its result back to the main activity.
        assertEquals(HeadPicActivity.class.getName(), shadowOf(main).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        String name = App.pick(main, App.PHOTO);
        // The toast after the upload is expected to show the name the server stored the picture
        // under.
        assertEquals(name, ShadowToast.getTextOfLatestToast());
        shows(m, ApiClient.WEB_SERVER + "/uppic/" + name);
        assertEquals(name, user("13800000001").get("pic").getAsString());
        // Logs out and in again to check that a fresh login still shows the new picture.
        LoginProvider.getInstance().logout();
        login(main, tap(main, m, R.id.gomen), "13800000001", "123456");
        shows(m, ApiClient.WEB_SERVER + "/uppic/" + name);
    }

    @Test
    public void avatarPickThatIsCancelledOrRefusedChangesNothing() {
        ActMain_ main = App.start();
        MemberFragment m = member(main);
        tap(main, m, R.id.avatar);
        // With nobody logged in the pick uploads nothing, so App.pick returns null and a toast
        // asks for a login.
        assertNull(App.pick(main, App.PHOTO)); // nobody is logged in: whose avatar would it be
        assertEquals("图片上传失败 请先登录", ShadowToast.getTextOfLatestToast());
        login(main, tap(main, m, R.id.gomen), "13800000001", "123456");
        tap(main, m, R.id.avatar);
        // A cancelled pick, null bytes, also uploads nothing; the picture stays tx1.png on the
        // server and on screen.
        assertNull(App.pick(main, null));
        assertEquals("tx1.png", user("13800000001").get("pic").getAsString());
        shows(m, ApiClient.WEB_SERVER + "/uppic/tx1.png");
    }

    @Test
    public void feedbackRefusesAnEmptyTitleThenReachesTheServerAndCloses() {
        ActMain_ main = App.start();
        MemberFragment m = member(main);
        login(main, tap(main, m, R.id.gomen), "13800000001", "123456");
        Fragment add = tap(main, m, R.id.yjfk);
        assertTrue(add instanceof KehuaddFragment);
        tap(main, add, R.id.upmap);
        // The map button opens the area picker; App.area chooses the first district and the toast
        // must show the label it returned.
        assertEquals(App.area(main), ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_content, "地板发货慢");
        tap(main, add, R.id.tv_save);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_title, "物流");
        tap(main, add, R.id.tv_save);
        App.until("the screen to close", () -> App.top(main) instanceof MainFragment);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        JsonObject g = ApiServer.rows("gadds").get(0);
        // The stored row must carry the title, the content and uid 1 of the logged-in user,
        // compared as one string so a failure shows all three.
        assertEquals("物流 地板发货慢 1", g.get("title").getAsString() + " " + g.get("content").getAsString() + " " + g.get("uid").getAsInt());
    }

    @Test
    public void aboutUsOpensTheWebScreenOnItsAddress() {
        ActMain_ main = App.start();
        Fragment web = tap(main, member(main), R.id.about);
        assertTrue(web instanceof Web2Fragment);
        assertEquals("关于我们", text(web, R.id.tv_cname));
        WebView page = web.getView().findViewById(R.id.webview2);
        // The about page must load the web server's aboutus page with hd=1, read from the
        // WebView's last loaded address.
        assertEquals(ApiClient.WEB_SERVER + "/mobile/aboutus.php?hd=1", shadowOf(page).getLastLoadedUrl());
    }
}
