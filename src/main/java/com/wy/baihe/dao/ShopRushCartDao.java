/*
 * Second single instance with the same methods as ShopCartDao. Its init fetches the same DAO from
 * DatabaseHelper, so it reads and writes the same shop_cart rows. Call init before anything else,
 * because dao is null until then. Database errors are printed and replaced by an empty list, null,
 * "0", or no change.
 */
package com.wy.baihe.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShopRushCartDao {

    private static ShopRushCartDao instance;

    private Context context;
    private DatabaseHelper databaseHelper;
    private Dao<ShopCart, Integer> dao;

    public static ShopRushCartDao getInstance() {
        if (instance == null) {
            instance = new ShopRushCartDao();
        }
        return instance;
    }

    private ShopRushCartDao() {
    }

    public void init(Context context) {
        this.context = context;
        try {
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            // If this call throws, the error is printed and dao stays null, so later calls cannot
            // reach the table.
            dao = databaseHelper.getShopCartDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ShopCart> getLastestCart(long limit) {
        try {
            // Returns rows with the highest productID first, at most limit of them; a limit larger
            // than the row count returns every row.
            return dao.queryBuilder().orderBy("productID", false).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<ShopCart>();
        }
    }

    public ShopCart get(int productID, int objectId, int objectType) {
        try {
            return dao.queryBuilder().where().eq("ProductID", productID).and().eq("objectId", objectId).and()
                    .eq("objectType", objectType).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCartNum() {
        try {
            // The raw count covers every row in shop_cart, so its result matches
            // ShopCartDao.getCartNum.
            return String.valueOf(dao.queryRaw("select count(id) as c from shop_cart").getResults().get(0)[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public void save(ShopCart shopcart) {
        try {
            // Inserts the row when its id matches no existing row; otherwise updates that row.
            dao.createOrUpdate(shopcart);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void delete(ShopCart recentlyVisited) {
        try {
            dao.delete(recentlyVisited);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clear() {
        try {
            dao.delete(dao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
