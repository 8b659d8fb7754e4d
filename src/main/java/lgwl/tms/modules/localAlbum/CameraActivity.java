/*
 * Runs a full-screen capture screen that takes a photo or, when started in video mode, records a
 * clip while the shutter is held, then hands the file path back to the caller through the activity
 * result. A photo is not saved at once: after capture the code checks location permission, asks
 * the location provider for one fix, stamps the verification model from the intent with time and
 * coordinates, and passes it as JSON to the camera controller's savePhoto. Press timing in the
 * touch listener and handleCapture decides between photo and video, while the scale listener and
 * the flash selector adjust the same camera controller.
 */
package lgwl.tms.modules.localAlbum;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tencent.bugly.crashreport.CrashReport;

import app.util2.CameraController;
import app.util2.DateUtils;
import app.util2.LocationUtils;
import app.util2.VideoRecorder;

import toast.ToastUtils2;

import app.dialog2.ConfirmDialog;
import app.dialog2.OptionsDialog;

import app.location.LocationProvider;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.session.TokenStore;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.image.AMImageVerification;
import lgwl.tms.models.viewmodel.WLLocation;
import lgwl.tms.views.countDownProgressView.CameraDownProgressView;
import lgwl.tms.views.funcSelectView.CameraFuncSelectView;

import com.google.gson.Gson;

import app.popup.model.PopupItemData;

import app.util.PrefsCache;
import app.util.ViewBackground;

public class CameraActivity extends NetFragmentActivity {

    @BindView(R.id.cameraSurfaceView)
    public SurfaceView cameraSurfaceView;
    @BindView(R.id.cameraImageView)
    public CameraDownProgressView cameraImageView;
    @BindView(R.id.imgStatrStealMake)
    public ImageView imgStatrStealMake;

    @BindView(R.id.cameraBackView)
    public ImageView cameraBackView;
    @BindView(R.id.imgFlash)
    public ImageView imgFlash;
    @BindView(R.id.imgCamera)
    public ImageView imgCamera;
    @BindView(R.id.tvScale)
    public TextView tvScale;
    @BindView(R.id.llCameraFuncSelectView)
    public CameraFuncSelectView llCameraFuncSelectView;

    public CameraController cameraController;
    public VideoRecorder videoRecorder;
    public AMImageVerification imageVerification;
    public LocationProvider locationHelper;

    /**
     * Time of the last shutter press in milliseconds since the epoch; handleCapture compares it
     * with the current time against the 200 ms and 2000 ms thresholds.
     */
    public long pressTime = 0;
    /**
     * Set by a shutter press in video mode and cleared by a photo capture; the delayed timer
     * starts recording only while it is still true.
     */
    public boolean pendingRecord = false;
    /**
     * Video mode flag: read from the IntentVideo extra and cleared once a clip is stopped and
     * returned, so any later release takes the photo branch.
     */
    public boolean recording = false;

    /**
     * Zoom level at the start of a pinch; set to the controller's zoom step when the surface is
     * created and to the clamped result when a pinch ends.
     */
    public float baseScale;
    public float currentScale;
    public ScaleGestureDetector scaleDetector;

