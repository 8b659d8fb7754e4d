/*
 * Home screen card with a rounded, tinted background, a culture label and a "go to see" link. init
 * inflates the layout and binds the views, then styles the background and both text sizes. Callers
 * attach behaviour only to the link, through setOnGoToSeeClickListener.
 */
package lgwl.tms.views.home;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

import app.settings.LayoutUtils;

import app.util.ViewBackground;

public class HomeCorporateCulture extends FrameLayout {

    /** Inject 区域 */

    @BindView(R.id.FLBG)
    public FrameLayout FLBG;

    @BindView(R.id.tvCorporateCulture)
    public TextView tvCorporateCulture;

    @BindView(R.id.tvGoToSee)
    public TextView tvGoToSee;

    /** Global 区域 */

    public Context context;

    /** New Instance 区域 */

    public HomeCorporateCulture(Context context) {
        super(context);
        init(context);
    }

    public HomeCorporateCulture(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeCorporateCulture(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /** Method 区域 */

    public void init(Context context){
        FrameLayout.inflate(context, R.layout.layout_home_corporate_culture_view, this);
        ButterKnife.bind(this);

        // Stored after binding, so the setup steps that follow can use the bound views.
        this.context = context;

        setupBackground();
        setGoToSeeTextSize();
    }

    public void setGoToSeeTextSize(){
        // Uses the same standard title dimension as the culture label in setupBackground, so both
        // texts get one size.
        tvGoToSee.setTextSize(TypedValue.COMPLEX_UNIT_DIP,getResources().getDimension(R.dimen.font_common_title_standard_text_size));
    }

    public final void setupBackground(){
        // The corner radius is six dp converted to pixels for the current display.
        ViewBackground.setRoundedBackground(FLBG, Color.parseColor("#F5EEE7"), LayoutUtils.getSixDpPixels(getContext()));
        tvCorporateCulture.setTextSize(TypedValue.COMPLEX_UNIT_DIP,getResources().getDimension(R.dimen.font_common_title_standard_text_size));
    }

    public void setOnGoToSeeClickListener(View.OnClickListener listener){
        // Only the link text gets this listener; the rest of the card has no click handling here.
        tvGoToSee.setOnClickListener(listener);
    }
}
