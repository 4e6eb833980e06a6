package elbelor.com.blogreader.dao;

import android.content.Context;

/**
 * Opens the app's database and holds the greenDAO session that every screen shares.
 */
public class GeneralDao {

    private static final String DB_NAME = "blogreader-db";

    private final Context context;
    private DaoSession daoSession;

    public GeneralDao(Context context) {
        this.context = context;
    }

    /**
     * Opens (and on first use creates) the database; getDaoSession() is null until this runs.
     */
    public void load() {
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
