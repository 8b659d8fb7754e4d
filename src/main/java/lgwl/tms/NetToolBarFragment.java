/*
 * Fragment counterpart of the network base activity, adding loading, error, connectivity and
 * session handling on top of ToolBarFragment's toolbar and layout. onCreateView first lets the
 * parent inflate and bind the layout, then hooks up the NetworkSetView and registers a
 * connectivity receiver on the host activity, which onDestroy unregisters. The receiver's last
 * state is kept in networkState and read by onStart and by the offline-photo flow. Error reporting
 * here only checks that a NetworkSetView exists, not whether it is visible.
 */
package lgwl.tms;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hjq.permissions.OnPermissionCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.util2.AndroidUtils;
import app.util2.LocationUtils;

import java.util.ArrayList;
import java.util.List;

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

/**
 * The abstract class for the fragment which contains
 * the toolbar.
 */
public abstract class NetToolBarFragment extends ToolBarFragment implements ApiClient, NetworkConnectChangedReceiver.NetworkStateListener {
    public boolean initialized = false;
    public SmartRefreshLayout refreshLayout;
    public LoadingDialog loadingDialog;
    public NetworkSetView networkSetView;

    /**
     * Set on the NetworkSetView in onCreateView; opens the camera after location permission, or
     * opens the local album.
     */
    public NetworkSetView.OfflinePhotoListener offlinePhotoListener = new NetworkSetView.OfflinePhotoListener() {
        @Override
        public void onOfflinePhotoClick() {
            LocationUtils.requestLocation(getActivity(), networkState, new OnPermissionCallback() {
                @Override
                public void onGranted(List<String> permissions, boolean all) {
                    // Only a full grant opens the camera; offline photos use image type 3 and
                    // request code 900.
                    if (all) {
                        Intent cameraIntent = new Intent(getActivity(), CameraActivity.class);
                        AMImageVerification imageVerification = buildImageVerification(null);
                        imageVerification.setImageType(3L);
                        cameraIntent.putExtra("IntentImageVerification", imageVerification);
                        // Uses ToolBarFragment's override, so the launch is debounced and the
                        // result returns to this fragment's onActivityResult.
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
            Intent localAlbumIntent = new Intent(getActivity(), LocalAlbumListActivity.class);
            // Opens the album with its selection UI hidden; the launch goes through the debounced
            // startActivity.
            localAlbumIntent.putExtra("IntentLocalAlbumListHideSelect", true);
            startActivity(localAlbumIntent);
        }
    };

    /**
     * Fills the same fields as the activity's builder, with the host activity as context, so the
     * fragment must be attached.
     */
    private AMImageVerification buildImageVerification(ArrayList<String> numbers) {
        AMImageVerification imageVerification = new AMImageVerification();
        imageVerification.setNumber(numbers);
        imageVerification.setUploader(UserSession.getInstance().getUserName(getActivity()));
        imageVerification.setUploaderId(UserSession.getInstance().getUserId(getActivity()));
        imageVerification.setMobileNumber(AndroidUtils.getModel());
        imageVerification.setMobileModel(AndroidUtils.getModel());
        imageVerification.setImei(AndroidUtils.getImei(getActivity()));
        return imageVerification;
    }

    public NetworkConnectChangedReceiver networkReceiver;
    public String networkState;
    /**
     * Registers on the host activity, so the fragment must be attached; onDestroy unregisters the
     * receiver held in networkReceiver.
     */
    private void registerNetworkReceiver() {
        networkReceiver = new NetworkConnectChangedReceiver();
        networkReceiver.setListener(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        this.getActivity().registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * For showing the network setting view while loading indicator
     */
    public boolean isNetworkSetViewEnabled(){return true;}


    /**
     * The dialog is created once with the first text and reused until dismissLoading clears it; a
     * NetworkSetView, if present, switches to load type 2.
     */
    @Override
    public void showLoading(String text) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this.getActivity(), text);
        }
        loadingDialog.show();
        if (networkSetView != null) {
            networkSetView.setLoadType(2);
        }
    }

    @Override
    public void showNetError() {
        // Finishes refresh and load-more so list spinners stop, then shows load type 1 on the
        // NetworkSetView, or a toast when there is none.
        if (refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
        }
        if (networkSetView != null) {
            networkSetView.setLoadType(1);
        } else {
            ToastUtils2.show(this.getContext().getString(R.string.http_connection_net_error));
        }
    }

    @Override
    public void onError(Throwable e) {
        if (refreshLayout != null) {
            this.refreshLayout.finishRefresh();
            this.refreshLayout.finishLoadMore();
        }
        // Load type 3 on the NetworkSetView when one exists; otherwise the exception's own message
        // is toasted.
        if (networkSetView != null) {
            networkSetView.setLoadType(3);
        } else {
            ToastUtils2.show(e.getMessage());
        }
    }

    @Override
    public void dismissLoading() {
        // Hides and dismisses the dialog, then drops the reference so the next showLoading builds
        // a fresh one.
        if (this.loadingDialog != null) {
            this.loadingDialog.hide();
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data == null) {
            return;
        }

        if (requestCode == 900) {
            String imagePath = data.getStringExtra("IntentCameraImagePtah");
            if (imagePath != null) {
                VMSelectImage takePhotoVM = new VMSelectImage();
                takePhotoVM.setImagePath(imagePath);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent inflates the layout and runs initViews first, so the lookups here see a bound
        // view.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The default is true, so the layout must contain R.id.networkSetView unless a subclass
        // overrides isNetworkSetViewEnabled.
        if (isNetworkSetViewEnabled()) {
            networkSetView = v.findViewById(R.id.networkSetView);
            networkSetView.setOfflinePhotoListener(offlinePhotoListener);
        }

        registerNetworkReceiver();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.networkReceiver != null) {
            this.getActivity().unregisterReceiver(this.networkReceiver);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // The parent's onStart has already found the toolbar for a non-null title; this call
        // rewrites that title with the offline suffix unless networkState marks it as connected.
        if (this.title != null && !toolbarHidden) {
            if(this.networkState == "NETWORK_STATE_CONNECT") {
                this.toolbar.setTitle(this.title);
            } else {
                this.toolbar.setTitle(this.title + getResources().getString(R.string.system_un_network));
            }
        }
    }

    /**
     * For dialogs: consumes back-key events with no repeat, so back does not cancel the dialog;
     * other keys pass through.
     */
    public DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
            return i == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0;
        }
    };

    /**
     * Clears the badge and session, then tells the user about the repeat login; any dialog button
     * logs out with the host's App. If the host is finishing, a toast appears and logout runs at
     * once.
     */
    @Override
    public void onRepeatLogin() {
        BadgeManager.getInstance().updateBadge(getActivity(), 0);
        UserSession.getInstance().clear(this.getActivity());

        ConfirmDialog dialog = new ConfirmDialog(getActivity(), ThemeManager.getInstance().getToolbarColor());
        dialog.setDialogTitle(getString(R.string.dialog_net_repeat_content));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onButtonClick(ConfirmDialog dialog, int buttonIndex) {
                LogoutHelper.logout(NetToolBarFragment.this.getActivity(), (App) NetToolBarFragment.this.getActivity().getApplication());
            }
        });
        if (!getActivity().isFinishing()) {
            dialog.show();
        } else {
            ToastUtils2.show(getString(R.string.dialog_net_repeat_content));
            LogoutHelper.logout(getActivity(), (App) getActivity().getApplication());
        }
    }

    /**
     * Offline appends the suffix at most once but always resets the toolbar title; reconnecting
     * strips every occurrence. Nothing happens while title or toolbar is null.
     */
    @Override
    public void onNetworkStateChanged(String state) {
        this.networkState = state;
        if(state.equals("NETWORK_STATE_CONNECT")) {
            if(this.title != null && this.toolbar != null){
                this.title = this.title.toString().replace(getResources().getString(R.string.system_un_network), "");
                this.toolbar.setTitle(this.title);
            }
        } else {
            if(this.title != null && this.toolbar != null){
                if(!this.title.toString().contains(getResources().getString(R.string.system_un_network))) {
                    this.title = this.title + getResources().getString(R.string.system_un_network);
                }
                this.toolbar.setTitle(this.title);
            }
        }
    }

    /**
     * Same flow as onRepeatLogin, with the invalid-login message.
     */
    @Override
    public void onLoginInvalid() {
        BadgeManager.getInstance().updateBadge(getActivity(), 0);
        UserSession.getInstance().clear(this.getActivity());

        ConfirmDialog dialog = new ConfirmDialog(getActivity(), ThemeManager.getInstance().getToolbarColor());
        dialog.setDialogTitle(getString(R.string.dialog_net_invalid_content));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onButtonClick(ConfirmDialog dialog, int buttonIndex) {
                LogoutHelper.logout(NetToolBarFragment.this.getActivity(), (App) NetToolBarFragment.this.getActivity().getApplication());
            }
        });
        if (!getActivity().isFinishing()) {
            dialog.show();
        } else {
            ToastUtils2.show(getString(R.string.dialog_net_invalid_content));
            LogoutHelper.logout(getActivity(), (App) getActivity().getApplication());
        }
    }
}
