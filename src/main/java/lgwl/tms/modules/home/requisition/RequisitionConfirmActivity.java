/*
 * Lets the user attach up to three photos to a requisition, upload each one, and then confirm the
 * requisition with the names the server returned for them. Tapping the add cell asks for camera
 * and storage or media permission and opens a photo popup. The chosen gallery or camera flow
 * compresses each picture with Luban and caches it before it joins the grid adapter. The submit
 * button uploads every photo that is neither uploaded nor in flight, and the last upload to
 * succeed triggers the confirm call. The shared uploading flag blocks a second submit while work
 * runs and is cleared on the failure paths shown.
 */
package lgwl.tms.modules.home.requisition;

import app.network.subscriber.ResultConsumer;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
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
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import app.util2.FileUploader;
import app.util2.MediaPathUtils;
import app.util2.PhotoCacheUtils;

import java.io.File;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import engine.GalleryEngine;

import lgwl.library.net.model.ApiResult;
import lgwl.library.net.model.VMUploadFile;
import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.image.SelectImageAdapter;
import lgwl.tms.models.apimodel.requisition.AMRequisitionConfirm;
import lgwl.tms.models.viewmodel.home.requisition.VMRequisitionList;
import lgwl.tms.models.viewmodel.image.VMSelectImage;
import lgwl.tms.models.viewmodel.image.VMUploadResult;
import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;
import lgwl.tms.modules.localAlbum.LocalAlbumBrowseActivity;
import lgwl.tms.views.baseTitleView.BaseTitleView;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import retrofit2.Call;
import retrofit2.Response;

import toast.ToastUtils2;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

import okhttp3.RequestBody;

import app.model.waybill.Defaults;

import app.tms.api.RequisitionApi;

import app.dialog2.ConfirmDialog;

import app.network.subscriber.ValueConsumer;

import app.network.ResultObserver;

import app.network.progress.ProgressCallback;

import app.util.ViewBackground;

public class RequisitionConfirmActivity extends NetFragmentActivity implements SelectImageAdapter.OnImageActionListener, PhotoPopupDialog.PhotoPopupListener, View.OnClickListener {

    @BindView(R.id.titleHeaderView)
    public BaseTitleView titleHeaderView;
    @BindView(R.id.signSubmitBtn)
    public ColorfulButton signSubmitBtn;
    @BindView(R.id.rvPhotoGridView)
    public RecyclerView rvPhotoGridView;

