/*
 * Shows a list of network video monitors from the activity_monitor_list layout. Tapping a row
 * opens MonitorActivity with a channel-count extra.
 */
package lgwl.tms.modules.monitor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;

/*=====================================================================*
                             网络视频监控列表
*=====================================================================*/
public class MonitorListActivity extends NetFragmentActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.monitorListView) public ListView monitorListView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_monitor_list);
        ButterKnife.bind(this);
        monitorListView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, MonitorActivity.class);
        // The channel count is always 5, whichever row position was tapped.
        intent.putExtra("IntentChannelCount", 5);
        startActivity(intent);
    }
}
