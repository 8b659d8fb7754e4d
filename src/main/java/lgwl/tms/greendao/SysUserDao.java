/*
 * Converts SysUser entities to and from rows of the sys_user table through greenDAO's AbstractDao.
 * The eleven Properties ordinals set the cursor column order that both readEntity methods use. The
 * ordinal plus one gives the parameter index in the two matching bindValues overloads. The login
 * flag is a required 0/1 integer, while sex is an optional integer and every other field is
 * optional TEXT. The id is the auto-increment "_id" key, which updateKeyAfterInsert copies onto
 * the entity after an insert.
 */
package lgwl.tms.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import lgwl.tms.models.entity.SysUser;

public class SysUserDao extends AbstractDao<SysUser, Long> {

    public static final String TABLENAME = "sys_user";

    /**
     * Properties of entity SysUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UserId = new Property(1, String.class, "userId", false, "userId");
        public final static Property UserName = new Property(2, String.class, "userName", false, "userName");
        public final static Property Token = new Property(3, String.class, "token", false, "token");
        /**
         * login is a primitive boolean, so its column is NOT NULL and always holds 0 or 1.
         */
        public final static Property Login = new Property(4, boolean.class, "login", false, "login");
        /**
         * sex uses the wrapper Integer, so its column allows NULL. It is the only optional numeric
         * field besides id.
         */
        public final static Property Sex = new Property(5, Integer.class, "sex", false, "sex");
        public final static Property HeadImg = new Property(6, String.class, "headImg", false, "headImg");
        public final static Property LastTime = new Property(7, String.class, "lastTime", false, "lastTime");
        public final static Property PhoneNumber = new Property(8, String.class, "phoneNumber", false, "phoneNumber");
        public final static Property SexText = new Property(9, String.class, "sexText", false, "sexText");
        public final static Property Autograph = new Property(10, String.class, "autograph", false, "autograph");
    }


    public SysUserDao(DaoConfig config) {
        super(config);
    }
    
    public SysUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint makes the statement fail when sys_user already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"sys_user\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"userId\" TEXT," + // 1: userId
                "\"userName\" TEXT," + // 2: userName
                "\"token\" TEXT," + // 3: token
                "\"login\" INTEGER NOT NULL ," + // 4: login
                "\"sex\" INTEGER," + // 5: sex
                "\"headImg\" TEXT," + // 6: headImg
                "\"lastTime\" TEXT," + // 7: lastTime
                "\"phoneNumber\" TEXT," + // 8: phoneNumber
                "\"sexText\" TEXT," + // 9: sexText
                "\"autograph\" TEXT);"); // 10: autograph
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, dropping an absent table does nothing instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"sys_user\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, SysUser entity) {
        // Clearing the bindings first means that every optional field skipped below binds as NULL
        // and is not left over from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
        // login is always bound, as 1 for true and 0 for false.
        stmt.bindLong(5, entity.getLogin() ? 1L: 0L);
 
        // A null sex leaves parameter 6 NULL; a value such as 2 binds as the integer 2 through
        // bindLong.
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(6, sex);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(7, headImg);
        }
 
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(8, lastTime);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(9, phoneNumber);
        }
 
        String sexText = entity.getSexText();
        if (sexText != null) {
            stmt.bindString(10, sexText);
        }
 
        // autograph has the last ordinal, 10, so it binds at index 11.
        String autograph = entity.getAutograph();
        if (autograph != null) {
            stmt.bindString(11, autograph);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in column offset+0 and reads as null when that column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SysUser readEntity(Cursor cursor, int offset) {
        // Reads eleven columns from offset onward, so with offset 5 login comes from column 9 and
        // sex from column 10. login is read without isNull because its column is NOT NULL, and any
        // non-zero value means true. sex is checked with isNull so that NULL stays a null Integer
        // rather than becoming 0.
        SysUser entity = new SysUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // token
            cursor.getShort(offset + 4) != 0, // login
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // sex
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // headImg
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // lastTime
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // phoneNumber
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // sexText
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10) // autograph
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SysUser entity, int offset) {
        // Refreshes an existing entity from the same column layout instead of creating a new one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUserName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLogin(cursor.getShort(offset + 4) != 0);
        // The isNull check keeps an absent sex as null rather than a number.
        entity.setSex(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setHeadImg(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLastTime(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setPhoneNumber(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSexText(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAutograph(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(SysUser entity, long rowId) {
        // Sets the key from the insert's row id; rowId 3 makes getId() return 3.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SysUser entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SysUser entity) {
        // The entity must not be null here. A null id marks a user that has not been inserted yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    public final boolean isEntityUpdateable() {
        // Returns true because every column has a setter, which the in-place readEntity overload
        // relies on.
        return true;
    }
    
    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, SysUser entity) {
        // Makes the same bindings for the platform SQLiteStatement; the order and indexes must
        // match the DatabaseStatement overload.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(2, userId);
        }
 
        String userName = entity.getUserName();
        if (userName != null) {
            stmt.bindString(3, userName);
        }
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
        stmt.bindLong(5, entity.getLogin() ? 1L: 0L);
 
        Integer sex = entity.getSex();
        if (sex != null) {
            stmt.bindLong(6, sex);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(7, headImg);
        }
 
        String lastTime = entity.getLastTime();
        if (lastTime != null) {
            stmt.bindString(8, lastTime);
        }
 
        String phoneNumber = entity.getPhoneNumber();
        if (phoneNumber != null) {
            stmt.bindString(9, phoneNumber);
        }
 
        String sexText = entity.getSexText();
        if (sexText != null) {
            stmt.bindString(10, sexText);
        }
 
        String autograph = entity.getAutograph();
        if (autograph != null) {
            stmt.bindString(11, autograph);
        }
    }

}
