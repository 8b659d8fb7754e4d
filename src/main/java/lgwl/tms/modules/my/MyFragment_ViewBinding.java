/*
 * Fills MyFragment's eleven view fields from a root view by id and nulls them all on unbind. Each
 * lookup goes through Utils.findRequiredViewAsType, which throws when a view is missing or of the
 * wrong type, so a layout mismatch fails at bind time rather than at first use. The fragment
 * relies on these fields being set before its theme, size and session handlers run.
 */
package lgwl.tms.modules.my;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.allen.library.SuperTextView;

import lgwl.tms.R;
import lgwl.tms.views.Me.CompanyNavHeaderView;
import lgwl.tms.views.Me.MeHeaderView;

public class MyFragment_ViewBinding implements Unbinder {
    public MyFragment target;

    @UiThread
    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        target.mhvHeaderView = Utils.findRequiredViewAsType(source, R.id.mhvHeaderView, "field 'mhvHeaderView'", MeHeaderView.class);
        target.companyNavHeaderView = Utils.findRequiredViewAsType(source, R.id.companyNavHeaderView, "field 'companyNavHeaderView'", CompanyNavHeaderView.class);

        target.llItems1 = Utils.findRequiredViewAsType(source, R.id.llItems1, "field 'llItems1'", LinearLayout.class);
        target.llItems2 = Utils.findRequiredViewAsType(source, R.id.llItems2, "field 'llItems2'", LinearLayout.class);
        target.llItems3 = Utils.findRequiredViewAsType(source, R.id.llItems3, "field 'llItems3'", LinearLayout.class);

        // Row ids differ from field names: tabMeAboutMe fills aboutMeView, tabMeSet fills
        // settingView and tabScanTrucksHandover fills scanTrucksHandoverView.
        target.aboutMeView = Utils.findRequiredViewAsType(source, R.id.tabMeAboutMe, "field 'aboutMeView'", SuperTextView.class);
        target.feedbackView = Utils.findRequiredViewAsType(source, R.id.tabMeFeedBack, "field 'feedbackView'", SuperTextView.class);
        target.contactUsView = Utils.findRequiredViewAsType(source, R.id.tabMeContactUs, "field 'contactUsView'", SuperTextView.class);
        target.settingView = Utils.findRequiredViewAsType(source, R.id.tabMeSet, "field 'settingView'", SuperTextView.class);
        target.scanTrucksHandoverView = Utils.findRequiredViewAsType(source, R.id.tabScanTrucksHandover, "field 'scanTrucksHandoverView'", SuperTextView.class);

        target.flBG = Utils.findRequiredViewAsType(source, R.id.flBG, "", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFragment target = this.target;
        // target is cleared before the fields, so a repeat unbind throws IllegalStateException;
        // the fragment's fields are then nulled to drop its references to the views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mhvHeaderView = null;
        target.companyNavHeaderView = null;
        target.llItems1 = null;
        target.llItems2 = null;
        target.llItems3 = null;
        target.aboutMeView = null;
        target.feedbackView = null;
        target.contactUsView = null;
        target.settingView = null;
        target.scanTrucksHandoverView = null;
        target.flBG = null;
    }
}
