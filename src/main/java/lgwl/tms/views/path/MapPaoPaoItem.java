/*
 * One title/value row: it inflates its layout, binds two text views and offers one setter for
 * each. MapPaoPaoView stacks several of these rows, setting each title once and refreshing the
 * values on every update.
 */
package lgwl.tms.views.path;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

public class MapPaoPaoItem extends LinearLayout {

    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvValue)
    public TextView tvValue;

    public MapPaoPaoItem(Context context) {
        super(context);
        initView(context);
    }

    public MapPaoPaoItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MapPaoPaoItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflation has to come before binding; otherwise the lookups for tvTitle and tvValue find
     * nothing and throw.
     */
    public void initView(Context context) {
        inflate(context, R.layout.layout_map_paopao_item, this);
        ButterKnife.bind(this);
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    /**
     * Called on each details refresh; the title set at init is left as it is.
     */
    public void setValue(String value) {
        tvValue.setText(value);
    }
}
