/*
 * Binds SettingTipsActivity's seven @BindView fields for ButterKnife. The constructor finds each
 * view by id in source and casts it to SuperTextView, TextView or ScrollView as each field needs,
 * and unbind sets them all back to null. ButterKnife.bind(this) in the activity's onCreate reaches
 * this class through its _ViewBinding name after setContentView, so the views are already in the
 * layout.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import lgwl.tms.R;

public class SettingTipsActivity_ViewBinding implements Unbinder {

    public SettingTipsActivity target;

    @UiThread
    public SettingTipsActivity_ViewBinding(SettingTipsActivity target, View source) {
        this.target = target;

        // 消息提示
        target.tvApplyBadger = Utils.findRequiredViewAsType(source, R.id.tvApplyBadger, "field 'tvApplyBadger'", SuperTextView.class);
        target.tvWaybillStartTip = Utils.findRequiredViewAsType(source, R.id.tvWaybillStartTip, "field 'tvWaybillStartTip'", SuperTextView.class);
        target.tvWaybillArriveTip = Utils.findRequiredViewAsType(source, R.id.tvWaybillArriveTip, "field 'tvWaybillArriveTip'", SuperTextView.class);
        target.tvHeaderApplyBadger = Utils.findRequiredViewAsType(source, R.id.tvHeaderApplyBadger, "field 'tvHeaderApplyBadger'", TextView.class);
        target.tvAdvertisementTip = Utils.findRequiredViewAsType(source, R.id.tvAdvertisementTip, "field 'tvAdvertisementTip'", SuperTextView.class);
        target.tvHeaderWaybillTip = Utils.findRequiredViewAsType(source, R.id.tvHeaderWaybillTip, "field 'tvHeaderWaybillTip'", TextView.class);
        target.settSV = Utils.findRequiredViewAsType(source, R.id.settSV, "field 'settSV'", ScrollView.class);

    }

    @Override
    public void unbind() {
        SettingTipsActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity's row fields are null, so the activity must not touch its rows
        // again.
        target.tvApplyBadger = null;
        target.tvWaybillStartTip = null;
        target.tvWaybillArriveTip = null;
        target.tvHeaderApplyBadger = null;
        target.tvAdvertisementTip = null;
        target.tvHeaderWaybillTip = null;
        target.settSV = null;
    }
}
