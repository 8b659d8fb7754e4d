/*
 * Drives the legacy android.hardware.Camera for a two-shot capture screen. startPreview opens the
 * chosen camera, sets preview and picture size, zoom and flash, and starts tap-to-focus through
 * focusManager and the shared handler. takePicture fires a capture whose callback stores each
 * photo in bitmaps and restarts the preview. While fewer than maxPhotos are held it resets zoom to
 * 0 and shoots again; after the last one it restores zoomStep and reports onPhotosComplete.
 * savePhoto then writes both photos and the card id, and the orientation listener's value decides
 * each photo's rotation.
 */
package app.util2;

import android.annotation.SuppressLint;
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
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.common.tracker.LocationTracker;
import app.popup.model.PopupItemData;
import app.util.PrefsCache;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.localAlbum.VMSaveFileResult;
import toast.ToastUtils2;

/**
 * 摄像头管理类
 */
public class CameraController {
    public Context context;

    /* 相机 */
    public String flashMode;
    /**
     * Set by savePhoto from its argument before any file is written.
     */
    public String cardId;
    /**
     * Null until startPreview opens it and again after release; startPreview only opens a camera
     * when this is null.
     */
    public Camera camera;
    public SurfaceHolder surfaceHolder;
    public int zoomStep;                // 缩放最小步长
    public LocationTracker focusManager; // 聚焦管理类

    /* 朝向 */
    public int orientation;
    /**
     * Created and enabled in the constructor, disabled by release and enabled again by
     * startPreview when it opens a camera.
     */
    public OrientationEventListener orientationListener;
    /* 朝向 */

    public CameraListener listener;    // 回调接口

    /* 相机 */

