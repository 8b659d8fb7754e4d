/*
 * Shows a plate-color picker: a title with a red asterisk above a LineBreakLayout filled by a
 * PlateColorAdapter, and keeps the color the user chose. Setup inflates the layout, binds the
 * views, then builds the title and the adapter. A tap on an item stores it in selectedPlateColor
 * and redraws the items. setPlateColorValue and setPlateColors can be called in either order: each
 * one matches the stored value string against the colors, so the match is made by whichever call
 * comes second. getSelectPlateColor returns the last tapped or matched color, or null if there is
 * none.
 */
package lgwl.tms.views.plateColorView;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMPlateColor;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.home.LineBreakLayout;

import app.adapter.PlateColorAdapter;
import app.settings.ThemeManager;

public class PlateColorView extends LinearLayout {

    public Context context;
    public PlateColorAdapter adapter;
    @BindView(R.id.rgPlateColor)
    public LineBreakLayout rgPlateColor;
    public String plateColorValue;
    @BindView(R.id.titleHeaderView)
    public BaseTitleView titleHeaderView;
    public VMPlateColor selectedPlateColor;

    public PlateColorView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public PlateColorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PlateColorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The order is needed: bind must follow inflate so the bound fields exist, and context must be
     * set before initTitle and initAdapter, which both read it.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.layout_plate_color, this);
        ButterKnife.bind(this);

        this.context = context;

        initTitle();
        initAdapter();
    }

    public final void initAdapter() {
        adapter = new PlateColorAdapter(context);
        // Unlike the two setters, this listener does not call setSelectedPosition. It only records
        // the tapped color and redraws the items.
        adapter.setListener(new PlateColorAdapter.OnPlateColorClickListener() {
            @Override
            public void onColorClick(PlateColorAdapter adapter, VMPlateColor pColor) {
                selectedPlateColor = pColor;
                rgPlateColor.refreshItems();
            }
        });
        rgPlateColor.setAdapter(adapter);
    }

    public final void initTitle(){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(context.getString(R.string.home_equipment_install_plate_color));
        // Red asterisk after the title marks the field as required
        ssb.append("*");
        // The span covers only the appended asterisk. For a title of length n, the red range is
        // [n, n+1). Because the span is inclusive at its end, text appended later would also be
        // red.
        ssb.setSpan(new ForegroundColorSpan(Color.RED), ssb.length() - 1, ssb.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        titleHeaderView.tvTitleView.setText(ssb);
        titleHeaderView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
        titleHeaderView.setThisStyle(context);
    }

    public VMPlateColor getSelectPlateColor(){
        return selectedPlateColor;
    }

    /**
     * The value is stored even when it can't be applied yet, so a later setPlateColors can match
     * it. A null value returns early and does not clear selectedPlateColor.
     */
    public void setPlateColorValue(String plateColorValue) {
        this.plateColorValue = plateColorValue;

        if(adapter.getColors() == null || plateColorValue == null){
            return;
        }

        // The first color whose getValue has the same characters wins. If no color matches, the
        // current selection is kept and nothing is redrawn.
        for (int i = 0; i < adapter.getColors().size(); i++){
            VMPlateColor color = (VMPlateColor) adapter.getColors().get(i);
            if(color.getValue().contentEquals(plateColorValue)){
                adapter.setSelectedPosition(i);
                selectedPlateColor = color;
                rgPlateColor.refreshItems();
                return;
            }
        }
    }

    /**
     * colors must be non-null when a value is pending, because it is iterated directly. The redraw
     * always runs, even when nothing matched.
     */
    public void setPlateColors(List<VMPlateColor> colors){
        adapter.setColors(colors);

        if(plateColorValue != null){
            for (int i = 0; i < colors.size(); i++){
                VMPlateColor color = colors.get(i);
                if(color.getValue().contentEquals(plateColorValue)){
                    adapter.setSelectedPosition(i);
                    selectedPlateColor = color;
                    break;
                }
            }
        }

        rgPlateColor.refreshItems();
    }
}
