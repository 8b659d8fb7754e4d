/*
 * Drives the legacy android.hardware.Camera to take two shots in a row and save them as a pair.
 * startPreview opens the back camera, applies parameters and display orientation, and hooks a
 * LocationTracker so each location update triggers a centre focus. takePicture starts the
 * sequence. pictureCallback decodes, compresses and rotates each JPEG into photos, takes the
 * second shot itself at zoom index 0, then restores zoomStep. saveRecord writes both images with
 * JSON and size data to files and recycles them. release frees the camera and startPreview reopens
 * it, while the orientation listener enabled in the constructor keeps rotation current.
 */
package app.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.ui.state.DimensionHelper;
import app.common.tracker.LocationTracker;
import app.popup.model.PopupItemData;
import app.util.PrefsCache;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;
import toast.ToastUtils2;

public class CameraManager {

    /**
     * Quadrant code 0–3 written by the orientation listener; rotationToDegrees turns it into the
     * angle each stored photo is rotated by.
     */
    public int rotation;
    public Context context;
    public Camera camera;
    /**
     * Must be set, for example through setCachedFlashMode, before getFlashModes, applyParameters
     * or setFlashMode run, because they read or dereference it.
     */
    public String flashMode;
    /**
     * Holds the captures of one two-shot sequence; saveRecord reads indexes 0 and 1, so both must
     * be present before it runs.
     */
    public List<Bitmap> photos = new ArrayList<>();
    public CameraListener listener;
    /**
     * Set once a capture is requested and cleared at the start of pictureCallback, so takePicture
     * refuses taps while a shot is pending.
     */
    public boolean capturing = false;
    public OrientationEventListener orientationListener;
    /**
     * Smallest zoom index in use: computed at preview start, used as clampZoom's lower bound, and
     * restored after the second shot.
     */
    public int zoomStep;
    /**
     * Assigned in startPreview; autoFocusCallback and focusAt dereference it, so focusing needs a
     * started preview.
     */
    public LocationTracker locator;

    public CameraManager(Context context) {
        this.context = context;
        initOrientation();
    }

