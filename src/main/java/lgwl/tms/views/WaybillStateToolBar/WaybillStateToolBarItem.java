/*
 * One toolbar slot, a FrameLayout holding a label and an image and themed with the highlight color
 * and a scaled title font. It shows either a state button's name or, when it has no button, the
 * image alone as the marker of the "more" slot.
 */
package lgwl.tms.views.WaybillStateToolBar;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMStateButton;

import app.settings.FontSizeManager;
import app.settings.ThemeManager;

public class WaybillStateToolBarItem extends FrameLayout {
    @BindView(R.id.itemTextView)
    public TextView itemTextView;
    @BindView(R.id.itemImageView)
    public ImageView itemImageView;
    /**
     * Button shown by this slot, or null for the "more" slot.
     */
    public VMStateButton stateButton;

    public WaybillStateToolBarItem(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WaybillStateToolBarItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaybillStateToolBarItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context) {
        inflate(context, R.layout.item_waybill_state_tool_bar, this);
        ButterKnife.bind(this);

        itemTextView.setBackgroundColor(ThemeManager.getInstance().getHighlightColor());
        itemTextView.setTextColor(getResources().getColor(R.color.white));
        itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_text_size)));
    }

    public VMStateButton getStateButton() {
        return stateButton;
    }

    /**
     * A null button clears the text and shows the image; a non-null one shows its name and hides
     * the image. WaybillStateToolBar treats a slot whose getStateButton is null as the "more" slot
     * and opens its popup instead of notifying the listener.
     */
    public void setStateButton(VMStateButton stateButton) {
        this.stateButton = stateButton;
        if (null == stateButton) {
            itemTextView.setText("");
            itemImageView.setVisibility(VISIBLE);
        } else {
            itemTextView.setText(stateButton.getName());
            itemImageView.setVisibility(GONE);
        }
    }
}
