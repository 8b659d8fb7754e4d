/*
 * Single icon-and-title cell used by HomeHeaderView. It inflates its layout and binds the icon and
 * title, which the parent fills in and styles directly through the public fields.
 */
package lgwl.tms.views.home;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

public class HomeHeaderItem extends LinearLayout {

    /** Inject 区域 */

    @BindView(R.id.headerItemIcon)
    public ImageView iconView;

    @BindView(R.id.headerItemTitle)
    public TextView titleView;

    /** New Instance 区域 */

    public HomeHeaderItem(Context context) {
        super(context);
        init(context);
    }

    public HomeHeaderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HomeHeaderItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context){
        LinearLayout.inflate(context, R.layout.item_layout_home_header, this);
        // Binding must follow the inflate so the icon and title ids are present in this view's
        // tree.
        ButterKnife.bind(this);
    }

}
