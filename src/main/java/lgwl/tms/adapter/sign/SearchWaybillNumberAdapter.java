/*
 * Shows waybill numbers from a search, highlighting each place the current keyword occurs inside a
 * number. The adapter itself listens for clicks on every row view, reads the row position from the
 * tag set in onBindViewHolder and passes itself and that position to the OnNumberClickListener.
 * The keyword is read in bind, so it must be set before rows are bound, and a change shows only
 * when rows are next bound, for instance through setNumbers.
 */
package lgwl.tms.adapter.sign;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.sign.VMSearchWaybillNumber;

public class SearchWaybillNumberAdapter extends RecyclerView.Adapter
    implements View.OnClickListener
{

    public interface OnNumberClickListener {
        void onNumberClick(SearchWaybillNumberAdapter adapter, int position);
    }

    public Context context;
    public List<VMSearchWaybillNumber> numbers;
    /**
     * Empty shows numbers as plain text; non-empty switches bind to span highlighting.
     */
    public String keyword;
    public OnNumberClickListener listener;

    public SearchWaybillNumberAdapter(Context c) {
        this.context = c;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_waybill_number, parent, false);
        // One listener serves every row and tells rows apart by their position tag.
        view.setOnClickListener(this);
        SearchWaybillNumberAdapter.ViewHolder viewHolder = new SearchWaybillNumberAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchWaybillNumberAdapter.ViewHolder waybillHolder = (SearchWaybillNumberAdapter.ViewHolder)holder;

        // Refreshed on every bind so a recycled view reports its current position when clicked.
        holder.itemView.setTag(position);
        waybillHolder.bind(numbers.get(position));
    }

    @Override
    public int getItemCount() {
        return numbers == null ? 0 : numbers.size();
    }

    public List<VMSearchWaybillNumber> getNumbers() {
        return numbers;
    }

    public void setNumbers(List<VMSearchWaybillNumber> numbers) {
        this.numbers = numbers;
        // Rebinding every row here also applies any keyword set since the last refresh.
        this.notifyDataSetChanged();
    }

    public void setKeyword(String keyword) {
        // Stored only; visible rows pick it up when next bound.
        this.keyword = keyword;
    }

    public void setListener(OnNumberClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onNumberClick(this, ((Integer)v.getTag()).intValue());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView numberView;

        public ViewHolder(View view) {
            super(view);

            numberView = view.findViewById(R.id.tvSearchContent);
            // Base colour is the hint colour; matches are painted over it in the selected colour.
            numberView.setTextColor(ThemeColors.getInstance().getHintColor());

            float fontSize = FontSizeSettings.adjustCaptionSize(context.getResources().getDimension(R.dimen.font_common_title_text_size ));
            numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)numberView.getLayoutParams();
            params.height = DimensionHelper.getInstance().getBaseHeight(context);
        }

        public void bind(VMSearchWaybillNumber waybillNumber) {
            if (keyword.length() > 0) {
                SpannableString spannableString = new SpannableString(waybillNumber.getNumber());
                // Highlight every occurrence of the keyword
                int fromIndex = 0;
                // The search restarts one character after each match, so overlapping matches are
                // all marked: number "1111" with keyword "11" gets spans [0,2), [1,3) and [2,4).
                int pos = waybillNumber.getNumber().indexOf(keyword, fromIndex);
                while (pos != -1) {
                    // EXCLUSIVE_EXCLUSIVE keeps the span from growing over text inserted at its
                    // edges.
                    spannableString.setSpan(new ForegroundColorSpan(ThemeColors.getInstance().getSelectedColor()), pos, pos + keyword.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    fromIndex = pos + 1;
                    pos = waybillNumber.getNumber().indexOf(keyword, fromIndex);
                }

                numberView.setText(spannableString);
            } else {
                numberView.setText(waybillNumber.getNumber());
            }
        }
    }

}
