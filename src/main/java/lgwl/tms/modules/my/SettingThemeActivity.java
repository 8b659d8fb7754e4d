/*
 * Lets the user change the app's theme color, either from a grid of preset themes or from a color
 * picker. Tapping a grid item opens an OptionsDialog and remembers the theme in selectedTheme,
 * which option 2 then applies. Tapping the custom-color title swaps the grid for the picker and
 * shows a confirm toolbar item, which applies picker.getColor(). Both paths set themeChanged, and
 * onBackPressed turns that into result code 2 for the caller.
 */
package lgwl.tms.modules.my;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.ValueBar;

import lgwl.library.ui.navToolbar.WLNavToolbarItem;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.VMTheme;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.theme.ThemeSelectTitleView;

import app.dialog2.OptionsDialog;

import app.settings.ThemeManager;

import app.settings.ThemeProvider;

import app.ui.theme.ThemeAdapter;

public class SettingThemeActivity extends NetFragmentActivity implements View.OnClickListener, AdapterView.OnItemClickListener, OptionsDialog.OptionsListener {
    @BindView(R.id.picker)
    public ColorPicker picker;
    @BindView(R.id.opacitybar)
    public OpacityBar opacityBar;
    @BindView(R.id.valuebar)
    public ValueBar valueBar;
    @BindView(R.id.themeTitleView)
    public BaseTitleView themeTitleView;
    @BindView(R.id.themeGridView)
    public GridView themeGridView;
    @BindView(R.id.themeSelectTitleView)
    public ThemeSelectTitleView themeSelectTitleView;
    @BindView(R.id.themeSV)
    public ScrollView themeSV;
    /**
     * True while the picker, its bars and the confirm item are shown instead of the preset grid.
     * Each tap on themeSelectTitleView flips it.
     */
    public boolean customColorMode;
    public WLNavToolbarItem confirmToolbarItem;
    /**
     * The ThemeProvider whose loadThemes list fills the grid and is indexed again on item clicks.
     * Colors themselves are stored and applied through the ThemeManager singleton.
     */
    public ThemeProvider themeManager;

    /**
     * Set once any color is applied and never cleared, so leaving after even one change reports
     * result 2.
     */
    public boolean themeChanged;

    /**
     * Theme from the last grid tap, read when option 2 is chosen in the dialog.
     */
    public VMTheme selectedTheme;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_setting_theme;
    }

    @Override
    public void onOptionSelected(OptionsDialog dialog, int which) {
        // Only which == 2 applies the remembered theme; any other option leaves everything
        // unchanged. The color is stored through ThemeManager before the status bar and toolbar
        // are repainted with it.
        switch (which) {
            case 2:
                ThemeManager.getInstance().setThemeColor(SettingThemeActivity.this, selectedTheme.colorString);
                setStatusBarTransparent();
                toolbar.setBackgroundColor(selectedTheme.colorString);
                themeChanged = true;
                break;
        }
    }

    /**
     * Paints the scroll area and both title texts with the current ThemeManager colors. It is
     * called once, in onCreate, after initView has set the title texts.
     */
    public final void applyThemeColors() {
        themeSV.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
        themeTitleView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
        themeSelectTitleView.titleView.setTextColor(ThemeManager.getInstance().getTextColor());
    }

    public final void initView() {
        picker.setShowOldCenterColor(false);
        // Attaching the opacity and value bars ties them to the picker. All three start hidden,
        // because the screen opens in preset grid mode.
        picker.addOpacityBar(opacityBar);
        picker.addValueBar(valueBar);

        picker.setVisibility(View.GONE);
        opacityBar.setVisibility(View.GONE);
        valueBar.setVisibility(View.GONE);

        confirmToolbarItem = new WLNavToolbarItem(this, getString(R.string.set_theme_confirm_title));
        // Tag 0 is the value onClick switches on to recognise this item, so it must match the case
        // there.
        confirmToolbarItem.tag = 0;
        confirmToolbarItem.setOnClickListener(this);
        toolbar.setRightNavToolbarItem(confirmToolbarItem);
        // The confirm item only appears in custom color mode.
        confirmToolbarItem.setVisibility(View.GONE);


        themeTitleView.setThisStyle(this);
        themeTitleView.tvTitleView.setText(getString(R.string.set_theme_classic_title));

        // Grid positions follow the order of this loadThemes result. onItemClick relies on a later
        // call returning the same order.
        themeGridView.setAdapter(new ThemeAdapter(SettingThemeActivity.this, themeManager.loadThemes(this)));
        themeGridView.setOnItemClickListener(SettingThemeActivity.this);

        themeSelectTitleView.getTitleView().setText(getString(R.string.set_theme_custom_color_title));
        themeSelectTitleView.getTitleSelectView().setText("\uf0c8");
        themeSelectTitleView.setThisStyle(this);
        themeSelectTitleView.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        // the result has to be set before the activity finishes
        if (themeChanged) {
            setResult(2);
        }
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Only themeSelectTitleView and confirmToolbarItem are registered with this listener. Any
        // view reaching the else branch is therefore the toolbar item, so the cast holds.
        if (view == themeSelectTitleView) {
            customColorMode = !customColorMode;
            if (customColorMode) {
                themeSelectTitleView.getTitleSelectView().setText("\uf14a");
                themeTitleView.setVisibility(View.GONE);
                themeGridView.setVisibility(View.GONE);
                picker.setVisibility(View.VISIBLE);
                opacityBar.setVisibility(View.VISIBLE);
                valueBar.setVisibility(View.VISIBLE);
                confirmToolbarItem.setVisibility(View.VISIBLE);
            } else {
                themeSelectTitleView.getTitleSelectView().setText("\uf0c8");
                themeTitleView.setVisibility(View.VISIBLE);
                themeGridView.setVisibility(View.VISIBLE);
                picker.setVisibility(View.GONE);
                opacityBar.setVisibility(View.GONE);
                valueBar.setVisibility(View.GONE);
                confirmToolbarItem.setVisibility(View.GONE);
            }
        } else {
            switch ((int) ((WLNavToolbarItem) view).tag) {
                case 0:
                    // Same steps as option 2 in onOptionSelected, but using the picker's current
                    // color.
                    ThemeManager.getInstance().setThemeColor(SettingThemeActivity.this, picker.getColor());
                    setStatusBarTransparent();
                    toolbar.setBackgroundColor(picker.getColor());
                    themeChanged = true;
                    break;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        title = getResources().getString(R.string.set_theme_setting);
        // The provider must exist before initView, which loads the themes from it.
        themeManager = new ThemeProvider();
        initView();
        applyThemeColors();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The dialog is built with the current highlight color. onOptionSelected reads
        // selectedTheme, so it must be assigned by the time the user picks an option.
        OptionsDialog optionsDialog = new OptionsDialog(SettingThemeActivity.this, ThemeManager.getInstance().getHighlightColor());
        optionsDialog.setMessage(getString(R.string.dialog_set_theme_content));
        optionsDialog.setRightListener(SettingThemeActivity.this);
        optionsDialog.show();
        // Position i is looked up in a fresh loadThemes list and cast to VMTheme.
        selectedTheme = (VMTheme) themeManager.loadThemes(this).get(i);
    }
}
