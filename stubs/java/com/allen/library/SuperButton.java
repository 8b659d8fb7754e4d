// Stand-in for SuperButton of SuperTextView (com.github.lygttpod:SuperTextView, JitPack only, not
// served): a TextView whose background is a rounded rectangle built from the shape setters.
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperButton extends AppCompatTextView {
    private int solidColor = 0;
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    public SuperButton(Context context) {
        this(context, null);
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SuperButton setShapeSolidColor(int color) {
        solidColor = color;
        return this;
    }

    /** Radii are in dp, as in SuperButton. */
    public SuperButton setShapeCornersRadius(float radius) {
        topLeftRadius = topRightRadius = bottomLeftRadius = bottomRightRadius = radius;
        return this;
    }

    public SuperButton setShapeCornersTopLeftRadius(float radius) {
        topLeftRadius = radius;
        return this;
    }

    public SuperButton setShapeCornersTopRightRadius(float radius) {
        topRightRadius = radius;
        return this;
    }

    public SuperButton setShapeCornersBottomLeftRadius(float radius) {
        bottomLeftRadius = radius;
        return this;
    }

    public SuperButton setShapeCornersBottomRightRadius(float radius) {
        bottomRightRadius = radius;
        return this;
    }

    /** Builds the background from the shape values set so far. */
    public void setUseShape() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(solidColor);
        float tl = dp(topLeftRadius), tr = dp(topRightRadius), br = dp(bottomRightRadius), bl = dp(bottomLeftRadius);
        drawable.setCornerRadii(new float[]{tl, tl, tr, tr, br, br, bl, bl});
        setBackground(drawable);
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
