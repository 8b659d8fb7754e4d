/*
 * Lets a user add images to the image categories of a record described by a serialized
 * VMWebCGWLPhotograph from the intent, and uploads them to server URLs that this object supplies.
 * onCreate builds three lists: a photo grid, option groups and text inputs. The first connected
 * network state triggers loadAttConfig, which turns images already stored on the server into
 * entries marked uploaded and binds everything to the lists. Tapping an add slot opens a nested
 * detail instance of this activity, NumberActivity, or a popup for camera, album or gallery, and
 * results are added to the category at selectedIndex. Submit validates the form, then uploadImages
 * sends each pending image in its own request and collects server results in uploadResults until
 * all are done, when the results are returned to the caller.
 */
package lgwl.tms.modules.otherUploadImage;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.api.SignImageRepository;
import app.dialog.PhotoPopupDialog;
import app.dialog2.ConfirmDialog;
import app.network.subscriber.ResultConsumer;
import app.network.subscriber.ValueConsumer;
import app.service.VersionService;
import app.settings.ChangeDispatcher;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.util2.AndroidUtils;
import app.util2.FileUploader;
import app.util2.LocationUtils;
import app.util2.MediaPathUtils;
import app.util2.PhotoCacheUtils;

import app.model.waybill.Defaults;

import app.network.ResultObserver;

import app.session.TokenStore;

import app.network.progress.ProgressCallback;

import engine.GalleryEngine;

import retrofit2.Call;
import retrofit2.Response;

import toast.ToastUtils2;

import app.util.StringUtils;
import app.util.ViewBackground;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import okhttp3.RequestBody;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.UserSession;
import lgwl.tms.adapter.home.HomeInputDataGroupAdapter;
import lgwl.tms.adapter.home.HomeSelectDataGroupAdapter;
import lgwl.tms.adapter.home.SelectLocalTypeFileAdapter;
import lgwl.tms.models.apimodel.otherUploadImage.AMImageTextOptionCGWL;
import lgwl.tms.models.apimodel.otherUploadImage.AMImageVerificationCGWL;
import lgwl.tms.models.apimodel.web.AMCGWLDelectImage;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.sign.VMDataAttConfig;
import lgwl.tms.models.viewmodel.home.sign.VMInputDataConfig;
import lgwl.tms.models.viewmodel.image.VMCGWLUploadResult;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;
import lgwl.tms.models.viewmodel.web.VMGetCGWLMarkerAttConfig;
import lgwl.tms.models.viewmodel.web.VMWebCGWLPhotograph;
import lgwl.tms.modules.localAlbum.CameraActivity;
import lgwl.tms.modules.localAlbum.LocalAlbumListActivity;
import lgwl.tms.modules.localAlbum.NumberActivity;
import lgwl.tms.views.networksetView.NetworkSetView;

/**
 * 补传图片
 */
public class CGWLUploadImageActivity extends NetFragmentActivity {
    /**
     * Filled by ButterKnife.bind in onCreate, so they are null until then; every init method below
     * depends on that bind having run.
     */
    @BindView(R.id.rvPhotoGridView) public RecyclerView rvPhotoGridView;
    @BindView(R.id.rvDataGroupView) public RecyclerView rvDataGroupView;
    @BindView(R.id.rvInputGroupView) public RecyclerView rvInputGroupView;
    @BindView(R.id.signSubmitBtn) public ColorfulButton signSubmitBtn;

    /**
     * 请求图片配置参数
     */
    public VMWebCGWLPhotograph photograph;

    /**
     * Created empty in initSelectDataList and initInputDataList and filled by bindConfigToViews;
     * both are read again on submit for required checks and by uploadImages to build the
     * optionList of a detail page.
     */
    public HomeSelectDataGroupAdapter selectDataAdapter;
    public HomeInputDataGroupAdapter inputDataAdapter;

    /**
     * One row per image category; getItems gives the categories by position and getImages is the
     * image list whose size is compared with uploadResults to decide that everything is uploaded.
     */
    public SelectLocalTypeFileAdapter photoGridAdapter;

    /**
     * 当前选中那个index
     */
    public int selectedIndex;

    /**
     * Kept as a field so dialogDismissListener can dismiss it when the secondary dispatcher fires.
     */
    public PhotoPopupDialog photoPopup;

    /**
     * 其他选择图片的车辆配置条目
     */
    public VMEquipmentVehicleAttConfig otherImageConfig;

    /**
     * Server results for images uploaded during this session, in completion order. onImageRemove
     * drops an entry when its image is removed locally, and showUploadSuccessDialog returns the
     * list as JSON.
     */
    public List<VMCGWLUploadResult> uploadResults = new ArrayList<>();

    /**
     * Categories from the last config load, without the "other" row; bindConfigToViews copies them
     * into the grid, and deleteSelectedImage searches them by code.
     */
    public List<VMEquipmentVehicleAttConfig> attConfigs;

    /**
     * Non-null only when this activity was opened as a detail page from the openDetail branch of
     * onAddClick. It switches the config URL, hides the "other" row and adds code and optionList
     * to every upload.
     */
    public String secondCode;

