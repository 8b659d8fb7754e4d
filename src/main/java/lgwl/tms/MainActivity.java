/*
 * Main screen hosting three tab fragments (messages, home, my) under a tab bar, and reacting to
 * app-wide setting changes. onCreate registers this activity's listeners with each settings
 * manager, binds the layout, recovers fragments restored by tag and sets up the tab bar. It then
 * checks login. Only after login is confirmed, or when the activity was opened from the login
 * screen, does it check for an app update and load the unread count. Foreground and background
 * events fetch a server time into TokenStore or clear it. Update state is kept in KeyValueService
 * under keys "6" to "9" and drives the update panel and its two dialogs.
 */
package lgwl.tms;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.store.KeyValueService;
import app.store.MessageService;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util2.CompanyCache;
import app.util2.DateUtils;
import app.util2.MessageManager;
import app.util2.NightModeManager;
import app.util2.PhotoCacheUtils;
import app.util2.UserSession;

import app.settings.BadgeManager;
import app.settings.ChangeDispatcher;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import app.dialog2.OptionsDialog;

import app.service.LoginService;
import app.service.VersionService;

import statusbar.StatusBarHelper;
import badge.BadgeView;
import app.message.MessageApi;
import app.session.TokenStore;
import com.google.gson.Gson;
import toast.ToastUtils2;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.models.apimodel.message.AMMessageList;
import lgwl.tms.models.apimodel.message.AMUpdateReadState;
import lgwl.tms.models.entity.SysKeyValue;
import lgwl.tms.models.entity.SysMessage;
import lgwl.tms.models.viewmodel.VMAppVersion;
import lgwl.tms.models.viewmodel.VMTab;
import lgwl.tms.models.viewmodel.login.VMLogin;
import lgwl.tms.models.viewmodel.message.VMMessageResult;
import lgwl.tms.modules.home.HomeFragment;
import lgwl.tms.modules.message.MessageFragment;
import lgwl.tms.modules.my.MyFragment;
import lgwl.tms.views.System.AppUpdateVersionView;
import lgwl.tms.views.tabbar.Tabber;

public class MainActivity extends NetFragmentActivity implements Tabber.OnTabSelectedListener, lgwl.tms.UserSession.SessionListener {

    /**
     * These three views are assigned by MainActivity_ViewBinding during ButterKnife.bind and are
     * null before that.
     */
    @BindView(R.id.homeTabbar)
    public Tabber tabbar;
    @BindView(R.id.appUpdateVersionView)
    public AppUpdateVersionView appUpdateVersionView;
    @BindView(R.id.activity_main)
    public RelativeLayout activity_main;

    public FragmentManager fragmentManager;
    /**
     * Each fragment stays null until it is restored by tag in onCreate or created on first
     * selection by getOrCreate*; currentFragment is the one being shown.
     */
    public MessageFragment messageFragment;
    public HomeFragment homeFragment;
    public MyFragment myFragment;
    public VMTab selectedTab = null;
    public Fragment currentFragment;
    public VersionService appVersionRequest;
    public LoginService loginRequest;
    /**
     * Set only after login is confirmed. sendPushToken requires it, so foreground events that
     * arrive before login do not request the server time.
     */
    public boolean loggedIn;

    //主题色监听
    public ThemeManager.ThemeListener messageStateListener = new ThemeManager.ThemeListener() {
        @Override
        public void onThemeChanged(ThemeManager manager, int toColor) {

            //ThemeColors 同步主题色
            ThemeColors.getInstance().loadTheme(MainActivity.this);

            //刷新状态栏
            setStatusBarTransparent();

            //更换导航主色
            if (messageFragment != null) messageFragment.setToolbarColor(toColor);

            //首页
            if (homeFragment != null) {
                homeFragment.setToolbarColor(toColor);
                homeFragment.onThemeChanged(manager, toColor);
            }

            //更换导航主色
            if (myFragment != null) myFragment.setToolbarColor(toColor);

            //更新三按钮渲染色
            tabbar.refreshSelection();

        }
    };

