/*
 * Makes a vague-search view also look up SIM cards: each search sends the typed text as the key
 * through the terminal API, and the returned matches are handed to the inherited showResults. The
 * request is asynchronous, so the results appear only when its success callback runs.
 */
package lgwl.tms.views.terminalManage;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.tms.api.TerminalManageApi;

import java.util.List;

import lgwl.tms.models.apimodel.terminalManage.AMTerminalActivationSearchSim;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;
import lgwl.tms.views.vagueSearch.VagueSearchView;

public class TerminalManageView extends VagueSearchView {
    public TerminalManageView(Context context) {
        super(context);
    }

    public TerminalManageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TerminalManageView(Context context, @Nullable AttributeSet attrs,int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void search(String inputString) {
        // The inherited search step runs first, before the SIM request goes out.
        super.search(inputString);
        TerminalManageApi terminalManageApi = new TerminalManageApi(null);
        // The request model carries only the typed text as its search key.
        AMTerminalActivationSearchSim amTerminalActivationSearchSim = new AMTerminalActivationSearchSim();
        amTerminalActivationSearchSim.setKey(inputString);
        // Only onSuccess is overridden here, so nothing in this view reacts to a failed request.
        terminalManageApi.searchSimCards(context, amTerminalActivationSearchSim, new TerminalManageApi.TerminalCallback<List<VMVagueSearch>>() {
            @Override
            public void onSuccess(TerminalManageApi api, List<VMVagueSearch> data) {
                // The qualified this is needed because a plain this inside the anonymous callback
                // refers to the callback, not to the view.
                TerminalManageView.this.showResults(data);
            }
        });
    }
}
