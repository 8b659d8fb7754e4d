/*
 * Selectable font-size row. It inflates its layout, keeps the selection icon, and shows or hides
 * that icon according to setSelected, which MySettingFontView calls to move the mark between rows.
 */
package lgwl.tms.views.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import lgwl.tms.R;

public class MySettingFontItem extends FrameLayout {

    /** Global 区域 */

    public ImageView selectIcon;

    /**
     * Mirrors the last value passed to setSelected; the overridden setter stores it here and
     * toggles the icon.
     */
    public boolean selected;

    /** New Instance 区域 */

    public MySettingFontItem(Context context) {
        super(context);
        init(context);
    }

    public MySettingFontItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MySettingFontItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.item_layout_my_setting_font, this);
        selectIcon = this.findViewById(R.id.select_stats);
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
        if (selected) {
            this.selectIcon.setVisibility(VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the icon takes no space while the row is unselected.
            this.selectIcon.setVisibility(GONE);
        }
    }
}
