/*
 * Maps SysKeyValue objects to rows of the sys_key_value table and back for greenDAO. createTable
 * and dropTable manage the schema. The base DAO calls bindValues to fill insert and update
 * statements, readEntity and readKey to turn cursor rows into objects, and updateKeyAfterInsert to
 * copy the new row id back. Column positions in Properties, the CREATE statement, the bind indexes
 * and the cursor offsets must all keep the same order: id, key, value, userId.
 */
package lgwl.tms.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import lgwl.tms.models.entity.SysKeyValue;

/**
 * Maps SysKeyValue to the sys_key_value table.
 */
public class SysKeyValueDao extends AbstractDao<SysKeyValue, Long> {

    public static final String TABLENAME = "sys_key_value";

    /**
     * Properties of entity SysKeyValue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is the primary key, and it is stored in the _id column. Ordinal n is cursor
         * offset n and bind slot n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Key = new Property(1, String.class, "key", false, "key");
        public final static Property Value = new Property(2, String.class, "value", false, "value");
        public final static Property UserId = new Property(3, String.class, "userId", false, "userId");
    }


    public SysKeyValueDao(DaoConfig config) {
        super(config);
    }
    
    public SysKeyValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it on
        // an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"sys_key_value\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"key\" TEXT," + // 1: key
                "\"value\" TEXT," + // 2: value
                "\"userId\" TEXT);"); // 3: userId
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sys_key_value\"";
        db.execSQL(sql);
    }

    /**
     * Bind slots are 1-based, so column ordinal n binds at n+1. clearBindings runs first because
     * statements are reused. A null field is skipped, and its cleared slot inserts NULL. For
     * example, a null id leaves slot 1 empty and SQLite assigns the key.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SysKeyValue entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
    }

    /**
     * Same binding for the Android SQLiteStatement type. Any column change must be made in both
     * overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SysKeyValue entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String key = entity.getKey();
        if (key != null) {
            stmt.bindString(2, key);
        }
 
        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(3, value);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(4, userId);
        }
    }

    /**
     * offset is where this entity's columns start in the cursor row. A NULL _id gives null.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a new entity from four consecutive columns starting at offset. Each SQL NULL becomes
     * a null field.
     */
    @Override
    public SysKeyValue readEntity(Cursor cursor, int offset) {
        SysKeyValue entity = new SysKeyValue( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // key
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // value
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // userId
        );
        return entity;
    }
     
    /**
     * Overwrites every field of an existing instance from the row, so one object can be refreshed
     * in place.
     */
    @Override
    public void readEntity(Cursor cursor, SysKeyValue entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setKey(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setValue(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setUserId(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /**
     * Copies the generated row id into the entity, so later updates and deletes of the same object
     * target this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SysKeyValue entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * A null entity yields a null key instead of an exception.
     */
    @Override
    public Long getKey(SysKeyValue entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True only when the entity already carries an id. It reads getId directly, so entity must not
     * be null.
     */
    @Override
    public boolean hasKey(SysKeyValue entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true permits update() calls for SysKeyValue.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
