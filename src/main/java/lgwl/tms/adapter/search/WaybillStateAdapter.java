/*
 * Supplies option views for one VMSearchGroup to a LineBreakLayout, one view per VMSearch showing
 * its condition text and a selected icon driven by radioSelected. Taps on the text change the
 * selection flags in the group's data, then notify OnStateSelectedListener with the position; the
 * input adapter in this package answers by refreshing the layout. setGroup must be called before
 * the layout asks for a count, since getCount reads the group directly.
 */
package lgwl.tms.adapter.search;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearchGroup;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.util.ViewBackground;

public class WaybillStateAdapter extends BaseAdapter {
    private Context context;
    private VMSearchGroup group;
    private OnStateSelectedListener listener;
    public WaybillStateAdapter(Context context) {
        this.context = context;
    }

    public void setListener(OnStateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnStateSelectedListener {
        void onStateSelected(WaybillStateAdapter adapter, int position);
    }
    public void setGroup(VMSearchGroup group) {
        // Stores the group without notifying; the caller redraws through its layout.
        this.group = group;
    }


    @Override
    public int getCount() {
        // A group with a null search list gives zero views.
        return group.getWaybillSearchs()!=null?group.getWaybillSearchs().size():0;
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
        WaybillStateViewHolder holder;
        // A new view keeps its holder as its tag so reused views skip lookup and styling; the text
        // view's tag, which onClick reads as the position, is written only in this branch.
        if(convertView == null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_waybill_sign_state,null);
            convertView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
            holder=new WaybillStateViewHolder(convertView);
            holder.textView.setTag(position);
            convertView.setTag(holder);
        }else {
            holder= (WaybillStateViewHolder) convertView.getTag();
        }

        // Binding on every call keeps the text and icon in line with the current flag of the item
        // at this position.
        holder.bind(holder,group.getWaybillSearchs().get(position));
        return convertView;
    }

    public class WaybillStateViewHolder implements View.OnClickListener {

        private TextView textView;
        private ImageView selectedIcon;
        private VMSearch search;

        public WaybillStateViewHolder(View view) {
            textView=view.findViewById(R.id.tvWaybillState);
            textView.setTextColor(ThemeManager.getInstance().getTextColor());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));
            textView.setOnClickListener(this);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) textView.getLayoutParams();
            params.height = LayoutUtils.getInstance().getTopBarHeight(context);
            textView.setLayoutParams(params);
            selectedIcon=view.findViewById(R.id.imgTopSelected);
            ViewBackground.setShapeBackground(textView,ThemeManager.getInstance().getPanelColor(),0f,1,ThemeManager.getInstance().getSecondaryBackground());
        }

       private void bind(WaybillStateViewHolder holder, VMSearch vmSearch){
            holder.updateSearch(vmSearch);
       }

       private void updateSearch(VMSearch search){
            this.search=search;
            textView.setText(search.searchCondition);
            // The icon mirrors the item's radioSelected flag: visible when true, gone when false.
            setSelected(search.radioSelected);
       }

       public void setSelected(boolean selected){
            if(selected)
                selectedIcon.setVisibility(View.VISIBLE);
            else
                selectedIcon.setVisibility(View.GONE);
        }
        @Override
        public void onClick(View v) {
            if(v.getId()==R.id.tvWaybillState){
                    // The position comes from the text view's tag written when the view was
                    // created.
                    int position= (int) v.getTag();
                    VMSearch vmSearch=group.getWaybillSearchs().get(position);
                    // enter type 9 allows only one selected item
                    if(group.getEnterType()==9){
                        // In a single-choice group a tap on the item already selected does nothing
                        // and fires no callback. Otherwise the loop clears the first selected item
                        // it finds and stops, then the tapped item is selected. Example: with A
                        // selected and B not, tapping B clears A and sets B.
                        if(vmSearch.radioSelected){
                            return;
                        }else {
                            for (VMSearch item: group.getWaybillSearchs()) {
                                if(item.radioSelected){
                                    item.radioSelected=false;
                                    break;
                                }
                            }
                            // No icon is updated here; redrawing both items is left to the
                            // listener's refresh of the layout.
                            vmSearch.radioSelected=!vmSearch.radioSelected;
                        }
                    }else {
                        // Other enter types toggle each item on its own, so several can be
                        // selected, and the icon updates at once.
                        vmSearch.radioSelected=!vmSearch.radioSelected;
                        setSelected(vmSearch.radioSelected);
                    }

                    // Reached for every tap except a repeat tap on the selected item of a type 9
                    // group.
                    if (listener != null) {
                        listener.onStateSelected(WaybillStateAdapter.this, position);
                    }
            }
        }
    }
}
