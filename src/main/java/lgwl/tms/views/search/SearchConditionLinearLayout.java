/*
 * Shows one child view per entry of a SearchConditionAdapter, asking the adapter for each view by
 * position.
 */
package lgwl.tms.views.search;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.search.SearchConditionAdapter;

public class SearchConditionLinearLayout extends LinearLayout {

    public SearchConditionAdapter adapter;

    public SearchConditionLinearLayout(Context context) {
        super(context);
    }

    public SearchConditionLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchConditionLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    /**
     * All children are removed first, so every getChildAt(i) call here returns null and the
     * adapter never gets an existing view to reuse.
     */
    public void refreshViews(){
        this.removeAllViews();
        for (int i = 0; i<this.adapter.getCount(); i++){
            this.addView(this.adapter.getView(i, this.getChildAt(i)));
        }
    }

    /**
     * Appends the adapter's views without removing existing children; any child already at
     * position i is passed to getView.
     */
    public void setAdapter(SearchConditionAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i<this.adapter.getCount(); i++){
            this.addView(this.adapter.getView(i, this.getChildAt(i)));
        }
    }
}
