/*
 * Builds one greenDAO session over a database. For each of the five entity DAOs it clones the
 * shared DaoConfig from the supplied map, gives the clone an identity scope of the requested type,
 * builds the DAO with that config and this session, and registers it under its entity class. The
 * getters hand out the DAOs, and clear() empties every clone's identity scope.
 */
package lgwl.tms.greendao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import lgwl.tms.models.entity.SysKeyValue;
import lgwl.tms.models.entity.SysMenu;
import lgwl.tms.models.entity.SysMessage;
import lgwl.tms.models.entity.SysSearch;
import lgwl.tms.models.entity.SysUser;

/**
 * {@inheritDoc}
 * 
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of the map's configs. Each one holds the identity scope its DAO uses, so
     * clear() reaches every cache through these fields.
     */
    private final DaoConfig sysKeyValueDaoConfig;
    private final DaoConfig sysMenuDaoConfig;
    private final DaoConfig sysMessageDaoConfig;
    private final DaoConfig sysSearchDaoConfig;
    private final DaoConfig sysUserDaoConfig;

    private final SysKeyValueDao sysKeyValueDao;
    private final SysMenuDao sysMenuDao;
    private final SysMessageDao sysMessageDao;
    private final SysSearchDao sysSearchDao;
    private final SysUserDao sysUserDao;

    /**
     * Every DAO class needs an entry in daoConfigMap, because a missing one makes get return null
     * and the clone call throw NullPointerException. Cloning before initIdentityScope puts the
     * scope on this session's copy rather than on the shared map entry.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        sysKeyValueDaoConfig = daoConfigMap.get(SysKeyValueDao.class).clone();
        sysKeyValueDaoConfig.initIdentityScope(type);

        sysMenuDaoConfig = daoConfigMap.get(SysMenuDao.class).clone();
        sysMenuDaoConfig.initIdentityScope(type);

        sysMessageDaoConfig = daoConfigMap.get(SysMessageDao.class).clone();
        sysMessageDaoConfig.initIdentityScope(type);

        sysSearchDaoConfig = daoConfigMap.get(SysSearchDao.class).clone();
        sysSearchDaoConfig.initIdentityScope(type);

        sysUserDaoConfig = daoConfigMap.get(SysUserDao.class).clone();
        sysUserDaoConfig.initIdentityScope(type);

        // DAOs are built only after all five configs have their scopes. Each receives this session
        // as its owner.
        sysKeyValueDao = new SysKeyValueDao(sysKeyValueDaoConfig, this);
        sysMenuDao = new SysMenuDao(sysMenuDaoConfig, this);
        sysMessageDao = new SysMessageDao(sysMessageDaoConfig, this);
        sysSearchDao = new SysSearchDao(sysSearchDaoConfig, this);
        sysUserDao = new SysUserDao(sysUserDaoConfig, this);

        // registerDao links each entity class to its DAO, so the base session's generic entity
        // methods can find the right DAO for an object.
        registerDao(SysKeyValue.class, sysKeyValueDao);
        registerDao(SysMenu.class, sysMenuDao);
        registerDao(SysMessage.class, sysMessageDao);
        registerDao(SysSearch.class, sysSearchDao);
        registerDao(SysUser.class, sysUserDao);
    }
    
    /**
     * Drops cached entities from every identity scope. Database rows are untouched, and later
     * loads read fresh from the database.
     */
    public void clear() {
        sysKeyValueDaoConfig.clearIdentityScope();
        sysMenuDaoConfig.clearIdentityScope();
        sysMessageDaoConfig.clearIdentityScope();
        sysSearchDaoConfig.clearIdentityScope();
        sysUserDaoConfig.clearIdentityScope();
    }

    public SysKeyValueDao getSysKeyValueDao() {
        return sysKeyValueDao;
    }

    public SysMenuDao getSysMenuDao() {
        return sysMenuDao;
    }

    public SysMessageDao getSysMessageDao() {
        return sysMessageDao;
    }

    public SysSearchDao getSysSearchDao() {
        return sysSearchDao;
    }

    public SysUserDao getSysUserDao() {
        return sysUserDao;
    }

}
