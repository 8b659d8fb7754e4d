/*
 * Fragment for an order screen. It supplies R.layout.fragment_order through ToolBarFragment's
 * layout hook and turns on options menus in onCreate, but its view setup and its menu callback are
 * both empty.
 */
package lgwl.tms.modules.order;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.Nullable;

import lgwl.tms.R;
import lgwl.tms.ToolBarFragment;

public class OrderFragment extends ToolBarFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //    开启fragment的menu
        setHasOptionsMenu(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void initViews(View v) {
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

    }
}
