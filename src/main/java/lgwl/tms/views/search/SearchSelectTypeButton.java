/*
 * Builds a bordered option button from an inflated layout: a text label plus a marker image that
 * shows only while the button is marked selected. Every constructor runs init, which binds the
 * child views, draws a one-unit gray stroke around the inner frame, starts unselected and takes
 * the label color from the current theme.
 */
package lgwl.tms.views.search;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.settings.ThemeManager;

import lgwl.tms.R;

import app.util.ViewBackground;

public class SearchSelectTypeButton extends FrameLayout {

    @BindView(R.id.searchSelectStats)
    public ImageView mSearchSelectStats;
    @BindView(R.id.searchTextView)
    public TextView mSearchTextView;
    @BindView(R.id.atuoFrameLayout)
    public FrameLayout atuoFrameLayout;

    /**
     * Set only by setSelected, so it is false right after init.
     */
    public boolean selected;

    public SearchSelectTypeButton(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SearchSelectTypeButton(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SearchSelectTypeButton(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * ButterKnife.bind must follow inflate, because the bound fields stay null until the layout's
     * views exist, and every later call here uses them.
     */
    public void init(Context context) {
        inflate(context, R.layout.layout_search_select_type_button, this);
        ButterKnife.bind(this);
        ViewBackground.setStrokedBackground(this.atuoFrameLayout, 0, 1, Color.GRAY);
        this.setSelected(false);
        this.updateTextColor();

    }

    /**
     * Reads the theme at call time, so a later theme change shows only after this runs again.
     */
    public void updateTextColor() {
        this.mSearchTextView.setTextColor(ThemeManager.getInstance().getTextColor());
    }

    public ImageView getmSearchSelectStats() {
        return mSearchSelectStats;
    }

    public TextView getmSearchTextView() {
        return mSearchTextView;
    }

    // Only toggles the selection marker; the view's own selected state is left untouched.
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if(selected) {
            this.mSearchSelectStats.setVisibility(VISIBLE);
        }else {
            this.mSearchSelectStats.setVisibility(GONE);
        }
    }
}
