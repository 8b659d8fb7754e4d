/*
 * Bottom dialog for entering a search term, with a grid of earlier searches stored per tag in
 * SQLite. The constructor only builds and themes the views. bindSearch must follow before the
 * dialog is shown or clicked, because it sets the VMSearch and creates the history adapter.
 * onClick, onFocusChange and the grid handlers all depend on those. Confirming writes the text
 * into the bound VMSearch, tells the listener, saves the term under the search's tag and
 * dismisses. A long press puts the history grid into delete mode, which any click or focus on the
 * field turns off again.
 */
package app.ui.dialog2;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util2.AndroidUtils;
import app.db.helper.SysSearchHelper;
import app.search.SearchHistoryAdapter;
import app.ui.state.DimensionHelper;
import app.ui.state.ThemeColors;
import app.util.ViewBackground;

import java.util.List;

import lgwl.library.ui.edittext.KeyPreImeEditText;
import lgwl.tms.R;
import lgwl.tms.models.entity.SysSearch;
import lgwl.tms.models.viewmodel.search.localSearch.VMSearch;

/**
 * 查询弹窗
 */
public class SearchDialog extends Dialog implements View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, SearchHistoryAdapter.OnHistoryClickListener, View.OnFocusChangeListener {

    public Context context;
    //弹窗监听事件
    public SearchListener listener;

    /**
     * Shared with the caller: onSearch receives the dialog and can read the entered condition
     * through getSearch.
     */
    public VMSearch search;

    public TextView titleView;
    public KeyPreImeEditText searchEdit;
    public TextView cancelView;
    public TextView confirmView;

    public LinearLayout funcLayout;
    public GridView historyGrid;
    public SearchHistoryAdapter adapter;
    /**
     * The same list object is handed to the adapter, so removing from it and then notifying the
     * adapter updates the grid.
     */
    public List<SysSearch> history;


    public LinearLayout popLayout;
    public View bigLine;
    public View minLine;


    public SearchDialog(@NonNull Context context) {
        super(context, R.style.BottomAnimDialogStyle);
        this.context = context;
        initView();
    }

    /**
     * Called by the adapter when an entry's delete control is used. The row is removed from the
     * database first, then from the list by value, then the adapter is refreshed, also when the
     * list becomes empty.
     */
    @Override
    public void onHistoryClick(SearchHistoryAdapter adapter, int position) {
        //删除SQLite对应数据
        SysSearchHelper.deleteSearch(context, history.get(position));

        //删除对应历史记录
        history.remove(history.get(position));

        //更新适配器
        if (history.size() > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetChanged();
        }
    }


    public final void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // 实例化布局
        View contentView = inflater.inflate(R.layout.layout_search_input_pop, null);

        titleView = contentView.findViewById(R.id.titleTextView);
        titleView.setTextColor(ThemeColors.getInstance().getHighlightColor());

        searchEdit = contentView.findViewById(R.id.searchEditText);
        searchEdit.setTextColor(ThemeColors.getInstance().getHighlightColor());

        cancelView = contentView.findViewById(R.id.searchFuncCancelView);
        cancelView.setTextColor(ThemeColors.getInstance().getHighlightColor());

        confirmView = contentView.findViewById(R.id.searchFuncConfirmView);
        confirmView.setTextColor(ThemeColors.getInstance().getHighlightColor());

        historyGrid = contentView.findViewById(R.id.searchHistoryGridView);
        funcLayout = contentView.findViewById(R.id.searchFuncLL);
        popLayout = contentView.findViewById(R.id.searchPopDialogLL);
        popLayout.setBackgroundColor(ThemeColors.getInstance().getStatusBarColor());

        bigLine = contentView.findViewById(R.id.bigLine);
        bigLine.setBackgroundColor(ThemeColors.getInstance().getPageBackground());
        minLine = contentView.findViewById(R.id.minLine);
        minLine.setBackgroundColor(ThemeColors.getInstance().getPageBackground());

        ViewBackground.setStrokedBackground(searchEdit, 6f, 1, context.getResources().getColor(R.color.fontChildColor));

