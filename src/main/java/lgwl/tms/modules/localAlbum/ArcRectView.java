/*
 * Draws a filled rectangle whose bottom edge bulges downward as a quadratic curve. The height is
 * split into segmentCount + extraSegments equal parts: the rectangle covers the first segmentCount
 * parts and the curve dips from that line to the view's bottom at the center. Colors and counts
 * come from styled attributes at construction.
 */
package lgwl.tms.modules.localAlbum;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;


import lgwl.tms.R;

/**
 * 下方是个弧形的矩形
 * 弧形为二次贝塞尔曲线
 */
public class ArcRectView extends View {
    public Paint paint;

    public RectF rect;
    public Path arcPath;

    public int fillColor;
    public int primaryColor;
    public int secondaryColor;
    public int segmentCount;
    public int extraSegments;

    public ArcRectView(Context context) {
        this(context, null);
    }

    public ArcRectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcRectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attributeSet) {
        if (attributeSet != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.ArcRectView);
            // Values are read by position in the ArcRectView styleable array, with the given
            // defaults when an attribute is not set in XML.
            fillColor = typedArray.getColor(1, Color.parseColor("#4775EC"));

            primaryColor = typedArray.getColor(4, getResources().getColor(R.color.blue));
            secondaryColor = typedArray.getColor(3, getResources().getColor(R.color.blue));

            segmentCount = typedArray.getInt(2, 5);
            extraSegments = typedArray.getInt(0, 1);

            typedArray.recycle();
        }

        // The paint is made after the attributes so it takes the fillColor just read.
        paint = new Paint();
        paint.setColor(fillColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        rect = new RectF();
        arcPath = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        int segments = segmentCount + extraSegments;
        // 每一份所占的高度
        float segmentWidth = h / segments;

        rect.left = 0;
        rect.top = 0;
        rect.right = w;
        rect.bottom = segmentCount * segmentWidth;


        arcPath.reset();
        // Starting one pixel above the rectangle's bottom makes the curve overlap the rectangle so
        // no gap shows where they meet.
        arcPath.moveTo(0, segmentCount * segmentWidth - 1);
        arcPath.quadTo(w / 2, h, w, segmentCount * segmentWidth - 1);


        canvas.drawRect(rect, paint);

        canvas.drawPath(arcPath, paint);
    }

    /**
     * Changes only the paint, not fillColor, and redraws.
     */
    public void setPaintColor(@ColorInt int color) {
        if (paint != null) {
            paint.setColor(color);
            invalidate();
        }
    }
}
