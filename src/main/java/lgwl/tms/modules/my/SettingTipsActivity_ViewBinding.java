package lgwl.tms.modules.my;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import com.allen.library.SuperTextView;

import lgwl.tms.R;

public class SettingTipsActivity_ViewBinding implements Unbinder {

    public SettingTipsActivity target;

    /**
     * Construct only on the UI thread. Each quoted string names the field being assigned.
     */
    @UiThread
    public SettingTipsActivity_ViewBinding(SettingTipsActivity target, View source) {
        this.target = target;

        // 消息提示
        target.tvApplyBadger = ViewFinder.findViewAsType(source, R.id.tvApplyBadger, "field 'tvApplyBadger'", SuperTextView.class);
        target.tvWaybillStartTip = ViewFinder.findViewAsType(source, R.id.tvWaybillStartTip, "field 'tvWaybillStartTip'", SuperTextView.class);
        target.tvWaybillArriveTip = ViewFinder.findViewAsType(source, R.id.tvWaybillArriveTip, "field 'tvWaybillArriveTip'", SuperTextView.class);
        target.tvHeaderApplyBadger = ViewFinder.findViewAsType(source, R.id.tvHeaderApplyBadger, "field 'tvHeaderApplyBadger'", TextView.class);
        target.tvAdvertisementTip = ViewFinder.findViewAsType(source, R.id.tvAdvertisementTip, "field 'tvAdvertisementTip'", SuperTextView.class);
        target.tvHeaderWaybillTip = ViewFinder.findViewAsType(source, R.id.tvHeaderWaybillTip, "field 'tvHeaderWaybillTip'", TextView.class);
        target.settSV = ViewFinder.findViewAsType(source, R.id.settSV, "field 'settSV'", ScrollView.class);

    }
}
