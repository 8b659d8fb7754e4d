/*
 * Compound view that shows a titled row of state buttons for picking an equipment install type,
 * and remembers the chosen one. Construction inflates the layout and binds the views, then builds
 * the title and the adapter, so the bound views and the context exist before either setup step
 * runs. A selection can come from a tap, through the adapter listener, or from a preset code. A
 * code set before the list exists is kept in selectedCode and matched when setEquipmentTypes
 * supplies the items. Each selection change calls refreshItems on the line-break layout so the
 * buttons redraw.
 */
package lgwl.tms.views.equipmentTypeView;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import app.adapter.StateButtonAdapter;
import app.settings.ThemeManager;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMStateButton;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.home.LineBreakLayout;

public class EquipmentTypeView extends LinearLayout {

    /** Inject 区域 */
    @BindView(R.id.titleHeaderView)
    public BaseTitleView titleHeaderView;

    @BindView(R.id.rgPlateColor)
    public LineBreakLayout rgPlateColor;

    /** Global 区域 */

    public Context context;

    /**
     * Code to preselect. It is kept even when no matching item is loaded yet, so a later
     * setEquipmentTypes call can apply it.
     */
    public String selectedCode;

    public StateButtonAdapter adapter;

    /**
     * Currently chosen item. It is null until a tap or a code match, and getSelectEquipmentType
     * returns it.
     */
    public VMStateButton selectedButton;

    public EquipmentTypeListener listener;

    /** New Instance 区域 */

    public EquipmentTypeView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public EquipmentTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EquipmentTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Order matters: ButterKnife.bind must run after inflate so the ids exist, and context must be
     * stored before setupTitle reads string resources through it.
     */
    public final void init(Context context){
        LinearLayout.inflate(context, R.layout.layout_plate_color, this);
        ButterKnife.bind(this);

        this.context = context;

        setupTitle();
        setupAdapter();
    }

    public final void setupAdapter(){
        this.adapter = new StateButtonAdapter(this.context);
        this.adapter.setListener(new StateButtonAdapter.OnStateButtonClickListener() {
            @Override
            public void onItemClick(StateButtonAdapter adapter, VMStateButton selected) {
                // The tapped item becomes the selection before the layout redraws and the listener
                // is told, so a listener that calls getSelectEquipmentType sees the new value.
                selectedButton = selected;
                rgPlateColor.refreshItems();
                if (listener != null) {
                    listener.onTypeSelected(EquipmentTypeView.this, selectedButton);
                }
            }
        });
        this.rgPlateColor.setAdapter(this.adapter);
    }

    public final void setupTitle(){

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append(this.context.getString(R.string.home_equipment_install_type));
        ssb.append("*");
        // The span covers only the last character, the appended asterisk, so only that character
        // is drawn red. For example, a 4-character label plus '*' gives length 5 and a span of
        // 4..5.
        ssb.setSpan(new ForegroundColorSpan(Color.RED), ssb.length() - 1, ssb.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        this.titleHeaderView.tvTitleView.setText(ssb);
        this.titleHeaderView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
        this.titleHeaderView.setThisStyle(this.context);
    }

    public VMStateButton getSelectEquipmentType() {
        return this.selectedButton;
    }

    public void setEquipmentTypes(List<VMStateButton> equipmentTypes){
        adapter.setItems(equipmentTypes);
        // Matching compares exact string content and stops at the first match. If no code matches,
        // the previous selectedButton is left as it was.
        if (selectedCode != null) {
            for (int i = 0; i < equipmentTypes.size(); i++) {
                VMStateButton vmStateButton = equipmentTypes.get(i);
                if (vmStateButton.getCode().contentEquals(selectedCode)) {
                    adapter.setSelectedPosition(i);
                    selectedButton = vmStateButton;
                    break;
                }
            }
        }
        this.rgPlateColor.refreshItems();
    }

    public void setListener(EquipmentTypeListener listener) {
        this.listener = listener;
    }

    public void setSelectEquipmentTypeValue(String equipType) {
        this.selectedCode = equipType;
        // With no items yet the code is only stored; setEquipmentTypes applies it later.
        if (this.adapter.items == null || equipType == null) return;
        for (int i = 0; i < this.adapter.items.size(); i++) {
            VMStateButton button = (VMStateButton) this.adapter.items.get(i);
            if (button.getCode().contentEquals(equipType)) {
                adapter.setSelectedPosition(i);
                this.selectedButton = button;
                rgPlateColor.refreshItems();
                break;
            }
        }
    }


    public interface EquipmentTypeListener {
        void onTypeSelected(EquipmentTypeView view, VMStateButton type);
    }
}
