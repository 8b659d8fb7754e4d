/*
 * Base list screen whose adapter rows are updated in place when a details screen reports a state
 * change. A result with request code 1 and result code 2 carries a row id and a new marker state.
 * The first row whose id matches gets that state, and the list is redrawn.
 */
package lgwl.tms.modules.waybill;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import lgwl.tms.NetToolBarFragment;
import lgwl.tms.models.viewmodel.home.dispatch.VMHomeDispatchList;

import app.home.adapter.DispatchListAdapter;

public abstract class WaybillListFragment extends NetToolBarFragment {
    protected DispatchListAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        // Assumes the parent onCreateView has already created networkSetView.
        this.networkSetView.setShowNetSetOffLinePhotoVisibility(true);
        return root;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 2) {
            String waybillNumber = data.getStringExtra("IntentResultDidUpdateListNumber");
            // Getting here with an empty adapter means there is nothing to update, so the result
            // is ignored.
            if (adapter.getItems() == null) return;
            for (VMHomeDispatchList item : this.adapter.getItems()) {
                // The id is compared against each row's getId(). The details screen sends either
                // the waybill id or the list number, so the listState it used must match the id
                // kind this list stores.
                if (item.getId().contentEquals(waybillNumber)) {
                    // If the state extra is missing, the row keeps its current marker state.
                    item.setMarkerState(
                            data.getIntExtra("IntentResultDidUpdateListNumberState", item.getMarkerState())
                    );
                    this.adapter.notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
