/*
 * Builds a view background from a fill color, corner radius, stroke width and stroke color, where
 * a color of 0 means none.
 */
package app.util;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.view.View;

public class ViewBackground {

    public static void setRoundedBackground(View view, int backColor, float round){
        setShapeBackground(view, backColor, round, 0, 0);
    }

    public static void setStrokedBackground(View view, float round, int lineW, int lineColor){
        setShapeBackground(view, 0, round, lineW, lineColor);
    }

    /**
     * 设置背景
     * @param round 圆角弧度
     */
    public static void setShapeBackground(View view, int backColor, float round, int lineW, int lineColor){
        Drawable drawable = null;
        float radiusValues[] = new float[8];
        float insetsValues[] = new float[8];
        for (int i = 0; i < radiusValues.length; i++) {
            radiusValues[i] = lineW + round;
            insetsValues[i] = round;
        }

        // With only a fill, a rounded ring is drawn: outer radii are lineW + round, and the inner
        // edge is inset by lineW with radii round, so lineW 2 and round 4 give outer 6 and inner
        // 4.
        if (backColor != 0 && lineColor == 0){
            drawable = new ShapeDrawable(new RoundRectShape(radiusValues, new RectF(lineW, lineW, lineW, lineW), insetsValues));
            ((ShapeDrawable) drawable).getPaint().setColor(backColor);
        }
        // A stroke color replaces any shape built above with a GradientDrawable of radius round,
        // filled only when backColor is non-zero.
        if (lineColor != 0){
            GradientDrawable gd = new GradientDrawable();
            drawable = gd;
            gd.setCornerRadius(round);
            gd.setStroke(lineW, lineColor);
            if (backColor != 0)
                gd.setColor(backColor);
        }

        // When both colors are 0 the drawable stays null, so the background is removed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
            view.setBackground(drawable);
    }

}
