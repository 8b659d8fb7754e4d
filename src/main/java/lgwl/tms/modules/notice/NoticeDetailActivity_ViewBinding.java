/*
 * Binds six views of a NoticeDetailActivity from the source view when constructed, and sets them
 * all back to null on unbind. Each lookup is required, so a missing id, or a view that is not of
 * the requested class, makes the constructor throw.
 */
package lgwl.tms.modules.notice;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.tms.R;
import lgwl.tms.views.WaybillStateToolBar.WaybillStateToolBar;

public class NoticeDetailActivity_ViewBinding implements Unbinder {
  public NoticeDetailActivity target;

  //region 构造函数
  @UiThread
  public NoticeDetailActivity_ViewBinding(NoticeDetailActivity target, View source) {
    this.target = target;

    target.tvNoticeDetailTitle = Utils.findRequiredViewAsType(source, R.id.tvNoticeDetailTitle, "field 'tvNoticeDetailTitle'", TextView.class);
    target.slContent = Utils.findRequiredViewAsType(source, R.id.slContent, "field 'slContent'", ScrollView.class);
    target.tvNoticeDetailTime = Utils.findRequiredViewAsType(source, R.id.tvNoticeDetailTime, "field 'tvNoticeDetailTime'", TextView.class);
    target.waybillStateToolBar = Utils.findRequiredViewAsType(source, R.id.waybillStateToolBar, "field 'waybillStateToolBar'", WaybillStateToolBar.class);
    target.tvNoticeDetailContent = Utils.findRequiredViewAsType(source, R.id.tvNoticeDetailContent, "field 'tvNoticeDetailContent'", TextView.class);
    // vLine is declared as a plain View, so it is looked up without a type check.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
  }
  //endregion

  @Override
  public void unbind() {
    // Taking target into a local and clearing the field first means a second unbind call throws
    // instead of clearing the views again.
    NoticeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoticeDetailTitle = null;
    target.slContent = null;
    target.tvNoticeDetailTime = null;
    target.waybillStateToolBar = null;
    target.tvNoticeDetailContent = null;
    target.vLine = null;
  }
}
