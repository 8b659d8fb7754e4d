/*
 * Runs a manual sign-off for one or more waybills and sends it to the server. Waybill numbers and
 * state buttons arrive by intent or through the manual search view. Picking a state loads its
 * attachment groups, option groups and input fields from the per-state configs fetched once the
 * network is up. On submit the form is validated, each attachment not yet uploaded is sent, and
 * the returned server names gather in signAtts. When the count of those names matches the image
 * count, location permission is requested, one location fix is fetched, and a car or ship sign
 * request goes out depending on waybillType. The isUploading flag and the inFlightImages list are
 * shared across all these callbacks to stop a second submission from overlapping a running one.
 */
package lgwl.tms.modules.home;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.adapter.SignNumberAdapter;
import app.adapter.StateButtonAdapter;
import app.tms.api.ScanApi;
import app.tms.api.SignApi;
import app.net.callback.RequestHolder;
import app.network.subscriber.ValueConsumer;
import app.network.subscriber.ResultConsumer;
import app.model.waybill.Defaults;
import app.model.waybill.WaybillType;
import app.dialog2.ConfirmDialog;
import app.dialog2.OptionsDialog;
import engine.GalleryEngine;
import app.network.ResultObserver;
import listener.SpUtils;
import app.location.LocationProvider;
import com.google.gson.Gson;
import app.dialog.PhotoPopupDialog;
import retrofit2.Call;
import retrofit2.Response;
import com.google.gson.reflect.TypeToken;
import app.service.UploadService;
import app.service.VersionService;
import app.settings.ChangeDispatcher;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.store.KeyValueService;
import app.util.ViewBackground;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import app.session.TokenStore;
import toast.ToastUtils2;
import app.network.progress.ProgressCallback;
import app.util2.AndroidUtils;
import app.util2.DateUtils;
import app.util2.LocationUtils;
import app.util2.MarkerTypeParser;
import app.util2.MediaPathUtils;
import app.util2.PhotoCacheUtils;
import app.util2.FileUploader;
import okhttp3.RequestBody;

import com.alibaba.fastjson.JSON;
import com.hjq.permissions.OnPermissionCallback;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lgwl.library.net.enums.ResultCode;
import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.UserSession;
import lgwl.tms.adapter.home.HomeInputDataGroupAdapter;
import lgwl.tms.adapter.home.HomeSelectDataGroupAdapter;
import lgwl.tms.adapter.home.SelectLocalTypeFileAdapter;
import lgwl.tms.models.apimodel.image.AMImageVerification;
import lgwl.tms.models.apimodel.sign.AMManualSign;
import lgwl.tms.models.apimodel.sign.AMSignAtt;
import lgwl.tms.models.apimodel.sign.AMSignMarkerAttConfig;
import lgwl.tms.models.apimodel.sign.AMWaybillNumberMarkerButtons;
import lgwl.tms.models.viewmodel.WLLocation;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.VMWaybillInfoNumber;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.sign.AMAbnormalInfo;
import lgwl.tms.models.viewmodel.home.sign.VMDataAttConfig;
import lgwl.tms.models.viewmodel.home.sign.VMInputDataConfig;
import lgwl.tms.models.viewmodel.home.sign.VMSearchWaybillNumber;
import lgwl.tms.models.viewmodel.home.sign.VMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;
import lgwl.tms.models.viewmodel.login.VMMenu;
import lgwl.tms.modules.localAlbum.CameraActivity;
import lgwl.tms.modules.localAlbum.LocalAlbumListActivity;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.home.LineBreakLayout;
import lgwl.tms.views.home.ManualSignNumberView;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.waybillNumberView.WaybillNumberView;

/**
 * One activity instance is the listener for the photo popup, view clicks, number deletion, state
 * buttons, the manual number search view and the waybill number panel, so every callback from
 * those widgets reads and writes the same fields below.
 */
public class HomeHeaderSignActivity extends NetFragmentActivity implements PhotoPopupDialog.PhotoPopupListener, View.OnClickListener, SignNumberAdapter.OnSignNumberDeleteListener, StateButtonAdapter.OnStateButtonClickListener, ManualSignNumberView.ManualSignNumberListener, WaybillNumberView.ConfirmActionListener
{
    /**
     * Called when the waybill number panel closes without confirming. onItemClick ignores a click
     * on the state that is already selected, so clearing selectedState and the adapter selection
     * lets the user pick the same state again and reopen the panel.
     */
    @Override
    public void onClosed(WaybillNumberView v)
    {
        this.selectedState = null;
        this.stateAdapter.clearSelection();
        this.rgWaybillState.refreshItems();
    }

