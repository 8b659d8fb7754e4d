/*
 * Sends the authentication requests: password login, token keep-alive, user and video info,
 * logout, verification code and password change. It also writes their results to local storage.
 * Each method wraps a payload in ApiRequest, serialises it to JSON and posts it on the IO
 * scheduler. The result is handled on the main thread inside an ApiSubscriber and passed to an
 * optional Callback. Password login goes through saveLogin, which updates the user row and then
 * calls saveSession. The keep-alive path calls saveSession alone.
 */
package app.api;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.greendao.AbstractDao;

import app.api2.AuthApi;
import lgwl.tms.utils.DaoSessionHolder;
import app.util2.AndroidUtils;
import app.config.ServerConfig;
import app.config.UserSession;
import app.db.helper.KeyValueHelper;
import app.db.helper.SysUserHelper;
import app.net.client.ApiClient;
import app.network.subscriber.ApiSubscriber;
import app.network.subscriber.RequestHolder;

import java.util.List;

import lgwl.library.net.ServiceFactory;
import lgwl.library.net.model.ApiResult;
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

/**
 * 登录逻辑处理类
 */
public class LoginPresenter extends RequestHolder {

    /**
     * Passed to every ApiSubscriber this class creates. It is the same object given to the
     * RequestHolder superclass.
     */
    public ApiClient view;
    /**
     * Stays false with the one-argument constructor. Only the keep-alive subscriber in
     * sendKeepLogin receives it.
     */
    public boolean silent;

    public LoginPresenter(ApiClient view) {
        super(view);
        this.view = view;
    }

    public LoginPresenter(ApiClient view, boolean silent) {
        super(view);
        this.view = view;
        this.silent = silent;
    }

