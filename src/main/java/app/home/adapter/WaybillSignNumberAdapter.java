/*
 * Backs a list of VMWaybillInfoNumber items, where each row shows the item's number next to a
 * delete icon. getView reuses rows through a ViewHolder kept in the view tag and stores the row
 * position in the delete icon's tag. The adapter is the icon's click listener, so onClick maps the
 * tag back to an item, removes it from the list the adapter holds and passes it to the
 * OnNumberDeleteListener. setNumbers replaces that list and asks the attached list view to redraw.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;
import app.util.ViewBackground;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMWaybillInfoNumber;

public class WaybillSignNumberAdapter extends BaseAdapter implements View.OnClickListener {

    /** 列表数据 */
    private List<VMWaybillInfoNumber> numbers;

    public List<VMWaybillInfoNumber> getNumbers() {
        return numbers;
    }

    //region #BaseAdapter
    @Override
    public int getCount() {
        // Before setNumbers, or after it is called with null, the list shows no rows.
        return numbers == null ? 0 : numbers.size();
    }

    @Override
    public Object getItem(int i) {
        // i must be a valid index of numbers, or the list's get throws.
        return numbers.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View cvs, ViewGroup viewGroup) {
        ViewHolder holder;
        if (cvs == null) {
            cvs = LayoutInflater.from(context).inflate(R.layout.item_waybill_sign_number, null);
            holder = new ViewHolder(cvs);

            // The listener is set only when the row is inflated. The tag written below is what
            // tells recycled rows apart.
            holder.getDeleteImage().setOnClickListener(this);

            cvs.setTag(holder);
        } else {
            holder = (ViewHolder) cvs.getTag();
        }
        // The tag must be refreshed on every call, because a reused row may now show a different
        // position than when it was inflated.
        holder.getDeleteImage().setTag(i); //将 position 保存在 deleteImage 中
        holder.bind(this.numbers.get(i));
        return cvs;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgDelete) {
            // The tag was boxed from the int position in getView, so this cast holds for any icon
            // that went through getView.
            int pos = (Integer)view.getTag();
            VMWaybillInfoNumber number = this.numbers.get(pos);
            // number has an object type, so this calls List.remove(Object), which drops the first
            // element equal to it. If equal items repeat, that may not be index pos. The list is
            // the same reference passed to setNumbers, so the caller's list shrinks too.
            this.numbers.remove(number);

            if (this.listener != null) {
                // The listener receives the item after it has already been removed from the list.
                this.listener.onNumberDeleted(this, number);
            }
        }
    }
    //endregion

    //region #ViewHolder
    private class ViewHolder {
        private LinearLayout container;
        private TextView nameText;
        private ImageView deleteImage;

        public ImageView getDeleteImage() {
            return deleteImage;
        }

        public ViewHolder(View view) {
            container = view.findViewById(R.id.llSignNumber);
            nameText = view.findViewById(R.id.tvSignNumberName);
            nameText.setTextColor(ThemeColors.getInstance().getHighlightColor());
            nameText.setTextSize(TypedValue.COMPLEX_UNIT_DIP,
                    FontSizeSettings.adjustCaptionSize(context.getResources().getDimension(R.dimen.font_common_title_text_size)));
            // The cast requires llSignNumber's parent in item_waybill_sign_number to be a
            // FrameLayout. Otherwise a ClassCastException is thrown here.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
            params.height = DimensionHelper.getInstance().getBaseHeight(context);
            container.setLayoutParams(params);

            deleteImage = view.findViewById(R.id.imgDelete);

            // Themed once at inflation, so recycled rows keep this background.
            ViewBackground.setShapeBackground(container, ThemeColors.getInstance().getBackgroundColor(),
                    0, 1, ThemeColors.getInstance().getPageBackground());
        }

        public void bind(VMWaybillInfoNumber number) {
            this.nameText.setText(number.getNumber());
        }
    }
    //endregion

    //region #data
    private Context context;
    private OnNumberDeleteListener listener;

    public WaybillSignNumberAdapter(Context context) {
        this.context = context;
    }

    public void setNumbers(List<VMWaybillInfoNumber> numbers) {
        this.numbers = numbers;
        // notifyDataSetChanged makes the attached list view call getCount and getView again for
        // the new list.
        this.notifyDataSetChanged();
    }

    public void setOnDeleteListener(OnNumberDeleteListener listener) {
        this.listener = listener;
    }

    public interface OnNumberDeleteListener {
        /** 当项删除时被调用 */
        void onNumberDeleted(WaybillSignNumberAdapter adapter,
                              VMWaybillInfoNumber number);
    }
    //endregion
}
