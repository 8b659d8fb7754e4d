/*
 * Feeds a list of theme choices to a list view, showing each one as a color block with a title.
 * Rows are recycled through a view holder kept in the view's tag. The holder sizes the color block
 * once, when a row is created. Every bind reapplies the current highlight color and adjusted
 * caption size, so recycled rows follow the latest settings.
 */
package app.ui.theme;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.state.DimensionHelper;
import app.ui.state.FontSizeSettings;
import app.ui.state.ThemeColors;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.VMTheme;

public class ThemeAdapter extends BaseAdapter {

    public List<VMTheme> themes;
    public Context context;

    public ThemeAdapter(Context context, List<VMTheme> themes) {
        this.themes = themes;
        this.context = context;
    }

    @Override
    public int getCount() {
        return themes.size();
    }

    @Override
    public Object getItem(int position) {
        return themes.get(position);
    }

    /**
     * The position serves as the id, so ids change whenever the list order changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeViewHolder holder;
        // Only fresh rows are inflated and given a holder; a recycled convertView already carries
        // its holder in its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_setting_theme, null);
            holder = new ThemeViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ThemeViewHolder) convertView.getTag();
        }

        VMTheme themeHolder = themes.get(position);
        holder.colorView.setBackgroundColor(themeHolder.colorString);
        holder.titleView.setTextColor(ThemeColors.getInstance().getHighlightColor());
        holder.titleView.setText(themeHolder.colorTitle);
        holder.titleView.setTextSize(FontSizeSettings.adjustCaptionSize(
                context.getResources().getDimension(R.dimen.font_common_title_text_size)));
        return convertView;
    }

    /**
     * Declared as an inner class so it can use the adapter's context to read the screen width.
     */
    public class ThemeViewHolder {
        public View colorView;
        public TextView titleView;
        public ThemeViewHolder(View convertView) {
            colorView = convertView.findViewById(R.id.themeColorView);
            titleView = convertView.findViewById(R.id.themeTitleView);

            // 修改主题色块的高度
            LinearLayout.LayoutParams linearLayoutParams = (LinearLayout.LayoutParams) colorView.getLayoutParams();
            // The cast requires colorView's parent in the item layout to be a LinearLayout. Height
            // is the screen width divided by 2.6 and truncated, so a 1080 px wide screen gives 415
            // px.
            linearLayoutParams.height = (int) (DimensionHelper.getScreenWidth(context) / 2.6);
            colorView.setLayoutParams(linearLayoutParams);
        }
    }
}
