/*
 * An image view whose height always follows its width at 1.6 to 1, so a card-shaped picture scales
 * with its column. It also carries an int position that callers can set and read back.
 */
package lgwl.tms.views.PhotoView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

public class CertificatesImageView extends AppCompatImageView {
    public int position;

    public CertificatesImageView(Context context) {
        super(context);
    }

    public CertificatesImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CertificatesImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
        // getDefaultSize returns the spec's size for EXACTLY and AT_MOST and 0 for UNSPECIFIED. An
        // unconstrained width therefore gives a height of 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        // Height follows the measured width at a 1.6:1 ratio
        int childWidth = getMeasuredWidth();
        // The cast truncates the result. A width of 800 gives 500, and a width of 999 gives 624.
        int childHeight =  (int)(childWidth/1.6);
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
        // The view is measured again with exact specs, so the drawable scales into the forced box.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
