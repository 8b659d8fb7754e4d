package app.db.helper;

import android.content.Context;

import app.config.UserSession;
import app.common.DbSessionHolder;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import lgwl.tms.greendao.SysMessageDao;
import lgwl.tms.models.entity.SysMessage;
import lgwl.tms.models.viewmodel.message.VMMessageList;

/**
 * Local message rows are scoped to the current user id. They are hidden by a flag rather than
 * removed.
 */
public class SysMessageHelper {

    public static SysMessage saveMessage(Context context, VMMessageList vmMessage) {
        AbstractDao<SysMessage, ?> dao = DbSessionHolder.getSession(context).getSysMessageDao();
        UserSession session = UserSession.getInstance();
        String userId = session.getUserId(context);
        if(userId == null) { userId = ""; }

        QueryBuilder<SysMessage> builder = dao.queryBuilder();
        builder.where(SysMessageDao.Properties.AutoId.a(vmMessage.getAutoId()), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.UserId.a(userId), new WhereCondition[0]);

        SysMessage message = builder.g();
        // The read state is taken from vmMessage only when the row is new. An existing row keeps
        // its local read state, so a message marked read here stays read after it is saved again.
        if(message == null) {
            message = new SysMessage();
            message.setRead(vmMessage.isReadState());
        }

        message.setAutoId(vmMessage.getAutoId());
        message.setAlert(vmMessage.getAlert());
        message.setAlertType(vmMessage.getAlertType());
        message.setOriginID(vmMessage.getOriginID());
        message.setMessageId(vmMessage.getMid());
        message.setCreateDate(vmMessage.getCreateDate());
        message.setTitle(vmMessage.getTitle());

        // Only a message with no user id is treated as new; it gets this user's id and is
        // inserted. Every other message is updated.
        if(message.getUserId() == null) {
            message.setUserId(userId);
            dao.insert(message);
        } else {
            dao.update(message);
        }

        return message;
    }

    /**
     * Changes only this user's rows for the message id that are not yet read and not deleted. It
     * returns those rows after they are set to read, or an empty list when none match.
     */
    public static List<SysMessage> markRead(Context context, String messageId) {
        AbstractDao<SysMessage, ?> dao = DbSessionHolder.getSession(context).getSysMessageDao();
        UserSession session = UserSession.getInstance();
        String userId = session.getUserId(context);
        if(userId == null) { userId = ""; }

        QueryBuilder<SysMessage> builder = dao.queryBuilder();
        builder.where(SysMessageDao.Properties.MessageId.a(messageId), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.UserId.a(userId), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.Read.a(false), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.DeleteState.a(false), new WhereCondition[0]);

        List<SysMessage> messages = builder.f();
        for(SysMessage m : messages) {
            if(m != null) {
                m.setRead(true);
                dao.update(m);
            }
        }

        return messages;
    }

    public static void markAllRead(Context context, long lastMessageId) {
        // 全部标记为已读
        AbstractDao<SysMessage, ?> messageDao = DbSessionHolder.getSession(context).getSysMessageDao();
        UserSession.getInstance().getUserId(context);

        // The rows are changed with raw SQL outside the DAO objects, so the session is cleared
        // afterwards. Entities it already holds would otherwise keep the old read flag.
        String sql = "update 'sys_message' set " + SysMessageDao.Properties.Read.c + "=1 ";
        messageDao.getDatabase().a(sql);
        DbSessionHolder.getSession(context).clear();
    }

    /**
     * Pass 0 for the first load. Any other value adds a condition on AutoId against skipAutoId.
     * Both branches pass the same values 0 and 12.
     */
    public static List<SysMessage> loadMessages(Context context, long skipAutoId) {
        AbstractDao<SysMessage, ?> dao = DbSessionHolder.getSession(context).getSysMessageDao();
        UserSession session = UserSession.getInstance();
        String userId = session.getUserId(context);
        if(userId == null) { userId = ""; }

        List<SysMessage> messages;
        if(skipAutoId == 0) {
            QueryBuilder<SysMessage> builder = dao.queryBuilder();
            builder.where(SysMessageDao.Properties.UserId.a(userId), new WhereCondition[0]);
            builder.where(SysMessageDao.Properties.DeleteState.a(false), new WhereCondition[0]);
            builder.a(SysMessageDao.Properties.AutoId);
            builder.b(0);
            builder.a(Integer.valueOf("12").intValue());
            messages = builder.f();
        } else {
            QueryBuilder<SysMessage> builder = dao.queryBuilder();
            builder.where(SysMessageDao.Properties.UserId.a(userId), new WhereCondition[0]);
            builder.where(SysMessageDao.Properties.AutoId.b(skipAutoId), new WhereCondition[0]);
            builder.where(SysMessageDao.Properties.DeleteState.a(false), new WhereCondition[0]);
            builder.a(SysMessageDao.Properties.AutoId);
            builder.b(0);
            builder.a(Integer.valueOf("12").intValue());
            messages = builder.f();
        }

        return messages;
    }

    public static long countUnread(Context context) {
        AbstractDao<SysMessage, ?> dao = DbSessionHolder.getSession(context).getSysMessageDao();
        UserSession session = UserSession.getInstance();
        String userId = session.getUserId(context);
        if(userId == null) { userId = ""; }

        QueryBuilder<SysMessage> builder = dao.queryBuilder();
        builder.where(SysMessageDao.Properties.UserId.a(userId), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.Read.a(false), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.DeleteState.a(false), new WhereCondition[0]);

        return builder.d();
    }

    /**
     * The row is only flagged as deleted and keeps its data. saveMessage never changes
     * DeleteState, so saving the message again does not bring it back.
     */
    public static void deleteMessage(Context context, String messageId) {
        AbstractDao<SysMessage, ?> dao = DbSessionHolder.getSession(context).getSysMessageDao();
        UserSession session = UserSession.getInstance();
        String userId = session.getUserId(context);
        if(userId == null) { userId = ""; }

        QueryBuilder<SysMessage> builder = dao.queryBuilder();
        builder.where(SysMessageDao.Properties.MessageId.a(messageId), new WhereCondition[0]);
        builder.where(SysMessageDao.Properties.UserId.a(userId), new WhereCondition[0]);

        SysMessage sysMessage = builder.g();
        if(sysMessage != null) {
            sysMessage.setDeleteState(true);
            dao.update(sysMessage);
        }
    }
}
