/*
 * Shows a pop-up panel that lists waybill numbers with per-row and select-all checkboxes, and
 * reports the chosen numbers to a ConfirmActionListener. setInfoNumbers loads the list into a
 * WaybillNumberAdapter. The adapter calls back onSelectionChanged so that allSelected and the
 * select-all icon follow it. Confirm hands the selected items to the listener and then clears the
 * selection. Tapping the backdrop or the close icon hides the panel, clears the selection and
 * calls onClosed. The listener is optional.
 */
package lgwl.tms.views.waybillNumberView;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.adapter.home.WaybillNumberAdapter;
import lgwl.tms.models.viewmodel.home.VMWaybillInfoNumber;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.ViewBackground;

public class WaybillNumberView extends FrameLayout implements View.OnClickListener, WaybillNumberAdapter.OnSelectionChangedListener {

    @BindView(R.id.vBg)
    public View vBg;
    @BindView(R.id.flBg)
    public FrameLayout flBg;
    @BindView(R.id.rvNumberList)
    public RecyclerView rvNumberList;
    //底部功能显示区域
    @BindView(R.id.llButtomFunc)
    public LinearLayout llButtomFunc;
    //全选
    @BindView(R.id.llAllSelected)
    public LinearLayout llAllSelected;
    @BindView(R.id.imgAllSelected)
    public ImageView imgAllSelected;
    @BindView(R.id.tvAllSelected)
    public TextView tvAllSelected;
    //确定
    @BindView(R.id.tvConfirm)
    public TextView tvConfirm;

    @BindView(R.id.imgDelect)
    public ImageView imgDelect;

    /**
     * Values a caller can store with setShowType and read back with getShowType.
     */
    public enum ShowType {
        None,
        Sign,
        Receivables
    };

    public ConfirmActionListener confirmActionListener;
    public Context context;
    /**
     * Tracks the select-all state shown by imgAllSelected. The select-all button toggles it, and
     * the adapter overwrites it through onSelectionChanged.
     */
    public boolean allSelected = false;
    public ShowType showType;
    public WaybillNumberAdapter adapter;
    public List<VMWaybillInfoNumber> infoNumbers;

    public WaybillNumberView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public WaybillNumberView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public WaybillNumberView(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Final because all three constructors call it. Inflating must come before ButterKnife.bind,
     * and the adapter gets this view as its listener before it is attached to the list.
     */
    public final void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_waybill_number_view, this);
        ButterKnife.bind(this);
        vBg.setOnClickListener(this);
        ViewBackground.setRoundedBackground(flBg, ThemeManager.getInstance().getHighlightColor(), LayoutUtils.getDefaultDp());

        rvNumberList.setBackgroundColor(ThemeManager.getInstance().getPanelColor());

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) llButtomFunc.getLayoutParams();
        params.height = LayoutUtils.getInstance().getBottomBarHeight(context);
        llButtomFunc.setLayoutParams(params);

        adapter = new WaybillNumberAdapter(context);
        adapter.setListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvNumberList.setLayoutManager(linearLayoutManager);
        rvNumberList.setAdapter(adapter);

        llAllSelected.setOnClickListener(this);
        tvAllSelected.setTextColor(ThemeManager.getInstance().getWhite());
        tvAllSelected.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(
                getResources().getDimension(R.dimen.font_common_title_text_size)));

        tvConfirm.setOnClickListener(this);
        tvConfirm.setTextColor(ThemeManager.getInstance().getWhite());
        tvConfirm.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(
                getResources().getDimension(R.dimen.font_common_title_text_size)));
        imgDelect.setOnClickListener(this);
    }

    public ConfirmActionListener getConfirmActionListener() {
        return confirmActionListener;
    }

    public void setConfirmActionListener(
            ConfirmActionListener confirmActionListener) {
        this.confirmActionListener = confirmActionListener;
    }

    public ShowType getShowType() {
        return showType;
    }

    public void setShowType(ShowType showType) {
        this.showType = showType;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llAllSelected:
                allSelected = !allSelected;
                setALLSelectNumberImage(allSelected);
                adapter.selectAll(allSelected);
                break;

            case R.id.tvConfirm:

                // Nothing happens when the selection is empty. The listener is called before
                // clearSelection, so it runs while the adapter still holds the selection.
                // allSelected and its icon are reset afterwards.
                if (this.adapter.getSelectedItems().size() > 0) {
                    if (confirmActionListener != null) {
                        confirmActionListener.onConfirmed(this, adapter.getSelectedItems());
                    }
                    if (allSelected) {
                        allSelected = false;
                        setALLSelectNumberImage(allSelected);
                    }
                    adapter.clearSelection();
                }

                break;
            case R.id.vBg:
            case R.id.imgDelect:
                // The backdrop and the close icon share this branch: the panel is hidden, the
                // selection cleared and the select-all icon shown unchecked, all before onClosed
                // runs.
                setVisibility(GONE);
                adapter.clearSelection();
                setALLSelectNumberImage(false);
                if (confirmActionListener != null) {
                    confirmActionListener.onClosed(this);
                }
                break;
            default:
                break;
        }
    }

    public void setALLSelectNumberImage(boolean isSelected) {
        if (isSelected) {
            imgAllSelected.setImageResource(R.mipmap.waybill_number_selected_w);
        } else {
            imgAllSelected.setImageResource(R.mipmap.waybill_number_no_select_w);
        }
    }

    /**
     * Called by the adapter when the row selection changes. It copies the adapter's all-selected
     * result into allSelected and the icon, so the next select-all tap toggles from the adapter's
     * state.
     */
    @Override
    public void onSelectionChanged(WaybillNumberAdapter adapter,
                                   boolean allSelected) {
        this.allSelected = allSelected;
        setALLSelectNumberImage(allSelected);
    }

    /**
     * list must not be null, because its size is read after it is handed to the adapter. With more
     * than three items, the list height is fixed at six top bar heights; for example, a 48 px top
     * bar gives 288 px. With three or fewer, the height is left untouched.
     */
    public void setInfoNumbers(List<VMWaybillInfoNumber> list) {
        this.infoNumbers = list;
        this.adapter.setItems(list);
        if (list.size() > 3) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) rvNumberList.getLayoutParams();
            params.height = LayoutUtils.getInstance().getTopBarHeight(context) * 6;
            rvNumberList.setLayoutParams(params);
        }
    }

    /**
     * Callbacks for the two ways the panel ends: onClosed after the backdrop or close icon
     * dismisses it, and onConfirmed with the selected items when confirm is tapped with a
     * non-empty selection.
     */
    public interface ConfirmActionListener {

        void onClosed(WaybillNumberView view);

        void onConfirmed(WaybillNumberView view,
                         List<VMWaybillInfoNumber> list);
    }
}
