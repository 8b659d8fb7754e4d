/*
 * Manual waybill entry with a sign-type picker. A header row shows the chosen sign type, an
 * EditText takes the waybill number, and one RecyclerView shows either the type list or search
 * suggestions. Tapping the header toggles the type list, and focusing the EditText switches to
 * Number mode. Each text change not blocked by suppressSearch clears the chosen waybill; non-empty
 * text is searched through SignApi together with the selected type. setMenus supplies
 * selectedMenu, which typing and the type getter read, and restores the last chosen type code
 * saved under kWaybillSignCode.
 */
package lgwl.tms.views.home;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.tms.api.SignApi;

import listener.SpUtils;

import app.util2.AndroidUtils;
import app.util2.MarkerTypeParser;

import java.util.ArrayList;
import java.util.List;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.sign.SearchWaybillNumberAdapter;
import lgwl.tms.adapter.sign.SignTypeNameAdapter;
import lgwl.tms.models.apimodel.sign.AMSearchWaybillNumber;
import lgwl.tms.models.viewmodel.home.sign.VMSearchWaybillNumber;
import lgwl.tms.models.viewmodel.login.VMMenu;
import lgwl.tms.modules.home.HomeHeaderSignActivity;

import app.settings.FontSizeManager;
import app.settings.ThemeManager;
import app.util.PrefsCache;

public class ManualSignNumberView extends LinearLayout implements View.OnClickListener, SignTypeNameAdapter.OnMenuClickListener, TextWatcher, SearchWaybillNumberAdapter.OnNumberClickListener {
    /**
     * onWaybillSelected fires when a suggestion is tapped. onInputChanged fires after each text
     * change that is not suppressed.
     */
    public interface ManualSignNumberListener {
        void onWaybillSelected(ManualSignNumberView view, VMSearchWaybillNumber searchWaybillNumber);

        void onInputChanged(ManualSignNumberView view);
    }

    /**
     * Decides whether arriving search results may take over the shared list.
     */
    public enum SignInputType {
        WaybilsType,  //类型选择模式
        Number,  //运单号模式
    }
    @BindView(R.id.llManualSignNumber)
    public LinearLayout llManualSignNumber;
    @BindView(R.id.llSignNumberType)
    public LinearLayout llSignNumberType;
    @BindView(R.id.imgTypeTips)
    public ImageView imgTypeTips;
    @BindView(R.id.vLine)
    public View vLine;
    @BindView(R.id.etNumber)
    public EditText etNumber;
    @BindView(R.id.rvTypeSelect)
    public RecyclerView rvTypeSelect;
    @BindView(R.id.tvTypeName)
    public TextView tvTypeName;

    public Context context;
    public SignApi api;
    public ManualSignNumberListener listener;
    /**
     * Receives every text change as a String, including suppressed ones, because it runs before
     * the suppression check.
     */
    public SpUtils numberBoxClickListener;

    /**
     * Preference key under which onMenuClick saves the chosen menu code and from which setMenus
     * restores it.
     */
    public static String kWaybillSignCode = "kWaybillSignCode";

    public ArrayList<VMMenu> menus;
    /**
     * Stays null until setMenus receives a non-empty list. Searching and
     * getCurrentSelectWaybillSignType read its code.
     */
    public VMMenu selectedMenu;
    /**
     * Set when a suggestion is tapped, and reset to null by any unsuppressed text change.
     */
    public VMSearchWaybillNumber selectedWaybill;
    /**
     * One-shot flag: it skips exactly the next text change and then resets itself.
     */
    public boolean suppressSearch;

    /**
     * Stays null until the header is tapped or the EditText gains focus. While it is not Number,
     * search results are dropped.
     */
    public SignInputType inputType;

    public SignTypeNameAdapter signTypeAdapter;
    public SearchWaybillNumberAdapter numberAdapter;

    public ManualSignNumberView(Context context) {
        super(context);
        setupView(context);
    }

