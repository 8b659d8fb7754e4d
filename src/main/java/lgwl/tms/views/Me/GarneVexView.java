/*
 * A row showing an icon, a name and a check image, indented by a depth level. Tapping the check
 * image flips the selected flag, swaps the check icon and reports the new state to an optional
 * listener. When radio mode is on, a tap can select the row but can never clear it. Text color,
 * text size and background are taken from the theme and font managers once, during initView.
 */
package lgwl.tms.views.Me;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

import app.settings.FontSizeManager;
import app.settings.ThemeManager;

public class GarneVexView extends LinearLayout implements View.OnClickListener{

    @BindView(R.id.companyImageView)
    public ImageView companyImageView;
    @BindView(R.id.companyNameTextView)
    public TextView companyNameTextView;
    @BindView(R.id.selectCompanyImageView)
    public ImageView selectCompanyImageView;

    /**
     * When this is true, taps can only turn selection on. Other code can still clear it through
     * setSelectedState.
     */
    public boolean radio;
    /**
     * The icon matches this flag only when changes go through setSelectedState.
     */
    public boolean selected;
    public int depth;
    public GarneVexListener listener;
    public Context context;

    public interface GarneVexListener {
        void onSelectedChanged(boolean isSelected);
    }

    public GarneVexView(Context context) {
        super(context);
        initView(context);
    }

    public GarneVexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public GarneVexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_switch_company_view, this);
        ButterKnife.bind(this);
        companyNameTextView.setTextColor(ThemeManager.getInstance().getTextColor());
        // The title dimension is passed through the font-size step before it is applied.
        companyNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        selectCompanyImageView.setOnClickListener(this);
    }

    public TextView getCompanyNameTextView() {
        return companyNameTextView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.selectCompanyImageView:
                // In radio mode a selected item cannot be deselected
                if (radio && selected) {
                    return;
                }
                // The flag is toggled first so that both the icon update and the listener see the
                // new value.
                selected = !selected;
                setSelectedState(selected);
                if (listener != null) {
                    listener.onSelectedChanged(selected);
                }
                break;

            default:
                break;
        }
    }

    public void setCompanyNameTextView(TextView companyNameTextView) {
        this.companyNameTextView = companyNameTextView;
    }

    /**
     * The left padding grows with depth, and the right padding stays at one unit. With a 10 px
     * dimension, depth 2 gives 20 px on the left and 10 px on the right. Depth 0 removes the left
     * padding.
     */
    public void setDepth(int depth) {
        this.depth = depth;
        // The dimension is cast to an int before the multiplication, so a fractional 10.5 px
        // becomes 10 px per level.
        companyImageView.setPadding(depth * (int)getResources().getDimension(R.dimen.view_pidding), 0, (int)getResources().getDimension(R.dimen.view_pidding), 0);
    }

    public void setRadio(boolean radio) {
        this.radio = radio;
    }

    /**
     * This changes the flag and the icon but does not call the listener, so only a user tap fires
     * onSelectedChanged.
     */
    public void setSelectedState(boolean selected) {
        this.selected = selected;
        if (selected) {
            selectCompanyImageView.setImageResource(R.mipmap.icon_checked);
        }else {
            selectCompanyImageView.setImageResource(R.mipmap.icon_check);
        }
    }

    public void setGarneVexViewListener(GarneVexListener listener) {
        this.listener = listener;
    }
}
