/*
 * Supplies the rows of a statistics list. Each row is inflated from item_home_statistics_ship_list
 * and holds a plate view, four labelled value views and a separator. Inflation and holder creation
 * happen only when getView gets no recycled view, and the holder is kept in the view tag for
 * reuse. The constructor styles the child views once. bind then fills in fixed plate text, titles
 * and values, so every position shows the same content.
 */
package app.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import app.ui.state.DimensionHelper;
import app.ui.state.ThemeColors;
import lgwl.tms.R;
import lgwl.tms.views.plateView.PlateView;
import lgwl.tms.views.waybillTitleView.WaybillInfoTypeView;

public class StatisticsShipAdapter extends BaseAdapter {


    @Override
    public int getCount() {
        // The row count is fixed at ten and does not depend on any list.
        return 10;
    }

    @Override
    public Object getItem(int i) {
        // No item objects exist, so getItem returns null for every position.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // Only a fresh row gets the theme background and a new holder. A recycled row already
        // carries both from its first inflation.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_home_statistics_ship_list, null);
            holder = new ViewHolder(view);
            view.setBackgroundColor(ThemeColors.getInstance().getBackgroundColor());
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // bind takes no position, so a recycled row is rewritten with exactly the same text it
        // already showed.
        holder.bind();
        return view;
    }

    /**
     * Serves inflation and the holder's resource lookups. It is assigned once, in the constructor.
     */
    private Context context;

    public StatisticsShipAdapter(Context context) {
        this.context = context;
    }

    class ViewHolder {
        PlateView plateView;
        WaybillInfoTypeView mileageTypeView, numberTypeView, oilTypeView, amountTypeView;
        View bigLineView;

        ViewHolder(View view) {
            plateView = view.findViewById(R.id.punishPlateView);
            plateView.setThisStyle(context);
            // Ship plates use white text, where the car adapter's holder uses black.
            plateView.setTextColor(Color.WHITE);
            mileageTypeView = view.findViewById(R.id.statisticsMileageTypeView);//行驶里程
            mileageTypeView.setThisStyle(context);
            mileageTypeView.setContentViewLeftPadding(context.getResources().getDimension(R.dimen.view_pidding));//设置左内边距
            // pxToDp of the screen width is scaled by 0.3 and truncated. For example, 360 gives
            // 108. The four type views share this width so their titles take equal space.
            mileageTypeView.setTitleViewWidth((int) (DimensionHelper.pxToDp(context , DimensionHelper
                    .getScreenWidth(context)) * 0.3)); //设置标题固定宽度
            // The same parsed colour and DimensionHelper's half height go to setTypeTextSize for
            // each of the four type views.
            mileageTypeView.setTypeTextSize(Color.parseColor("#3EAF46"),
                    DimensionHelper.getInstance().getHalfHeight(context));

            numberTypeView = view.findViewById(R.id.statisticsNumberTypeView);//件数
            numberTypeView.setThisStyle(context);
            numberTypeView.setTitleViewWidth((int) (DimensionHelper.pxToDp(context ,DimensionHelper
                    .getScreenWidth(context))*0.3)); //设置标题固定宽度
            numberTypeView.setContentViewLeftPadding(context.getResources().getDimension(R.dimen.view_pidding));//设置左内边距
            numberTypeView.setTypeTextSize(Color.parseColor("#3EAF46"),
                    DimensionHelper.getInstance().getHalfHeight(context));

            oilTypeView = view.findViewById(R.id.statisticsOilTypeView);//油
            oilTypeView.setThisStyle(context);
            oilTypeView.setTitleViewWidth((int) (DimensionHelper.pxToDp(context,
                    DimensionHelper.getScreenWidth(context)) * 0.3)); //设置标题固定宽度
            oilTypeView.setContentViewLeftPadding(context.getResources().getDimension(R.dimen.view_pidding));//设置左内边距
            oilTypeView.setTypeTextSize(Color.parseColor("#3EAF46"),
                    DimensionHelper.getInstance().getHalfHeight(context));
            amountTypeView = view.findViewById(R.id.statisticsAmountTypeView);
            amountTypeView.setThisStyle(context);
            amountTypeView.setTitleViewWidth((int) (DimensionHelper.pxToDp(context,
                    DimensionHelper.getScreenWidth(context))*0.3)); //设置标题固定宽度
            amountTypeView.setContentViewLeftPadding(context.getResources().getDimension(R.dimen.view_pidding));//设置左内边距
            amountTypeView.setTypeTextSize(Color.parseColor("#3EAF46"),
                    DimensionHelper.getInstance().getHalfHeight(context));

            bigLineView=view.findViewById(R.id.bigLine);
            // The separator between rows uses the theme's page background colour.
            bigLineView.setBackgroundColor(ThemeColors.getInstance().getPageBackground());
        }

        void bind() {
            // Ship rows use the ship_plate_icon resource behind the plate text, set by resource id
            // on every bind.
            plateView.getPlateViewTitle().setBackgroundResource(R.drawable.ship_plate_icon);
            plateView.getPlateViewTitle().setText("津海8888");
            // The titles are single characters, and each content string carries its own unit. The
            // values match those in the car adapter.
            mileageTypeView.getWaybillInfoTitleView().setText("里");
            mileageTypeView.getWaybillInfoContentView().setText("30000公里");
            numberTypeView.getWaybillInfoTitleView().setText("件");
            numberTypeView.getWaybillInfoContentView().setText("56200件");
            oilTypeView.getWaybillInfoTitleView().setText("油");
            oilTypeView.getWaybillInfoContentView().setText("1500L");
            amountTypeView.getWaybillInfoTitleView().setText("量");
            amountTypeView.getWaybillInfoContentView().setText("906000吨");
        }
    }
}
