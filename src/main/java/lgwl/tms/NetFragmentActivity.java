/*
 * Base activity for screens that talk to the network. It locks portrait orientation, inflates the
 * subclass layout, wires the toolbar and an optional offline panel, registers itself with the App
 * object and listens for connectivity changes. onCreate runs setup in a fixed order: layout first,
 * then view lookups, then app binding and receiver registration. onStart finishes the toolbar once
 * views exist, and onDestroy undoes the binding and the receiver. As an ApiClient it turns request
 * events into UI: a loading dialog, refresh completion, a status on the NetworkSetView, toasts or
 * confirm dialogs, and a forced logout when the session fails.
 */
package lgwl.tms;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.hjq.permissions.OnPermissionCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.service.VersionService;

import app.util2.AndroidUtils;
import app.util2.LocationUtils;
import app.util2.LogUtils;

import java.lang.annotation.Annotation;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import lgwl.library.ui.navToolbar.WLNavToolbar;
import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.models.apimodel.image.AMImageVerification;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.modules.localAlbum.CameraActivity;
import lgwl.tms.modules.localAlbum.LocalAlbumListActivity;
import lgwl.tms.receiver.NetworkConnectChangedReceiver;
import lgwl.tms.views.networksetView.NetworkSetView;

import app.dialog2.ConfirmDialog;
import app.dialog2.LoadingDialog;

import app.settings.BadgeManager;
import app.settings.ThemeManager;

import app.settings.LogoutHelper;

import toast.ToastUtils2;

import app.net.client.ApiClient;

import annotation.MenuResource;

import app.session.TokenStore;

/**
 * Subclasses customize this class through the hooks getLayoutId, isNetworkSetViewEnabled and
 * isNetworkReceiverEnabled, which onCreate reads before anything else is set up.
 */
