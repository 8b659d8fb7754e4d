/*
 * Lists option entries as rows of text. The base adapter inflates item_option for each row,
 * createViewHolder wraps it in the inner holder, and bindData writes each entry's value into the
 * title in a fixed brown color.
 */
package lgwl.tms.adapter.home;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.library.ui.adapter.EntityRecyclerAdapter;
import lgwl.tms.R;
import lgwl.tms.models.apimodel.otherUploadImage.AMImageTextOptionCGWL;

/**
 * 选项适配器
 */
public class OptionAdapter extends EntityRecyclerAdapter<AMImageTextOptionCGWL> {

    public OptionAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_option;
    }

    @Override
    public EntityRecyclerViewHolder createViewHolder(ViewGroup parent, View root, int viewType) {
        return new ViewHolder(root);
    }

    @Override
    public void bindItem(EntityRecyclerViewHolder holder, int position) {}

    public class ViewHolder extends EntityRecyclerViewHolder {
        @BindView(R.id.tvTitle)
        public TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            // The view lookup must run before the color line, since tvTitle stays null until
            // ButterKnife assigns it.
            ButterKnife.bind(this, itemView);
            tvTitle.setTextColor(Color.parseColor("#50300D"));
        }

        @Override
        public void bindData(AMImageTextOptionCGWL bean) {
            tvTitle.setText(bean.getValue());
        }
    }
}
