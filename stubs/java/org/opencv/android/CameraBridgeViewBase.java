// Stand-in for OpenCV's Android part (org.opencv.android, Android AAR only): the camera view base.
// It starts the camera once the view is enabled and the camera permission is granted, hands each
// frame to the CvCameraViewListener2 and draws the Mat it returns on the surface (when the surface
// exists). The frames come from the subclass (JavaCameraView: android.hardware.Camera).
package org.opencv.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.opencv.core.Mat;

public abstract class CameraBridgeViewBase extends SurfaceView implements SurfaceHolder.Callback {
    public static final int CAMERA_ID_ANY = -1;
    public static final int CAMERA_ID_BACK = 99;
    public static final int CAMERA_ID_FRONT = 98;

    public interface CvCameraViewFrame {
        Mat rgba();

        Mat gray();
    }

    public interface CvCameraViewListener2 {
        void onCameraViewStarted(int width, int height);

        void onCameraViewStopped();

        Mat onCameraFrame(CvCameraViewFrame inputFrame);
    }

    protected int mFrameWidth;
    protected int mFrameHeight;
    protected int mCameraIndex = CAMERA_ID_ANY;
    protected CvCameraViewListener2 mListener;
    private final Object syncObject = new Object();
    private boolean enabled;
    private boolean cameraPermissionGranted;
    private boolean started;
    private boolean surfaceExists;
    private Bitmap cacheBitmap;

    public CameraBridgeViewBase(Context context, int cameraId) {
        super(context);
        mCameraIndex = cameraId;
        getHolder().addCallback(this);
    }

    public CameraBridgeViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public void setCameraIndex(int cameraIndex) {
        mCameraIndex = cameraIndex;
    }

    public void setCvCameraViewListener(CvCameraViewListener2 listener) {
        mListener = listener;
    }

    /**
     * The listener's calls hang off the state machine: onCameraViewStarted follows a successful
     * connect and onCameraViewStopped follows disconnectCamera.
     */
    public void setCameraPermissionGranted() {
        synchronized (syncObject) {
            cameraPermissionGranted = true;
            checkCurrentState();
        }
    }

    public void enableView() {
        synchronized (syncObject) {
            enabled = true;
            checkCurrentState();
        }
    }

    public void disableView() {
        synchronized (syncObject) {
            enabled = false;
            checkCurrentState();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        synchronized (syncObject) {
            surfaceExists = true;
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        synchronized (syncObject) {
            surfaceExists = true;
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        synchronized (syncObject) {
            surfaceExists = false;
        }
    }

    private void checkCurrentState() {
        // OpenCV's also waits for the surface to exist. Here the camera may start before any
        // surface does, and frames are then converted but not drawn.
        boolean shouldRun = enabled && cameraPermissionGranted && getVisibility() == VISIBLE;
        if (shouldRun && !started) {
            if (connectCamera(getWidth(), getHeight())) {
                started = true;
                cacheBitmap = Bitmap.createBitmap(mFrameWidth, mFrameHeight, Bitmap.Config.ARGB_8888);
                if (mListener != null) {
                    mListener.onCameraViewStarted(mFrameWidth, mFrameHeight);
                }
            }
        } else if (!shouldRun && started) {
            started = false;
            disconnectCamera();
            if (mListener != null) {
                mListener.onCameraViewStopped();
            }
            cacheBitmap = null;
        }
    }

    /** Passes a frame to the listener and draws the Mat it returns. */
    protected void deliverAndDrawFrame(CvCameraViewFrame frame) {
        Mat modified = mListener != null ? mListener.onCameraFrame(frame) : frame.rgba();
        Bitmap bitmap = cacheBitmap;
        // A Mat whose size differs from the bitmap is dropped silently here; OpenCV's logs the
        // failed conversion.
        if (modified == null || bitmap == null || modified.cols() != bitmap.getWidth() || modified.rows() != bitmap.getHeight()) {
            return;
        }
        Utils.matToBitmap(modified, bitmap);
        boolean canDraw;
        synchronized (syncObject) {
            canDraw = surfaceExists;
        }
        if (!canDraw) {
            return;
        }
        Canvas canvas = getHolder().lockCanvas();
        if (canvas != null) {
            canvas.drawColor(Color.BLACK);
            // The bitmap is stretched over the whole canvas; OpenCV's keeps it at its size or
            // scale, centred.
            canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                    new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), null);
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    /** Opens the camera and sets mFrameWidth / mFrameHeight; false when no camera opens. */
    protected abstract boolean connectCamera(int width, int height);

    protected abstract void disconnectCamera();
}