    //字号监听
    public FontSizeManager.FontSizeListener unreadListener = new FontSizeManager.FontSizeListener() {
        // Handles font size changes. The layout and dimension caches are reset and the font size
        // is reloaded before the fragments are told. Unlike the other listeners, this one calls
        // homeFragment and myFragment directly, so both must exist when a size change arrives.
        @Override
        public void onSizeChanged(FontSizeManager manager, int toSize) {

            LayoutUtils.getInstance().resetCache();
            FontSizeSettings.getInstance().loadFontSize(MainActivity.this);
            DimensionHelper.getInstance().resetCache();
            homeFragment.onSizeChanged(manager, toSize);
            myFragment.onSizeChanged(manager, toSize);
        }
    };

    //夜间模式监听
    public NightModeManager.OnNightModeChangeListener loginStateListener = new NightModeManager.OnNightModeChangeListener() {
        // Handles the night-mode switch by refreshing the status bar, every existing fragment and
        // the tab bar colors.
        @Override
        public void onNightModeChanged(NightModeManager manager, boolean isNightMode) {

            //刷新状态栏
            setStatusBarTransparent();

            //刷新各页面
            if (messageFragment != null) messageFragment.onNightModeChanged(manager, isNightMode);
            if (homeFragment != null) homeFragment.onNightModeChanged(manager, isNightMode);
            if (myFragment != null) myFragment.onNightModeChanged(manager, isNightMode);

            //更新三按钮渲染色
            tabbar.updateTheme();
        }
    };

    //公司切换
    public CompanyCache.CompanyListener messageCountListener = new CompanyCache.CompanyListener() {
        @Override
        public void onCompanyChanged(CompanyCache cache) {

            if (myFragment != null) myFragment.onCompanyChanged(cache);

        }
    };

    //本地化已读,显示未读
    public MessageManager.OnMessageClickListener unreadCountListener = new MessageManager.OnMessageClickListener() {
        @Override
        public void onMessageClick(MessageManager manager, String parentId) {

            if (messageFragment != null && parentId != null) {

                messageFragment.onMessageClick(manager, parentId);

                List<SysMessage> messages = MessageService.markMessagesRead(MainActivity.this, parentId);
                List<String> messageIds = new ArrayList<>();
                for (SysMessage message : messages) messageIds.add(message.getMessageId());
                //同步已读状态到服务器
                markMessagesRead(messageIds);
            }

            //更新未读数及应用角标
            long count = MessageService.countUnreadMessages(MainActivity.this);
            // formatCount supplies the tab badge text and clampCount the app badge value; the long
            // count is cast to int for both.
            tabbar.messageItem.setbage(MessageManager.formatCount((int) count));
            BadgeManager.getInstance().updateBadge(MainActivity.this, MessageManager.clampCount((int) count));
        }
    };

    //角标监听（不需要做任何处理）
    public BadgeManager.BadgeListener pushListener = new BadgeManager.BadgeListener() {
    };

    /**
     * Work and carrier changes are forwarded only to myFragment.
     */
    public UserSession.UserSessionListener dataChangeListener = new UserSession.UserSessionListener() {

        @Override
        public void onWorkChanged(UserSession session, boolean isReset) {
            if (myFragment != null) myFragment.onWorkChanged(session, isReset);
        }

        @Override
        public void onCarrierChanged(UserSession session) {
            if (myFragment != null) myFragment.onCarrierChanged(session);
        }

    };

    //应用回到前台/退到后台
    public ChangeDispatcher.DispatcherListener eventListener = new ChangeDispatcher.DispatcherListener() {
        // Called when the app returns to the foreground (App's started count leaves 0).
        // onSecondChanged is called when the last activity stops. Only the primary dispatcher
        // receives this listener.
        @Override
        public void onFirstChanged(ChangeDispatcher dispatcher) {

            //获取服务器时间
            sendPushToken();
        }

        @Override
        public void onSecondChanged(ChangeDispatcher dispatcher) {

            //重置服务器时间
            TokenStore.getInstance().clear();
        }
    };

    //消息角标拖拽消除监听
    public BadgeView.BadgeViewListener badgeDismissListener = new BadgeView.BadgeViewListener() {
        @Override
        public void onDismiss(PointF point) {
            if (messageFragment != null) messageFragment.markAllRead();
        }
    };

    //第一次初始化
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //设置监听
        registerListeners();