    /**
     * 用户登录
     *
     * @param userCode 用户名
     * @param password 密码
     * @param callback 返回对象
     */
    public void login(final Context context, final String userCode, String password, final Callback<VMLogin> callback) {
        AMLogin amLogin = new AMLogin();
        amLogin.setUserCode(userCode);
        amLogin.setPassword(password);
        // A fixed "0" last time is sent on every password login, while keepLogin sets no last
        // time.
        amLogin.setLastTime("0");
        // Two device identifiers go out: the stored UUID from UserSession as mac, and the hardware
        // MAC address as originalMac.
        amLogin.setMac(UserSession.getInstance().getUuid(context));
        amLogin.setOriginalMac(AndroidUtils.getMacAddress(context));

        amLogin.setIdentifier(JPushInterface.getRegistrationID(context));
        String mobileNumber = AndroidUtils.getModel();
        amLogin.setMobileNumber(mobileNumber);
        amLogin.setSystemVersion(AndroidUtils.getOsVersion());
        amLogin.setCurrentTime(System.currentTimeMillis());

        ApiRequest request = new ApiRequest(context, amLogin);

        // The request has already captured the null registration ID. Initialising push here only
        // affects what getRegistrationID returns for later calls.
        if (amLogin.getIdentifier() == null) {
            JPushInterface.setDebugMode(false);     //调试设为False
            JPushInterface.init(context);
        }


        String strData = JSON.toJSONString(request);
        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strData);
        AuthApi middleManager = ServiceFactory.create("http://api.example:8219/", AuthApi.class);
        Flowable<ApiResult<VMLogin>> apiResultObservable = middleManager.login(requestBody);
        apiResultObservable.subscribeOn(Schedulers.io()).
                unsubscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new ApiSubscriber<VMLogin>(view) {
                    @Override
                    public void accept(VMLogin vmLogin) {
                        // userCode is the name the user typed, not the one the server returns.
                        // saveLogin stores both.
                        saveLogin(context, vmLogin, userCode, callback);
                    }
                }.createSubscriber());
    }


    /**
     * Persists a successful login. The typed user code becomes the session user ID, while the
     * server's user code is stored separately. Plate, carrier and at-work state go to the common
     * session. The local SysUser row is then inserted or refreshed and the session saved. Only
     * after that is the callback run, so it already sees the new token and cached data.
     */
    public final void saveLogin(Context context, VMLogin vmLogin, String userCode1, Callback<VMLogin> callback) {
        UserSession.getInstance().setUserId(context, userCode1);
        UserSession.getInstance().setUserCode(context, vmLogin.getUserCode());

        app.common.UserSession.getInstance().saveSession(context, vmLogin.getPlateNo(), vmLogin.getCarrierId(), vmLogin.getCarrierName(), vmLogin.isAtWork());

        /**
         * 加载此用户信息，若无，则添加
         */
        AbstractDao sysUserDao = DaoSessionHolder.getDaoSession(context).getSysUserDao();
        // The lookup is by the typed user code. With several matching rows, only the first one is
        // updated.
        List<SysUser> users = sysUserDao.queryRaw("where userId = ?", userCode1);
        // A first login on this device creates a row with default sex 1, an empty head image, and
        // the current time in milliseconds as a string.
        if (users == null || users.size() == 0) {
            SysUser user = new SysUser();
            user.setSex(1);
            user.setUserId(userCode1);
            user.setToken(vmLogin.getToken());
            user.setHeadImg("");
            user.setLastTime(String.valueOf(System.currentTimeMillis()));
            sysUserDao.insert(user);
        } else {
            SysUser user = users.get(0);
            user.setToken(vmLogin.getToken());
            user.setLastTime(String.valueOf(System.currentTimeMillis()));
            sysUserDao.update(user);
            //清空SysMenu
            sysUserDao.getDatabase().execSQL("delete from sys_menu where userId = ?", new Object[]{userCode1});
        }
        saveSession(context, vmLogin);
        if (callback != null)
            callback.onResult(LoginPresenter.this, vmLogin);
    }


    /**
     * 发送保持登录状态请求
     *
     * @param callback
     */
    public void keepLogin(final Context context,
                          final Callback<VMLogin> callback) {
        // Re-authenticates with the stored token instead of a password. The device fields match
        // those sent by login.
        AMKeepLogin amKeepLogin = new AMKeepLogin();
        amKeepLogin.setMac(UserSession.getInstance().getUuid(context));
        amKeepLogin.setToken(UserSession.getInstance().getToken(context));
        amKeepLogin.setIdentifier(JPushInterface.getRegistrationID(context));
        amKeepLogin.setOriginalMac(AndroidUtils.getMacAddress(context));
        String mobileNumber = AndroidUtils.getModel();
        amKeepLogin.setMobileNumber(mobileNumber);
        amKeepLogin.setSystemVersion(AndroidUtils.getOsVersion());
        amKeepLogin.setCurrentTime(System.currentTimeMillis());

        // Goes through sendKeepLogin, which is public, so a caller can also post a prebuilt
        // keep-alive request directly.
        this.sendKeepLogin(context, new ApiRequest<AMKeepLogin>(context, amKeepLogin), callback);
    }


    public void fetchUserInfo(final Context context, final Callback<VMUserInfo> callback) {
        String strData = JSON.toJSONString(new ApiRequest(context, null));
        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strData);
        AuthApi middleManager = ServiceFactory.create("http://api.example:8219/", AuthApi.class);
        Flowable<ApiResult<VMUserInfo>> apiResultObservable = middleManager.getUserInformation(requestBody);
        apiResultObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMUserInfo>(view) {
                    @Override
                    public void accept(VMUserInfo vmUserInfo) {
                        //将用户信息赋予视图
                        if (callback != null) {
                            // The callback runs before the local user row is updated. It must not
                            // rely on SysUserHelper having stored the new info yet.
                            callback.onResult(LoginPresenter.this, vmUserInfo);
                        }
                        SysUserHelper.updateUser(context, vmUserInfo);
                    }
                }.createSubscriber());
    }

    public void fetchVideoInfo(final Context context, final Callback<VMVideoInfo> callback) {
        String strData = JSON.toJSONString(new ApiRequest(context, null));
        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strData);
        AuthApi middleManager = ServiceFactory.create("http://api.example:8219/", AuthApi.class);
        Flowable<ApiResult<VMVideoInfo>> apiResultObservable = middleManager.getJsessionData(requestBody);
        apiResultObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMVideoInfo>(view) {
                    @Override
                    public void accept(VMVideoInfo vmVideoInfo) {

                        // The order here is the reverse of fetchUserInfo: the server config is
                        // saved first, so the callback can already read it.
                        saveVideoInfo(context, vmVideoInfo);

                        if (callback != null) {
                            callback.onResult(LoginPresenter.this, vmVideoInfo);
                        }

                    }
                }.createSubscriber());
    }

    /**
     * 发送保持登录状态请求
     */
    public void sendKeepLogin(final Context context,
                              final ApiRequest<AMKeepLogin> apiRequest,
                              final Callback<VMLogin> callback) {
        // The request is posted exactly as the caller built it.
        String strData = JSON.toJSONString(apiRequest);
        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strData);
        AuthApi middleManager = ServiceFactory.create("http://api.example:8219/", AuthApi.class);
        Flowable<ApiResult<VMLogin>> apiResultObservable = middleManager.tokenLogin(requestBody);

        apiResultObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<VMLogin>(view, silent) {
                    // Unlike saveLogin, success here only refreshes the session. The SysUser row
                    // and the menu rows are left as they are.
                    @Override
                    public void accept(VMLogin vmLogin) {
                        // 保持登录状态，并将后端传回的Token存入UserSession中
                        saveSession(context, vmLogin);
                        if (callback != null)
                            callback.onResult(LoginPresenter.this, vmLogin);
                    }
                }.createSubscriber());
    }


    /**
     * Token, user name and last time are overwritten on every call. The cached lists under keys 1,
     * 10, 2, 3, 4, 11 and 12, and the company data, are rewritten only when hasUpdate is true. A
     * response without the flag keeps the earlier cache.
     */
    public final void saveSession(Context context, VMLogin vmLogin) {
        UserSession.getInstance().setToken(context, vmLogin.getToken());
        UserSession.getInstance().setUserName(context, vmLogin.getUserName());
        UserSession.getInstance().saveLastTime(context, vmLogin.getLastTime());
        if (vmLogin.isHasUpdate()) {
            Gson gson = new Gson();
            KeyValueHelper.saveKeyValue(context, "1", gson.toJson(vmLogin.getMenus()));
            KeyValueHelper.saveKeyValue(context, "10", gson.toJson(vmLogin.getTopMenus()));
            KeyValueHelper.saveKeyValue(context, "2", gson.toJson(vmLogin.getOrganizes()));
            KeyValueHelper.saveKeyValue(context, "3", gson.toJson(vmLogin.getButtonPermissions()));
            KeyValueHelper.saveKeyValue(context, "4", gson.toJson(vmLogin.getRoles()));

            KeyValueHelper.saveKeyValue(context, "11", gson.toJson(vmLogin.getManuallyMarker()));
            KeyValueHelper.saveKeyValue(context, "12", gson.toJson(vmLogin.getGlobalSearch()));

            //保存集团信息
            saveCompanies(context, vmLogin.getCompanys());
        }
    }

    public final void saveVideoInfo(Context context, VMVideoInfo vmVideoInfo) {
        // Port, domain, session and account name all come from the response. getBaseJsession()
        // must be non-null or this throws NullPointerException.
        ServerConfig.getInstance().setPort(context, vmVideoInfo.getVideoAppPort());
        ServerConfig.getInstance().setServiceUrl(context, vmVideoInfo.getVideoDomainName());

        ServerConfig.getInstance().setJsession(context, vmVideoInfo.getBaseJsession().getJsession());
        ServerConfig.getInstance().setAccountName(context, vmVideoInfo.getBaseJsession().getAccount_name());
    }

    /**
     * Stores the company list under key 13 and picks the current company. A null or empty list
     * gives none, and a single entry is chosen directly. With several entries, the cached company
     * is kept if its ID is in the list; otherwise "-1" is saved. Example: cached "7" with IDs
     * ["3","7"] returns with no change, while ["3","5"] saves "-1" with no name.
     */
    public static void saveCompanies(Context context, List<VMGarneVex> companies) {

        // Serialised before the null check, so a null list is stored too, as Gson's "null".
        KeyValueHelper.saveKeyValue(context, "13", new Gson().toJson(companies));
        //获取用户的集团信息
        if (companies == null || companies.size() == 0) {
            app.common.CompanyCache.getInstance().saveCompany(context, null, null);
        } else if (companies.size() == 1) {
            VMGarneVex vmGarneVex = companies.get(0);
            app.common.CompanyCache.getInstance().saveCompany(context, vmGarneVex.getId(), vmGarneVex.getName());
        } else {
            //多个集团中，检查当前用户是否在其中
            if (app.common.CompanyCache.getInstance().getCompanyId() != null) {
                // Reached only when a company is cached. Otherwise the loop is skipped and "-1" is
                // saved directly below.
                Log.e("getCompanyID", app.common.CompanyCache.getInstance().getCompanyId());
                for (VMGarneVex vmGarneVex : companies) {
                    if (vmGarneVex.getId().equals(app.common.CompanyCache.getInstance().getCompanyId())) {
                        // Returning here leaves the cached company ID and name untouched.
                        return;
                    }
                }
            }

            //当前缓存中的用户不在所拥有的中（切换集团，如果在则无需切换），则取-1
            app.common.CompanyCache.getInstance().saveCompany(context, "-1", null);
        }
    }


    /**
     * Logout builds its subscriber with a leading true argument, unlike login. No local session
     * data is cleared here; the callback just receives the server's string.
     */
    public void logout(final Context context, VMLogout vmLogout, final Callback<String> callback) {
        String strData = JSON.toJSONString(new ApiRequest(context, vmLogout));
        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strData);
        AuthApi middleManager = ServiceFactory.create("http://api.example:8219/", AuthApi.class);
        Flowable<ApiResult<String>> apiResultObservable = middleManager.logout(requestBody);

        apiResultObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(true, view) {
                    @Override
                    public void accept(String result) {
                        if (callback != null) {
                            callback.onResult(LoginPresenter.this, result);
                        }
                    }
                }.createSubscriber());
    }


    /**
     * Follows the same request path as logout, including the (true, view) subscriber.
     */
    public void getVerificationCode(final Context context, AMGetVerificationCode amGetVerificationCode, final Callback<String> callback) {
        String strData = JSON.toJSONString(new ApiRequest(context, amGetVerificationCode));
        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strData);
        AuthApi middleManager = ServiceFactory.create("http://api.example:8219/", AuthApi.class);

        Flowable<ApiResult<String>> apiResultObservable = middleManager.getVerificationCode(requestBody);
        apiResultObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(true, view) {
                    @Override
                    public void accept(String s) {
                        if (callback != null) {
                            callback.onResult(LoginPresenter.this, s);
                        }
                    }
                }.createSubscriber());
    }


    /**
     * Uses the plain (view) subscriber. Nothing is stored locally; the result only goes to the
     * callback.
     */
    public void updatePassword(final Context context, AMUpdatePwd amUpdatePwd, final Callback<String> callback) {
        String strData = JSON.toJSONString(new ApiRequest(context, amUpdatePwd));

        okhttp3.RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), strData);
        AuthApi middleManager = ServiceFactory.create("http://api.example:8219/", AuthApi.class);

        Flowable<ApiResult<String>> apiResultObservable = middleManager.updatePassword(requestBody);
        apiResultObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiSubscriber<String>(view) {
                    @Override
                    public void accept(String s) {
                        if (callback != null) {
                            callback.onResult(LoginPresenter.this, s);
                        }
                    }
                }.createSubscriber());
    }


    /**
     * Receives the presenter that issued the request together with the parsed result. It is called
     * on the main thread.
     */
    public interface Callback<T> {
        public void onResult(final LoginPresenter dataManager, T entry);
    }
}
