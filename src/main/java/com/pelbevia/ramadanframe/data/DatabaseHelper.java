/*
 * Opens the SQLite file through ORMLite, creating both tables on the first open and rebuilding
 * them when the version number rises. The two DAO getters fill their fields lazily, so callers
 * sharing one helper also share one DAO per table. Schema errors are rethrown unchecked because
 * the open-helper callbacks can't declare SQLException.
 */
package com.pelbevia.ramadanframe.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's SQLite database with the DesignDetails and UrlDetails tables. Get it through
 * OpenHelperManager; each DAO is made once and then reused.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "ramadanframe.db";
    /**
     * Raising this number makes the next open run onUpgrade, which wipes both tables.
     */
    private static final int DATABASE_VERSION = 1;

    private Dao<DesignDetails, Integer> designDao;
    private Dao<UrlDetails, Integer> urlDao;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, DesignDetails.class);
            TableUtils.createTable(connectionSource, UrlDetails.class);
        } catch (SQLException e) {
            // The override can't declare SQLException, so a failed create is rethrown unchecked
            // and aborts the open.
            throw new RuntimeException(e);
        }
    }

    /**
     * A new version drops both tables and creates them again, so stored rows are lost.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true flag ignores errors, so a table that doesn't exist won't stop the upgrade.
            TableUtils.dropTable(connectionSource, DesignDetails.class, true);
            TableUtils.dropTable(connectionSource, UrlDetails.class, true);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        // Once both tables are dropped, they are recreated with the current schema.
        onCreate(database, connectionSource);
    }

    public Dao<DesignDetails, Integer> getDesignDao() throws SQLException {
        // The first call builds the DAO; each later call returns that same instance.
        if (designDao == null) {
            designDao = getDao(DesignDetails.class);
        }
        return designDao;
    }

    public Dao<UrlDetails, Integer> getUrlDao() throws SQLException {
        if (urlDao == null) {
            urlDao = getDao(UrlDetails.class);
        }
        return urlDao;
    }
}
