/*
 * Fills each view field of BackFeedActivity from the given root view by id, using type-checked
 * lookups, and clears them again. unbind drops the target first and then nulls every field. A
 * second call finds no target and throws, so binding and unbinding pair one to one.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.R;

/**
 * 意见反馈界面的视图绑定
 */
public class BackFeedActivity_ViewBinding implements Unbinder {
    public BackFeedActivity target;

    @UiThread
    public BackFeedActivity_ViewBinding(BackFeedActivity target, View source) {
        this.target = target;

        // The description string names the field in the error raised when the id is missing or the
        // view has another type.
        target.feedbackInputTitleView = Utils.findRequiredViewAsType(source, R.id.feedbackInputTitleView, "field 'feedbackInputTitleView'", TextView.class);
        target.feedbackInputEditView = Utils.findRequiredViewAsType(source, R.id.feedbackInputEditView, "field 'feedbackInputEditView'", EditText.class);

        target.feedbackImageTitle = Utils.findRequiredViewAsType(source, R.id.feedbackImageTitle, "field 'feedbackImageTitle'", TextView.class);
        target.photoGridView = Utils.findRequiredViewAsType(source, R.id.photoGridView, "field 'photoGridView'", RecyclerView.class);

        target.backFeedLL = Utils.findRequiredViewAsType(source, R.id.backFeedLL, "field 'backFeedLL'", LinearLayout.class);

        target.backFeedImageLL = Utils.findRequiredViewAsType(source, R.id.backFeedImageLL, "field 'backFeedImageLL'",LinearLayout.class);
        target.backFeedTextLL = Utils.findRequiredViewAsType(source,R.id.backFeedTextLL,"field 'backFeedTextLL'", LinearLayout.class);

        target.btnFeedback = Utils.findRequiredViewAsType(source, R.id.btnFeedback, "field 'btnFeedback'",ColorfulButton.class);
    }

    @Override
    public void unbind() {
        BackFeedActivity target = this.target;
        // The target is null only after an earlier unbind, so this guard stops a double clear.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.feedbackInputTitleView = null;
        target.feedbackInputEditView = null;

        target.feedbackImageTitle = null;
        target.photoGridView = null;

        target.backFeedLL = null;

        target.backFeedImageLL = null;
        target.backFeedTextLL = null;

        target.btnFeedback = null;
    }
}
