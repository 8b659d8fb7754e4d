/*
 * Holds the user's token, ids, name and login flag in a lazily created shared object, keeping each
 * in memory and mirroring it to the preferences cache. Getters read the cache only while the field
 * is null (or false for the login flag), so setters should go through this class to keep both
 * copies in step. logout clears the token, user code, last time and login flag but leaves the user
 * id, name and uuid in place.
 */
package app.config;

import android.content.Context;

import app.util.PrefsCache;
import app.common.ImageFileUtils;

import java.util.UUID;

public class UserSession {

    public static UserSession instance;
    public String token = null;
    public String userCode = null;
    public String userId = null;
    public String userName = null;
    public String uuid;
    public String deviceId = null;
    public boolean loggedIn;
    public SessionListener listener;

    public static UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    public String getToken(Context context) {
        if (token == null) {
            token = PrefsCache.getString(context, "token_key", null);
        }
        return token;
    }

    public void saveLastTime(Context context, String act) {
        PrefsCache.saveString(context, "last_time_key", act);
    }

    public void setUserId(Context context, String userId) {
        this.userId = userId;
        PrefsCache.saveString(context, "login_user_id_key", userId);
    }

    public String getUserId(Context context) {
        if (userId == null) {
            userId = PrefsCache.getString(context, "login_user_id_key", null);
        }
        return userId;
    }

    public void setUserCode(Context context, String userCode) {
        this.userCode = userCode;
        PrefsCache.saveString(context, "login_user_code_key", userCode);
    }

    public String getUserCode(Context context) {
        if (userCode == null) {
            userCode = PrefsCache.getString(context, "login_user_code_key", null);
        }
        return userCode;
    }

    public void setUserName(Context context, String userName) {
        this.userName = userName;
        PrefsCache.saveString(context, "login_user_name_key", userName);
    }

    public String getUserName(Context context) {
        if (userName == null) {
            userName = PrefsCache.getString(context, "login_user_name_key", null);
        }
        return userName;
    }

    /**
     * The uuid is created once per install: when the cache has none, a random one is generated and
     * saved, so later calls and later runs return the same value.
     */
    public String getUuid(Context context) {
        if (uuid == null) {
            uuid = PrefsCache.getString(context, "SYSTEM_UUID_KEY", null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                PrefsCache.saveString(context, "SYSTEM_UUID_KEY", uuid);
            }
        }
        return uuid;
    }

    /**
     * deviceId is filled from ImageFileUtils.getAppVersionName and never saved, so it is computed
     * once per process.
     */
    public String getDeviceId(Context context) {
        if (deviceId == null) {
            deviceId = ImageFileUtils.getAppVersionName(context);
        }
        return deviceId;
    }

    public void setLoggedIn(Context context, boolean loggedIn) {
        this.loggedIn = loggedIn;
        PrefsCache.saveBoolean(context, "last_login_key", loggedIn);
    }

    public void setToken(Context context, String token) {
        this.token = token;
        PrefsCache.saveString(context, "token_key", token);
    }

    /**
     * Only a false field triggers a cache read, so a true value stays in memory until setLoggedIn
     * or logout resets it.
     */
    public boolean isLoggedIn(Context context) {
        if (!loggedIn) {
            loggedIn = PrefsCache.getBoolean(context, "last_login_key", false);
        }
        return loggedIn;
    }

    /**
     * Nulling the fields makes the next getter reread the cache, where a null putString removes
     * the key, so the getters return their null default.
     */
    public void logout(Context context) {
        token = null;
        loggedIn = false;
        userCode = null;
        PrefsCache.saveString(context, "token_key", null);
        PrefsCache.saveString(context, "last_time_key", null);
        PrefsCache.saveString(context, "login_user_code_key", null);
        PrefsCache.saveBoolean(context, "last_login_key", false);
    }

    public SessionListener getListener() {
        return listener;
    }

    public interface SessionListener {
        void onSessionChanged(UserSession session);
    }

}
