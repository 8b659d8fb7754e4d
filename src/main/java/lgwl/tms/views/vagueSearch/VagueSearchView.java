/*
 * Shows a text field with a list of suggestions below it and remembers which suggestion the user
 * picked. Typing goes through onTextChanged, which forgets any earlier pick, empties the list when
 * the text is blank and otherwise passes the text to search; callers fill the list with
 * showResults. Tapping a row stores that item as currentSearch and writes its name into the field
 * with ProgramChangeText raised, so that write is not handled as typing. It then closes the list
 * and hides the keyboard.
 */
package lgwl.tms.views.vagueSearch;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util2.AndroidUtils;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.adapter.vagueSearch.VagueSearchAdapter;
import lgwl.tms.models.viewmodel.vagueSearch.VMVagueSearch;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class VagueSearchView extends LinearLayout implements TextWatcher {

    @BindView(R.id.etVagueSearch)
    public EditText etVagueSearch;

    @BindView(R.id.minLine)
    public View minLine;
    @BindView(R.id.rvVagueSearch)
    public RecyclerView rvVagueSearch;

    /**
     * Raised just before this view calls setText itself. onTextChanged lowers it and skips its
     * work once, so a picked item is not cleared when its own name appears in the field.
     */
    public boolean ProgramChangeText = false;
    public VagueSearchAdapter adapter;

    /**
     * Null unless the current text came from tapping a suggestion; any edit by the user resets it.
     */
    public VMVagueSearch currentSearch;
    public Context context;

    public VagueSearchView(Context context) {
        super(context);

        initView(context);
    }

    public VagueSearchView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public VagueSearchView(Context context, @Nullable AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * setText(null) here does not raise ProgramChangeText, so onTextChanged runs normally: it
     * clears currentSearch and the suggestion list, and then currentSearch is set to null again.
     */
    public void clearSearch() {
        etVagueSearch.setText(null);
        currentSearch = null;
    }

    public VMVagueSearch getCurrentVagueSearch() {
        return this.currentSearch;
    }

    public void initView(Context context) {

        this.context = context;

        inflate(context, R.layout.layout_vague_search, this);
        ButterKnife.bind(this);

        etVagueSearch.addTextChangedListener(this);

        minLine.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());

        setupUI(context);
    }

    public void setupHint(String hint) {
        etVagueSearch.setHint(hint);
    }

    public void setupUI(Context context) {

        etVagueSearch.setTextColor(ThemeManager.getInstance().getDividerColor());
        etVagueSearch.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(
                getResources().getDimension(R.dimen.font_common_title_text_size)));

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) etVagueSearch.getLayoutParams();
        // The params object is changed in place while setupUI runs from the constructor, before
        // the first layout, so no setLayoutParams call follows.
        params.height = LayoutUtils.getInstance().getBottomBarHeight(context);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        rvVagueSearch.setLayoutManager(linearLayoutManager);

        adapter = new VagueSearchAdapter(context);
        rvVagueSearch.setAdapter(adapter);

        adapter.setItemClickListener(new VagueSearchAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int index) {
                // The flag must be set before setText, because setText calls onTextChanged
                // synchronously. Clearing the items afterwards closes the list that typing opened.
                ProgramChangeText = true;
                VMVagueSearch vmVagueSearch = adapter.getItems().get(index);
                currentSearch = vmVagueSearch;
                etVagueSearch.setText(vmVagueSearch.getName());
                adapter.setItems(null);
                AndroidUtils.hideKeyboard(context);
            }
        });
    }

    public void showResults(List<VMVagueSearch> searchList) {
        adapter.setItems(searchList);
    }

    public void search(String input) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if (ProgramChangeText) {
            ProgramChangeText = false;
            return;
        }
        this.currentSearch = null;
        if (s == null || s.length() == 0) {
            adapter.setItems(null);
            return;
        }
        search(s.toString());

    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
