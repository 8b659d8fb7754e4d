/*
 * A horizontal header that inflates a layout with two text views, sizes their text from dimension
 * resources, and passes taps on the tvGarneVex text to one optional listener. Every constructor
 * runs initView, which has to inflate before binding so that the bound fields exist. It then
 * registers the view as the click handler for that text view. Callers attach the listener through
 * setCompanyNavHeaderViewListener. Until a listener is set, a tap changes nothing.
 */
package lgwl.tms.views.Me;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import lgwl.tms.R;

public class CompanyNavHeaderView extends LinearLayout implements View.OnClickListener{

    @BindView(R.id.tvGarneVex)
    public TextView tvGarneVex;
    @BindView(R.id.headerTextView)
    public TextView headerTextView;

    public CompanyNavHeaderListener listener;

    /**
     * The callback receives the header itself, so one handler can serve several headers and tell
     * them apart.
     */
    public interface CompanyNavHeaderListener{
        void onGarneVexClick(CompanyNavHeaderView companyNavHeaderView);
    }

    public CompanyNavHeaderView(Context context) {
        super(context);
        initView(context);
    }

    public CompanyNavHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public CompanyNavHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(Context context){
        inflate(context, R.layout.layout_company_nav_header_view, this);
        // Binding has to follow the inflate call, because the lookups search the children added to
        // this view.
        ButterKnife.bind(this);
        tvGarneVex.setOnClickListener(this);
        tvGarneVex.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.font_common_title_standard_text_size));
        headerTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, getResources().getDimension(R.dimen.nav_title_text_size));

    }

    public TextView getHeaderTextView(){
        return headerTextView;
    }

    public TextView getTvGarneVex() {
        return tvGarneVex;
    }

    @Override
    public void onClick(View v) {
        // Only tvGarneVex is registered with this handler, so this case is the only one that is
        // reached.
        switch (v.getId()) {
            case R.id.tvGarneVex:
                if (listener != null) {
                    listener.onGarneVexClick(this);
                }
                break;
        }
    }

    public void setCompanyNavHeaderViewListener(CompanyNavHeaderListener listener) {
        this.listener = listener;
    }
}
