/*
 * A titled picker of equipment install types, drawn by a wrapping LineBreakLayout that is fed from
 * an EquipmentInstallTypeAdapter. A wanted type can be preselected by title with
 * setEquipmentInstallTypeValue either before or after setEquipmentInstallTypes supplies the list,
 * because typeValue is stored and checked in both places. A tap passed on by the adapter updates
 * selectedType, redraws the items and notifies the optional ItemClickListener.
 */
package lgwl.tms.views.equipmentInstall;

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

import app.adapter.EquipmentInstallTypeAdapter;
import app.settings.ThemeManager;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.equipmentInstall.VMEquipmentInstallType;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.home.LineBreakLayout;

/**
 * @Description 安装设备的种类
 */
public class EquipmentInstallTypeView extends LinearLayout {

    @BindView(R.id.rgEquipmentInstallType)            public LineBreakLayout      rgEquipmentInstallType;
    @BindView(R.id.titleHeaderView)                   public BaseTitleView        titleHeaderView;

    public interface ItemClickListener {
        void onItemClick(EquipmentInstallTypeView view, VMEquipmentInstallType type);
    }

    public EquipmentInstallTypeAdapter     adapter;
    /**
     * The chosen type, null until a tap or a title match sets it; getSelectEquipmentInstallType
     * returns it.
     */
    public VMEquipmentInstallType          selectedType;
    /**
     * Title of the type to preselect. It is kept so that a list supplied later can still be
     * matched against it.
     */
    public String                          typeValue;
    public Context                         context;
    public ItemClickListener               itemClickListener;

    public EquipmentInstallTypeView(@NonNull Context context) {
        super(context);
        init(context);

    }

    public EquipmentInstallTypeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EquipmentInstallTypeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Binding has to follow inflate. context has to be stored before initTitle and initAdapter,
     * because both read it.
     */
    public final void init(Context context) {
        inflate(context, R.layout.layout_equipment_install_type, this);
        ButterKnife.bind(this);

        this.context = context;
        initTitle();
        initAdapter();
    }

    public final void initAdapter() {
        adapter = new EquipmentInstallTypeAdapter(context);

        adapter.setOnItemClickListener(new EquipmentInstallTypeAdapter.OnItemClickListener() {
            public void onItemClick(EquipmentInstallTypeAdapter typeAdapter, VMEquipmentInstallType type) {
                    selectedType = type;
                    rgEquipmentInstallType.refreshItems();

                    // The outer listener is optional; when it is null only the selection and the
                    // redraw happen.
                    if (itemClickListener != null) itemClickListener.onItemClick(EquipmentInstallTypeView.this, type);
            }
        });

        rgEquipmentInstallType.setAdapter(adapter);
    }

    /**
     * 标题
     */
    public final void initTitle() {
        SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        spannableBuilder.append(context.getString(R.string.home_equipment_install_derive_add));
        spannableBuilder.append("*");
        // The asterisk is the last character, so the range from length - 1 to length colours only
        // it red. The inclusive end would also colour any text appended after it.
        spannableBuilder.setSpan(new ForegroundColorSpan(Color.RED), spannableBuilder.length() - 1, spannableBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        titleHeaderView.tvTitleView.setText(spannableBuilder);
        titleHeaderView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
        titleHeaderView.setThisStyle(context);
    }

    /**
     * 返回所选的种类
     */
    public VMEquipmentInstallType getSelectEquipmentInstallType() {
        return selectedType;
    }

    /**
     * 设置关联安装的设备种类
     */
    public void setEquipmentInstallTypeValue(final String typeValue) {
        this.typeValue = typeValue;
        // With no list yet, or a null value, only typeValue is stored, and
        // setEquipmentInstallTypes applies it once items arrive. Otherwise the first item whose
        // title equals the value exactly is selected. For example, "X" selects the first item
        // titled "X". With no match, the earlier selection stays.
        if(adapter.getItems() == null || typeValue == null) return;
        for(int i = 0; i< adapter.getItems().size(); i++) {
            VMEquipmentInstallType type = adapter.getItems().get(i);
            if (type.getTitle().contentEquals(typeValue)) {
                adapter.setSelectedPosition(i);
                selectedType = type;
                rgEquipmentInstallType.refreshItems();
                return;
            }
        }
    }

    /**
     * 设置种类的选项--列表数据
     */
    public void setEquipmentInstallTypes(List<VMEquipmentInstallType> items) {
        // The items are handed to the adapter first, so the position set below refers to this
        // list. refreshItems runs whether or not a title matched. items must not be null while
        // typeValue is set, because its size is read.
        adapter.setItems(items);
        if(typeValue != null) {
            for(int i=0;i<items.size(); i++) {
                VMEquipmentInstallType vm = items.get(i);
                if(vm.getTitle().contentEquals(typeValue)) {
                    adapter.setSelectedPosition(i);
                    selectedType = vm;
                    break;
                }
            }
        }
        rgEquipmentInstallType.refreshItems();
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Notifies the adapter and then redraws the layout's items, for lists whose contents change in
     * place.
     */
    public void refresh() {
        adapter.notifyDataSetChanged();
        rgEquipmentInstallType.refreshItems();
    }
}
