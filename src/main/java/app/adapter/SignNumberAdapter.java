/*
 * Lists entered waybill numbers as rows, each with a label and a delete icon, and removes a number
 * when its icon is tapped. setNumbers stores the caller's list and redraws. getView tags each
 * row's delete icon with its index, and onClick uses that index to find the entry and remove it
 * from the same list before passing it to the optional listener. Because the list reference is
 * kept rather than copied, the removal is visible to whoever passed it in.
 */
package app.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import app.util.ViewBackground;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMWaybillInfoNumber;

public class SignNumberAdapter extends BaseAdapter implements View.OnClickListener {

    public Context context;
    public List<VMWaybillInfoNumber> numbers;

    public interface OnSignNumberDeleteListener {
        void onNumberDelete(SignNumberAdapter adapter, VMWaybillInfoNumber number);
    }

    public OnSignNumberDeleteListener listener;

    public SignNumberAdapter(Context context) {
        this.context = context;
    }

    public List<VMWaybillInfoNumber> getNumbers() {
        return numbers;
    }

    public void setListener(OnSignNumberDeleteListener listener) {
        this.listener = listener;
    }

    public void setNumbers(List<VMWaybillInfoNumber> numbers) {
        this.numbers = numbers;
        // Redraws right away so the rows match the new list; this adapter has no selection to
        // reset.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the view asks for none before setNumbers.
        return numbers == null ? 0 : numbers.size();
    }

    @Override
    public Object getItem(int i) {
        return numbers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        SignNumberHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_waybill_sign_number, null);
            holder = new SignNumberHolder(convertView);
            // The listener is attached once per inflated row, since recycled rows keep it.
            holder.deleteIcon.setOnClickListener(this);
            convertView.setTag(holder);
        } else {
            holder = (SignNumberAdapter.SignNumberHolder) convertView.getTag();
        }
        // A recycled row must carry its current position
        holder.deleteIcon.setTag(i);
        holder.bind(numbers.get(i));
        return convertView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgDelete:
                // The index is the one tagged in the last getView for this row, so it names the
                // entry the row was showing.
                int po = (int) v.getTag();
                VMWaybillInfoNumber number = numbers.get(po);
                // remove(Object) drops the first element equal to it by equals, so when equal
                // entries repeat, the earliest one is removed.
                numbers.remove(number);
                if (listener != null) {
                    // By this point the entry is already out of the list, so the listener sees the
                    // list one shorter.
                    listener.onNumberDelete(this, number);
                }
                break;
        }
    }

    public class SignNumberHolder {

        /**
         * Holds the last number bound to this row and is replaced on each bind.
         */
        public VMWaybillInfoNumber number;

        public LinearLayout layout;
        public TextView numberText;
        public ImageView deleteIcon;

        public SignNumberHolder(View convertView) {
            layout = convertView.findViewById(R.id.llSignNumber);
            numberText = convertView.findViewById(R.id.tvSignNumberName);
            numberText.setTextColor(ThemeManager.getInstance().getTextColor());
            numberText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_text_size)));

            // The cast needs the parent of llSignNumber to be a FrameLayout; any other parent type
            // throws ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
            params.height = LayoutUtils.getInstance().getTopBarHeight(context);
            layout.setLayoutParams(params);
            deleteIcon = convertView.findViewById(R.id.imgDelete);
            ViewBackground.setShapeBackground(layout, ThemeManager.getInstance().getPanelColor(), 0f, 1, ThemeManager.getInstance().getSecondaryBackground());
        }

        public void bind(VMWaybillInfoNumber number) {
            this.number = number;
            numberText.setText(number.getNumber());
        }
    }
}