    public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            // The preview can only start once the surface exists; destroying the surface releases
            // the camera, so a recreated surface starts it again here.
            cameraController.startPreview(surfaceHolder);
            baseScale = cameraController.getZoomStep();
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            cameraController.release();
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

        }
    };

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cameraBackView: {
                    finish();
                    break;
                }
                case R.id.imgCamera:
                    try {
                        cameraController.switchCamera();
                        // The new facing is stored in preferences after each successful switch; a
                        // failure is only logged and the current camera stays.
                        PrefsCache.saveInt(CameraActivity.this, "kCameraFacingCode", cameraController.getFacing());
                    } catch (Exception e) {
                        Log.e("Error", "changeCamera Exception: " + e.getMessage());
                    }
                    break;
                case R.id.imgFlash:
                    // Toggles the flash-mode selector; the list of modes is reloaded from the
                    // controller each time it is shown.
                    if (llCameraFuncSelectView.getVisibility() == View.VISIBLE) {
                        llCameraFuncSelectView.setVisibility(View.GONE);
                    } else if (llCameraFuncSelectView.getVisibility() == View.GONE) {
                        llCameraFuncSelectView.setVisibility(View.VISIBLE);
                        llCameraFuncSelectView.setSelectModels(cameraController.getFlashModes());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (v.getId()) {
                case R.id.cameraImageView:
                    // In video mode a press records its time and arms a 200 ms timer; releasing
                    // before it fires makes handleCapture take a photo and clear pendingRecord, so
                    // the timer then does nothing.
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        if (recording) {
                            pendingRecord = true;
                            pressTime = new Date().getTime();

                            new Timer().schedule(new TimerTask() {
                                @Override
                                public void run() {
                                    if (pendingRecord) {
                                        // Timer callbacks run on a background thread, so the
                                        // progress view and the recorder are started on the UI
                                        // thread.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                cameraImageView.startProgress();
                                                cameraImageView.setProgressListener(progressListener);
                                                try {
                                                    videoRecorder.prepare(CameraActivity.this, cameraController.getCamera(), cameraSurfaceView.getHolder());
                                                    videoRecorder.start(cameraController.calculateRotation(cameraController.getOrientation()));
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }
                                }
                            }, 200);
                        }
                        // Consuming ACTION_DOWN is what makes the view deliver the matching
                        // ACTION_UP to this listener.
                        return true;
                    } else if (event.getAction() == MotionEvent.ACTION_UP) {
                        // Release ends the gesture; handleCapture decides whether it means a
                        // photo, a clip that is too short, or a finished clip.
                        handleCapture();
                    }
                    break;
                default:
                    break;
            }

            return false;
        }
    };

    public CameraDownProgressView.ProgressListener progressListener = new CameraDownProgressView.ProgressListener() {
        @Override
        public void onProgress(float value) {
            // When the progress ring fills, the clip is stopped as if the shutter were released,
            // with pressTime still taken from the original press.
            if (value == 100) {
                handleCapture();
            }
        }
    };

    public ScaleGestureDetector.OnScaleGestureListener scaleListener = new ScaleGestureDetector.OnScaleGestureListener() {
        @Override
        public boolean onScale(ScaleGestureDetector scaleGestureDetector) {
            // Because onScale returns false, the detector keeps accumulating, so getScaleFactor is
            // relative to the start of the pinch and is multiplied onto the zoom saved at that
            // start.
            currentScale = scaleGestureDetector.getScaleFactor() * baseScale;

            int cactualScale = cameraController.setZoom((int) currentScale);
            // The label counts steps above the controller's zoom step in tens, plus one: if the
            // zoom step is 10 and setZoom returns 35, displayScale is 25 and the label reads x 3
            // (25 / 10 + 1 in integer division); at or below the step it is hidden.
            int displayScale = cactualScale - cameraController.getZoomStep();

            if (displayScale > 0) {
                tvScale.setVisibility(View.VISIBLE);
                tvScale.setText("x " + ((displayScale / 10) + 1));
            } else {
                tvScale.setVisibility(View.GONE);
            }

            return false;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector scaleGestureDetector) {
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector scaleGestureDetector) {
            // The clamped value becomes the base for the next pinch, so zoom continues from where
            // this one stopped.
            baseScale = cameraController.clampZoom((int) currentScale);
        }
    };

    public CameraController.CameraListener cameraCallback = new CameraController.CameraListener() {
        @Override
        public void onPhotosComplete(CameraController cameraController) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    isFinishing();
                }
            }, 360);

            // Saving needs a location: with neither fine nor coarse permission granted, the screen
            // closes without saving; otherwise one fix is requested and the flow continues in
            // locationCallback.
            if (ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    ContextCompat.checkSelfPermission(CameraActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ToastUtils2.showToast("请授予GPS定位权限");
                finish();
            } else {
                locationHelper.requestOnce();
            }
        }

        @Override
        public void onSaveSuccess(CameraController cameraController, String path) {
            Intent intent = new Intent();
            intent.putExtra("IntentCameraImagePtah", path);
            // Result code 1 marks a photo and carries its path; handleCapture uses code 2 for a
            // video.
            setResult(1, intent);
            finish();
        }

        @Override
        public void onError(CameraController cameraController, String exceptionString) {
            // Clears the loading indicator shown by handleCapture; confirming the dialog hides the
            // captured-frame preview so the user can shoot again.
            dismissLoading();

            ConfirmDialog dialog = new ConfirmDialog(CameraActivity.this, ThemeManager.getInstance().getHighlightColor());
            dialog.setDialogTitle(exceptionString + getString(R.string.dialog_upload_image_make_fail));
            dialog.setListener(new ConfirmDialog.ConfirmListener() {
                @Override
                public void onButtonClick(ConfirmDialog dialog, int buttonIndex) {
                    imgStatrStealMake.setVisibility(View.GONE);
                }
            });
            dialog.show();
        }

        @Override
        public void onPhotoTaken(CameraController cameraController, Bitmap bitmap) {
            // Shows the captured frame over the live preview while location and saving are
            // pending.
            imgStatrStealMake.setVisibility(View.VISIBLE);
            imgStatrStealMake.setImageBitmap(bitmap);
        }
    };

    public LocationProvider.LocationCallback locationCallback = new LocationProvider.LocationCallback() {
        @Override
        public void onLocation(final WLLocation location) {
            dismissLoading();

            // Error code 0 means a usable fix; on any other code the user chooses between saving
            // with this failed location's values and closing the screen, and the failure is also
            // sent to crash reporting.
            if (location.getErrorCode() == 0) {
                submitLocation(location);
            } else {
                OptionsDialog dialog = new OptionsDialog(CameraActivity.this, ThemeManager.getInstance().getHighlightColor());
                dialog.setTextColor(ThemeManager.getInstance().getHighlightColor());
                dialog.setDialogTitle(getString(R.string.dialog_title_location_fail));
                dialog.setMessage("[ Code: " + location.getErrorCode() + "] " + "信息：" + location.getErrorInfo());
                dialog.setRightText(getString(R.string.dialog_button_continued_use));
                dialog.setLeftText(getString(R.string.dialog_button_reshoot));
                dialog.setRightListener(new OptionsDialog.OptionsListener() {
                    @Override
                    public void onOptionSelected(OptionsDialog dialog, int option) {
                        submitLocation(location);
                    }
                });
                dialog.setLeftListener(new OptionsDialog.OptionsListener() {
                    @Override
                    public void onOptionSelected(OptionsDialog dialog, int option) {
                        finish();
                    }
                });
                dialog.show();

                // 高德定位失败，记录日志
                Throwable t = new Throwable("AmapError location Error, ErrCode:" + location.getErrorCode()
                        + ", errInfo:" + location.getErrorInfo());
                CrashReport.postCatchedException(t);
            }
        }
    };

    public CameraFuncSelectView.ItemSelectListener funcSelectListener = new CameraFuncSelectView.ItemSelectListener() {
        @Override
        public void onItemSelected(View view, PopupItemData item) {
            // The icon changes only when the controller accepts the mode; the selector closes
            // either way.
            if (cameraController.setFlashMode(item.getValue())) {
                updateFlashIcon(item.getValue());
            }
            llCameraFuncSelectView.setVisibility(View.GONE);
        }
    };

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        // Must run before initLocationHelper, which reads the image type from the verification
        // model taken from the intent.
        readIntentExtras();
        this.toolbarHidden = true;

        // The flash mode saved in preferences, "off" by default, is applied both to the controller
        // and to the icon.
        String savedFlashMode = PrefsCache.getString(this, "kCameraFlashModeCode", "off");

        // The location helper is created before the camera listener is set, because onPhotosComplete
        // uses it.
        initLocationHelper();
        // The controller is built before the surface callback is registered below, since
        // surfaceCreated uses it.
        cameraController = new CameraController(this);
        cameraController.setFlashModeValue(savedFlashMode);
        cameraController.setListener(cameraCallback);

        videoRecorder = new VideoRecorder();

        SurfaceHolder surfaceHolder = cameraSurfaceView.getHolder();
        surfaceHolder.addCallback(surfaceCallback);
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Only the shutter gets the touch listener; pinch gestures reach the activity's
        // onTouchEvent instead.
        cameraImageView.setOnTouchListener(touchListener);
        cameraBackView.setOnClickListener(clickListener);

        scaleDetector = new ScaleGestureDetector(this, scaleListener);
        llCameraFuncSelectView.setClickListener(funcSelectListener);
        ViewBackground.setRoundedBackground(llCameraFuncSelectView, getResources().getColor(R.color.color_login_make_bg), LayoutUtils.getDefaultDp());

        imgFlash.setOnClickListener(clickListener);
        imgCamera.setOnClickListener(clickListener);

        updateFlashIcon(savedFlashMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location provider started in initLocationHelper.
        locationHelper.stop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only two-finger events are passed to the scale detector, so one-finger touches outside
        // the shutter do not change zoom.
        if (event.getPointerCount() == 2) {
            return scaleDetector.onTouchEvent(event);
        }
        return false;
    }

    public final void readIntentExtras() {
        // The IntentImageVerification extra is required: initLocationHelper and submitLocation
        // call methods on this model.
        imageVerification = (AMImageVerification) getIntent().getSerializableExtra("IntentImageVerification");
        recording = getIntent().getBooleanExtra("IntentVideo", false);
    }

    public final void handleCapture() {
        // With a press at time t, any release in photo mode, or a release before t+200 ms, takes a
        // photo; in video mode a release at t+1500 ms shows the too-short tip and resets the
        // recorder, and a release at t+3000 ms stops and returns the clip.
        if (!recording || (new Date().getTime() - pressTime) < 200) {
            // 拍照
            cameraImageView.resetProgress();
            pendingRecord = false;

            // The loading text stays up until the location arrives. It is also dismissed on an
            // exception here, in onError and in submitLocation.
            showLoading("正在定位...");
            try {
                // The preview is restarted before takePicture; the captured frame and the
                // completion come back through cameraCallback.
                cameraController.startPreview(cameraSurfaceView.getHolder());
                cameraController.takePicture();
            } catch (Exception e) {
                e.printStackTrace();
                dismissLoading();
                ToastUtils2.showToast(R.string.toast_open_all_jurisdiction);
            }

        } else if (recording) {
            if ((new Date().getTime() - pressTime) < 2000) {
                // 录像时间小于2s
                ToastUtils2.showToast(R.string.tips_time_short);
                cameraImageView.stopProgress();
                // The short clip is discarded and video mode stays on, so the next press can start
                // recording again.
                videoRecorder.reset();
            } else {
                // 停止录像
                recording = false;
                try {
                    cameraImageView.stopProgress();
                    // Result code 2 marks a video and carries the path returned by stop; an
                    // exception still closes the screen, after a toast.
                    String videoPath = videoRecorder.stop();
                    Intent intent = new Intent();
                    intent.putExtra("IntentCameraMp4Ptah", videoPath);
                    setResult(2, intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils2.showToast(R.string.operate_error);
                    finish();
                }
            }
        }
    }

    /**
     * Mode strings other than these four leave the icon unchanged.
     */
    public final void updateFlashIcon(String flashMode) {
        switch (flashMode) {
            case "off": {
                imgFlash.setImageResource(R.mipmap.camera_close_flash);
                break;
            }
            case "on":
            case "auto":
            case "torch": {
                imgFlash.setImageResource(R.mipmap.camera_open_flash);
                break;
            }
        }
    }

    public void submitLocation(WLLocation location) {
        // With a token set, the date comes from LocationUtils and timeCorrection is true;
        // otherwise the date comes from DateUtils and the flag is false.
        if (TokenStore.getInstance().isTokenSet()) {
            imageVerification.setDate(LocationUtils.currentTimeString());
        } else {
            imageVerification.setDate(DateUtils.nowDateTime());
        }
        imageVerification.setTimeCorrection(TokenStore.getInstance().isTokenSet());

        // A null location keeps whatever coordinates the model already held.
        if (location != null) {
            imageVerification.setLat(String.valueOf(location.getLatitude()));
            imageVerification.setLng(String.valueOf(location.getLongitude()));
        }

        Gson jsonParser = new Gson();
        String json = jsonParser.toJson(imageVerification);

        // The whole verification model, serialized by Gson, is passed to savePhoto along with the
        // photo.
        cameraController.savePhoto(json);

        dismissLoading();
    }

    public final void initLocationHelper() {
        locationHelper = new LocationProvider(this);
        // The callback is registered when the provider starts, before any requestOnce from
        // onPhotosComplete; the image type from the intent model sets its mode.
        locationHelper.start(locationCallback);
        locationHelper.setMode(imageVerification.getImageType());
    }
}