public class NetFragmentActivity extends FragmentActivity implements ApiClient, NetworkConnectChangedReceiver.NetworkStateListener {
    /**
     * Taken from the launching intent's IntentTitle extra; onNetworkStateChanged appends or strips
     * the no-network suffix on it, so it can differ from the extra.
     */
    public CharSequence title;
    public WLNavToolbar toolbar;
    public NetworkSetView networkSetView;
    public WLNavToolbarItem leftNavItem;
    /**
     * When true, onStart never adds the default back arrow.
     */
    public boolean noBackItem = false;
    public SmartRefreshLayout refreshLayout;
    public LoadingDialog loadingDialog;
    /**
     * Must be set before onStart; the toolbar is then made GONE instead of styled.
     */
    public boolean toolbarHidden = false;
    public boolean initialized = false;
    public App app;
    /**
     * Time in ms of the last isClickAllowed call, whether that call was allowed or not.
     */
    public long lastClickTime;
    /**
     * Debounces navigation by returning false within 1000 ms of the previous call. The timestamp
     * is updated on every call, even a blocked one, so calls at 0, 600 and 1200 ms give true,
     * false, false, because each gap is under a second.
     */
    public boolean isClickAllowed() {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        boolean isAllowed = (currentTime - lastClickTime) < 1000;
        lastClickTime = currentTime;
        if (isAllowed) {
            return false;
        }
        return true;
    }
    /**
     * Handed to the NetworkSetView in onCreate; its two callbacks open the camera for an offline
     * photo or open the local album.
     */
    public NetworkSetView.OfflinePhotoListener offlinePhotoListener = new NetworkSetView.OfflinePhotoListener() {
        @Override
        public void onOfflinePhotoClick() {
            // Location permission gates the camera; networkState stays null until the receiver
            // first reports a state, and is passed to the request as it is.
            LocationUtils.requestLocation(NetFragmentActivity.this, networkState, new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // Only a grant of every requested permission opens the camera; a partial grant
                    // or a denial does nothing.
                    if (all) {
                        Intent cameraIntent = new Intent(NetFragmentActivity.this, CameraActivity.class);
                        AMImageVerification imageVerification = buildImageVerification(null);
                        // Offline photos use image type 3 and carry no numbers, since
                        // buildImageVerification gets null.
                        imageVerification.setImageType(3L);
                        cameraIntent.putExtra("IntentImageVerification", imageVerification);
                        // Request code 900 is the one onActivityResult matches.
                        startActivityForResult(cameraIntent, 900);
                    }
                }

                @Override
                public void onDenied(List<String> permissions, boolean never) {

                }
            });
        }

        @Override
        public void onLocalAlbumClick() {
            // Goes through the overridden startActivity below, so this launch is debounced too.
            Intent locationAlbumIntent = new Intent(NetFragmentActivity.this, LocalAlbumListActivity.class);
            startActivity(locationAlbumIntent);
        }
    };

    public NetworkConnectChangedReceiver networkReceiver;
    public String networkState;
    /**
     * Listens for general connectivity, Wi-Fi on/off and Wi-Fi connection changes; the receiver
     * reports back through onNetworkStateChanged. Called from onCreate, and onDestroy unregisters
     * it when networkReceiver is set.
     */
    public final void registerNetworkReceiver() {
        networkReceiver = new NetworkConnectChangedReceiver();
        networkReceiver.setListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * The default 0 makes onCreate skip setContentView; subclasses return their layout resource.
     */
    public int getLayoutId() {
        return 0;
    }

    /**
     * When a subclass returns true, its layout must contain R.id.networkSetView, because onCreate
     * uses the lookup without a null check.
     */
    public boolean isNetworkSetViewEnabled() {
        return false;
    }

    public boolean isNetworkReceiverEnabled(){ return true;}

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtils.logCallerName(4);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The layout has to be set before the findViewById calls below, or those lookups find
        // nothing.
        int layoutId = getLayoutId();
        if (layoutId > 0) {
            setContentView(layoutId);
        }
        if (isNetworkSetViewEnabled()) {
            networkSetView = findViewById(R.id.networkSetView);
            networkSetView.setOfflinePhotoListener(offlinePhotoListener);
        }

        setStatusBarTransparent();

        // May be null if the layout has no toolbar; onStart looks it up again.
        toolbar = findViewById(R.id.toolbar);

        Intent intent = getIntent();
        this.title = intent.getStringExtra("IntentTitle");

        // Keeps an App set before onCreate; otherwise uses the application object, which must be
        // an App or the cast throws.
        if(app == null) {
            this.app = (App) getApplication();

        }

        // bindApp needs app, so it runs after the lookup above.
        this.bindApp();

        if(isNetworkReceiverEnabled()) registerNetworkReceiver();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A subclass annotated with MenuResource gets that menu inflated; the annotation is looked
        // up on the runtime class of the activity.
        Class thisClass = this.getClass();
        Annotation annotation = thisClass.getAnnotation(MenuResource.class);
        if (annotation != null) {
            MenuResource menuResource = (MenuResource) annotation;
            int menuId = menuResource.value();
            this.getMenuInflater().inflate(menuId, menu);
            return true;
        } else {
            return super.onCreateOptionsMenu(menu);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // networkReceiver is only set when isNetworkReceiverEnabled returned true during onCreate,
        // so this check covers activities that opted out.
        if (this.networkReceiver != null) this.unregisterReceiver(this.networkReceiver);

        this.unbindApp();
    }

    @Override
    public void onStart() {
        super.onStart();

        // A shown toolbar is dereferenced without a null check, so the layout must contain
        // R.id.toolbar; its color is read from ThemeManager on every start.
        if (!toolbarHidden) {
            if (this.toolbar == null) {
                this.toolbar = findViewById(R.id.toolbar);
            }
            if (this.title != null) {
                this.toolbar.setTitle(this.title);
            }
            this.toolbar.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
            // The back arrow is added at most once: not when the toolbar already has a primary
            // item, not when an earlier start already made one, and not when noBackItem is set.
            if (this.toolbar.primaryItem == null && this.leftNavItem == null && !this.noBackItem) {
                this.leftNavItem = new WLNavToolbarItem(this, R.mipmap.nav_ic_towards_the_left_normal);
                int pidding = (int) getResources().getDimension(R.dimen.view_pidding);
                // Top, left and bottom padding come from the view_pidding dimension; the right
                // side is fixed at 22 px.
                this.leftNavItem.setPadding(pidding, pidding, 22, pidding);
                this.leftNavItem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        closeActivity();
                    }
                });
                this.toolbar.setLeftNavToolbarItem(leftNavItem);
            }
        } else {
            if (this.toolbar != null) {
                this.toolbar.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Target of the back arrow; subclasses can override this to change what leaving does.
     */
    public void closeActivity() {
        this.finish();
    }

    /**
     * Get the associated app object.
     */
    public App getApp(){
        return this.app;
    }

    public void showToast(String string) {
        ToastUtils2.show(string);
    }

    /**
     * Removes this activity from the app's activity list.
     */
    public void unbindApp(){
        this.app.removeActivity(this);
    }

    /**
     * Adds this activity to the App's list; onDestroy pairs it with unbindApp.
     */
    public void bindApp(){
        this.app.addActivity(this);
    }

    /**
     * Makes the status bar transparent and lays the content out behind it.
     */
    public void setStatusBarTransparent(){
        setTransparentStatusBar(this);
    }

    /**
     * On Lollipop and later, the translucent flag is cleared first, because it would otherwise
     * override the window color set here; older versions go through AndroidUtils.
     */
    public void setStatusBarColor(int color){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }else {
            AndroidUtils.setStatusBarColor(this, color);
        }
    }

    public static void setTransparentStatusBar(Activity activity){
        applyTransparentStatusBar(activity.getWindow());
    }

    /**
     * Does nothing below KitKat. Lollipop and later draw a transparent bar background and lay the
     * content out behind it; the stable and fullscreen flags are OR-ed into the existing
     * visibility so other flags stay set. KitKat only gets the translucent flag.
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static void applyTransparentStatusBar(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            int vis = window.getDecorView().getSystemUiVisibility();
            vis |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(vis);

            window.setStatusBarColor(Color.TRANSPARENT);

        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    @Override
    public void showLoading(String text) {
        // The dialog is built once and reused until dismissLoading clears it, so a later call's
        // text is ignored while a dialog exists. Showing is skipped on a finishing activity, and a
        // NetworkSetView, if present, switches to load type 2.
        if (this.loadingDialog == null) {
            loadingDialog = new LoadingDialog(this, text);
        }
        if (!isFinishing()) {
            this.loadingDialog.show();
        }
        if (this.networkSetView != null) {
            this.networkSetView.setLoadType(2);
        }

    }

    @Override
    public void dismissLoading() {
        // Dropping the reference makes the next showLoading build a new dialog with its own text.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void showNetError() {
        this.dismissLoading();
        if (refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
        }
        // A visible NetworkSetView shows load type 1 in place; when it is absent or GONE, the
        // error falls back to a toast.
        if (this.networkSetView != null && this.networkSetView.getVisibility() != View.GONE) {
            this.networkSetView.setLoadType(1);
        } else {
            ToastUtils2.show(getString(R.string.http_connection_net_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Refresh and loading are stopped first, so no spinner stays up after an error.
        this.finishRefresh();
        this.dismissLoading();
        // With a visible NetworkSetView, the message is shown there as load type 3.
        if (this.networkSetView != null && this.networkSetView.getVisibility() != View.GONE) {
            this.networkSetView.setLoadType(3);
            this.networkSetView.setLoadText(e.getMessage());
        } else if (e != null && e.getMessage() != null) {
            // Otherwise the exception type picks the message. Connection refused or unknown host
            // give a generic connection toast. A socket timeout gets a dialog, or a toast when the
            // activity is finishing. Any other exception shows its own message, and a null message
            // gives the operate_error toast.
            if (!(e instanceof ConnectException) && !(e instanceof UnknownHostException)) {
                if (e instanceof SocketTimeoutException) {
                    ConfirmDialog dialog = new ConfirmDialog(this, ThemeManager.getInstance().getToolbarColor());
                    dialog.setDialogTitle(getString(R.string.http_connection_time_out));
                    // With a null listener, the dialog only informs and triggers nothing.
                    dialog.setListener(null);
                    if (!isFinishing()) {
                        dialog.show();
                    } else {
                        ToastUtils2.show(getText(R.string.http_connection_time_out));
                    }
                } else {
                    ToastUtils2.show(e.getMessage());
                }
            } else {
                ToastUtils2.show(getText(R.string.http_connection_error));
            }

        } else {
            ToastUtils2.show(getText(R.string.operate_error));
        }
    }

    /**
     * Passes the current time in ms to fetchServerTime and stores the result in TokenStore before
     * the optional callback runs, so the callback can read the stored token.
     */
    public void requestToken(VersionService.Callback<String> callback) {
        VersionService versionService = new VersionService(this);
        versionService.fetchServerTime(this, String.valueOf(System.currentTimeMillis()), new VersionService.Callback<String>() {
            @Override
            public void onResult(VersionService service, String result) {
                TokenStore.getInstance().setToken(result);
                if(callback != null) {
                    callback.onResult(service, result);
                }
            }
        });
    }

    public void finishRefresh() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Every launch through this activity is debounced by isClickAllowed; a second launch within a
     * second is dropped without notice.
     */
    @Override
    public void startActivity(Intent intent) {
        if (isClickAllowed()) {
            super.startActivity(intent);
        }
    }

    /**
     * Builds an AMImageVerification with the current user and device info.
     */
    public AMImageVerification buildImageVerification(ArrayList<String> numbers) {
        // Fills uploader name and id from UserSession and device values from AndroidUtils; numbers
        // is stored as given, null included.
        AMImageVerification imageVerification = new AMImageVerification();
        imageVerification.setNumber(numbers);
        imageVerification.setUploader(UserSession.getInstance().getUserName(this));
        imageVerification.setUploaderId(UserSession.getInstance().getUserId(this));
        imageVerification.setMobileNumber(AndroidUtils.getModel());
        imageVerification.setMobileModel(AndroidUtils.getModel());
        imageVerification.setImei(AndroidUtils.getImei(this));
        return imageVerification;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A result without data is ignored.
        if (data == null) {
            return;
        }

        // 900 is the offline camera request; the image path arrives in the IntentCameraImagePtah
        // extra.
        if (requestCode == 900) {
            String imagePath = data.getStringExtra("IntentCameraImagePtah");
            if (imagePath != null) {
                VMSelectImage takePhotoVM = new VMSelectImage();
                takePhotoVM.setImagePath(imagePath);
            }
        }
    }

    /**
     * Any state other than NETWORK_STATE_CONNECT counts as offline. Going offline appends the
     * system_un_network text once, because the contains check stops repeats; reconnecting strips
     * every occurrence. For example, a title "Orders" gains the suffix on disconnect and is back
     * to "Orders" on reconnect. toolbar must be non-null whenever title is set.
     */
    @Override
    public void onNetworkStateChanged(String state) {
        this.networkState = state;
        if (state.equals("NETWORK_STATE_CONNECT")) {
            if(title != null) {
                title = title.toString().replace(getString(R.string.system_un_network), "");
                this.toolbar.setTitle(title);
            }
        } else {
            if (title != null && !title.toString().contains(getString(R.string.system_un_network))) {
                title = title + getString(R.string.system_un_network);
                this.toolbar.setTitle(title);
            }
        }
    }

    /**
     * The badge count and user session are cleared first, so the app is logged out locally before
     * the user answers. Any dialog button runs LogoutHelper; on a finishing activity, a toast
     * replaces the dialog and logout runs at once.
     */
    @Override
    public void onRepeatLogin() {
        BadgeManager.getInstance().updateBadge(this, 0);
        UserSession.getInstance().clear(this);

        ConfirmDialog dialog = new ConfirmDialog(this, ThemeManager.getInstance().getToolbarColor());
        dialog.setDialogTitle(getString(R.string.dialog_net_repeat_content));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onButtonClick(ConfirmDialog dialog, int buttonIndex) {
                LogoutHelper.logout(NetFragmentActivity.this, getApp());
            }
        });
        if (!isFinishing()) {
            dialog.show();
        } else {
            ToastUtils2.show(getString(R.string.dialog_net_repeat_content));
            LogoutHelper.logout(NetFragmentActivity.this, getApp());
        }
    }

    /**
     * Same flow as onRepeatLogin, with the invalid-login message.
     */
    @Override
    public void onLoginInvalid() {
        BadgeManager.getInstance().updateBadge(this, 0);
        UserSession.getInstance().clear(this);

        ConfirmDialog dialog = new ConfirmDialog(this, ThemeManager.getInstance().getToolbarColor());
        dialog.setDialogTitle(getString(R.string.dialog_net_invalid_content));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onButtonClick(ConfirmDialog dialog, int buttonIndex) {
                LogoutHelper.logout(NetFragmentActivity.this, getApp());
            }
        });
        if (!isFinishing()) {
            dialog.show();
        } else {
            ToastUtils2.show(getString(R.string.dialog_net_invalid_content));
            LogoutHelper.logout(NetFragmentActivity.this, getApp());
        }
    }

    /**
     * For dialogs: returning true for back-key events with no repeat stops the dialog's own back
     * handling, so back does not cancel it; other keys pass through.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            return i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
        }
    };
}
