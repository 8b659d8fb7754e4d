/*
 * Backs a list of VMStateButton subtypes. Each row shows a button's name, and at most one row
 * carries a selected marker. getView reuses rows through a ViewHolder in the view tag and writes
 * the position into the name view's tag. The adapter listens for clicks on that view, so onClick
 * turns the tag into selectedPosition and reports the button to OnStateSelectListener. getSelected
 * later turns the same index back into an item, with -1 meaning nothing is selected.
 */
package app.home.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;
import app.util.ViewBackground;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMStateButton;

public class WaybillSignStateAdapter<T extends VMStateButton> extends BaseAdapter implements View.OnClickListener {

    /** 列表数据 */
    private List<T> buttons;

    //region #BaseAdapter
    @Override
    public int getCount() {
        // A null list counts as empty rather than throwing.
        return buttons == null ? 0 : buttons.size();
    }

    @Override
    public Object getItem(int i) {
        // No bounds check beyond the list's own get.
        return buttons.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View cvs, ViewGroup viewGroup) {
        ViewHolder holder;
        if (cvs == null) {
            cvs = LayoutInflater.from(context).inflate(R.layout.item_waybill_sign_state, null);
            holder = new ViewHolder(cvs);

            // Attached once per inflated row. The click handler finds the row from the tag, not
            // from this call.
            holder.getStateText().setOnClickListener(this);

            cvs.setTag(holder);
        } else {
            holder = (ViewHolder) cvs.getTag();
        }
        // The tag is reset on every call, because a recycled row may be shown at a new position.
        holder.getStateText().setTag(i); //将 position 保存在 stateText 中
        holder.bind(this.buttons.get(i));

        // Only the row whose position equals selectedPosition shows the marker. -1 matches none.
        holder.setSelected(selectedPosition == i);

        return cvs;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvWaybillState) {
            // The cast holds because getView stored a boxed int in this tag.
            int pos = (Integer)view.getTag();
            // The index is stored before the callback, so a listener calling getSelected gets the
            // clicked button.
            this.selectedPosition = pos;
            if (this.listener != null) {
                this.listener.onStateSelected(this, buttons.get(pos));
            }
        }
    }
    //endregion

    //region #ViewHolder
    private class ViewHolder {
        private TextView stateText;
        private ImageView topSelectedImage;

        public TextView getStateText() {
            return stateText;
        }

        public ViewHolder(View view) {
            stateText = view.findViewById(R.id.tvWaybillState);
            stateText.setTextColor(ThemeColors.getInstance().getHighlightColor());
            stateText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontSizeSettings.adjustCaptionSize(context.getResources().getDimension(R.dimen.font_common_title_text_size)));
            // The cast assumes tvWaybillState sits in a FrameLayout within
            // item_waybill_sign_state. Any other parent throws ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stateText.getLayoutParams();
            params.height = DimensionHelper.getInstance().getBaseHeight(context);
            stateText.setLayoutParams(params);

            topSelectedImage = view.findViewById(R.id.imgTopSelected);

            ViewBackground.setShapeBackground(stateText, ThemeColors.getInstance().getBackgroundColor(),
                    0, 1, ThemeColors.getInstance().getPageBackground());
        }

        public void bind(T order) {
            bindButton(order);
        }

        /** 绑定状态名称 {@link VMStateButton} */
        private void bindButton(T order) {
            this.stateText.setText(order.getName());
        }

        public void setSelected(boolean selected) {
            if (selected) {
                this.topSelectedImage.setVisibility(View.VISIBLE);
            } else {
                // GONE removes the marker from layout as well as from view.
                this.topSelectedImage.setVisibility(View.GONE);
            }
        }
    }
    //endregion

    //region #data
    private Context context;
    private OnStateSelectListener listener;

    /** 上一次选中的 Item 的位置 */
    private int selectedPosition = -1;

    public WaybillSignStateAdapter(Context context) {
        this.context = context;
    }

    public void clearSelection() {
        this.selectedPosition = -1;
    }

    public T getSelected() {
        // -1 is the no-selection value set by clearSelection and the field initialiser.
        if (selectedPosition == -1) {
            return null;
        }

        // Any other index must be valid for the current list. A value passed to
        // setSelectedPosition outside the list makes this get throw.
        return buttons.get(selectedPosition);
    }

    public void setButtons(List<T> buttons) {
        this.buttons = buttons;
        // Resetting the selection stops a leftover index from pointing at a different button in
        // the new list.
        this.clearSelection();
    }

    public void setSelectedPosition(int position) {
        // Stored unchecked. getView only compares it for equality, but getSelected indexes the
        // list with it.
        this.selectedPosition = position;
    }


    public void setOnStateSelectListener(OnStateSelectListener listener) {
        this.listener = listener;
    }

    public interface OnStateSelectListener {
        /** 当状态被选中时 **/
        void onStateSelected(WaybillSignStateAdapter adapter, VMStateButton button);
    }
    //endregion
}
