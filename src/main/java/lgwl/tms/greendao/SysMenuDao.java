/*
 * Maps SysMenu objects to rows of the sys_menu table for greenDAO. The static methods create and
 * drop the table. bindValues copies the seven fields into a prepared statement for insert or
 * update, readEntity and readKey rebuild objects from cursor rows, and updateKeyAfterInsert writes
 * the generated id back. Properties ordinals, the CREATE column list, the bind slots and the
 * cursor offsets all follow one order (id, menuGroupsID, userId, name, color, fontIcon, url) and
 * must change together.
 */
package lgwl.tms.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import lgwl.tms.models.entity.SysMenu;

/**
 * Maps SysMenu to the sys_menu table.
 */
public class SysMenuDao extends AbstractDao<SysMenu, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "sys_menu";

    /**
     * Properties of entity SysMenu.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id is marked as the primary key, and it maps to the _id column. The others use
         * their field names as column names. Ordinal n is cursor offset n and bind slot n+1.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * menuGroupsID is a Long stored as INTEGER, so it is bound with bindLong and read with
         * getLong rather than as text.
         */
        public final static Property MenuGroupsID = new Property(1, Long.class, "menuGroupsID", false, "menuGroupsID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "userId");
        public final static Property Name = new Property(3, String.class, "name", false, "name");
        public final static Property Color = new Property(4, String.class, "color", false, "color");
        public final static Property FontIcon = new Property(5, String.class, "fontIcon", false, "fontIcon");
        public final static Property Url = new Property(6, String.class, "url", false, "url");
    }


    public SysMenuDao(DaoConfig config) {
        super(config);
    }
    
    public SysMenuDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement is CREATE TABLE IF NOT EXISTS, so calling it when
        // the table exists is harmless rather than an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT on _id keeps SQLite from reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"sys_menu\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"menuGroupsID\" INTEGER," + // 1: menuGroupsID
                "\"userId\" TEXT," + // 2: userId
                "\"name\" TEXT," + // 3: name
                "\"color\" TEXT," + // 4: color
                "\"fontIcon\" TEXT," + // 5: fontIcon
                "\"url\" TEXT);"); // 6: url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sys_menu\"";
        db.execSQL(sql);
    }

    /**
     * clearBindings runs first because statements are reused, so values from the previous entity
     * must not carry over. Each null field is skipped, and its cleared slot inserts NULL. Example:
     * an entity with id null, menuGroupsID 5 and a name binds slot 2 to 5 and slot 4 to the name.
     * Slot 1 stays NULL, so SQLite assigns the id.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, SysMenu entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long menuGroupsID = entity.getMenuGroupsID();
        if (menuGroupsID != null) {
            stmt.bindLong(2, menuGroupsID);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(5, color);
        }
 
        String fontIcon = entity.getFontIcon();
        if (fontIcon != null) {
            stmt.bindString(6, fontIcon);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
    }

    /**
     * Same bindings for the Android SQLiteStatement type. Any column change must be made in both
     * overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SysMenu entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long menuGroupsID = entity.getMenuGroupsID();
        if (menuGroupsID != null) {
            stmt.bindLong(2, menuGroupsID);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(4, name);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(5, color);
        }
 
        String fontIcon = entity.getFontIcon();
        if (fontIcon != null) {
            stmt.bindString(6, fontIcon);
        }
 
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(7, url);
        }
    }

    /**
     * offset is the index of this entity's first column in the row. With offset 3, _id is read
     * from column 3 and url from column 9.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a fresh SysMenu from the seven columns starting at offset, turning each SQL NULL into
     * a null field.
     */
    @Override
    public SysMenu readEntity(Cursor cursor, int offset) {
        SysMenu entity = new SysMenu( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // menuGroupsID
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // name
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // color
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fontIcon
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // url
        );
        return entity;
    }
     
    /**
     * Refreshes every field of an existing instance from the row, so the same object can be
     * updated in place instead of replaced.
     */
    @Override
    public void readEntity(Cursor cursor, SysMenu entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMenuGroupsID(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setColor(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setFontIcon(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUrl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /**
     * After an insert the new rowid becomes the entity's id, so a following update or delete of
     * the same object targets this row.
     */
    @Override
    protected final Long updateKeyAfterInsert(SysMenu entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null for a null entity instead of throwing.
     */
    @Override
    public Long getKey(SysMenu entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Reports whether the entity already has an id. It calls entity.getId() directly, so entity
     * must not be null.
     */
    @Override
    public boolean hasKey(SysMenu entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true permits update() calls for SysMenu.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
