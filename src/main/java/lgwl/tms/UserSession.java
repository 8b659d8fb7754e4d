/*
 * Keeps the signed-in user's session as one shared object whose fields act as an in-memory cache
 * over values stored through PrefsCache. Each getter returns its field if already set, and
 * otherwise reads the stored key and keeps the result. Each setter writes the field and the stored
 * key together, so the two stay in step. clear resets some of the fields and overwrites their
 * stored keys, so later getters read the cleared values back. The system UUID is the only value
 * created on demand and stored on first request.
 */
package lgwl.tms;

import android.content.Context;

import app.util2.PhotoCacheUtils;
import app.util.PrefsCache;

import java.util.UUID;

/**
 * UserSession
 * 实现用户会话
 */
public class UserSession {
    public String token = null;  // 用户token
    public String userId = null;  // 用户Id
    public String userCode = null;  // 用户code
    public String systemUuid;  // 系统全局唯一标识符,UUID
    public String userName = null;  // 用户姓名
    public boolean loggedIn;  // 是否已登录
    public String deviceId = null;
    public String channel;  // 渠道类型
    public static UserSession instance;  // 用户会话实例
    public String lastTime; // 上次更新时间
    public UserSession.SessionListener listener;  // 用户会话监听器

    /**
     * 获取用户会话实例
     */
    public static UserSession getInstance() {
        // Lazy creation without synchronization: the first caller creates the shared instance and
        // every later caller gets that same object.
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    /**
     * 清空用户信息
     */
    public void clear(Context context) {
        this.token = null;
        this.lastTime = null;
        this.loggedIn = false;
        this.userCode = null;
        this.channel = null;
        // 清除键值对
        PrefsCache.saveString(context, "token_key", null);
        PrefsCache.saveString(context, "last_time_key", null);
        PrefsCache.saveString(context, "login_user_code_key", null);
        PrefsCache.saveString(context, "POSITIONED_CHANNEL", null);
        PrefsCache.saveBoolean(context, "last_login_key", false);
    }

    /**
     * 获取监听器对象
     */
    public UserSession.SessionListener getListener() {
        return this.listener;
    }

    /**
     * 获取是否已登录
     */
    public boolean isLoggedIn(Context context) {
        // Only a false field triggers a read. Once the field is true in memory it is never read
        // again, so logging out has to go through setLoggedIn or clear to change it.
        if (!this.loggedIn) {
            this.loggedIn = PrefsCache.getBoolean(context, "last_login_key", false);
        }

        return this.loggedIn;
    }

    /**
     * 获取用户Code
     */
    public String getUserCode(Context context) {
        // When the stored value is null, the field stays null, so each later call reads the key
        // again until a value is set.
        if (this.userCode == null) {
            this.userCode = PrefsCache.getString(context, "login_user_code_key", null);
        }

        return this.userCode;
    }

    /**
     * 获取用户Id
     */
    public String getUserId(Context context) {
        if (this.userId == null) {
            this.userId = PrefsCache.getString(context, "login_user_id_key", null);
        }

        return this.userId;
    }


    /**
     * 获取渠道
     */
    public String getChannel(Context context) {
        if (this.channel == null) {
            // When no channel was ever saved, this returns "tengxun" and caches it in memory only,
            // without writing it back to storage.
            this.channel = PrefsCache.getString(context, "POSITIONED_CHANNEL", "tengxun");
        }

        return this.channel;
    }

    /**
     * 获取Token
     */
    public String getToken(Context context) {
        if (this.token == null) {
            this.token = PrefsCache.getString(context, "token_key", null);
        }

        return this.token;
    }

    /**
     * 获取用户名
     */
    public String getUserName(Context context) {
        if (userName == null) {
            userName = PrefsCache.getString(context, "login_user_name_key", null);
        }
        return userName;
    }

    /**
     * 获取系统全局UUID
     */
    public String getSystemUuid(Context context) {
        // The first call reads the stored UUID. If none exists, a random one is generated and
        // stored, so the same identifier comes back after restarts. For example, a fresh install
        // has no key, so it gets a new random UUID, and every later call returns that same string.
        if (systemUuid == null) {
            systemUuid = PrefsCache.getString(context, "SYSTEM_UUID_KEY", null);
            if (systemUuid == null) {
                systemUuid = UUID.randomUUID().toString();
                PrefsCache.saveString(context, "SYSTEM_UUID_KEY", systemUuid);
            }
        }
        return systemUuid;
    }

    /**
     * 获取设备Id
     */
    public String getDeviceId(Context context) {
        if (deviceId == null) {
            // The cached value comes from PhotoCacheUtils.getVersionName and is kept in memory
            // only; it is not stored.
            deviceId = PhotoCacheUtils.getVersionName(context);
        }
        return deviceId;
    }


    /**
     * 设置上次更新时间
     */
    public void setLastTime(Context context, String lastTime) {
        this.lastTime = lastTime;
        PrefsCache.saveString(context, "last_time_key", lastTime);
    }


    /**
     * 设置是否已登录状态
     */
    public void setLoggedIn(Context context, boolean loggedIn) {
        // Setters update memory before storage, so the getters on this instance see the new value
        // at once.
        this.loggedIn = loggedIn;
        PrefsCache.saveBoolean(context, "last_login_key", loggedIn);
    }

    /**
     * 设置用户Code
     */
    public void setUserCode(Context context, String userCode) {
        this.userCode = userCode;
        PrefsCache.saveString(context, "login_user_code_key", userCode);
    }

    /**
     * 设置用户Id
     */
    public void setUserId(Context context, String userId) {
        this.userId = userId;
        PrefsCache.saveString(context, "login_user_id_key", userId);
    }

    /**
     * 设置用户姓名
     */
    public void setUserName(Context context, String userName) {
        this.userName = userName;
        PrefsCache.saveString(context, "login_user_name_key", userName);
    }

    /**
     * 设置定位渠道
     */
    public void setChannel(Context context, String channel) {
        this.channel = channel;
        PrefsCache.saveString(context, "POSITIONED_CHANNEL", channel);
    }

    /**
     * 设置Token
     */
    public void setToken(Context context, String token) {
        this.token = token;
        PrefsCache.saveString(context, "token_key", token);
    }

    /**
     * Callback type held by the listener field and returned by getListener; this class only stores
     * it.
     */
    public interface SessionListener {
        void onSessionChanged(UserSession session);
    }
}
