/*
 * Base screen for submitting a vehicle's equipment installation: the user enters a plate number,
 * picks a plate color, attaches photos grouped by type and adds remarks. When the network reports
 * a connection, loadData runs the subclass's prepareData and then fetches plate colors. Tapping
 * submit runs the form checks, asks for confirmation, then uploads each pending photo through
 * ImageUploadCallback. UploadResultCallback records each server name in uploadedFiles and calls
 * the subclass's submitData once the map's size matches the selected image count. The submitting
 * flag gates this sequence; the cancel button, showNetError and the upload failure paths clear it.
 */
package lgwl.tms.modules.home.equipmentInstall;

import android.Manifest;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog.PhotoPopupDialog;

import app.dialog2.OptionsDialog;

import engine.GalleryEngine;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.ViewBackground;

import app.tms.api.EquipmentInstallRepository;
import app.tms.api.RequisitionApi;

import toast.ToastUtils2;

import app.util2.AndroidUtils;
import app.util2.FileUploader;
import app.util2.MediaPathUtils;
import app.util2.PhotoCacheUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.home.SelectTypeFileAdapter;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentVehicleAttConfig;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMPlateColor;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.plateColorView.PlateColorView;

/**
 * Subclasses supply prepareData for their own loading, validateForm for checks run after the
 * shared ones, and submitData to send the form once the photos are uploaded.
 */
public abstract class EquipmentInstallBaseActivity extends NetFragmentActivity implements PhotoPopupDialog.PhotoPopupListener, View.OnClickListener {
    /**
     * Built lazily by getOtherAttConfig and null until it is first asked for.
     */
    public VMEquipmentVehicleAttConfig otherAttConfig;
    public SelectTypeFileAdapter photoAdapter;
    /**
     * Maps an image's code to the name the server returned for it; its size is compared with the
     * adapter's selected image count to decide when uploading is done.
     */
    public Map<String, String> uploadedFiles = new HashMap<>();
    /**
     * Images whose upload has started but not returned, so a repeated uploadImages call does not
     * send them again; ImageUploadCallback removes each one on success or failure.
     */
    public final List<VMSelectImage> inFlightImages = new ArrayList<>();
    /**
     * Read once in onCreate from the IntentEquipmentInstallConfirmID extra; null when the intent
     * has no such extra.
     */
    public String confirmId;
    /**
     * Index into the adapter's config list of the photo type being filled; set before the photo
     * dialog opens and read when picker results come back.
     */
    public int selectedPosition;
    /**
     * Set when the confirm dialog opens, so a second tap only shows a toast.
     */
    public boolean submitting = false;
    @BindView(R.id.llBG)
    public LinearLayout llBG;
    @BindView(R.id.rvPhotoLinearView)
    public RecyclerView rvPhotoLinearView;
    @BindView(R.id.signSubmitBtn)
    public ColorfulButton signSubmitBtn;
    @BindView(R.id.etRemarks)
    public EditText etRemarks;
    @BindView(R.id.minLine1)
    public View minLine1;
    @BindView(R.id.minLine2)
    public View minLine2;

    @BindView(R.id.flPlateColor)
    public PlateColorView flPlateColor;

    @BindView(R.id.etPlateNo)
    public EditText etPlateNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_equipment_install_submit;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    @Override
    public void showNetError() {
        super.showNetError();
        // Besides the base behavior, drops the loading indicator and reopens submission, so a
        // network failure during upload lets the user try again.
        dismissLoading();
        submitting = false;
    }

    @Override
    public void finish() {
        super.finish();
        AndroidUtils.hideKeyboard(this);
    }

    @Override
    public void onButtonClick(PhotoPopupDialog dialog, int buttonId) {
        // Routes the photo popup's camera and album buttons; any other button id is ignored.
        if (buttonId == R.id.phoneCameraView) {
            takePhoto();
        } else if (buttonId == R.id.phoneAlbumView) {
            pickFromAlbum();
        }
    }

