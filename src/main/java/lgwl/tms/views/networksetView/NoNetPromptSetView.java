/*
 * A rounded prompt panel: on construction it inflates its layout and binds llBG. It then passes
 * that view, a color resource and the LayoutUtils.getSixDpPixels value to
 * ViewBackground.setRoundedBackground.
 */
package lgwl.tms.views.networksetView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

import app.settings.LayoutUtils;

import app.util.ViewBackground;

/**
 * NoNetPrompt
 * 警示显示
 */
public class NoNetPromptSetView extends LinearLayout {
    /**
     * Stored here, but nothing in this class reads it.
     */
    public Context context;

    @BindView(R.id.llBG)
    public LinearLayout llBG;

    public NoNetPromptSetView(Context context) {
        super(context);
        initView(context);
    }

    public final void initView(Context context) {
        this.context = context;

        inflate(context, R.layout.layout_no_net_prompt_set, this);
        ButterKnife.bind(this);

        // Must run after bind, because llBG stays null until ButterKnife fills it.
        ViewBackground.setRoundedBackground(llBG, getResources().getColor(R.color.system_network_set_view_bg), LayoutUtils.getSixDpPixels(context));
    }

    public NoNetPromptSetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public NoNetPromptSetView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }
}
