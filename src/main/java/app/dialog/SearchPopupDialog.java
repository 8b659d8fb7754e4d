/*
 * Shows a bottom-anchored, full-width search dialog with a text field, cancel and confirm buttons,
 * and a grid of past searches kept by SearchService under the VMSearch tag. The constructor builds
 * and themes the views; bindSearch must come next, since loadHistory reads searchModel.tag and
 * onClick and onFocusChange read the adapter it creates. Confirming non-empty text writes it to
 * searchModel.searchCondition, calls the SearchPopupListener, saves it to history and closes the
 * dialog. Tapping a history entry copies it into the field, a long press turns on delete mode, and
 * the adapter's delete callback removes an entry from storage and from the list.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.store.SearchService;

import app.util2.AndroidUtils;

import java.util.List;

import lgwl.library.ui.edittext.KeyPreImeEditText;
import lgwl.tms.R;
import lgwl.tms.models.entity.SysSearch;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.ViewBackground;

import app.search.SearchHistoryAdapter;

public class SearchPopupDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, SearchHistoryAdapter.OnHistoryClickListener,
        View.OnFocusChangeListener {

    public Context context;
    public TextView cancelView;
    public TextView confirmView;
    public TextView titleView;
    public View minLine;
    public GridView historyGridView;
    public SearchHistoryAdapter adapter;
    public LinearLayout funcLayout;
    public LinearLayout popLayout;
    public View bigLine;
    public KeyPreImeEditText searchEditText;

    public SearchPopupListener listener;

    /**
     * Filled by loadHistory; grid positions index into it, so item clicks and deletes read it by
     * position.
     */
    public List<SysSearch> history;

    /**
     * Set by bindSearch; confirm writes the entered text into its searchCondition, which the
     * listener reads back through getSearchModel().
     */
    public VMSearch searchModel;

    public VMSearch getSearchModel() {
        return searchModel;
    }

    public interface SearchPopupListener {
        public void onSearchConfirm(SearchPopupDialog searchPopupDialog);
    }

    public SearchPopupDialog(@NonNull Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        this.context = context;
        initView();
    }

    public final void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = layoutInflater.inflate(R.layout.layout_search_input_pop, null);

        titleView = contentView.findViewById(R.id.titleTextView);
        titleView.setTextColor(ThemeManager.getInstance().getTextColor());
        searchEditText = contentView.findViewById(R.id.searchEditText);
        searchEditText.setTextColor(ThemeManager.getInstance().getTextColor());
        cancelView = contentView.findViewById(R.id.searchFuncCancelView);
        cancelView.setTextColor(ThemeManager.getInstance().getTextColor());
        confirmView = contentView.findViewById(R.id.searchFuncConfirmView);
        confirmView.setTextColor(ThemeManager.getInstance().getTextColor());
        historyGridView = contentView.findViewById(R.id.searchHistoryGridView);
        funcLayout = contentView.findViewById(R.id.searchFuncLL);
        popLayout = contentView.findViewById(R.id.searchPopDialogLL);
        popLayout.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
        bigLine = contentView.findViewById(R.id.bigLine);
        bigLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        minLine = contentView.findViewById(R.id.minLine);
        minLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());

        // Gives the search field a stroked background in fontChildColor.
        ViewBackground.setStrokedBackground(searchEditText, 6.0f, 1, context.getResources().getColor(R.color.fontChildColor));

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // popLayout also routes to onClick; no case matches its id, so tapping the panel only
        // leaves delete mode and hides the keyboard.
        popLayout.setOnClickListener(this);

        //获取屏幕宽度
        if (getWindow() != null) {
            Display display = getWindow().getWindowManager().getDefaultDisplay();
            //获取对话框当前的参数值
            WindowManager.LayoutParams p = getWindow().getAttributes();
            p.gravity = Gravity.BOTTOM;
            //宽度设置为屏幕的1.0
            p.width = (int) (display.getWidth() * 1.0);
            getWindow().setAttributes(p);
        }

        setContentView(contentView);

        historyGridView.setOnItemClickListener(this);
        historyGridView.setOnItemLongClickListener(this);
        // Only searchEditText gets this focus listener, so onFocusChange always receives that
        // EditText.
        searchEditText.setOnFocusChangeListener(this);
    }

    @Override
    public void onHistoryClick(SearchHistoryAdapter adapter, int position) {
        SysSearch item = history.get(position);

        //通知本地删除
        SearchService.deleteSearch(this.context, item);

        //刷新内存数据
        history.remove(history.get(position));
        if (history.size() > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Title and a 20 dp top padding, converted to px by LayoutUtils, are applied only for a
     * non-empty title, so an untitled search keeps the layout's spacing. A null
     * defaultSearchCondition leaves the field as it is.
     */
    public void bindSearch(VMSearch searchModel) {
        this.searchModel = searchModel;
        if (searchModel.title != null && searchModel.title.length() > 0) {
            titleView.setText(searchModel.title);
            titleView.setPadding(0, LayoutUtils.dpToPx(context, 20f), 0, 0);
        }
        if (searchModel.defaultSearchCondition != null) {
            searchEditText.setText(searchModel.defaultSearchCondition);
        }

        loadHistory();
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden while the focused view's window token is still valid, before
        // super.dismiss() removes the window; any focused TextView, the EditText included,
        // triggers it.
        final View view = getCurrentFocus();
        if (view instanceof TextView) {
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        super.dismiss();
    }

    public void setListener(SearchPopupListener listener) {
        this.listener = listener;
    }

    /**
     * Each call fetches the list for searchModel.tag and builds a fresh adapter, replacing the old
     * one along with its delete mode and selection.
     */
    public void loadHistory() {
        history = SearchService.listSearches(context, searchModel.tag);
        adapter = new SearchHistoryAdapter(context, history);
        adapter.setListener(this);
        historyGridView.setAdapter(adapter);

        LinearLayout.LayoutParams historyParams = (LinearLayout.LayoutParams) historyGridView.getLayoutParams();
        int padding = (int) context.getResources().getDimension(R.dimen.view_max_pidding);
        // Left and bottom margins get the full padding and the right half of it: a
        // view_max_pidding of 15 px gives 15, 0, 7, 15 after integer division.
        historyParams.setMargins(padding, 0, padding / 2, padding);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchFuncCancelView:
                this.dismiss();
                break;
            case R.id.searchFuncConfirmView:
                // Empty text changes nothing here: nothing is saved, the listener is not called
                // and the dialog stays open, though delete mode and the keyboard are still reset
                // below.
                if (searchEditText.getText().toString().length() > 0) {
                    this.searchModel.searchCondition = searchEditText.getText().toString();
                    // The listener runs before the search is saved, with searchCondition already
                    // set on the model.
                    if (listener != null) {
                        listener.onSearchConfirm(this);
                    }
                    SearchService.saveSearch(context, searchModel.searchCondition, searchModel.tag);
                    this.dismiss();
                }
                break;
        }
        // Runs after every click, cancel and confirm included; adapter stays null until bindSearch
        // has run.
        if (adapter.showDelete) {
            adapter.setDeleteMode(false);
        }
        AndroidUtils.hideKeyboardInDialog(this.context, this);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // While typing, the history grid is hidden and delete mode is cleared; on losing focus the
        // grid returns and the keyboard is hidden.
        if (hasFocus) {
            if (adapter.showDelete) {
                adapter.setDeleteMode(false);
            }
            historyGridView.setVisibility(View.GONE);
        } else {
            historyGridView.setVisibility(View.VISIBLE);

            AndroidUtils.hideKeyboardForView(context, (EditText) v);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SysSearch item = history.get(position);
        searchEditText.setText(item.getContent());

        // Only fills the field and marks the entry selected; the search runs when confirm is
        // tapped.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        //开启删除模式
        adapter.setDeleteMode(true);
        // Returning true consumes the long press, so onItemClick is not also fired for it.
        return true;
    }

    @Override
    public void show() {
        // Width is set again to the full display width once the dialog is showing.
        super.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        //获取对话框当前的参数值
        WindowManager.LayoutParams p = getWindow().getAttributes();
        p.width = (int) (display.getWidth());
        getWindow().setAttributes(p);
    }
}