    /**
     * Lazily builds the optional catch-all photo type: up to 10 images, not required, code
     * "other". UploadResultCallback rewrites that code on each uploaded image to the server name,
     * so those images are stored in uploadedFiles under their own names instead of all under
     * "other".
     */
    public VMEquipmentVehicleAttConfig getOtherAttConfig() {
        if (otherAttConfig == null) {
            otherAttConfig = new VMEquipmentVehicleAttConfig();
            otherAttConfig.setMaxImageCount(10);
            otherAttConfig.setName(getString(R.string.home_equipment_install_file_other_title));
            otherAttConfig.setRequired(false);
            otherAttConfig.setCode("other");
        }
        return otherAttConfig;
    }

    /**
     * Runs after the shared plate and photo checks; returning false stops submission before the
     * confirm dialog appears.
     */
    public abstract boolean validateForm();

    public final void showSubmitConfirm() {
        // A tap while a submission is already under way only shows a toast.
        if (submitting) {
            ToastUtils2.showToast(R.string.toast_data_upload);
            return;
        }
        // Set before the dialog appears so the gate holds while it is open; the left button clears
        // it, and the right one starts uploading with it still set.
        submitting = true;
        OptionsDialog dialog = new OptionsDialog(this, ThemeManager.getInstance().getHighlightColor());
        dialog.setMessage(getString(R.string.dialog_submit_certificates_confirm));
        dialog.setRightListener((dialog1, buttonId) -> uploadImages());
        dialog.setLeftListener((dialog1, buttonId) ->
                submitting = false);
        dialog.show();
    }

    public final void loadData() {
        // Subclass loading runs first, then plate colors are requested; the network view's reload
        // button restarts both.
        prepareData();
        loadPlateColors();
    }

    public final void loadPlateColors() {
        EquipmentInstallRepository installRepository = new EquipmentInstallRepository(this);
        // An error result is turned into a Throwable carrying the server message and passed to the
        // activity's shared error handling.
        installRepository.getPlateColors(this, new EquipmentInstallRepository.EquipmentInstallCallback<List<VMPlateColor>>() {
            @Override
            public void onError(EquipmentInstallRepository repository, ApiResult<List<VMPlateColor>> result) {
                Throwable err = new Throwable(result.getMsg());
                EquipmentInstallBaseActivity.this.onError(err);
            }

            @Override
            public void onSuccess(EquipmentInstallRepository repository, List<VMPlateColor> result) {
                flPlateColor.setPlateColors(result);

                // The network view is hidden only if initialized was already true when the colors
                // arrive; otherwise this pass just sets the flag and the view stays visible.
                if (initialized) {
                    networkSetView.setVisibility(View.GONE);
                } else {
                    initialized = true;
                }
            }
        });
    }

