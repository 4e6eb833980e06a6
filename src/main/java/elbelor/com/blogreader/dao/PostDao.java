/*
 * Maps Post objects to rows of the POST table for greenDAO, keyed by the post's link instead of a
 * generated number. bindValues writes the seven fields as statement parameters 1 to 7. readEntity
 * reads cursor columns offset+0 to offset+6 in the same order as Properties and the CREATE TABLE.
 * Dates are stored as epoch milliseconds and the saved flag as 0 or 1. Because the link is the
 * key, two posts with the same link are one row.
 */
package elbelor.com.blogreader.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import elbelor.com.blogreader.domain.Post;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "POST".
 */
public class PostDao extends AbstractDao<Post, String> {

    public static final String TABLENAME = "POST";

    /**
     * Properties of entity Post.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Title = new Property(0, String.class, "title", false, "TITLE");
        public final static Property Date = new Property(1, java.util.Date.class, "date", false, "DATE");
        /**
         * Link is ordinal 2 and the primary key, so keys are read from the third column, not the
         * first.
         */
        public final static Property Link = new Property(2, String.class, "link", true, "LINK");
        public final static Property Author = new Property(3, String.class, "author", false, "AUTHOR");
        public final static Property Description = new Property(4, String.class, "description", false, "DESCRIPTION");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        /**
         * This is a primitive, so the column is NOT NULL and an unsaved post stores 0.
         */
        public final static Property Saved = new Property(6, boolean.class, "saved", false, "SAVED");
    }


    public PostDao(DaoConfig config) {
        super(config);
    }

    public PostDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // TEXT PRIMARY KEY NOT NULL makes SQLite reject an insert without a link, as well as a
        // plain second insert with a link already stored.
        db.execSQL("CREATE TABLE " + constraint + "\"POST\" (" + //
                "\"TITLE\" TEXT," + // 0: title
                "\"DATE\" INTEGER," + // 1: date
                "\"LINK\" TEXT PRIMARY KEY NOT NULL ," + // 2: link
                "\"AUTHOR\" TEXT," + // 3: author
                "\"DESCRIPTION\" TEXT," + // 4: description
                "\"CONTENT\" TEXT," + // 5: content
                "\"SAVED\" INTEGER NOT NULL );"); // 6: saved
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"POST\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Post entity) {
        // Clearing matters because statements are reused. It makes every field skipped as null
        // below really bind NULL, not the previous post's value.
        stmt.clearBindings();

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(1, title);
        }

        // The date becomes milliseconds since the epoch, so new Date(0) is stored as 0. A null
        // date leaves DATE as NULL.
        java.util.Date date = entity.getDate();
        if (date != null) {
            stmt.bindLong(2, date.getTime());
        }

        String link = entity.getLink();
        // A null link leaves parameter 3 NULL, which the NOT NULL key column rejects on insert.
        if (link != null) {
            stmt.bindString(3, link);
        }

        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(4, author);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(5, description);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
        // true binds 1 and false binds 0.
        stmt.bindLong(7, entity.isSaved() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Post entity) {
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key comes from column offset+2, matching the link's ordinal.
        return cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
    }

    @Override
    public Post readEntity(Cursor cursor, int offset) {
        Post entity = new Post();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Post entity, int offset) {
        entity.setTitle(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        // A non-null DATE is turned back into a Date from its milliseconds, so it matches what
        // bindValues stored.
        entity.setDate(cursor.isNull(offset + 1) ? null : new java.util.Date(cursor.getLong(offset + 1)));
        entity.setLink(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAuthor(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDescription(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        // Any non-zero value reads as saved: 1 gives true and 0 gives false.
        entity.setSaved(cursor.getShort(offset + 6) != 0);
     }

    @Override
    protected final String updateKeyAfterInsert(Post entity, long rowId) {
        // The rowId from SQLite is ignored. The key is the link the post already carries, so
        // nothing is written back into the entity.
        return entity.getLink();
    }

    @Override
    public String getKey(Post entity) {
        if(entity != null) {
            return entity.getLink();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Post entity) {
        // Expects a non-null entity. A post with a null link counts as having no key.
        return entity.getLink() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }

}