        //给Pop子控件设置事件监听
        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);
        // Clicks on the outer layout also reach onClick. They fall through the switch but still
        // close delete mode and hide the keyboard.
        popLayout.setOnClickListener(this);

        // 设置视图参数
        if (this.getWindow() != null) {
            Display d = this.getWindow().getWindowManager().getDefaultDisplay();
            android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes();
            p.gravity = Gravity.BOTTOM;
            p.width = (int) (d.getWidth() * 1);
            this.getWindow().setAttributes(p);
        }

        //加载到布局中
        this.setContentView(contentView);
        historyGrid.setOnItemClickListener(this);
        historyGrid.setOnItemLongClickListener(this);

        // Focus changes on the field toggle the history grid; see onFocusChange.
        searchEdit.setOnFocusChangeListener(this);
    }

    public void initHistory() {
        // search.tag selects which stored history is shown, so search must already be set when
        // this runs.
        history = SysSearchHelper.loadSearches(context, search.tag);
        adapter = new SearchHistoryAdapter(context, history);
        adapter.setListener(this);
        historyGrid.setAdapter(adapter);
        //历史搜索
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) historyGrid.getLayoutParams();
        int padding = (int) context.getResources().getDimension(R.dimen.view_max_pidding);
        // Margins are left padding, top 0, right half padding, bottom padding. With a 20-pixel
        // dimension that is 20, 0, 10, 20.
        params.setMargins(padding, 0, padding / 2, padding);
    }

    @Override
    public void dismiss() {
        // Only a focused TextView, the EditText included, gets its soft keyboard hidden before
        // dismissing. With no focus nothing is hidden.
        View v = getCurrentFocus();
        if (v instanceof TextView) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchFuncCancelView:
                dismiss();
                break;
            case R.id.searchFuncConfirmView:
                // An empty field does nothing and keeps the dialog open.
                if (searchEdit.getText().toString().length() > 0) {
                    search.searchCondition = searchEdit.getText().toString();
                    if (listener != null) {
                        // The listener runs before the term is saved to history and before
                        // dismiss, and reads it from search.searchCondition.
                        listener.onSearch(SearchDialog.this);
                    }
                    //保存搜索记录
                    SysSearchHelper.saveSearch(context, search.searchCondition, search.tag);
                    dismiss();
                }
                break;
            default:
                break;
        }
        // Runs after every click and needs the adapter from initHistory, so bindSearch must have
        // been called before any click.
        if (adapter.showDelete) {
            adapter.setDeleteMode(false);
        }
        AndroidUtils.hideKeyboardInDialog(context, this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Focus on the field hides the history grid; leaving the field shows it again and closes
        // the keyboard. The cast to EditText holds because only searchEdit registers this
        // listener.
        if (hasFocus) {
            //隐藏删除
            if (adapter.showDelete)
                adapter.setDeleteMode(false);
            historyGrid.setVisibility(View.GONE);
        } else {
            historyGrid.setVisibility(View.VISIBLE);
            AndroidUtils.hideKeyboardForView(context, (EditText) v);
        }
    }


    /**
     * 历史记录点击
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SysSearch searchItem = history.get(position);
        searchEdit.setText(searchItem.getContent());
        // The adapter is given the selected position and redrawn. Choosing an entry only fills the
        // field; the search runs on confirm.
        adapter.selectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    /**
     * 历史记录长按点击
     *
     * @param parent
     * @param view
     * @param position
     * @param id
     * @return
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.setDeleteMode(true);
        // Returning true consumes the long press, so the same touch does not also fire
        // onItemClick.
        return true;
    }


    @Override
    public void show() {
        super.show();
        // The width is reset to the display width after the window is shown, as in PhotoPopDialog.
        Display d = this.getWindow().getWindowManager().getDefaultDisplay();
        android.view.WindowManager.LayoutParams p = this.getWindow().getAttributes();
        p.width = (int) (d.getWidth());    //宽度为屏幕的1倍
        this.getWindow().setAttributes(p);
    }

    public void bindSearch(VMSearch search) {
        this.search = search;


        // The 20 dp top padding is added only when there is a title; a null or empty title leaves
        // the layout's default.
        if (search.title != null && search.title.length() > 0) {
            titleView.setText(search.title);
            titleView.setPadding(0, DimensionHelper.dpToPx(context, 20f), 0, 0);
        }

        if (search.defaultSearchCondition != null) {
            searchEdit.setText(search.defaultSearchCondition);
        }
        // History loads on every bind, so rebinding with a different tag replaces both the list
        // and the adapter.
        initHistory();
    }

    //PopWindow的监听器
    public interface SearchListener {
        public void onSearch(SearchDialog searchDialog);
    }

    public void setListener(SearchListener listener) {
        this.listener = listener;
    }

    public VMSearch getSearch() {
        return search;
    }
}