        //加载布局
        setContentView(R.layout.activity_main);     //布局
        setStatusBarTransparent();                  //状态栏透明

        ButterKnife.bind(this);                     //绑定布局
        tabbar.setTabberInterface(this);            //设置导航工作接口
        fragmentManager = getSupportFragmentManager(); //获取片段管理器
        //重建后按tag取回恢复的页面，并在其启动前重设标题和导航色
        messageFragment = (MessageFragment) fragmentManager.findFragmentByTag("MessageFragment");
        homeFragment = (HomeFragment) fragmentManager.findFragmentByTag("HomeFragment");
        myFragment = (MyFragment) fragmentManager.findFragmentByTag("MyFragment");
        if (messageFragment != null) messageFragment.title = getResources().getString(R.string.title_message);
        if (messageFragment != null) messageFragment.toolbarColor = ThemeManager.getInstance().getHighlightColor();
        if (homeFragment != null) homeFragment.toolbarColor = ThemeManager.getInstance().getHighlightColor();
        if (myFragment != null) myFragment.toolbarColor = ThemeManager.getInstance().getHighlightColor();
        toolbarHidden = true;                       //导航栏隐藏

        // Default tab type 1 matches the home case in onTabSelected.
        setupTabbar();                              //绑定导航栏
        // Update checking and unread loading start only inside checkLoginState, after login.
        checkLoginState();                          //检查登录状态
        initExtras();

