/*
 * Panel of five font-size rows that behaves like a single-choice group. After inflating, each row
 * gets this view as its click handler, and the row matching the font size stored in
 * FontSizeManager is marked. A click moves the mark to the tapped row through
 * setCurrentSettingFontItem, which unmarks the previous row first. The tapped row's view id is
 * then reported to the listener.
 */
package lgwl.tms.views.font;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import lgwl.tms.R;

import app.settings.FontSizeManager;

public class MySettingFontView extends LinearLayout implements View.OnClickListener {

    /** Inject 区域 */

    public MySettingFontItem smallItem;
    public MySettingFontItem standardItem;
    public MySettingFontItem largeItem;
    public MySettingFontItem enlargeItem;
    public MySettingFontItem maximumItem;

    /** Global 区域 */

    public MySettingFontItem currentItem;

    public FontSizeListener listener;

    /** New Instance 区域 */

    public MySettingFontView(Context context) {
        super(context);
        init(context);
    }

    public MySettingFontView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MySettingFontView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Keeps at most one row marked: the previous current row is cleared before the new one is
     * stored and marked. On the first call currentItem is null, so nothing is cleared.
     */
    private void setCurrentSettingFontItem(MySettingFontItem item) {
        if (this.currentItem != null) {
            this.currentItem.setSelected(false);
        }
        this.currentItem = item;
        this.currentItem.setSelected(true);
    }

    public void init(Context context) {
        LinearLayout.inflate(context, R.layout.layout_my_setting_font, this);

        smallItem = findViewById(R.id.fontSizeSmallItem);
        smallItem.setOnClickListener(this);

        standardItem = findViewById(R.id.fontSizeStandardItem);
        standardItem.setOnClickListener(this);

        largeItem = findViewById(R.id.fontSizeLargeItem);
        largeItem.setOnClickListener(this);

        enlargeItem = findViewById(R.id.fontSizeEnlargeItem);
        enlargeItem.setOnClickListener(this);

        maximumItem = findViewById(R.id.fontSizeMaximumItem);
        maximumItem.setOnClickListener(this);

        selectCurrentFontItem();

    }

    /**
     * Maps stored sizes 1 to 5 onto the rows in order: small, standard, large, enlarge, maximum.
     * Any other value, for example 0 or 6, falls back to the standard row.
     */
    public void selectCurrentFontItem() {
        int fontSize = FontSizeManager.getInstance().getFontSize();
        switch (fontSize) {
            case 1:
                setCurrentSettingFontItem(smallItem);
                break;
            case 2:
                setCurrentSettingFontItem(standardItem);
                break;
            case 3:
                setCurrentSettingFontItem(largeItem);
                break;
            case 4:
                setCurrentSettingFontItem(enlargeItem);
                break;
            case 5:
                setCurrentSettingFontItem(maximumItem);
                break;
            default:
                setCurrentSettingFontItem(standardItem);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        setCurrentSettingFontItem((MySettingFontItem) view);
        // The second argument is the clicked row's view id, not the stored size number, so the
        // receiver compares it against the row ids.
        this.listener.onFontSizeSelected(this, view.getId());
    }

    public void setSettingFontViewInterface(FontSizeListener listener) {
        this.listener = listener;
    }

    public interface FontSizeListener {
        void onFontSizeSelected(MySettingFontView view, int fontType);
    }
}
