package lgwl.tms.modules.notice;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import binding.ViewFinder;

import lgwl.tms.R;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  public NoticeDetailActivity target;

  //region 构造函数
  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.tvNoticeDetailTitle = ViewFinder.findRequiredViewAsType(source, R.id.tvNoticeDetailTitle, "field 'tvNoticeDetailTitle'", TextView.class);
    target.slContent = ViewFinder.findRequiredViewAsType(source, R.id.slContent, "field 'slContent'", ScrollView.class);
    target.tvNoticeDetailTime = ViewFinder.findRequiredViewAsType(source, R.id.tvNoticeDetailTime, "field 'tvNoticeDetailTime'", TextView.class);
    target.waybillStateToolBar = ViewFinder.findRequiredViewAsType(source, R.id.waybillStateToolBar, "field 'waybillStateToolBar'", WaybillStateToolBar.class);
    target.tvNoticeDetailContent = ViewFinder.findRequiredViewAsType(source, R.id.tvNoticeDetailContent, "field 'tvNoticeDetailContent'", TextView.class);
    // vLine is only given a background colour, so it is looked up as a plain View with no type
    // check, unlike the other fields.
    target.vLine = ViewFinder.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }
  //endregion
}
