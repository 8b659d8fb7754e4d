/*
 * Turns stored system messages into list view models, saves them back, counts unread ones and maps
 * alert type codes to a background image and a type label. The helpers are static and go through
 * MessageService; only the click listener lives on the shared instance from getInstance, and
 * notifyListener forwards a string to it.
 */
package app.util2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.store.MessageService;
import lgwl.tms.R;
import lgwl.tms.models.entity.SysMessage;
import lgwl.tms.models.viewmodel.message.VMMessageList;

public class MessageManager {
    public static MessageManager instance;

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public OnMessageClickListener listener;

    /**
     * Copies each stored message for userID field by field into a new view model, keeping the
     * order MessageService returns.
     */
    public static List<VMMessageList> loadMessages(Context context, long userID) {
        List<VMMessageList> list = new ArrayList<>();
        List<SysMessage> models = MessageService.listMessages(context, userID);
        for (SysMessage model : models) {
            VMMessageList data = new VMMessageList();
            data.setAutoId(model.getAutoId());
            data.setAlert(model.getAlert());
            data.setAlertType(model.getAlertType());
            data.setOriginID(model.getOriginID());
            data.setMid(model.getMessageId());
            data.setCreateDate(model.getCreateDate());
            data.setTitle(model.getTitle());
            data.setReadState(model.getRead());
            list.add(data);
        }
        return list;
    }

    /**
     * Each view model is passed to MessageService.saveMessage in turn; the read flag is not
     * changed here.
     */
    public static void markMessagesRead(Context context, List<VMMessageList> vmList) {
        for (VMMessageList each : vmList) {
            MessageService.saveMessage(context, each);
        }
    }

    public static int getUnreadCount(Context context) {
        // The service's count is cast to int before being capped.
        int count = (int) MessageService.countUnreadMessages(context);
        return clampCount(count);
    }

    public static String getUnreadCountText(Context context) {
        int count = (int) MessageService.countUnreadMessages(context);
        return formatCount(count);
    }

    /**
     * Caps the display text at 999: 1000 unread shows "999+", 999 shows "999".
     */
    public static String formatCount(int count) {
        if (count > 999)
            return "999+";//返回最大支持统计的数字
        else
            return String.valueOf(count);
    }

    public static int clampCount(int count) {
        if (count > 999)
            return 999;
        else
            return count;
    }

    /**
     * Alert types 6 and 7 share one background; every other type gets the other one.
     */
    public static int getStateBackground(int alertType) {
        switch (alertType) {
            case 6:
            case 7:
                return R.mipmap.message_state_bg_r;
            default:
                return R.mipmap.message_state_bg_b;

        }
    }

    /**
     * Codes 2 and 3, 4 and 5, and 6 and 7 each share a label; codes outside 1 to 10 get the
     * unknown label.
     */
    public static String getTypeName(int alertType) {
        switch (alertType) {
            case 1:
                return "公告";
            case 2:
            case 3:
                return "车单";
            case 4:
            case 5:
                return "船单";
            case 6:
            case 7:
                return "罚单";
            case 8:
                return "车辆";
            case 9:
                return "船只";
            case 10:
                return "通知";
            default:
                return "未知";
        }
    }

    public interface OnMessageClickListener {
        void onMessageClick(MessageManager manager, String param);
    }

    /**
     * Does nothing when no listener is set; otherwise passes this manager and the parameter
     * through.
     */
    public void notifyListener(String param) {
        if (listener != null)
            listener.onMessageClick(this, param);
    }

    public void setListener(OnMessageClickListener listener) {
        this.listener = listener;
    }
}
