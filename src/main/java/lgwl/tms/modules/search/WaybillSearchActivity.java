/*
 * Lets the user build a list of search conditions from grouped input fields and returns that list
 * to the calling activity. Conditions already chosen arrive in the intent under
 * "IntentSearchListString". Tapping a field opens a text popup or a date picker, toggles the
 * field, or replaces the condition that shares its tag, depending on its selectedMode. Every add,
 * replace or remove keeps the selected list, the chip layout waybillSearchLL with its condition
 * adapter, and the input adapter in step. Submitting a non-empty list sets result code 99 with the
 * list under the same key and finishes.
 */
package lgwl.tms.modules.search;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.SearchConditionAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import datetype.DatePickerType;

import app.dialog.SearchPopupDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lgwl.library.ui.button.ColorfulButton;
import lgwl.tms.NetFragmentActivity;
import lgwl.tms.R;
import lgwl.tms.adapter.search.WaybillSearchInputAdapter;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearchGroup;
import lgwl.tms.views.search.SearchConditionLinearLayout;
import lgwl.tms.views.search.SearchSelectTypeButton;

import datepicker.DateSelectListener;
import datepicker.DateTimePickerDialog;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.ViewBackground;

import app.util2.DateUtils;
import app.util2.SearchConverter;

public class WaybillSearchActivity extends NetFragmentActivity implements View.OnClickListener, SearchPopupDialog.SearchPopupListener, SearchConditionAdapter.OnConditionClickListener, WaybillSearchInputAdapter.OnSearchInputListener {

    /**
     * Read from the "IntentSearchCondition" extra in onCreate; the subclass uses it as the
     * template code when it loads groups.
     */
    public String searchCondition;

    @BindView(R.id.rootLayout)
    public LinearLayout rootLayout;
    @BindView(R.id.rvSearchInput)
    public RecyclerView rvSearchInput;
    @BindView(R.id.waybillSearchLL)
    public SearchConditionLinearLayout waybillSearchLL;
    @BindView(R.id.searchSubmitBtn)
    public ColorfulButton searchSubmitBtn;
    /**
     * The type button that is currently highlighted; onClick keeps only its model among the
     * selected conditions.
     */
    public SearchSelectTypeButton selectedTypeButton;

    @Override
    public boolean isNetworkSetViewEnabled() {
        return true;
    }

    public WaybillSearchInputAdapter inputAdapter;

    @Override
    public void onSearchInput(WaybillSearchInputAdapter adapter, int i, int j) {
        final VMSearch searchModel = searchGroups.get(i).getWaybillSearchs().get(j);
        if (searchModel.selectedMode == 0) {
            //显示输入弹窗
            SearchPopupDialog dialog = new SearchPopupDialog(this);
            dialog.bindSearch(searchModel);
            dialog.setListener(this);
            dialog.show();
        } else if (searchModel.selectedMode == 3 || searchModel.selectedMode == 4 || searchModel.selectedMode == 5) {
            //显示日期选择器
            DateTimePickerDialog dateDialog = new DateTimePickerDialog(this);
            dateDialog.setLimit(5);
            dateDialog.setTitle(searchModel.title);
            if (searchModel.selectedMode == 3) {
                dateDialog.setType(DatePickerType.TYPE_YMDHM);
                final String dateFormat = "yyyy-MM-dd HH:mm";
                dateDialog.setFormat(dateFormat);
                // A missing or empty value leaves the picker on its own default; otherwise the
                // stored text is parsed with the same pattern the picker displays.
                if (searchModel.searchCondition != null && searchModel.searchCondition.length() > 0) {
                    dateDialog.setInitialDate(DateUtils.parse2(dateFormat, searchModel.searchCondition));
                }
            } else if (searchModel.selectedMode == 4) {
                dateDialog.setType(DatePickerType.TYPE_YMD);
                final String dateFormat = "yyyy-MM-dd";
                dateDialog.setFormat(dateFormat);
                if (searchModel.searchCondition != null && searchModel.searchCondition.length() > 0) {
                    dateDialog.setInitialDate(DateUtils.parse2(dateFormat, searchModel.searchCondition));
                }
            } else if (searchModel.selectedMode == 5) {
                dateDialog.setType(DatePickerType.TYPE_HM);
                final String dateFormat = "HH:mm";
                dateDialog.setFormat(dateFormat);
                if (searchModel.searchCondition != null && searchModel.searchCondition.length() > 0) {
                    dateDialog.setInitialDate(DateUtils.parse2(dateFormat, searchModel.searchCondition));
                }
            }
            dateDialog.setOnChangeListener(null);
            dateDialog.setOnDateSelectListener(new DateSelectListener() {
                @Override
                public void onDateSelected(Date date) {
                    // The chosen date is written into the model before it is added, so a condition
                    // already in the list is only refreshed, not duplicated.
                    if (searchModel.selectedMode == 3) {
                        searchModel.searchCondition = DateUtils.formatDateTime(date);
                    } else if (searchModel.selectedMode == 4) {
                        searchModel.searchCondition = DateUtils.formatDate(date);
                    } else if (searchModel.selectedMode == 5) {
                        searchModel.searchCondition = DateUtils.formatTime(date);
                    }
                    addSearchCondition(searchModel);
                }
            });
            dateDialog.show();
        } else if (searchModel.selectedMode == 2) {
            //未选中则添加，已选中则移除
            addSearchCondition(searchModel);
        } else if (searchModel.selectedMode == 1) {
            //替换tag与当前tag模式相同的对象
            replaceSearchCondition(searchModel);
        }
    }

