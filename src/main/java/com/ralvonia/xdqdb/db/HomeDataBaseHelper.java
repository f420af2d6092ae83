/*
 * One SQLite helper for the whole process, reached through getHelper. It creates RecordsBean's
 * table when the database is first created and hands out one cached Dao keyed by Long ids. Raising
 * the version drops that table and creates it again empty.
 */
package com.ralvonia.xdqdb.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.ralvonia.xdqdb.mvp.bean.RecordsBean;

import java.sql.SQLException;

/**
 * Local SQLite store of the orders the user has opened, so the home list can mark them read.
 * The table comes from RecordsBean's ORMLite annotations.
 */
public class HomeDataBaseHelper extends OrmLiteSqliteOpenHelper {
    private static final String DATABASE_NAME = "home.db";
    private static final int DATABASE_VERSION = 1;

    private static HomeDataBaseHelper instance;
    private Dao<RecordsBean, Long> homeDao;

    private HomeDataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * synchronized stops two threads from each creating a helper, and keeping the application
     * context means the static field holds no activity.
     */
    public static synchronized HomeDataBaseHelper getHelper(Context context) {
        if (instance == null) {
            instance = new HomeDataBaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, RecordsBean.class);
        } catch (SQLException e) {
            // ORMLite's checked SQLException is rethrown unchecked because this override cannot
            // declare it.
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // true ignores errors such as a missing table; every stored row is lost before
            // onCreate builds the table again.
            TableUtils.dropTable(connectionSource, RecordsBean.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        onCreate(database, connectionSource);
    }

    /**
     * The Dao is created once and cached; synchronized guards that first creation.
     */
    public synchronized Dao<RecordsBean, Long> getHomeDao() throws SQLException {
        if (homeDao == null) {
            homeDao = getDao(RecordsBean.class);
        }
        return homeDao;
    }
}
