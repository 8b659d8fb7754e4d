/*
 * Connects a HomeRankingAdapter.ViewHolder to its row layout. The constructor looks up each view
 * id in the source view and writes the typed result into the matching holder field, and unbind
 * undoes this. Utils.findRequiredViewAsType throws with the field name when an id is absent or has
 * the wrong type, so the layout must contain all seven views.
 */
package lgwl.tms.adapter.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;


import lgwl.tms.R;

public class HomeRankingAdapter$ViewHolder_ViewBinding implements Unbinder {
  public HomeRankingAdapter.ViewHolder target;

  @UiThread
  public HomeRankingAdapter$ViewHolder_ViewBinding(HomeRankingAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvRankingText = Utils.findRequiredViewAsType(source, R.id.tvRankingText, "field 'tvRankingText'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.tvRanking = Utils.findRequiredViewAsType(source, R.id.tvRanking, "field 'tvRanking'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tvExplain, "field 'tvExplain'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeRankingAdapter.ViewHolder target = this.target;
    // unbind can run only once per binding; the target is cleared before the fields, so a second
    // call throws instead of clearing the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llContent = null;
    target.tvRankingText = null;
    target.tvName = null;
    target.tvRanking = null;
    target.tvExplain = null;
    target.tvMoney = null;
    target.tvAmount = null;
  }
}
