/*
 * Inflates its layout into itself and binds a text label and an arrow image. Callers then use
 * setters that write the label text, swap the arrow drawable and rotate only the arrow.
 */
package lgwl.tms.views.path;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

public class MapBitmapView extends LinearLayout {

    @BindView(R.id.plateNoView)
    public TextView plateNoView;

    @BindView(R.id.arrowView)
    public ImageView arrowView;

    public MapBitmapView(Context context) {
        super(context);
        initView(context);
    }

    public MapBitmapView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MapBitmapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Each constructor ends here. Inflation must come before ButterKnife.bind, because binding
     * looks up both views among the inflated children and throws if either is absent.
     */
    public void initView(Context context) {
        inflate(context, R.layout.layout_map_bitmap_view, this);
        ButterKnife.bind(this);
    }

    public void setPletaNo(String plateNo) {
        plateNoView.setText(plateNo);
    }

    public void setResource(int res) {
        arrowView.setImageResource(res);
    }

    /**
     * The angle is in degrees and turns just the arrow about its pivot, so the plate label stays
     * upright.
     */
    public void setRotate(float angle) {
        arrowView.setRotation(angle);
    }
}
