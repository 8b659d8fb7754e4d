/*
 * A title bar row made of a colored strip view and a title text view. initView only inflates and
 * binds. setThisStyle applies the scaled font, the highlight color and the heights of the strip
 * and the bar. It needs the view to already have layout params, for instance from being inflated
 * into or added to a parent, since it edits getLayoutParams in place.
 */
package lgwl.tms.views.baseTitleView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class BaseTitleView extends LinearLayout {
    @BindView(R.id.colorView)
    public View vColorView;
    @BindView(R.id.titleView)
    public TextView tvTitleView;

    public BaseTitleView(Context context) {
        super(context);
        initView(context);
    }

    public BaseTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public BaseTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.layout_base_title_view, this);
        ButterKnife.bind(this);
    }

    public void setThisStyle(Context context) {
        tvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_secondary_text_size)));
        vColorView.setBackgroundColor(ThemeManager.getInstance().getHighlightColor());

        // The strip's height becomes the tab offset and the whole view's height becomes the top
        // bar height, both taken from LayoutUtils for the given context.
        ViewGroup.LayoutParams layoutParams = vColorView.getLayoutParams();
        layoutParams.height = LayoutUtils.getInstance().getTabOffset(context);
        vColorView.setLayoutParams(layoutParams);

        layoutParams = getLayoutParams();
        layoutParams.height = LayoutUtils.getInstance().getTopBarHeight(context);
        setLayoutParams(layoutParams);
    }
}