    /**
     * Registered in onCreate through registerActivityLauncher, because registerForActivityResult
     * must be called before the activity reaches the started state. It is used for both the nested
     * detail page and NumberActivity.
     */
    public ActivityResultLauncher resultLauncher;

    /**
     * 获取其他车辆配置并 同时赋值
     */
    public VMEquipmentVehicleAttConfig getOtherImageConfigOrCreate() {
        // Created once and then reused, so its image list survives config reloads; loadAttConfig
        // removes the stale uploaded entries itself. Requires photograph to be set, and
        // Integer.parseInt throws NumberFormatException if maxCount is not an integer string.
        if (otherImageConfig == null) {
            otherImageConfig = new VMEquipmentVehicleAttConfig();

            // For example, maxCount "9" caps the row at 9, and the album and gallery pickers allow
            // 9 minus the images already in the row.
            otherImageConfig.setMaxImageCount(Integer.parseInt(photograph.getMaxCount()));

            otherImageConfig
                    .setName(getString(R.string.home_equipment_install_file_other_title));

            // Marked optional, whereas server categories carry their own required flag, which
            // findFirstMissingRequired checks on submit.
            otherImageConfig.setRequired(false);
            // Every "other" image carries this code, and deleteSelectedImage compares against it
            // to decide which list to remove a deleted image from.
            otherImageConfig.setCode(photograph.getOtherImageType());
        }

        return otherImageConfig;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cgwl_reissue_image;
    }

    /**
     * Enables the network view, so the first config load is driven by onNetworkStateChanged rather
     * than by onCreate.
     */
    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    public SelectLocalTypeFileAdapter.ImageActionListener itemActionListener = new SelectLocalTypeFileAdapter.ImageActionListener() {
        @Override
        public void onAddClick(SelectLocalTypeFileAdapter adapter, int position) {

            // Stored because camera, album, gallery and launcher results arrive asynchronously and
            // are all added to the category at this position.
            selectedIndex = position;

            VMEquipmentVehicleAttConfig attConfig = photoGridAdapter.getItems().get(selectedIndex);

            //需要打开详细页面
            if (attConfig.getOpenDetail() == 1) {
                // Opens a nested instance of this activity for this category, with the same
                // photograph and the category code as its second code. On return the launcher
                // callback sees a result code other than 5 and reloads the config, which picks up
                // what the nested page uploaded.
                Intent intent = new Intent(CGWLUploadImageActivity.this, CGWLUploadImageActivity.class);
                intent.putExtra("IntentCGWLUploadImage", photograph);
                intent.putExtra("IntentTitle", attConfig.getName() + "上传");
                intent.putExtra("IntentCGWLUploadImageSecondCode", attConfig.getCode());
                resultLauncher.launch(intent);
                return;
            }

            // Open types 1 and 2 follow the same path: request the camera permission plus write
            // storage below API 33 or read media images from API 33, then open NumberActivity with
            // the type and code. Its QR images come back with result code 5, and a denial does
            // nothing.
            if (attConfig.getOpenType() == 1) {
                XXPermissions.with(CGWLUploadImageActivity.this)
                        .permission("android.permission.CAMERA")
                        .permission(Build.VERSION.SDK_INT < 33 ? "android.permission.WRITE_EXTERNAL_STORAGE" : "android.permission.READ_MEDIA_IMAGES")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Runs only when every requested permission was granted; a partial
                                // grant leaves the tap without effect.
                                if (all) {
                                    Intent intent = new Intent(CGWLUploadImageActivity.this, NumberActivity.class);
                                    intent.putExtra("IntentCGWLUploadImageQRCode", attConfig.getOpenType());
                                    intent.putExtra("IntentCGWLUploadImageCode", attConfig.getCode());
                                    resultLauncher.launch(intent);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                            }
                        });
                return;
            }

            // Same request as type 1; only the open type passed in the extra differs, which
            // NumberActivity receives.
            if (attConfig.getOpenType() == 2) {
                XXPermissions.with(CGWLUploadImageActivity.this)
                        .permission("android.permission.CAMERA")
                        .permission(Build.VERSION.SDK_INT < 33 ? "android.permission.WRITE_EXTERNAL_STORAGE" : "android.permission.READ_MEDIA_IMAGES")
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                if (all) {
                                    Intent intent = new Intent(CGWLUploadImageActivity.this, NumberActivity.class);
                                    intent.putExtra("IntentCGWLUploadImageQRCode", attConfig.getOpenType());
                                    intent.putExtra("IntentCGWLUploadImageCode", attConfig.getCode());
                                    resultLauncher.launch(intent);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {
                            }
                        });

