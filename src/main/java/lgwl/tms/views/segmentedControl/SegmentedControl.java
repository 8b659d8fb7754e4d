/*
 * Shows a row of equally sized text buttons, one per title, with one of them highlighted.
 * setTitles creates the buttons, tags each with its position and marks the first as selected. A
 * tap reads that tag and goes through setSelectIndex, which restyles the old and new buttons.
 * styleButton reports each newly selected index to the listener, so a listener set after setTitles
 * misses the first segment.
 */
package lgwl.tms.views.segmentedControl;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.allen.library.SuperButton;

import java.util.List;

import app.settings.ThemeManager;

import lgwl.tms.R;

import app.util.ViewBackground;

public class SegmentedControl extends LinearLayout implements View.OnClickListener{

    public SegmentedControl.OnSegmentSelectedListener listener;

    public Context context;
    public List<String> titles;
    public SuperButton[] buttons;
    /**
     * Starts at 0 to match the first button that setTitles selects; setSelectIndex compares
     * against it to skip the segment already selected.
     */
    public int selectedIndex = 0;
    public SuperButton selectedButton;

    public SegmentedControl(Context context) {
        super(context);
        this.init(context);
    }

    public SegmentedControl(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context);
    }

    public SegmentedControl(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context);
    }

    public void init(Context context) {
        // The white rounded background shows through the 1-unit margins that setTitles gives each
        // button, forming an outline and dividers.
        ViewBackground.setRoundedBackground(this, Color.WHITE, 5);
        this.context = context;
    }

    /**
     * Selected buttons get highlight-colored text on white, and the others get white text on the
     * highlight color. Only the selected branch calls the listener, and it passes selectedIndex
     * rather than anything read from btn.
     */
    public void styleButton(SuperButton btn, boolean selected) {
        if(selected) {
            btn.setTextColor(ThemeManager.getInstance().getHighlightColor());
            btn.setShapeSolidColor(Color.WHITE).setUseShape();
            if (this.listener != null) {
                this.listener.onSegmentSelected(this, this.selectedIndex);
            }
        }else {
            btn.setTextColor(Color.WHITE);
            btn.setShapeSolidColor(ThemeManager.getInstance().getHighlightColor()).setUseShape();
        }
    }

    @Override
    public void onClick(View v) {
       // The tag is the Integer position set in setTitles, unboxed here.
       int index = (int)v.getTag();
       this.setSelectIndex(index);
    }

    public void setSegmentedControlInterface(SegmentedControl.OnSegmentSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * index must lie within the buttons array built by setTitles. Example: with three titles and 0
     * selected, calling 2 restyles button 0 as unselected, then button 2 as selected, and reports
     * 2. Calling 2 again returns at once without notifying.
     */
    public void setSelectIndex(int index) {
        if(this.selectedIndex == index) {
            return;
        }
        this.selectedIndex = index;

        if(this.selectedButton != null) {
            this.styleButton(this.selectedButton, false);
        }
        this.selectedButton = this.buttons[index];
        this.styleButton(this.selectedButton, true);
    }

    public void setTitles(List<String> titles) {
        this.titles = titles;
        this.buttons = new SuperButton[titles.size()];
        int index = 0;
        for(String text : titles) {
            SuperButton btn = new SuperButton(context);
            btn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.font_common_title_text_size));
            this.addView(btn);
            btn.setText(text);
            // The layout params exist only after addView, so the cast must follow it; weight 1 on
            // every button splits the container's length equally.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)btn.getLayoutParams();
            layoutParams.weight = 1;
            layoutParams.width = LayoutParams.MATCH_PARENT;
            layoutParams.height = LayoutParams.MATCH_PARENT;
            layoutParams.setMargins(1, 1,1,1);
            btn.setLayoutParams(layoutParams);
            btn.setOnClickListener(this);
            btn.setGravity(Gravity.CENTER);
            btn.setTag(index);
            // With a single title only this first branch runs, so that button gets just the left-corner
            // values.
            if(index == 0) {
                btn.setShapeCornersTopLeftRadius(2.5f);
                btn.setShapeCornersBottomLeftRadius(2.5f);
                this.styleButton(btn, true);
                this.selectedButton = btn;
            }else if(index == titles.size() - 1){
                btn.setShapeCornersTopRightRadius(2.5f);
                btn.setShapeCornersBottomRightRadius(2.5f);
                this.styleButton(btn, false);
            }else  {
                this.styleButton(btn, false);
            }
            this.buttons[index] = btn;
            index++;
        }
    }

    public interface OnSegmentSelectedListener {
        void onSegmentSelected(SegmentedControl segmentedControl, int selectIndex);
    }

}