    /**
     * 打开指定朝向的摄像头
     *
     * @param cameraId {@link #CAMERA_FACING_ANT}、{@link #CAMERA_FACING_POS}
     */
    @SuppressLint("NewApi")
    public Camera openCamera(int cameraId) {
        int numberOfCameras = Camera.getNumberOfCameras();
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int antId = -1;
        int posId = -1;
        // Scans every camera; when several share a facing the highest id wins, because later
        // matches overwrite earlier ones.
        for (int id = 0; id < numberOfCameras; id++) {
            Camera.getCameraInfo(id, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                antId = id;
            } else if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                posId = id;
            }
        }
        // The requested facing is recorded even when no camera of that facing exists and null is
        // returned; switchCamera relies on this to reopen the other side.
        this.cameraFacing = cameraId;
        if (cameraId == CAMERA_FACING_ANT && antId != -1) {
            // 前置
            return Camera.open(antId);
        } else if (cameraId == CAMERA_FACING_POS && posId != -1) {
            // 后置
            return Camera.open(posId);
        } else {
            return null;
        }
    }

    /**
     * Facing codes kept in cameraFacing: 0 opens the back camera and 1 the front. openCamera maps
     * them to real camera ids.
     */
    private static final int CAMERA_FACING_POS = 0;                // 后置
    private static final int CAMERA_FACING_ANT = 1;                // 前置
    /**
     * Starts at 0, so the first startPreview opens the back camera.
     */
    public int cameraFacing;

    /* 拍照 */

    public final int maxPhotos = 2;             // 最大拍照数


    /**
     * Photos of the current sequence in shot order. Its size decides whether the capture callback
     * shoots again, and savePhoto reads entries 0 and 1 and then replaces the list.
     */
    public List<Bitmap> bitmaps = new ArrayList<>();          // 存放照片
    public CameraController(Context context) {
        this.context = context;
        // 初始化朝向监听器
        initOrientationListener();
    }

    /* 朝向 */

    // 初始化朝向监听器，朝向取值：1 竖直，2 约90度，3 约180度，0 约270度
    public final void initOrientationListener() {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int deg) {
                // An unknown reading, such as a device lying flat, counts as upright (1).
                if (deg == ORIENTATION_UNKNOWN) {
                    orientation = 1;
                    return;
                }
                // Each state has a window of 10 degrees either side of 0, 90, 180 and 270.
                // Readings between windows keep the previous value, so 85 degrees gives 2 while 45
                // leaves the old state.
                if (deg < 10 || deg > 350) {
                    orientation = 1;
                } else if (deg < 100 && deg > 80) {
                    orientation = 2;
                } else if (deg < 190 && deg > 170) {
                    orientation = 3;
                } else if (deg < 280 && deg > 260) {
                    orientation = 0;
                }
            }
        };
        orientationListener.enable();
    }

    // 释放资源
    public void release() {
        // Requires an open camera; clearing the field lets the next startPreview open a fresh one.
        camera.stopPreview();
        camera.release();
        camera = null;
        orientationListener.disable();
    }

    // 开始预览画面
    public void startPreview(SurfaceHolder surfaceHolder) {
        this.surfaceHolder = surfaceHolder;
        // 初始化显示方向、缩放、聚焦
        if (camera == null) {
            // Opens the camera, rotates the display 90 degrees for portrait and computes zoomStep.
            // configureParameters must follow computeZoomStep because zoomStep is its starting
            // zoom.
            camera = openCamera(cameraFacing);
            // Needed after release, which disables the listener that the constructor enabled.
            orientationListener.enable();
            camera.setDisplayOrientation(90);
            computeZoomStep();
            configureParameters(context, zoomStep);
            // 初始化聚焦管理类
            focusManager = LocationTracker.getInstance();
            // The listener is set again each time this branch opens a camera.
            focusManager.setListener(new LocationTracker.LocationTrackerListener() {
                @Override
                public void onLocationUpdated() {
                    // 初始聚焦点：屏幕中心，即对焦坐标的 (0, 0)
                    focusAtPoint(new Point(0, 0));
                }
            });
        }
        // The holder is attached on every call, including when the camera was already open. An
        // IOException is only logged and startPreview is then skipped.
        try {
            camera.setPreviewDisplay(surfaceHolder);
            camera.startPreview();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public boolean setFlashMode(String code) {
        // Returns false without touching the camera when the same reference is already stored.
        // flashMode must be non-null, because contentEquals is called on it below.
        if(flashMode == code){
            return false;
        }
        try{
            //先关闭常亮，再设置需要的模式
            Camera.Parameters parameters = camera.getParameters();
            // Leaving torch mode first applies off in its own setParameters call, then applies the
            // new mode.
            if(flashMode.contentEquals(Camera.Parameters.FLASH_MODE_TORCH)){
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(parameters);
            }
            parameters.setFlashMode(code);
            camera.setParameters(parameters);
        }
        catch (Exception ex){
            ex.printStackTrace();
            ToastUtils2.showText("该设备不支持该项设置");
            return false;
        }
        // Only a mode the camera accepted is stored and persisted under kCameraFlashModeCode; a
        // rejected one shows a toast and keeps the old value.
        flashMode = code;
        PrefsCache.saveString(context, "kCameraFlashModeCode", code);
        return true;
    }

    /**
     * Stores the mode without applying it; configureParameters hands it to the back camera on the
     * next open or switch.
     */
    public void setFlashModeValue(String value) {
        flashMode = value;
    }



    // 查找与最大预览尺寸相同的图片尺寸，找不到返回null
    public Camera.Size getOptimal(List<Camera.Size> previewSizes,
                                   List<Camera.Size> pictureSizes) {
        // The target is the larger of the first and last preview sizes. Example: if that is
        // 1920x1080 and the picture list holds 1920x1080, that entry is returned; if the list
        // holds only 4000x3000, the result is null.
        Camera.Size largestSize = getLargestSize(previewSizes);

        Camera.Size optimal = null;
        for (Camera.Size size : pictureSizes) {
            if (largestSize.width == size.width &&
                    largestSize.height == size.height) {
                optimal = size;
                break;
            }
        }
        return optimal;
    }
    /* 相机 */

    /* 聚焦 */

    // 聚焦(自动)
    public final Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Whatever the focus outcome, focusManager is resumed 1000 ms later on the handler;
            // focusAt locked it when the focus started.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    focusManager.resume();
                }
            }, 1000);
        }
    };

    /**
     * Returns false instead of throwing when autoFocus fails, so focusAt does not lock
     * focusManager.
     */
    public final boolean tryAutoFocus(Camera.AutoFocusCallback callback) {
        try {
            camera.autoFocus(callback);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /* 聚焦 */

    /* 缩放 */

    // 设置缩放
    public int setZoom(int zoom) {

        Log.e("@----------zoom", zoom + "");
        // Clamps the value to the range zoomStep to maxZoom. Parameters are written only when the
        // camera's zoom differs, and the clamped value is returned.
        zoom = clampZoom(zoom);
        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getZoom() == zoom) {
            return zoom;
        }
        parameters.setZoom(zoom);
        camera.setParameters(parameters);

        return zoom;
    }

    // 设置拍照参数及预览尺寸
    public void configureParameters(Context context, int zoom) {
        // The caller must pass a supported zoom: startPreview and switchCamera pass zoomStep, and
        // the capture callback passes 0.
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPictureFormat(ImageFormat.JPEG);
        // Focus mode and flash are set for the back camera only; the front camera keeps its
        // defaults.
        if(cameraFacing == CAMERA_FACING_POS){
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            parameters.setFlashMode(flashMode);
        }
        parameters.setZoom(zoom);
        // 选择合适的的预览尺寸
        List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
        List<Camera.Size> pictureSizes = parameters.getSupportedPictureSizes();
        // When an identical picture size exists, the picture size matches the preview size, so
        // preview and photo share one resolution.
        Camera.Size previewSize = getLargestSize(previewSizes);
        // 如果有与预览尺寸相同的分辨率，则选择为图片的尺寸
        Camera.Size pictureSize = getOptimal(previewSizes, pictureSizes);
        // 如果找不到那就最大尺寸
        if (pictureSize == null) {
            pictureSize = getLargestSize(pictureSizes);
        }
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        camera.setParameters(parameters);
    }

    /* 切换摄像头 */

    public void switchCamera() throws IOException {
        // Releases the current camera before opening the one with the other facing.
        camera.stopPreview();
        camera.release();
        if (this.cameraFacing == CAMERA_FACING_ANT) {
            camera = openCamera(CAMERA_FACING_POS);
        } else if (this.cameraFacing == CAMERA_FACING_POS) {
            camera = openCamera(CAMERA_FACING_ANT);
        }
        if (camera == null) {
            // No camera of that facing: the one just released opens again.
            camera = openCamera(cameraFacing == CAMERA_FACING_ANT ? CAMERA_FACING_POS : CAMERA_FACING_ANT);
        }
        // The new camera gets the same portrait rotation, zoom step and parameters as in
        // startPreview. It reuses the holder stored by startPreview, so startPreview must have run
        // first.
        camera.setDisplayOrientation(90);

        computeZoomStep();
        configureParameters(context, zoomStep);
        camera.setPreviewDisplay(surfaceHolder);
        camera.startPreview();
    }

    /* 监听 */

    // 初始化摄像头管理类监听
    public void setListener(CameraListener listener) {
        this.listener = listener;
    }

    public int getFacing() {
        return cameraFacing;
    }

    public int getZoomStep() {
        return zoomStep;
    }

    public Camera getCamera() {
        return camera;
    }

    public int getOrientation() {
        return orientation;
    }

    // 计算缩放步长
    public final void computeZoomStep() {
        // Zoom ratios are in hundredths. Ratios 100, 102 give delta 2 and zoomStep 10 / 2 = 5;
        // delta 5 gives 2 + 1 = 3; a delta above 10 gives 1. When maxZoom is 1 or less, zoomStep
        // keeps its old value, which is 0 on a new instance.
        Camera.Parameters parameters = camera.getParameters();
        int maxZoom = parameters.getMaxZoom();
        if (maxZoom > 1) {
            List<Integer> ratios = parameters.getZoomRatios();
            int delta = ratios.get(1) - ratios.get(0);
            // Equal first ratios fall back to 13% of maxZoom, truncated: maxZoom 30 gives 3, 99
            // gives 12, which is capped to 10, and 5 gives 0, which becomes 1.
            if (delta == 0) {
                double radio = 0.13;
                zoomStep = (int) (maxZoom * radio);
                if (zoomStep > 10) {
                    zoomStep = 10;
                } else if (zoomStep == 0) {
                    if (maxZoom <= 10) {
                        zoomStep = 1;
                    } else {
                        zoomStep = 10;
                    }
                }

            } else if (delta > 10) {
                zoomStep = 1;
            } else {
                // Integer division: delta 3 gives 3, and delta 6 gives 1, which becomes 2 with the
                // extra step.
                zoomStep = 10 / delta;
                // 当步长较大时多加一步
                if (delta >= 5) {
                    zoomStep += 1;
                }
            }
        }
    }
    /* 缩放 */

    /* 拍照 */

    public Camera.PictureCallback pictureCallback = new Camera.PictureCallback() {
        @Override
        public void onPictureTaken(byte[] bytes, android.hardware.Camera camera) {

            // Cleared first so that the follow-up takePicture posted below is not refused as a
            // repeat click.
            capturing = false;
            try {
                // 压缩，降低内存使用度
                Bitmap bitmap = ImageUtils.compressBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
                // 按当前朝向旋转
                Bitmap rotated = ImageUtils.rotateBitmap(bitmap, calculateRotation(orientation));

                /* 处理照片列表 */
                bitmaps.add(rotated);

                // Restarting is needed because taking a picture stops the preview.
                camera.stopPreview();
                camera.startPreview();
                // With maxPhotos at 2, the first photo takes this branch and the second goes to
                // the else branch.
                if (bitmaps.size() < maxPhotos) {
                    if (listener != null) {
                        // The listener gets the compressed bitmap before orientation rotation,
                        // turned by a facing-dependent angle and scale. The front camera in
                        // orientation 1 or 3 uses 270 with (1, -1), other front orientations use
                        // 90 with (-1, 1), and the back camera uses 90 with (0, 0). The list keeps
                        // the orientation-rotated copy.
                        int rotation = 90;
                        float scaleX = -1, scaleY = 1;
                        if (cameraFacing == CAMERA_FACING_ANT) {
                            if (orientation == 1 || orientation == 3) {
                                rotation = 270;
                                scaleX = 1;
                                scaleY = -1;
                            }
                        } else {
                            scaleX = 0;
                            scaleY = 0;
                        }
                        bitmap = ImageUtils.rotateScaleBitmap(bitmap, rotation, scaleX, scaleY);
                        CameraController.this.listener.onPhotoTaken(CameraController.this, bitmap);
                    }
                    // Zoom drops to 0 for the second shot, and takePicture is posted 360 ms later
                    // through a Handler on the callback's thread.
                    configureParameters(context, 0);
                    // 开始下组动作
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            takePicture();
                        }
                    }, 360);
                } else {
                    // 恢复原焦距
                    Camera.Parameters params = camera.getParameters();
                    // Restores zoomStep, the zoom applied when the camera was opened, not any
                    // value set through setZoom before the shots.
                    params.setZoom(zoomStep);
                    camera.setParameters(params);

                    // 照片已拍够
                    if (listener != null) {
                        listener.onPhotosComplete(CameraController.this);
                    }
                }

            } catch (Exception e) {
                // Any failure while decoding, rotating or restarting is reported as [6]. capturing
                // is already false, so another shot is allowed.
                notifyError("[6]");
                e.printStackTrace();
            }
        }
    };

    /**
     * True from takePicture until the capture callback starts, so overlapping captures are
     * refused.
     */
    public boolean capturing;
    /**
     * Bound to the looper of the thread that creates the controller; it runs the posted focus and
     * resume tasks.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    //手动拍照
    public void takePicture() {
        if (!capturing) {
            // The preview is started before each shot, because takePicture needs a running
            // preview.
            camera.startPreview();
            camera.takePicture(null, null, pictureCallback);
            capturing = true;
        } else {
            ToastUtils2.showToast(R.string.toast_repeat_click);
        }
    }

    /* 拍照 */

    /* 回调接口 */

    public interface CameraListener {
        void onPhotoTaken(CameraController camera, Bitmap bitmap);   // 单张拍照完成
        void onPhotosComplete(CameraController camera);            // 多张拍照完成
        void onSaveSuccess(CameraController camera, String path);            // 保存完成
        void onError(CameraController camera, String code);                 // 拍照异常
    }

    /* 回调接口 */
    public void notifyError(String code) {
        // Codes name the failed step: [1] and [3] saving the first and second photo, [2] the card
        // id, [4] the byte count, [5] the id length, [6] processing a capture.
        if (listener != null) {
            listener.onError(this, code);
        }
    }

    public Camera.Size getLargestSize(List<Camera.Size> sizeList) {
        // Compares the widths of only the first and last entries and returns the wider one, or the
        // last on a tie. The list must not be empty.
        Camera.Size size = sizeList.get(0);
        return size.width > sizeList.get(sizeList.size() - 1).width ? size : sizeList.get(sizeList.size() - 1);
    }

    public List<PopupItemData> getFlashModes() {
        // Builds the four flash popup entries (off, on, auto, torch). Each entry is marked
        // selected when its value appears inside flashMode, which must be non-null.
        List<PopupItemData> modeList = new ArrayList<>();
        PopupItemData model = new PopupItemData();
        model.setLabel("关闭");
        model.setValue(Camera.Parameters.FLASH_MODE_OFF);
        model.setSelected(flashMode.contains(model.getValue()));
        modeList.add(model);
        model = new PopupItemData();
        model.setLabel("打开");
        model.setValue(Camera.Parameters.FLASH_MODE_ON);
        model.setSelected(flashMode.contains(model.getValue()));
        modeList.add(model);
        model = new PopupItemData();
        model.setLabel("自动");
        model.setValue(Camera.Parameters.FLASH_MODE_AUTO);
        model.setSelected(flashMode.contains(model.getValue()));
        modeList.add(model);
        model = new PopupItemData();
        model.setLabel("常亮");
        model.setValue(Camera.Parameters.FLASH_MODE_TORCH);
        model.setSelected(flashMode.contains(model.getValue()));
        modeList.add(model);
        return modeList;
    }

    public int calculateRotation(int orientation) {
        //前置与后置的旋转角度不同
        if (cameraFacing == CAMERA_FACING_ANT) {
            // The front camera turns the opposite way to the back one. Upright (1) gives 270 on
            // the front and 90 on the back, 3 gives 90 and 270, 2 gives 180 on both, and 0 or any
            // other value gives 0.
            switch (orientation) {
                case 1:
                    return 270;
                case 2:
                    return 180;
                case 3:
                    return 90;
                default:
                    return 0;
            }
        } else {
            switch (orientation) {
                case 1:
                    return 90;
                case 2:
                    return 180;
                case 3:
                    return 270;
                default:
                    return 0;
            }
        }
    }

    public void savePhoto(String cardId) {
        if (cardId == null) {
            return;
        }
        this.cardId = cardId;
        VMSaveFileResult result;
        // Needs two photos in bitmaps. The card id is saved with the first photo's path, the
        // second photo is saved with that path as its argument, and the first file's byte count
        // and the id length go with the second photo's path.
        Bitmap bitmap = bitmaps.get(0);
        result = ImageUtils.saveBitmap(context, bitmap, null);
        // A failed save of either photo stops before the listener call and recycling; the other
        // failures are reported and saving continues.
        if (result == null) {
            notifyError("[1]");
            return;
        }
        if (ImageUtils.saveStringToFile(context, cardId, result.getFilePath()) == null) {
            notifyError("[2]");
        }

        // Length in bytes under the platform default charset, which differs from the character
        // count for non-ASCII ids.
        int cardIdLength = cardId.getBytes().length;
        VMSaveFileResult secondResult = ImageUtils.saveBitmap(context, bitmaps.get(1), result.getFilePath());
        if (secondResult == null) {
            notifyError("[3]");
            return;
        }
        if (ImageUtils.saveLongToFile(context, result.getFileByteCount(), secondResult.getFilePath()) == null) {
            notifyError("[4]");
        }
        if (ImageUtils.saveIntToFile(context, cardIdLength, secondResult.getFilePath()) == null) {
            notifyError("[5]");
        }

        if (listener != null) {
            listener.onSaveSuccess(this, result.getFilePath());
        }
        // Recycling frees the pixel memory, so no stored bitmap may be used after this. The new
        // list lets the next sequence start from zero photos.
        for (Bitmap item : bitmaps) {
            item.recycle();
        }
        bitmaps = new ArrayList<>();

    }

    /**
     * Raises a zoom below zoomStep to zoomStep and caps it at maxZoom, which becomes 88 when the
     * camera reports 0. Example with zoomStep 3 and maxZoom 30: 1 gives 3, 50 gives 30, and 12
     * stays 12.
     */
    public int clampZoom(int zoom) {
        Camera.Parameters params = camera.getParameters();
        int maxZoom = params.getMaxZoom();
        maxZoom = maxZoom > 0 ? maxZoom : 88;
        if (zoomStep > zoom) {
            zoom = zoomStep;
        } else if (zoom > maxZoom) {
            zoom = maxZoom;
        }
        return zoom;
    }

    public final void focusAtPoint(final Point point) {
        focusAt(point, false);
    }

    public void focusAt(final Point point, boolean useDelay) {
        // The delay is 300 ms when requested, otherwise the task runs on the next handler pass. A
        // locked focusManager turns the request into a no-op, and a focus that starts locks it
        // until autoFocusCallback resumes it.
        long delay = useDelay ? 300 : 0;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!focusManager.isLocked()) {
                    boolean ok = focusOnArea(point, autoFocusCallback);
                    if (ok) {
                        focusManager.lock();
                    }
                }
            }
        }, delay);
    }

    public boolean focusOnArea(Point point, Camera.AutoFocusCallback callback) {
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
        // Focus areas exist from API 14; on older versions only plain autoFocus is tried.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            int maxAreas = params.getMaxNumFocusAreas();
            // Cameras without focus-area support still autofocus on their default region.
            if (maxAreas <= 0) {
                return tryAutoFocus(callback);
            }
            List<Camera.Area> areas = new ArrayList<>();
            // The area is a 600x600 square centred on the point in the -1000 to 1000 focus space,
            // clipped at the edges, with weight 100. Example: (0, 0) gives (-300, -300, 300, 300),
            // and (900, -900) gives (600, -1000, 1000, -600).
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
                camera.setParameters(params);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return tryAutoFocus(callback);
    }
}