    public ManualSignNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context);
    }

    public ManualSignNumberView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupView(context);
    }

    @Override
    public void onMenuClick(SignTypeNameAdapter adapter, int position) {
        // Comparison is by reference, so tapping the type that is already selected does nothing
        // and the typed text is kept.
        if (selectedMenu != menus.get(position)) {
            selectedMenu = menus.get(position);

            PrefsCache.saveString(context, kWaybillSignCode, selectedMenu.getMenuCode());

            // Clearing the text triggers onTextChanged with empty input, which drops the chosen
            // waybill and the suggestions for the old type.
            etNumber.setText(null);

            tvTypeName.setText(selectedMenu.getMenuName());
            // 清空列表适配器，并隐藏下滑线
            rvTypeSelect.setAdapter(null);
            vLine.setVisibility(GONE);
        }
    }

    @Override
    public void onNumberClick(SearchWaybillNumberAdapter adapter, int position) {
        selectedWaybill = adapter.getNumbers().get(position);
        // Set before setText so the resulting text change skips the search and keeps
        // selectedWaybill. Otherwise the change would null the selection and search the same
        // number again.
        suppressSearch = true;
        etNumber.setText(selectedWaybill.getNumber());
        if (listener != null) {
            listener.onWaybillSelected(this, selectedWaybill);
        }

        // 清空列表适配器，并隐藏下滑线
        rvTypeSelect.setAdapter(null);
        vLine.setVisibility(GONE);
    }

    public VMSearchWaybillNumber getCurrentSearchWaybillNumber() {
        return selectedWaybill;
    }

    public Integer getCurrentSelectWaybillSignType() {
        return MarkerTypeParser.parseMarkerType(selectedMenu.getMenuCode());
    }

    public TextView getEtNumber() {
        return etNumber;
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();

        // 改变列表内容
        if (viewId == R.id.llSignNumberType) {
            inputType = SignInputType.WaybilsType;

            // An adapter of either kind counts as open. If suggestions are showing, the first
            // header tap closes them instead of opening the type list.
            if (rvTypeSelect.getAdapter() == null) {
                signTypeAdapter.setSelectedMenu(selectedMenu);
                signTypeAdapter.setMenus(menus);
                rvTypeSelect.setAdapter(signTypeAdapter);
                // 展开下滑线
                vLine.setVisibility(VISIBLE);
                // 旋转图标
                imgTypeTips.animate().rotation(180);
            } else {
                // 清空列表适配器，并隐藏下滑线
                rvTypeSelect.setAdapter(null);
                vLine.setVisibility(GONE);
                // 旋转图标恢复
                imgTypeTips.animate().rotation(0);
            }

            // Turning focusability off drops focus from the EditText while the keyboard hides.
            // Turning it back on lets a later tap focus it again.
            etNumber.setFocusable(false);
            AndroidUtils.hideKeyboardForView(context, etNumber);
            etNumber.setFocusable(true);
            etNumber.setFocusableInTouchMode(true);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        if (numberBoxClickListener != null) {
            numberBoxClickListener.onValueChanged(String.valueOf(charSequence));
        }

        // 是否抑制搜索操作
        if (suppressSearch) {
            suppressSearch = false;
            return;
        }

        // Any manual edit invalidates a waybill picked earlier from the suggestions.
        selectedWaybill = null;

        if (charSequence != null && charSequence.length() != 0) {
            AMSearchWaybillNumber amSearchWaybillNumber = new AMSearchWaybillNumber();
            amSearchWaybillNumber.setNumber(charSequence.toString());

            // The search is scoped to the sign type currently selected in the header.
            amSearchWaybillNumber.setType(MarkerTypeParser.parseMarkerType(selectedMenu.getMenuCode()));

            api.searchWaybillNumber(context, amSearchWaybillNumber, new SignApi.SignCallback<List<VMSearchWaybillNumber>>() {
                @Override
                public void onFailure(SignApi api, ApiResult<List<VMSearchWaybillNumber>> result) {
                    // Failures surface only when the host context is a HomeHeaderSignActivity. In
                    // any other host they are dropped.
                    if (context instanceof HomeHeaderSignActivity) {
                        Throwable t = new Throwable(result.getMsg());
                        ((NetFragmentActivity) context).onError(t);
                    }
                }

                @Override
                public void onSuccess(SignApi api, List<VMSearchWaybillNumber> data) {
                    // A response that arrives after the user has switched to the type list is
                    // ignored, so it cannot replace that list.
                    if (inputType == SignInputType.Number) {
                        if (data != null && data.size() > 0) {
                            vLine.setVisibility(VISIBLE);
                        } else {
                            vLine.setVisibility(GONE);
                        }
                        numberAdapter.setNumbers(data);
                        numberAdapter.setKeyword(charSequence.toString());
                        rvTypeSelect.setAdapter(numberAdapter);
                    }
                }
            });
        } else {
            // Empty input clears the suggestion data and hides the line without starting a search.
            numberAdapter.setNumbers(null);
            vLine.setVisibility(GONE);
        }

        if (listener != null) {
            listener.onInputChanged(this);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }


    public void setListener(ManualSignNumberListener listener) {
        this.listener = listener;
    }

    public void setMenus(ArrayList<VMMenu> menus) {
        this.menus = menus;

        // A null or empty list returns early, leaving the previous selectedMenu and label
        // unchanged.
        if (menus == null || menus.size() == 0) {
            return;
        }

        String sign = PrefsCache.getString(context, kWaybillSignCode, null);
        if (sign == null) {
            selectedMenu = menus.get(0);
        } else {
            // The loop has no break, so if several menus match the saved code, the last one wins.
            for (VMMenu menu : menus) {
                if (menu.getMenuCode().contentEquals(sign)) {
                    selectedMenu = menu;
                }
            }
        }

        // A saved code that matches no current menu falls back to the first menu.
        if (selectedMenu == null) {
            selectedMenu = menus.get(0);
        }

        tvTypeName.setText(selectedMenu.getMenuName());
    }

    public void setNumberBoxClickListener(SpUtils numberBoxClickListener) {
        this.numberBoxClickListener = numberBoxClickListener;
    }

    /**
     * Called from setupView after binding. It creates numberAdapter, which text changes and search
     * results depend on.
     */
    public void setupUI(Context context) {
        tvTypeName.setTextColor(ThemeManager.getInstance().getDividerColor());
        tvTypeName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        llSignNumberType.setOnClickListener(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvTypeSelect.setLayoutManager(linearLayoutManager);

        numberAdapter = new SearchWaybillNumberAdapter(context);
        numberAdapter.setListener(this);

        // set line color
        vLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());

        // 检测输入框焦点变换
        etNumber.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // 清空列表适配器，并隐藏下滑线
                    if (rvTypeSelect.getAdapter() == signTypeAdapter) {
                        rvTypeSelect.setAdapter(null);
                        vLine.setVisibility(GONE);
                    }

                    inputType = SignInputType.Number;
                }
            }
        });
    }

    public void setupView(Context context) {
        this.context = context;
        inflate(context, R.layout.layout_manual_sign_number, this);
        ButterKnife.bind(this);

        // 初始化Api接口
        api = new SignApi(null);

        signTypeAdapter = new SignTypeNameAdapter(context);
        signTypeAdapter.setListener(this);

        // The watcher is added before setupUI creates numberAdapter; no text change runs in
        // between.
        etNumber.addTextChangedListener(this);

        setupUI(context);
    }
}
