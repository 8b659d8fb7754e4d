/*
 * Shows a closable panel describing one vehicle's position. initView inflates the layout, binds
 * the plate and validity labels, the close icon and eight MapPaoPaoItem rows, and gives every row
 * its fixed title. setVehiclePositionDetails then copies one value from the view model into each
 * row and styles the validity label. setFrameLayoutParams and setCloseClickListener let the owner
 * size the panel and handle closing. Titles are set only once, so repeated detail updates rewrite
 * only the values.
 */
package lgwl.tms.views.path;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.ui.state.DimensionHelper;
import app.util.ViewBackground;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.path.VMVehiclePositionDetails;

public class MapPaoPaoView extends FrameLayout {

    @BindView(R.id.tvPlateNo)
    public TextView tvPlateNo;

    @BindView(R.id.tvValid)
    public TextView tvValid;

    /**
     * The rows below are MapPaoPaoItem children rather than plain text views. Each keeps its title
     * from initView and takes a new value on every update.
     */
    @BindView(R.id.tvGrounp)
    public MapPaoPaoItem tvGrounp;

    @BindView(R.id.tvDriver)
    public MapPaoPaoItem tvDriver;

    @BindView(R.id.tvSpeeh)
    public MapPaoPaoItem tvSpeeh;

    @BindView(R.id.tvEquipmentNo)
    public MapPaoPaoItem tvEquipmentNo;

    @BindView(R.id.tvSim)
    public MapPaoPaoItem tvSim;

    @BindView(R.id.tvReceiveTime)
    public MapPaoPaoItem tvReceiveTime;

    @BindView(R.id.tvSatelliteTime)
    public MapPaoPaoItem tvSatelliteTime;

    @BindView(R.id.tvPosition)
    public MapPaoPaoItem tvPosition;

    @BindView(R.id.imgClose)
    public ImageView imgClose;

    public MapPaoPaoView(Context context) {
        super(context);
        initView(context);
    }

    public MapPaoPaoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MapPaoPaoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        inflate(context, R.layout.layout_map_paopao_view, this);
        ButterKnife.bind(this);
        // Titles are applied after ButterKnife.bind, because the row fields are null until then.
        tvGrounp.setTitle(context.getString(R.string.map_pappao_title_grounp));
        tvDriver.setTitle(context.getString(R.string.map_pappao_title_driver));
        tvSpeeh.setTitle(context.getString(R.string.map_pappao_title_speeh));
        tvEquipmentNo.setTitle(context.getString(R.string.map_pappao_title_Equipment_no));
        tvSim.setTitle(context.getString(R.string.map_pappao_title_sim));
        tvReceiveTime.setTitle(context.getString(R.string.map_pappao_title_receive_time));
        tvSatelliteTime.setTitle(context.getString(R.string.map_pappao_title_satellite_time));
        tvPosition.setTitle(context.getString(R.string.map_pappao_title_position));
    }

    /**
     * Fixes the panel's width; the map gives an info window no parent to size it.
     */
    public void setFrameLayoutParams(int width) {
        setLayoutParams(new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Only the close icon is clickable, and the listener receives that image as its view.
     */
    public void setCloseClickListener(OnClickListener onClickListener) {
        imgClose.setOnClickListener(onClickListener);
    }

    /**
     * details must be non-null. Each getter's result is shown as given, so a null value leaves
     * that row's value text empty.
     */
    public void setVehiclePositionDetails(VMVehiclePositionDetails details) {
        tvPlateNo.setText(details.getPlateNo());
        tvGrounp.setValue(details.getMemberName());
        tvDriver.setValue(details.getDriver());
        tvSpeeh.setValue(details.getVelocity());
        tvEquipmentNo.setValue(details.getTermNo());
        tvSim.setValue(details.getSimNo());
        tvReceiveTime.setValue(details.getUpdateDate());
        tvSatelliteTime.setValue(details.getSendTime());
        tvPosition.setValue(details.getLocationName());

        // isValid picks one of two complete styles: label text, text colour and rounded background
        // colour all switch together, with the same DimensionHelper.getSpacingDp argument in both.
        // Each update therefore fully replaces the previous style.
        if (details.isValid()) {
            tvValid.setText(R.string.map_pappao_title_effective_positioning);
            tvValid.setTextColor(getResources().getColor(R.color.map_paopao_effective_positioning_text));
            ViewBackground.setRoundedBackground(tvValid, getResources().getColor(R.color.map_paopao_effective_positioning_bg), DimensionHelper.getSpacingDp());
        } else {
            tvValid.setText(R.string.map_pappao_title_uneffective_positioning);
            tvValid.setTextColor(getResources().getColor(R.color.map_paopao_effective_unpositioning_text));
            ViewBackground.setRoundedBackground(tvValid, getResources().getColor(R.color.map_paopao_effective_unpositioning_bg), DimensionHelper.getSpacingDp());
        }
    }
}
