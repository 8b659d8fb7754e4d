/*
 * Wraps the authentication endpoints. Each request method serialises an ApiRequest, built from the
 * context and a model, with fastjson. It posts this as a JSON body to AuthApi at the fixed base
 * address through ServiceFactory. The call runs on the io scheduler, and the result arrives on the
 * Android main thread through an ApiSubscriber bound to apiClient. A successful login or token
 * refresh saves session data before the optional callback runs: login goes through saveUserLogin,
 * which then calls saveLoginInfo, and keepLogin goes through sendKeepLogin, which calls
 * saveLoginInfo directly.
 */
package app.service;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;

import app.api2.AuthApi;
import lgwl.tms.greendao.SysUserDao;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;
import app.net.client.ApiClient;
import app.net.callback.ApiSubscriber;
import app.net.callback.RequestHolder;
import io.reactivex.android.schedulers.AndroidSchedulers;
import app.store.KeyValueService;
import app.store.UserService;
import app.config.ServerConfig;
import app.util2.AndroidUtils;
import app.util2.CompanyCache;

import java.util.List;
import lgwl.library.net.ServiceFactory;
import lgwl.tms.UserSession;
import lgwl.tms.models.apimodel.ApiRequest;
import lgwl.tms.models.apimodel.login.AMGetVerificationCode;
import lgwl.tms.models.apimodel.login.AMKeepLogin;
import lgwl.tms.models.apimodel.login.AMLogin;
import lgwl.tms.models.apimodel.login.AMUpdatePwd;
import lgwl.tms.models.apimodel.login.VMLogout;
import lgwl.tms.models.entity.SysUser;
import lgwl.tms.models.viewmodel.login.VMLogin;
import lgwl.tms.models.viewmodel.login.VMUserInfo;
import lgwl.tms.models.viewmodel.login.VMVideoInfo;
import lgwl.tms.models.viewmodel.me.VMGarneVex;
import lgwl.tms.utils.DaoSessionHolder;
import okhttp3.RequestBody;
import okhttp3.MediaType;

public class LoginService extends RequestHolder {
    /**
     * The same client that is passed to the superclass; it is handed to every ApiSubscriber
     * created here.
     */
    public ApiClient apiClient;

    /**
     * Receives this service and the decoded response on the main thread; every method here skips a
     * null callback.
     */
    public interface Callback<T> {
        void onResult(LoginService service, T model);
    }

    /**
     * Forwarded only to the subscriber in sendKeepLogin; it stays false when the one-argument
     * constructor is used.
     */
    public boolean silent;

    public LoginService(ApiClient base) {
        super(base);
        this.apiClient = base;
    }

    public LoginService(ApiClient base, boolean silent) {
        super(base);
        this.apiClient = base;
        this.silent = silent;
    }

