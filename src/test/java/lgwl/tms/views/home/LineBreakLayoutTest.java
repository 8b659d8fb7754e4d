/*
 * Checks that LineBreakLayout wraps children into rows: three fixed-size views are measured
 * against an exact 300-pixel width, laid out, and the row height, child positions and total height
 * are asserted.
 */
package lgwl.tms.views.home;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.view.View.MeasureSpec;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LineBreakLayoutTest {

    /** Items that no longer fit the row wrap to the next one, each row as tall as the tallest item plus 15. */
    @Test
    public void wrapsItemsThatDoNotFitTheRow() {
        LineBreakLayout layout = new LineBreakLayout(RuntimeEnvironment.getApplication());
        for (int i = 0; i < 3; i++) {
            // Each child reports 120 by 40 whatever spec it gets, so the expected positions follow
            // from these numbers alone.
            layout.addView(new View(layout.getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    setMeasuredDimension(120, 40);
                }
            });
        }
        // An unspecified height lets the layout size itself from its rows.
        layout.measure(MeasureSpec.makeMeasureSpec(300, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 300, layout.getMeasuredHeight());

        assertEquals(55, layout.lineHeight);
        // 135 is 120 plus a 15 gap; at that spacing a third item would end at 390, past 300, so it
        // wraps to the next row.
        assertEquals(135, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(55, layout.getChildAt(2).getTop());
        assertEquals(2 * 55 + 5, layout.getMeasuredHeight());
    }
}
