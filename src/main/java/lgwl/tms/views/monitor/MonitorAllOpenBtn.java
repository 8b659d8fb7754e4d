/*
 * A button that inflates its layout on construction and shows an on/off state through its
 * background color. setOpened records the flag and paints the theme accent color when on and the
 * divider color resource when off.
 */
package lgwl.tms.views.monitor;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import lgwl.tms.R;

import app.settings.ThemeManager;

/**
 * 监控一键启动关闭按钮
 */
public class MonitorAllOpenBtn extends LinearLayout {
    public MonitorAllOpenBtn(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.layout_monitor_all_open_btn, this);
    }

    /**
     * Public field: writing it directly skips the recolor that setOpened does.
     */
    public boolean opened;

    public boolean isOpened() {
        return opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;

        // The cast requires the inflated background to be a GradientDrawable; setColor then
        // recolors that same drawable.
        GradientDrawable bg = (GradientDrawable) getBackground();
        if (opened) {
            bg.setColor(ThemeManager.getInstance().getAccentColor());
        } else {
            bg.setColor(getResources().getColor(R.color.segmenting_line_color));
        }
    }

    public MonitorAllOpenBtn(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MonitorAllOpenBtn(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
