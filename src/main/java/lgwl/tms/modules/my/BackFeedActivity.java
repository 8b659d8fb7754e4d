/*
 * Collects feedback text and up to three images, uploads each image, and then submits the text
 * with the server names of the uploaded images. Images come from the gallery or camera after
 * permission is granted; they are compressed, copied into the photo cache and added to
 * imageAdapter. On submit, uploadImages starts an upload for each image not yet marked uploaded.
 * Each accepted upload adds its server name to uploadedTags. When the tag count equals the image
 * count, submitFeedback sends the request. isUploading blocks a second submit until an error path
 * or the success dialog clears it.
 */
package lgwl.tms.modules.my;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.dialog.PhotoPopupDialog;

import app.dialog2.ConfirmDialog;
import app.dialog2.MessageDialog;

import app.network.subscriber.ResultConsumer;
import app.network.subscriber.ValueConsumer;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util2.AndroidUtils;
import app.util2.FileUploader;
import app.util2.MediaPathUtils;
import app.util2.PhotoCacheUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.OnPermissionInterceptor;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import app.model.waybill.Defaults;
import app.network.ResultObserver;
import app.network.progress.ProgressCallback;
import engine.GalleryEngine;
import app.settings.FeedbackApi;
import toast.ToastUtils2;
import app.util.ViewBackground;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;
import retrofit2.Call;
import retrofit2.Response;

import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.image.SelectImageAdapter;
import lgwl.tms.models.apimodel.me.AMFeekback;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;
import lgwl.tms.modules.localAlbum.LocalAlbumBrowseActivity;

public class BackFeedActivity extends NetFragmentActivity implements SelectImageAdapter.OnImageActionListener, PhotoPopupDialog.PhotoPopupListener, View.OnClickListener {

    @BindView(R.id.feedbackInputTitleView)
    public TextView feedbackInputTitleView;
    @BindView(R.id.feedbackInputEditView)
    public EditText feedbackInputEditView;

    @BindView(R.id.feedbackImageTitle)
    public TextView feedbackImageTitle;
    @BindView(R.id.photoGridView)
    public RecyclerView photoGridView;

    //整体的背景
    @BindView(R.id.backFeedLL)
    public LinearLayout backFeedLL;
    @BindView(R.id.backFeedImageLL)
    public LinearLayout backFeedImageLL;
    @BindView(R.id.backFeedTextLL)
    public LinearLayout backFeedTextLL;

    @BindView(R.id.btnFeedback)
    public ColorfulButton btnFeedback;

    /**
     * Holds the selected images. Its size is compared with uploadedTags to decide when everything
     * is uploaded, and a grid position equal to its size is the add-image cell.
     */
    public SelectImageAdapter imageAdapter;
    /**
     * Server names of images whose upload was accepted. They are sent as the feedback attachments.
     * With 3 images and 2 names, one upload is still pending and submission waits.
     */
    public List<String> uploadedTags = new ArrayList<>();
    /**
     * Set by uploadImages. Cleared by showNetError, onError, a rejected upload, a failed result
     * and the success dialog's button. While it is true, the submit button only shows a toast.
     */
    public boolean isUploading = false;
    /**
     * Explanation dialog shown at the top of the screen while the system permission request is
     * pending. Both permission callbacks dismiss it.
     */
    public MessageDialog loadingDialog2;


    /**
     * 展示网络错误
     */
    @Override
    public void showNetError() {
        // Also called from a failed upload result. Clearing the loading dialog and the flag lets
        // the user tap submit again.
        super.showNetError();
        dismissLoading();
        isUploading = false;
    }


    @Override
    public void finish() {
        // The keyboard is hidden after super.finish() so it does not stay on screen over the next
        // activity.
        super.finish();

        // 隐藏键盘
        AndroidUtils.hideKeyboard(this);
    }



    @Override
    public void onError(Throwable t) {
        // Reached from an upload's onFailure, so a failed transfer also resets the flag and the
        // loading dialog.
        super.onError(t);
        dismissLoading();
        isUploading = false;
    }

