package lgwl.tms.adapter.message;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DateUtils;
import app.util2.MessageManager;

import java.util.List;

import lgwl.tms.R;
import lgwl.tms.models.viewmodel.message.VMMessageList;

import app.settings.FontSizeManager;
import app.settings.LayoutUtils;
import app.settings.ThemeManager;

import app.util.ViewBackground;

/**
 * <p>消息列表适配器</p>
 */

public class MessageListAdapter extends RecyclerView.Adapter implements View.OnClickListener{

    public Context context;
    public List<VMMessageList> messages;

    public MessageListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the last element; for a single item get(0) is also the last. Returns null when the
     * list is null or empty.
     */
    public VMMessageList getLatestMessage(){
        if(messages != null && messages.size() > 0) {
            if (messages.size() > 1) {
                return messages.get(messages.size() - 1);
            } else {
                return messages.get(0);
            }
        }else {
            return null;
        }
    }

    public List<VMMessageList> getMessages() {
        return messages;
    }

    /**
     * Adds into the list given to setMessages, which must already be set, since addAll on null
     * throws. Notifies whatever adapter the given RecyclerView holds.
     */
    public void appendMessages(RecyclerView recyclerView, List<VMMessageList> messages) {
        this.messages.addAll(messages);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Changes the models only. The unread dot disappears when rows rebind after the notify.
     * Requires a non-null list.
     */
    public void markAllRead() {
        for (VMMessageList message: messages) {
            message.setReadState(true);
        }
        notifyDataSetChanged();
    }

    /**
     * Held by reference, so a later appendMessages adds into the caller's list.
     */
    public void setMessages(RecyclerView recyclerView, List<VMMessageList> messages) {
        this.messages = messages;
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return messages != null? messages.size() : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder itemHolder = (ViewHolder)holder;
        // Reapplied on every bind, so a theme change shows once rows rebind.
        itemHolder.itemView.setBackgroundColor(ThemeManager.getInstance().getPanelColor());
        ViewHolder.bind(itemHolder, messages.get(position));
    }

    @Override
    public void onClick(View view) {

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout stateContainer;
        public TextView stateTitle;
        public ImageView stateBackground;

        public LinearLayout messageContainer;
        public TextView messageTitle;
        public TextView messageContent;
        public TextView messageTime;

        public View readIdentification;
        public View divider;

        public ViewHolder(View itemView) {
            super(itemView);

            // 消息等级
            int messageStateWH = LayoutUtils.getInstance().getTopBarHeight(context);
            // The state badge is a square whose side is the top bar height.
            stateContainer = itemView.findViewById(R.id.flMessageState);
            FrameLayout.LayoutParams stateLayoutParams = (FrameLayout.LayoutParams)stateContainer.getLayoutParams();
            stateLayoutParams.height = messageStateWH;
            stateLayoutParams.width = messageStateWH;

            stateBackground = itemView.findViewById(R.id.imgMessageStateBG);
            stateTitle = itemView.findViewById(R.id.tvMessageStateTitle);
            stateTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_text_size)));

            // 消息内容
            messageContainer = itemView.findViewById(R.id.llMessage);
            // The cast requires a FrameLayout parent. Height is twice the bottom bar, e.g. 48 px
            // gives 96 px.
            FrameLayout.LayoutParams messageClientParams = (FrameLayout.LayoutParams)messageContainer.getLayoutParams();
            messageClientParams.height = LayoutUtils.getInstance().getBottomBarHeight(context) * 2;
            // Matches the badge width so the text starts just right of the badge instead of under
            // it.
            messageClientParams.leftMargin = messageStateWH;

            messageTitle = itemView.findViewById(R.id.tvMessageTitle);
            messageTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_secondary_text_size)));
            messageContent = itemView.findViewById(R.id.tvMessageContent);
            messageContent.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_secondary_text_size)));
            messageTime = itemView.findViewById(R.id.tvMessageTime);
            messageTime.setTextSize(TypedValue.COMPLEX_UNIT_DIP, FontSizeManager.adjustFontSizeStep(context.getResources().getDimension(R.dimen.font_common_title_secondary_text_size)));

            // 未读标识
            readIdentification = itemView.findViewById(R.id.vReadIdentification);
            // Corner radius is taken from a dimension resource.
            ViewBackground.setRoundedBackground(readIdentification, ThemeManager.getInstance().getHighlightColor(), context.getResources().getDimension(R.dimen.view_min_pidding));

            // 分隔线
            divider = itemView.findViewById(R.id.vline);
        }

        public static void bind(ViewHolder holder, VMMessageList message) {
            holder.bindData(message);
        }

        /**
         * Every view is set on each bind, including both states of the unread dot, because holders
         * are recycled.
         */
        public final void bindData(VMMessageList message) {
            messageTitle.setText(message.getTitle());
            messageContent.setText(message.getAlert());
            messageTime.setText(DateUtils.describeDate(message.getCreateDate()));
            // Both the badge image and its label come from the same alertType.
            stateBackground.setImageResource(MessageManager.getStateBackground(message.getAlertType()));
            stateTitle.setText(MessageManager.getTypeName(message.getAlertType()));
            if(message.isReadState()){
                readIdentification.setVisibility(View.GONE);
            }else{
                readIdentification.setVisibility(View.VISIBLE);
            }

            messageTitle.setTextColor(ThemeManager.getInstance().getTextColor());
            messageContent.setTextColor(ThemeManager.getInstance().getDividerColor());
            messageTime.setTextColor(ThemeManager.getInstance().getDividerColor());

            divider.setBackgroundColor(ThemeManager.getInstance().getToolbarColor());
        }
    }
}
