/*
 * Search box widget for the home nav bar. It inflates its layout into itself, binds the hint
 * TextView and sets that TextView's text size. getTvTips exposes the TextView so HomeNavFuncView
 * can recolor it.
 */
package lgwl.tms.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

public class HomeNavSearchView extends LinearLayout {

    @BindView(R.id.tvTips)
    public TextView tvTips;

    public HomeNavSearchView(Context context) {
        super(context);
        setupView(context);
    }

    public HomeNavSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public HomeNavSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    public void setupView(Context context) {
        // When a root is given, inflate attaches the layout to it and returns that root, so
        // binding on view binds this widget.
        View view = inflate(context, R.layout.layout_home_nav_search, this);
        ButterKnife.bind(view);

        // set text size standard
        tvTips.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.font_common_title_standard_text_size));
    }

    /**
     * HomeNavFuncView uses this to set the hint's text color after construction.
     */
    public TextView getTvTips() {
        return tvTips;
    }
}