    /**
     * Posts a request with no model to the cancelAccount endpoint and passes the raw string reply
     * to the callback; nothing is stored locally.
     */
    public void fetchServerString(final Context context, final LoginService.Callback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, null));
        ServiceFactory
                .create("http://api.example:8219/", AuthApi.class)
                .cancelAccount(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(true, apiClient) {
                    @Override
                    public void accept(String serverString) {
                        if (callback != null) {
                            callback.onResult(LoginService.this, serverString);
                        }
                    }
                }.toSubscriber());
    }

    /**
     * Calls saveVideoConnection before the callback, so the callback already sees the updated
     * ServerConfig values.
     */
    public void fetchVideoInfo(final Context context, final LoginService.Callback<VMVideoInfo> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, null));
        ServiceFactory
                .create("http://api.example:8219/", AuthApi.class)
                .getJsessionData(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMVideoInfo>(apiClient) {
                    @Override
                    public void accept(VMVideoInfo vmVideoInfo) {
                        saveVideoConnection(context, vmVideoInfo);
                        if (callback != null) {
                            callback.onResult(LoginService.this, vmVideoInfo);
                        }
                    }
                }.toSubscriber());
    }

    /**
     * Sends the caller's model unchanged and hands the string reply to the callback; no local
     * state changes.
     */
    public void getVerificationCode(final Context context, final AMGetVerificationCode model, final LoginService.Callback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, model));
        ServiceFactory
                .create("http://api.example:8219/", AuthApi.class)
                .getVerificationCode(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(true, apiClient) {
                    @Override
                    public void accept(String s) {
                        if (callback != null) {
                            callback.onResult(LoginService.this, s);
                        }
                    }
                }.toSubscriber());
    }

    /**
     * Builds a token-login request from the stored token and device data. The system UUID fills
     * both mac and identifier, while originalMac gets the device MAC address. currentTime is the
     * local clock in milliseconds.
     */
    public void keepLogin(final Context context, final LoginService.Callback<VMLogin> callback) {
        AMKeepLogin model = new AMKeepLogin();
        model.setMac(UserSession.getInstance().getSystemUuid(context));
        model.setToken(UserSession.getInstance().getToken(context));
        model.setIdentifier(UserSession.getInstance().getSystemUuid(context));
        model.setOriginalMac(AndroidUtils.getMacAddress(context));

        model.setMobileNumber(AndroidUtils.getModel());
        model.setSystemVersion(AndroidUtils.getOsVersion());
        model.setCurrentTime(System.currentTimeMillis());
        sendKeepLogin(context, new ApiRequest(context, model), callback);
    }

    /**
     * Kept separate from keepLogin so that a ready-made request can be sent. On success
     * saveLoginInfo runs before the callback. This is the only request that passes the silent flag
     * to its subscriber.
     */
    public void sendKeepLogin(final Context context, ApiRequest<AMKeepLogin> request, final LoginService.Callback<VMLogin> callback) {
        String json = JSON.toJSONString(request);
        ServiceFactory
                .create("http://api.example:8219/", AuthApi.class)
                .tokenLogin(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMLogin>(apiClient, silent) {
                    @Override
                    public void accept(VMLogin model) {
                        saveLoginInfo(context, model);
                        if (callback != null) {
                            callback.onResult(LoginService.this, model);
                        }
                    }
                }.toSubscriber());
    }

    /**
     * Copies the token, user code, name, last time and channel into the lgwl UserSession, and the
     * plate number and vehicle id into the app.util2 UserSession. The cached lists are rewritten
     * only when the response sets hasUpdate: menus, top menus, organisations, button permissions,
     * roles, marker and search data go under keys 1, 10, 2, 3, 4, 11 and 12, and the company
     * choice is recomputed. Otherwise the earlier cached lists stay in place.
     */
    public final void saveLoginInfo(Context context, VMLogin model) {
        UserSession.getInstance().setToken(context, model.getToken());
        UserSession.getInstance().setUserCode(context, model.getUserCode());
        UserSession.getInstance().setUserName(context, model.getUserName());
        UserSession.getInstance().setLastTime(context, model.getLastTime());
        UserSession.getInstance().setChannel(context, model.getPositionedChannel());

        app.util2.UserSession.getInstance().setPlateNo(context, model.getPlateNo());
        app.util2.UserSession.getInstance().setVehicleId(context, model.getVehicleId());

        if (model.isHasUpdate()) {
            Gson parser = new Gson();
            KeyValueService.saveKeyValue(context, "1", parser.toJson(model.getMenus()));
            KeyValueService.saveKeyValue(context, "10", parser.toJson(model.getTopMenus()));
            KeyValueService.saveKeyValue(context, "2", parser.toJson(model.getOrganizes()));
            KeyValueService.saveKeyValue(context, "3", parser.toJson(model.getButtonPermissions()));
            KeyValueService.saveKeyValue(context, "4", parser.toJson(model.getRoles()));
            KeyValueService.saveKeyValue(context, "11", parser.toJson(model.getManuallyMarker()));
            KeyValueService.saveKeyValue(context, "12", parser.toJson(model.getGlobalSearch()));
            chooseCompany(context, model.getCompanys());
        }
    }

    /**
     * Caches the raw company list under key 13, then picks the current company. A null or empty
     * list clears the cache, and a single company is selected automatically. With several
     * companies, a cached id is kept only while it is still in the list; otherwise "-1" is saved
     * with no name. Example: with ids "7" and "9", a cached "9" is kept, but a cached "5" becomes
     * "-1".
     */
    public static void chooseCompany(Context context, List<VMGarneVex> companys) {
        Gson parser = new Gson();
        KeyValueService.saveKeyValue(context, "13", parser.toJson(companys));
        if (companys == null || companys.size() == 0) {
            CompanyCache.getInstance().save(context, null, null);
        } else if (companys.size() == 1) {
            VMGarneVex company = companys.get(0);
            CompanyCache.getInstance().save(context, company.getId(), company.getName());
        } else {
            if (CompanyCache.getInstance().getCompanyId() != null) {
                Log.e("getCompanyID", CompanyCache.getInstance().getCompanyId());

                boolean hasCompany = false;
                for (VMGarneVex c : companys) {
                    if (c.getId().equals(CompanyCache.getInstance().getCompanyId())) {
                        hasCompany = true;
                        break;
                    }
                }
                // The cached id is left as it is when it matches, so an earlier choice survives a
                // refresh.
                if (!hasCompany) {
                    CompanyCache.getInstance().save(context, "-1", null);
                }
            } else {
                // With no earlier choice, "-1" is stored, the same as for an id that is no longer
                // listed.
                CompanyCache.getInstance().save(context, "-1", null);
            }
        }
    }

    /**
     * Sends the credentials with lastTime "0" and the same device fields as keepLogin. On success,
     * the userCode the caller passed in becomes the stored user id through saveUserLogin.
     */
    public void login(final Context context, final String userCode, String password, final LoginService.Callback<VMLogin> callback) {
        AMLogin model = new AMLogin();
        model.setUserCode(userCode);
        model.setPassword(password);
        model.setLastTime("0");
        model.setMac(UserSession.getInstance().getSystemUuid(context));
        model.setOriginalMac(AndroidUtils.getMacAddress(context));
        model.setIdentifier(UserSession.getInstance().getSystemUuid(context));
        model.setMobileNumber(AndroidUtils.getModel());
        model.setSystemVersion(AndroidUtils.getOsVersion());
        model.setCurrentTime(System.currentTimeMillis());
        ApiRequest request = new ApiRequest(context, model);

        String deviceToken = model.getIdentifier();
        String json = JSON.toJSONString(request);
        ServiceFactory
                .create("http://api.example:8219/", AuthApi.class)
                .login(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMLogin>(apiClient) {
                    @Override
                    public void accept(VMLogin model) {
                        saveUserLogin(context, model, userCode, callback);
                    }
                }.toSubscriber());
    }

    /**
     * Sends the caller's model and passes the string reply to the callback; nothing is cached.
     */
    public void updatePassword(final Context context, final AMUpdatePwd model, final LoginService.Callback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, model));
        ServiceFactory
                .create("http://api.example:8219/", AuthApi.class)
                .updatePassword(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(apiClient) {
                    @Override
                    public void accept(String s) {
                        if (callback != null) {
                            callback.onResult(LoginService.this, s);
                        }
                    }
                }.toSubscriber());
    }

    /**
     * Records the identity in both session singletons, then inserts or updates the local SysUser
     * row keyed by userId. A new row gets sex 1, an empty head image, the token and the current
     * time. An existing row gets the new token and time, and that user's sys_menu rows are
     * deleted. saveLoginInfo then stores the rest, and the callback runs last, after all state is
     * saved.
     */
    public final void saveUserLogin(Context context, VMLogin model, String userId, LoginService.Callback<VMLogin> callback) {
        UserSession.getInstance().setUserId(context, userId);
        UserSession.getInstance().setUserCode(context, model.getUserCode());
        UserSession.getInstance().setChannel(context, model.getPositionedChannel());
        app.util2.UserSession.getInstance().saveSession(context, model.getVehicleId(), model.getPlateNo(), model.getCarrierId(), model.getCarrierName(), model.isAtWork());

        SysUserDao userDao = DaoSessionHolder.getDaoSession(context).getSysUserDao();
        // If several rows match, only the first is updated.
        List dbUsers = userDao.queryRaw("where userId = ?", userId);
        if (dbUsers == null || dbUsers.size() == 0) {
            SysUser user = new SysUser();
            user.setSex(1);
            user.setUserId(userId);
            user.setToken(model.getToken());
            user.setHeadImg("");
            user.setLastTime(String.valueOf(System.currentTimeMillis()));
            userDao.insert(user);
        } else {
            SysUser user = (SysUser) dbUsers.get(0);
            user.setToken(model.getToken());
            user.setLastTime(String.valueOf(System.currentTimeMillis()));
            userDao.update(user);
            // Menu rows are removed only in the existing-user branch; a newly inserted user skips
            // this step.
            userDao.getDatabase().execSQL("delete from sys_menu where userId = ?", new Object[]{userId});
        }
        saveLoginInfo(context, model);
        if (callback != null) {
            callback.onResult(LoginService.this, model);
        }
    }

    /**
     * Sends the given logout model and passes the string reply to the callback; this method clears
     * no local session state.
     */
    public void logout(final Context context, VMLogout model, final LoginService.Callback<String> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, model));
        ServiceFactory
                .create("http://api.example:8219/", AuthApi.class)
                .logout(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(true, apiClient) {
                    @Override
                    public void accept(String s) {
                        if (callback != null) {
                            callback.onResult(LoginService.this, s);
                        }
                    }
                }.toSubscriber());
    }

    /**
     * Unlike the other methods, the callback runs before UserService.updateUser receives the same
     * user info.
     */
    public void fetchUserInfo(final Context context, final LoginService.Callback<VMUserInfo> callback) {
        String json = JSON.toJSONString(new ApiRequest(context, null));
        ServiceFactory
                .create("http://api.example:8219/", AuthApi.class)
                .getUserInformation(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json))
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMUserInfo>(apiClient) {
                    @Override
                    public void accept(VMUserInfo vmUserInfo) {
                        if (callback != null) {
                            callback.onResult(LoginService.this, vmUserInfo);
                        }
                        UserService.updateUser(context, vmUserInfo);
                    }
                }.toSubscriber());
    }

    /**
     * Writes the port, domain, jsession and account name into ServerConfig. The response's
     * getBaseJsession() must be non-null because it is dereferenced twice.
     */
    public final void saveVideoConnection(Context context, VMVideoInfo model) {
        ServerConfig.getInstance().setPort(context, model.getVideoAppPort());
        ServerConfig.getInstance().setServiceUrl(context,  model.getVideoDomainName());
        ServerConfig.getInstance().setJsession(context,  model.getBaseJsession().getJsession());
        ServerConfig.getInstance().setAccountName(context,  model.getBaseJsession().getAccount_name());
    }
}
