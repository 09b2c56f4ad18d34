/*
 * Single process-wide instance that wraps the ShopCart DAO from DatabaseHelper. init must run
 * first, because dao stays null until it does. Each method catches database errors, prints the
 * stack trace and falls back to an empty list, null, "0", or no change.
 */
package com.wy.baihe.dao;

import android.content.Context;

import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ShopCartDao {

    private static ShopCartDao instance;

    private Context context;
    private DatabaseHelper databaseHelper;
    private Dao<ShopCart, Integer> dao;

    public static ShopCartDao getInstance() {
        if (instance == null) {
            instance = new ShopCartDao();
        }
        return instance;
    }

    private ShopCartDao() {
    }

    public void init(Context context) {
        this.context = context;
        try {
            // getHelper returns the one helper that OpenHelperManager keeps for the process and
            // counts this use of it.
            databaseHelper = OpenHelperManager.getHelper(context, DatabaseHelper.class);
            dao = databaseHelper.getShopCartDao();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public List<ShopCart> getLastestCart(long limit) {
        try {
            // Sorted by productID in descending order, then capped: with limit 3 and ids 4, 9, 7
            // and 2, the result is 9, 7, 4.
            return dao.queryBuilder().orderBy("productID", false).limit(limit).query();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<ShopCart>();
        }
    }

    public ShopCart get(int productID, int objectId, int objectType) {
        try {
            // queryForFirst yields null when no row matches, which is the same value returned
            // after an error.
            return dao.queryBuilder().where().eq("ProductID", productID).and().eq("objectId", objectId).and()
                    .eq("objectType", objectType).queryForFirst();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getCartNum() {
        try {
            // The count query returns one row with one column. Its first cell, such as "2" for two
            // rows, is returned as text.
            return String.valueOf(dao.queryRaw("select count(id) as c from shop_cart").getResults().get(0)[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public void save(ShopCart shopcart) {
        try {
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
            // Loads every row, then deletes them all in one batch call.
            dao.delete(dao.queryForAll());
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

}