    public SelectImageAdapter imageAdapter;
    public String requisitionId;
    /**
     * Server names of uploaded photos, in the order their uploads finished. When its size equals
     * the adapter's image count, the confirm request is sent.
     */
    public List<String> uploadedNames = new ArrayList<>();
    /**
     * Set when a submit starts and checked on the next tap, so a double tap cannot start a second
     * round of uploads.
     */
    public boolean uploading = false;
    /**
     * Photos whose upload request is still running, so a retry does not start them again.
     */
    private final List<VMSelectImage> pendingUploads = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_requisition_confirm;
    }

    @Override
    public boolean isNetworkSetViewEnabled() {
        return false;
    }

    @Override
    public void showNetError() {
        super.showNetError();
        dismissLoading();
        uploading = false;
    }

    /**
     * Copies each picked file into the photo cache, resolving its path through MediaPathUtils, and
     * wraps the saved path in a new VMSelectImage. New images have no server tag and no upload
     * success yet. An empty result adds nothing.
     */
    public void handleSelectedMedia(ArrayList<LocalMedia> result) {
        if (result.size() > 0) {
            ArrayList<VMSelectImage> array = new ArrayList<>();

            for (LocalMedia file : result) {
                VMSaveFileResult vmSaveFileResult = PhotoCacheUtils.saveImageFile(this, MediaPathUtils.getMediaPath(file), true);
                VMSelectImage image = new VMSelectImage();
                image.setImagePath(vmSaveFileResult.getFilePath());
                array.add(image);
            }
            imageAdapter.addImages(array);
        }
    }

    public final void initTitleView() {
        titleHeaderView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
        titleHeaderView.setThisStyle(this);
        titleHeaderView.tvTitleView.setText(getString(R.string.home_requisition_remarks));
    }

    /**
     * 开启相冊选择器
     */
    public void openGalleryPicker(){
        // The PictureSelector flow runs only on API 21 and up. Older devices just get a toast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            PictureSelector.create(this)
                    .openGallery(SelectMimeType.ofImage())

                    .setImageEngine(GalleryEngine.createEngine())
                    .setCompressEngine(new CompressFileEngine() {
                        @Override
                        public void onStartCompress(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
                            // Luban leaves files under 100 KB uncompressed. On error the callback
                            // gets a null compressed path for that source instead of a file path.
                            Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String source, File compressFile) {
                                    if (call != null) {
                                        call.onCallback(source, compressFile.getAbsolutePath());
                                    }
                                }

                                @Override
                                public void onError(String source, Throwable e) {
                                    if (call != null) {
                                        call.onCallback(source, null);
                                    }
                                }
                            }).launch();
                        }
                    })
                    .setMaxSelectNum(3 - imageAdapter.getImages().size())
                    .setSelectionMode(2)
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
            ToastUtils2.showMessage(R.string.toast_sdk_build_too_low);
        }
    }

    /**
     * 开启照相机
     */
    public void openCameraPicker(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Uses the same compression as the gallery flow, but sets no image engine and no
            // selection limit here.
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
                                    if (call != null) {
                                        call.onCallback(source, compressFile.getAbsolutePath());
                                    }
                                }

                                @Override
                                public void onError(String source, Throwable e) {
                                    if (call != null) {
                                        call.onCallback(source, null);
                                    }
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
            ToastUtils2.showMessage(R.string.toast_sdk_build_too_low);
        }
    }

    @Override
    public void onButtonClick(PhotoPopupDialog dialog, int buttonID) {
        // Only the album and camera buttons act. Any other id is ignored.
        switch (buttonID) {
            case R.id.phoneAlbumView -> openGalleryPicker();
            case R.id.phoneCameraView -> openCameraPicker();
        }
    }

    /**
     * 初始化佈局
     */
    public void initPhotoGrid(){
        // Three columns, matching the adapter's maximum of three images.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rvPhotoGridView.setLayoutManager(layoutManager);

        imageAdapter = new SelectImageAdapter(this);
        imageAdapter.setMaxCount(3);
        //注册监听器
        imageAdapter.setListener(this);
        imageAdapter.setEditMode(true);
        //设置Adapter
        rvPhotoGridView.setAdapter(imageAdapter);
    }

    @Override
    public boolean onDeleteRequested(View item, int position) {
        // Drops the deleted photo's server name so the count check in the upload flow stays in
        // step with the grid. A photo that was never uploaded has no tag, so nothing is removed
        // for it.
        VMSelectImage imageInfo = imageAdapter.getImages().get(position);
        String name = imageInfo.getSeverTag();
        uploadedNames.remove(name);
        return true;
    }

    /**
     * Sends the requisition id with the uploaded names. On success it puts the returned list in
     * the result intent under result code 1 and shows a dialog. The uploading flag stays set until
     * the dialog button finishes the activity, so no second confirm can start meanwhile.
     */
    public void submitRequisition(){
        showLoading(null);

        AMRequisitionConfirm model = new AMRequisitionConfirm();
        model.setId(requisitionId);
        model.setAtts(uploadedNames);

        RequisitionApi.RequisitionCallback<VMRequisitionList> callback = new RequisitionApi.RequisitionCallback<VMRequisitionList>() {
            @Override
            public void onApiResult(RequisitionApi requisitionApi, ApiResult<VMRequisitionList> apiResult) {
                // An API-level failure reports the message, hides loading and re-enables submit.
                // The uploaded names are kept, so a retry goes straight to this confirm call.
                onError(new Throwable(apiResult.getMsg()));
                dismissLoading();
                uploading = false;
            }

            @Override
            public void onSuccess(RequisitionApi requisitionApi, VMRequisitionList bean) {
                dismissLoading();

                Intent intent = new Intent();
                intent.putExtra("IntentResultRequisitionListCode", bean);
                // The result is set before the dialog so it is already in place when finish() runs
                // from the dialog button.
                setResult(1, intent);

                ConfirmDialog dialog = new ConfirmDialog(RequisitionConfirmActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(getString(R.string.dialog_feed_back_success));
                dialog.setListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onButtonClick(ConfirmDialog dialog, int buttonID) {
                        uploading = false;
                        finish();
                    }
                });

                // Showing a dialog on an activity that is finishing can fail because its window is
                // gone.
                if (!isFinishing()) {
                    dialog.show();
                }
            }
        };

        RequisitionApi api = new RequisitionApi(RequisitionConfirmActivity.this);
        api.confirmRequisition(RequisitionConfirmActivity.this, model, callback);
    }

    public final void initSubmitButton(){
        // 1. 设置按钮高度为一致
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) signSubmitBtn.getLayoutParams();
        lp.height = LayoutUtils.getInstance().getTopBarHeight(this);
        signSubmitBtn.setLayoutParams(lp);

        //2. 功能按钮设置主题色, 和自定义圆角
        ViewBackground.setRoundedBackground(signSubmitBtn, ThemeManager.getInstance().getHighlightColor(), LayoutUtils.getDefaultDp());

        //3. 按钮字体尺寸
        signSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));

        signSubmitBtn.setOnClickListener(this);
    }

    /**
     * Starts one upload per photo that still needs one and lets the last success call
     * submitRequisition. The uploads run independently, and each callback works on its own image.
     */
    public final void uploadImagesAndSubmit(){
        if (uploading) {
            ToastUtils2.showMessage(R.string.toast_data_upload);
            return;
        }

        uploading = true;

        // Covers a retry after every upload already succeeded but the confirm failed. For example,
        // with two photos both named, 2 == 2, so it submits without uploading again.
        if (uploadedNames.size() == imageAdapter.getImages().size()) {
            submitRequisition();
            return;
        }

        for (VMSelectImage selectImage : imageAdapter.getImages()) {

            // Skips photos that are already uploaded or still in flight. After one of three
            // uploads fails, a retry sends only that one.
            if (selectImage.getUploadSuccess() || pendingUploads.contains(selectImage)) {
                continue;
            }
            pendingUploads.add(selectImage);

            VMUploadFile uploadFile = new VMUploadFile();
            uploadFile.file = new File(selectImage.getImagePath());
            // Every upload uses the same fixed file name and media type, plus a "code" text part.
            uploadFile.fileName = "tms.jpg";
            uploadFile.mediaType = FileUploader.getMediaType(0);

            Map<String, RequestBody> params = new HashMap<>();
            params.put("code", FileUploader.createTextBody("Ter_RequisitionList"));

            ProgressCallback<ApiResult<VMUploadResult>> callback = new ProgressCallback<ApiResult<VMUploadResult>>() {
                @Override
                public void onFailure(Call<ApiResult<VMUploadResult>> call, Throwable t) {
                    // Removing the photo from the pending list lets the next submit send it again.
                    // On a timeout, the progress of every image is reset, not just this one.
                    pendingUploads.remove(selectImage);
                    uploading = false;
                    onError(t);

                    if (t instanceof SocketTimeoutException) {
                        for (VMSelectImage vmSelectImage : imageAdapter.getImages()) {
                            vmSelectImage.setProgress(Defaults.unsetValue);
                        }
                    }
                }

                @Override
                public void onProgress(long totalSize, long currSize) {
                    super.onProgress(totalSize, currSize);
                    // Progress is a fraction from 0 to 1; for example, 512 of 2048 bytes gives
                    // 0.25. Because the division is in double, a zero total gives NaN or infinity
                    // rather than an exception.
                    selectImage.setProgress((double) currSize / (double) totalSize);
                }

                @Override
                public void onSuccess(Call<ApiResult<VMUploadResult>> call, Response<ApiResult<VMUploadResult>> response) {
                    // Removed from the pending list before the body is read, so either outcome
                    // leaves the photo free to be sent again.
                    pendingUploads.remove(selectImage);
                    ResultObserver<VMUploadResult> handler = new ResultObserver<>(RequisitionConfirmActivity.this, new ValueConsumer<VMUploadResult>() {
                        @Override
                        public void accept(VMUploadResult bean) {

                            // State 1 records the name and marks the photo done. The name is also
                            // stored as its tag so a later delete can remove it. For example, with
                            // three photos the third success makes 3 == 3 and triggers the
                            // confirm. Any other state shows the server message and re-enables
                            // submit.
                            if (bean.getState() == 1) {
                                uploadedNames.add(bean.getName());
                                selectImage.setUploadSuccess(true);
                                selectImage.setSeverTag(bean.getName());

                                if (uploadedNames.size() == imageAdapter.getImages().size()) {
                                    submitRequisition();
                                }

                            } else {
                                ToastUtils2.showMessage(bean.getMsg());
                                uploading = false;
                            }
                        }
                    });
                    // This alternate consumer resets this photo's progress. It then hides loading
                    // and clears the flag through showNetError.
                    handler.setResultConsumer(new ResultConsumer<VMUploadResult>() {
                        @Override
                        public void accept(ApiResult<VMUploadResult> bean) {
                            selectImage.setProgress(Defaults.unsetValue);
                            showNetError();
                            uploading = false;
                        }
                    });
                    handler.handle(response.body(), false);
                }
            };

            // The request is started inside the loop, so several uploads can be running at the
            // same time.
            RequisitionApi.uploadFile(uploadFile, params,callback);
        }
    }

    @Override
    public void onItemClicked(View item, int position) {
        //点击列表项,若当前项的索引，与数组的长度相等，表示点击的是List列表的 '加号项'。如果不相等则表示点击的是'list列表的其他项'。
        if (position == imageAdapter.getImages().size()) {
            XXPermissions.with(this)
                    .permission("android.permission.CAMERA")
                    .permission(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE")
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean allGranted) {
                            // The popup opens only when every requested permission is granted. A
                            // denial does nothing.
                            if (allGranted) {
                                PhotoPopupDialog dialog = new PhotoPopupDialog(RequisitionConfirmActivity.this);
                                dialog.setListener(RequisitionConfirmActivity.this);
                                dialog.show();
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean doNotAskAgain) {

                        }
                    });
        } else {
            // Passes the paths of all photos so the browser can page between them, starting at the
            // clicked index, with selection turned off.
            ArrayList<File> files = new ArrayList<>();
            for (VMSelectImage selectImage : imageAdapter.getImages()) {
                files.add(new File(selectImage.getImagePath()));
            }
            Intent intent = new Intent(this, LocalAlbumBrowseActivity.class);
            intent.putExtra("IntentLocalAlbumBrowseFiles", files);
            intent.putExtra("IntentLocalAlbumBrowseIsSelect", false);
            intent.putExtra("IntentLocalAlbumBrowseSelectPage", position);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.signSubmitBtn -> {
                // With no photos, a toast is shown and no upload starts.
                if (imageAdapter.getImages().size() == 0) {
                    ToastUtils2.showMessage(getString(R.string.home_header_sign_no_image));
                    return;
                }
                uploadImagesAndSubmit();
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the init methods below, because they use the bound fields.
        ButterKnife.bind(this);

        title = getString(R.string.title_equisition_confirm);
        // The id is put in the intent under this key by the details screen's confirm button.
        requisitionId = getIntent().getStringExtra("IntentRequisitionConfirmID");

        initTitleView();
        initPhotoGrid();
        initSubmitButton();
    }
}
