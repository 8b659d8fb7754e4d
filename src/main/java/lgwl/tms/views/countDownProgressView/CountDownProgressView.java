/*
 * Text view that draws a translucent disc and a progress ring behind its text and drives the ring
 * with a tick that reposts itself on the view's message queue. progressType sets the direction of
 * each step. The constructor and setProgressType reset progress to the start value for that
 * direction, and start restarts cleanly by stopping and resetting first.
 */
package lgwl.tms.views.countDownProgressView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Round "skip" button of the welcome page with a ring that fills (COUNT, 0 to 100) or empties
 * (COUNT_BACK, 100 to 0) over timeMillis; every step is reported to the OnProgressListener.
 */
public class CountDownProgressView extends AppCompatTextView {

    public enum ProgressType {
        COUNT,
        COUNT_BACK
    }

    public interface OnProgressListener {
        void onProgress(int progress);
    }

    public ProgressType progressType = ProgressType.COUNT;
    /**
     * Run length in milliseconds; each of the 100 steps waits timeMillis / 100, so the default
     * 3000 gives 30 ms steps. setTimeMillis takes effect from the next posted tick.
     */
    public long timeMillis = 3000;
    public int progress;
    public boolean running;
    public OnProgressListener progressListener;
    public Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public RectF ringRect = new RectF();

    public CountDownProgressView(Context context) {
        this(context, null);
    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        circlePaint.setColor(Color.parseColor("#66000000"));
        ringPaint.setColor(Color.WHITE);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        // The default label is applied only when the layout supplied no text.
        if (getText() == null || getText().length() == 0) {
            setText("跳过");
        }
        resetProgress();
    }

    public void setProgressType(ProgressType progressType) {
        this.progressType = progressType;
        resetProgress();
    }

    public void setTimeMillis(long timeMillis) {
        this.timeMillis = timeMillis;
    }

    public void setProgressListener(OnProgressListener progressListener) {
        this.progressListener = progressListener;
    }

    public void resetProgress() {
        // COUNT starts empty at 0 and COUNT_BACK starts full at 100; invalidate redraws the ring
        // right away.
        progress = progressType == ProgressType.COUNT ? 0 : 100;
        invalidate();
    }

    public void start() {
        // Stopping first cancels any tick still queued from an earlier run, so a second start
        // never doubles the speed.
        stop();
        resetProgress();
        running = true;
        postDelayed(tick, timeMillis / 100);
    }

    public void stop() {
        running = false;
        removeCallbacks(tick);
    }

    public Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            progress += progressType == ProgressType.COUNT ? 1 : -1;
            invalidate();
            if (progressListener != null) {
                progressListener.onProgress(progress);
            }
            // The listener sees every value, including the last one. The chain stops once progress
            // leaves the open range between 0 and 100, so COUNT stops after reporting 100 and
            // COUNT_BACK after reporting 0.
            if (running && progress > 0 && progress < 100) {
                postDelayed(this, timeMillis / 100);
            } else {
                running = false;
            }
        }
    };

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Both sides take the larger measured side, so text that measures 120×80 becomes a 120×120
        // view.
        int size = Math.max(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // The disc and ring are drawn before super.onDraw so the text lands on top. The ring's
        // rectangle spans the whole view inset by half the stroke, which gives a circle because
        // onMeasure makes the view square.
        float half = ringPaint.getStrokeWidth() / 2;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        ringRect.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(ringRect, -90, 360f * progress / 100, false, ringPaint);
        super.onDraw(canvas);
    }
}
