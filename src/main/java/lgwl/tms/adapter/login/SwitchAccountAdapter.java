/*
 * Lists accounts as rows showing their user IDs, styled with ThemeManager colours, a
 * FontSizeManager-adjusted text size and the LayoutUtils top bar height. The adapter itself is the
 * click listener of every row. Each bind stores the row position in the row view's tag, and
 * onClick reads it back and passes it to OnAccountClickListener. The caller can then use
 * getAccounts to find the account at that position. setAccounts replaces the whole list and
 * redraws every row.
 */
package lgwl.tms.adapter.login;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.entity.SysUser;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

public class SwitchAccountAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    public Context context;
    public List<SysUser> accounts;
    public OnAccountClickListener listener;

    public SwitchAccountAdapter(Context context) {
        this.context = context;
    }

    public interface OnAccountClickListener {
        void onAccountClick(int position);
    }

    public List<SysUser> getAccounts() {
        return accounts;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The tag is set in onBindViewHolder, so a row can only be clicked after it has been
            // bound; the reported position is the one from its last bind.
            listener.onAccountClick((Integer) view.getTag());
        }
    }

    public void setListener(OnAccountClickListener listener) {
        this.listener = listener;
    }

    public void setAccounts(List<SysUser> accounts) {
        this.accounts = accounts;
        // Redraws every row. Passing null shows an empty list, because getItemCount then returns
        // 0.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return accounts == null ? 0 : accounts.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_login_switch_account, parent, false);
        // One adapter-wide listener serves all rows; the row is told apart only by its tag.
        view.setOnClickListener(this);
        view.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        return new SwitchAccountAdapter.AccountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AccountViewHolder accountViewHolder = (AccountViewHolder) holder;
        // Rows are recycled across positions, so the tag is refreshed on every bind.
        accountViewHolder.itemView.setTag(position);
        accountViewHolder.bind(accounts.get(position));
    }

    public class AccountViewHolder extends RecyclerView.ViewHolder {
        public TextView accountName;
        public View line;

        public AccountViewHolder(View itemView) {
            super(itemView);
            accountName = itemView.findViewById(R.id.tvSwitchAccount);
            accountName.setTextColor(ThemeManager.getInstance().getTextColor());
            // The dimension resource is adjusted by FontSizeManager's step and applied in dip
            // units.
            accountName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_text_size)));
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)accountName.getLayoutParams();
            // Each row is as tall as the top bar. The cast requires the label's parent to be a
            // LinearLayout.
            layoutParams.height = LayoutUtils.getInstance().getTopBarHeight(context);
            accountName.setLayoutParams(layoutParams);

            line = itemView.findViewById(R.id.vLine);
            // The divider line uses the toolbar colour rather than the panel colour used for the
            // row background.
            line.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        }

        public void bind(SysUser account) {
            accountName.setText(account.getUserId());

        }
    }
}
