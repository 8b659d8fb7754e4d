/*
 * Lets the user pick one of five font sizes and previews the effect on a dispatch-list row.
 * MySettingFontView reports the tapped item to onFontSizeSelected, which maps it to a level from 1
 * to 5, stores it through FontSizeManager and refreshes the preview list. The list holds a single
 * sample item that getPreviewItems builds lazily. Leaving with back sets a result, and
 * SettingActivity re-applies its text sizes.
 */
package lgwl.tms.modules.my;

import app.model.waybill.WaybillType;

import android.os.Bundle;
import android.widget.ListView;

import androidx.annotation.Nullable;

import app.home.adapter.DispatchListAdapter;
import app.settings.FontSizeManager;
import app.settings.ThemeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoInfo;
import lgwl.tms.models.viewmodel.autoDetails.VMAutoValue;
import lgwl.tms.models.viewmodel.home.dispatch.VMHomeDispatchList;
import lgwl.tms.views.font.MySettingFontView;

/**
 * 设置页面-设置字体
 */
public class SettingFontActivity extends NetFragmentActivity implements MySettingFontView.FontSizeListener {
    @BindView(R.id.settingFontView)
    public MySettingFontView settingFontView;
    @BindView(R.id.rvShowFont)
    public ListView rvShowFont;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        setContentView(R.layout.activity_my_setting_font);
        ButterKnife.bind(this);

        // Registers this activity before the view can report a selection.
        settingFontView.setSettingFontViewInterface(this);

        title = getResources().getString(R.string.set_font_setting);


        // Only the picker's background is themed here.
        applyBackground();

        initAdapter();

    }


    /**
     * Maps the item id to a level; for example, fontSizeLargeItem gives 3. An id outside the five
     * cases stores 0.
     */
    @Override
    public void onFontSizeSelected(MySettingFontView sender, int actionId) {
        int fontSize;
        switch (actionId) {
            case R.id.fontSizeSmallItem:
                fontSize = 1;
                break;
            case R.id.fontSizeStandardItem:
                fontSize = 2;
                break;
            case R.id.fontSizeLargeItem:
                fontSize = 3;
                break;
            case R.id.fontSizeEnlargeItem:
                fontSize = 4;
                break;
            case R.id.fontSizeMaximumItem:
                fontSize = 5;
                break;
            default:
                fontSize = 0;
                break;
        }
        // The level is stored before the preview list is redrawn.
        FontSizeManager.getInstance().setFontSize(SettingFontActivity.this,fontSize);
        fontAdapter.notifyDataSetChanged();
    }

    //预览列表

    public DispatchListAdapter fontAdapter;

    /**
     * Built on the first call to getPreviewItems and reused afterwards.
     */
    public List<VMHomeDispatchList> previewItems;

    /**
     * Builds one sample item with an empty address, distance and names, marker state 10, and five
     * left/right value pairs. Only the second pair's right side carries sample text.
     */
    public List<VMHomeDispatchList> getPreviewItems() {
        if (previewItems == null) {
            previewItems = new ArrayList<>();

            VMHomeDispatchList previewItem = new VMHomeDispatchList();
            previewItem.setCurrentAddress("");

            previewItem.setCurrentKilometres("");
            previewItem.setDispatchName("");
            previewItem.setDestinationName("");
            previewItem.setMarkerState(10);

            List<VMAutoInfo> previewItemItems = new ArrayList<>();

            VMAutoInfo autoInfo = new VMAutoInfo();
            autoInfo.setL(new VMAutoValue(101, ""));
            autoInfo.setR(new VMAutoValue(2, ""));
            previewItemItems.add(autoInfo);

            autoInfo = new VMAutoInfo();
            autoInfo.setL(new VMAutoValue(0, ""));
            autoInfo.setR(new VMAutoValue(0, "示例货运集团"));
            previewItemItems.add(autoInfo);
            autoInfo = new VMAutoInfo();
            autoInfo.setL(new VMAutoValue(0, ""));
            autoInfo.setR(new VMAutoValue(0, ""));
            previewItemItems.add(autoInfo);
            autoInfo = new VMAutoInfo();
            autoInfo.setL(new VMAutoValue(0, ""));
            autoInfo.setR(new VMAutoValue(0, ""));
            previewItemItems.add(autoInfo);
            autoInfo = new VMAutoInfo();
            autoInfo.setL(new VMAutoValue(0, ""));
            autoInfo.setR(new VMAutoValue(0, ""));
            previewItemItems.add(autoInfo);
            previewItem.setItems(previewItemItems);


            previewItems.add(previewItem);

        }

        return previewItems;
    }


    public final void applyBackground() {
        settingFontView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
    }

    public void initAdapter() {
        // The adapter is created for the car waybill type in editable mode.
        fontAdapter = new DispatchListAdapter(this, WaybillType.WaybillTypeCar);
        fontAdapter.setEditable(true);
        rvShowFont.setAdapter(this.fontAdapter);
        rvShowFont.setDividerHeight(0);
        // Items are set after the adapter is attached and come from the cached preview list.
        this.fontAdapter.setItems(getPreviewItems());
    }

    @Override
    public void onBackPressed() {
        // The result must be set before super.onBackPressed finishes the activity, or it would not
        // reach the caller. SettingActivity checks only the request code, not this value.
        setResult(1);
        super.onBackPressed();
    }
}