    /**
     * The view fields below are filled by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.rootLayout)
    public LinearLayout rootLayout;
    @BindView(R.id.titleWaybillStateHeaderView)
    public BaseTitleView titleWaybillStateHeaderView;
    @BindView(R.id.rgNumberList)
    public LineBreakLayout rgNumberList;
    @BindView(R.id.rvDataGroupView)
    public RecyclerView rvDataGroupView;
    @BindView(R.id.rvInputGroupView)
    public RecyclerView rvInputGroupView;
    @BindView(R.id.rvPhotoGridView)
    public RecyclerView rvPhotoGridView;
    @BindView(R.id.signSubmitBtn)
    public ColorfulButton signSubmitBtn;
    @BindView(R.id.signEditView)
    public ManualSignNumberView signEditView;
    @BindView(R.id.headerSignLine)
    public View headerSignLine;
    @BindView(R.id.rgWaybillState)
    public LineBreakLayout rgWaybillState;
    @BindView(R.id.flWaybillNumber)
    public WaybillNumberView flWaybillNumber;
    @BindView(R.id.tvTipsClick)
    public TextView tvTipsClick;

    /**
     * Called from requestPermissionsThenSubmit after the loading indicator is shown, so every
     * early exit must hide it and clear isUploading; otherwise the submit button would stay
     * locked. Either fine or coarse permission is enough to continue.
     */
    public final void fetchLocation()
    {
        // Without any location permission the submission stops here
        if ((ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) && (ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION") != PackageManager.PERMISSION_GRANTED))
        {
            this.dismissLoading();
            this.isUploading = false;
            ToastUtils2.show("请授予GPS定位权限");
            return;
        }

        // The fix arrives asynchronously through locationListener, which then starts the car or
        // ship submission with that location.
        this.locationManager.requestOnce();
    }

    /**
     * Created and started in initLocationManager during onCreate and stopped in onDestroy.
     */
    public LocationProvider locationManager;

    /**
     * 位置更新结果处理
     */
    public LocationProvider.LocationCallback locationListener = new LocationProvider.LocationCallback()
    {
        @Override
        public void onLocation(WLLocation l)
        {
            // The sign request is built from the adapters and signAtts as they are when the fix
            // arrives, not as they were when submit was pressed.
            HomeHeaderSignActivity.this.submitSignWithLocation(l);
        }
    };

    /**
     * Refreshes the number list after a deletion. When the last number is gone and there are no
     * menus to search with, the activity closes. Otherwise it shows the search view again,
     * restores whatever state list loadWaybillStates last stored in stateButtonsBackup, clears the
     * selected state and empties the photo groups. With the backup restored, a new search can
     * start from the full state list rather than the single state that onConfirmed left behind.
     */
    @Override
    public void onNumberDelete(SignNumberAdapter a, VMWaybillInfoNumber n)
    {
        this.rgNumberList.refreshItems();
        if (a.getNumbers().size() == 0)
        {
            if (this.menus == null || this.menus.size() == 0)
            {
                this.finish();
            }
            else
            {
                this.signEditView.setVisibility(View.VISIBLE);
                this.stateButtons = this.stateButtonsBackup;
                this.selectedState = null;
                this.stateAdapter.setItems(this.stateButtons);
                this.rgWaybillState.refreshItems();
                this.photoAdapter.setItems(null);
            }
        }
    }

    /**
     * Passed to setResult after a successful sign, so the calling screen receives 6 as the result
     * code.
     */
    public static final int SIGN_REQUEST_CODE = 6;

    /**
     * Lazily builds the optional "other" attachment group, which holds up to three images, and
     * caches it. The local-album option is tied to whether the selected state's code is
     * "BusinessSign", but only at the first call: later state changes reuse the cached object
     * unchanged. The first call needs selectedState to be non-null.
     */
    public VMEquipmentVehicleAttConfig getOtherAttConfig()
    {
        if (this.otherAttConfig == null)
        {
            this.otherAttConfig = new VMEquipmentVehicleAttConfig();
            this.otherAttConfig.setMaxImageCount(3);
            this.otherAttConfig.setName(this.getString(R.string.home_equipment_install_file_other_title));
            this.otherAttConfig.setRequired(false);
            this.otherAttConfig.setCode("other");
            this.otherAttConfig.setLocalAlbum(this.selectedState.getCode().equals("BusinessSign"));
        }
        return this.otherAttConfig;
    }

    /**
     * Server names and group codes of uploaded images. Its size is compared with
     * photoAdapter.getImages() to decide whether everything is uploaded, so each upload success
     * adds one entry and each image removal drops the matching one.
     */
    public List<AMSignAtt> signAtts = new ArrayList<>();
    public SignApi signRepository;
    /**
     * Taken from an intent ordinal in onCreate and overwritten in onConfirmed. It chooses between
     * the car and ship submit paths and the waybill mode used to load the per-state configs.
     */
    public WaybillType waybillType;
    /**
     * Holds the last non-empty list from loadWaybillStates. onConfirmed replaces stateButtons with
     * a one-item list, and onNumberDelete uses this field to bring the full list back.
     */
    public List<VMStateButton> stateButtonsBackup;
    /**
     * Read from the intent with a default of 0. It is used both to pick selectedState and to
     * preselect the adapter position, so it must be a valid index into the intent's state list.
     */
    public int selectedStateIndex;

    /**
     * Any edit to the searched number makes the loaded states stale. Both lists are cleared, so a
     * submit now reports the missing state until a new waybill is selected.
     */
    @Override
    public void onInputChanged(ManualSignNumberView v)
    {
        if (this.stateButtons != null)
        {
            this.stateButtons = null;
            this.stateButtonsBackup = null;
            this.stateAdapter.setItems(null);
            this.rgWaybillState.refreshItems();
        }
    }

    /**
     * Asks the server for the state buttons of one waybill number and sign type. A non-empty
     * result is stored in both stateButtons and stateButtonsBackup, which point to the same list,
     * and hides the tip. An empty result shows the tip, whose click retries this call. A failure
     * puts the server message into the tip view.
     */
    public void loadWaybillStates(String number, Integer _type)
    {
        AMWaybillNumberMarkerButtons arg = new AMWaybillNumberMarkerButtons();
        arg.setNumber(number);
        arg.setType(_type);
        this.signRepository.loadMarkerButtons(this, arg, new SignApi.SignCallback<List<VMStateButton>>()
        {
            @Override
            public void onSuccess(SignApi api, List<VMStateButton> vmStateButtons)
            {
                if (vmStateButtons.size() > 0)
                {
                    HomeHeaderSignActivity.this.stateButtonsBackup = vmStateButtons;
                    HomeHeaderSignActivity.this.stateButtons = vmStateButtons;
                    HomeHeaderSignActivity.this.stateAdapter.setItems(HomeHeaderSignActivity.this.stateButtons);
                    HomeHeaderSignActivity.this.rgWaybillState.refreshItems();

                    HomeHeaderSignActivity.this.tvTipsClick.setVisibility(View.GONE);
                }
                else
                {
                    HomeHeaderSignActivity.this.tvTipsClick.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(SignApi api, ApiResult<List<VMStateButton>> result)
            {
                HomeHeaderSignActivity.this.tvTipsClick.setText(result.getMsg());
                HomeHeaderSignActivity.this.tvTipsClick.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Per-state attachment, option and input configs. The field is null until
     * loadSignMarkerConfigs succeeds, and refreshDataGroups walks it to find the entry matching
     * the selected state's code.
     */
    public List<VMSignMarkerAttConfig> signMarkerConfigs;

    /**
     * The order matters. Views must be bound before any init method touches them. The intent
     * extras fill waybillNumbers, stateButtons and menus before the init methods that read those
     * fields. initSignEditView needs menus to be set first.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

        title = getString(R.string.home_header_view_type_sign);

        // These extras are optional and come back null when absent. The init methods and the
        // submit checks test for null before using them.
        this.waybillNumbers = (ArrayList<VMWaybillInfoNumber>) this.getIntent().getSerializableExtra("IntentSignNumber");
        this.stateButtons = (ArrayList<VMStateButton>) this.getIntent().getSerializableExtra("IntentSignWaybillStates");
        this.mainWaybillId = this.getIntent().getStringExtra("IntentWaybillMainID");

        this.initLocationManager();

        this.selectedStateIndex = this.getIntent().getIntExtra("IntentSignSelectStatesIndex", 0);
        // A state is preselected only when the caller passed a non-empty list. With no list,
        // selectedState stays null until a state button is clicked.
        if (this.stateButtons != null && this.stateButtons.size() > 0)
        {
            this.selectedState = this.stateButtons.get(this.selectedStateIndex);
        }

        this.signRepository = new SignApi(this);
        // The int extra is an ordinal into WaybillType.values(). When the extra is missing, the
        // default WaybillTypeNone.ordinal() selects the None branch below, which takes the menus
        // from the intent.
        this.waybillType = WaybillType.values()[this.getIntent().getIntExtra("IntentSignWaybillType", WaybillType.WaybillTypeNone.ordinal())];
        if (waybillType == WaybillType.WaybillTypeNone)
        {
            this.menus = (ArrayList<VMMenu>) this.getIntent().getSerializableExtra("IntentMenu");
        }
        else
        {
            // The stored JSON is parsed with a TypeToken because a plain class literal cannot
            // carry the element type of ArrayList<VMMenu>.
            String json = KeyValueService.getKeyValue(this, "11");
            Gson jsonParser = new Gson();
            this.menus = jsonParser.fromJson(json, new TypeToken<ArrayList<VMMenu>>()
            {
            }.getType());
        }
        this.networkSetView.setShowNetSetOffLinePhotoVisibility(true);

        this.initSignEditView();
        this.initWaybillNumberList();

        this.initTitle();
        this.initDataGroupView();
        this.initInputGroupView();
        this.initPhotoGridView();
        this.initSubmitButton();
        this.initStateButtons();
        this.initRootLayoutStyle();
        this.initWaybillNumberView();
        this.initTipsClick();

        // Hides the retry tip as soon as the number box value changes.
        this.signEditView.setNumberBoxClickListener(this.numberClickListener);
    }

    /**
     * Index of the photo group whose add button was tapped last. Camera, gallery and local-album
     * results are all added to this group, so it must not change between opening a picker and
     * receiving its result.
     */
    public int attConfigIndex;
    public String mainWaybillId;
    public VMEquipmentVehicleAttConfig otherAttConfig;
    /**
     * Kept in a field so the dispatcher listener can dismiss the dialog if it is still showing.
     */
    public PhotoPopupDialog photoSelectDialog;
    public SelectLocalTypeFileAdapter photoAdapter;
    /**
     * Registered on the secondary ChangeDispatcher in onStart and cleared in onDestroy. On the
     * second change it closes an open photo dialog and finishes CameraActivity when that is the
     * top activity.
     */
    public ChangeDispatcher.DispatcherListener activityListener = new ChangeDispatcher.DispatcherListener()
    {
        @Override
        public void onFirstChanged(ChangeDispatcher disp)
        {
        }

        @Override
        public void onSecondChanged(ChangeDispatcher disp)
        {
            if (photoSelectDialog != null && photoSelectDialog.isShowing())
            {
                photoSelectDialog.dismiss();
            }
            if (app.getTopActivity() instanceof CameraActivity)
            {
                app.getTopActivity().finish();
            }
        }
    };
    public ArrayList<VMMenu> menus;
    /**
     * Set in onWaybillSelected and unboxed in onConfirmed to choose between car and ship.
     */
    public Integer selectedSignType;
    public VMStateButton selectedState;
    public SignNumberAdapter waybillNumberAdapter;

    /**
     * A tap on the root layout hides the keyboard. For submit, checks run in order: waybill
     * numbers, a loaded state list, required photo groups when the state demands images, required
     * option groups, then required inputs. The first failure shows a toast and stops.
     */
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.rootLayout:
                AndroidUtils.hideKeyboard(this);
                break;
            case R.id.signSubmitBtn:
                if (this.waybillNumbers == null || this.waybillNumbers.size() == 0)
                {
                    // With no confirmed numbers but a searched waybill present, the user still has
                    // to pick a state, so the state message is shown instead of the number
                    // message.
                    if (this.signEditView.getCurrentSearchWaybillNumber() == null)
                    {
                        ToastUtils2.show(this.getString(R.string.home_header_sign_no_number));
                    }
                    else
                    {
                        ToastUtils2.show(this.getString(R.string.home_header_sign_no_state));
                    }
                    return;
                }
                if (this.stateButtons == null)
                {
                    ToastUtils2.show(this.getString(R.string.toast_lack_waybill_state));
                    return;
                }
                if (this.selectedState.isMustUploadImg())
                {
                    // The adapter returns the first required group that is still short of images.
                    // Its name is added to the toast.
                    VMEquipmentVehicleAttConfig invalid = this.photoAdapter.findFirstMissingRequired();
                    if (invalid != null)
                    {
                        ToastUtils2.show(this.getString(R.string.toast_add) + invalid.getName());
                        return;
                    }
                }

                for (VMDataAttConfig datum : this.selectDataAdapter.getData())
                {
                    if (datum.isRequired())
                    {
                        // A required option group passes when at least one of its children is
                        // selected.
                        List<VMDataAttConfig> dataList = VMDataAttConfig.selectedDataAttConfig(datum.getChildData());
                        if (dataList.size() == 0)
                        {
                            ToastUtils2.show("请选择" + datum.getdName());
                            return;
                        }
                    }
                }

                for (VMInputDataConfig datum : this.inputDataAdapter.getData())
                {
                    if (datum.isRequired())
                    {
                        // A required input fails when its value is null or empty.
                        if (datum.getValue() == null || datum.getValue().length() == 0)
                        {
                            ToastUtils2.show("请输入" + datum.getName());
                            return;
                        }
                    }
                }
                // Validation passed; uploading and submission continue asynchronously.
                this.uploadPhotosAndSubmit();
                break;
            default:
                break;
        }
    }

    /**
     * Guards against overlapping submissions. uploadPhotosAndSubmit sets it, and each failure or
     * denial path clears it. After a successful sign it is cleared only when the success dialog's
     * button is pressed.
     */
    public boolean isUploading = false;
    /**
     * Images whose upload request is still outstanding. A failed upload clears isUploading while
     * other uploads may still be running, so a second submit uses this list to avoid sending those
     * images twice.
     */
    private final List<VMSelectImage> inFlightImages = new ArrayList<>();
    public StateButtonAdapter<VMStateButton> stateAdapter;
    public HomeInputDataGroupAdapter inputDataAdapter;
    public HomeSelectDataGroupAdapter selectDataAdapter;
    public ArrayList<VMWaybillInfoNumber> waybillNumbers;
    public List<VMStateButton> stateButtons;

    /**
     * A click on the state that is already selected does nothing. The layout is refreshed before
     * the field changes. A type 1 state confirms at once with the state's own waybill data through
     * the panel's confirm listener, which is this activity. A type 2 state opens the panel with
     * its numbers so the user confirms there. Any other type only changes the selection.
     */
    @Override
    public void onItemClick(StateButtonAdapter adapter, VMStateButton data)
    {
        if (this.selectedState == data)
        {
            return;
        }
        this.rgWaybillState.refreshItems();
        this.selectedState = data;
        if (data.getType() == 1)
        {
            if (flWaybillNumber.getConfirmActionListener() != null)
            {
                flWaybillNumber.getConfirmActionListener().onConfirmed(flWaybillNumber, data.getData());
            }
        }
        else if (data.getType() == 2)
        {
            flWaybillNumber.setVisibility(View.VISIBLE);
            flWaybillNumber.setInfoNumbers(data.getData());
        }
    }

    /**
     * Needs at least one waybill number because the numbers go into the verification data handed
     * to the camera. Request code 2 is matched in onActivityResult, and video capture is allowed.
     */
    public void openCamera()
    {
        if (this.waybillNumbers == null || this.waybillNumbers.size() == 0)
        {
            ToastUtils2.show(this.getString(R.string.toast_waybill_number_null_text));
            return;
        }
        ArrayList<String> numbers = new ArrayList<>();
        for (VMWaybillInfoNumber number : this.waybillNumbers)
        {
            numbers.add(number.getNumber());
        }
        Intent cameraIntent = new Intent(this, CameraActivity.class);

        // putExtra returns the same Intent, so intent and cameraIntent are one object and the
        // video flag is included in the launched intent.
        Intent intent = cameraIntent.putExtra("IntentImageVerification", this.buildImageVerification(numbers));
        intent.putExtra("IntentVideo", true);
        this.startActivityForResult(cameraIntent, 2);
    }

    /**
     * Shows the state header title only while the state layout has at least one item.
     */
    private LineBreakLayout.LineBreakLayoutListener layoutListener = new LineBreakLayout.LineBreakLayoutListener()
    {
        @Override
        public void onItemsLoaded(LineBreakLayout flow, int count)
        {
            if (count > 0)
            {
                HomeHeaderSignActivity.this.titleWaybillStateHeaderView.setVisibility(View.VISIBLE);
            }
            else
            {
                HomeHeaderSignActivity.this.titleWaybillStateHeaderView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * Opens the gallery for the group at attConfigIndex. The picker limit is that group's
     * remaining capacity, for example a maximum of 3 with 1 image already in the group allows 2
     * more.
     */
    public void openPhotoAlbum()
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            VMEquipmentVehicleAttConfig currentVMEquimentAttconfig = (VMEquipmentVehicleAttConfig) this.photoAdapter.getItems().get(this.attConfigIndex);
            PictureSelector.create(HomeHeaderSignActivity.this).openGallery(SelectMimeType.ofImage()).setImageEngine(GalleryEngine.createEngine()).setCompressEngine(new CompressFileEngine()
            {
                @Override
                public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener callback)
                {
                    // Each chosen image is compressed with Luban before it is returned. The
                    // threshold passed to ignoreBy lets small files through without compression.
                    Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener()
                    {
                        @Override
                        public void onStart()
                        {

                        }

                        @Override
                        public void onSuccess(String source, File compressFile)
                        {
                            if (callback != null)
                            {
                                callback.onCallback(source, compressFile.getAbsolutePath());
                            }
                        }

                        @Override
                        public void onError(String source, Throwable e)
                        {
                            if (callback != null)
                            {
                                // On a compression error the picker is given null as the
                                // compressed path for that source.
                                callback.onCallback(source, null);
                            }
                        }
                    }).launch();
                }
            }).setMaxSelectNum(currentVMEquimentAttconfig.getMaxImageCount() - currentVMEquimentAttconfig.getImageList().size()).setSelectionMode(SelectModeConfig.MULTIPLE).forResult(new OnResultCallbackListener<LocalMedia>()
            {
                @Override
                public void onResult(ArrayList<LocalMedia> result)
                {
                    List<VMSelectImage> _imageList = new ArrayList<>();
                    if (result.size() > 0)
                    {
                        for (LocalMedia localFile : result)
                        {
                            // Each picked file is copied through PhotoCacheUtils and the copy's
                            // path is used. The image is marked as local album, which makes
                            // uploadPhotosAndSubmit attach verification data to it.
                            VMSaveFileResult saveFileResult = PhotoCacheUtils.saveImageFile(HomeHeaderSignActivity.this, MediaPathUtils.getMediaPath(localFile), true);
                            VMSelectImage image = new VMSelectImage();
                            image.setLocalAlbum(true);
                            image.setCode(((VMEquipmentVehicleAttConfig) HomeHeaderSignActivity.this.photoAdapter.getItems().get(HomeHeaderSignActivity.this.attConfigIndex)).getCode());
                            image.setImagePath(saveFileResult.getFilePath());
                            _imageList.add(image);
                        }
                    }

                    if (_imageList.size() > 0)
                    {
                        HomeHeaderSignActivity.this.photoAdapter.addImages(_imageList, HomeHeaderSignActivity.this.attConfigIndex);
                    }
                }

                @Override
                public void onCancel()
                {
                }
            });
        }
        else
        {
            ToastUtils2.show(R.string.toast_sdk_build_too_low);
        }
    }

    public final void initTitle()
    {
        this.titleWaybillStateHeaderView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
        this.titleWaybillStateHeaderView.setThisStyle(this);
        this.titleWaybillStateHeaderView.tvTitleView.setText(getString(R.string.home_waybill_state));
    }

    /**
     * The layout manager override makes each row fill the width and wrap its height. Nested
     * scrolling is turned off so the list scrolls with the outer layout.
     */
    public void initDataGroupView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this)
        {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams()
            {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        this.rvDataGroupView.setLayoutManager(linearLayoutManager);

        this.selectDataAdapter = new HomeSelectDataGroupAdapter(this);
        this.rvDataGroupView.setAdapter(this.selectDataAdapter);
        this.rvDataGroupView.setNestedScrollingEnabled(false);
    }

    public void initInputGroupView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this)
        {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams()
            {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        this.rvInputGroupView.setLayoutManager(linearLayoutManager);

        this.inputDataAdapter = new HomeInputDataGroupAdapter(this);
        this.rvInputGroupView.setAdapter(this.inputDataAdapter);
        this.rvInputGroupView.setNestedScrollingEnabled(false);
    }

    /**
     * Starts the upload of every image not yet uploaded and not already in flight. Each successful
     * upload adds one entry to signAtts, and the one that brings its size up to the image count
     * starts the permission and sign step. For example, with 3 images and 1 already uploaded, 2
     * requests are sent, and the second success (3 == 3) triggers the submit. With no images, 0
     * equals 0 and the sign step starts at once.
     */
    public final void uploadPhotosAndSubmit()
    {
        // A submit pressed while uploads or a sign request are pending is refused with a toast.
        if (this.isUploading)
        {
            ToastUtils2.show(R.string.toast_data_upload);
            return;
        }
        this.isUploading = true;
        // Every attachment is already uploaded: sign right away
        if (this.signAtts.size() == this.photoAdapter.getImages().size())
        {
            this.requestPermissionsThenSubmit();
            return;
        }
        for (VMSelectImage selectImage : this.photoAdapter.getImages())
        {
            // Uploaded images are skipped, and so are images still in flight from an earlier
            // attempt, so no file is sent twice.
            if (selectImage.getUploadSuccess() || this.inFlightImages.contains(selectImage))
            {
                continue;
            }
            this.inFlightImages.add(selectImage);
            VMUploadFile uploadFile = new VMUploadFile();
            uploadFile.file = new File(selectImage.getImagePath());
            // Every upload uses the same file name and the media type returned by
            // FileUploader.getMediaType(0).
            uploadFile.fileName = "tms.jpg";
            uploadFile.mediaType = FileUploader.getMediaType(0);
            Map<String, RequestBody> params = new HashMap<>();
            // Local-album images carry extra form parts: the platform, the device id, the session
            // token and a JSON verification record with the waybill numbers, the current time,
            // device details and the uploader's name and id. Camera images go out with an empty
            // parameter map.
            if (selectImage.isLocalAlbum())
            {
                params.put("from", FileUploader.createTextBody("android"));
                params.put("ver", FileUploader.createTextBody(UserSession.getInstance().getDeviceId(this)));
                params.put("token", FileUploader.createTextBody(UserSession.getInstance().getToken(this)));
                AMImageVerification imageVerification = new AMImageVerification();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                {
                    // The stream call needs API level 24. On older devices the verification record
                    // goes out without waybill numbers.
                    imageVerification.setNumber(Arrays.asList(waybillNumbers.stream().map(x -> x.getNumber()).toArray(String[]::new)));
                }
                imageVerification.setDate(DateUtils.nowDateTime());
                imageVerification.setMobileNumber(AndroidUtils.getModel());
                imageVerification.setMobileModel(AndroidUtils.getModel());
                imageVerification.setUploader(UserSession.getInstance().getUserName(this));
                imageVerification.setUploader(UserSession.getInstance().getUserName(this));
                imageVerification.setUploaderId(UserSession.getInstance().getUserId(this));
                params.put("data", FileUploader.createJsonBody(JSON.toJSONString(imageVerification)));
                // The second argument is true for local-album uploads and false in the camera
                // branch below.
                UploadService.upload(uploadFile, true, params, new ProgressCallback<ApiResult<VMUploadResult>>()
                {
                    @Override
                    public void onProgress(long currentBytes, long contentLength)
                    {
                        super.onProgress(currentBytes, contentLength);
                        selectImage.setProgress((double) contentLength / currentBytes);
                    }

                    // A transport failure frees this image for retry and unlocks submit. On a
                    // timeout, the progress of every image is reset, not only this one.
                    @Override
                    public void onFailure(Call<ApiResult<VMUploadResult>> call, final Throwable t)
                    {
                        HomeHeaderSignActivity.this.inFlightImages.remove(selectImage);
                        HomeHeaderSignActivity.this.isUploading = false;
                        HomeHeaderSignActivity.this.onError(t);
                        if (t instanceof SocketTimeoutException)
                        {
                            for (VMSelectImage image : HomeHeaderSignActivity.this.photoAdapter.getImages())
                            {
                                image.setProgress(Defaults.unsetValue);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Call<ApiResult<VMUploadResult>> call, Response<ApiResult<VMUploadResult>> response)
                    {
                        HomeHeaderSignActivity.this.inFlightImages.remove(selectImage);
                        // ResultObserver routes the response body to the value consumer or to the
                        // result consumer set below. Inside the value consumer, only state 1
                        // records the upload; any other state shows the server message and unlocks
                        // submit.
                        ResultObserver resultHandler = new ResultObserver<>(HomeHeaderSignActivity.this, new ValueConsumer<VMUploadResult>()
                        {
                            @Override
                            public void accept(VMUploadResult result)
                            {
                                if (result.getState() == 1)
                                {
                                    HomeHeaderSignActivity.this.signAtts.add(new AMSignAtt(result.getName(), selectImage.getCode()));
                                    selectImage.setUploadSuccess(true);
                                    selectImage.setSeverTag(result.getName());
                                    if (HomeHeaderSignActivity.this.signAtts.size() == HomeHeaderSignActivity.this.photoAdapter.getImages().size())
                                    {
                                        HomeHeaderSignActivity.this.requestPermissionsThenSubmit();
                                    }
                                }
                                else
                                {
                                    ToastUtils2.show(result.getMsg());
                                    HomeHeaderSignActivity.this.isUploading = false;
                                }
                            }
                        });
                        // Handles a response the observer does not pass to the value consumer: the
                        // progress of this image is reset, a network error is shown and submit is
                        // unlocked.
                        resultHandler.setResultConsumer(new ResultConsumer<VMUploadResult>()
                        {
                            @Override
                            public void accept(ApiResult<VMUploadResult> result)
                            {
                                selectImage.setProgress(Defaults.unsetValue);
                                HomeHeaderSignActivity.this.showNetError();
                                HomeHeaderSignActivity.this.isUploading = false;
                            }
                        });
                        resultHandler.handle(response.body(), false);
                    }
                });
            }
            else
            {
                // Same flow as the local-album branch, but without the verification parameters and
                // with the flag set to false.
                UploadService.upload(uploadFile, false, params, new ProgressCallback<ApiResult<VMUploadResult>>()
                {
                    @Override
                    public void onProgress(long currentBytes, long contentLength)
                    {
                        super.onProgress(currentBytes, contentLength);
                        selectImage.setProgress((double) contentLength / currentBytes);
                    }

                    @Override
                    public void onFailure(Call<ApiResult<VMUploadResult>> call, final Throwable t)
                    {
                        HomeHeaderSignActivity.this.inFlightImages.remove(selectImage);
                        HomeHeaderSignActivity.this.isUploading = false;
                        HomeHeaderSignActivity.this.onError(t);
                        if (t instanceof SocketTimeoutException)
                        {
                            for (VMSelectImage image : HomeHeaderSignActivity.this.photoAdapter.getImages())
                            {
                                image.setProgress(Defaults.unsetValue);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Call<ApiResult<VMUploadResult>> call, Response<ApiResult<VMUploadResult>> response)
                    {
                        HomeHeaderSignActivity.this.inFlightImages.remove(selectImage);
                        ResultObserver resultHandler = new ResultObserver<>(HomeHeaderSignActivity.this, new ValueConsumer<VMUploadResult>()
                        {
                            @Override
                            public void accept(VMUploadResult result)
                            {
                                if (result.getState() == 1)
                                {
                                    HomeHeaderSignActivity.this.signAtts.add(new AMSignAtt(result.getName(), selectImage.getCode()));
                                    selectImage.setUploadSuccess(true);
                                    selectImage.setSeverTag(result.getName());
                                    if (HomeHeaderSignActivity.this.signAtts.size() == HomeHeaderSignActivity.this.photoAdapter.getImages().size())
                                    {
                                        HomeHeaderSignActivity.this.requestPermissionsThenSubmit();
                                    }
                                }
                                else
                                {
                                    ToastUtils2.show(result.getMsg());
                                    HomeHeaderSignActivity.this.isUploading = false;
                                }
                            }
                        });
                        resultHandler.setResultConsumer(new ResultConsumer<VMUploadResult>()
                        {
                            @Override
                            public void accept(ApiResult<VMUploadResult> result)
                            {
                                selectImage.setProgress(Defaults.unsetValue);
                                HomeHeaderSignActivity.this.showNetError();
                                HomeHeaderSignActivity.this.isUploading = false;
                            }
                        });
                        resultHandler.handle(response.body(), false);
                    }
                });
            }
        }
    }

    /**
     * Hides the retry tip whenever the number box value changes.
     */
    public SpUtils numberClickListener = new SpUtils()
    {
        @Override
        public void onValueChanged(String value)
        {
            tvTipsClick.setVisibility(View.GONE);
        }
    };

    /**
     * Starts location updates with locationListener during onCreate. Fixes are asked for on demand
     * through fetchLocation.
     */
    public final void initLocationManager()
    {
        this.locationManager = new LocationProvider(this);
        this.locationManager.start(this.locationListener);
    }

    /**
     * Passes the intent's numbers to the adapter. When numbers were provided, the manual search
     * view is hidden because there is nothing to search.
     */
    public void initWaybillNumberList()
    {
        this.waybillNumberAdapter = new SignNumberAdapter(this);
        this.waybillNumberAdapter.setNumbers(this.waybillNumbers);
        this.waybillNumberAdapter.setListener(this);
        this.rgNumberList.setAdapter(this.waybillNumberAdapter);
        if (this.waybillNumbers != null && this.waybillNumbers.size() > 0)
        {
            this.signEditView.setVisibility(View.GONE);
        }
    }

    public void initPhotoGridView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this)
        {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams()
            {
                return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        };
        this.rvPhotoGridView.setLayoutManager(linearLayoutManager);

        this.photoAdapter = new SelectLocalTypeFileAdapter(this);
        this.photoAdapter.setSelectable(true);
        this.rvPhotoGridView.setAdapter(this.photoAdapter);
        this.rvPhotoGridView.setNestedScrollingEnabled(false);

        // Keeps signAtts in step with the photo groups so that the count check in
        // uploadPhotosAndSubmit stays valid.
        this.photoAdapter.setListener(new SelectLocalTypeFileAdapter.ImageActionListener()
        {
            @Override
            public boolean onImageRemove(SelectLocalTypeFileAdapter adapter, VMSelectImage image)
            {
                // Drops every attachment whose server name equals the removed image's tag. An
                // image that was never uploaded has no tag, so only entries whose value is also
                // null would match.
                String tag = image.getSeverTag();
                HomeHeaderSignActivity.this.signAtts = HomeHeaderSignActivity.this.signAtts.stream().filter(x -> !java.util.Objects.equals(x.getValue(), tag)).collect(Collectors.toList());
                return true;
            }

            @Override
            public void onAddClick(SelectLocalTypeFileAdapter adapter, int pos)
            {
                // Records which group the photos should go to before any dialog opens.
                HomeHeaderSignActivity.this.attConfigIndex = pos;
                // When no token is set, one is fetched under a loading indicator first, and the
                // photo dialog opens from the callback.
                if (!TokenStore.getInstance().isTokenSet())
                {
                    HomeHeaderSignActivity.this.showLoading(HomeHeaderSignActivity.this.getString(R.string.toast_data_correcting));
                    HomeHeaderSignActivity.this.requestToken(new VersionService.Callback<String>()
                    {
                        @Override
                        public void onResult(VersionService service, String value)
                        {
                            HomeHeaderSignActivity.this.dismissLoading();
                            HomeHeaderSignActivity.this.showPhotoSelectDialog();
                        }
                    });
                }
                else
                {
                    HomeHeaderSignActivity.this.showPhotoSelectDialog();
                }
            }

            @Override
            public void onImagesCleared(SelectLocalTypeFileAdapter adapter)
            {

            }
        });
    }

    /**
     * Once the configs have loaded, network changes are ignored. Otherwise a connected state
     * starts the config load and any other state leaves the network view in its other mode. The
     * reload listener retries the load each time it is used.
     */
    @Override
    public void onNetworkStateChanged(String value)
    {
        super.onNetworkStateChanged(value);
        if (this.initialized)
        {
            return;
        }
        if (value.equals("NETWORK_STATE_CONNECT"))
        {
            this.networkSetView.setLoadType(2);
            this.loadSignMarkerConfigs();
        }
        else
        {
            this.networkSetView.setLoadType(1);
        }
        this.networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener()
        {
            @Override
            public void onReload(int retryCount)
            {
                HomeHeaderSignActivity.this.networkSetView.setLoadType(2);
                HomeHeaderSignActivity.this.loadSignMarkerConfigs();
            }
        });
    }

    /**
     * Chooses the waybill mode for the config request. With an explicit waybill type its ordinal
     * is sent. With WaybillTypeNone the mode comes from the first menu's code: marker type 1 or 2
     * means car, and any other value means ship. That branch needs a non-empty menus list.
     */
    public final void loadSignMarkerConfigs()
    {
        ScanApi scanApi = new ScanApi(this);
        AMSignMarkerAttConfig config = new AMSignMarkerAttConfig();
        if (this.waybillType == WaybillType.WaybillTypeNone)
        {
            int markerType = MarkerTypeParser.parseMarkerType(this.menus.get(0).getMenuCode());
            if (markerType == 1 || markerType == 2)
            {
                config.setWaybillMode(WaybillType.WaybillTypeCar.ordinal());
            }
            else
            {
                config.setWaybillMode(WaybillType.WaybillTypeShip.ordinal());
            }
        }
        else
        {
            config.setWaybillMode(this.waybillType.ordinal());
        }
        scanApi.getSignMarkerConfig(this, config, new ScanApi.ScanCallback<List<VMSignMarkerAttConfig>>()
        {
            @Override
            public void onSuccess(ScanApi api, List<VMSignMarkerAttConfig> data)
            {
                // Setting initialized stops further network changes from reloading. The data
                // groups are rebuilt now only if a state is already chosen; otherwise onConfirmed
                // rebuilds them later.
                HomeHeaderSignActivity.this.initialized = true;
                HomeHeaderSignActivity.this.signMarkerConfigs = data;
                HomeHeaderSignActivity.this.networkSetView.setVisibility(View.GONE);
                if (HomeHeaderSignActivity.this.selectedState != null)
                {
                    HomeHeaderSignActivity.this.refreshDataGroups();
                }
            }

            @Override
            public void onApiResult(ScanApi api, ApiResult<List<VMSignMarkerAttConfig>> result)
            {
                // On an API error only a toast is shown. initialized stays false, so a later
                // network change or a reload tries again.
                showToast(result.getMsg());
            }
        });
    }

    /**
     * 直接签收
     */
    public final void submitSignWithLocation(WLLocation location)
    {

        // Only car and ship types submit. With WaybillTypeNone nothing is sent from here.
        if (waybillType == WaybillType.WaybillTypeCar)
        {
            submitCarSignWithLocation(location);
        }
        else if (waybillType == WaybillType.WaybillTypeShip)
        {
            submitShipSignWithLocation(location);
        }
    }

    public final void submitCarSignWithLocation(WLLocation location)
    {
        // The first attempt never ignores the vehicle. The retry with the flag set comes only from
        // the vehicle-offline dialog.
        this.submitCarSign(location, false);
    }

    /**
     * Builds the sign request from the adapter's selected item, the uploaded attachments and the
     * optional location. Type 1 sends only the main waybill id. Type 2 adds the ids of all listed
     * numbers as child ids. Other types send neither. Selected option entries become abnormal info
     * records.
     */
    public final void submitCarSign(WLLocation location, boolean ignoreVehicle)
    {
        AMManualSign arg = new AMManualSign();
        arg.setState(this.stateAdapter.getSelectedItem().getCode());
        arg.setSignAtts(this.signAtts);
        arg.setIgnoreVehicle(ignoreVehicle);
        arg.setMustUploadImg(this.stateAdapter.getSelectedItem().isMustUploadImg());
        if (location != null)
        {
            arg.setLng(location.getLongitude());
            arg.setLat(location.getLatitude());
        }

        if (this.stateAdapter.getSelectedItem().getType() == 1)
        {
            arg.setMainId(this.mainWaybillId);
        }
        else if (this.stateAdapter.getSelectedItem().getType() == 2)
        {
            arg.setMainId(this.mainWaybillId);

            List<String> numbers = new ArrayList<>();
            for (VMWaybillInfoNumber number : this.waybillNumbers)
            {
                numbers.add(number.getId());
            }
            arg.setChildIds(numbers);
        }
        List<VMDataAttConfig> select = VMDataAttConfig.selectedDataAttConfig(this.selectDataAdapter.getData());
        List<AMAbnormalInfo> abnormalInfos = new ArrayList<>();
        for (VMDataAttConfig item : select)
        {
            if (item.isSelected())
            {
                AMAbnormalInfo abn = new AMAbnormalInfo();
                abn.setAbnormalCode(item.getDataValue());
                abn.setAbnormalName(item.getdName());
                abnormalInfos.add(abn);
            }
        }
        arg.setAbnormalInfo(abnormalInfos);
        // Non-empty input values are joined into the remark
        String remaks = "";
        for (VMInputDataConfig item : this.inputDataAdapter.getData())
        {
            if (item.getValue().length() > 0)
            {
                remaks += item.getValue() + ",";
            }
        }
        // Inputs "A", "" and "B" give "A,B,". Cutting at the last comma leaves "A,B". When no
        // input has a value the remark is not set.
        if (remaks.length() > 0)
        {
            arg.setRemark(remaks.substring(0, remaks.lastIndexOf(",")));
        }

        {
            // Car signs go through the batch endpoint; ship signs use submitManualSign.
            this.signRepository.submitManualSignBatch(this, arg, new RequestHolder.RequestCallback<String>()
            {
                @Override
                public void onSuccess(RequestHolder holder, String data)
                {
                    dismissLoading();
                    // The result code is set before the dialog, so the caller receives it however
                    // the activity is closed afterwards.
                    setResult(HomeHeaderSignActivity.SIGN_REQUEST_CODE);
                    final ConfirmDialog dialog = new ConfirmDialog(HomeHeaderSignActivity.this, ThemeManager.getInstance().getHighlightColor());

                    dialog.setDialogTitle(getString(R.string.dialog_sign_success));
                    dialog.setListener(new ConfirmDialog.ConfirmListener()
                    {
                        @Override
                        public void onButtonClick(ConfirmDialog dialog, int which)
                        {
                            isUploading = false;
                            HomeHeaderSignActivity.this.finish();
                        }
                    });
                    // A dialog is not shown on an activity that is already finishing, because
                    // attaching a window to a finishing activity can throw.
                    if (!HomeHeaderSignActivity.this.isFinishing())
                    {
                        dialog.show();
                    }
                }

                @Override
                public void onResult(RequestHolder holder, ApiResult<String> result)
                {
                    dismissLoading();
                    isUploading = false;
                    // Vehicle offline: offer to sign again while ignoring the vehicle
                    if (result.getCode().contentEquals(ResultCode.VehicleOffline.getCode()))
                    {
                        OptionsDialog dialog = new OptionsDialog(HomeHeaderSignActivity.this, ThemeManager.getInstance().getHighlightColor());
                        dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                        dialog.setMessage(result.getMsg());
                        dialog.setRightListener(new OptionsDialog.OptionsListener()
                        {
                            @Override
                            public void onOptionSelected(OptionsDialog dialog, int which)
                            {
                                // The retry reuses the location of the first attempt instead of
                                // fetching a new one.
                                submitCarSign(location, true);
                            }
                        });
                        if (!HomeHeaderSignActivity.this.isFinishing())
                        {
                            dialog.show();
                        }
                    }
                    else
                    {
                        showToast(result.getMsg());
                    }

                }

                @Override
                public void onStart(RequestHolder holder)
                {
                    dismissLoading();
                    isUploading = false;
                }
            });
        }
    }

    /**
     * Location permission is requested before a fix is fetched. A partial grant ends the attempt
     * and unlocks submit. A full grant shows the loading indicator, which fetchLocation and the
     * sign callbacks later hide.
     */
    public final void requestPermissionsThenSubmit()
    {
        LocationUtils.requestLocationWithPrompt(this, networkState, new OnPermissionCallback()
        {
            @Override
            public void onGranted(List<String> permissions, boolean all)
            {
                if (!all)
                {
                    isUploading = false;
                    return;
                }
                HomeHeaderSignActivity.this.showLoading(null);
                HomeHeaderSignActivity.this.fetchLocation();
            }

            @Override
            public void onDenied(List<String> permissions, boolean never)
            {
                isUploading = false;
                ToastUtils2.show("请授予GPS定位权限");
            }
        }, false);
    }

    /**
     * 直接签收
     */
    public final void submitShipSignWithLocation(WLLocation location)
    {
        // As on the car path, the first attempt never ignores the vehicle.
        this.submitShipSign(location, false);
    }

    /**
     * Builds the same request as submitCarSign except for the remark: values typed into the input
     * fields are checked in onClick but are not sent on this path.
     */
    public final void submitShipSign(WLLocation location, boolean ignoreVehicle)
    {
        AMManualSign arg = new AMManualSign();
        arg.setState(this.stateAdapter.getSelectedItem().getCode());
        arg.setSignAtts(this.signAtts);
        arg.setIgnoreVehicle(ignoreVehicle);
        arg.setMustUploadImg(this.stateAdapter.getSelectedItem().isMustUploadImg());
        if (location != null)
        {
            arg.setLng(location.getLongitude());
            arg.setLat(location.getLatitude());
        }
        if (this.stateAdapter.getSelectedItem().getType() == 1)
        {
            arg.setMainId(this.mainWaybillId);
        }
        else if (this.stateAdapter.getSelectedItem().getType() == 2)
        {
            arg.setMainId(this.mainWaybillId);

            List<String> numbers = new ArrayList<>();
            for (VMWaybillInfoNumber number : this.waybillNumbers)
            {
                numbers.add(number.getId());
            }
            arg.setChildIds(numbers);
        }
        List<VMDataAttConfig> select = VMDataAttConfig.selectedDataAttConfig(this.selectDataAdapter.getData());
        List<AMAbnormalInfo> abnormalInfos = new ArrayList<>();
        for (VMDataAttConfig item : select)
        {
            if (item.isSelected())
            {
                AMAbnormalInfo abn = new AMAbnormalInfo();
                abn.setAbnormalCode(item.getDataValue());
                abn.setAbnormalName(item.getdName());
                abnormalInfos.add(abn);
            }
        }
        arg.setAbnormalInfo(abnormalInfos);
        this.signRepository.submitManualSign(this, arg, new RequestHolder.RequestCallback<String>()
        {
            @Override
            public void onSuccess(RequestHolder holder, String msg)
            {
                dismissLoading();
                setResult(HomeHeaderSignActivity.SIGN_REQUEST_CODE);

                final ConfirmDialog dialog = new ConfirmDialog(HomeHeaderSignActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(getString(R.string.dialog_sign_success));
                dialog.setListener(new ConfirmDialog.ConfirmListener()
                {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog, int which)
                    {
                        HomeHeaderSignActivity.this.finish();
                        isUploading = false;
                    }
                });
                if (!HomeHeaderSignActivity.this.isFinishing())
                {
                    dialog.show();
                }
            }

            @Override
            public void onResult(RequestHolder holder, ApiResult<String> result)
            {
                dismissLoading();
                isUploading = false;
                // Vehicle offline: offer to sign again while ignoring the vehicle
                if (result.getCode().contentEquals(ResultCode.VehicleOffline.getCode()))
                {
                    OptionsDialog dialog = new OptionsDialog(HomeHeaderSignActivity.this, ThemeManager.getInstance().getHighlightColor());
                    dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                    dialog.setMessage(result.getMsg());
                    dialog.setRightListener(new OptionsDialog.OptionsListener()
                    {
                        @Override
                        public void onOptionSelected(OptionsDialog dialog, int which)
                        {
                            submitShipSign(location, true);
                        }
                    });
                    if (!HomeHeaderSignActivity.this.isFinishing())
                    {
                        dialog.show();
                    }
                }
                else
                {
                    showToast(result.getMsg());
                }

            }

            @Override
            public void onStart(RequestHolder holder)
            {
                dismissLoading();
                isUploading = false;
            }
        });
    }

    /**
     * The photo dialog opens only when all requested location permissions are granted. A denial
     * closes nothing and shows nothing. Which sources the dialog offers comes from the flags of
     * the group at attConfigIndex.
     */
    public final void showPhotoSelectDialog()
    {
        LocationUtils.requestLocation(this, networkState, new OnPermissionCallback()
        {
            @Override
            public void onGranted(List<String> permissions, boolean all)
            {
                if (all)
                {
                    VMEquipmentVehicleAttConfig attConfig = (VMEquipmentVehicleAttConfig) HomeHeaderSignActivity.this.photoAdapter.getItems().get(HomeHeaderSignActivity.this.attConfigIndex);
                    HomeHeaderSignActivity.this.photoSelectDialog = new PhotoPopupDialog(HomeHeaderSignActivity.this);
                    HomeHeaderSignActivity.this.photoSelectDialog.setListener(HomeHeaderSignActivity.this);
                    HomeHeaderSignActivity.this.photoSelectDialog.setLocalAlbumVisible(attConfig.isLocalAlbum());
                    HomeHeaderSignActivity.this.photoSelectDialog.setCameraVisible(attConfig.isCameraAvailable());
                    HomeHeaderSignActivity.this.photoSelectDialog.show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never)
            {
            }
        });

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_home_header_sign;
    }

    @Override
    public boolean isNetworkSetViewEnabled()
    {
        // Turning the network view on is what makes onNetworkStateChanged drive the config load.
        return true;
    }

    /**
     * Sends the popup choice to the camera, the gallery or the local album list. The local album
     * list is told how many files the current group can still take and returns under request code
     * 3.
     */
    @Override
    public void onButtonClick(PhotoPopupDialog dialog, int id)
    {
        switch (id)
        {
            case R.id.phoneCameraView:
            {
                HomeHeaderSignActivity.this.openCamera();
                break;
            }
            case R.id.phoneLocalAlbumView:
            {
                HomeHeaderSignActivity.this.openPhotoAlbum();
                break;
            }
            case R.id.phoneAlbumView:
                Intent localAlbumIntent = new Intent(this, LocalAlbumListActivity.class);
                VMEquipmentVehicleAttConfig currentVMEquimentAttconfig = (VMEquipmentVehicleAttConfig) this.photoAdapter.getItems().get(this.attConfigIndex);
                localAlbumIntent.putExtra("IntentLocalAlbumListSelectFileCount", currentVMEquimentAttconfig.getMaxImageCount() - currentVMEquimentAttconfig.getImageList().size());
                this.startActivityForResult(localAlbumIntent, 3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onWaybillSelected(ManualSignNumberView v, VMSearchWaybillNumber number)
    {
        // The sign type is kept because onConfirmed later uses it to choose between car and ship.
        this.selectedSignType = v.getCurrentSelectWaybillSignType();
        this.loadWaybillStates(number.getNumber(), v.getCurrentSelectWaybillSignType());

    }

    @Override
    public void finish()
    {
        super.finish();
        // The keyboard is hidden after finishing so no soft keyboard stays open over the next
        // screen.
        AndroidUtils.hideKeyboard(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, for example a cancelled picker, is ignored.
        if (data == null)
        {
            return;
        }
        if (requestCode == 2)
        {
            // Result code 1 carries a photo path; any other code is read as a video path. Either
            // file is added to the group at attConfigIndex. It is not marked as local album, so it
            // uploads without verification data.
            if (resultCode == 1)
            {
                String imagePath = data.getStringExtra("IntentCameraImagePtah");

                if (imagePath != null)
                {
                    VMSelectImage _image = new VMSelectImage();
                    _image.setImagePath(imagePath);
                    _image.setCode(((VMEquipmentVehicleAttConfig) this.photoAdapter.getItems().get(this.attConfigIndex)).getCode());
                    this.photoAdapter.addImage(_image, this.attConfigIndex);
                }
            }
            else
            {
                String videoPath = data.getStringExtra("IntentCameraMp4Ptah");
                if (videoPath != null)
                {
                    VMSelectImage _image = new VMSelectImage();
                    _image.setImagePath(videoPath);
                    _image.setCode(((VMEquipmentVehicleAttConfig) this.photoAdapter.getItems().get(this.attConfigIndex)).getCode());
                    this.photoAdapter.addImage(_image, this.attConfigIndex);
                }
            }
        }
        else if (requestCode == 3)
        {
            // The local album list returns File objects. Each one becomes an image tagged with the
            // current group's code and is added in one batch.
            ArrayList<File> imagePaths = (ArrayList<File>) data.getSerializableExtra("IntentLocalAlbumSelectFiles");
            List<VMSelectImage> imageList = new ArrayList<>();
            for (File file : imagePaths)
            {
                VMSelectImage _image = new VMSelectImage();
                _image.setImagePath(file.getAbsolutePath());
                _image.setCode(((VMEquipmentVehicleAttConfig) this.photoAdapter.getItems().get(this.attConfigIndex)).getCode());
                imageList.add(_image);
            }
            if (imageList.size() > 0)
            {
                this.photoAdapter.addImages(imageList, this.attConfigIndex);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        this.locationManager.stop();
        // Unregisters the dispatcher listener set in onStart so it no longer refers to this
        // activity.
        ChangeDispatcher.getSecondaryInstance().clearListener();
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The listener is set again on every start, so this activity receives changes while
        // visible.
        ChangeDispatcher.getSecondaryInstance().setListener(this.activityListener);
    }

    /**
     * Sizes the tip to the bottom bar height and styles its text. A click retries
     * loadWaybillStates with the number and sign type the search view currently holds.
     */
    public final void initTipsClick()
    {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.tvTipsClick.getLayoutParams();
        layoutParams.height = LayoutUtils.getInstance().getBottomBarHeight(this);

        this.tvTipsClick.setTextColor(ThemeManager.getInstance().getMutedTextColor());
        this.tvTipsClick.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));

        this.tvTipsClick.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                HomeHeaderSignActivity.this.loadWaybillStates(HomeHeaderSignActivity.this.signEditView.getCurrentSearchWaybillNumber().getNumber(), HomeHeaderSignActivity.this.signEditView.getCurrentSelectWaybillSignType());
            }
        });
    }


    @Override
    public void onConfirmed(WaybillNumberView v, List<VMWaybillInfoNumber> waybills)
    {


        // Sign types 1 and 2 mean car and any other value means ship; for example, 3 selects the
        // ship path.
        if (this.selectedSignType == 1 || this.selectedSignType == 2)
        {
            this.waybillType = WaybillType.WaybillTypeCar;
        }
        else
        {
            this.waybillType = WaybillType.WaybillTypeShip;
        }

        // The main waybill id comes from the search result's other id, not from the confirmed
        // list.
        this.mainWaybillId = this.signEditView.getCurrentSearchWaybillNumber().getOtherId();
        this.signEditView.setVisibility(View.GONE);
        // The existing list is cleared and refilled instead of replaced, then handed to the
        // adapter again.
        if (this.waybillNumbers == null)
        {
            this.waybillNumbers = new ArrayList<>();
        }
        else
        {
            this.waybillNumbers.clear();
        }
        this.waybillNumbers.addAll(waybills);
        this.waybillNumberAdapter.setNumbers(this.waybillNumbers);
        this.rgNumberList.refreshItems();

        // The state row shrinks to the chosen state, selected at position 0. stateButtonsBackup
        // keeps the full list for onNumberDelete.
        this.stateButtons = new ArrayList<>();
        this.stateButtons.add(this.selectedState);
        this.stateAdapter.setItems(this.stateButtons);
        this.stateAdapter.setSelectedPosition(0);
        this.rgWaybillState.refreshItems();

        v.setVisibility(View.GONE);

        // Needs signMarkerConfigs to be loaded already, because refreshDataGroups walks that list.
        this.refreshDataGroups();

    }

    /**
     * Uses the first config whose state code matches the selected state: its attachment groups,
     * option groups and inputs fill the three lists. Each list is shown only when it has entries.
     * The cached "other" group is always added last, so the photo list has at least one group. For
     * example, a config with two groups gives three, with "other" at index 2.
     */
    public final void refreshDataGroups()
    {
        this.selectDataAdapter.clear();
        List<VMEquipmentVehicleAttConfig> equipmffg = new ArrayList<>();
        for (VMSignMarkerAttConfig cfg : this.signMarkerConfigs)
        {
            if (cfg.getMarkStateCode().contentEquals(this.selectedState.getCode()))
            {
                equipmffg.addAll(cfg.getAttConfig());
                this.selectDataAdapter.addDataAndNotify(cfg.getOtherData(), true);
                this.inputDataAdapter.addDataAndNotify(cfg.getInputData(), true);
                break;
            }
        }
        this.rvDataGroupView.setVisibility(this.selectDataAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);
        this.rvInputGroupView.setVisibility(this.inputDataAdapter.getData().size() > 0 ? View.VISIBLE : View.GONE);

        equipmffg.add(this.getOtherAttConfig());


        this.photoAdapter.setItems(equipmffg);
    }

    public final void initWaybillNumberView()
    {
        // Registering this activity lets onItemClick's type 1 path reach onConfirmed directly.
        this.flWaybillNumber.setConfirmActionListener(this);
    }

    public void initStateButtons()
    {
        this.stateAdapter = new StateButtonAdapter<>(this);

        // A position is preselected only when the intent supplied states. layoutListener then
        // shows or hides the state header according to the item count.
        if (this.stateButtons != null && this.stateButtons.size() > 0)
        {
            this.stateAdapter.setItems(this.stateButtons);
            this.stateAdapter.setSelectedPosition(this.selectedStateIndex);
        }
        this.stateAdapter.setListener(this);
        this.rgWaybillState.setAdapter(this.stateAdapter);
        this.rgWaybillState.setListener(this.layoutListener);
    }

    public final void initSignEditView()
    {
        // Uses the menus read in onCreate, so it must run after they are set.
        this.signEditView.setListener(this);
        this.signEditView.setMenus(this.menus);
        this.signEditView.getEtNumber().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
    }

    public final void initRootLayoutStyle()
    {
        this.rootLayout.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        // The root layout's click listener is onClick, which hides the keyboard on a tap outside
        // the inputs.
        this.rootLayout.setOnClickListener(this);
        this.signEditView.getEtNumber().setTextColor(ThemeManager.getInstance().getTextColor());
        this.signEditView.getEtNumber().setHintTextColor(ThemeManager.getInstance().getDividerColor());
        this.headerSignLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
    }

    public final void initSubmitButton()
    {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.signSubmitBtn.getLayoutParams();
        // The submit button takes its height from the top bar height and gets a rounded background
        // in the highlight color.
        layoutParams.height = LayoutUtils.getInstance().getTopBarHeight(this);
        this.signSubmitBtn.setLayoutParams(layoutParams);
        ViewBackground.setRoundedBackground(this.signSubmitBtn, ThemeManager.getInstance().getHighlightColor(), LayoutUtils.getDefaultDp());

        this.signSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        this.signSubmitBtn.setOnClickListener(this);
    }


}
