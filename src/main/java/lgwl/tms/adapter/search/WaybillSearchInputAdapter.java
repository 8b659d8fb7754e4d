/*
 * Renders local search criteria as one row per VMSearchGroup, choosing between two editors by the
 * group's enter type. Types 9 and 8 reuse a WaybillStateAdapter inside a LineBreakLayout for
 * tappable options; every other type shows a stack of SuperTextView rows with a title and the
 * current condition. Either kind of tap ends in OnSearchInputListener with this adapter, the group
 * position taken from the row's itemView tag, and the index of the tapped entry. The listener is
 * read at click time, so it can be set after binding.
 */
package lgwl.tms.adapter.search;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearchGroup;
import lgwl.tms.views.home.LineBreakLayout;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class WaybillSearchInputAdapter extends RecyclerView.Adapter {
    private Context context;
    private OnSearchInputListener listener;
    private List<VMSearchGroup> groups;
    public WaybillSearchInputAdapter(Context context) {
        this.context = context;
    }
    public void setListener(OnSearchInputListener listener) {
        this.listener = listener;
    }
    public interface OnSearchInputListener {
        void onSearchInput(WaybillSearchInputAdapter adapter,int groupPosition,int itemPosition);
    }
    public void setGroups(List<VMSearchGroup> groups) {
        this.groups = groups;
        // Full refresh from the new groups; null gives no rows.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups == null ? 0 : groups.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The group position is stored on the row so both click paths can report it after the
        // holder is recycled.
        holder.itemView.setTag(position);
        viewHolder.bind(groups.get(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_waybill_search_input, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Handles clicks on its own SuperTextView rows and selections from its own state adapter, so
     * both routes share the group position kept in itemView's tag.
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, WaybillStateAdapter.OnStateSelectedListener {

        private TextView titleView;
        private LinearLayout container;
        private LineBreakLayout radioLayout;
        private WaybillStateAdapter stateAdapter;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            itemView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
            container=itemView.findViewById(R.id.llInput);
            radioLayout=itemView.findViewById(R.id.lblRadio);
            titleView = itemView.findViewById(R.id.tvTitle);
            titleView.setTextColor(ThemeManager.getInstance().getTextColor());
            // The title uses the secondary title size scaled by FontSizeManager, and its height
            // matches the top bar height also used for each input row.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_secondary_text_size)));
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            params.height = LayoutUtils.getInstance().getTopBarHeight(context);

            // One state adapter per holder, kept across binds and given a new group in bind.
            stateAdapter=new WaybillStateAdapter(context);
            stateAdapter.setListener(this);

        }

        @Override
        public void onStateSelected(WaybillStateAdapter adapter, int position) {
            // The refresh is needed because for enter type 9 the state adapter changes the
            // selection flags without redrawing icons.
            radioLayout.refreshItems();
            if (listener != null) {
                listener.onSearchInput(WaybillSearchInputAdapter.this,(Integer) itemView.getTag(),position);
            }
        }

        public void bind(VMSearchGroup searchGroup) {
            titleView.setText(searchGroup.getGroupName());
            // enter types 9 and 8 are choice groups shown in the line break layout
            if(searchGroup.getEnterType()==9
                    || searchGroup.getEnterType()==8){
                container.setVisibility(View.GONE);
                radioLayout.setVisibility(View.VISIBLE);
                // The group must be set before setAdapter and refreshItems, since the state
                // adapter's count reads it directly.
                stateAdapter.setGroup(searchGroup);
                radioLayout.setAdapter(stateAdapter);
                radioLayout.refreshItems();
            }else {
                container.setVisibility(View.VISIBLE);
                radioLayout.setVisibility(View.GONE);
                // Child rows are only added, never removed: the container grows to the number of
                // searches, and each new row is tagged with its index. Example: a holder first
                // bound to 3 searches gets rows tagged 0 to 2; rebound to 5, it adds rows 3 and 4.
                while (container.getChildCount()<searchGroup.getWaybillSearchs().size()){
                    LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(-1,LayoutUtils.getInstance().getTopBarHeight(context));
                    SuperTextView superTextView=new SuperTextView(context);
                    superTextView.setLeftTextColor(ThemeManager.getInstance().getMutedTextColor());
                    superTextView.setOnClickListener(this);
                    superTextView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
                    superTextView.getLeftTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_standard_text_size)));

                    superTextView.setTag(container.getChildCount());
                    container.addView(superTextView,layoutParams);
                }

                // Rows beyond the current group's size are hidden rather than removed; five rows
                // rebound to a group of two show rows 0 and 1 and hide 2 to 4.
                for (int i = 0; i < container.getChildCount(); i++) {
                    SuperTextView superTextView= (SuperTextView) container.getChildAt(i);
                    if(i>=searchGroup.getWaybillSearchs().size()){
                        superTextView.setVisibility(View.GONE);
                    }else {
                        superTextView.setVisibility(View.VISIBLE);
                        superTextView.setLeftString(searchGroup.getWaybillSearchs().get(i).title);
                        superTextView.setRightString(searchGroup.getWaybillSearchs().get(i).searchCondition);
                    }

                }
            }

        }

        @Override
        public void onClick(View v) {
                // A SuperTextView's tag is its index in the group's searches, fixed when the row
                // was created.
                if(v instanceof SuperTextView){
                    if (listener != null) {
                        listener.onSearchInput(WaybillSearchInputAdapter.this,(Integer) itemView.getTag(),(Integer) v.getTag());
                    }
                }
        }
    }
}