    /**
     * Runs once per shot. After the first shot (photos size 1 once added) the listener is told,
     * zoom goes back to index 0 and a second takePicture is scheduled 360 ms later. After the
     * second shot zoomStep is restored and completion is reported.
     */
    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] param, Camera c) {
            // Cleared first so that the chained takePicture below is not refused as a repeat tap.
            capturing = false;

            try {
                Bitmap bitmap =
                        ImageUtils.compressBitmap(BitmapFactory.decodeByteArray(param, 0, param.length));
                // The stored copy is rotated by the device orientation at shooting time, e.g.
                // rotation 1 gives 90°.
                Bitmap rotated = ImageUtils.rotateBitmap(bitmap, rotationToDegrees(rotation));
                photos.add(rotated);
                // After a capture the camera stops previewing, so the preview must be restarted
                // before the next shot.
                c.stopPreview();
                c.startPreview();

                if (photos.size() < 2) {
                    if (listener != null) {
                        // The listener gets a separate copy made from the unrotated compressed
                        // bitmap and turned a fixed 90°, not the stored copy.
                        bitmap = ImageUtils.rotateBitmap(bitmap, 90);
                        listener.onPhotoTaken(CameraManager.this, bitmap);
                    }
                    // See applyParameters for when this call actually writes anything.
                    applyParameters(context, 0);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            takePicture();
                        }
                    }, 360);
                } else {
                    Camera.Parameters parameters = c.getParameters();
                    parameters.setZoom(zoomStep);
                    c.setParameters(parameters);
                    if (listener != null) {
                        listener.onCaptureComplete(CameraManager.this);
                    }
                }
            } catch (Exception e) {
                // Any decode, rotate or camera failure is reported as "[6]", and the sequence
                // stops there.
                notifyError("[6]");
                e.printStackTrace();
            }
        }
    };

    /**
     * Does no message handling of its own. It is only the target for the delayed focus runnables
     * and is bound to the looper of the thread that built this object.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

        }
    };

    /**
     * 焦点调整回调
     */
    public final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        // Ignores the focus result. One second later it resumes the tracker, undoing the lock
        // taken in focusAt so that a later location update can focus again.
        @Override
        public void onAutoFocus(boolean b, Camera camera) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    locator.resume();
                }
            }, 1000);
        }
    };

    /**
     * Does nothing for null json. The first photo is saved to a new file and the JSON is written
     * to that path. The second photo is saved with the first path as target. Then the first save's
     * byte count, as a long, and the JSON byte length, as an int, go to the second result's path.
     * Failures "[1]" and "[3]" abort; "[2]", "[4]" and "[5]" are reported but saving continues.
     */
    public void saveRecord(String json) {
        if (json == null) return;

        VMSaveFileResult result = ImageUtils.saveBitmapToFile(context, photos.get(0), null);
        if (result == null) {
            notifyError("[1]");
            return;
        }
        if (ImageUtils.saveStringToFile(context, json, result.getFilePath()) == null) {
            notifyError("[2]");
        }
        // Measured in bytes under the platform default charset, so it can exceed json.length() for
        // non-ASCII text.
        int jsonLen = json.getBytes().length;


        VMSaveFileResult secondResult = ImageUtils.saveBitmapToFile(context, photos.get(1), result.getFilePath());
        if (secondResult == null) {
            notifyError("[3]");
            return;
        }
        if (ImageUtils.saveLongToFile(context, (long) result.getFileByteCount(), secondResult.getFilePath()) == null) {
            notifyError("[4]");
        }
        if (ImageUtils.saveIntToFile(context, jsonLen, secondResult.getFilePath()) == null) {
            notifyError("[5]");
        }
        if (listener != null) {
            listener.onRecordSaved(this, result.getFilePath());
        }
        // Bitmaps are recycled and the list replaced only on this path; the early returns leave
        // both photos in place.
        for (Bitmap bitmap : photos) {
            bitmap.recycle();
        }
        photos = new ArrayList<>();
    }

    /**
     * Stops the preview before releasing. camera is nulled so the next startPreview opens it
     * again. The orientation listener is disabled here and enabled again by startPreview.
     */
    public void release() {
        // Needs an open camera; calling it again without a startPreview in between dereferences
        // null.
        camera.stopPreview();
        camera.release();
        camera = null;
        orientationListener.disable();
    }

    /**
     * A request while one is pending only shows a toast. capturing is set only after takePicture
     * returns, so if the call throws the flag stays false and the user can retry.
     */
    public void takePicture() {
        if (!capturing) {
            try {
                camera.takePicture(null, null, pictureCallback);
                capturing = true;
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils2.show(R.string.toast_open_all_jurisdiction);
            }
        } else {
            ToastUtils2.show(R.string.toast_repeat_click);
        }
    }

    /**
     * Clamps to the range zoomStep to maxZoom and writes parameters only when the value changes.
     * It returns the value actually used.
     */
    public int setZoom(int zoom) {
        Log.e("@----------zoom", zoom + "");
        zoom = clampZoom(zoom);
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getZoom() != zoom) {
            parameters.setZoom(zoom);
            camera.setParameters(parameters);
        }
        return zoom;
    }

    /**
     * Does nothing while a camera is open. computeZoomStep must run before applyParameters, which
     * receives zoomStep.
     */
    public void startPreview(SurfaceHolder surfaceHolder) {
        if (camera == null) {
            camera = Camera.open();
            orientationListener.enable();
            computeZoomStep();
            applyParameters(context, zoomStep);
            setCameraDisplayOrientation(Camera.CameraInfo.CAMERA_FACING_BACK, camera);

            try {
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Each location update asks for a focus at the centre; the lock checked in focusAt
            // keeps these from stacking.
            locator = LocationTracker.getInstance();
            locator.setListener(new LocationTracker.LocationTrackerListener() {
                @Override
                public void onLocationUpdated() {
                    // The screen centre is (0, 0) in focus-area space, which tryFocus reads.
                    Point point = new Point(0, 0);
                    focusAt(point);
                }
            });
        }
    }

    /**
     * Derives zoomStep from the gap between the first two zoom ratios, which are in hundredths: a
     * gap of 20 gives 1, a gap of 4 gives 10/4 = 2, and a gap of 5 gives 2 + 1 = 3. A zero gap
     * uses 13% of maxZoom capped at 10, so max 30 gives 3, max 99 gives 10 and max 5 gives 1. With
     * maxZoom 0 or 1, zoomStep keeps its previous value.
     */
    public final void computeZoomStep() {
        Camera.Parameters parameters = camera.getParameters();
        int maxZoom = parameters.getMaxZoom();
        if (maxZoom > 1) {
            List<Integer> ratios = parameters.getZoomRatios();
            int increase = ratios.get(1) - ratios.get(0);
            if (increase != 0) {
                if (increase > 10) {
                    zoomStep = 1;
                } else {
                    zoomStep = 10 / increase;
                    if (increase >= 5) {
                        zoomStep++;
                    }
                }
            } else {
                zoomStep = (int) (maxZoom * 0.13);
                if (zoomStep > 10) {
                    zoomStep = 10;
                } else {
                    if (zoomStep == 0) {
                        zoomStep = maxZoom > 10 ? 10 : 1;
                    }
                }
            }

        }
    }

    /**
     * Raises values below zoomStep to zoomStep and lowers values above the maximum; a reported
     * maximum of 0 or less is replaced by 88. With zoomStep 3 and max 30: 1 becomes 3, 12 stays
     * 12, and 50 becomes 30.
     */
    public int clampZoom(int zoom) {
        int maxZoom = camera.getParameters().getMaxZoom();
        if (maxZoom <= 0) {
            maxZoom = 88;
        }
        if (zoomStep > zoom) {
            zoom = zoomStep;
        } else {
            if (zoom > maxZoom) {
                zoom = maxZoom;
            }
        }
        return zoom;
    }

    /**
     * With no listener the code is dropped.
     */
    public void notifyError(String code) {
        if (listener != null) {
            listener.onError(this, code);
        }
    }

    /**
     * Returns four entries in the fixed order off, on, auto, torch. Each is marked selected when
     * flashMode contains its label as a substring.
     */
    public List<PopupItemData> getFlashModes() {
        List<PopupItemData> modes = new ArrayList<>();
        PopupItemData mode = new PopupItemData();
        mode.setValue("关闭");
        mode.setLabel("off");
        mode.setSelected(flashMode.contains(mode.getLabel()));
        modes.add(mode);
        mode = new PopupItemData();
        mode.setValue("打开");
        mode.setLabel("on");
        mode.setSelected(flashMode.contains(mode.getLabel()));
        modes.add(mode);
        mode = new PopupItemData();
        mode.setValue("自动");
        mode.setLabel("auto");
        mode.setSelected(flashMode.contains(mode.getLabel()));
        modes.add(mode);
        mode = new PopupItemData();
        mode.setValue("常亮");
        mode.setLabel("torch");
        mode.setSelected(flashMode.contains(mode.getLabel()));
        modes.add(mode);
        return modes;
    }

    /**
     * All settings, not only zoom, are written only when the current zoom differs from the
     * requested one; otherwise nothing changes. The preview size is the wider end of the supported
     * list. The picture size is a supported size equal to it, or else the wider end of the picture
     * list.
     */
    public void applyParameters(Context context, int zoom) {
        if (camera.getParameters().getZoom() != zoom) {
            Camera.Parameters params = camera.getParameters();
            params.setPictureFormat(ImageFormat.JPEG);
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            params.setFlashMode(flashMode);
            params.setZoom(zoom);

            List<Camera.Size> psizes = params.getSupportedPreviewSizes();
            List<Camera.Size> ssizes = params.getSupportedPictureSizes();
            Camera.Size track = pickLargerSize(psizes);
            Camera.Size snap = findMatchingSize(psizes, ssizes);
            if (snap == null) {
                snap = pickLargerSize(ssizes);
            }
            params.setPreviewSize(track.width, track.height);
            params.setPictureSize(snap.width, snap.height);

            camera.setParameters(params);
        }
    }

    /**
     * Maps the sensor angle to a quadrant code only within 10° of an axis: 5 or 355 gives 1, 90
     * gives 2, 180 gives 3 and 270 gives 0. Angles in between, e.g. 45, keep the previous code.
     */
    public final void initOrientation() {
        orientationListener =
                new OrientationEventListener(context) {
                    @Override
                    public void onOrientationChanged(int i) {
                        if (i != ORIENTATION_UNKNOWN) {
                            if (i < 10 || i > 350) {
                                rotation = 1;
                            } else {
                                if (i < 100 && i > 80) {
                                    rotation = 2;
                                } else {
                                    if (i < 190 && i > 170) {
                                        rotation = 3;
                                    } else {
                                        if (i < 280 && i > 260) {
                                            rotation = 0;
                                        }
                                    }
                                }
                            }
                        }
                    }
                };
        // Enabled from the constructor, so tracking starts before any preview.
        orientationListener.enable();
    }

    /**
     * Repeats the pickLargerSize choice on the preview list and returns the picture size with
     * identical width and height, or null when none matches.
     */
    public Camera.Size findMatchingSize(List<Camera.Size> psizes, List<Camera.Size> ssizes) {
        Camera.Size ratio = pickLargerSize(psizes);
        for (Camera.Size size : ssizes) {
            if ((ratio.width == size.width) && (ratio.height == size.height)) {
                return size;
            }
        }
        return null;
    }

    /**
     * 取列表首尾中宽度较大的尺寸
     */
    public Camera.Size pickLargerSize(List<Camera.Size> sizes) {
        // Only the two ends are compared, so the result is the widest size only when the list is
        // sorted by width. Ties return the last entry, and an empty list throws.
        if (sizes.get(0).width > sizes.get(sizes.size() - 1).width) {
            return sizes.get(0);
        } else {
            return sizes.get(sizes.size() - 1);
        }
    }

    /**
     * 获取显示旋转角度
     */
    public int getDisplayRotation(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int rotation = wm.getDefaultDisplay().getRotation();
        // Unknown values fall through to 0.
        switch (rotation) {
            case Surface.ROTATION_0:
                return 0;
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
        }
        return 0;
    }

    /**
     * 设置相机显示方向
     */
    public void setCameraDisplayOrientation(int cameraId, Camera camera) {
        // Example: a back camera with sensor orientation 90 and display rotation 0 gives (90 − 0 +
        // 360) % 360 = 90. A front camera at 270 with display 90 gives (270 + 90) % 360 = 0, then
        // (360 − 0) % 360 = 0.
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = getDisplayRotation(context);
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + degrees) % 360;
            result = (360 - result) % 360; // compensate the mirror
        } else { // back-facing
            result = (info.orientation - degrees + 360) % 360;
        }
        camera.setDisplayOrientation(result);
    }

    public final void focusAt(Point point) {
        focusAt(point, false);
    }

    /**
     * Runs on handler, after 300 ms when delay is set. Focus is tried only while the tracker is
     * unlocked, and the lock is taken only if tryFocus succeeded; autoFocusCallback releases it
     * later.
     */
    public void focusAt(final Point point, boolean delay) {
        long time = 0;
        if (delay) {
            time = 300;
        }
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (!locator.isLocked() && tryFocus(point, autoFocusCallback)) {
                    locator.lock();
                }
            }
        }, time);
    }

    /**
     * Returns false when there is no camera or its parameters can't be read. It falls back to
     * plain autofocus below API 14 or when the device reports no focus areas.
     */
    public boolean tryFocus(Point point, Camera.AutoFocusCallback callback) {
        if (camera == null) {
            return false;
        }
        Camera.Parameters params;
        try {
            params = camera.getParameters();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (Build.VERSION.SDK_INT >= 14) {
            if (params.getMaxNumFocusAreas() <= 0) {
                return autoFocus(callback);
            }
            List<Camera.Area> areas = new ArrayList<Camera.Area>();
            // Builds a 600×600 square around the point in the −1000 to 1000 focus-area space,
            // clipped at the edges. (0, 0) gives (−300, −300, 300, 300); (900, −900) gives (600,
            // −1000, 1000, −600).
            int left = point.x - 300;
            int top = point.y - 300;
            int right = point.x + 300;
            int bottom = point.y + 300;
            left = left < -1000 ? -1000 : left;
            top = top < -1000 ? -1000 : top;
            right = right > 1000 ? 1000 : right;
            bottom = bottom > 1000 ? 1000 : bottom;
            areas.add(new Camera.Area(new Rect(left, top, right, bottom), 100));
            params.setFocusAreas(areas);
            try {
                //设置失败时不再执行autoFocus
                camera.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        return autoFocus(callback);
    }

    /**
     * Reports false instead of throwing when the camera rejects the request; on success the
     * callback fires later.
     */
    public final boolean autoFocus(Camera.AutoFocusCallback callback) {
        try {
            camera.autoFocus(callback);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    /**
     * Returns false without touching the camera when flashStr is the same String object as
     * flashMode. Leaving torch goes through an explicit off write first. On failure a toast is
     * shown and flashMode and the stored preference stay unchanged. On success the new mode
     * becomes flashMode and is persisted.
     */
    public boolean setFlashMode(String flashStr) {
        if (flashMode == flashStr) {
            return false;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            if (flashMode.contentEquals(Camera.Parameters.FLASH_MODE_TORCH)) {
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
            }
            params.setFlashMode(flashStr);
            camera.setParameters(params);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils2.show("该设备不支持该项设置");
            return false;
        }
        flashMode = flashStr;
        PrefsCache.saveString(context, "kCameraFlashModeCode", flashStr);
        return true;
    }

    /**
     * Only stores the value; the camera picks it up at the next applyParameters call that writes.
     */
    public void setCachedFlashMode(String defFlashMode) {
        this.flashMode = defFlashMode;
    }

    public int getZoomStep() {
        return zoomStep;
    }


    /**
     * Called in sequence order: onPhotoTaken after the first shot, onCaptureComplete after the
     * second, and onRecordSaved after saveRecord. onError carries the bracketed code of the
     * failing step.
     */
    public interface CameraListener {

        void onPhotoTaken(CameraManager manager, Bitmap photo);

        void onCaptureComplete(CameraManager manager);

        void onRecordSaved(CameraManager manager, String filePath);

        void onError(CameraManager manager, String errorCode);
    }

    /**
     * Reverses the quadrant codes set by the orientation listener: 1 gives 90, 2 gives 180, 3
     * gives 270, and 0 or any other value gives 0.
     */
    public int rotationToDegrees(int value) {
        switch (value) {
            case 1:
                return 90;
            case 2:
                return 180;
            case 3:
                return 270;
        }
        return 0;
    }
}
