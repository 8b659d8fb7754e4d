/*
 * Lets the user attach up to three photos or videos to an existing record, upload each one, and
 * then send the returned server file names in one reissue request. Images come back from the
 * camera or the local album through onActivityResult and go into a three-column grid adapter.
 * Pressing submit runs uploadImages, which uploads every image that is neither finished nor in
 * flight. Each successful upload adds its name to attachments, and when that list is as long as
 * the image list, submitReissue picks the car or ship request from waybillType. The uploading flag
 * blocks a second submit until an error, a rejected upload or the success dialog clears it.
 */
package lgwl.tms.modules.reissueImage;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog.PhotoPopupDialog;

import com.hjq.permissions.OnPermissionCallback;

import app.service.UploadService;
import app.service.VersionService;
import app.util2.LocationUtils;
import app.util2.FileUploader;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.image.SelectImageAdapter;
import lgwl.tms.models.apimodel.image.AMImageVerification;
import lgwl.tms.models.apimodel.reissueImage.AMReissueImage;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import lgwl.tms.modules.localAlbum.CameraActivity;
import lgwl.tms.modules.localAlbum.LocalAlbumBrowseActivity;
import lgwl.tms.modules.localAlbum.LocalAlbumListActivity;
import lgwl.tms.views.baseTitleView.BaseTitleView;

import app.network.subscriber.ResultConsumer;
import app.network.subscriber.ValueConsumer;

import app.settings.ChangeDispatcher;
import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.dialog2.ConfirmDialog;

import app.reissue.ReissueImageClient;

import app.network.ResultObserver;
import app.session.TokenStore;
import app.network.progress.ProgressCallback;
import retrofit2.Call;
import retrofit2.Response;
import toast.ToastUtils2;
import app.util.ViewBackground;

import app.model.waybill.WaybillType;
import app.model.waybill.Defaults;

/**
 * Acts as the listener for the grid adapter, the camera/album popup and the submit button.
 */
public class ReissueImageActivity extends NetFragmentActivity implements SelectImageAdapter.OnImageActionListener, PhotoPopupDialog.PhotoPopupListener, View.OnClickListener {
    @BindView(R.id.titleHeaderView)
    public BaseTitleView titleHeaderView;
    @BindView(R.id.rvPhotoGridView)
    public RecyclerView rvPhotoGridView;
    @BindView(R.id.signSubmitBtn)
    public ColorfulButton signSubmitBtn;

    public SelectImageAdapter imageAdapter;
    public PhotoPopupDialog selectPopup;
    /**
     * Server file names returned by uploads, in the order they finished; its size is compared with
     * the image count to decide when to submit.
     */
    public List<String> attachments = new ArrayList<>();
    /**
     * Sent as the marker id of the reissue request.
     */
    public String number;
    /**
     * Required before the camera can open; it is passed on as the single entry of the verification
     * list.
     */
    public String waybillNumber;
    public WaybillType waybillType;
    /**
     * Set when uploadImages starts; cleared by error handlers, a rejected upload or the success
     * dialog's button.
     */
    public boolean uploading = false;
    /**
     * Images whose upload request has started and not yet answered.
     */
    private final List<VMSelectImage> inFlightImages = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        number = getIntent().getStringExtra("IntentNumber");
        waybillNumber = getIntent().getStringExtra("IntentWaybillNumber");
        // The type travels as an ordinal and defaults to WaybillTypeNone's ordinal when the extra
        // is missing.
        waybillType = WaybillType.values()[getIntent().getIntExtra("IntentReissueImageWaybillType", WaybillType.WaybillTypeNone.ordinal())];

