/*
 * Converts SysMessage entities to and from rows of the sys_message SQLite table, and greenDAO's
 * AbstractDao calls these overrides to insert, load and refresh rows. Each Properties ordinal
 * serves three purposes: it is the cursor column offset that readEntity reads, one more than it is
 * the parameter index that both bindValues overloads write, and it is the position in the CREATE
 * TABLE column list. All three must stay in the same order. Booleans are stored as 0/1 integers,
 * and the Long id is the auto-increment "_id" key that updateKeyAfterInsert writes back after an
 * insert.
 */
package lgwl.tms.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import lgwl.tms.models.entity.SysMessage;

public class SysMessageDao extends AbstractDao<SysMessage, Long> {

    /**
     * createTable and dropTable spell the table name out in their own SQL strings, so renaming the
     * table means changing all three places.
     */
    public static final String TABLENAME = "sys_message";

    /**
     * Properties of entity SysMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The arguments are ordinal, Java type, property name, primary-key flag and column name.
         * Only Id is the key, and only Id gets a column name ("_id") that differs from its
         * property name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "userId");
        public final static Property Alert = new Property(2, String.class, "alert", false, "alert");
        public final static Property AlertType = new Property(3, int.class, "alertType", false, "alertType");
        public final static Property AutoId = new Property(4, long.class, "autoId", false, "autoId");
        public final static Property CreateDate = new Property(5, String.class, "createDate", false, "createDate");
        public final static Property DeleteState = new Property(6, boolean.class, "deleteState", false, "deleteState");
        public final static Property MessageId = new Property(7, String.class, "messageId", false, "messageId");
        public final static Property OriginID = new Property(8, String.class, "originID", false, "originID");
        public final static Property Read = new Property(9, boolean.class, "read", false, "read");
        public final static Property Title = new Property(10, String.class, "title", false, "title");
    }


    public SysMessageDao(DaoConfig config) {
        super(config);
    }
    
    public SysMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // When ifNotExists is true the statement becomes CREATE TABLE IF NOT EXISTS "sys_message"
        // (...), so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"sys_message\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"userId\" TEXT," + // 1: userId
                "\"alert\" TEXT," + // 2: alert
                "\"alertType\" INTEGER NOT NULL ," + // 3: alertType
                "\"autoId\" INTEGER NOT NULL ," + // 4: autoId
                "\"createDate\" TEXT," + // 5: createDate
                "\"deleteState\" INTEGER NOT NULL ," + // 6: deleteState
                "\"messageId\" TEXT," + // 7: messageId
                "\"originID\" TEXT," + // 8: originID
                "\"read\" INTEGER NOT NULL ," + // 9: read
                "\"title\" TEXT);"); // 10: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sys_message\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, SysMessage entity) {
        // The statement is reused for many entities, so its bindings are cleared first. Each null
        // field below is skipped and stays NULL rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, so AUTOINCREMENT picks the row id on insert.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String alert = entity.getAlert();
        if (alert != null) {
            stmt.bindString(3, alert);
        }
        stmt.bindLong(4, entity.getAlertType());
        stmt.bindLong(5, entity.getAutoId());
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(6, createDate);
        }
        // Booleans are written as 1 or 0, and readEntity treats any non-zero value as true.
        stmt.bindLong(7, entity.getDeleteState() ? 1L: 0L);
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(8, messageId);
        }
 
        String originID = entity.getOriginID();
        if (originID != null) {
            stmt.bindString(9, originID);
        }
        // Each parameter index is the ordinal plus one: read has ordinal 9 and binds to 10, and
        // title has ordinal 10 and binds to 11.
        stmt.bindLong(10, entity.getRead() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column. The offset lets the entity's columns begin partway
        // through a wider cursor.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SysMessage readEntity(Cursor cursor, int offset) {
        // Reads eleven consecutive columns starting at offset; with offset 3, id comes from column
        // 3 and title from column 13. Nullable columns are checked with isNull first so that SQL
        // NULL becomes Java null, while the NOT NULL int, long and boolean columns are read
        // directly.
        SysMessage entity = new SysMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // alert
            cursor.getInt(offset + 3), // alertType
            cursor.getLong(offset + 4), // autoId
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // createDate
            cursor.getShort(offset + 6) != 0, // deleteState
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // messageId
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // originID
            cursor.getShort(offset + 9) != 0, // read
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // title
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SysMessage entity, int offset) {
        // Uses the same column layout as the constructor path but writes into an existing entity,
        // refreshing it in place.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAlert(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAlertType(cursor.getInt(offset + 3));
        entity.setAutoId(cursor.getLong(offset + 4));
        entity.setCreateDate(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDeleteState(cursor.getShort(offset + 6) != 0);
        entity.setMessageId(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setOriginID(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setRead(cursor.getShort(offset + 9) != 0);
        entity.setTitle(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SysMessage entity, long rowId) {
        // The row id from the insert becomes the entity's key (rowId 7 sets id to 7), after which
        // hasKey returns true.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SysMessage entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SysMessage entity) {
        // Unlike getKey, this method calls entity.getId() directly, so entity must not be null. A
        // false result means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, SysMessage entity) {
        // Makes the same bindings on the platform SQLiteStatement. Both overloads must keep
        // identical indexes, or values would land in the wrong columns.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String alert = entity.getAlert();
        if (alert != null) {
            stmt.bindString(3, alert);
        }
        stmt.bindLong(4, entity.getAlertType());
        stmt.bindLong(5, entity.getAutoId());
 
        String createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindString(6, createDate);
        }
        stmt.bindLong(7, entity.getDeleteState() ? 1L: 0L);
 
        String messageId = entity.getMessageId();
        if (messageId != null) {
            stmt.bindString(8, messageId);
        }
 
        String originID = entity.getOriginID();
        if (originID != null) {
            stmt.bindString(9, originID);
        }
        stmt.bindLong(10, entity.getRead() ? 1L: 0L);
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(11, title);
        }
    }

}
