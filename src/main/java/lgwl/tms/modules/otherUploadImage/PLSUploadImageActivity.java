/*
 * Lets a user choose a waybill state, attach photos to the attachment slots for that state, and
 * submit a manual sign for the record passed in the launching intent. At creation it builds the
 * title bar, three fixed state buttons, a remark field, the image list and a location provider.
 * When the network reports a connection, the per-state attachment configs are fetched and fill the
 * image list, followed by an optional "other" slot. Submitting checks the slots, uploads each
 * image not yet uploaded and collects the server names in serverTags. Once every image has a name,
 * it gets location permission, takes one fix and sends the sign request, while the uploading flag
 * blocks overlapping submits until a failure or the success dialog clears it.
 */
package lgwl.tms.modules.otherUploadImage;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.hjq.permissions.OnPermissionCallback;

import app.service.VersionService;

import app.util2.AndroidUtils;
import app.util2.FileUploader;
import app.util2.ImageUtils;
import app.util2.LocationUtils;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import app.session.TokenStore;

import app.network.ResultObserver;

import app.network.progress.ProgressCallback;

import app.model.waybill.Defaults;

import app.network.subscriber.ResultConsumer;
import app.network.subscriber.ValueConsumer;

import retrofit2.Call;
import retrofit2.Response;

import lgwl.library.net.enums.ResultCode;
import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.UserSession;
import lgwl.tms.adapter.home.SelectLocalTypeFileAdapter;
import lgwl.tms.models.apimodel.otherUploadImage.AMImageVerificationOther;
import lgwl.tms.models.apimodel.sign.AMPLSManualSign;
import lgwl.tms.models.apimodel.sign.AMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.WLLocation;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.sign.VMSignMarkerAttConfig;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import lgwl.tms.models.viewmodel.otherUploadImage.VMPLSStateButton;
import lgwl.tms.models.viewmodel.web.VMWebPLSPhotograph;
import lgwl.tms.modules.localAlbum.CameraActivity;
import lgwl.tms.modules.localAlbum.LocalAlbumListActivity;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.home.LineBreakLayout;
import lgwl.tms.views.networksetView.NetworkSetView;

import app.adapter.StateButtonAdapter;
import app.api.SignImageRepository;
import app.dialog.PhotoPopupDialog;
import app.dialog2.ConfirmDialog;
import app.dialog2.OptionsDialog;
import app.location.LocationProvider;
import app.settings.ChangeDispatcher;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import toast.ToastUtils2;
import app.util.ViewBackground;

public class PLSUploadImageActivity extends NetFragmentActivity {


