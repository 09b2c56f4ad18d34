/*
 * Checks the cart DAO and the login provider directly, with no screens. The cart test walks one
 * DAO through save, update, newest-first listing, lookup by product id, object id and type, delete
 * and clear, reading the row count after each step. The session test subscribes to the EventBus to
 * record login events, and calls the application's onCreate again to act as a restart.
 */
package com.wy.baihe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.wy.baihe.bean.User;
import com.wy.baihe.dao.ShopCart;
import com.wy.baihe.dao.ShopCartDao;
import com.wy.baihe.event.LoginEvent;
import com.wy.baihe.provider.LoginProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The core layer as MyApplication starts it: the cart database and the login session. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {

    /**
     * objectId is ten times the product id and the object type is 1, so the lookup key for product
     * 9 is get(9, 90, 1).
     */
    private static ShopCart row(int productId, int num) {
        ShopCart c = new ShopCart();
        c.setProductID(productId);
        c.setProductNum(num);
        c.setObjectId(productId * 10);
        c.setObjectType(1);
        return c;
    }

    @Test
    public void cartDatabaseSavesUpdatesListsCountsDeletesAndClears() {
        ShopCartDao dao = ShopCartDao.getInstance();
        dao.save(row(5, 1));
        dao.save(row(9, 2));
        dao.save(row(7, 1));
        // getCartNum counts rows and returns the count as a String. After the update below, the
        // quantities sum to 1 + 4 + 1 = 6, yet the count stays "3".
        assertEquals("3", dao.getCartNum());

        // Saving a row read back from the database updates that row instead of adding one.
        ShopCart nine = dao.get(9, 90, 1);
        nine.setProductNum(4);
        dao.save(nine);
        assertEquals(4, dao.get(9, 90, 1).getProductNum());
        assertEquals("3", dao.getCartNum());

        // getLastestCart lists the most recently saved rows first: 9 (just updated), then 7, then
        // 5. The argument caps how many are returned.
        List<ShopCart> list = dao.getLastestCart(10);
        assertEquals(9, list.get(0).getProductID());
        assertEquals(7, list.get(1).getProductID());
        assertEquals(5, list.get(2).getProductID());
        assertEquals(2, dao.getLastestCart(2).size());

        // After the delete, the same lookup returns null and the count drops to 2.
        dao.delete(dao.get(7, 70, 1));
        assertNull(dao.get(7, 70, 1));
        assertEquals("2", dao.getCartNum());
        dao.clear();
        assertEquals("0", dao.getCartNum());
    }

    /**
     * Filled by onEvent while the session test is registered, with one entry per LoginEvent in the
     * order they were posted.
     */
    private final List<Boolean> events = new ArrayList<Boolean>();

    /**
     * EventBus of this package finds a public method named onEvent on register and calls it for
     * each LoginEvent posted.
     */
    public void onEvent(LoginEvent event) {
        events.add(event.isLogin());
    }

    @Test
    public void loginSessionSurvivesRestartAndLogoutClearsIt() {
        // Registering inside try and unregistering in finally means a failed assertion does not
        // leave this test object subscribed to the default bus.
        EventBus.getDefault().register(this);
        try {
            User user = new User();
            user.setId(42);
            user.setUid("13800000001");
            LoginProvider.getInstance().login(user);
            assertTrue(LoginProvider.getInstance().isLogin());
            assertEquals(42, LoginProvider.getInstance().getUserId());

            // a restart runs the application's start-up again, which reads the session back
            Application app = RuntimeEnvironment.getApplication();
            app.onCreate();
            User restored = LoginProvider.getInstance().getUser();
            // A different object with the same id and uid shows that the session was read back
            // from storage, not kept as the same reference.
            assertNotSame(user, restored);
            assertEquals(42, restored.getId());
            assertEquals("13800000001", restored.getUid());

            LoginProvider.getInstance().logout();
            assertFalse(LoginProvider.getInstance().isLogin());
            app.onCreate();
            // After logout, a second onCreate still finds no session, so logout clears the stored
            // copy as well.
            assertFalse(LoginProvider.getInstance().isLogin());
            // Exactly one login event and one logout event: neither onCreate call posted one.
            assertEquals(List.of(true, false), events);
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }
}
