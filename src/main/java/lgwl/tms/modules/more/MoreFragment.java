/*
 * Supplies the more-screen layout to the toolbar base fragment and sets up no views of its own.
 */
package lgwl.tms.modules.more;

import android.view.View;

import lgwl.tms.R;
import lgwl.tms.ToolBarFragment;

public class MoreFragment extends ToolBarFragment {


    @Override
    public int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    public void initViews(View view) {

    }
}
