/*
 * Backs a list of VMPlateColor items. Each row shows the item's key, and one row at a time can
 * carry a selected marker. getView inflates or reuses a row, keeps its ViewHolder in the view tag
 * and writes the current position into the text view's tag. The adapter is the text view's click
 * listener, so onClick reads that tag to learn which row was tapped, stores it in selectedPosition
 * and reports the item to the OnItemSelectListener. Each later getView compares its position with
 * selectedPosition to show or hide the marker.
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
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMPlateColor;

public class PlateColorAdapter2 extends BaseAdapter implements View.OnClickListener{

    /** 列表数据 */
    private List<VMPlateColor> plateColors;

    public List<VMPlateColor> getPlateColors() {
        return plateColors;
    }

    //region #BaseAdapter
    @Override
    public int getCount() {
        // A null list, as before setPlateColors is called, yields zero rows instead of a
        // NullPointerException.
        return plateColors != null ? plateColors.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        // Not range-checked here: i must lie in 0..getCount()-1, or the list's get throws.
        return plateColors.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes whenever items before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(final int i, View cvs, ViewGroup viewGroup) {
        PlateColorAdapter2.ViewHolder holder;
        if (cvs == null) {
            // The row is inflated with a null parent, so the XML root's layout parameters are not
            // resolved against the list at this point.
            cvs = LayoutInflater.from(context).inflate(R.layout.item_plate_color, null);
            holder = new PlateColorAdapter2.ViewHolder(cvs);

            // The listener is attached only once per inflated row. Because the listener is the
            // adapter and the position travels in the tag, recycled rows need no new listener.
            holder.getStateText().setOnClickListener(this);

            cvs.setTag(holder);
        } else {
            holder = (PlateColorAdapter2.ViewHolder) cvs.getTag();
        }
        // The tag is rewritten on every call because a recycled row may now stand for a different
        // position. A stale tag would make onClick report the wrong item.
        holder.getStateText().setTag(i); //将 position 保存在 stateText 中
        holder.bind(this.plateColors.get(i));

        // While selectedPosition is -1 no row matches, since positions start at 0.
        holder.setSelected(selectedPosition == i);

        return cvs;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvWaybillState) {
            // getView boxed an int into this tag, so the cast holds for any text view that went
            // through getView.
            int pos = (Integer)view.getTag();
            // The selection is stored before the listener runs, so the listener already sees the
            // new position.
            this.selectedPosition = pos;
            if (this.listener != null) {
                this.listener.onItemSelected(this, plateColors.get(pos));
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
            // The cast requires tvWaybillState's parent in item_plate_color to be a FrameLayout.
            // Any other parent type throws ClassCastException here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) stateText.getLayoutParams();
            params.height = DimensionHelper.getInstance().getBaseHeight(context);
            stateText.setLayoutParams(params);

            topSelectedImage = view.findViewById(R.id.imgTopSelected);

            ViewBackground.setShapeBackground(stateText, ThemeColors.getInstance().getBackgroundColor(),
                    0, 1, ThemeColors.getInstance().getPageBackground());
        }

        public void bind(VMPlateColor order) {
            bindColor(order);
        }

        /** 绑定颜色状态 {@link VMPlateColor} */
        private void bindColor(VMPlateColor order) {
            this.stateText.setText(order.getKey());
        }

        /**
         * GONE rather than INVISIBLE, so a hidden marker takes no layout space.
         */
        public void setSelected(boolean selected) {
            if (selected) {
                this.topSelectedImage.setVisibility(View.VISIBLE);
            } else {
                this.topSelectedImage.setVisibility(View.GONE);
            }
        }
    }
    //endregion

    //region #data
    private Context context;
    private OnItemSelectListener listener;

    /** 上一次选中的 Item 的位置 */
    private int selectedPosition = -1;

    public PlateColorAdapter2(Context context) {
        this.context = context;
    }

    public void clearSelection() {
        this.selectedPosition = -1;
    }

    public void setPlateColors(List<VMPlateColor> plateColors) {
        this.plateColors = plateColors;
        // Clearing here stops an index from the previous list marking a row of the new one.
        this.clearSelection();
    }

    /**
     * Not range-checked. A value outside the list matches no row in getView, so nothing shows as
     * selected.
     */
    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.listener = listener;
    }

    public interface OnItemSelectListener {
        /** 当选项被选中时 **/
        void onItemSelected(PlateColorAdapter2 adapter, VMPlateColor item);
    }
    //endregion
}
