/*
 * Fills a list with ten identical ship statistics rows, each showing a plate and four labeled
 * figures, all set from fixed text. getView inflates a row only when no recycled view is given,
 * styles it once in the holder's constructor, keeps the holder in the view's tag and calls bind on
 * every pass to write the same text. Only the Context is passed in, and the holder uses it for
 * resources, screen size and theme values.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;
import lgwl.tms.R;
import lgwl.tms.views.plateView.PlateView;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

public class ShipStatisticsAdapter extends BaseAdapter {

    public Context context;

    public ShipStatisticsAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // The row count is a constant; no data list backs this adapter.
        return 10;
    }

    @Override
    public Object getItem(int i) {
        // Each position gives a null item and id 0, so callers cannot tell rows apart by item or
        // id.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        ShipStatisticsHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_home_statistics_ship_list, null);
            holder = new ShipStatisticsHolder(convertView);
            // The background is set only when a row is inflated; recycled views keep it.
            convertView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
            convertView.setTag(holder);
        } else {
            holder = (ShipStatisticsHolder) convertView.getTag();
        }
        holder.bind();
        return convertView;
    }

    public class ShipStatisticsHolder {

        public PlateView plateView;
        public WaybillInfoTypeView mileageView;
        public WaybillInfoTypeView numberView;
        public WaybillInfoTypeView oilView;
        public WaybillInfoTypeView amountView;
        public View bigLine;

        /**
         * The four WaybillInfoTypeView cells get the same setup: their own style, left padding
         * from the view_pidding dimension, a title width, and type text size from a fixed parsed
         * color and the half height from LayoutUtils.
         */
        public ShipStatisticsHolder(View convertView) {
            plateView = convertView.findViewById(R.id.punishPlateView);
            plateView.setThisStyle(context);
            plateView.setTextColor(Color.WHITE);
            mileageView = convertView.findViewById(R.id.statisticsMileageTypeView);
            mileageView.setThisStyle(context);
            mileageView.setContentViewLeftPadding(context.getResources().getDimension(R.dimen.view_pidding));
            // Title width is the value pxToDp returns for the screen width, times 0.3, truncated
            // by the int cast; for example 360.0 gives 108, and 361.0 gives 108.3 and so also 108.
            mileageView.setTitleViewWidth((int) (LayoutUtils.pxToDp(context, LayoutUtils.getScreenWidth(context))
                    * 0.3));
            mileageView.setTypeTextSize(Color.parseColor("#3EAF46"), LayoutUtils.getInstance().getHalfHeight(context));
            numberView = convertView.findViewById(R.id.statisticsNumberTypeView);
            numberView.setThisStyle(context);
            numberView.setTitleViewWidth((int) (LayoutUtils.pxToDp(context, LayoutUtils.getScreenWidth(context)) * 0.3));
            numberView.setContentViewLeftPadding(context.getResources().getDimension(R.dimen.view_pidding));
            numberView.setTypeTextSize(Color.parseColor("#3EAF46"), LayoutUtils.getInstance().getHalfHeight(context));
            oilView = convertView.findViewById(R.id.statisticsOilTypeView);
            oilView.setThisStyle(context);
            oilView.setTitleViewWidth((int) (LayoutUtils.pxToDp(context, LayoutUtils.getScreenWidth(context)) * 0.3));
            oilView.setContentViewLeftPadding(context.getResources().getDimension(R.dimen.view_pidding));
            oilView.setTypeTextSize(Color.parseColor("#3EAF46"), LayoutUtils.getInstance().getHalfHeight(context));
            amountView = convertView.findViewById(R.id.statisticsAmountTypeView);
            amountView.setThisStyle(context);
            amountView.setTitleViewWidth((int) (LayoutUtils.pxToDp(context, LayoutUtils.getScreenWidth(context)) * 0.3));
            amountView.setContentViewLeftPadding(context.getResources().getDimension(R.dimen.view_pidding));
            amountView.setTypeTextSize(Color.parseColor("#3EAF46"), LayoutUtils.getInstance().getHalfHeight(context));
            bigLine = convertView.findViewById(R.id.bigLine);
            // The divider takes the toolbar color from the theme.
            bigLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        }

        // Fixed sample values
        public void bind() {
            // Every row gets the same plate background and text, so the row position plays no part
            // in what is shown.
            plateView.getPlateViewTitle().setBackgroundResource(R.drawable.ship_plate_icon);
            plateView.getPlateViewTitle().setText("津海8888");
            mileageView.getWaybillInfoTitleView().setText("里");
            mileageView.getWaybillInfoContentView().setText("30000公里");
            numberView.getWaybillInfoTitleView().setText("件");
            numberView.getWaybillInfoContentView().setText("56200件");
            oilView.getWaybillInfoTitleView().setText("油");
            oilView.getWaybillInfoContentView().setText("1500L");
            amountView.getWaybillInfoTitleView().setText("量");
            amountView.getWaybillInfoContentView().setText("906000吨");
        }
    }
}