    /**
     * Subclass loading step, run before the plate-color request on each loadData.
     */
    public abstract void prepareData();

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.signSubmitBtn) {

            // Checks run in order and stop at the first failure: plate number, plate color,
            // required photo types, then the subclass rules, so the shared checks show at most one
            // toast per tap.
            if (etPlateNo.getText().toString().length() == 0) {
                ToastUtils2.showToast(getString(R.string.toast_equipment_install_plate));
                return;
            }

            if (flPlateColor.getSelectPlateColor() == null) {
                ToastUtils2.showToast(getString(R.string.toast_equipment_install_plate_color));
                return;
            }

            // Null means no required type lacks images; otherwise the missing type's name is
            // appended to the add prompt.
            VMEquipmentVehicleAttConfig missing = photoAdapter.findMissingRequired();
            if (missing != null) {
                ToastUtils2.showToast(getString(R.string.toast_add) + missing.getName());
                return;
            }

            if (!validateForm())
                return;

            showSubmitConfirm();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the setup calls below, all of which use the bound views.
        ButterKnife.bind(this);
        confirmId = getIntent().getStringExtra("IntentEquipmentInstallConfirmID");

        initBackground();
        applyTheme();
        initPhotoList();
        setupSubmitButton();
        setupExtras();
    }

    public void handleSelectedMedia(ArrayList<LocalMedia> result) {
        // An empty result adds nothing. Each image keeps the path returned by
        // PhotoCacheUtils.saveImageFile, not the picker's own path.
        if (result.size() > 0) {
            ArrayList<VMSelectImage> images = new ArrayList<>();
            for (LocalMedia info : result) {
                String path = MediaPathUtils.getMediaPath(info);
                VMSaveFileResult saveFileResult = PhotoCacheUtils.saveImageFile(this, path, true);
                VMSelectImage vmSelectImage = new VMSelectImage();
                // Every image in the batch gets the code of the type at selectedPosition, the row
                // whose tap opened the picker.
                vmSelectImage.setCode(photoAdapter.getConfigList().get(selectedPosition).getCode());
                vmSelectImage.setImagePath(saveFileResult.getFilePath());
                images.add(vmSelectImage);
            }
            photoAdapter.addImages(images, selectedPosition);
        }
    }

    public final void initBackground() {
        llBG.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
        // Tapping the background hides the keyboard, giving a way out of the text fields.
        llBG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AndroidUtils.hideKeyboard(EquipmentInstallBaseActivity.this);
            }
        });
    }


    public void applyTheme() {

        etPlateNo.setTextColor(ThemeManager.getInstance().getDividerColor());
        // Text size starts from the shared title dimension scaled by the user's font step; the
        // plate field then takes one bottom-bar height and the remarks field two.
        etPlateNo.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));

        etRemarks.setTextColor(ThemeManager.getInstance().getDividerColor());
        etRemarks.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));


        ((LinearLayout.LayoutParams) etPlateNo.getLayoutParams()).height = LayoutUtils.getInstance().getBottomBarHeight(this);
        ((LinearLayout.LayoutParams) etRemarks.getLayoutParams()).height = LayoutUtils.getInstance().getBottomBarHeight(this) * 2;

        minLine1.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        minLine2.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
    }

    public void pickFromAlbum() {
        // Below API 21 the picker is not launched and a toast is shown instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // Config of the row whose tap opened the dialog; its remaining capacity limits the
            // selection.
            VMEquipmentVehicleAttConfig attConfig = photoAdapter.getConfigList().get(selectedPosition);
            // The selection limit is the type's maximum minus the images already attached, e.g. 10
            // - 3 = 7 for the other type holding three photos.
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GalleryEngine.createEngine())
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                            // Luban leaves sources under 100 KB uncompressed; on success the
                            // compressed file's path is reported for its source, and on error null
                            // is reported in its place.
                            Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String source, File compressFile) {
                                    if (call != null)
                                        call.onCallback(source, compressFile.getAbsolutePath());
                                }

                                @Override
                                public void onError(String source, Throwable e) {
                                    if (call != null)
                                        call.onCallback(source, null);
                                }
                            }).launch();
                        }
                    })
                    .setMaxSelectNum(attConfig.getMaxImageCount() - attConfig.getImageList().size()) // 最大选数量
                    .setSelectionMode(SelectModeConfig.MULTIPLE)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            // Album picks go through the same caching and adapter insertion as
                            // camera shots.
                            handleSelectedMedia(result);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            ToastUtils2.showToast(R.string.toast_sdk_build_too_low);
        }

    }

    public void takePhoto() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses the same Luban compression as the album path but sets no selection limit.
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                            Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String source, File compressFile) {
                                    if (call != null)
                                        call.onCallback(source, compressFile.getAbsolutePath());
                                }

                                @Override
                                public void onError(String source, Throwable e) {
                                    if (call != null)
                                        call.onCallback(source, null);
                                }
                            }).launch();
                        }
                    })
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            handleSelectedMedia(result);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            ToastUtils2.showToast(R.string.toast_sdk_build_too_low);
        }

    }

    public void initPhotoList() {
        // Children added without their own layout params get full width and wrap-content height.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
            }
        };
        rvPhotoLinearView.setLayoutManager(layoutManager);

        this.photoAdapter = new SelectTypeFileAdapter(this);
        rvPhotoLinearView.setAdapter(photoAdapter);
        rvPhotoLinearView.setNestedScrollingEnabled(false);

        photoAdapter.setListener(new SelectTypeFileAdapter.OnTypeFileListener() {
            @Override
            public void onItemClicked(SelectTypeFileAdapter adapter, int position) {
                // Camera access is requested together with image access: READ_MEDIA_IMAGES on
                // Android 13 and later, WRITE_EXTERNAL_STORAGE before that.
                XXPermissions.with(EquipmentInstallBaseActivity.this)
                        .permission(Manifest.permission.CAMERA)
                        .permission(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .request(new OnPermissionCallback() {
                            @Override
                            public void onGranted(List<String> permissions, boolean all) {
                                // Only a full grant opens the photo dialog; a partial grant or a
                                // denial leaves the screen unchanged.
                                if (all) {
                                    // Recorded before the dialog so the picker callbacks know
                                    // which photo type they are filling.
                                    selectedPosition = position;
                                    PhotoPopupDialog dialog = new PhotoPopupDialog(EquipmentInstallBaseActivity.this);
                                    dialog.setListener(EquipmentInstallBaseActivity.this);
                                    dialog.show();
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions, boolean never) {

                            }
                        });
            }

            @Override
            public void onImageDeleted(SelectTypeFileAdapter adapter, VMSelectImage item) {
                // Removal is keyed by the image's code, the key it was stored under; an image that
                // was never uploaded has no entry to remove.
                if (item.getUploadSuccess()) {
                    uploadedFiles.remove(item.getCode());
                }
            }

            @Override
            public void onCleared(SelectTypeFileAdapter adapter) {
                // Emptying the map with the list keeps stale entries out of the completion count
                // in uploadImages.
                uploadedFiles.clear();
            }
        });
    }

    public final void setupSubmitButton() {
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) signSubmitBtn.getLayoutParams();
        // Height follows the top bar height, and the rounded background uses the theme highlight
        // color.
        buttonParams.height = LayoutUtils.getInstance().getTopBarHeight(this);
        signSubmitBtn.setLayoutParams(buttonParams);
        ViewBackground.setRoundedBackground(signSubmitBtn, ThemeManager.getInstance().getHighlightColor(), LayoutUtils.getDefaultDp());
        signSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        // Clicks go to onClick, which runs the form checks.
        signSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);
        // Once initialized is set, later connectivity changes are ignored.
        if (initialized) {
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // On a connected state the view is set to load type 2 and data is fetched; any
                // other state sets load type 1.
                if (state.equals("NETWORK_STATE_CONNECT")) {
                    networkSetView.setLoadType(2);
                    loadData();
                } else {
                    networkSetView.setLoadType(1);
                }
            }
        });
        // Reload clears initialized so the next plate-color success sets it again, then fetches
        // the same way a new connection does.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int currentType) {
                initialized = false;
                networkSetView.setLoadType(2);
                loadData();
            }
        });
    }


    // Uploads every image not yet uploaded; submits once all images have a server result.
    public final void uploadImages() {
        // When every image already has a server name, the form is sent at once, e.g. when no
        // images were chosen (0 == 0) or all uploads finished on an earlier attempt.
        if (uploadedFiles.size() == photoAdapter.getSelectedImages().size()) {
            submitData();
            return;
        }

        for (VMSelectImage image : photoAdapter.getSelectedImages()) {
            // Skips uploaded images and those still in flight from an earlier call, so a retry
            // only sends images that failed or never started.
            if (!image.getUploadSuccess() && !inFlightImages.contains(image)) {
                inFlightImages.add(image);
                VMUploadFile file = new VMUploadFile();
                file.file = new File(image.getImagePath());
                // Every upload is sent under the name tms.jpg with a code part of
                // OnlineRegistrationForm.
                file.fileName = "tms.jpg";
                file.mediaType = FileUploader.getMediaType(0);

                Map<String, RequestBody> args = new HashMap<>();
                args.put("code", FileUploader.createTextBody("OnlineRegistrationForm"));

                // Uploads start one after another without waiting; whichever result brings the map
                // up to full size calls submitData from UploadResultCallback.
                RequisitionApi.uploadFile(file, args, new ImageUploadCallback(this, image));
            }
        }
    }

    public final void setupExtras() {
    }

    /**
     * Called from uploadImages or UploadResultCallback once uploadedFiles has as many entries as
     * there are selected images.
     */
    public abstract void submitData();
}