    @Override
    public void onSearchConfirm(SearchPopupDialog dialog) {
        addSearchCondition(dialog.getSearchModel());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_waybill_search;
    }

    public void applyRootBackground() {
        rootLayout.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
    }

    /**
     * Groups currently offered for input; showSearchGroups replaces them as a whole.
     */
    public List<VMSearchGroup> searchGroups;

    /**
     * Stores the groups, then narrows selectedSearches with SearchConverter.filterSearches against
     * them. The result goes to the condition adapter and the groups go to the input adapter. The
     * chip layout is hidden when nothing stays selected.
     */
    public void showSearchGroups(List<VMSearchGroup> searchGroups) {
        this.searchGroups = searchGroups;
        selectedSearches = SearchConverter.filterSearches(searchGroups, selectedSearches);
        conditionAdapter.setConditions(selectedSearches);
        waybillSearchLL.refreshViews();
        inputAdapter.setGroups(searchGroups);
        waybillSearchLL.setVisibility(selectedSearches.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Must run before showSearchGroups, which feeds the groups into inputAdapter.
     */
    public void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvSearchInput.setLayoutManager(layoutManager);
        inputAdapter = new WaybillSearchInputAdapter(this);
        inputAdapter.setListener(this);
        rvSearchInput.setAdapter(inputAdapter);
    }

    public final void initSubmitButton() {
        searchSubmitBtn.setText(R.string.button_submit_title);
        ViewBackground.setRoundedBackground(searchSubmitBtn, ThemeManager.getInstance().getAccentColor(), LayoutUtils.getDefaultDp());
        // getDimension gives pixels; that value is adjusted by the font-size step and then applied
        // in dip units.
        searchSubmitBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(getResources().getDimension(R.dimen.font_common_title_text_size)));
        searchSubmitBtn.setHeight(LayoutUtils.getInstance().getTopBarHeight(this));
        searchSubmitBtn.setOnClickListener(this);
    }

    /**
     * Conditions chosen so far, in the order they were added; this is the list the submit button
     * returns. onCreate makes sure it is never null.
     */
    public ArrayList<VMSearch> selectedSearches;
    public SearchConditionAdapter conditionAdapter;

    /**
     * Needs selectedSearches to be non-null, which holds because onCreate reads the intent extra
     * before calling this.
     */
    public final void initConditionLayout() {
        conditionAdapter = new SearchConditionAdapter(this);
        conditionAdapter.setListener(this);
        conditionAdapter.setConditions(selectedSearches);
        waybillSearchLL.setAdapter(conditionAdapter);
    }

