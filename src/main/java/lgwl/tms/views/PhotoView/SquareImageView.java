/*
 * Image view whose height is made equal to its measured width, so it lays out as a square; it also
 * holds an integer position that callers set and read.
 */
package lgwl.tms.views.PhotoView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class SquareImageView extends AppCompatImageView {

    public int position;

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With a default of 0, a width spec of EXACTLY or AT_MOST 300 gives 300, but UNSPECIFIED
        // gives 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int childWidthSpec = getMeasuredWidth();
        childWidthSpec = View.MeasureSpec.makeMeasureSpec(childWidthSpec, View.MeasureSpec.EXACTLY);
        // Giving the width spec for both axes makes the view 300 by 300, ignoring the height the
        // parent offered.
        super.onMeasure(childWidthSpec, childWidthSpec);
    }

}
