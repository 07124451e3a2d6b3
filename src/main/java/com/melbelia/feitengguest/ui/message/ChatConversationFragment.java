/*
 * Shows the master and apprentices as a pull-to-refresh list, asks the presenter for it at start
 * and on each pull, and opens an IMChatActivity with the tapped member's chat id, nickname and
 * avatar. The fragment and its ConversationAdapter share one list: showConversationList refills it
 * in place and sets the adapter's master so that row gets its own label. initListener needs the
 * adapter that firstInit creates, and the error callbacks swap in state views, which rely on
 * isUseStatusView returning true.
 */
package com.melbelia.feitengguest.ui.message;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.ConversationDto;
import com.melbelia.feitengguest.presenter.message.ChatConversationPresenter;
import com.melbelia.feitengguest.ui.message.adapter.ConversationAdapter;
import com.melbelia.feitengguest.view.message.ChatConversationView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 师徒关系：师父和徒弟，点击进入聊天
 */
public class ChatConversationFragment extends MBaseFragment<ChatConversationPresenter> implements ChatConversationView {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    /**
     * The same list instance the adapter holds, so it is only ever cleared and refilled, never
     * replaced.
     */
    private List<ConversationDto.MemberBean> datas;
    private ConversationAdapter mAdapter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        datas = new ArrayList<>();
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));
        mAdapter = new ConversationAdapter(datas);
        mList.setAdapter(mAdapter);
        // Only pull-down refresh is offered; the whole list arrives in one response, so there is
        // no paging.
        mRefLayout.setEnableLoadmore(false);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        requestConversion();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Position indexes datas, where the master, when present, is row 0 and the
                // apprentices follow in the order received.
                ConversationDto.MemberBean bean = datas.get(position);
                IMChatActivity.open(mContext, bean.getHxId(), bean.getNickName(), bean.getHeadPhoto());
            }
        });
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                requestConversion();
            }
        });
    }

    /**
     * Logged out: nothing is loaded (the bulletin page already leads to login).
     */
    void requestConversion() {
        // A missing is_login key reads as false; the list then keeps whatever it already showed,
        // which is nothing on first open.
        if (!Hawk.get("is_login", false)) {
            return;
        }
        presenter.getConversionList();
    }

    @Override
    public void showConversationList(ConversationDto dto) {
        // A null refresh layout means the views are no longer bound, e.g. the response arrived
        // after the fragment's view was destroyed, so nothing is touched.
        if (mRefLayout == null) {
            return;
        }
        datas.clear();
        // The adapter compares rows to this exact object, so the master is added as the same
        // instance. Example: master M with apprentices A and B gives rows M, A, B, labelled 师父,
        // 徒弟, 徒弟.
        mAdapter.master = dto == null ? null : dto.getMaster();
        if (mAdapter.master != null) {
            datas.add(mAdapter.master);
        }
        if (dto != null && dto.getApprentices() != null) {
            datas.addAll(dto.getApprentices());
        }
        mAdapter.notifyDataSetChanged();
        // A null dto, or one with no master and no apprentices, leaves zero rows and shows the
        // empty view instead of the list.
        if (datas.size() == 0) {
            showDataEmptyView();
        } else {
            showContent();
        }
    }

    @Override
    public void showProLoading() {
        showLoading();
    }

    @Override
    public void dimissProLoading() {
        dismissLoading();
        if (mRefLayout != null) {
            // Ends the pull-to-refresh animation together with the loading indicator, so the
            // spinner stops on any path that dismisses loading, not only on success.
            mRefLayout.finishRefreshLoadingMore();
        }
    }

    @Override
    public void showErrorMessage(int code, String title, String des) {
        showErrorMsg(title, des);
    }

    @Override
    public void showConnenctError() {
        showToast("网络异常");
        // Connection and network failures both replace the list with the network-error state view.
        showNetworkErrorView();
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
        showNetworkErrorView();
    }

    @Override
    public void showJsonParseError() {
        showToast("数据解析异常");
        showDataErrorView();
    }
}
