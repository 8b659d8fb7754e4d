/*
 * Shows home menu entries as cells with an icon and a name. The holder finds its image and text
 * views once. bindData sets the name, using the theme text color and a size from FontSizeManager,
 * and sizes the icon from the bottom bar height. It then loads the icon image with Glide from a
 * fixed base address followed by the item's icon class.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.login.VMMenu;

public class HomeMenuGridViewAdapter extends EntityRecyclerAdapter<VMMenu> {

    public HomeMenuGridViewAdapter(Context context) {
        super(context);
    }

    @Override
    public EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new MenuViewHolder(itemView);
    }



    @Override
    public int getLayoutId() {
        return R.layout.item_fragment_home_menu;
    }

    @Override
    public void bindItem(EntityRecyclerViewHolder holder, int position) {

    }

    public class MenuViewHolder extends EntityRecyclerViewHolder {


        public ImageView logoView;
        public TextView nameView;


        public MenuViewHolder(View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.txvHomeMenuFontIcon);
            nameView = itemView.findViewById(R.id.txvHomeMenuTabName);
        }

        @Override
        public void bindData(VMMenu data) {
            nameView.setText(data.getMenuName());
            nameView.setTextColor(ThemeManager.getInstance().getTextColor());
            Resources resources = context.getResources();
            float textSize = resources.getDimension(R.dimen.font_common_title_standard_text_size);
            // getDimension returns pixels; that number is passed through
            // FontSizeManager.adjustFontSizeStep and then applied in dip units.
            nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(textSize));
            //图标大小取底部栏高度的九成
            ViewGroup.LayoutParams params = logoView.getLayoutParams();
            // The icon is square at 90% of the bottom bar height, truncated to int; for example, a
            // bar height of 100 gives a 90 by 90 icon.
            params.height = (int) (LayoutUtils.getInstance().getBottomBarHeight(context) * 0.9);
            params.width = (int) (LayoutUtils.getInstance().getBottomBarHeight(context) * 0.9);

            // The layout params are set back on the view so the new size is applied.
            logoView.setLayoutParams(params);
            String url = "http://portal.example/" + data.getIconClass();
            // Glide shows ic_hc_icloading until the image arrives, and dontAnimate swaps the image
            // in without a transition.
            Glide.with(context).load(url).dontAnimate().placeholder(R.mipmap.ic_hc_icloading).into(logoView);
        }
    }
}
