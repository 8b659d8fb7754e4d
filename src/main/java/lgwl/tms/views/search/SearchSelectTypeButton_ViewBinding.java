package lgwl.tms.views.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import lgwl.tms.R;

public class SearchSelectTypeButton_ViewBinding implements Unbinder {
    public SearchSelectTypeButton target;

    @UiThread
    public SearchSelectTypeButton_ViewBinding(SearchSelectTypeButton target, View source) {
        this.target = target;

        target.mSearchSelectStats = ViewFinder.findRequiredViewAsType(source, R.id.searchSelectStats, "field 'mSearchSelectStats'", ImageView.class);
        target.mSearchTextView = ViewFinder.findRequiredViewAsType(source, R.id.searchTextView, "field 'mSearchTextView'", TextView.class);
        target.atuoFrameLayout = ViewFinder.findRequiredViewAsType(source, R.id.atuoFrameLayout, "field 'atuoFrameLayout'", FrameLayout.class);
    }


}
