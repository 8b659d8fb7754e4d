/*
 * Shows the signed-in user's messages in a swipeable list whose rows always come from the local
 * message store through MessageManager.loadMessages. Server requests only trigger that step, from
 * their callbacks. Pull-to-refresh resets lastMsgDate to 0, requests a page and then replaces the
 * list from the store. Load-more sets lastMsgDate to the adapter's latest message autoId, requests
 * a page and appends the stored rows after that id. Network and session events start the first
 * load, and the inherited initialized flag keeps later connect events from reloading. initViews
 * must run first, because it creates the adapter and the presenter that every other path uses.
 */
package lgwl.tms.modules.message;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.settings.BadgeManager;
import app.settings.ThemeManager;
import app.store.MessageService;
import app.util2.MessageManager;
import app.util2.NightModeManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenu;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import app.message.MessageApi;

import java.util.List;

import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import lgwl.library.net.model.ApiResult;
import lgwl.tms.NetToolBarFragment;
import lgwl.tms.R;
import lgwl.tms.UserSession;
import lgwl.tms.adapter.message.MessageListAdapter;
import lgwl.tms.models.apimodel.message.AMBatchMarkMsgReadEx;
import lgwl.tms.models.apimodel.message.AMMessageList;
import lgwl.tms.models.viewmodel.message.VMMessageList;
import lgwl.tms.models.viewmodel.message.VMMessageResult;
import lgwl.tms.modules.notice.NoticeDetailActivity;
import lgwl.tms.views.networksetView.NetworkSetView;
import lgwl.tms.views.networksetView.NoNetPromptSetView;
import lgwl.tms.views.refresh.TBSmartRefreshSwipeRecyclerView;

/**
 * 消息模块
 */
