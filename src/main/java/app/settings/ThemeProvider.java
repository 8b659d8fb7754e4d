/*
 * Supplies the selectable theme colours as a list of VMTheme entries, each pairing a resolved
 * colour value with a title. The list is built from resources once and cached in themes.
 */
package app.settings;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.VMTheme;

/**
 * 主题颜色接口
 */
public class ThemeProvider {

    public List<VMTheme> themes;

    /**
     * Colours and titles are resolved from the Context only while themes is null. A later call
     * with a different Context or locale gets the cached entries.
     */
    public List<VMTheme> loadThemes(Context context) {
        if(themes == null) {
            themes = new ArrayList<>();
            themes.add(new VMTheme(
                    context.getResources().getColor(R.color.set_theme_theme_color),
                    context.getString(R.string.set_theme_theme_title)));
            themes.add(new VMTheme(
                    context.getResources().getColor(R.color.set_theme_theme_blue_color),
                    context.getString(R.string.set_theme_theme_blue_title)));
            themes.add(new VMTheme(
                    context.getResources().getColor(R.color.set_theme_protection_green_color),
                    context.getString(R.string.set_theme_protection_green_title)));
        }
        return themes;
    }
}
