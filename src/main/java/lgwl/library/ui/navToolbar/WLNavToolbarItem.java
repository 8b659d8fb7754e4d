/*
 * A single toolbar entry inflated from nav_toolbar_item, holding a title text view and an icon
 * image view. The text and icon constructors store their value before calling init, which then
 * applies it to the views.
 */
package lgwl.library.ui.navToolbar;

import lgwl.tms.R;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


/**
 * WLNavToolbarItem
 */
public class WLNavToolbarItem extends FrameLayout {

    public String text;
    public int iconRes;
    public Object tag;

    public TextView titleView;
    public ImageView iconView;

    public WLNavToolbarItem(@NonNull Context context) {

        super(context);
        init(context);
    }

    public WLNavToolbarItem(@NonNull Context context, String text) {

        super(context);
        this.text = text;
        init(context);
    }

    public WLNavToolbarItem(@NonNull Context context, int iconRes) {

        super(context);
        this.iconRes = iconRes;
        init(context);
    }

    public WLNavToolbarItem(@NonNull Context context, @Nullable AttributeSet attrs) {

        super(context, attrs);
        init(context);
    }

    public WLNavToolbarItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Declared final so that constructors never call a method a subclass could override.
     */
    public final void init(Context context) {

        WLNavToolbarItem.inflate(context, R.layout.nav_toolbar_item, this);
        titleView = findViewById(R.id.nav_toolbar_item_title);
        iconView = findViewById(R.id.nav_toolbar_item_icon);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, context.getResources().getDimension(R.dimen.nav_toolbar_item_title_size));

        // Text is applied only when given; iconRes stays 0 unless the int constructor set it, and
        // 0 still passes the icon test.
        if (text != null) titleView.setText(text);
        if (iconRes >= 0) iconView.setImageResource(iconRes);
        // The padding is 8 raw pixels, not dp, so its physical size depends on screen density.
        setPadding(8, 8, 8, 8);
    }
}
