/*
 * ORMLite helper for the SQLite file data.db. It creates the shop_cart table when the file is
 * first made and drops and recreates that table on any version change. It hands out one cached
 * ShopCart DAO until close clears it.
 */
package com.wy.baihe.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	public static final String DATABASE_NAME = "data.db";
	/**
	 * Raising this number makes onUpgrade run on existing installs, which deletes every stored
	 * cart row.
	 */
	private static final int DATABASE_VERSION = 6;
	private Dao<ShopCart, Integer> ShopCartDao = null;

	private Context context;

	public DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
	}

	@Override
	public SQLiteDatabase getReadableDatabase() {
		return super.getReadableDatabase();
	}

	@Override
	public SQLiteDatabase getWritableDatabase() {
		return super.getWritableDatabase();
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
		try {
			TableUtils.createTable(connectionSource, ShopCart.class);
		} catch (SQLException e) {
			// The error is only logged, so the helper still opens and later queries fail on the
			// absent table.
			Log.e(DatabaseHelper.class.getName(), "创建数据库失败！", e);
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
		try {
			// The true flag ignores errors, so dropping a table that does not exist does not stop
			// the recreate.
			TableUtils.dropTable(connectionSource, ShopCart.class, true);
			onCreate(db, connectionSource);
		} catch (SQLException e) {
			Log.e(DatabaseHelper.class.getName(), "更新数据库失败！", e);
			e.printStackTrace();
		}
	}

	@Override
	public void close() {
		super.close();
		// Cleared so that the next getShopCartDao call asks getDao again rather than returning the
		// DAO from before close.
		ShopCartDao = null;
	}

	public Dao<ShopCart, Integer> getShopCartDao() throws SQLException {
		if (ShopCartDao == null) {
			ShopCartDao = getDao(ShopCart.class);
		}
		return ShopCartDao;
	}

}