        //通知消息监听刷新一次
        MessageManager.getInstance().notifyListener(null);

    }

    /**
     * 导航切换
     *
     * @param tabber 导航接口
     * @param index  导航ID
     */
    @Override
    public void onTabSelected(Tabber tabber, int index) {
        // The previous fragment is hidden in its own committed transaction, and a second
        // transaction then adds or shows the new one. An index outside 0 to 2 leaves
        // currentFragment unchanged, so the previous fragment is hidden and then shown again.
        if (currentFragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.hide(currentFragment);
            transaction.commit();
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        switch (index) {
            case 0: {
                this.currentFragment = getOrCreateMessageFragment(transaction);
                StatusBarHelper.setDarkText(this); //消息中心深色
                break;
            }
            case 1: {
                this.currentFragment = getOrCreateHomeFragment(transaction);

                HomeFragment homeFragment = (HomeFragment) this.currentFragment;
                // Nav mode 2 uses light status bar text; every other mode uses dark text.
                if (homeFragment.getNavMode() == 2) {
                    StatusBarHelper.setLightText(this); //首页浅色
                }else {
                    StatusBarHelper.setDarkText(this); //首页深色
                }
                break;
            }
            case 2: {
                this.currentFragment = getOrCreateMyFragment(transaction);
                StatusBarHelper.setDarkText(this); //个人中心深色
                break;
            }
        }

        //重建后恢复的其它页面保持隐藏
        for (Fragment fragment : fragmentManager.getFragments()) {
            // Restored fragments that are not the current one are hidden, so only one tab is
            // visible after a recreation.
            if (fragment != this.currentFragment) transaction.hide(fragment);
        }
        if (this.currentFragment != null)
            transaction.show(this.currentFragment);
        transaction.commit();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The back key is always consumed. Only the first ACTION_DOWN counts, so holding the key
        // does not register as several presses.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                handleBackPress();// 处理按键事件
            }
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean isNetworkReceiverEnabled() {
        // Turns off the base class's network receiver for this screen.
        return false;
    }

    // 获取导航栏
    public Tabber getTabber() {
        return tabbar;
    }

    //Session
    @Override
    public void onSessionChanged(lgwl.tms.UserSession session) {
        //会话变化后通知各页面
        if (messageFragment != null) messageFragment.onSessionChanged(session);
        if (homeFragment != null) homeFragment.onSessionChanged(session);
        if (myFragment != null) myFragment.onSessionChanged(session);
    }


    /**
     * Empty hook, called last in onCreate.
     */
    public final void initExtras() {
    }

    // 暂不更新：记录忽略的版本
    public class onIgnoreClick implements OptionsDialog.OptionsListener {

        private VMAppVersion newAppVersion;

        public onIgnoreClick(VMAppVersion newAppVersion) {
            this.newAppVersion = newAppVersion;
        }

        @Override
        public void onOptionSelected(OptionsDialog dialog, int whichOption) {
            // Option 2 stores the version name under key "9". checkAppUpdate then suppresses the
            // panel for that exact version name.
            if (whichOption == 2)
                KeyValueService.saveKeyValue(MainActivity.this, "9", newAppVersion.getVerName());
        }
    }

    //重新显示升级面板
    public class onForceUpdateClick implements OptionsDialog.OptionsListener {

        private VMAppVersion newAppVersion;

        public onForceUpdateClick(VMAppVersion newAppVersion){
            this.newAppVersion = newAppVersion;
        }

        @Override
        public void onOptionSelected(OptionsDialog dialog, int whichOption) {
            // Option 1 shows the update panel again.
            if (whichOption == 1) {
                bindAppUpdateView(newAppVersion);
            }
        }

    }

    // 点击退出
    public class onExitClick implements OptionsDialog.OptionsListener {

        @Override
        public void onOptionSelected(OptionsDialog dialog, int whichOption) {
            // Option 2 ends the process.
            if (whichOption == 2) {
                System.exit(0);
            }
        }
    }

    public void sendPushToken() {
        //校验时间和账号判断是否需要
        if (!TokenStore.getInstance().isTokenSet() && lgwl.tms.UserSession.getInstance().isLoggedIn(this) && loggedIn) {

            VersionService service = new VersionService(MainActivity.this);
            String str = String.valueOf(System.currentTimeMillis());
            service.fetchServerTime(MainActivity.this, str,
                    new VersionService.Callback<String>() {
                        @Override
                        public void onResult(VersionService service, String String) {
                            // The parameter named String shadows the type inside this method.
                            TokenStore.getInstance().setToken(String);
                        }
                    });
        }
    }

    //加载消息并刷新未读数
    public void loadUnreadCount() {

        MessageApi requester = new MessageApi(MainActivity.this);
        AMMessageList arg = new AMMessageList();
        //设置条数
        arg.setPs("12");

        requester.loadMessages(MainActivity.this, arg, new MessageApi.SimpleMessageCallback<VMMessageResult>() {
            @Override
            public void onResult(MessageApi service, VMMessageResult result) {

                tabbar.messageItem.setbage(MessageManager.getUnreadCountText(MainActivity.this));
            }
        });

    }

    //同步已读状态
    public void markMessagesRead(List<String> messageIds) {

        AMUpdateReadState arg = new AMUpdateReadState();
        arg.setIds(messageIds);

        MessageApi requester = new MessageApi(this);
        // The null callback means the response is not handled.
        requester.updateReadState(this, arg, null);

    }

    //返回
    public long lastBackPressTime = 0;

    public final void handleBackPress() {
        long currentTime = System.currentTimeMillis();
        // A press at t followed by one at t+1500 exits. A second press at t+2500 shows the toast
        // again and restarts the window.
        if (currentTime - lastBackPressTime > 2000) { // 距上次按键超过2秒时提示,2秒内再按则退出
            ToastUtils2.show(R.string.tips_enteragin_exit);
            lastBackPressTime = currentTime;
        } else {
            finish();
            // finish is followed by System.exit, which ends the whole process.
            System.exit(0);
        }
    }

    public final void checkAppUpdate() {
        Gson parser = new Gson();
        VMAppVersion cachedVersion;
        String cachedDate;

        //缓存标记为true时直接显示缓存的版本信息
        String verPostponeCacheValue = KeyValueService.getKeyValue(MainActivity.this, "6");
        // Key "6" holds "true" once a forced update has been seen, and the panel is then rebuilt
        // from the cached JSON in "7" without a request. Boolean.valueOf(null) is false, so a
        // missing key leads to the network branch.
        if (Boolean.valueOf(verPostponeCacheValue)) {
            VMAppVersion result = parser.fromJson(KeyValueService.getKeyValue(MainActivity.this, "7"), VMAppVersion.class);
            bindAppUpdateView(result);
        } else {
            cachedDate = KeyValueService.getKeyValue(MainActivity.this, "8");

            //距上次检查间隔过短则不再请求
            if (cachedDate != null && DateUtils.hoursBetween(cachedDate, DateUtils.nowDateTime()) <= 0.5)
                return;

            cachedVersion = parser.fromJson(KeyValueService.getKeyValue(MainActivity.this, "7"), VMAppVersion.class);
            appVersionRequest = new VersionService();

            appVersionRequest.checkAppVersion(this, new VersionService.Callback<VMAppVersion>() {
                @Override
                public void onResult(VersionService service, VMAppVersion result) {

                    // The check time is saved on every response, whether or not a newer version
                    // exists.
                    SysKeyValue cacheUpdated = KeyValueService.saveKeyValue(MainActivity.this, "8", DateUtils.nowDateTime());
                    if (PhotoCacheUtils.isVersionOlder(MainActivity.this, result.getVerName())) {
                        // A forced update sets key "6" so that later launches show the panel
                        // directly. For a version that is not forced, a server version name equal
                        // to the cached one with a save date of today ends the callback without
                        // updating the cache or showing the panel.
                        if (result.isForcedToUpdate()) {
                            KeyValueService.saveKeyValue(MainActivity.this, "6", String.valueOf(result.isForcedToUpdate()));
                        } else if (cachedVersion != null && cachedVersion.getVerName().equals(result.getVerName()) && DateUtils.isToday(cacheUpdated.getValue())) {
                            return;
                        }

                        KeyValueService.saveKeyValue(MainActivity.this, "7", parser.toJson(result));
                        // Key "9" holds the version name the user chose to skip. A matching name
                        // hides the panel, and this check applies to forced versions as well.
                        String ignoreVersion = KeyValueService.getKeyValue(MainActivity.this, "9");

                        if (ignoreVersion == null || !ignoreVersion.equals(result.getVerName())) {
                            // The panel update is posted with runOnUiThread.
                            MainActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    bindAppUpdateView(result);
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    //应用升级面板验证和更新
    public final void bindAppUpdateView(VMAppVersion verison) {
        // Closing the panel reopens it through a dialog only for forced versions. Choosing to
        // update opens the store page; declining opens the ignore dialog.
        appUpdateVersionView.setVisibility(View.VISIBLE);
        appUpdateVersionView.setAppVersion(verison);
        appUpdateVersionView.setAppUpdateVersionViewListener(new AppUpdateVersionView.AppUpdateVersionListener() {
            @Override
            public void onClose() {
                if (verison.isForcedToUpdate()) {
                    buildForcedUpdateDialog(verison);
                }
            }

            @Override
            public void onUpdateChoice(boolean isJump) {
                if (isJump) {
                    openMarketPage();
                } else {
                    buildIgnoreUpdateDialog(verison);
                }
            }
        });
    }

    public final void openMarketPage() {
        //复合跳转连接
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 跳到应用市场的应用详情页
        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
        // The market scheme is tried first, then the web store URL. If neither resolves to an
        // activity, nothing happens.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {

            // 没有可用的应用市场时，尝试跳转到网页版
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
            if (intent.resolveActivity(getPackageManager()) != null) {
                startActivity(intent);
            }
        }
    }

    /**
     * 判断用户状态：非从登录页进入时先保持登录
     */
    public final void checkLoginState() {

        // When the extra is missing (default false), keepLogin runs first, and the update check,
        // unread loading and token storage happen in its callback. When opened from login they run
        // immediately, and no token is stored here.
        if (!getIntent().getBooleanExtra("IntentFromLogin", false)) {

            loginRequest = new LoginService(MainActivity.this,true);
            loginRequest.keepLogin(this, new LoginService.Callback<VMLogin>() {
                @Override
                public void onResult(LoginService service, VMLogin result) {

                    checkAppUpdate();
                    loadUnreadCount();
                    TokenStore.getInstance().setToken(result.getDifferenceTime());
                    loggedIn = true;

                }
            });
        }else {
            checkAppUpdate();
            loadUnreadCount();
            loggedIn = true;
        }

    }

    // Fragment懒加载
    public MessageFragment getOrCreateMessageFragment(FragmentTransaction transaction) {
        // Each fragment is added with the same tag that onCreate searches for. The caller must
        // commit the transaction, which onTabSelected does.
        if (messageFragment == null) {
            messageFragment = new MessageFragment();
            messageFragment.title = getResources().getString(R.string.title_message);
            messageFragment.toolbarColor = ThemeManager.getInstance().getHighlightColor();
            transaction.add(R.id.flContent, messageFragment, "MessageFragment");
        }
        return messageFragment;
    }

    public HomeFragment getOrCreateHomeFragment(FragmentTransaction transaction) {
        if (homeFragment == null) {
            homeFragment = new HomeFragment();
            homeFragment.toolbarColor = ThemeManager.getInstance().getHighlightColor();
            transaction.add(R.id.flContent, homeFragment, "HomeFragment");
        }
        return homeFragment;
    }

    public MyFragment getOrCreateMyFragment(FragmentTransaction transaction) {
        if (myFragment == null) {
            myFragment = new MyFragment();
            myFragment.toolbarColor = ThemeManager.getInstance().getHighlightColor();
            transaction.add(R.id.flContent, myFragment, "MyFragment");
        }
        return myFragment;
    }

    // 版本更新，强制更新提示
    public final void buildForcedUpdateDialog(VMAppVersion versionInfo) {
        // Right exits the process and left shows the panel again, so a forced update offers only
        // update or quit.
        OptionsDialog dialog = new OptionsDialog(this,ThemeManager.getInstance().getHighlightColor());

        int highLightColor = ThemeManager.getInstance().getHighlightColor();
        dialog.setTextColor(highLightColor);

        dialog.setMessage(getString(R.string.dialog_cancel_force_content));
        dialog.setOnKeyListener(keyListener);
        dialog.setRightListener(new onExitClick());
        dialog.setLeftListener(new onForceUpdateClick(versionInfo));

        dialog.show();
    }

    // 版本更新，暂不更新
    public final void buildIgnoreUpdateDialog(VMAppVersion newAppVersion) {
        // Right records the version as skipped; left shows the update panel again.
        OptionsDialog dialog = new OptionsDialog(this,ThemeManager.getInstance().getHighlightColor());

        int highLightColor = ThemeManager.getInstance().getHighlightColor();
        dialog.setTextColor(highLightColor);

        dialog.setMessage(getString(R.string.dialog_cancel_ignore_update_content));
        dialog.setRightListener(new onIgnoreClick(newAppVersion));
        dialog.setLeftListener(new onForceUpdateClick(newAppVersion));

        dialog.show();
    }

    //注册各管理器监听
    public final void registerListeners() {
        // The project's own lgwl.tms.UserSession receives this activity by direct field assignment
        // below. Only the primary ChangeDispatcher gets a listener.
        ThemeManager.getInstance().setListener(messageStateListener);
        FontSizeManager.getInstance().setListener(unreadListener);
        NightModeManager.getInstance().setListener(loginStateListener);
        CompanyCache.getInstance().setListener(messageCountListener);
        MessageManager.getInstance().setListener(unreadCountListener);
        BadgeManager.getInstance().setListener(pushListener);
        UserSession.getInstance().setListener(dataChangeListener);
        lgwl.tms.UserSession.getInstance().listener = this;
        ChangeDispatcher.getPrimaryInstance().setListener(eventListener);
    }

    //设置导航栏标题、图标和默认选项
    public final void setupTabbar() {
        tabbar.messageItem.setTabNameString(getResources().getString(R.string.title_message));
        tabbar.homeItem.setTabNameString(getResources().getString(R.string.title_home));
        tabbar.meItem.setTabNameString(getResources().getString(R.string.title_my));
        tabbar.messageItem.setTabItemSelectIocnName(R.mipmap.tab_ic_message_selected);
        tabbar.messageItem.setTabItemIocnName(R.mipmap.tab_ic_message_normal);
        tabbar.homeItem.setTabItemSelectIocnName(R.mipmap.tab_ic_home_selected);
        tabbar.homeItem.setTabItemIocnName(R.mipmap.tab_ic_home_normat);
        tabbar.meItem.setTabItemSelectIocnName(R.mipmap.tab_ic_mine_selected);
        tabbar.meItem.setTabItemIocnName(R.mipmap.tab_ic_mine_normat);
        // The message badge is attached to the root layout and reports drag dismissal through
        // badgeDismissListener.
        tabbar.messageItem.showBadge(activity_main, badgeDismissListener);
        tabbar.setDefaultTabbarType(1);
    }
}