                return;
            }

            // Without a session token, a loading state is shown while requestToken fetches one,
            // and the popup opens only from its callback; with a token the popup opens at once.
            if (TokenStore.getInstance().isTokenSet() == false) {
                   showLoading(getString(R.string.toast_data_correcting));
                requestToken(new VersionService.Callback<String>() {
                    @Override
                    public void onResult(VersionService vs, String id) {
                        dismissLoading();
                        showPhotoPopup();
                    }
                });
            } else {
                showPhotoPopup();
            }
        }

        /**
         * 移除图片
         *
         * @return 是否本地删除
         */
        @Override
        public boolean onImageRemove(SelectLocalTypeFileAdapter adapter, VMSelectImage selectImage) {
            // Both a URL and a server tag mark an image loaded from the server config. It is
            // deleted on the server and false is returned so the adapter keeps it until
            // deleteSelectedImage removes it on success. Any other image is removed locally,
            // together with its upload result if it has one.
            String severTag = selectImage.getSeverTag();
            if(selectImage.getImageUrl()!=null && selectImage.getSeverTag()!=null){
                deleteSelectedImage(selectImage);
                return false;
            }else {
                VMCGWLUploadResult gwlUploadResult = null;
                for (VMCGWLUploadResult item : uploadResults) {
                    // The match works because a successful upload sets the image's server tag to
                    // the result URL; an image never uploaded has a null tag, matches nothing, and
                    // only leaves the grid.
                    if (item.getUrl().equals(severTag)) {
                        gwlUploadResult = item;
                        break;
                    }
                }

                if (gwlUploadResult != null) {
                    uploadResults.remove(gwlUploadResult);
                }

                return true;
            }
        }

        @Override
        public void onImagesCleared(SelectLocalTypeFileAdapter adapter) {

        }
    };

    public PhotoPopupDialog.PhotoPopupListener photoPopupListener = new PhotoPopupDialog.PhotoPopupListener() {
        @Override
        public void onButtonClick(PhotoPopupDialog dialog, int buttonId) {
            switch (buttonId) {
                case R.id.phoneCameraView:
                    openCamera();
                    break;
                case R.id.phoneAlbumView:
                    // The album gets the remaining room of the selected category: for example, a
                    // cap of 9 with 4 images allows 5 files. Files come back through
                    // onActivityResult with result code 3.
                    Intent intent = new Intent(CGWLUploadImageActivity.this, LocalAlbumListActivity.class);
                    VMEquipmentVehicleAttConfig config = photoGridAdapter.getItems().get(selectedIndex);
                    intent.putExtra("IntentLocalAlbumListSelectFileCount", config.getMaxImageCount() - config.getImageList().size());
                    startActivityForResult(intent, 3);
                    break;
                case R.id.phoneLocalAlbumView:
                    openGallery3();
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before the init methods run, and the photograph extra must be
        // present because its title is read immediately. The config itself is not loaded here but
        // in onNetworkStateChanged.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        photograph = (VMWebCGWLPhotograph) getIntent().getSerializableExtra("IntentCGWLUploadImage");
        // Absent for a top-level page, which leaves secondCode null and keeps the "other" row and
        // the plain config URL.
        secondCode = getIntent().getStringExtra("IntentCGWLUploadImageSecondCode");

        title = photograph.getTitle();
        initPhotoGrid();
        initSelectDataList();
        initInputDataList();
        initSubmitButton();

        registerActivityLauncher();
    }

    /**
     * 注册打开其他页面的方法
     */
    public final void registerActivityLauncher() {
        // Result code 5 carries QR images for the selected category. Every other code, including a
        // cancelled nested page, reloads the config so images uploaded elsewhere are shown.
        resultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == 5) {
                    List<VMSelectImage> images = new ArrayList<>();
                    Intent data = result.getData();
                    // The extra is a JSON array of string maps. imagePath, qcCode and code become
                    // the image's path, QR code and type, and a QR code later switches
                    // uploadImages to the local URL and adds the qrCode field.
                    String stringExtra = data.getStringExtra("IntentCGWLQRImage");
                    List<Map<String, String>> list = JSON.parseObject(stringExtra, new TypeReference<List<Map<String, String>>>() {
                    });
                    for (Map<String, String> map : list) {
                        VMSelectImage image = new VMSelectImage();
                        image.setImagePath((String) map.get("imagePath"));
                        image.setOpenQRCode((String) map.get("qcCode"));
                        image.setCode((String) map.get("code"));
                        images.add(image);
                    }

                    // An empty array adds nothing, so the grid is not touched.
                    if (list.size() > 0) {
                        photoGridAdapter.addImages(images, selectedIndex);
                    }
                } else {
                    // Sets load type 2 on the network view before refetching the configuration.
                    networkSetView.setLoadType(2);
                    loadAttConfig();
                }
            }
        });
    }

    public final void initSubmitButton() {
        // The button is sized to the top bar height and drawn with the theme highlight colour and
        // the default rounded radius. Its text uses the common title size adjusted by the user's
        // font size step.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) signSubmitBtn.getLayoutParams();
        params.height = LayoutUtils.getInstance().getTopBarHeight(this);
        signSubmitBtn.setLayoutParams(params);
        ViewBackground.setRoundedBackground(signSubmitBtn, ThemeManager.getInstance().getHighlightColor(),
                LayoutUtils.getDefaultDp());
        signSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        signSubmitBtn.setOnClickListener(submitClickListener);
    }

    /**
     * 上传按钮 事件
     */
    public View.OnClickListener submitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Checks run in order, and the first failure shows a toast and stops: a required
            // category without images, then required option groups with nothing checked, then
            // required inputs left empty. Only then does uploadImages run.
            if (v.getId() == R.id.signSubmitBtn) {
                //检查必须添加的 图片类型
                VMEquipmentVehicleAttConfig attConfig = photoGridAdapter.findFirstMissingRequired();
                if (attConfig != null) {
                    ToastUtils2.showMessage(getString(R.string.toast_add) + attConfig.getName());
                    return;
                }

                // This check does not return. With zero images and zero results, uploadImages then
                // shows the same message through its own equal-count check and stops.
                if (photoGridAdapter.getImages().size() == 0) {
                    ToastUtils2.showMessage(getString(R.string.toast_un_data_upload));
                }

                //必填选项
                for (VMDataAttConfig item : selectDataAdapter.getData()) {
                    // A group counts as filled when selectedDataAttConfig returns at least one of
                    // its children.
                    if (item.isRequired() && VMDataAttConfig.selectedDataAttConfig(item.getChildData()).size() == 0) {
                        ToastUtils2.showMessage("请勾选添加" + item.getdName());
                        return;
                    }
                }

                //必填项
                for (VMInputDataConfig item : inputDataAdapter.getData()) {
                    // Only null or empty values fail here; a value of spaces passes, but
                    // uploadImages leaves it out of optionList because it tests with isBlank.
                    if (item.isRequired() && (item.getValue() == null || item.getValue().length() == 0)) {
                        ToastUtils2.showMessage("请添加" + item.getName());
                        return;
                    }
                }

                uploadImages();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with onStart: the listener is installed each time the activity starts and cleared
        // only when it is destroyed.
        ChangeDispatcher.getSecondaryInstance().clearListener();
    }

    @Override
    public void onStart() {

        super.onStart();
        ChangeDispatcher.getSecondaryInstance().setListener(dialogDismissListener);
    }

    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);

        // Once loadAttConfig has succeeded and set initialized, later network changes no longer
        // reload or reset the view.
        if (initialized) {
            return;
        }

        // A connected state starts the load immediately; any other state shows load type 1 and
        // waits for the reload button or a later state change.
        if (state.equals("NETWORK_STATE_CONNECT")) {
            networkSetView.setLoadType(2);
            loadAttConfig();
        } else {
            networkSetView.setLoadType(1);
        }

        // The reload button starts the same load as a connected state, so a failed or offline
        // start can be retried by hand.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                networkSetView.setLoadType(2);
                loadAttConfig();
            }
        });
    }

    /**
     * 是否正在上传
     */
    public boolean uploading = false;
    /**
     * Images whose request has been sent but not answered. The check against it keeps a second
     * call from sending the same image twice, and entries are removed in both onFailure and
     * onSuccess.
     */
    private final List<VMSelectImage> inFlightImages = new ArrayList<>();

    /**
     * 上传图片
     */
    public final void uploadImages() {
        // Nothing is left to send when every grid image has a result; for example, 3 images with 3
        // results shows the message and returns.
        if (uploadResults.size() == photoGridAdapter.getImages().size()) {
            ToastUtils2.show(R.string.toast_un_data_upload);
            return;
        }

        // Blocks a second run while one is active. Only onFailure, the result consumer, onError
        // and showNetError set the flag back to false; after a fully successful run it stays set
        // while the success dialog leads to finish.
        if (uploading == true) {
            ToastUtils2.show(R.string.toast_data_upload);
            return;
        }

        uploading = true;

        //遍历未上传的图片
        for (VMSelectImage selectImage : photoGridAdapter.getImages()) {
            // Images already uploaded, including those loaded from the server config, and images
            // still in flight are skipped, so a retry sends only what failed or is new.
            if (selectImage.getUploadSuccess() || inFlightImages.contains(selectImage)) {
                continue;
            }
            inFlightImages.add(selectImage);

            // Every file is sent under the name tms.jpg with the media type that FileUploader
            // returns for 0, whatever its real name.
            VMUploadFile uploadFile = new VMUploadFile();
            uploadFile.file = new File(selectImage.getImagePath());
            uploadFile.fileName = "tms.jpg";
            uploadFile.mediaType = FileUploader.getMediaType(0);

            Map<String, RequestBody> fileBodyMap = new HashMap<>();

            // The record and uploader fields are sent only for gallery picks flagged as local
            // album and for QR images; camera and album-list images get none of this block.
            if (selectImage.isLocalAlbum() || selectImage.getOpenQRCode() != null) {
                fileBodyMap.put("singleNum", FileUploader.createTextBody(photograph.getSingleNum()));

                fileBodyMap.put("sentCarSgleId", FileUploader.createTextBody(photograph.getSentCarSgleId()));

                fileBodyMap.put("businessType", FileUploader.createTextBody(photograph.getBusinessType()));
                fileBodyMap.put("createUser", FileUploader.createTextBody(photograph.getCreateUser()));
                fileBodyMap.put("createUserName", FileUploader.createTextBody(photograph.getCreateUserName()));
                fileBodyMap.put("source", FileUploader.createTextBody(photograph.getSource()));

                // The image type is the image's own code, which openGallery3 and the QR result
                // set; images from other sources have no code set here.
                fileBodyMap.put("imageType", FileUploader.createTextBody(selectImage.getCode()));

                //上传人信息
                fileBodyMap.put("uploader", FileUploader.createTextBody(UserSession.getInstance().getUserName(this)));
                fileBodyMap.put("uploaderId", FileUploader.createTextBody(UserSession.getInstance().getUserId(this)));

                // Added only for images that arrived from NumberActivity with a QR code.
                if (selectImage.getOpenQRCode() != null) {
                    fileBodyMap.put("qrCode", FileUploader.createTextBody(selectImage.getOpenQRCode()));
                }
            }

            //需要加上 扩展信息
            if (secondCode != null) {
                // A detail page sends its category code and a JSON optionList. Each checked option
                // adds its dCode and dName as key and value, and each non-blank input adds its
                // code and value; for example, one checked option and one filled input give two
                // entries.
                fileBodyMap.put("code", FileUploader.createTextBody(secondCode));
                List<AMImageTextOptionCGWL> list = new ArrayList<>();
                for (VMDataAttConfig item : VMDataAttConfig.selectedDataAttConfig(selectDataAdapter.getData())) {
                    if (item.isSelected()) {
                        AMImageTextOptionCGWL data = new AMImageTextOptionCGWL();
                        data.setKey(item.getdCode());
                        data.setValue(item.getdName());
                        list.add(data);
                    }
                }

                for (VMInputDataConfig item : inputDataAdapter.getData()) {
                    if (StringUtils.isBlank(item.getValue()) == false) {
                        AMImageTextOptionCGWL data = new AMImageTextOptionCGWL();
                        data.setKey(item.getCode());
                        data.setValue(item.getValue());
                        list.add(data);
                    }
                }

                fileBodyMap.put("optionList", FileUploader.createJsonBody(JSON.toJSONString(list)));
            }

            //上传图片
            ProgressCallback<ApiResult<VMCGWLUploadResult>> callback = new ProgressCallback<ApiResult<VMCGWLUploadResult>>() {

                @Override
                public void onFailure(Call<ApiResult<VMCGWLUploadResult>> call, Throwable tr) {
                    // A transport failure frees the image for a retry, releases the upload guard
                    // and reports the error. On a timeout, progress is reset for every grid image,
                    // not only this one.
                    inFlightImages.remove(selectImage);
                    uploading = false;
                    onError(tr);

                    if (tr instanceof SocketTimeoutException) {
                        for (VMSelectImage item : photoGridAdapter.getImages()) {
                            item.setProgress(Defaults.unsetValue);
                        }
                    }
                }

                @Override
                public void onProgress(long contentLength, long progress) {
                    super.onProgress(contentLength, progress);
                    // Progress is a fraction, not a percentage: for example, 250000 of 1000000
                    // bytes gives 0.25.
                    double percent = (double) progress / contentLength;
                    selectImage.setProgress(percent);
                }

                @Override
                public void onSuccess(Call<ApiResult<VMCGWLUploadResult>> call, Response<ApiResult<VMCGWLUploadResult>> response) {
                    inFlightImages.remove(selectImage);
                    // On a success result, the image is recorded in uploadResults, marked uploaded
                    // and tagged with the result URL that onImageRemove matches on. When the
                    // result count reaches the grid image count, for example the third of 3, the
                    // success dialog shows the server message of that last response.
                    ResultObserver<VMCGWLUploadResult> handler = new ResultObserver<>(CGWLUploadImageActivity.this, new ValueConsumer<VMCGWLUploadResult>() {
                        @Override
                        public void accept(VMCGWLUploadResult result) {
                            uploadResults.add(result);

                            selectImage.setUploadSuccess(true);
                            selectImage.setSeverTag(result.getUrl());

                            if ((uploadResults.size()) == photoGridAdapter.getImages().size()) {
                                showUploadSuccessDialog(response.body().getMsg());
                            }
                        }
                    });

                    // Receives the whole ApiResult: it clears this image's progress, shows the
                    // server message and releases the upload guard so the user can submit again.
                    handler.setResultConsumer(new ResultConsumer<VMCGWLUploadResult>() {
                        @Override
                        public void accept(ApiResult<VMCGWLUploadResult> result) {
                            selectImage.setProgress(Defaults.unsetValue);
                            ToastUtils2.showMessage(result.getMsg());
                            uploading = false;
                        }
                    });

                    handler.handle(response.body(), false);
                }
            };

            // Gallery and QR images are posted to the local upload URL and every other image to
            // the normal upload URL. Requests are started one after another without waiting, so
            // they complete in any order.
            boolean isLocalImage = selectImage.getOpenQRCode() != null || selectImage.isLocalAlbum();
            SignImageRepository.uploadCgwlImage(uploadFile, fileBodyMap, photograph.getAuthorization(), photograph.getIp(), isLocalImage?photograph.getUpdateLocalUrl():photograph.getUpdateUrl(), callback);
        }
    }

    public void showUploadSuccessDialog(String message) {
        // Any button returns uploadResults as JSON with result code 7 and finishes. A parent
        // instance of this activity treats any code other than 5 as a signal to reload its config.
        // The dialog is not shown while the activity is finishing.
        ConfirmDialog dialog = new ConfirmDialog(this, ThemeManager.getInstance().getHighlightColor());
        dialog.setDialogTitle(message);
        dialog.setListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onButtonClick(ConfirmDialog dialog, int buttonId) {
                Intent data = new Intent();
                data.putExtra("IntentResultReissueImage", JSON.toJSONString(uploadResults));
                setResult(7, data);
                finish();
            }
        });

        if (!this.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 初始化选项数据条目
     */
    public void initSelectDataList() {
        // The layout manager overrides the default item params so rows span the full width and
        // wrap their height, and nested scrolling is turned off for the list; the other two lists
        // are set up the same way.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rvDataGroupView.setLayoutManager(layoutManager);
        selectDataAdapter = new HomeSelectDataGroupAdapter(this);
        rvDataGroupView.setAdapter(selectDataAdapter);
        rvDataGroupView.setNestedScrollingEnabled(false);
    }

    /**
     * 初始化输入框条目
     */
    public void initInputDataList() {

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rvInputGroupView.setLayoutManager(layoutManager);
        inputDataAdapter = new HomeInputDataGroupAdapter(this);
        rvInputGroupView.setAdapter(inputDataAdapter);
        rvInputGroupView.setNestedScrollingEnabled(false);
    }

    /**
     * 加载属性配置
     */
    public final void loadAttConfig() {

        // A top-level page uses the plain config URL. A detail page appends "&code=" and its code
        // to the detail URL, so that URL must already contain a query string; for example,
        // ".../detail?x=1" with code "12" becomes ".../detail?x=1&code=12".
        String url = secondCode == null ? photograph.getAttConfigUrl() : photograph.getAttConfigDetailUrl() + "&code=" + secondCode;

        SignImageRepository signImageRepository = new SignImageRepository(this);
        signImageRepository.getMarkerAttConfig(this, photograph.getIp(), url, photograph.getAuthorization(), new SignImageRepository.ResultCallback<VMGetCGWLMarkerAttConfig>() {
            @Override
            public void onResult(SignImageRepository repository, ApiResult<VMGetCGWLMarkerAttConfig> result) {
                // A failed result is reported through onError with the server message. initialized
                // stays false, so a later network change or the reload button tries again.
                Throwable t = new Throwable(result.getMsg());
                onError(t);
            }

            @Override
            public void onSuccess(SignImageRepository repository, VMGetCGWLMarkerAttConfig vm) {
                // Set first so any later network change leaves the loaded lists alone.
                initialized = true;
                List<VMEquipmentVehicleAttConfig> attConfigList = new ArrayList<>();

                for (VMEquipmentVehicleAttConfig attConfig : vm.getAtts()) {
                    //回显图片
                    if (attConfig.getValue() != null) {
                        // A single stored image per category: its value is the URL and its id the
                        // server tag, and it is marked uploaded. Because both URL and tag are set,
                        // removing it goes through deleteSelectedImage.
                        VMSelectImage selectImage = new VMSelectImage();
                        selectImage.setImageUrl(attConfig.getValue());
                        selectImage.setCode(attConfig.getCode());
                        selectImage.setSeverTag(attConfig.getId());
                        selectImage.setUploadSuccess(true);
                        attConfig.getImageList().add(selectImage);
                    }

                    //回显图片列表
                    if (attConfig.getValues() != null) {
                        // Stored image lists get the same URL, tag and uploaded flag, but their
                        // delete control is hidden, so only the single stored image is removable
                        // from the app.
                        for (VMEquipmentVehicleAttConfig item : attConfig.getValues()) {
                            VMSelectImage selectImage = new VMSelectImage();
                            selectImage.setImageUrl(item.getValue());
                            selectImage.setUploadSuccess(true);
                            selectImage.setCode(attConfig.getCode());
                            selectImage.setSeverTag(item.getId());
                            selectImage.setDeleteImageFuncHidden(true);
                            selectImage.setUploadSuccess(true);
                            attConfig.getImageList().add(selectImage);
                        }
                    }
                    attConfigList.add(attConfig);
                }

                List<VMSelectImage> otherImages = getOtherImageConfigOrCreate().getImageList();
                // Walks backwards so a removal does not shift entries not yet visited. For
                // example, [uploaded, local, uploaded] loses index 2 and then index 0, leaving the
                // local pick to be joined by fresh server copies.
                for (int i = otherImages.size() - 1; i >= 0; i--) {
                    if (otherImages.get(i).getUploadSuccess()) {
                        otherImages.remove(i);
                    }
                }
                // Server "other" images take the photograph's other-image type as their code, so
                // deletion finds them in the "other" row rather than in attConfigs.
                for (VMEquipmentVehicleAttConfig item : vm.getOtherAtts()) {
                    VMSelectImage selectImage = new VMSelectImage();
                    selectImage.setImageUrl(item.getValue());
                    selectImage.setUploadSuccess(true);
                    selectImage.setCode(photograph.getOtherImageType());
                    selectImage.setDeleteImageFuncHidden(true);
                    selectImage.setSeverTag(item.getId());
                    getOtherImageConfigOrCreate().getImageList().add(selectImage);
                }

                attConfigs = attConfigList;

                //根据接口返回的属性的数量 设置空数据视图的显、隐藏
                if (attConfigList.size() > 0) {
                    // The network view doubles as the empty state: it is hidden when categories
                    // exist and otherwise shown with load type 5.
                    networkSetView.setVisibility(View.GONE);
                } else {
                    networkSetView.setVisibility(View.VISIBLE);
                    networkSetView.setLoadType(5);
                }

                //根据结果绑定到列表条目
                bindConfigToViews(vm);
            }
        });
    }


    /**
     * 初始化图片选择条目
     */
    public void initPhotoGrid() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rvPhotoGridView.setLayoutManager(layoutManager);
        // The listener is attached after the adapter is set so that add and remove taps on the
        // grid reach itemActionListener.
        photoGridAdapter = new SelectLocalTypeFileAdapter(this, true);
        photoGridAdapter.setSelectable(true);
        rvPhotoGridView.setAdapter(photoGridAdapter);
        rvPhotoGridView.setNestedScrollingEnabled(false);
        photoGridAdapter.setListener(itemActionListener);
    }

    /**
     * 绑定到条目
     */
    public final void bindConfigToViews(VMGetCGWLMarkerAttConfig vm) {
        // A copy is used so that appending the "other" row does not change attConfigs, which
        // deleteSelectedImage searches. The "other" row is added only on a top-level page, and
        // always last.
        List<VMEquipmentVehicleAttConfig> items = new ArrayList<>();
        items.addAll(attConfigs);

        //上传其他 图片 可随时添加
        if (secondCode == null) {
            items.add(getOtherImageConfigOrCreate());
        }

        photoGridAdapter.setItems(items);

        selectDataAdapter.addDataAndNotify(vm.getOptionData(), true);
        inputDataAdapter.addDataAndNotify(vm.getInputData(), true);
    }


    public void openCamera() {
        // The camera needs a non-empty record number because CameraActivity receives it in the
        // verification request; without one a toast is shown. The photo comes back through
        // onActivityResult with request code 2.
        if (photograph == null || photograph.getSingleNum() == null || photograph.getSingleNum().length() == 0) {
            ToastUtils2.showMessage(getString(R.string.toast_other_waybill_number_null_text));
            return;
        }

        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("IntentImageVerification", createVerificationRequest(photograph));
        startActivityForResult(intent, 2);
    }

    public AMImageVerificationCGWL createVerificationRequest(VMWebCGWLPhotograph photograph) {
        // Built from the photograph and the selected category. Long.parseLong requires the
        // category code to be numeric, or a NumberFormatException is thrown before the camera
        // opens.
        VMEquipmentVehicleAttConfig attConfig = photoGridAdapter.getItems().get(selectedIndex);
        AMImageVerificationCGWL requestData = new AMImageVerificationCGWL();
        requestData.setSentCarSgleId(photograph.getSentCarSgleId());
        requestData.setSingleNum(photograph.getSingleNum());
        requestData.setSource(photograph.getSource());
        requestData.setBusinessType(photograph.getBusinessType());
        requestData.setCreateUser(photograph.getCreateUser());
        requestData.setCreateUserName(photograph.getCreateUserName());
        requestData.setImageType(Long.parseLong(attConfig.getCode()));
        requestData.setUploader(UserSession.getInstance().getUserName(this));
        requestData.setUploaderId(UserSession.getInstance().getUserId(this));
        requestData.setMobileNumber(AndroidUtils.getModel());
        requestData.setMobileModel(AndroidUtils.getModel());
        requestData.setImei(AndroidUtils.getImei(this));
        requestData.setBusinessType(this.photograph.getBusinessType());
        return requestData;
    }

    public final void showPhotoPopup() {
        // The popup opens only after every location permission is granted. Album visibility comes
        // from the photograph, while local album and camera visibility come from the selected
        // category.
        LocationUtils.requestLocation(CGWLUploadImageActivity.this, networkState, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    VMEquipmentVehicleAttConfig config = photoGridAdapter.getItems().get(selectedIndex);
                    photoPopup = new PhotoPopupDialog(CGWLUploadImageActivity.this);
                    photoPopup.setAlbumVisible(photograph.isShowPhoto());
                    photoPopup.setLocalAlbumVisible(config.isLocalAlbum());
                    photoPopup.setCameraVisible(config.isCameraAvailable());
                    photoPopup.setListener(photoPopupListener);
                    photoPopup.show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }
        });
    }

    public void openGallery3() {
        // The gallery needs API 21 or higher; older devices only get a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            VMEquipmentVehicleAttConfig config = photoGridAdapter.getItems().get(selectedIndex);

            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GalleryEngine.getInstance())
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                            // Luban compresses each picked image and leaves files under about 100
                            // KB as they are, reporting the result path under the picker's key.
                            Luban.with(context)
                                    .load(source)
                                    .ignoreBy(100)
                                    .setCompressListener(new OnNewCompressListener() {

                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(String key, File compressFile) {

                                            if (call != null) {
                                                call.onCallback(key, compressFile.getAbsolutePath());
                                            }
                                        }

                                        @Override
                                        public void onError(String key, Throwable t) {
                                            if (call != null) {
                                                // On a compression error the key is reported with a
                                                // null path, and the pick is not dropped here.
                                                call.onCallback(key, null);
                                            }
                                        }
                                    }).launch();
                        }

                    })
                    .setMaxSelectNum(config.getMaxImageCount() - config.getImageList().size())
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {

                            List<VMSelectImage> selectImages = new ArrayList<>();
                            if (result.size() > 0) {
                                for (LocalMedia localMedia : result) {
                                    String mediaPath = MediaPathUtils.getMediaPath(localMedia);
                                    // Each pick is copied through PhotoCacheUtils, and the saved
                                    // copy's path is the one uploaded. The image is flagged local
                                    // album, which adds the record fields and selects the local
                                    // upload URL.
                                    VMSaveFileResult fileResult = PhotoCacheUtils.saveImageFile(CGWLUploadImageActivity.this, mediaPath, true);
                                    VMSelectImage selectImage = new VMSelectImage();
                                    selectImage.setLocalAlbum(true);
                                    selectImage.setCode(photoGridAdapter.getItems().get(selectedIndex).getCode());
                                    selectImage.setImagePath(fileResult.getFilePath());
                                    selectImages.add(selectImage);
                                }
                            }

                            if (selectImages.size() > 0) {
                                photoGridAdapter.addImages(selectImages, selectedIndex);
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            ToastUtils2.show(R.string.toast_sdk_build_too_low);
        }
    }

    /**
     * 拍照、相册返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored. Request code 2 adds one camera image, while album
        // files are recognised by result code 3; neither kind gets a code or the local-album flag,
        // so both go to the normal upload URL.
        if (data == null) return;
        if (requestCode == 2) {
            String imagePath = data.getStringExtra("IntentCameraImagePtah");
            if (imagePath != null) {
                VMSelectImage selectImage = new VMSelectImage();
                selectImage.setImagePath(imagePath);
                photoGridAdapter.addImage(selectImage, selectedIndex);
            }
        } else if (resultCode == 3) {
            ArrayList<File> selectFiles = (ArrayList<File>) data.getSerializableExtra("IntentLocalAlbumSelectFiles");

            List<VMSelectImage> selectImages = new ArrayList<>();
            for (File file : selectFiles) {
                VMSelectImage selectImage = new VMSelectImage();
                selectImage.setImagePath(file.getAbsolutePath());
                selectImages.add(selectImage);
            }

            if (selectImages.size() > 0) {
                photoGridAdapter.addImages(selectImages, selectedIndex);
            }
        }
    }


    /**
     * 删除服务器上的图片
     */
    public final void deleteSelectedImage(VMSelectImage selectImage) {

        // Deletes by the server tag, sent as sentCarSgleImgId to the delete URL from the
        // photograph. Only on success is the image removed from the category matched by code, or
        // from the "other" row.
        SignImageRepository signImageRepository = new SignImageRepository(this);

        AMCGWLDelectImage amCGWLDelectImage = new AMCGWLDelectImage();
        amCGWLDelectImage.setSentCarSgleImgId(selectImage.getSeverTag());
        signImageRepository.deleteImage(this, photograph.getIp(), photograph.getDeleteOtherImgUrl(), photograph.getAuthorization(), amCGWLDelectImage, new SignImageRepository.ResultCallback<String>() {
            @Override
            public void onResult(SignImageRepository repository, ApiResult<String> data) {
                // The server message is reported through onError, and the image stays in the grid.
                Throwable t = new Throwable(data.getMsg());
                onError(t);
            }

            @Override
            public void onSuccess(SignImageRepository repository, String vm) {
                if (selectImage.getCode() != photograph.getOtherImageType()) {
                    VMEquipmentVehicleAttConfig SendImgType = null;
                    for (VMEquipmentVehicleAttConfig attConfig : attConfigs) {
                        if (attConfig.getCode() == (selectImage.getCode())) {
                            SendImgType = attConfig;
                            break;
                        }
                    }

                    if (SendImgType != null) {
                        SendImgType.getImageList().remove(selectImage);
                    }
                }else {
                    otherImageConfig.getImageList().remove(selectImage);
                }
                // A full refresh is needed because onImageRemove returned false, so the adapter
                // did not remove the image itself.
                photoGridAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 对话框关闭回调
     */
    public ChangeDispatcher.DispatcherListener
            dialogDismissListener = new ChangeDispatcher.DispatcherListener() {
        @Override
        public void onFirstChanged(ChangeDispatcher dispatcher) {

        }

        @Override
        public void onSecondChanged(ChangeDispatcher dispatcher) {
            // The second change closes the photo popup if it is open, and finishes CameraActivity
            // when it is the app's top activity.
            if (photoPopup != null && photoPopup.isShowing()) {
                photoPopup.dismiss();
            }

            if (getApp().getTopActivity() instanceof CameraActivity) {
                CameraActivity activity = (CameraActivity) getApp().getTopActivity();
                activity.finish();
            }
        }
    };

    @Override
    public void onError(Throwable t) {
        // Any reported error also releases the upload guard so the user can submit again.
        super.onError(t);
        uploading = false;
    }

    @Override
    public void showNetError() {
        // A network error releases the upload guard just as onError does.
        super.showNetError();
        uploading = false;
    }
}