public class MessageFragment extends NetToolBarFragment
        implements NightModeManager.OnNightModeChangeListener,
        UserSession.SessionListener, MessageManager.OnMessageClickListener,
        BadgeManager.BadgeListener {
    @BindView(R.id.messageListView)
    public TBSmartRefreshSwipeRecyclerView rvMessageList;
    @BindView(R.id.vHomeNetWorkview)
    public NoNetPromptSetView vHomeNetWorkview;
    /**
     * Paging cursor sent as the request's lid: 0 means start from the beginning, otherwise it
     * holds the autoId of the adapter's latest message.
     */
    public long lastMsgDate;
    public MessageListAdapter adapter;

    /**
     * Passes only the message id, under the key "IntentNoticeID", so the detail screen must find
     * the message from that id.
     */
    public void openNoticeDetail(VMMessageList item) {
        Intent intent = new Intent(getActivity(), NoticeDetailActivity.class);
        intent.putExtra("IntentNoticeID", item.getMid());
        startActivity(intent);
    }

    /**
     * Created in initRefresh; requestMessages relies on it being set before any refresh or
     * load-more fires.
     */
    public MessageApi presenter;


    /**
     * 请求消息
     */
    public final void requestMessages(MessageApi.SimpleMessageCallback callback) {
        // Builds the page request from the cursor and a fixed page size of 12. For example,
        // lastMsgDate 0 is sent as lid "0".
        AMMessageList inModel = new AMMessageList();
        inModel.setLid(String.valueOf(lastMsgDate));
        inModel.setPs("12");
		presenter.loadMessages(getActivity(), inModel, callback);
    }
    /**
     * 获取数据库消息
     */
    public void getMsgFromDb() {
        // Reads stored rows after the latest message's autoId, or from 0 when the list is empty.
        // For example, a latest autoId of 40 loads the rows that follow id 40.
        List<VMMessageList> messageResults = MessageManager.loadMessages(getActivity(), adapter.getLatestMessage() == null ? 0 : adapter.getLatestMessage().getAutoId());
        adapter.appendMessages(rvMessageList.getRecyclerView(), messageResults);
        // The load-more spinner must be stopped on every path; an empty read also marks the end of
        // the data, so the footer stops asking for more.
        rvMessageList.getSmartLayout().finishLoadMore();
        if (messageResults.size()==0) {
            rvMessageList.getSmartLayout().finishLoadMoreWithNoMoreData();
        }
    }

    /**
     * 请求下一页消息
     */
    public final void requestNextPage() {
        // Moves the cursor forward only when the list has an item; with an empty list the footer
        // is closed and marked as having no more data.
        VMMessageList latestMessage = adapter.getLatestMessage();
        if (latestMessage != null) {
            lastMsgDate = latestMessage.getAutoId();
        } else {
            rvMessageList.getSmartLayout().finishLoadMore();
            rvMessageList.getSmartLayout().setNoMoreData(true);
        }
        // The response body is not used here; the appended rows come from the store after the
        // request finishes.
        requestMessages(new MessageApi.SimpleMessageCallback<VMMessageResult>() {
            @Override
            public void onResult(MessageApi sender, VMMessageResult body) {
                getMsgFromDb();
            }
        });
    }

    /**
     * 加载缓存消息
     */
    public void loadCacheMessages() {

        // Starting from autoId 0 reloads the first stored rows and replaces the whole list.
        List<VMMessageList> messageResults = MessageManager.loadMessages(getActivity(), 0);
        adapter.setMessages(rvMessageList.getRecyclerView(), messageResults);
        rvMessageList.getSmartLayout().finishRefresh();
        // Uses the same page size as the request. For example, 7 rows gives 7 < 12, so no more
        // data; 12 rows leaves load-more enabled.
        rvMessageList.getSmartLayout().setNoMoreData(messageResults.size() < Integer.valueOf("12"));
        // With rows present the status view is hidden; with none it switches to load type 5
        // instead.
        if (messageResults.size() > 0) {

            networkSetView.setVisibility(View.GONE);

        } else {
            networkSetView.setLoadType(5);
        }
        // Notifies MessageManager listeners with null after the list is rebuilt.
        MessageManager.getInstance().notifyListener(null);
    }

    /**
     * 初始化入口
     */
    public final void reloadFromStart() {
        // Resets the cursor so the request starts from the first page.
        lastMsgDate = 0;
        requestMessages(new MessageApi.SimpleMessageCallback<VMMessageResult>() {
            @Override
            public void onResult(MessageApi sender, VMMessageResult body) {
                // The flag is set only when the response arrives, so connect events that come
                // before it each start another reload.
                initialized = true;
                loadCacheMessages();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    /**
     * 全部已读
     */

    public void markAllRead() {
        // Expects a non-empty list: the first item's createDate is the cutoff sent to the server,
        // and its autoId bounds the local update.
        VMMessageList messageItem = adapter.getMessages().get(0);
        MessageApi presenter = new MessageApi(this);
        AMBatchMarkMsgReadEx inModel = new AMBatchMarkMsgReadEx();
        inModel.setCreateDate(messageItem.getCreateDate());
        presenter.batchMarkRead(getActivity(),inModel, new MessageApi.MessageCallback<String>() {
            @Override
            public void onSuccess(MessageApi sender, String body) {
                // Local rows are marked read only after the server accepts the batch, and then the
                // adapter clears the unread state shown on screen.
                MessageService.markAllMessagesRead(getActivity(), messageItem.getAutoId());
                adapter.markAllRead();
            }

            @Override
            public void onApiResult(MessageApi sender, ApiResult<String> result) {
                MessageManager.getInstance().notifyListener(null);
            }
        });
    }
	
	@Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
	}

    /**
     * Creates the adapter before any listener can use it; item clicks open the detail for the
     * message at that adapter position.
     */
    public void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvMessageList.getRecyclerView().setLayoutManager(layoutManager);
        adapter = new MessageListAdapter(getActivity());
        rvMessageList.getRecyclerView().setSwipeMenuCreator(swipeMenuCreator);
        rvMessageList.getRecyclerView().setOnItemMenuClickListener(menuClickListener);
        rvMessageList.getRecyclerView().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                openNoticeDetail(adapter.getMessages().get(position));
            }
        });
        rvMessageList.getRecyclerView().setAdapter(adapter);
    }

    /**
     * Pull-down calls reloadFromStart and pull-up calls requestNextPage; both go through the
     * presenter created here.
     */
    public final void initRefresh() {
        presenter = new MessageApi(this);


        rvMessageList.getSmartLayout().setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                reloadFromStart();
            }
        });


        rvMessageList.getSmartLayout().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                requestNextPage();

            }
        });
    }

    @Override
    public void onNightModeChanged(NightModeManager manager, boolean enabled) {
        // Reapplies the current theme colours and redraws every row; the status view is styled
        // only when it exists.
        rvMessageList.setColors(ThemeManager.getInstance().getPrimaryBackground(), ThemeManager.getInstance().getTextColor());
        setToolbarColor( ThemeManager.getInstance().getHighlightColor());
        adapter.notifyDataSetChanged();
        if (networkSetView != null)
            networkSetView.setBackgroundColor(ThemeManager.getInstance().getPrimaryBackground());
    }

    @Override
    public void onSessionChanged(UserSession session) {
        // Clears the list, resets initialized and replays a connect event, so the messages are
        // reloaded from the start.
        adapter.setMessages(rvMessageList.getRecyclerView(), null);
        initialized = false;
        onNetworkStateChanged("NETWORK_STATE_CONNECT");
    }

    @Override
    public void onMessageClick(MessageManager manager, String messageId) {
        // Marks every message whose id matches as read, skipping items with a null id, and then
        // redraws the whole list.
        if(adapter.getMessages() == null) return ;
        for (VMMessageList item : adapter.getMessages()) {
            if (item.getMid() != null && item.getMid().contentEquals(messageId)) {
                if(!item.isReadState()) {
                    item.setReadState(true);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initViews(View rootView) {
        // Views must be bound before refreshLayout is taken from the list view; initList must run
        // before initRefresh and the badge check so the adapter exists.
        ButterKnife.bind(rootView);
        refreshLayout = rvMessageList.getSmartLayout();
        initList();
        initRefresh();
        // A message left by BadgeManager opens its detail screen as soon as the views are ready.
        if (BadgeManager.getInstance().getMessageList() != null) {
            VMMessageList messageItem = BadgeManager.getInstance().getMessageList();
            openNoticeDetail(messageItem);
        }
        // Applies the current theme once at start-up, using the same path as a later night-mode
        // change.
        onNightModeChanged(NightModeManager.getInstance(), NightModeManager.getInstance().isEnabled());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }
    /**
     * Adds a single red delete item to the right side of each row; the height of -1 equals
     * MATCH_PARENT, so the item fills the row.
     */
    public SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {

        @Override
        public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity())
                    .setBackgroundColor(Color.RED)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth((int) getActivity().getResources().getDimension(R.dimen.message_delect_width))
                    .setHeight(-1);
            rightMenu.addMenuItem(deleteItem);


        }
    };
    public OnItemMenuClickListener menuClickListener = new OnItemMenuClickListener() {
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge, int i) {
            // menuBridge.getPosition() is the index of the tapped menu item, and only the delete
            // item exists at index 0. The argument i is the row's adapter position.
            menuBridge.closeMenu();
            menuBridge.getDirection();
            if (menuBridge.getPosition() == 0){
                VMMessageList item = adapter.getMessages().get(i);
                // Rows without a message id are left in place; otherwise the row is deleted from
                // the store and removed from the adapter with a remove animation.
                if(item.getMid()!=null){
                    MessageService.deleteMessage(getActivity(),item.getMid());
                    adapter.getMessages().remove(i);
                    adapter.notifyItemRemoved(i);
                }

            }
        }
    };

    @Override
    public void onNetworkStateChanged(String state) {
        super.onNetworkStateChanged(state);

        // The no-network banner follows every state change, even after the first load has
        // finished.
        if (state.equals("NETWORK_STATE_CONNECT")) {
            vHomeNetWorkview.setVisibility(View.GONE);
        } else {
            vHomeNetWorkview.setVisibility(View.VISIBLE);
        }
        // Once the first load has completed, further state changes only update the banner.
        if (initialized)
            return;
        // On connect the status view shows load type 2 and the list reloads; any other state shows
        // load type 1 and waits.
        if (state.equals("NETWORK_STATE_CONNECT")) {
            networkSetView.setLoadType(2);
            reloadFromStart();

        } else {
            networkSetView.setLoadType(1);
        }
        // The retry button uses the same path as a connect event, showing load type 2 and
        // reloading from the start.
        networkSetView.setAgainLoadListener(new NetworkSetView.AgainLoadListener() {
            @Override
            public void onReload(int loadType) {
                networkSetView.setLoadType(2);
                reloadFromStart();
            }
        });
    }
}
