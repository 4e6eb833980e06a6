/*
 * Maps Blog objects to rows of the BLOG table and back for greenDAO. bindValues writes the four
 * fields into statement parameters 1 to 4. readEntity reads them back from cursor columns offset+0
 * to offset+3. The Properties ordinals, the CREATE TABLE column order and both methods must
 * therefore agree. The database assigns the row id on insert, and updateKeyAfterInsert copies it
 * into the Blog.
 */
package elbelor.com.blogreader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import elbelor.com.blogreader.domain.Blog;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "BLOG".
 */
public class BlogDao extends AbstractDao<Blog, Long> {

    public static final String TABLENAME = "BLOG";

    /**
     * Properties of entity Blog.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal is the column's position in the table and in cursors. _id is the primary
         * key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Link = new Property(2, String.class, "link", false, "LINK");
        /**
         * This is a primitive long, so the column is NOT NULL and an unset time is stored as 0.
         */
        public final static Property LastPostTime = new Property(3, long.class, "lastPostTime", false, "LAST_POST_TIME");
    }


    public BlogDao(DaoConfig config) {
        super(config);
    }

    public BlogDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT stops SQLite from handing out the id of a deleted row again.
        db.execSQL("CREATE TABLE " + constraint + "\"BLOG\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"LINK\" TEXT," + // 2: link
                "\"LAST_POST_TIME\" INTEGER NOT NULL );"); // 3: lastPostTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BLOG\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Blog entity) {
        // Clearing first matters because statements are reused. Without it, a field skipped as
        // null would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the next id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String link = entity.getLink();
        if (link != null) {
            stmt.bindString(3, link);
        }
        // Always bound, because a primitive cannot be null.
        stmt.bindLong(4, entity.getLastPostTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Blog entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is column 0 of the row, counted from offset.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Blog readEntity(Cursor cursor, int offset) {
        Blog entity = new Blog();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Blog entity, int offset) {
        // For example, with offset 2 the id is read from column 2 and lastPostTime from column 5.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLastPostTime(cursor.getLong(offset + 3));
     }

    @Override
    protected final Long updateKeyAfterInsert(Blog entity, long rowId) {
        // Writes the new row id back, so the same object can later be updated or deleted by its
        // key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Blog entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Blog entity) {
        // Unlike getKey, this expects a non-null entity.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true because Blog's fields have setters, which readEntity and
        // updateKeyAfterInsert use on an existing object.
        return true;
    }

}
