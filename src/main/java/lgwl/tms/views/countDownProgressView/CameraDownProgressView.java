/*
 * Image view whose tick runnable, posted on the view's own message queue, raises progress by one
 * every maxMillis / 100 milliseconds until it reaches 100. Each step redraws an arc covering that
 * share of a circle. Nothing moves until startProgress is called, and stopProgress or
 * resetProgress cancels the pending tick and clears the ring.
 */
package lgwl.tms.views.countDownProgressView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shutter button of the camera: while a video is recorded a ring fills from 0 to 100 over
 * maxMillis, each step reported to the ProgressListener; stop and reset clear it.
 */
public class CameraDownProgressView extends AppCompatImageView {

    public interface ProgressListener {
        void onProgress(float value);
    }

    /**
     * Total run time in milliseconds; the default 10000 gives 100 steps of 100 ms each. Integer
     * division makes any value below 100 give a zero delay.
     */
    public long maxMillis = 10000;
    public float progress;
    public boolean running;
    public ProgressListener progressListener;
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF ringRect = new RectF();

    public CameraDownProgressView(Context context) {
        this(context, null);
    }

    public CameraDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setColor(Color.parseColor("#3EAF46"));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(5 * getResources().getDisplayMetrics().density);
    }

    public void setProgressListener(ProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void startProgress() {
        // Removing any pending tick first stops a restart from running two chains of ticks at
        // once.
        removeCallbacks(tick);
        progress = 0;
        running = true;
        postDelayed(tick, maxMillis / 100);
    }

    public void stopProgress() {
        running = false;
        removeCallbacks(tick);
        progress = 0;
        invalidate();
    }

    public void resetProgress() {
        stopProgress();
    }

    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            progress += 1;
            invalidate();
            // At 100 the chain ends because nothing is reposted; the listener still receives the
            // final 100, since its call comes after this check.
            if (progress >= 100) {
                running = false;
            } else {
                postDelayed(this, maxMillis / 100);
            }
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
        }
    };

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progress > 0) {
            float half = ringPaint.getStrokeWidth() / 2;
            float size = Math.min(getWidth(), getHeight());
            // The ring is centred on the largest square that fits in the view and inset by half
            // the stroke so the stroke stays inside it. For a 200×100 view with a 10 px stroke
            // this gives left 55, top 5, right 145, bottom 95.
            float left = (getWidth() - size) / 2 + half, top = (getHeight() - size) / 2 + half;
            ringRect.set(left, top, left + size - 2 * half, top + size - 2 * half);
            canvas.drawArc(ringRect, -90, 360f * progress / 100, false, ringPaint);
        }
    }
}
