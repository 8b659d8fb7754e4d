/*
 * Lets the user attach photos to an existing bill and upload them. The bill arrives as a
 * serialized VMOtherUploadImage extra and sets the grid's maximum, whether the album is offered,
 * and the upload parameters. Photos come from the camera (request 2) or the album (result 3) into
 * a SelectImageAdapter. Submit sends, one request each, every image not yet uploaded and not
 * already pending, and records the server names in uploadedTags. When that count equals the image
 * count, a success dialog sets result 6 and closes the screen; the uploading flag blocks re-entry
 * until a failure or that dialog clears it.
 */
package lgwl.tms.modules.otherUploadImage;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hjq.permissions.OnPermissionCallback;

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

import app.model.waybill.Defaults;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.ResultObserver;
import app.session.TokenStore;
import app.network.progress.ProgressCallback;
import retrofit2.Call;
import retrofit2.Response;
import toast.ToastUtils2;
import app.util.ViewBackground;
import okhttp3.RequestBody;

import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.UserSession;
import lgwl.tms.adapter.image.SelectImageAdapter;
import lgwl.tms.models.apimodel.otherUploadImage.AMImageVerificationOther;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import lgwl.tms.models.viewmodel.otherUploadImage.VMOtherUploadImage;
import lgwl.tms.modules.localAlbum.CameraActivity;
import lgwl.tms.modules.localAlbum.LocalAlbumBrowseActivity;
import lgwl.tms.modules.localAlbum.LocalAlbumListActivity;
import lgwl.tms.views.baseTitleView.BaseTitleView;

/**
 * 描述：补充提单图片
 */
public class OtherUploadImageActivity extends NetFragmentActivity {

    @BindView(R.id.titleHeaderView)
    public BaseTitleView titleHeaderView;
    @BindView(R.id.rvPhotoGridView)
    public RecyclerView rvPhotoGridView;
    @BindView(R.id.signSubmitBtn)
    public ColorfulButton signSubmitBtn;

    private VMOtherUploadImage orderInfo;

    private PhotoPopupDialog photoSelectDialog;                 //    图片选取弹窗
    private SelectImageAdapter imageAdapter;                    //    图片适配器