    /**
     * Sends the current text with the tags collected so far. It is called directly from
     * uploadImages when nothing is left to upload (including zero images), or from the upload
     * callback that completes the set. isUploading stays true until the confirm dialog's button is
     * pressed, so no second submit can start while the dialog is showing.
     */
    public void submitFeedback() {
        showLoading(null);

        FeedbackApi feedbackApi = new FeedbackApi((this));
        AMFeekback feekback = new AMFeekback();
        feekback.setAtts(uploadedTags);
        feekback.setContent(feedbackInputEditView.getText().toString());

        feedbackApi.submitFeedback(this, feekback, new FeedbackApi.FeedbackCallback<String>() {
            @Override
            public void onResult(FeedbackApi api, String result) {
                dismissLoading();

                //模态弹窗
                ConfirmDialog dialog = new ConfirmDialog(BackFeedActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(getString(R.string.dialog_feed_back_success));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog, int index) {
                        isUploading = false;
                        finish();
                    }
                });
                // The dialog is only shown on a live activity, because the result can arrive after
                // the screen has started closing.
                if (!BackFeedActivity.this.isFinishing()) {
                    dialog.show();
                }
            }
        });
    }

    //相册选择完成后的处理
    public void handleSelectedMedia(ArrayList<LocalMedia> medias) {

        // An empty result adds nothing. Each picked file is copied into the photo cache first, and
        // the cached path is what the adapter stores and what is later uploaded.
        if (medias.size() > 0) {
            ArrayList<VMSelectImage> vmSelectImages = new ArrayList<>();
            for (LocalMedia media : medias) {
                VMSaveFileResult saveResult = PhotoCacheUtils.saveImageFile(this, MediaPathUtils.getMediaPath(media), true);
                VMSelectImage item = new VMSelectImage();
                item.setImagePath(saveResult.getFilePath());
                vmSelectImages.add(item);
            }
            imageAdapter.addImages(vmSelectImages);
        }
    }

    //选择相册或相机
    @Override
    public void onButtonClick(PhotoPopupDialog dialog, int viewId) {
        // Routes the photo popup's choice by the id of the tapped view. Any other id is ignored.
        switch (viewId) {
            case R.id.phoneAlbumView:
                openGalleryPicker();
                break;
            case R.id.phoneCameraView:
                openCameraPicker();
                break;
            default:
                break;
        }
    }

    /**
     * Removes the deleted image's server name so that uploadedTags size keeps matching the image
     * count. An image that was never uploaded has no matching entry, so the list is left
     * unchanged. Returns true in every case.
     */
    @Override
    public boolean onDeleteRequested(View view, int position) {
        VMSelectImage image = imageAdapter.getImages().get(position);
        String tag = image.getSeverTag();
        uploadedTags.remove(tag); //从已经上传成功的tag列表中删除对应tag
        return true;
    }

    //打开相册
    public void openGalleryPicker() {
        // The picker runs only on Lollipop and later; older systems get a toast instead. The
        // selection cap is 3 minus the images already shown, so with 1 image, 2 more can be
        // chosen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(GalleryEngine.getInstance())
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                            // Luban's ignoreBy(100) leaves files under 100 KB uncompressed. Each
                            // result is reported back keyed by its source, with null as the path
                            // when compression fails.
                            Luban.with(context)
                                    .load(source)
                                    .ignoreBy(100)
                                    .setCompressListener(new OnNewCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(String source, File compressFile) {
                                            if (call != null) call.onCallback(source, compressFile.getAbsolutePath());
                                        }

                                        @Override
                                        public void onError(String source, Throwable e) {
                                            if (call != null) call.onCallback(source, null);
                                        }
                                    }).launch();
                        }
                    })
                    .setMaxSelectNum(3 - imageAdapter.getImages().size())
                    .setSelectionMode(2)
                    .forResult(new OnResultCallbackListener<LocalMedia>() {
                        // Picked media go through the same caching and adapter path as camera
                        // results.
                        @Override
                        public void onResult(ArrayList<LocalMedia> result) {
                            handleSelectedMedia(result);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        }
        else {
            ToastUtils2.showToast(R.string.toast_sdk_build_too_low);
        }
    }

    //打开相机
    public void openCameraPicker() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Camera capture uses the same Luban compression and the same handleSelectedMedia path
            // as the gallery.
            PictureSelector.create(this)
                    .openCamera(SelectMimeType.ofImage())
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                            Luban.with(context)
                                    .load(source)
                                    .ignoreBy(100)
                                    .setCompressListener(new OnNewCompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(String source, File compressFile) {
                                            if (call != null) call.onCallback(source, compressFile.getAbsolutePath());
                                        }

                                        @Override
                                        public void onError(String source, Throwable e) {
                                            if (call != null) call.onCallback(source, null);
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
        }
        else {
            ToastUtils2.showToast(R.string.toast_sdk_build_too_low);
        }
    }

    //设置主题颜色
    public final void applyThemeColors() {
        // Window background goes on the outer layout and the panel color on the image and text
        // sections. All three text views use the divider color.
        backFeedLL.setBackgroundColor(ThemeManager.getInstance().getWindowBackground());

        backFeedImageLL.setBackgroundColor(ThemeManager.getInstance().getPanelColor());

        backFeedTextLL.setBackgroundColor(ThemeManager.getInstance().getPanelColor());

        feedbackInputTitleView.setTextColor(ThemeManager.getInstance().getDividerColor());
        feedbackInputEditView.setTextColor(ThemeManager.getInstance().getDividerColor());
        feedbackImageTitle.setTextColor(ThemeManager.getInstance().getDividerColor());
    }

    // 设置提交按钮样式
    public final void setupSubmitButton() {
        // The button gets a rounded accent background and the top bar's height, and its clicks are
        // routed to onClick.
        btnFeedback.setText(R.string.me_feedback_commit);
        ViewBackground.setRoundedBackground(btnFeedback,
                ThemeManager.getInstance().getAccentColor(), LayoutUtils.getDefaultDp());
        btnFeedback.setHeight(LayoutUtils.getInstance().getTopBarHeight(this));
        btnFeedback.setOnClickListener(this);
    }

    @Override
    public void onItemClicked(View view, int position) {
        // Positions 0 to size-1 are images and position size is the add cell. With 2 images,
        // position 2 opens the permission flow.
        if (position == imageAdapter.getImages().size()) {

            //点击添加图片
            OnPermissionInterceptor permissionInterceptor = new OnPermissionInterceptor() {
                @Override
                public void launchPermissionRequest(@NonNull Activity activity, @NonNull List<String> allPermissions, @Nullable OnPermissionCallback callback) {

                    loadingDialog2 = new MessageDialog(BackFeedActivity.this, ThemeManager.getInstance().getHighlightColor());
                    loadingDialog2.setWindowGravity(Gravity.TOP);
                    loadingDialog2.setContent(getString(R.string.dialog_title_permission_apply));
                    loadingDialog2.setDialogTitle(getString(R.string.dialog_permission_camera_storage));
                    loadingDialog2.show();
                    OnPermissionInterceptor.super.launchPermissionRequest(activity, allPermissions, callback);
                }
            };
            String  storagePer;
            // Android 13 and later request READ_MEDIA_IMAGES for storage; earlier versions request
            // WRITE_EXTERNAL_STORAGE.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                storagePer = Manifest.permission.READ_MEDIA_IMAGES;
            }
            else {
                storagePer = Manifest.permission.WRITE_EXTERNAL_STORAGE;
            }
            XXPermissions.with(this)
                    .permission(Manifest.permission.CAMERA)
                    .permission(storagePer)
                    .interceptor(permissionInterceptor)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                            if (loadingDialog2 != null) {
                                loadingDialog2.dismiss();
                            }
                        }

                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {

                            // The photo popup opens only when every requested permission was
                            // granted. A partial grant just dismisses the explanation dialog.
                            if (allGranted) {
                                PhotoPopupDialog dialog = new PhotoPopupDialog(BackFeedActivity.this);
                                dialog.setListener(BackFeedActivity.this);
                                dialog.show();
                            }
                            if (loadingDialog2 != null) {
                                loadingDialog2.dismiss();
                            }

                        }
                    });

        }
        else {
            // Tapping an image opens the browser over all current images as File objects, starting
            // at the tapped index, with selection turned off. The request code is 1.
            ArrayList<Object> files = new ArrayList<>();
            for (VMSelectImage image : imageAdapter.getImages()) {
                files.add(new File(image.getImagePath()));
            }
            Intent intent = new Intent(this, LocalAlbumBrowseActivity.class);
            intent.putExtra("IntentLocalAlbumBrowseFiles", files);
            intent.putExtra("IntentLocalAlbumBrowseIsSelect", false);
            intent.putExtra("IntentLocalAlbumBrowseSelectPage", position);
            startActivityForResult(intent, 1);
        }
    }

    /**
     * Reached from onClick only after the text was checked as non-empty.
     */
    public final void uploadImages() {
        if (isUploading) {
            ToastUtils2.showToast(R.string.toast_data_upload);
            return;
        }
        isUploading = true;
        // With no images, both counts are 0, so submission happens at once. After a retry where
        // every image already succeeded, it also goes straight to submit.
        if (uploadedTags.size() == imageAdapter.getImages().size()) //图片已全部上传，直接提交
        {
            submitFeedback();
            return;
        }

        // Images already marked successful are skipped, so a retry after a failure resends only
        // the missing ones.
        for (VMSelectImage selected : imageAdapter.getImages()) {
            if (!selected.getUploadSuccess()) {
                VMUploadFile uploadFile = new VMUploadFile();
                uploadFile.file = new File(selected.getImagePath());
                uploadFile.fileName = "tms.jpg";
                uploadFile.mediaType = FileUploader.getMediaType(0);

                FeedbackApi.uploadFile(uploadFile, new ProgressCallback<ApiResult<VMUploadResult>>() {

                    @Override
                    public void onProgress(long total, long current) {
                        // Progress is stored as a fraction, for example 512 of 2048 bytes gives
                        // 0.25.
                        super.onProgress(total, current);
                        //更新上传进度
                        selected.setProgress((double) current / total);
                    }

                    //错误回调
                    @Override
                    public void onFailure(Call<ApiResult<VMUploadResult>> call, Throwable t) {
                        // A transport failure clears the flag and reports through onError. Only a
                        // timeout resets every image's progress to Defaults.unsetValue.
                        isUploading = false;
                        onError(t);

                        //上传超时，重置所有图片的上传进度
                        if (t instanceof SocketTimeoutException) //上传文件超时
                        {
                            for (VMSelectImage image : imageAdapter.getImages()) {
                                image.setProgress(Defaults.unsetValue);
                            }
                        }
                    }

                    @Override
                    public void onSuccess(Call<ApiResult<VMUploadResult>> call, Response<ApiResult<VMUploadResult>> response) {
                        // The ValueConsumer gets the parsed data of a successful result. The
                        // ResultConsumer set below handles a result that fails.
                        ResultObserver<VMUploadResult> handler = new ResultObserver<>(BackFeedActivity.this, new ValueConsumer<VMUploadResult>() {
                            @Override
                            public void accept(VMUploadResult data) {
                                // Only state 1 counts as accepted. The returned name is stored
                                // both in uploadedTags and on the image, so onDeleteRequested can
                                // find it later.
                                if (data.getState() == 1) {
                                    uploadedTags.add(data.getName());
                                    selected.setUploadSuccess(true);
                                    selected.setSeverTag(data.getName());

                                    //全部上传完成
                                    if (uploadedTags.size() == imageAdapter.getImages().size()) {
                                        submitFeedback();

                                    }
                                }
                                else {
                                    // Any other state shows the server's message and clears the
                                    // flag, so the user can submit again.
                                    ToastUtils2.showToast(data.getMsg());
                                    isUploading = false;
                                }
                            }
                        });
                        // A failed result resets this image's progress. showNetError then
                        // dismisses loading and clears the flag.
                        handler.setResultConsumer(new ResultConsumer<VMUploadResult>() {
                            @Override
                            public void accept(ApiResult<VMUploadResult> result) {
                                //重置上传进度
                                selected.setProgress(Defaults.unsetValue);

                                showNetError(); //展示网络错误
                                isUploading = false;
                            }
                        });
                        handler.handle(response.body(), false);
                    }
                });
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the background drops focus from the input and hides the keyboard.
            case R.id.backFeedLL:
                feedbackInputEditView.clearFocus();

                // 隐藏键盘
                AndroidUtils.hideKeyboard(this);
                break;
            case R.id.btnFeedback:
                // Empty text blocks the upload. The length is not trimmed, so text made only of
                // spaces passes.
                if (feedbackInputEditView.getText().toString().length() == 0) {
                    ToastUtils2.showToast(getString(R.string.toast_feedback_content_null));
                } else {
                    uploadImages();
                }
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, because binding looks up the views in
        // that layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_back_feed);

        ButterKnife.bind(this);

        //设置标题
        title = getString(R.string.me_feedback);

        //设置页面上文字的字体大小
        feedbackInputTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        feedbackInputEditView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        feedbackImageTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));

        // Three columns match the adapter's maximum of 3 images.
        GridLayoutManager layoutManager = new GridLayoutManager(BackFeedActivity.this, 3);
        photoGridView.setLayoutManager(layoutManager);

        backFeedLL.setOnClickListener(this);

        imageAdapter = new SelectImageAdapter(this);
        imageAdapter.setMaxCount(3);
        imageAdapter.setListener(this);
        imageAdapter.setEditMode(true);
        photoGridView.setAdapter(imageAdapter);
        // The minimum height is one third of the screen width, so a single row of cells is always
        // visible.
        photoGridView.setMinimumHeight(LayoutUtils.getScreenWidth(this) / 3);

        // 设置提交按钮样式
        setupSubmitButton();

        // Colors are applied last, after the button background has been set.
        applyThemeColors();

    }
}
