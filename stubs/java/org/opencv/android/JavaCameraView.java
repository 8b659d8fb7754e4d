// Stand-in for OpenCV's Android part (org.opencv.android, Android AAR only): the camera view over
// android.hardware.Camera. Each NV21 preview frame becomes an RGBA / gray Mat pair for the
// listener. turnOnTheFlash / turnOffTheFlash switch the torch (members the app's copy of the view
// had).
package org.opencv.android;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.imgproc.Imgproc;

import java.util.List;

@SuppressWarnings("deprecation")
public class JavaCameraView extends CameraBridgeViewBase {
    private static final String TAG = "JavaCameraView";
    private Camera camera;

    public JavaCameraView(Context context, int cameraId) {
        super(context, cameraId);
    }

    public JavaCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean connectCamera(int width, int height) {
        try {
            int wanted = mCameraIndex == CAMERA_ID_FRONT ? Camera.CameraInfo.CAMERA_FACING_FRONT : Camera.CameraInfo.CAMERA_FACING_BACK;
            int id = -1;
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (mCameraIndex == CAMERA_ID_ANY || info.facing == wanted) {
                    id = i;
                    break;
                }
            }
            camera = id >= 0 ? Camera.open(id) : Camera.open();
            if (camera == null) {
                return false;
            }
            Camera.Parameters params = camera.getParameters();
            Camera.Size size = params.getPreviewSize();
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();
            Camera.Size best = null;
            if (sizes != null && width > 0 && height > 0) {
                // The largest preview size that fits the view.
                for (Camera.Size candidate : sizes) {
                    if (candidate.width <= width && candidate.height <= height
                            && (best == null || candidate.width * candidate.height > best.width * best.height)) {
                        best = candidate;
                    }
                }
            }
            if (best != null) {
                // Only the preview size is set here; OpenCV's own view also sets the preview
                // format to NV21 and, where the camera offers it, continuous-video focus.
                params.setPreviewSize(best.width, best.height);
                camera.setParameters(params);
                size = best;
            }
            mFrameWidth = size != null ? size.width : Math.max(1, width);
            mFrameHeight = size != null ? size.height : Math.max(1, height);
            camera.setPreviewCallback((data, cam) -> onPreviewFrame(data));
            camera.startPreview();
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "camera not available", e);
            disconnectCamera();
            return false;
        }
    }

    @Override
    protected void disconnectCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void onPreviewFrame(byte[] nv21) {
        if (nv21 == null || nv21.length < mFrameWidth * mFrameHeight * 3 / 2) {
            return;
        }
        final Mat yuv = new Mat(mFrameHeight + mFrameHeight / 2, mFrameWidth, CvType.CV_8UC1);
        yuv.put(0, 0, nv21);
        final Mat rgba = new Mat();
        Imgproc.cvtColor(yuv, rgba, Imgproc.COLOR_YUV2RGBA_NV21, 4);
        final Mat gray = yuv.submat(0, mFrameHeight, 0, mFrameWidth);
        // Frames go to the listener straight from the preview callback, and their Mats are
        // released right after it returns. OpenCV's own view instead copies each frame into
        // preallocated callback buffers and handles it on a separate worker thread.
        deliverAndDrawFrame(new CvCameraViewFrame() {
            @Override
            public Mat rgba() {
                return rgba;
            }

            @Override
            public Mat gray() {
                return gray;
            }
        });
        rgba.release();
        yuv.release();
    }

    public void turnOnTheFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void turnOffTheFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void setFlashMode(String mode) {
        if (camera == null) {
            return;
        }
        Camera.Parameters params = camera.getParameters();
        List<String> modes = params.getSupportedFlashModes();
        if (modes != null && modes.contains(mode)) {
            params.setFlashMode(mode);
            camera.setParameters(params);
        }
    }
}
