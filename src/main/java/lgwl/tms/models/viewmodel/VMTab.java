/*
 * Wraps a SysMenu for one tab; VMTab_ViewBinding fills the public txvTabName view, which stays
 * null until that binding runs.
 */
package lgwl.tms.models.viewmodel;

import android.widget.TextView;

import butterknife.BindView;

import lgwl.tms.R;
import lgwl.tms.models.entity.SysMenu;

public class VMTab {


    @BindView(R.id.txvTabName)
    public TextView txvTabName;

    private SysMenu data;

    public VMTab(SysMenu data) {
        this.data = data;
    }

    public SysMenu getData() {
        return data;
    }

    public void setData(SysMenu data) {
        this.data = data;
    }
}