        initTitle();
        initPhotoGrid();
        initSubmitButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Pairs with setListener in onStart, so the shared dispatcher stops calling back into this
        // finished activity.
        ChangeDispatcher.getSecondaryInstance().clearListener();
    }

    public ChangeDispatcher.DispatcherListener dispatcherListener = new ChangeDispatcher.DispatcherListener() {
        @Override
        public void onSecondChanged(ChangeDispatcher sender) {
            // On a secondary change, closes the source popup and any camera screen on top, so no
            // capture lands after the change.
            if (selectPopup != null && selectPopup.isShowing()) {
                selectPopup.dismiss();
            }

            if (getApp().getTopActivity() instanceof CameraActivity) {
                getApp().getTopActivity().finish();
            }
        }

        @Override
        public void onFirstChanged(ChangeDispatcher sender) {
        }
    };

    @Override
    public void onStart() {
        super.onStart();

        // Registered on every start, replacing whatever listener the secondary dispatcher held
        // before.
        ChangeDispatcher.getSecondaryInstance().setListener(dispatcherListener);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reissue_image;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return false;
    }

    @Override
    public void showNetError() {
        super.showNetError();
        dismissLoading();
        // Clearing the flag after a network error lets the next submit press retry.
        uploading = false;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        dismissLoading();
        uploading = false;
    }

    // 初始化标题栏
    public final void initTitle() {
        titleHeaderView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
        titleHeaderView.setThisStyle(this);

        titleHeaderView.tvTitleView.setText(getString(R.string.home_waybill_add_image));
    }

    // 拍照
    public void openCamera() {
        // A null or empty waybill number stops here with a toast, so the camera never opens
        // without one.
        if (waybillNumber == null || waybillNumber.length() == 0) {
            ToastUtils2.showToast(getString(R.string.toast_waybill_number_null_text));
            return;
        }

        ArrayList<String> waybillNumbers = new ArrayList<>();
        waybillNumbers.add(waybillNumber);

        Intent intent = new Intent(this, CameraActivity.class);
        AMImageVerification verification = buildImageVerification(waybillNumbers);
        // Image type 2, and video capture allowed; the result returns under request code 2.
        verification.setImageType(2L);
        intent.putExtra("IntentImageVerification", verification);
        intent.putExtra("IntentVideo", true);
        startActivityForResult(intent, 2);
    }

    public final void submitCarReissue() {
        ReissueImageClient client = new ReissueImageClient(this);

        AMReissueImage amReissueImage = new AMReissueImage();
        amReissueImage.setMarkerId(number);
        amReissueImage.setAtts(attachments);
        client.requestReissue(this, amReissueImage, new ReissueImageClient.ReissueCallback<String>() {
            @Override
            public void onSuccess(ReissueImageClient client, String result) {
                // Result code 0x06 tells the caller the reissue succeeded; the flag is cleared
                // only when the dialog button is pressed, so submit stays blocked until then.
                dismissLoading();
                setResult(0x06);

                final ConfirmDialog dialog = new ConfirmDialog(ReissueImageActivity.this,
                        ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(getString(R.string.dialog_reissue_image_success));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog, int buttonIndex) {
                        uploading = false;
                        finish();
                    }
                });
                // The dialog is skipped if the activity is already finishing.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        });
    }

    // 提交到服务端
    public void submitReissue() {
        showLoading(null);

        // The request is chosen by waybill type; for any type other than car or ship, neither
        // request is sent.
        if (waybillType == WaybillType.WaybillTypeCar) {
            submitCarReissue();
        } else if (waybillType == WaybillType.WaybillTypeShip) {
            submitShipReissue();
        }
    }

    public void submitShipReissue() {
        ReissueImageClient client = new ReissueImageClient(this);

        AMReissueImage amReissueImage = new AMReissueImage();
        amReissueImage.setMarkerId(number);
        amReissueImage.setAtts(attachments);
        // Same payload and success handling as the car path, sent through requestReissueSilently
        // instead.
        client.requestReissueSilently(this, amReissueImage, new ReissueImageClient.ReissueCallback<String>() {
            @Override
            public void onSuccess(ReissueImageClient client, String result) {
                dismissLoading();
                setResult(0x06);

                final ConfirmDialog dialog = new ConfirmDialog(ReissueImageActivity.this,
                        ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(getString(R.string.dialog_reissue_image_success));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog, int buttonIndex) {
                        uploading = false;
                        finish();
                    }
                });
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        });
    }

    public void initPhotoGrid() {
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        rvPhotoGridView.setLayoutManager(manager);

        imageAdapter = new SelectImageAdapter(this);
        // Three columns and a limit of three items keep the grid to a single row.
        imageAdapter.setMaxCount(3);
        imageAdapter.setListener(this);
        imageAdapter.setEditMode(true);
        rvPhotoGridView.setAdapter(imageAdapter);
    }

    public void requestStoragePermission() {
        // Asks for permissions through LocationUtils; only when every requested permission is
        // granted does the camera/album popup appear, and a denial does nothing.
        LocationUtils.requestLocation(this, networkState, new OnPermissionCallback() {
            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    selectPopup = new PhotoPopupDialog(ReissueImageActivity.this);
                    selectPopup.setListener(ReissueImageActivity.this);
                    selectPopup.show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }
        });
    }

    @Override
    public void onButtonClick(PhotoPopupDialog dialog, int buttonId) {
        switch (buttonId) {
            case R.id.phoneCameraView: {
                openCamera();
                break;
            }
            case R.id.phoneAlbumView: {
                Intent intent = new Intent(ReissueImageActivity.this, LocalAlbumListActivity.class);
                // The album may return up to three files, under request code 3.
                intent.putExtra("IntentLocalAlbumListSelectFileCount", 3);
                startActivityForResult(intent, 3);
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemClicked(View view, final int position) {
        // A position equal to the image count is one past the last image and is treated as the add
        // cell; any other position opens the browser at that image.
        if (position == imageAdapter.getImages().size()) {
            // Without a session token, one is fetched first, and the permission step runs only in
            // the token callback.
            if (!TokenStore.getInstance().isTokenSet()) {
                showLoading(getString(R.string.toast_data_correcting));
                requestToken(new VersionService.Callback<String>() {
                    @Override
                    public void onResult(VersionService service, String ret) {
                        dismissLoading();

                        requestStoragePermission();
                    }
                });
                return;
            }

            requestStoragePermission();
        } else {
            ArrayList<File> arr = new ArrayList<>();
            for (VMSelectImage image : imageAdapter.getImages()) {
                arr.add(new File(image.getImagePath()));
            }

            Intent intent = new Intent(this, LocalAlbumBrowseActivity.class);
            intent.putExtra("IntentLocalAlbumBrowseFiles", arr);
            intent.putExtra("IntentLocalAlbumBrowseIsSelect", false);
            intent.putExtra("IntentLocalAlbumBrowseSelectPage", position);
            // The browser opens read-only (select false) at the tapped index.
            startActivityForResult(intent, 0x01);
        }
    }

    @Override
    public boolean onDeleteRequested(View view, int position) {
        VMSelectImage image = imageAdapter.getImages().get(position);
        // Drops the uploaded name so the attachment count again matches the remaining images; a
        // tag that is not in the list leaves it unchanged. Always returns true.
        String severTag = image.getSeverTag();
        attachments.remove(severTag);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without an Intent, such as a cancelled screen, are ignored.
        if (data == null) {
            return;
        }

        // 拍照、拍摄视频
        if (requestCode == 0x02) {
            // The camera reports a photo with result 0x01 and a video with 0x02; both paths are
            // stored as the image path.
            if (resultCode == 0x01) {
                String imagePath = data.getStringExtra("IntentCameraImagePtah");

                if (imagePath != null) {
                    VMSelectImage image = new VMSelectImage();
                    image.setImagePath(imagePath);
                    imageAdapter.addImage(image);
                }
            } else if (resultCode == 0x02) {
                String mp4Path = data.getStringExtra("IntentCameraMp4Ptah");

                if (mp4Path != null) {
                    VMSelectImage image = new VMSelectImage();
                    image.setImagePath(mp4Path);
                    imageAdapter.addImage(image);
                }
            }
            // 从相册选择图片
        } else if (resultCode == 0x03) {
            ArrayList<File> imageFiles = (ArrayList<File>) data.getSerializableExtra("IntentLocalAlbumSelectFiles");
            List<VMSelectImage> images = new ArrayList<>();

            for (File file : imageFiles) {
                VMSelectImage image = new VMSelectImage();
                image.setImagePath(file.getAbsolutePath());
                images.add(image);
            }

            // An empty selection leaves the adapter untouched.
            if (images.size() > 0) {
                imageAdapter.addImages(images);
            }
        }
    }

    public final void initSubmitButton() {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) signSubmitBtn.getLayoutParams();
        // The button takes the title bar's height, a rounded highlight-colour background and the
        // step-adjusted title font size.
        params.height = LayoutUtils.getInstance().getTopBarHeight(this);
        signSubmitBtn.setLayoutParams(params);

        // 主题色
        ViewBackground.setRoundedBackground(signSubmitBtn, ThemeManager.getInstance().getHighlightColor(),
                LayoutUtils.getDefaultDp());

        signSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(
                getResources().getDimension(R.dimen.font_common_title_text_size)));

        signSubmitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.signSubmitBtn) {
            // Submitting needs at least one image.
            if (imageAdapter.getImages().size() == 0) {
                ToastUtils2.showToast(getString(R.string.home_header_sign_no_image));
                return;
            }

            uploadImages();
        }
    }

    public final void uploadImages() {
        // A press while an upload or submit is running only shows a toast.
        if (uploading) {
            ToastUtils2.showToast(R.string.toast_data_upload);

        } else {
            uploading = true;

            // 判断是否已经上传过图片
            if (attachments.size() == imageAdapter.getImages().size()) {
                submitReissue();
            } else {
                for (final VMSelectImage selectImage : imageAdapter.getImages()) {
                    // Done images are skipped, and so are images still in flight: after a failure
                    // clears the flag, a retry must not start a second request for an image whose
                    // first request is still pending.
                    if (selectImage.getUploadSuccess() || inFlightImages.contains(selectImage)) {
                        continue;
                    }
                    inFlightImages.add(selectImage);

                    VMUploadFile file = new VMUploadFile();
                    file.file = new File(selectImage.getImagePath());
                    file.fileName = "tms.jpg";
                    // Every file is sent as "tms.jpg" with media type 0, whatever it holds.
                    file.mediaType = FileUploader.getMediaType(0);

                    // 上传附件接口
                    UploadService.upload(file, false, null, new ProgressCallback<ApiResult<VMUploadResult>>() {
                        @Override
                        public void onFailure(Call<ApiResult<VMUploadResult>> call, Throwable t) {
                            // One failed request clears the flag for the whole batch, so the user
                            // can retry while other uploads continue.
                            inFlightImages.remove(selectImage);
                            uploading = false;
                            onError(t);

                            // On a timeout, the progress of every image is reset, not only this
                            // one.
                            if (t instanceof SocketTimeoutException) {
                                for (VMSelectImage image : imageAdapter.getImages()) {
                                    image.setProgress(Defaults.unsetValue);
                                }
                            }
                        }

                        @Override
                        public void onProgress(long total, long progress) {
                            super.onProgress(total, progress);

                            // Progress is stored as a fraction; 512 of 2048 bytes gives 0.25.
                            selectImage.setProgress((double) progress / total);
                        }

                        @Override
                        public void onSuccess(Call<ApiResult<VMUploadResult>> call, Response<ApiResult<VMUploadResult>> response) {
                            // Removed from the in-flight list before the body is checked, so even
                            // a rejected upload can be retried.
                            inFlightImages.remove(selectImage);
                            ResultObserver<VMUploadResult> handler = new ResultObserver<>(ReissueImageActivity.this, new ValueConsumer<VMUploadResult>() {
                                @Override
                                public void accept(VMUploadResult ret) {
                                    // State 1 means accepted: the returned name is stored as the
                                    // attachment and as the image's tag, which onDeleteRequested
                                    // uses to remove it later.
                                    if (ret.getState() == 0x01) {
                                        attachments.add(ret.getName());
                                        selectImage.setUploadSuccess(true);
                                        selectImage.setSeverTag(ret.getName());

                                        // Only the upload that brings the attachment count up to
                                        // the image count submits. With three images, the third
                                        // success (3 == 3) triggers it.
                                        if (attachments.size() == imageAdapter.getImages().size()) {
                                            submitReissue();
                                        }

                                    } else {
                                        ToastUtils2.showToast(ret.getMsg());
                                        uploading = false;
                                    }
                                }
                            });

                            handler.setResultConsumer(new ResultConsumer<VMUploadResult>() {
                                @Override
                                public void accept(ApiResult<VMUploadResult> ret) {
                                    // When the handler passes the raw result here, this image's
                                    // progress is reset and the network error path clears the
                                    // flag.
                                    selectImage.setProgress(Defaults.unsetValue);

                                    showNetError();
                                    uploading = false;
                                }
                            });

                            handler.handle(response.body(), false);
                        }
                    });
                }
            }
        }
    }
}
