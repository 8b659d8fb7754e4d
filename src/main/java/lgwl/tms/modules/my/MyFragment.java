/*
 * Builds a screen with a user header, a company or carrier header, and menu rows that open about,
 * feedback, contact, settings and person-info screens or start a truck handover. initViews binds
 * views, then pushes the current font size, night mode and session state through the same listener
 * methods that handle later changes, so first display and updates share one path. The handover
 * flow runs showSwitchPlateDialog, then openScanner with a CAMERA permission request, then
 * onActivityResult decoding the scan, then bindHandoverTrucks posting it through DispatchCarApi,
 * with a dialog at each step.
 */
package lgwl.tms.modules.my;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allen.library.SuperTextView;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.skateboard.zxinglib.CaptureActivity;

import app.tms.api.DispatchCarApi;
import app.dialog2.MessageDialog;
import app.dialog2.OptionsDialog;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.store.KeyValueService;
import app.util2.CompanyCache;
import app.util2.UserSession.UserSessionListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import app.util2.NightModeManager;

import java.util.Date;
import java.util.List;

import lgwl.tms.MainActivity;
import lgwl.tms.NetToolBarFragment;
import lgwl.tms.R;
import lgwl.tms.UserSession;
import lgwl.tms.models.apimodel.dispatchCar.AMHandoverTrucks;
import lgwl.tms.models.viewmodel.home.dispatch.VMSacnHandover;
import lgwl.tms.models.viewmodel.login.VMRole;
import lgwl.tms.modules.home.dispatchCar.HomeDispatchCarDetailsActivity;
import lgwl.tms.views.Me.CompanyNavHeaderView;
import lgwl.tms.views.Me.MeHeaderView;

import scan.BarcodeFormat;
import app.util.ViewBackground;
import toast.ToastUtils2;

/**
 * 我的
 */

