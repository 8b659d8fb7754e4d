/*
 * Hub for system messages: a lazily created singleton forwards notifyMessage titles synchronously
 * to one registered listener, while static helpers read and save messages through SysMessageHelper
 * and map message types to labels and background images. setListener replaces any earlier
 * listener, and with no listener notifyMessage does nothing.
 */
package app.common;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.db.helper.SysMessageHelper;
import lgwl.tms.R;
import lgwl.tms.models.entity.SysMessage;
import lgwl.tms.models.viewmodel.message.VMMessageList;

public class MessageManager {
    public static MessageManager instance;
    public MessageListener listener;
    public MessageManager() {
        super();
    }

    public static MessageManager getInstance() {
        if (instance == null) {
            instance = new MessageManager();
        }
        return instance;
    }

    public static String getUnreadCountText(Context context) {
        // The unread count from SysMessageHelper is narrowed to int; 1000 or more then shows as
        // "999+", and 999 shows as "999".
        return formatUnreadCount((int) SysMessageHelper.countUnread(context));
    }

    /**
     * 格式化未读消息数
     * @param count 未读消息数
     * @return 999+表示超过 999 的未读消息数
     */
    public static String formatUnreadCount(int count) {
        return count > 999 ? "999+" : String.valueOf(count);
    }

    public void setListener(MessageListener listener) {
        this.listener = listener;
    }

    public void notifyMessage(String title) {
        if (listener != null) {
            listener.onMessageNotified(this, title);
        }
    }

    /**
     * Every model goes to SysMessageHelper.saveMessage in list order; nothing on the models is
     * changed here first.
     */
    public static void markRead(Context context, List<VMMessageList> models) {
        for (VMMessageList m : models) {
            SysMessageHelper.saveMessage(context, m);
        }
    }

    /**
     * Copies each stored SysMessage into a new view model in the helper's order, with messageId
     * going to mid and read to readState; no stored messages gives an empty list.
     */
    public static List<VMMessageList> loadMessages(Context context, long messageType) {
        List<SysMessage> messages = SysMessageHelper.loadMessages(context, messageType);
        List<VMMessageList> temp = new ArrayList<>();
        for (SysMessage m : messages) {
            VMMessageList vm = new VMMessageList();
            vm.setAutoId(m.getAutoId());
            vm.setAlert(m.getAlert());
            vm.setAlertType(m.getAlertType());
            vm.setOriginID(m.getOriginID());
            vm.setMid(m.getMessageId());
            vm.setCreateDate(m.getCreateDate());
            vm.setTitle(m.getTitle());
            vm.setReadState(m.getRead());
            temp.add(vm);
        }
        return temp;
    }

    public static int getUnreadCount(Context context) {
        int count = (int) SysMessageHelper.countUnread(context);
        // Unlike formatUnreadCount, this caps the number itself: 1500 becomes 999.
        return clampUnreadCount(count);
    }

    /**
     * 清理未读消息数到不超过 999
     * @param count 未读消息数
     */
    public static int clampUnreadCount(int count) {
        return count > 999 ? 999 : count;
    }

    /**
     * Types 6 and 7 share message_state_bg_r; every other value, unknown ones included, gets
     * message_state_bg_b.
     */
    public static int getMessageStateBackground(int messageType) {
        int res;
        switch (messageType) {
            case 6: // 罚单
            case 7:
                res = R.mipmap.message_state_bg_r;
                break;
            default: // 其它
                res = R.mipmap.message_state_bg_b;
                break;
        }
        return res;
    }

    public static String getMessageTypeLabel(int type) {
        String text = "未知";
        // Paired codes share one label (2 and 3, 4 and 5, 6 and 7); any code not listed keeps the
        // "未知" default.
        switch (type) {
            case 10: // 通知
                text = "通知";
                break;
            case 1: // 公告
                text = "公告";
                break;
            case 6: // 罚单
            case 7:
                text = "罚单";
                break;
            case 8: // 车辆
                text = "车辆";
                break;
            case 2: // 车单
            case 3:
                text = "车单";
                break;
            case 4: // 船单
            case 5:
                text = "船单";
                break;
            case 9: // 船只
                text = "船只";
                break;
        }
        return text;
    }

    public interface MessageListener {
        void onMessageNotified(MessageManager manager, String messageTitle);
    }
}
