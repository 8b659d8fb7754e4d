package lgwl.tms.modules.home.equipment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import c.b.c_2;

import lgwl.tms.R;
import lgwl.tms.views.refresh.TBSmartRefreshRecyclerView;
import lgwl.tms.views.search.SearchConditionLinearLayout;

public class EquipmentVideoListFragment_ViewBinding implements Unbinder {

  @UiThread
  public EquipmentVideoListFragment_ViewBinding(EquipmentVideoListFragment target, View source) {
    target.flEquipmentListView = c_2.b(source, R.id.flEquipmentListView, "field 'flEquipmentListView'", TBSmartRefreshRecyclerView.class);
    target.searchConditionLL = c_2.b(source, R.id.searchConditionLL, "field 'searchConditionLL'", SearchConditionLinearLayout.class);
    target.topSearchConditionLL = c_2.b(source, R.id.topSearchConditionLL, "field 'topSearchConditionLL'", LinearLayout.class);
    target.searchConditionResetTV = c_2.b(source, R.id.searchConditionResetTV, "field 'searchConditionResetTV'", TextView.class);
  }
}
