/*
 * Holds the views of one waybill row in a RecyclerView and shows a waybill's number, orderer and
 * product, plus a selected or unselected icon. Theme colors, font sizes and row heights are set
 * once in the constructor, so a recycled holder keeps them and bind only swaps the three texts and
 * stores the model. Selection is set separately through updateSelection, which keeps the selected
 * flag and the icon in step.
 */
package lgwl.tms.views.waybillNumberView;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.home.VMWaybillInfoNumber;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class WaybillNumberItem extends RecyclerView.ViewHolder {

    public TextView tvNumber;
    public TextView tvCompany;
    public TextView tvProduct;
    public ImageView imgSelected;
    public View lineView;
    /**
     * The model last passed to bind; null until the first bind.
     */
    public VMWaybillInfoNumber info;

    /**
     * Matches the icon shown by imgSelected. Only updateSelection changes it and bind leaves it
     * alone, so a recycled row keeps its earlier selection until updateSelection is called.
     */
    public boolean selected = false;

    public WaybillNumberItem(View itemView) {
        super(itemView);

        tvNumber = itemView.findViewById(R.id.tvNumber);
        tvNumber.setTextColor(ThemeManager.getInstance().getTextColor());
        tvNumber.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(
                itemView.getContext().getResources().getDimension(R.dimen.font_common_title_secondary_text_size)));
        // The number text takes the full top bar height, while company and product below it take
        // half height each. The casts require each TextView's parent to be a LinearLayout.
        LinearLayout.LayoutParams itemNumberParams = (LinearLayout.LayoutParams) tvNumber.getLayoutParams();
        itemNumberParams.height = LayoutUtils.getInstance().getTopBarHeight(itemView.getContext());
        tvNumber.setLayoutParams(itemNumberParams);

        tvCompany = itemView.findViewById(R.id.tvCompany);
        tvCompany.setTextColor(ThemeManager.getInstance().getDividerColor());
        tvCompany.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(
                itemView.getContext().getResources().getDimension(R.dimen.font_common_title_text_size)));
        LinearLayout.LayoutParams itemCompanyParams = (LinearLayout.LayoutParams) tvCompany.getLayoutParams();
        itemCompanyParams.height = LayoutUtils.getInstance().getHalfHeight(itemView.getContext());
        tvCompany.setLayoutParams(itemCompanyParams);

        tvProduct = itemView.findViewById(R.id.tvProduct);
        tvProduct.setTextColor(ThemeManager.getInstance().getDividerColor());
        tvProduct.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(
                itemView.getContext().getResources().getDimension(R.dimen.font_common_title_text_size)));
        LinearLayout.LayoutParams itemProductParams = (LinearLayout.LayoutParams) tvProduct.getLayoutParams();
        itemProductParams.height = LayoutUtils.getInstance().getHalfHeight(itemView.getContext());
        tvProduct.setLayoutParams(itemProductParams);

        lineView = itemView.findViewById(R.id.vLineView);
        lineView.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());

        imgSelected = itemView.findViewById(R.id.imgSelected);
    }

    /**
     * infoNumber must not be null, because its getters are called directly.
     */
    public void bind(VMWaybillInfoNumber infoNumber) {
        this.info = infoNumber;
        tvNumber.setText(infoNumber.getNumber());
        tvCompany.setText(infoNumber.getOrdererName());
        tvProduct.setText(infoNumber.getProductName());
    }

    public void updateSelection(boolean selected) {
        this.selected = selected;
        if (selected) {
            imgSelected.setImageResource(R.mipmap.waybill_number_selected);
        } else {
            imgSelected.setImageResource(R.mipmap.waybill_number_no_select);
        }
    }
}
