/*
 * Displays a list of contact entries in a RecyclerView, one row per AMContactUs, showing name and
 * phone as one text and a marker icon for entries flagged selected. onBindViewHolder stores the
 * row position as the item view's tag, bind copies it onto the phone text, and a click on that
 * text hands the stored position to the OnItemClickListener. Rows are styled once when their
 * holder is created, not on every bind.
 */
package lgwl.tms.adapter.set;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;
import app.util.ViewBackground;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.apimodel.me.AMContactUs;

public class ContactUsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Null until setContacts is called; getItemCount then reports zero rows.
     */
    public List<AMContactUs> contacts;

    public OnItemClickListener itemClickListener;
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public ContactUsAdapter(Context c) {
        this.context = c;
    }

    /**
     * Replaces the whole list by reference and redraws every row.
     */
    public void setContacts(List<AMContactUs> contacts) {
        this.contacts = contacts;
        this.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_me_contact_us, parent, false);
        ContactUsAdapter.ViewHolder contactHolder = new ContactUsAdapter.ViewHolder(view);

        return contactHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ContactUsAdapter.ViewHolder contactHolder = (ContactUsAdapter.ViewHolder)holder;

        // The click handler reads the position back from a view tag; bind runs after this so it
        // copies the current value onto the phone text.
        holder.itemView.setTag(position);
        contactHolder.bind(contacts.get(position));
    }

    @Override
    public int getItemCount() {
        return contacts == null ? 0 : contacts.size();
    }

    /**
     * Inner, non-static class so it can read the adapter's context and itemClickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener
    {
        public TextView phoneText;
        public ImageView selectedIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            phoneText = itemView.findViewById(R.id.tvPhoneNumber);
            selectedIcon = itemView.findViewById(R.id.imgTopSelected);

            phoneText.setTextColor(ThemeColors.getInstance().getHighlightColor());
            float fontSize = FontSizeSettings.adjustCaptionSize(context.getResources().getDimension(R.dimen.font_common_title_text_size ));
            phoneText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);
            ViewBackground.setStrokedBackground(phoneText, 0.0f, 1, ThemeColors.getInstance().getHintColor());
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)phoneText.getLayoutParams();
            // The height is changed while the freshly inflated view is not yet laid out, so it
            // applies at its first layout.
            params.height = DimensionHelper.getInstance().getBaseHeight(context);

            // Only the phone text is clickable, not the whole row.
            phoneText.setOnClickListener(this);
        }

        public void bind(AMContactUs contactUs) {
            phoneText.setTag(itemView.getTag());
            // Name and phone are joined with no separator, so name "Desk" and phone "123" show as
            // "Desk123".
            phoneText.setText(contactUs.getName() + contactUs.getPhone());
            if (contactUs.isSelected()) {
                selectedIcon.setVisibility(View.VISIBLE);
            } else {
                selectedIcon.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (itemClickListener != null) {
                // The tag is the Integer position copied in bind, so the listener gets the
                // position from the last bind.
                itemClickListener.onItemClick(((Integer)v.getTag()).intValue());
            }
        }
    }

}
