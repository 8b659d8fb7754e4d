/*
 * A fuzzy search box for device codes. On each search it sends the typed key and the chosen
 * terminal type to the install repository and shows the matches that come back. It builds on
 * VagueSearchView, whose own search runs first, and uses its etVagueSearch field and showResults
 * method. The terminal type comes from setTerminalType and is read at the moment of each search.
 */
package lgwl.tms.views.equipmentInstall;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import app.tms.api.EquipmentInstallRepository;

import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.models.apimodel.search.AMGlobalSearch;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;
import lgwl.tms.views.vagueSearch.VagueSearchView;

/**
 * @Description 安装设备Search
 */
public class EquipmentInstallDeviceView extends VagueSearchView {
    /**
     * Sent unchanged with every request, and null until setTerminalType is called.
     */
    public String terminalType;

    public EquipmentInstallDeviceView(Context context) {
        super(context);
        initHint(context);
    }

    public EquipmentInstallDeviceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initHint(context);
    }

    public EquipmentInstallDeviceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initHint(context);
    }

    @Override
    public void search(String searchKey) {
        super.search(searchKey);
        EquipmentInstallRepository repository = new EquipmentInstallRepository(null);
        AMGlobalSearch amGlobalSearch = new AMGlobalSearch();
        amGlobalSearch.setKey(searchKey);
        amGlobalSearch.setTerminalType(terminalType);
        repository.searchGlobal(context, amGlobalSearch, new EquipmentInstallRepository.EquipmentInstallCallback<List<VMVagueSearch>>() {
            @Override
            public void onSuccess(EquipmentInstallRepository repository, List<VMVagueSearch> returnModel) {
                // Replies can arrive after the user has typed more. A result is shown only if its
                // key still equals the box text, so a slow reply for "AB" cannot replace the list
                // for "ABC".
                if (searchKey.equals(etVagueSearch.getText().toString())) {
                    showResults(returnModel);
                }
            }

            @Override
            public void onError(EquipmentInstallRepository repository, ApiResult<List<VMVagueSearch>> result) {

            }
        });
    }

    /**
     * Called by every constructor after the parent constructor, so etVagueSearch already exists
     * when the hint is set.
     */
    public void initHint(Context context) {
        etVagueSearch.setHint("设备编码");
    }

    /**
     * 设置终端类型
     */
    public void setTerminalType(String terminalType) {
        this.terminalType = terminalType;
    }
}
