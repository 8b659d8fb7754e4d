/*
 * A title bar that inflates two text views into this LinearLayout, a plain title and a selectable
 * title. ButterKnife fills both fields while the view is being built. Every constructor runs
 * initView, so the fields are set as soon as the object exists. setThisStyle must be called later,
 * after the view has layout params, to apply the scaled font size, highlight colour, asset
 * typeface and top-bar height.
 */
package lgwl.tms.views.theme;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

public class ThemeSelectTitleView extends LinearLayout {
    @BindView(R.id.titleView)
    public TextView titleView;

    @BindView(R.id.titleSelectView)
    public TextView titleSelectView;

    public ThemeSelectTitleView(Context context) {
        super(context);
        initView(context);
    }

    public ThemeSelectTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThemeSelectTitleView(Context context, @Nullable AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Being final, this method cannot be overridden, so a subclass cannot change the setup that
     * every constructor runs.
     */
    public final void initView(Context context){
        // Passing this as the root attaches the layout's children straight into this view. The
        // bind call must come after it, because the ids do not exist before inflation.
        inflate(context, R.layout.layout_theme_select_title_view,this);
        ButterKnife.bind(this);
    }

    public TextView getTitleSelectView() {
        return titleSelectView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setThisStyle(Context context){
        // The standard title dimension goes through FontSizeManager's step adjustment and is then
        // applied in dip units.
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_standard_text_size)));
        this.titleSelectView.setTextColor(ThemeManager.getInstance().getHighlightColor());

        // The typeface is loaded from the asset file whose name is held in a string resource. A
        // new one is created on every call.
        Typeface uiFont = Typeface.createFromAsset(context.getAssets(),context.getResources().getString(R.string.font_file_name));
        this.titleSelectView.setTypeface(uiFont);

        // getLayoutParams is null until the view has been given params, for example by being added
        // to a parent. The height assignment below needs them to exist.
        ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
        layoutParams.height = LayoutUtils.getInstance().getTopBarHeight(context);
        this.setLayoutParams(layoutParams);
    }
}