    /**
     * These views are injected by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.etProductionSituation)
    public EditText etProductionSituation;
    @BindView(R.id.rgWaybillState)
    public LineBreakLayout rgWaybillState;
    @BindView(R.id.rvPhotoGridView)
    public RecyclerView rvPhotoGridView;
    @BindView(R.id.signSubmitBtn)
    public ColorfulButton signSubmitBtn;
    @BindView(R.id.titleHeaderView)
    public BaseTitleView titleHeaderView;
    /**
     * The record read from the "IntentPLSUploadImage" extra in onCreate. It supplies the id,
     * server ip, waybill number, sysNum, initial state, extra JSON data and album visibility, and
     * only openCamera checks it for null.
     */
    public VMWebPLSPhotograph photograph;
    /**
     * Server-side names of uploaded images, in the order their uploads completed; sent as the
     * sign's atts. Its size is compared with the adapter's image count to decide that every image
     * is uploaded, so it is cleared on a state change and loses an image's tag when that image is
     * removed.
     */
    public List<String> serverTags = new ArrayList<>();
    /**
     * Index of the attachment slot whose add button was last tapped. It decides which slot camera
     * and album results are added to and whose remaining capacity the album is given.
     */
    public int selectedPosition;
    public app.location.LocationProvider locationHelper;
    public List<VMSignMarkerAttConfig> markerConfigs;
    public app.dialog.PhotoPopupDialog pickerDialog;
    public SelectLocalTypeFileAdapter.ImageActionListener imageAdapterListener = new SelectLocalTypeFileAdapter.ImageActionListener() {
        @Override
        public boolean onImageRemove(SelectLocalTypeFileAdapter adapter, VMSelectImage image) {
            // Dropping the removed image's tag keeps serverTags in step with the image count that
            // uploadSelectedImages compares it against.
            String severTag = image.getSeverTag();
            serverTags.remove(severTag);
            return true;
        }

        @Override
        public void onAddClick(SelectLocalTypeFileAdapter adapter, int position) {
            // The slot is stored before any asynchronous token request, so the picker opened later
            // still targets the tapped slot.
            selectedPosition = position;
            // Without a token, one is fetched first behind a loading indicator, and the picker
            // opens only from the callback.
            if (!TokenStore.getInstance().isTokenSet()) {
                showLoading(getString(R.string.toast_data_correcting));
                requestToken(new VersionService.Callback<String>() {
                    @Override
                    public void onResult(VersionService versionService, String result) {
                        dismissLoading();
                        showImagePickerDialog();
                    }
                });
            } else {
                showImagePickerDialog();
            }
        }

        @Override
        public void onImagesCleared(SelectLocalTypeFileAdapter adapter) {
        }
    };
    public app.dialog.PhotoPopupDialog.PhotoPopupListener pickerListener = new app.dialog.PhotoPopupDialog.PhotoPopupListener() {
        @Override
        public void onButtonClick(app.dialog.PhotoPopupDialog dialog, int action) {
            // action is the id of the view tapped in the picker dialog.
            switch (action) {
                case R.id.phoneAlbumView:
                    Intent intent1 = new Intent(PLSUploadImageActivity.this, LocalAlbumListActivity.class);
                    // The album is told how many more images the slot accepts: for example, a slot
                    // with a maximum of 3 and 1 image gives 3 - 1 = 2. Request code 3 is used.
                    VMEquipmentVehicleAttConfig config = (VMEquipmentVehicleAttConfig) imageAdapter.getItems().get(selectedPosition);
                    intent1.putExtra("IntentLocalAlbumListSelectFileCount", config.getMaxImageCount() - config.getImageList().size());
                    startActivityForResult(intent1, 3);

                    break;
                case R.id.phoneCameraView:
                    openCamera();
                    break;
            }
        }
    };
    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.signSubmitBtn:
                    // A non-null config blocks the upload and its name is appended to the toast
                    // text; only a null result starts the uploads.
                    VMEquipmentVehicleAttConfig config = imageAdapter.findFirstMissingRequired();
                    if (config != null) {
                        ToastUtils2.showText(getString(R.string.toast_add) + config.getName());
                    } else {
                        uploadSelectedImages();
                    }
            }
        }
    };
    public SelectLocalTypeFileAdapter imageAdapter;
    public StateButtonAdapter stateAdapter;
    public VMEquipmentVehicleAttConfig otherAttConfig;
    public List<VMPLSStateButton> stateButtons;
    public StateButtonAdapter.OnStateButtonClickListener stateSelectListener = new StateButtonAdapter.OnStateButtonClickListener() {
        @Override
        public void onItemClick(StateButtonAdapter adapter, VMStateButton item) {
            // Attachment slots depend on the selected state, so existing images and their tags are
            // discarded before the slots are rebuilt for the new state code.
            rgWaybillState.refreshItems();
            imageAdapter.clearImages();
            serverTags.clear();
            refreshAttConfigAdapter();
        }
    };
    public app.location.LocationProvider.LocationCallback locationListener = new app.location.LocationProvider.LocationCallback() {
        @Override
        public void onLocation(WLLocation location) {
            // Any fix delivered here goes straight to onLocationResult, which submits the sign.
            PLSUploadImageActivity.this.onLocationResult(location);
        }
    };
    public ChangeDispatcher.DispatcherListener lifecycleListener = new ChangeDispatcher.DispatcherListener() {
        @Override
        public void onFirstChanged(ChangeDispatcher dispatcher) {

        }

        @Override
        public void onSecondChanged(ChangeDispatcher dispatcher) {

            // On the secondary dispatcher's second change, an open picker dialog is closed and a
            // CameraActivity on top of the stack is finished. The listener is registered in
            // onStart and cleared in onDestroy.
            if (pickerDialog != null && pickerDialog.isShowing()) {
                pickerDialog.dismiss();
            }
            if (getApp().getTopActivity() instanceof CameraActivity) {
                getApp().getTopActivity().finish();
            }
        }
    };


    /**
     * Set at the start of uploadSelectedImages. It is cleared by error, denial and sign-result
     * callbacks and, after a successful sign, by the success dialog's button; while it is set, a
     * new submit only shows a toast.
     */
    public boolean uploading = false;
    /**
     * Images with an upload request still outstanding. They are skipped on re-entry and removed
     * when their request succeeds or fails, so a failed image is retried on the next submit.
     */
    private final List<VMSelectImage> inFlightImages = new ArrayList<>();

    @Override
    public AMImageVerificationOther buildImageVerification(ArrayList<String> singlesnum) {
        AMImageVerificationOther other = new AMImageVerificationOther();
        other.setNumber(singlesnum);
        other.setUploader(UserSession.getInstance().getUserName(this));
        other.setUploaderId(UserSession.getInstance().getUserId(this));
        other.setMobileNumber(AndroidUtils.getModel());
        other.setMobileModel(AndroidUtils.getModel());
        other.setImei(AndroidUtils.getImei(this));
        other.setSysNum(photograph.getSysNum());
        return other;
    }

    @Override
    public void showNetError() {
        // Clearing the flag after the base error display lets the user submit again.
        super.showNetError();
        uploading = false;
    }

    /**
     * Runs once all images have server names. Only a full grant continues, showing loading and
     * calling checkLocationAndLocate; a partial grant or a denial clears uploading so the submit
     * can be retried.
     */
    public void requestGpsPermission() {
        // 使用封装的方法检查并请求权限
        LocationUtils.requestLocationWithPrompt(this, networkState,
                new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean allGranted) {
                        if (!allGranted) {
                            uploading = false;
                            return;
                        }
                        // 权限已授予或已有权限
                        showLoading(null);
                        // The permissions are checked again here, and a single location fix is
                        // requested only if fine or coarse location is granted.
                        checkLocationAndLocate();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        uploading = false;
                        ToastUtils2.showText("请授予GPS定位权限");
                    }
                },
                false);
    }


    /**
     * The first attempt always asks the server to check the vehicle (ignoreVehicle false).
     */
    public void submitSign(WLLocation location) {
        submitSignRequest(location, false);
    }

    /**
     * Builds the sign payload from the selected state's code and mustUploadImg flag, serverTags as
     * attachments, the remark text and the record id. Coordinates are added only for a non-null
     * location. ignoreVehicle is true only when this is resent from the vehicle-offline dialog,
     * and the callback keeps the location for that resend.
     */
    public final void submitSignRequest(WLLocation location, boolean ignoreVehicle) {

        AMPLSManualSign sign = new AMPLSManualSign();
        sign.setState(stateAdapter.getSelectedItem().getCode());
        sign.setAtts(serverTags);
        sign.setIgnoreVehicle(ignoreVehicle);
        sign.setMustUploadImg(stateAdapter.getSelectedItem().isMustUploadImg());
        sign.setRemark(etProductionSituation.getText().toString());
        if (location != null) {
            sign.setLng(location.getLongitude());
            sign.setLat(location.getLatitude());
        }

        sign.setMainId(photograph.getId());
        SignImageRepository repository = new SignImageRepository(this);
        repository.submitManualSign(this, photograph.getIp(), sign, new LocationSignCallback(this, location));

    }

    /**
     * Handles the sign reply and holds the activity and the location so the offline dialog can
     * resend the same sign.
     */
    public static class LocationSignCallback implements app.api.SignImageRepository.ResultCallback<String> {
        private final PLSUploadImageActivity activity;
        private final WLLocation location;

        public LocationSignCallback(PLSUploadImageActivity activity, WLLocation location) {
            this.activity = activity;
            this.location = location;
        }

        @Override
        public void onSuccess(app.api.SignImageRepository repository, String result) {
            activity.dismissLoading();
            // Result code 6 is set before the dialog so that the later finish reports it to the
            // caller.
            activity.setResult(6);
            ConfirmDialog dialog = new ConfirmDialog(activity, ThemeManager.getInstance().getHighlightColor());
            dialog.setDialogTitle(activity.getString(R.string.dialog_sign_success));
            dialog.setListener(new SignSuccessListener(this));
            // The dialog is shown only while the activity is not finishing.
            if (!activity.isFinishing()) {
                dialog.show();
            }
        }

        @Override
        public void onResult(app.api.SignImageRepository repository, ApiResult<String> result) {
            activity.dismissLoading();
            // uploading is cleared for any non-success reply. A vehicle-offline code opens an
            // options dialog showing the server message, while other codes go to onError.
            activity.uploading = false;
            if (result.getCode().contentEquals(ResultCode.VehicleOffline.getCode())) {
                OptionsDialog dialog = new OptionsDialog(activity, ThemeManager.getInstance().getHighlightColor());
                dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                dialog.setMessage(result.getMsg());
                // Only the right-hand option is given a listener, and that listener resends with
                // the vehicle check skipped.
                dialog.setRightListener(new VehicleOfflineListener(this));
                if (!activity.isFinishing()) {
                    dialog.show();
                }
            } else {
                // 处理非离线错误
                activity.onError(new Throwable(result.getMsg()));
            }
        }
    }

    /**
     * Whatever button is pressed on the success dialog clears uploading and closes the screen.
     */
    public static class SignSuccessListener implements ConfirmDialog.ConfirmListener {
        private final LocationSignCallback callback;

        public SignSuccessListener(LocationSignCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onButtonClick(ConfirmDialog override, int buttonTag) {
            callback.activity.uploading = false;
            callback.activity.finish();
        }
    }

    /**
     * The picker is gated on location permission, and only a full grant opens it; a denial does
     * nothing. Whether the album option is shown comes from the record's isShowPhoto.
     */
    public final void showImagePickerDialog() {
        LocationUtils.requestLocation(this,networkState,new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean allGranted) {
                if(allGranted) {
                    pickerDialog = new app.dialog.PhotoPopupDialog(PLSUploadImageActivity.this);
                    pickerDialog.setAlbumVisible(photograph.isShowPhoto());
                    pickerDialog.setListener(pickerListener);
                    pickerDialog.show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean doNotAskAgain) {

            }
        });

    }

    /**
     * Resends the stored sign with ignoreVehicle true whatever the selected index.
     */
    public static class VehicleOfflineListener implements OptionsDialog.OptionsListener {
        private final LocationSignCallback callback;

        public VehicleOfflineListener(LocationSignCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onOptionSelected(OptionsDialog dialog, int index) {
            callback.activity.submitSignRequest(callback.location, true);
        }
    }

    public final void initTitleBar() {

        titleHeaderView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
        titleHeaderView.setThisStyle(this);
        titleHeaderView.tvTitleView.setText(getString(R.string.home_waybill_state));
    }

    @Override
    public int getLayoutId() {
        // Layout inflated by the base activity before ButterKnife binds the views in onCreate.
        return R.layout.activity_pls_reissue_image;
    }

    @Override

    public boolean isNetworkSetViewEnabled() {
        // Returns true so the screen uses the network-state view that onNetworkStateChanged
        // drives.
        return true;
    }


    /**
     * The provider is created and started once at creation with locationListener and stopped in
     * onDestroy. Its fixes arrive through onLocationResult.
     */
    public final void initLocationHelper() {

        locationHelper = new app.location.LocationProvider(this);
        locationHelper.start(locationListener);

    }

    public void openCamera() {
        // Photos need the waybill number for their metadata, so without it only a toast is shown.
        if (photograph == null || photograph.getSingleNum() == null || photograph.getSingleNum().length() == 0) {
            ToastUtils2.showText(getString(R.string.toast_other_waybill_number_null_text));
            return;
        }
        ArrayList<String> singlesnum = new ArrayList<>();
        singlesnum.add(photograph.getSingleNum());
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("IntentImageVerification", buildImageVerification(singlesnum));
        // Request code 2 is matched in onActivityResult to add the captured photo.
        startActivityForResult(intent, 2);
    }

    public void initRecyclerView() {
        // The default item parameters are overridden so that each slot row fills the width and
        // wraps its height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rvPhotoGridView.setLayoutManager(layoutManager);

        imageAdapter = new SelectLocalTypeFileAdapter(this);
        boolean selectable =true;
        imageAdapter.setSelectable(selectable);
        rvPhotoGridView.setAdapter(imageAdapter);
        rvPhotoGridView.setNestedScrollingEnabled(false);
        imageAdapter.setListener(imageAdapterListener);

    }

    public final void initEditText() {
        etProductionSituation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.font_common_title_text_size));

        ViewBackground.setStrokedBackground(etProductionSituation, LayoutUtils.getDefaultDp(), 1, ThemeManager.getInstance().getToolbarColor());

    }

    public final void initSubmitButton() {

        // The cast requires the button's parent to be a LinearLayout. The height is set to the top
        // bar height.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) signSubmitBtn.getLayoutParams();
        params.height = LayoutUtils.getInstance().getTopBarHeight(this);
        signSubmitBtn.setLayoutParams(params);//设置按钮大小
        ViewBackground.setRoundedBackground(signSubmitBtn, ThemeManager.getInstance().getHighlightColor(), LayoutUtils.getDefaultDp());

        signSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        signSubmitBtn.setOnClickListener(submitClickListener);


    }

    /**
     * Takes the slots of the first marker config whose state code equals the selected state's
     * code, then appends the shared "other" slot. For example, selecting "UnLoadPoint" gives that
     * config's slots plus "other", and no match gives only "other". markerConfigs must already be
     * loaded.
     */
    public final void refreshAttConfigAdapter() {
        List<VMEquipmentVehicleAttConfig> attConfigs = new ArrayList<>();
        for (VMSignMarkerAttConfig config : markerConfigs) {

            if (config.getMarkStateCode().contentEquals(stateAdapter.getSelectedItem().getCode())) {
                attConfigs.addAll(config.getAttConfig());
                break;
            }
        }
        attConfigs.add(getOtherAttConfig());
        imageAdapter.setItems(attConfigs);
    }

    public void initStateButtons() {
        // The initial selection comes from the record's state. For example, state 20 selects index
        // 1, and an unknown state falls back to index 0.
        stateAdapter = new StateButtonAdapter<VMPLSStateButton>(PLSUploadImageActivity.this);

        stateAdapter.setItems(getStateButtons());
        stateAdapter.setSelectedPosition(findStateButtonIndex(photograph.getState()));
        stateAdapter.setListener(stateSelectListener);
        rgWaybillState.setAdapter(stateAdapter);
    }


    public final void onLocationResult(WLLocation location) {
        // Each delivered fix sends a sign with the vehicle check enabled.
        submitSign(location);
    }


    /**
     * Uploads every selected image not yet uploaded or in flight, in parallel. For example, with 3
     * images of which 1 is uploaded, 2 requests start, and the one that brings serverTags to 3
     * triggers the permission step.
     */
    public final void uploadSelectedImages() {
        if (uploading) {
            ToastUtils2.show(R.string.toast_data_upload);
            return;
        }
        uploading = true;
        // Equal sizes mean every image already has a server name, so no upload is needed and the
        // flow goes straight to location. This also holds for zero images.
        if (serverTags.size() == imageAdapter.getImages().size()) {
            requestGpsPermission();
            return;
        }
        for (final VMSelectImage selectImage : imageAdapter.getImages()) {
            if (selectImage.getUploadSuccess() || inFlightImages.contains(selectImage)) {
                //已经上传 不做处理.
                continue;
            }
            inFlightImages.add(selectImage);

            VMUploadFile vmUploadFile = new VMUploadFile();
            vmUploadFile.file = new File(selectImage.getImagePath());
            // Each image is sent with the fixed file name "tms.jpg" and the media type
            // FileUploader gives for index 0.
            vmUploadFile.fileName = "tms.jpg";
            vmUploadFile.mediaType = FileUploader.getMediaType(0);

            SignImageRepository.uploadFile(vmUploadFile, photograph.getIp(), new ProgressCallback<ApiResult<VMUploadResult>>() {
                @Override
                public void onFailure(Call<ApiResult<VMUploadResult>> call, Throwable t) {
                    // On a transport failure the image leaves the in-flight list so a later submit
                    // retries it, and uploading is cleared. On a timeout every image's progress is
                    // reset to the unset value.
                    inFlightImages.remove(selectImage);
                    uploading = false;
                    onError(t);
                    if (t instanceof SocketTimeoutException) {
                        for (VMSelectImage selectImage : imageAdapter.getImages()) {

                            selectImage.setProgress(Defaults.unsetValue);
                        }
                    }
                }

                @Override
                public void onSuccess(Call<ApiResult<VMUploadResult>> call, Response<ApiResult<VMUploadResult>> response) {
                    inFlightImages.remove(selectImage);
                    // The value consumer handles a decoded result. State 1 records the server name
                    // as the image's tag and marks the image uploaded, and the upload that
                    // completes the set starts the permission step. Any other state shows the
                    // server message and clears uploading.
                    ResultObserver<VMUploadResult> handler = new ResultObserver<>(PLSUploadImageActivity.this, new ValueConsumer<VMUploadResult>() {

                        @Override
                        public void accept(VMUploadResult result) {
                            if (result.getState() == 1) {
                                serverTags.add(result.getName());
                                selectImage.setUploadSuccess(true);
                                selectImage.setSeverTag(result.getName());
                                if (serverTags.size() == imageAdapter.getImages().size()) {
                                    requestGpsPermission();
                                }
                            } else {
                                ToastUtils2.showText(result.getMsg());
                                uploading = false;
                            }
                        }
                    });
                    // The alternative consumer for a non-success ApiResult resets this image's
                    // progress, shows the network error and clears uploading.
                    handler.setResultConsumer(new ResultConsumer<VMUploadResult>() {
                        @Override
                        public void accept(ApiResult<VMUploadResult> result) {
                            selectImage.setProgress(Defaults.unsetValue);
                            PLSUploadImageActivity.this.showNetError();
                            uploading = false;
                        }
                    });

                    handler.handle(response.body(), false);
                }

                @Override
                public void onProgress(long totalBytes, long uploadedBytes) {
                    super.onProgress(totalBytes, uploadedBytes);
                    // Progress is a fraction: for example, 512 of 2048 bytes gives 0.25. The cast
                    // to double keeps integer division from truncating it to 0.
                    selectImage.setProgress(uploadedBytes / (double) totalBytes);
                }
            });

        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Every error routed here also clears uploading so the submit can be retried.
        super.onError(throwable);
        uploading = false;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, as from a cancelled screen, is ignored.
        if (data == null) return;
        // Camera results carry the photo path under "IntentCameraImagePtah" and are added to the
        // last tapped slot.
        if (requestCode == 2) {// 相机

            String path = data.getStringExtra("IntentCameraImagePtah");
            if (path == null) return;
            VMSelectImage selectImage = new VMSelectImage();
            selectImage.setImagePath(path);
            imageAdapter.addImage(selectImage, selectedPosition);

        } else if (resultCode == 3) {// 相册

            ArrayList<File> result = (ArrayList<File>) data.getSerializableExtra("IntentLocalAlbumSelectFiles");
            List<VMSelectImage> images = new ArrayList<>();
            for (File file : result) {

                // The JSON metadata stored at the end of each file is parsed. A file is rejected
                // with a toast when its image type is not 3 and its number list lacks this
                // waybill's number; type 3 images are accepted regardless of number.
                String othterJson = ImageUtils.readTrailingString(this, file.getAbsolutePath());
                AMImageVerificationOther other = new Gson().fromJson(othterJson, AMImageVerificationOther.class);
                if (other.getImageType() != 3 && !other.getNumber().contains(photograph.getSingleNum())) {
                    showToast("非法图片， 不是本单据图片");
                    continue;
                }

                VMSelectImage selectImage = new VMSelectImage();
                selectImage.setImagePath(file.getAbsolutePath());
                images.add(selectImage);
            }
            // Only files that passed the check are added to the slot, and nothing is added if none
            // passed.
            if (images.size() > 0) {
                imageAdapter.addImages(images, selectedPosition);
            }
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The record must be read before the init calls because initStateButtons reads its state.
        photograph = (VMWebPLSPhotograph) getIntent().getSerializableExtra("IntentPLSUploadImage");
        initTitleBar();
        initStateButtons();
        initEditText();
        initRecyclerView();
        initSubmitButton();
        initLocationHelper();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates and clears the dispatcher listener that onStart set.
        locationHelper.stop();
        ChangeDispatcher.getSecondaryInstance().clearListener();


    }


    @Override
    public void onStart() {
        super.onStart();
        // Set on every start so the picker dialog and camera screen can be dismissed by the
        // dispatcher's second change.
        ChangeDispatcher.getSecondaryInstance().setListener(lifecycleListener);
    }

    public final void checkLocationAndLocate() {

        // This fails only when fine and coarse location are both denied, and then it clears
        // loading and uploading.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            dismissLoading();
            uploading = false;
            ToastUtils2.showText("请授予GPS定位权限");
            return;
        }
        // The single fix comes back through locationListener, which submits the sign.
        locationHelper.requestOnce();
    }

    /**
     * Linear search that returns the first button with a matching marker state, or 0 when none
     * matches.
     */
    public int findStateButtonIndex(int state) {
        int selectPosition = 0;
        for (int i = 0; i < getStateButtons().size(); i++) {
            VMPLSStateButton item = getStateButtons().get(i);
            if (item.getMarkerState() == state) {
                selectPosition = i;
                break;
            }

        }
        return selectPosition;
    }


    /**
     * Lazily created optional slot coded "other" with a maximum of 3 images. The same instance is
     * appended on every refresh.
     */
    public VMEquipmentVehicleAttConfig getOtherAttConfig() {

        if (otherAttConfig == null) {
            otherAttConfig = new VMEquipmentVehicleAttConfig();
            otherAttConfig.setMaxImageCount(3);
            otherAttConfig.setName(getString(R.string.home_equipment_install_file_other_title));
            otherAttConfig.setRequired(false);
            otherAttConfig.setCode("other");
        }
        return otherAttConfig;
    }

    /**
     * Lazily built fixed list of three states: LoadPoint (10), UnLoadPoint (20) and Abnormal (70),
     * each with mustUploadImg set.
     */
    public List<VMPLSStateButton> getStateButtons() {
        if (stateButtons == null) {
            stateButtons = new ArrayList<>();
            VMPLSStateButton item1 = new VMPLSStateButton();
            item1.setCode("LoadPoint");
            item1.setName("装点");
            item1.setMarkerState(10);
            item1.setMustUploadImg(true);
            stateButtons.add(item1);

            VMPLSStateButton item2 = new VMPLSStateButton();
            item2.setCode("UnLoadPoint");
            item2.setName("卸点");
            item2.setMarkerState(20);
            item2.setMustUploadImg(true);
            stateButtons.add(item2);

            VMPLSStateButton item7 = new VMPLSStateButton();
            item7.setCode("Abnormal");
            item7.setMarkerState(70);
            item7.setName("异常");
            item7.setMustUploadImg(true);
            stateButtons.add(item7);


        }


        return stateButtons;
    }


    @Override
    public void onNetworkStateChanged(String eventName) {
        super.onNetworkStateChanged(eventName);
        // initialized is set only by a successful config load, so later network events do nothing.
        if (initialized) return;//如果之前已有加载过则无需再手动加载
        // On a connection the view shows load type 2 and loads the configs; otherwise it shows
        // type 1. Either way the reload listener sets type 2 and loads again.
        if (eventName.equals("NETWORK_STATE_CONNECT")) {
            networkSetView.setLoadType(2);
            loadSignMarkerConfigs();

        } else {
            networkSetView.setLoadType(1);
        }

        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int type) {
                networkSetView.setLoadType(2);
                loadSignMarkerConfigs();
            }
        });

    }

    /**
     * The request carries the record id as the number code and, when the record has data, that
     * string parsed as a fastjson object. Success stores the configs, marks the screen
     * initialized, hides the network view and builds the slots, while a failure reply goes to
     * onError.
     */
    public final void loadSignMarkerConfigs() {
        AMSignMarkerAttConfig nums = new AMSignMarkerAttConfig();
        nums.setNumberCode(photograph.getId());

        if (photograph.getData() != null) {
            nums.setData(JSON.parseObject(photograph.getData()));
        }
        SignImageRepository repository = new SignImageRepository(this);
        repository.querySignMarkerConfigs(this, photograph.getIp(), nums, new SignImageRepository.ResultCallback<List<VMSignMarkerAttConfig>>() {
            @Override
            public void onResult(SignImageRepository repository, ApiResult<List<VMSignMarkerAttConfig>> result) {
                onError(new Throwable(result.getMsg()));
            }

            @Override
            public void onSuccess(SignImageRepository repository, List<VMSignMarkerAttConfig> result) {
                initialized = true;
                markerConfigs = result;
                networkSetView.setVisibility(View.GONE);
                refreshAttConfigAdapter();
            }
        });

    }
}