    /**
     * Holds the server names of accepted images; its size is compared with the adapter's image
     * count to decide when all uploads are done, so deletes must remove entries here too.
     */
    private List<String> uploadedTags = new ArrayList<>();      //    已上报的tag
    //图片选择，删除监听
    public SelectImageAdapter.OnImageActionListener imageItemListener = new SelectImageAdapter.OnImageActionListener() {

        // Drops the deleted image's server tag from uploadedTags so a later submit compares
        // against the remaining images; always returns true.
        @Override
        public boolean onDeleteRequested(View v, int position) {
            VMSelectImage image = imageAdapter.getImages().get(position);
            String severTag = image.getSeverTag();
            uploadedTags.remove(severTag);
            return true;
        }

        @Override
        public void onItemClicked(View v, int position) {
            // A position equal to the image count is the cell after the last image and is treated
            // as the add button; any other position opens the browser on that image.
            if (position == imageAdapter.getImages().size()) {
                //需要先校准时间
                if (!TokenStore.getInstance().isTokenSet()){
                    // While no token is stored, a loading dialog covers requestToken, and the
                    // picker opens in its callback whatever message comes back.
                    showLoading(getString(R.string.toast_data_correcting));
                    requestToken(new VersionService.Callback<String>() {
                        @Override
                        public void onResult(VersionService obj, String message) {
                            dismissLoading();
                            showPhotoPicker();
                        }
                    });
                }else {
                    showPhotoPicker();
                }
            } else {
                // The browser gets every image path, opens at the tapped index in view-only mode,
                // and uses request code 1.
                ArrayList<File> files = new ArrayList<>();
                for (VMSelectImage image : imageAdapter.getImages()) {
                    files.add(new File(image.getImagePath()));
                }

                Intent intent = new Intent(OtherUploadImageActivity.this, LocalAlbumBrowseActivity.class);
                intent.putExtra("IntentLocalAlbumBrowseFiles", files);
                intent.putExtra("IntentLocalAlbumBrowseIsSelect", false);
                intent.putExtra("IntentLocalAlbumBrowseSelectPage", position);
                startActivityForResult(intent, 1);
            }
        }

    };
    //拍照、相册底部选取弹窗
    public PhotoPopupDialog.PhotoPopupListener photoSourceListener = new PhotoPopupDialog.PhotoPopupListener() {

        @Override
        public void onButtonClick(PhotoPopupDialog dialog, int buttonId) {
            switch (buttonId) {
                // Album picking is capped at 6 files and comes back through the resultCode 3
                // branch of onActivityResult.
                case R.id.phoneAlbumView: {
                    Intent intent = new Intent(OtherUploadImageActivity.this, LocalAlbumListActivity.class);
                    intent.putExtra("IntentLocalAlbumListSelectFileCount", 6);
                    startActivityForResult(intent, 3);
                    break;
                }
                case R.id.phoneCameraView: {
                    openCamera();
                    break;
                }
            }
        }

    };
    //提交按钮监听
    public View.OnClickListener submitClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.signSubmitBtn: {
                    if (imageAdapter.getImages().size() == 0) {
                        ToastUtils2.showMessage(getString(R.string.home_header_sign_no_image));
                        return;
                    }
                    uploadPhotos();
                    break;
                }
            }
        }

    };
    //收到变更通知时关闭选图弹窗和相机页
    public ChangeDispatcher.DispatcherListener eventListener = new ChangeDispatcher.DispatcherListener() {

        // This dispatcher change closes any open source dialog and finishes the camera page if it
        // is on top, so no capture carries on afterwards.
        @Override
        public void onSecondChanged(ChangeDispatcher obj) {
            if (photoSelectDialog != null && photoSelectDialog.isShowing()) {
                photoSelectDialog.dismiss();
            }
            if (getApp().getTopActivity() instanceof CameraActivity) {
                getApp().getTopActivity().finish();
            }
        }

        @Override
        public void onFirstChanged(ChangeDispatcher obj) {

        }

    };

    /**
     * Stays true from submit until a failure, a network error or the success dialog's button;
     * while it is set, submit only shows a toast.
     */
    private boolean uploading = false;
    /**
     * Holds images whose upload request is still pending. They are skipped on resubmit, because
     * one failed image can clear uploading while others are still sending.
     */
    private final List<VMSelectImage> inFlightImages = new ArrayList<>();

    /**
     * Both error hooks clear uploading so the user can press submit again.
     */
    @Override
    public void showNetError() {
        super.showNetError();
        uploading = false;
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        uploading = false;
    }

    /**
     * 校验图片需要数据
     */
    @Override
    public AMImageVerificationOther buildImageVerification(ArrayList<String> codes) {
        // Packs the given bill numbers with the current user's name and id, the device model, the
        // IMEI, and the bill's id, system number and business type; openCamera hands this to
        // CameraActivity.
        AMImageVerificationOther am = new AMImageVerificationOther();
        am.setNumber(codes);
        am.setUploader(UserSession.getInstance().getUserName(this));
        am.setUploaderId(UserSession.getInstance().getUserId(this));
        am.setMobileNumber(AndroidUtils.getModel());
        am.setMobileModel(AndroidUtils.getModel());
        am.setImei(AndroidUtils.getImei(this));
        am.setBillID(orderInfo.getId());
        am.setSysNum(orderInfo.getSysNum());

        am.setType(orderInfo.getType());                        //    业务类型

        return am;
    }

    /**
     * Runs the location permission request first. The source dialog is built fresh and shown only
     * when every permission is granted; a denial does nothing.
     */
    private void showPhotoPicker() {
        LocationUtils.requestLocation(this, networkState, new OnPermissionCallback() {

            @Override
            public void onGranted(List<String> permissions, boolean all) {
                if (all) {
                    photoSelectDialog = new PhotoPopupDialog(OtherUploadImageActivity.this);
                    photoSelectDialog.setAlbumVisible(orderInfo.getShowPhoto());
                    photoSelectDialog.setListener(photoSourceListener);
                    photoSelectDialog.show();
                }
            }

            @Override
            public void onDenied(List<String> permissions, boolean never) {

            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reissue_image;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return false;
    }

    public final void initTitle() {
        titleHeaderView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
        titleHeaderView.setThisStyle(this);
        titleHeaderView.tvTitleView.setText(getString(R.string.home_waybill_add_image));
    }

    /**
     * 打开相机
     */
    public void openCamera() {
        // The camera needs a non-empty single number: a null bill, a null number or an empty
        // string all stop here with a toast.
        if (orderInfo == null || orderInfo.getSingleNum() == null || orderInfo.getSingleNum().length() == 0) {
            ToastUtils2.showMessage(getString(R.string.toast_other_waybill_number_null_text));
            return;
        }
        ArrayList<String> waybillNos = new ArrayList<>();
        waybillNos.add(orderInfo.getSingleNum());

        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("IntentImageVerification", buildImageVerification(waybillNos));
        // The captured path returns under request code 2.
        startActivityForResult(intent, 2);
    }

    public void initPhotoGrid() {
        // Three thumbnails per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvPhotoGridView.setLayoutManager(layoutManager);

        imageAdapter = new SelectImageAdapter(this);
        // getMaxCount is a string. Null gives 6; otherwise it must parse as a decimal int, so "9"
        // allows nine images, and a non-numeric value makes parseInt throw.
        imageAdapter.setMaxCount(orderInfo.getMaxCount() == null ? 6 : Integer.parseInt(orderInfo.getMaxCount()));
        imageAdapter.setListener(imageItemListener);
        imageAdapter.setEditMode(true);
        rvPhotoGridView.setAdapter(imageAdapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result without an Intent is ignored, so both branches can read extras directly.
        if (data == null) {
            return;
        }
        // Camera results carry one path under the extra key as spelled here; a null path adds
        // nothing.
        if (requestCode == 2) {
            String imagePath = data.getStringExtra("IntentCameraImagePtah");
            if (imagePath != null) {
                VMSelectImage image = new VMSelectImage();
                image.setImagePath(imagePath);
                imageAdapter.addImage(image);
            }
        } else if (resultCode == 3) {
            // This branch is keyed on resultCode 3. Each returned File becomes an image by its
            // absolute path, and they are added in one batch only when the list is non-empty.
            ArrayList<File> files = (ArrayList<File>) data.getSerializableExtra("IntentLocalAlbumSelectFiles");
            List<VMSelectImage> images = new ArrayList<>();
            for (File file : files) {
                VMSelectImage image = new VMSelectImage();
                image.setImagePath(file.getAbsolutePath());
                images.add(image);
            }
            if (images.size() > 0) {
                imageAdapter.addImages(images);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound and orderInfo read before the init calls, since those touch the
        // bound views and initPhotoGrid reads the bill's maximum count.
        ButterKnife.bind(this);
        orderInfo = (VMOtherUploadImage) getIntent().getSerializableExtra("IntentOtherUploadImage");

        initTitle();
        initPhotoGrid();
        initSubmitButton();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ChangeDispatcher.getSecondaryInstance().clearListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The listener is registered on every start so the dispatcher points at this screen
        // whenever it becomes visible again; onDestroy clears it.
        ChangeDispatcher.getSecondaryInstance().setListener(eventListener);
    }

    public final void initSubmitButton() {
        // The button height matches the top bar; this cast requires the button's parent to be a
        // LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) signSubmitBtn.getLayoutParams();
        lp.height = LayoutUtils.getInstance().getTopBarHeight(this);
        signSubmitBtn.setLayoutParams(lp);

        ViewBackground.setRoundedBackground(signSubmitBtn, ThemeManager.getInstance().getHighlightColor(),
                LayoutUtils.getDefaultDp());

        Resources res = getResources();
        // The common title size comes from getDimension in pixels, is adjusted by FontSizeManager,
        // and is then applied as dip.
        float fontSize = FontSizeManager.adjustFontSizeStep(res.getDimension(R.dimen.font_common_title_text_size));
        signSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

        signSubmitBtn.setOnClickListener(submitClickListener);
    }

    public void finishWithSuccess() {
        // Result 6 is set before the dialog, so the caller sees it however the screen closes;
        // uploading stays true until the dialog button, which blocks further submits.
        setResult(6);
        final ConfirmDialog dialog = new ConfirmDialog(this, ThemeManager.getInstance().getHighlightColor());
        dialog.setDialogTitle(getString(R.string.dialog_reissue_image_success));
        dialog.setListener(new ConfirmDialog.ConfirmListener() {

            @Override
            public void onButtonClick(ConfirmDialog layout, int buttonId) {
                uploading = false;
                finish();
            }

        });
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * 上报图片
     */
    private void uploadPhotos() {
        // A second press while an upload is running only shows a toast.
        if (uploading) {
            ToastUtils2.showMessage(R.string.toast_data_upload);
            return;
        }
        uploading = true;
        // If every image already has a server tag, nothing is sent and success shows at once.
        if (uploadedTags.size() == imageAdapter.getImages().size()) {
            finishWithSuccess();
            return;
        }
        // Worked case: with three images of which one is already uploaded, the tag count 1 differs
        // from 3, so the loop skips the first and sends two requests; the second acceptance brings
        // the count to 3 and opens the success dialog.
        for (final VMSelectImage selectImage : imageAdapter.getImages()) {
            if (selectImage.getUploadSuccess() || inFlightImages.contains(selectImage)) {
                continue;
            }
            inFlightImages.add(selectImage);
            // Every file is sent as tms.jpg, with media type 0 from FileUploader and the bill id
            // as the billID text part.
            VMUploadFile uploadfile = new VMUploadFile();
            uploadfile.file = new File(selectImage.getImagePath());
            uploadfile.fileName = "tms.jpg";
            uploadfile.mediaType = FileUploader.getMediaType(0);

            Map<String, RequestBody> params = new HashMap<>();
            params.put("billID", FileUploader.createTextBody(orderInfo.getId()));

            SignImageRepository.uploadFileToTms(uploadfile, params, new ProgressCallback<ApiResult<VMUploadResult>>() {

                @Override
                public void onSuccess(Call<ApiResult<VMUploadResult>> call,
                                       Response<ApiResult<VMUploadResult>> response) {
                    // The image leaves the pending list as soon as any response arrives, before
                    // its result is checked.
                    inFlightImages.remove(selectImage);
                    ResultObserver<VMUploadResult> handler = new ResultObserver<>(OtherUploadImageActivity.this,
                            new ValueConsumer<VMUploadResult>() {

                                @Override
                                public void accept(VMUploadResult result) {
                                    // State 1 means accepted: the server name is stored both in
                                    // uploadedTags and on the image, and the last acceptance
                                    // triggers success. Any other state shows the server message
                                    // and reopens submit.
                                    if (result.getState() == 1) {
                                        uploadedTags.add(result.getName());
                                        selectImage.setUploadSuccess(true);
                                        selectImage.setSeverTag(result.getName());

                                        if (uploadedTags.size() == imageAdapter.getImages().size()) {
                                            finishWithSuccess();
                                        }
                                    } else {
                                        ToastUtils2.showMessage(result.getMsg());
                                        uploading = false;
                                    }
                                }

                            });
                    handler.setResultConsumer(new ResultConsumer<VMUploadResult>() {

                        @Override
                        public void accept(ApiResult<VMUploadResult> result) {
                            // On this branch the image's progress is set to Defaults.unsetValue,
                            // the network error is shown, and submit is reopened.
                            selectImage.setProgress(Defaults.unsetValue);
                            showNetError();
                            uploading = false;
                        }

                    });
                    handler.handle(response.body(), false);
                }

                @Override
                public void onFailure(Call<ApiResult<VMUploadResult>> call, Throwable t) {
                    // A transport failure reopens submit; on a socket timeout the progress of
                    // every image is reset, not only this one's.
                    inFlightImages.remove(selectImage);
                    uploading = false;
                    onError(t);
                    if (t instanceof SocketTimeoutException) {
                        for (VMSelectImage image : imageAdapter.getImages()) {
                            image.setProgress(Defaults.unsetValue);
                        }
                    }
                }

                @Override
                public void onProgress(long total, long current) {
                    super.onProgress(total, current);
                    // Progress is a fraction: 512 of 2048 bytes gives 0.25. Because this is double
                    // division, a zero total yields NaN or infinity rather than an exception.
                    selectImage.setProgress((double) current / total);
                }

            });
        }
    }

}