public class MyFragment extends NetToolBarFragment implements View.OnClickListener, FontSizeManager.FontSizeListener,
        NightModeManager.OnNightModeChangeListener, CompanyCache.CompanyListener, UserSession.SessionListener,
        UserSessionListener {

    @BindView(R.id.mhvHeaderView)
    public MeHeaderView mhvHeaderView;
    @BindView(R.id.companyNavHeaderView)
    public CompanyNavHeaderView companyNavHeaderView;
    @BindView(R.id.llItems1)
    public LinearLayout llItems1;
    @BindView(R.id.llItems2)
    public LinearLayout llItems2;
    @BindView(R.id.llItems3)
    public LinearLayout llItems3;
    @BindView(R.id.tabMeAboutMe)
    public SuperTextView aboutMeView;
    @BindView(R.id.tabMeFeedBack)
    public SuperTextView feedbackView;
    @BindView(R.id.tabMeContactUs)
    public SuperTextView contactUsView;
    @BindView(R.id.tabMeSet)
    public SuperTextView settingView;

    @BindView(R.id.tabScanTrucksHandover)
    public SuperTextView scanTrucksHandoverView;

    @BindView(R.id.flBG)
    public FrameLayout flBG;

    /**
     * Camera notice dialog created only in the permission interceptor; it may be null when the
     * result arrives, hence the null checks before dismiss.
     */
    public MessageDialog loadingDialog4;

    /**
     * Request code passed to startActivityForResult in openScanner; onActivityResult compares
     * against the literal 1, so the two must stay equal.
     */
    public final int mode = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return false;
    }

    @Override
    public void initViews(View view) {
        aboutMeView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        contactUsView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        scanTrucksHandoverView.setOnClickListener(this);

        initialized = true;
        ButterKnife.bind(this, view);

        // Calling the change handlers with current values applies initial sizes, colours and name
        // text; they touch bound fields, so they must run after ButterKnife.bind.
        onSizeChanged(FontSizeManager.getInstance(), FontSizeManager.getInstance().getFontSize());
        onNightModeChanged(NightModeManager.getInstance(), NightModeManager.getInstance().isEnabled());
        onSessionChanged(UserSession.getInstance());

        checkDriverRole();

        applyAboutMeText();
        setupHeaderListener();
    }

    public final void applyAboutMeText() {
        aboutMeView.setRightString(getString(R.string.me_person_introduction));
    }

    /**
     * Colours one menu row from the current theme; onNightModeChanged calls it for each of the
     * five rows.
     */
    public final void styleMenuItem(SuperTextView item) {
        item.setLeftTextColor(ThemeManager.getInstance().getTextColor());
        item.setRightTextColor(ThemeManager.getInstance().getDividerColor());
        item.setDividerLineColor(ThemeManager.getInstance().getToolbarColor());
    }

    public final void setupHeaderListener() {
        mhvHeaderView.setOnImgNavSettingClickListener(this);
    }

    /**
     * Reads a JSON role list stored under key "4" and parses it with Gson; Gson returns null for a
     * missing value. A null list, or any role whose code is driver, gives the driver header; only
     * a non-null list with no driver role shows company navigation. For example [{code:"driver"}]
     * shows the driver header, while an empty list shows company navigation.
     */
    public final void checkDriverRole() {
        String roles = KeyValueService.getKeyValue(getActivity(), "4");
        List<VMRole> roleList = (List) new Gson().fromJson(roles, new TypeToken<List<VMRole>>() {
        }.getType());
        if (roleList == null) {
            showDriverHeader();
            return;
        }
        for (VMRole role : roleList) {
            if (role.getCode().contentEquals("driver")) {
                showDriverHeader();
                return;
            }
        }
        showCompanyNav();
    }

    /**
     * Makes the company header visible, sends its GarneVex tap to GarneVexActivity, and fills the
     * header text with the cached company name via onCompanyChanged.
     */
    public final void showCompanyNav() {
        companyNavHeaderView.setVisibility(View.VISIBLE);
        companyNavHeaderView.setCompanyNavHeaderViewListener(new CompanyNavHeaderView.CompanyNavHeaderListener() {

            @Override
            public void onGarneVexClick(CompanyNavHeaderView companyNavView) {
                Intent intent = new Intent(getActivity(), GarneVexActivity.class);
                startActivity(intent);
            }
        });

        onCompanyChanged(CompanyCache.getInstance());
    }

    /**
     * Hides the GarneVex link and shows the carrier name; onCarrierChanged sets the same text
     * first, and the branch below replaces a null name with the no-company string.
     */
    public final void showDriverHeader() {
        companyNavHeaderView.getTvGarneVex().setVisibility(View.GONE);
        onCarrierChanged(app.util2.UserSession.getInstance());

        if (app.util2.UserSession.getInstance().getCarrierName() != null) {
            companyNavHeaderView.getHeaderTextView().setText(app.util2.UserSession.getInstance().getCarrierName());
        } else {
            companyNavHeaderView.getHeaderTextView().setText(getString(R.string.me_switch_no_company));
        }
    }

    /**
     * Row height follows the bottom bar height from LayoutUtils, and the left icon is a square at
     * 0.4 of it, truncated to int: a 120 px bar gives 48 px icons. Dividers are hidden and the
     * background made transparent so the rounded panel behind each row shows through.
     */
    public final void sizeMenuItem(SuperTextView item) {
        ViewGroup.LayoutParams itemParams = item.getLayoutParams();
        itemParams.height = LayoutUtils.getInstance().getBottomBarHeight(getActivity());
        item.setLayoutParams(itemParams);

        item.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        item.getRightTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));

        ViewGroup.LayoutParams iconParams = item.getLeftIconIV().getLayoutParams();
        iconParams.height = (int) (LayoutUtils.getInstance().getBottomBarHeight(getActivity()) * 0.4);
        iconParams.width = (int) (LayoutUtils.getInstance().getBottomBarHeight(getActivity()) * 0.4);
        item.getLeftIconIV().setLayoutParams(iconParams);

        item.setBottomDividerLineVisibility(View.GONE);
        item.setBackgroundColor(Color.TRANSPARENT);
        item.setRightIcon(R.mipmap.ic_arrow);
    }

    @Override
    public void onSizeChanged(FontSizeManager fontSizeMgr, int oldFontSize) {
        mhvHeaderView.onSizeChanged(fontSizeMgr, oldFontSize);

        companyNavHeaderView.getHeaderTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_large_text_size)));

        sizeMenuItem(aboutMeView);
        sizeMenuItem(feedbackView);
        sizeMenuItem(contactUsView);
        sizeMenuItem(settingView);
        sizeMenuItem(scanTrucksHandoverView);
    }

    @Override
    public void onNightModeChanged(NightModeManager nightModeMgr, boolean newState) {
        this.setToolbarColor(ThemeManager.getInstance().getHighlightColor());

        mhvHeaderView.onNightModeChanged(nightModeMgr, newState);

        ViewBackground.setRoundedBackground(llItems1, ThemeManager.getInstance().getPanelColor(), LayoutUtils.getSixDpPixels(this.getContext()));
        ViewBackground.setRoundedBackground(llItems2, ThemeManager.getInstance().getPanelColor(), LayoutUtils.getSixDpPixels(this.getContext()));
        ViewBackground.setRoundedBackground(llItems3, ThemeManager.getInstance().getPanelColor(), LayoutUtils.getSixDpPixels(this.getContext()));


        ViewBackground.setRoundedBackground(companyNavHeaderView, ThemeManager.getInstance().getPanelColor(), LayoutUtils.getSixDpPixels(this.getContext()));
        companyNavHeaderView.getHeaderTextView().setTextColor(ThemeManager.getInstance().getTextColor());
        companyNavHeaderView.getTvGarneVex().setTextColor(ThemeManager.getInstance().getWhite());

        styleMenuItem(aboutMeView);
        styleMenuItem(feedbackView);
        styleMenuItem(contactUsView);
        styleMenuItem(settingView);
        styleMenuItem(scanTrucksHandoverView);

        flBG.setBackgroundColor(ThemeManager.getInstance().getWindowBackground());
    }

    @Override
    public void onCarrierChanged(app.util2.UserSession driverSession) {
        companyNavHeaderView.getHeaderTextView().setText(driverSession.getCarrierName());
    }

    @Override
    public void onCompanyChanged(CompanyCache company) {
        companyNavHeaderView.getHeaderTextView().setText(company.getCompanyName());
    }

    @Override
    public void onSessionChanged(UserSession userSession) {
        onWorkChanged(app.util2.UserSession.getInstance(), app.util2.UserSession.getInstance().isAtWork());
        mhvHeaderView.setAccountNumber(getString(R.string.me_person_info_account) + ": " + userSession.getUserId(getContext()));
    }

    @Override
    public void onWorkChanged(app.util2.UserSession driverSession, boolean is) {
        if (is) {
            mhvHeaderView.setName(UserSession.getInstance().getUserName(getActivity()) + " [" + driverSession.getPlateNo() + "]");
        } else {
            mhvHeaderView.setName(UserSession.getInstance().getUserName(getActivity()));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning on null data skips cancelled scans and any result without an intent.
        if (data == null) {
            return;
        }

        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                String content = data.getStringExtra(CaptureActivity.SCAN_RESULT);
                try {
                    VMSacnHandover viewModel;

                    // Content starting with PC, PS or T is used as-is for both string arguments,
                    // stamped with the current time in milliseconds; anything else must be Base64
                    // text holding a VMSacnHandover JSON object.
                    if (content.indexOf("PC") == 0 || content.indexOf("PS") == 0 || content.indexOf("T") == 0) {
                        viewModel = new VMSacnHandover(content, content, new Date().getTime());
                    } else {
                        String jsonContent = new String(Base64.decode(content, Base64.DEFAULT));
                        viewModel = new Gson().fromJson(jsonContent, VMSacnHandover.class);
                    }

                    OptionsDialog dialog = new OptionsDialog(this.getActivity(), ThemeManager.getInstance().getHighlightColor());
                    dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                    dialog.setMessage(app.util2.UserSession.getInstance().getPlateNo() + "" + viewModel.getNo());
                    // A separate final copy is needed for the anonymous listener to capture, since
                    // viewModel is assigned in two branches.
                    VMSacnHandover finalViewModel = viewModel;
                    dialog.setRightListener(new OptionsDialog.OptionsListener() {

                        @Override
                        public void onOptionSelected(OptionsDialog dialog, int optionID) {
                            // Only option id 2 from the right-hand listener proceeds to binding;
                            // any other id does nothing.
                            if (optionID == 2) {
                                bindHandoverTrucks(finalViewModel);
                            }
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                    ToastUtils2.show(R.string.tips_sacn_type_incorrect);
                }
            }
        }
    }

    /**
     * Builds the handover request from the scanned code and time plus the plate and vehicle id
     * held by the driver session, then sends it. On success it offers to open
     * HomeDispatchCarDetailsActivity, passing the returned string under the IntentWayillID extra.
     */
    public final void bindHandoverTrucks(VMSacnHandover viewModel) {
        AMHandoverTrucks amHandoverTrucks = new AMHandoverTrucks();
        amHandoverTrucks.setId(viewModel.getCode());
        amHandoverTrucks.setTakeEffectTime(viewModel.getT());

        amHandoverTrucks.setPlateNo(app.util2.UserSession.getInstance().getPlateNo());
        amHandoverTrucks.setVehicleId(app.util2.UserSession.getInstance().getVehicleId());

        DispatchCarApi dispatchCarApi = new DispatchCarApi(this);
        dispatchCarApi.handoverTrucks(getActivity(), amHandoverTrucks, new DispatchCarApi.DispatchCarCallback<String>() {

            @Override
            public void onResult(DispatchCarApi api, String a) {
                OptionsDialog dialog = new OptionsDialog(MyFragment.this.getActivity(), ThemeManager.getInstance().getHighlightColor());
                dialog.setMessage(getString(R.string.dialog_bound_vehicle_state_success));
                dialog.setRightText(getString(R.string.dialog_look));
                dialog.setRightListener(new OptionsDialog.OptionsListener() {
                    @Override
                    public void onOptionSelected(OptionsDialog dialog, int optionID) {
                        if (optionID == 2) {
                            Intent intent = new Intent(MyFragment.this.getActivity(), HomeDispatchCarDetailsActivity.class);
                            intent.putExtra("IntentWayillID", a);
                            startActivity(intent);
                        }
                    }
                });
                dialog.show();
            }
        });
    }

    public final void showSwitchPlateDialog() {
        // Proceeding needs a non-null plate and a non-empty vehicle id; otherwise a toast asks for
        // vehicle binding. The right option opens the scanner, the left switches the tab bar.
        if (app.util2.UserSession.getInstance().getPlateNo() != null
                && app.util2.UserSession.getInstance().getVehicleId() != null
                && app.util2.UserSession.getInstance().getVehicleId().length() > 0) {
            OptionsDialog dialog = new OptionsDialog(getActivity(), ThemeManager.getInstance().getHighlightColor());
            dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
            dialog.setMessage("" + app.util2.UserSession.getInstance().getPlateNo() + "\u3011\u8f66\u8f86\u8fdb\u884c\u4ea4\u73ed");
            dialog.setLeftText(getString(R.string.dialog_switch_plate_no));
            dialog.setRightListener(new OptionsDialog.OptionsListener() {

                @Override
                public void onOptionSelected(OptionsDialog dialog, int optionID) {
                    if (optionID == 2) {
                        openScanner();
                    }
                }
            });

            dialog.setLeftListener(new OptionsDialog.OptionsListener() {
                @Override
                public void onOptionSelected(OptionsDialog dialog, int optionID) {
                    // The cast requires the fragment to be hosted by MainActivity; any other host
                    // throws ClassCastException here.
                    if (optionID == 1) {
                        ((MainActivity) getActivity()).getTabber().setDefaultTabbarType(1);
                    }
                }
            });
            dialog.show();
        } else {
            ToastUtils2.show(R.string.tips_vehicle_binding);
        }
    }

    /**
     * Uses the same interceptor pattern as the call permission: a top notice dialog while the
     * system prompt is up, dismissed on grant or denial. Full grant opens CaptureActivity for all
     * barcode formats with request code mode, so the result returns to onActivityResult.
     */
    public final void openScanner() {
        XXPermissions.with(getActivity())
                .interceptor(new OnPermissionInterceptor() {

                    @Override
                    public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions,
                                                        @Nullable OnPermissionCallback callback) {
                        loadingDialog4 = new MessageDialog(MyFragment.this.getActivity(), ThemeManager.getInstance().getHighlightColor());
                        loadingDialog4.setWindowGravity(Gravity.TOP);
                        loadingDialog4.setContent(getString(R.string.dialog_title_permission_apply));
                        loadingDialog4.setDialogTitle(getString(R.string.dialog_permission_camera));
                        loadingDialog4.show();
                        OnPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
                    }
                })
                .permission(Permission.CAMERA)
                .request(new OnPermissionCallback() {

                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (all) {
                            Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
                            openCameraIntent.putExtra("type", ((Integer) BarcodeFormat.ALL.getValue()).intValue());
                            MyFragment.this.startActivityForResult(openCameraIntent, mode);
                        }

                        if (loadingDialog4 != null) {
                            loadingDialog4.dismiss();
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (loadingDialog4 != null) {
                            loadingDialog4.dismiss();
                        }
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tabMeAboutMe:
                startActivity(new Intent(getActivity(), AboutMeActivity.class));
                break;
            case R.id.tabMeFeedBack:
                startActivity(new Intent(getActivity(), BackFeedActivity.class));
                break;
            case R.id.tabMeContactUs:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.tabMeSet:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tabScanTrucksHandover:
                showSwitchPlateDialog();
                break;
            case R.id.imgNavSetting:
                startActivity(new Intent(getActivity(), PersonInfoActivity.class));
                break;
        }
    }
}
