/*
 * Binds SettingThemeActivity's seven @BindView fields for ButterKnife. The constructor finds each
 * view by id in source and casts it to the field's type, failing when a required view is absent,
 * and unbind sets all seven back to null. The picker, opacity bar and value bar come from the
 * holocolorpicker library; the others are platform or app views.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.GridView;
import android.widget.ScrollView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.ValueBar;

import lgwl.tms.R;
import lgwl.tms.views.baseTitleView.BaseTitleView;
import lgwl.tms.views.theme.ThemeSelectTitleView;

public class SettingThemeActivity_ViewBinding implements Unbinder {

    public SettingThemeActivity target;

    @UiThread
    public SettingThemeActivity_ViewBinding(SettingThemeActivity target, View source) {
        this.target = target;

        // 设置
        target.picker = Utils.findRequiredViewAsType(source, R.id.picker, "field 'picker'", com.larswerkman.holocolorpicker.ColorPicker.class);
        // The bars are looked up in a different order than the activity declares its fields, and
        // lookup order has no effect on the result.
        target.valueBar = Utils.findRequiredViewAsType(source, R.id.valuebar, "field 'valueBar'", ValueBar.class);
        target.opacityBar = Utils.findRequiredViewAsType(source, R.id.opacitybar, "field 'opacityBar'", OpacityBar.class);
        target.themeTitleView = Utils.findRequiredViewAsType(source, R.id.themeTitleView, "field 'themeTitleView'", BaseTitleView.class);
        target.themeGridView = Utils.findRequiredViewAsType(source, R.id.themeGridView, "field 'themeGridView'", GridView.class);
        target.themeSelectTitleView = Utils.findRequiredViewAsType(source, R.id.themeSelectTitleView, "field 'themeSelectTitleView'", ThemeSelectTitleView.class);
        target.themeSV = Utils.findRequiredViewAsType(source, R.id.themeSV, "field 'themeSV'", ScrollView.class);

    }

    @Override
    public void unbind() {
        SettingThemeActivity target = this.target;
        // Copying target to a local and clearing the field first means a second unbind throws
        // instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the activity drop its references to the layout's views.
        target.picker = null;
        target.valueBar = null;
        target.opacityBar = null;
        target.themeTitleView = null;
        target.themeGridView = null;
        target.themeSelectTitleView = null;
        target.themeSV = null;
    }
}
