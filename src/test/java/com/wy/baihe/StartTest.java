/*
 * Covers the app's start: launch and config loading, the main layout's geometry, and the start
 * screen when the server is down. It also covers switching the four tabs, the back key, the home
 * lists with a reload by pull, and the category tab. Each test drives the activities through the
 * App helpers. start launches the main activity, tab and top report the current tab and top
 * fragment, rows reads a list's rows, and until waits for a condition. pull fires a screen's
 * pull-down handler directly, without touch events.
 */
package com.wy.baihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.wy.baihe.fragment.MainFragment;
import com.wy.baihe.fragment.MainTwoFragment;
import com.wy.baihe.fragment.MemberFragment;
import com.wy.baihe.fragment.ProductDetailFragment;
import com.wy.baihe.fragment.ShopCartFragment;
import com.wy.baihe.fragment.SingFragment;
import com.wy.baihe.fragment.ProductDetailFragment_;
import com.wy.baihe.provider.ConfigProvider_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The start: launch, the four tabs, back, the home lists and the category tab. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs after each test, pass or fail, and shuts down the server that the App helpers run.
     */
    @After
    public void stop() {
        App.stopServer();
    }


    /** A pull down: the pull-to-refresh view hands it to the screen's listener. */
    @SuppressWarnings("unchecked")
    static void pull(com.handmark.pulltorefresh.library.PullToRefreshBase<?> v) throws Exception {
        // The refresh listener is a private field of PullToRefreshBase, so it is read by
        // reflection. If the screen set no two-way listener, the field is null and the call below
        // throws.
        java.lang.reflect.Field f = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        // Without this, reading the private field throws IllegalAccessException.
        f.setAccessible(true);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<android.view.View>) f.get(v))
                .onPullDownToRefresh((com.handmark.pulltorefresh.library.PullToRefreshBase<android.view.View>) v);
    }

    /** The start command: runs the app and prints what the main screen shows. */
    @Test
    public void launchLoadsConfigAndShowsTheHomeTab() {
        ActMain_ main = App.start();
        ConfigProvider_ config = new ConfigProvider_(main);
        // The saved flag shows the config fetch completed and was stored. Its adurl must equal the
        // first row of the server's config table.
        assertTrue(config.saved().get());
        assertEquals(standin.ApiServer.rows("config").get(0).get("adurl").getAsString(), config.adurl().get());
        // After launch, the visible tab is the MainTwoFragment home.
        assertTrue(App.tab(main) instanceof MainTwoFragment);
        // This output is only printed and is not asserted.
        System.out.println("main screen: " + App.top(main).getClass().getSimpleName() + " / "
                + App.tab(main).getClass().getSimpleName());
        System.out.println("shows: " + App.texts(main.getWindow().getDecorView()));
    }

    /** Laid out at a phone's size, the main frame fills the window and the tab bar sits at its foot. */
    @Test
    public void mainFrameFillsTheWindowWithTheTabBarAtTheBottom() {
        ActMain_ main = App.start();
        View decor = main.getWindow().getDecorView(), tabs = main.findViewById(R.id.tab_container);
        // Measures at exactly 480 by 800 pixels, a phone's size, then lays out from the origin so
        // window coordinates match layout coordinates.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        int[] at = new int[2];
        tabs.getLocationInWindow(at);
        // The tab bar's top plus its height reaching 800 puts its bottom edge on the window's
        // bottom; a 50-pixel bar, for example, must start at 750.
        assertEquals(800, at[1] + tabs.getHeight());
        // The frame spans the full 800 pixels, the tab bar's strip included.
        assertEquals(800, main.findViewById(R.id.frame).getHeight());
    }

    @Test
    public void launchWithNoServerAndNoSavedConfigSaysSoAndFinishes() {
        // The server stops before the start screen is built, so its config request has nothing to
        // reach.
        App.server().stop();
        App.signed();
        ActStart_ start = Robolectric.buildActivity(ActStart_.class).setup().get();
        // The start screen finishes on its own when there is no server and no saved config.
        App.until("the start screen to give up", start::isFinishing);
        assertEquals("获取数据失败，请检查网络", ShadowToast.getTextOfLatestToast());
        // No main screen was started.
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void launchWithNoServerButSavedConfigStaysUntilTapped() throws Exception {
        // Marks a config as already saved, so the start screen has something to fall back on when
        // the fetch fails.
        new ConfigProvider_(RuntimeEnvironment.getApplication()).edit().saved().put(true).apply();
        App.server().stop();
        App.signed();
        ActStart_ start = Robolectric.buildActivity(ActStart_.class).setup().get();
        // Lets three seconds of real time pass; the start screen must neither finish nor start
        // anything meanwhile.
        long until = System.currentTimeMillis() + 3000;
        App.until("a while", () -> System.currentTimeMillis() > until);
        assertFalse(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // The jinru control is tapped twice in a row.
        start.findViewById(R.id.jinru).performClick();
        start.findViewById(R.id.jinru).performClick(); // a second tap starts no second main screen
        // peekNextStartedActivity leaves the started intent queued, so the next line can still
        // take it.
        App.until("the main activity", () -> shadowOf(start).peekNextStartedActivity() != null);
        assertEquals(ActMain_.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // getNextStartedActivity has removed the first intent. After half a second the queue must
        // still be empty, which proves the second tap started nothing.
        long later = System.currentTimeMillis() + 500;
        App.until("a while", () -> System.currentTimeMillis() > later);
        assertNull(shadowOf(start).getNextStartedActivity());
    }

    @Test
    public void tabsShowTheirScreensAndBackPopsThenExits() {
        ActMain_ main = App.start();
        ViewGroup tabs = main.findViewById(R.id.tab_container);
        // Clicking tab child order[i] must show screens[i]. For example, i = 0 taps child 1 and
        // expects SingFragment, and the last tap returns to child 0 and MainTwoFragment.
        Class<?>[] screens = {SingFragment.class, ShopCartFragment.class, MemberFragment.class, MainTwoFragment.class};
        int[] order = {1, 2, 3, 0};
        for (int i = 0; i < order.length; i++) {
            tabs.getChildAt(order[i]).performClick();
            App.until("tab " + order[i], () -> true);
            assertTrue(screens[i].getSimpleName(), screens[i].isInstance(App.tab(main)));
        }
        main.pushFragment(ProductDetailFragment_.builder().productId(101).build());
        App.until("the pushed screen", () -> App.top(main) instanceof ProductDetailFragment);
        // The first back pops the pushed product screen, leaving MainFragment on top.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        App.until("the pop", () -> App.top(main) instanceof MainFragment);
        // A back at the root only shows the exit prompt and keeps the activity open.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序!", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A back sent right after the prompt finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeListsShowTheServersProductsAndFlashSalesAndAPullReloadsThem() throws Exception {
        ActMain_ main = App.start();
        // lv holds the hot products and lva holds the flash sales; both fill from the server.
        ListView hot = main.findViewById(R.id.lv);
        android.widget.GridView rush = main.findViewById(R.id.lva);
        App.until("the home lists", () -> hot.getAdapter().getCount() > 0 && rush.getAdapter().getCount() > 0);
        // The server's data yields exactly two flash-sale entries.
        assertEquals(2, rush.getAdapter().getCount());
        assertTrue(App.rows(rush).toString(), App.rows(rush).get(0).contains("橡木实木地板"));
        assertTrue(App.rows(hot).toString(), App.rows(hot).toString().contains("地板"));

        // the stand-in's flash sale changes; a pull shows the change
        java.nio.file.Path seed = java.nio.file.Files.createTempFile("seed", ".json");
        // Writes an edited copy of the seed with 199.0 replaced by 99.0. The replace matches the
        // exact JSON text, spacing included, so a differently formatted seed would change nothing
        // and the reload wait would time out.
        java.nio.file.Files.writeString(seed, java.nio.file.Files.readString(java.nio.file.Path.of("stubs/server/seed.json"))
                .replace("\"price\": 199.0", "\"price\": 99.0"));
        // App.server() is called while this property points at the edited copy. The finally block
        // clears it even if that call throws, so the edited seed cannot reach later tests.
        System.setProperty("standin.seed", seed.toString());
        try {
            App.server();
        } finally {
            System.clearProperty("standin.seed");
        }
        // scrollview2 is the home screen's pull-to-refresh container; pulling it fires the
        // screen's reload.
        pull(main.findViewById(R.id.scrollview2));
        // Passes once the first flash-sale row shows the new price.
        App.until("the reload", () -> App.rows(rush).get(0).contains("￥99.0"));
    }

    @Test
    public void categoryTabListsClassesAndShowsTheChosenOnesItems() {
        ActMain_ main = App.start();
        ((ViewGroup) main.findViewById(R.id.tab_container)).getChildAt(1).performClick();
        App.until("the category tab", () -> App.tab(main) instanceof SingFragment);
        PullToRefreshListView classes = App.tab(main).getView().findViewById(R.id.lvv);
        ListView list = classes.getRefreshableView();
        // Waits for more rows than the headers plus two, so the position chosen below exists.
        App.until("the classes", () -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount() + 2);
        // The position counts header rows; with one header, for example, it is 3, the third class
        // row.
        int pos = list.getHeaderViewsCount() + 2; // 卫浴
        // Builds the row view from the adapter and passes the position as the item id too, as a
        // real tap on that row would.
        list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
        android.widget.GridView items = ((com.handmark.pulltorefresh.library.PullToRefreshGridView) App.tab(main).getView().findViewById(R.id.pull_to_refresh_gridview)).getRefreshableView();
        // The chosen class's products fill the grid beside the list.
        App.until("the class's items", () -> App.rows(items).toString().contains("花洒") && App.rows(items).toString().contains("马桶"));
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0); // a product cell is no class
        List<String> shown = App.rows(items);
        // The tap on the product cell must not swap the grid to another class's items.
        assertFalse(shown.toString(), shown.contains("实木地板"));
    }
}