    /**
     * contains and remove use the list's equals test. If the model is already present, mode 2 acts
     * as a toggle and is removed, while other modes stay and the chips are rebuilt so edited text
     * shows. If it is not present, it is appended, and for modes other than 1 and 2 the input list
     * is redrawn to show the new value.
     */
    public void addSearchCondition(VMSearch searchModel) {
        if (selectedSearches.contains(searchModel)) {
            if (searchModel.selectedMode == 2) {
                selectedSearches.remove(searchModel);
            }
            //重建添加标记
            waybillSearchLL.refreshViews();
        } else {
            selectedSearches.add(searchModel);
            conditionAdapter.setConditions(selectedSearches);
            waybillSearchLL.refreshViews();
            if (searchModel.selectedMode != 1 && searchModel.selectedMode != 2) {
                inputAdapter.notifyDataSetChanged();
            }
        }
        waybillSearchLL.setVisibility(selectedSearches.size() == 0 ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps one condition per tag: the first selected entry whose tag text equals the new one is
     * removed, and the new model is appended at the end. For example, selected [A tag "x", C tag
     * "y"] with new B tag "x" gives [C, B]. With no tag match, the new model is simply appended.
     */
    public void replaceSearchCondition(VMSearch newSearch) {
        VMSearch oldSearch = null;
        for (VMSearch search : selectedSearches) {
            if (search.tag.contentEquals(newSearch.tag)) {
                oldSearch = search;
                break;
            }
        }
        if (oldSearch == null) {
            oldSearch = newSearch;
        }
        if (oldSearch != null && selectedSearches.contains(oldSearch)) {
            selectedSearches.remove(oldSearch);
        }
        selectedSearches.add(newSearch);
        conditionAdapter.setConditions(selectedSearches);
        waybillSearchLL.refreshViews();
        // Always shown afterwards, since the list holds at least the new model.
        waybillSearchLL.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        // The clicked button's tag holds its VMSearch. The new model is added before the previous
        // button's model is removed, so clicking the same button twice adds a second copy and then
        // removes one, leaving exactly one.
        if (v instanceof SearchSelectTypeButton) {
            VMSearch selectedModel = (VMSearch) v.getTag();
            selectedSearches.add(selectedModel);
            if (selectedTypeButton != null) {
                selectedTypeButton.setSelected(false);
                selectedSearches.remove(selectedTypeButton.getTag());
            }
            selectedTypeButton = (SearchSelectTypeButton) v;
            selectedTypeButton.setSelected(true);
            conditionAdapter.setConditions(selectedSearches);
            waybillSearchLL.refreshViews();
            waybillSearchLL.setVisibility(View.VISIBLE);
        } else if (v == searchSubmitBtn) {
            // An empty selection ignores the tap and keeps the screen open.
            if (selectedSearches.size() == 0) return;
            Intent intent = new Intent();
            // Uses the same key that onCreate reads, so the caller can pass the returned list back
            // in to reopen the screen with the same selection.
            intent.putExtra("IntentSearchListString", selectedSearches);
            setResult(99, intent);
            finish();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before the init calls below, because each of them uses bound fields.
        ButterKnife.bind(this);
        // The cast expects the extra to be an ArrayList of VMSearch; a missing extra gives null,
        // which is replaced by an empty list.
        selectedSearches = (ArrayList<VMSearch>) getIntent().getSerializableExtra("IntentSearchListString");
        searchCondition = getIntent().getStringExtra("IntentSearchCondition");
        if (selectedSearches == null) {
            selectedSearches = new ArrayList<>();
        }
        initRecyclerView();
        initConditionLayout();
        initSubmitButton();
        applyRootBackground();
    }

    @Override
    public void onItemClick2(VMSearch searchModel, int i) {
        selectedSearches.remove(searchModel);
        waybillSearchLL.refreshViews();
        if (selectedSearches.size() == 0)
            waybillSearchLL.setVisibility(View.GONE);
        if (searchModel.selectedMode == 1 || searchModel.selectedMode == 2) {
            searchModel.radioSelected = false;
            inputAdapter.notifyDataSetChanged();
        } else {
            searchModel.searchCondition = null;
            inputAdapter.notifyDataSetChanged();
        }
    }

}
