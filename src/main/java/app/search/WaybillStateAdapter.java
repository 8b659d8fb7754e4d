/*
 * Presents the waybill search options of one VMSearchGroup as tappable labels with a check icon
 * that mirrors each VMSearch's radioSelected flag. Each StateHolder listens to its own label,
 * whose tag holds the current position. A click changes the flag on the model and then reports the
 * adapter and position to OnStateClickListener. When the group's enter type is 9, the options act
 * as a single choice, with the previous selection cleared before the tapped one is set; otherwise
 * each option toggles on its own. setGroup must be called before the list asks for its count,
 * since getCount reads group directly.
 */
package app.search;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;
import app.util.ViewBackground;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearchGroup;

/**
 * @description 运单状态适配器
 */
public class WaybillStateAdapter extends BaseAdapter {
    public Context context;
    public VMSearchGroup group;
    public OnStateClickListener listener;

    public WaybillStateAdapter(Context context) {
        this.context = context;
    }


    @Override
    public int getCount() {
        // A null option list counts as zero rows; group itself must already be set.
        return group.getWaybillSearchs() != null ? group.getWaybillSearchs().size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return group.getWaybillSearchs().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StateHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_waybill_sign_state, null);
            convertView.setBackgroundColor(ThemeColors.getInstance().getBackgroundColor());
            holder = new StateHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (StateHolder) convertView.getTag();
        }
        // 复用的条目也需更新位置
        StateHolder.getLabel(holder).setTag(position);
        // Text and check icon both come from the model, so recycled rows show the current
        // radioSelected state.
        StateHolder.bindSearch(holder, group.getWaybillSearchs().get(position));
        return convertView;
    }

    public void setGroup(VMSearchGroup group) {
        this.group = group;
    }

    public class StateHolder implements View.OnClickListener {
        public TextView label;
        public ImageView checkedIcon;

        public StateHolder(View view) {
            label = view.findViewById(R.id.tvWaybillState);
            label.setTextColor(ThemeColors.getInstance().getHighlightColor());
            label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeSettings.adjustCaptionSize(context.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));
            label.setOnClickListener(this);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) label.getLayoutParams();
            // The label height comes from DimensionHelper's base height rather than from the
            // layout file.
            params.height = DimensionHelper.getInstance().getBaseHeight(context);
            label.setLayoutParams(params);

            checkedIcon = view.findViewById(R.id.imgTopSelected);
            ViewBackground.setShapeBackground(label, ThemeColors.getInstance().getBackgroundColor(), 0, 1, ThemeColors.getInstance().getPageBackground());
        }

        public static TextView getLabel(StateHolder holder) {
            return holder.label;
        }


        @Override
        public void onClick(View v) {
            // The listener is registered only on the label; other views are ignored.
            if (v.getId() != R.id.tvWaybillState)
                return;

            // The position is the tag written in getView for the row as last bound.
            int position = (int) v.getTag();
            VMSearch search = group.getWaybillSearchs().get(position);
            // Enter type 9 switches to single-choice behaviour.
            if (group.getEnterType() == 9) {
                // In single-choice mode, tapping the selected option does nothing and skips the
                // listener.
                if (search.radioSelected) {
                    return;
                }
                // The loop stops after clearing the first selected option it finds, relying on at
                // most one being set.
                for (VMSearch vmSearch : group.getWaybillSearchs()) {
                    if (vmSearch.radioSelected) {
                        vmSearch.radioSelected = false;
                        break;
                    }
                }
                // Always ends true here, since a selected option returned above; this branch
                // leaves the check icons to the next rebind.
                search.radioSelected = !search.radioSelected;
            } else {
                // Multi-choice: flip this option and show its icon at once, e.g. an unselected
                // option becomes selected and its check turns visible; other rows are untouched.
                search.radioSelected = !search.radioSelected;
                setChecked(search.radioSelected);
            }

            if (listener != null) {
                listener.onStateClick(WaybillStateAdapter.this, position);
            }
        }

        public static void bindSearch(StateHolder holder, VMSearch search) {
            holder.bindText(search);
        }

        /**
         * Sets both the text and the check icon from one VMSearch, called on every getView.
         */
        public final void bindText(VMSearch search) {
            label.setText(search.searchCondition);
            setChecked(search.radioSelected);
        }

        public void setChecked(boolean checked) {
            if (checked) {
                checkedIcon.setVisibility(View.VISIBLE);
            } else {
                checkedIcon.setVisibility(View.GONE);
            }
        }
    }

    public void setListener(OnStateClickListener listener) {
        this.listener = listener;
    }

    public interface OnStateClickListener {
        /**
         * Receives the adapter and the tapped position after the model flag has changed.
         */
        void onStateClick(WaybillStateAdapter adapter, int position);
    }
}
