/*
 * Converts SysSearch entities to and from rows of the five-column sys_search table for greenDAO's
 * AbstractDao. Each Properties ordinal is also the column offset that readEntity reads, and the
 * ordinal plus one is the parameter index that bindValues writes. The only key is the nullable
 * Long id, which the database assigns on insert and updateKeyAfterInsert stores on the entity.
 */
package lgwl.tms.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import lgwl.tms.models.entity.SysSearch;

public class SysSearchDao extends AbstractDao<SysSearch, Long> {

    public static final String TABLENAME = "sys_search";

    /**
     * Properties of entity SysSearch.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "userId");
        public final static Property Content = new Property(2, String.class, "content", false, "content");
        /**
         * type is plain TEXT like content; the code here places no limit on which strings it may
         * hold.
         */
        public final static Property Type = new Property(3, String.class, "type", false, "type");
        /**
         * date is a primitive long backed by an INTEGER NOT NULL column, so it is always written
         * and read without a null check.
         */
        public final static Property Date = new Property(4, long.class, "date", false, "date");
    }


    public SysSearchDao(DaoConfig config) {
        super(config);
    }
    
    public SysSearchDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is false, creating a table that already exists makes execSQL throw.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"sys_search\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"userId\" TEXT," + // 1: userId
                "\"content\" TEXT," + // 2: content
                "\"type\" TEXT," + // 3: type
                "\"date\" INTEGER NOT NULL );"); // 4: date
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sys_search\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, SysSearch entity) {
        // Bindings are cleared first so that any null string skipped below binds as NULL instead
        // of the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        // date is bound unconditionally at index 5, one above its ordinal 4; an entity without a
        // set date stores 0 here.
        stmt.bindLong(5, entity.getDate());
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset+0 holds the id, and NULL comes back as a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SysSearch readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+4, so with offset 0 the content comes from column 2
        // and the date from column 4. Only date skips the isNull check, because its column is NOT
        // NULL.
        SysSearch entity = new SysSearch( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // type
            cursor.getLong(offset + 4) // date
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SysSearch entity, int offset) {
        // Overwrites every field of the given entity from the same five columns, so the entity
        // keeps its identity while its contents are reloaded.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDate(cursor.getLong(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SysSearch entity, long rowId) {
        // Stores the insert's row id as the key, for example rowId 12 sets id to 12.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SysSearch entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SysSearch entity) {
        // The entity must not be null here. A null id means the row has not been inserted.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, SysSearch entity) {
        // Makes the same five bindings on an Android SQLiteStatement; its indexes must match the
        // DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
        stmt.bindLong(5, entity.getDate());
    }

}
