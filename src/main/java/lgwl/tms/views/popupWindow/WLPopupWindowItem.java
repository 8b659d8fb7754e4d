/*
 * One row of a popup menu: an optional icon and a title, filled from a VMPopWindow. initView
 * stores context, inflates and binds the views, and scales the title text size through
 * FontSizeManager. setPopWindow then lays out the row depending on whether the model has an image
 * resource. It reads dimension resources through context, so initView must run first, which every
 * constructor does.
 */
package lgwl.tms.views.popupWindow;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.popWindow.VMPopWindow;

import app.settings.FontSizeManager;

public class WLPopupWindowItem extends FrameLayout {

    public Context context;
    public VMPopWindow popWindow;
    @BindView(R.id.itemImageView)
    public ImageView itemImageView;
    @BindView(R.id.itemTitleView)
    public TextView itemTitleView;

    public WLPopupWindowItem(@NonNull Context context) {
        super(context);

        initView(context);
    }

    public WLPopupWindowItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public WLPopupWindowItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    public final void initView(Context context){
        this.context = context;

        inflate(context, R.layout.item_pop_window, this);
        ButterKnife.bind(this);
        itemTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().
                        getDimension(R.dimen.font_common_title_text_size)));
    }

    /**
     * An image resource of 0, which is never a valid resource id, means no icon. With an icon, the
     * icon is shown, the title gets view_pidding on the left and view_max_pidding on the right,
     * and it starts at the left edge. Without one, the icon is GONE, both margins are
     * view_max_pidding and the title is centered.
     */
    public void setPopWindow(VMPopWindow popWindow) {
        this.popWindow = popWindow;

        // The cast requires the title's parent in item_pop_window to be a LinearLayout.
        LinearLayout.LayoutParams tvTitleParams = (LinearLayout.LayoutParams) itemTitleView.getLayoutParams();
        int padding = (int)context.getResources().getDimension(R.dimen.view_pidding);
        int maxMargin = (int)context.getResources().getDimension(R.dimen.view_max_pidding);
        if(popWindow.getImageResource() != 0){
            itemImageView.setVisibility(VISIBLE);
            itemImageView.setImageResource(popWindow.getImageResource());
            tvTitleParams.setMargins(padding,  0, maxMargin, 0);
            itemTitleView.setGravity(Gravity.START);
        }else {
            itemImageView.setVisibility(GONE);
            tvTitleParams.setMargins(maxMargin,  0, maxMargin, 0);
            itemTitleView.setGravity(Gravity.CENTER);
        }
        itemTitleView.setLayoutParams(tvTitleParams);

        // A null title leaves whatever text the view already shows.
        if(popWindow.getTitle() != null){
            itemTitleView.setText(popWindow.getTitle());
        }
    }
}
