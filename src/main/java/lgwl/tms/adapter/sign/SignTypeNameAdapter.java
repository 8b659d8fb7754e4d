/*
 * Lists sign-type menu entries and marks each one equal to the selected menu with an icon. Each
 * row's position is stored as the item view tag on bind, and the adapter, registered as click
 * listener on every row, passes itself and that position to the OnMenuClickListener.
 * setSelectedMenu only stores the choice, so the marker moves once rows are rebound, for example
 * by setMenus; bind expects a selected menu to have been set first.
 */
package lgwl.tms.adapter.sign;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import java.util.ArrayList;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.login.VMMenu;

public class SignTypeNameAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    public interface OnMenuClickListener {
        void onMenuClick(SignTypeNameAdapter adapter, int position);
    }

    public Context context;
    public ArrayList<VMMenu> menus;
    /**
     * Matched by selectedMenu.equals(menu), so VMMenu's equals decides which rows show the marker,
     * and several rows show it if several are equal.
     */
    public VMMenu selectedMenu;
    public OnMenuClickListener listener;

    public SignTypeNameAdapter(Context c) {
        this.context = c;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_sign, parent, false);
        // One listener serves every row and tells rows apart by their position tag.
        view.setOnClickListener(this);
        SignTypeNameAdapter.ViewHolder viewHolder = new SignTypeNameAdapter.ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SignTypeNameAdapter.ViewHolder menuHolder = (SignTypeNameAdapter.ViewHolder)holder;

        holder.itemView.setTag(position);
        menuHolder.bind(menus.get(position));
    }

    @Override
    public int getItemCount() {
        return menus == null ? 0 : menus.size();
    }

    public void setMenus(ArrayList<VMMenu> menus) {
        this.menus = menus;
        this.notifyDataSetChanged();
    }

    public void setSelectedMenu(VMMenu selectedMenu) {
        // No refresh here; visible rows keep their old marker until rebound.
        this.selectedMenu = selectedMenu;
    }

    public void setListener(OnMenuClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag is the Integer position stored at the row's last bind.
            listener.onMenuClick(this, ((Integer)v.getTag()).intValue());
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView selectedIcon;

        public ViewHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.tvContent);
            nameView.setTextColor(ThemeColors.getInstance().getSecondaryTextColor());

            float fontSize = FontSizeSettings.adjustCaptionSize(context.getResources().getDimension(R.dimen.font_common_title_text_size ));
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)nameView.getLayoutParams();
            // The height is changed while the freshly inflated view is not yet laid out, so it
            // applies at its first layout.
            params.height = DimensionHelper.getInstance().getBaseHeight(context);

            selectedIcon = view.findViewById(R.id.imgSelected);
        }

        public final void bind(VMMenu menu) {
            if (selectedMenu.equals(menu))
                selectedIcon.setVisibility(View.VISIBLE);
            else
                selectedIcon.setVisibility(View.GONE);

            nameView.setText(menu.getMenuName());
         }
    }

}
