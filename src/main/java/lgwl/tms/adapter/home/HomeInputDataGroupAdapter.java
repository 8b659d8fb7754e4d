/*
 * Renders a list of input fields, each with a title and an edit box, and writes what the user
 * types back into the bound item. The holder is bound through ButterKnife, styles its title once,
 * and installs a text watcher that stores each edit into the item at the holder's position through
 * setValue. bindData builds the title, adding a red asterisk when the field is required. It also
 * applies the length limit, puts back the stored value and draws the box background.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.sign.VMInputDataConfig;
import lgwl.tms.views.baseTitleView.BaseTitleView;

import app.util.ViewBackground;

public class HomeInputDataGroupAdapter extends EntityRecyclerAdapter<VMInputDataConfig> {

    public HomeInputDataGroupAdapter(Context context) {
        super(context);
    }

    @Override
    public EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View itemView, int viewType) {
        return new ViewHolder(itemView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_hmoe_input_data_group;
    }

    @Override
    public void bindItem(EntityRecyclerViewHolder holder, int position) {

    }

    public class ViewHolder extends EntityRecyclerViewHolder {

        @BindView(R.id.titleHeaderView)
        public BaseTitleView titleHeaderView;

        @BindView(R.id.inputEditView)
        public EditText inputEditView;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife.bind must run before the following lines, which use the annotated
            // fields.
            ButterKnife.bind(this, itemView);
            // LinkMovementMethod lets clickable spans inside the title react to touches.
            titleHeaderView.tvTitleView.setMovementMethod(LinkMovementMethod.getInstance());
            titleHeaderView.tvTitleView.setTextColor(ThemeManager.getInstance().getTextColor());
            titleHeaderView.setThisStyle(context);
            // The watcher is added only once per holder, so it reads data and position at each
            // change instead of capturing an item.
            inputEditView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Each change replaces the item's value with the box's full current text. The
                    // setText call in bindData also triggers this, so binding a row writes its
                    // value back into the list.
                    data.get(position).setValue(inputEditView.getText().toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        @Override
        public void bindData(VMInputDataConfig data) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(data.getName());
            boolean isRequired = data.isRequired();
            // Required fields get an asterisk appended after the name.
            if (isRequired && isRequired) {
                builder.append("*");
            }

            // The span covers only the last character, the asterisk just added; for example, a
            // four-character name gives length 5 and the span [4,5). EXCLUSIVE_INCLUSIVE extends
            // the red to text inserted at the end.
            if (isRequired) {
                builder.setSpan(new ForegroundColorSpan(Color.RED),
                        builder.length() - 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }

            titleHeaderView.tvTitleView.setText(builder);

            // The filters are set before setText, so the restored value is also cut to
            // getMaxInputNum characters.
            InputFilter[] filters = {new InputFilter.LengthFilter(data.getMaxInputNum())};
            inputEditView.setFilters(filters);
            inputEditView.setText(data.getValue());
            // Draws the input box background through ViewBackground, using the toolbar and
            // secondary background theme colors.
            ViewBackground.setShapeBackground(inputEditView,
                    ThemeManager.getInstance().getToolbarColor(),
                    LayoutUtils.getDefaultDp(),
                    1,
                    ThemeManager.getInstance().getSecondaryBackground());
        }
    }
}
