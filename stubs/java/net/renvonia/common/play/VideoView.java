// Stand-in for the vendor DVR SDK's video view (net.renvonia.common.play.VideoView: not public): a
// View that lets its VideoListener draw the picture and turns swipes and pinches into the
// listener's PTZ / zoom callbacks (status 0).
package net.renvonia.common.play;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * A fling picks its direction from the larger of its x and y travel. A pinch reports zoom in or
 * out once, when it ends, going by the scale factor of its last step. Lifting or cancelling the
 * touch after a fling sends onSwipeEnd, and every callback passes status 0.
 */
public class VideoView extends View {
    public interface VideoListener {
        void onDraw(Canvas canvas, int displayWidth, int displayHeight, Paint paint);

        void onSwipeLeft(VideoView vv, int status);

        void onSwipeRight(VideoView vv, int status);

        void onSwipeUp(VideoView vv, int status);

        void onSwipeDown(VideoView vv, int status);

        void onSwipeEnd(VideoView vv, int status);

        void onZoomIn(VideoView vv, int status);

        void onZoomOut(VideoView vv, int status);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaleGestures;
    private VideoListener listener;
    private int index;
    private boolean swiping;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                VideoListener l = listener;
                if (l == null || e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX(), dy = e2.getY() - e1.getY();
                swiping = true;
                if (Math.abs(dx) > Math.abs(dy)) {
                    if (dx > 0) l.onSwipeRight(VideoView.this, 0); else l.onSwipeLeft(VideoView.this, 0);
                } else {
                    if (dy > 0) l.onSwipeDown(VideoView.this, 0); else l.onSwipeUp(VideoView.this, 0);
                }
                return true;
            }
        });
        scaleGestures = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                VideoListener l = listener;
                if (l != null) {
                    if (detector.getScaleFactor() >= 1f) l.onZoomIn(VideoView.this, 0); else l.onZoomOut(VideoView.this, 0);
                }
            }
        });
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setVideoListener(VideoListener listener) {
        this.listener = listener;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        VideoListener l = listener;
        if (l != null) {
            l.onDraw(canvas, getWidth(), getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleGestures.onTouchEvent(event);
        boolean handled = gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && swiping) {
            swiping = false;
            VideoListener l = listener;
            if (l != null) {
                l.onSwipeEnd(this, 0);
            }
        }
        return handled || super.onTouchEvent(event);
    }
}
