/*
 * Paged list of message bulletins. firstInit builds the RecyclerView and an adapter that shares
 * the datas list, and init asks the presenter for the current page. The presenter answers through
 * showMessageList, showMessageDetail or one of the error callbacks. pageNum is shared between
 * pull-to-refresh (reset to 1), load-more (incremented) and requestList, and after each answer
 * onLoad decides whether more pages may be fetched. Tapping an item loads its detail and opens it
 * in WebViewActivity.
 */
package com.melbelia.feitengguest.ui.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.MessageDetailDto;
import com.melbelia.feitengguest.dto.MessageDto;
import com.melbelia.feitengguest.presenter.message.NewsBulletinPresenter;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.ui.message.adapter.NewsBulletinAdapter;
import com.melbelia.feitengguest.view.message.NewsBulletinView;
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

public class NewsBulletinFragment extends MBaseFragment<NewsBulletinPresenter> implements NewsBulletinView {
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    /**
     * This is the same list instance the adapter renders, so it is changed in place and followed
     * by notifyDataSetChanged rather than replaced.
     */
    private List<MessageDto> datas;
    private NewsBulletinAdapter mBulletinAdapter;
    /**
     * Holds the page that was last requested; after a failed load-more it keeps the incremented
     * value until a refresh or requestList sets it again.
     */
    private int pageNum = 1;

    @Override
    protected int getViewId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        requestList(pageNum);
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        datas = new ArrayList<>();
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setHasFixedSize(true);
        mList.addItemDecoration(new RecycleViewDivider(mContext,  Dp2PxUtil.dip2px(mContext, 10)));
        mBulletinAdapter = new NewsBulletinAdapter(datas);
        mList.setAdapter(mBulletinAdapter);
    }

    @Override
    protected void initListener() {
        // mBulletinAdapter is created in firstInit, so that must run before this listener setup.
        mBulletinAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // position indexes datas directly, which matches the rows because the adapter
                // draws from the same list.
                presenter.loadMessageDetail(datas.get(position).getMessageId());
            }
        });

        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                presenter.loadMessageList(pageNum);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNum++;
                presenter.loadMessageList(pageNum);
            }
        });


    }

    @Override
    public void showProLoading() {
        showLoading();
    }

    @Override
    public void dimissProLoading() {
        dismissLoading();
    }

    @Override
    public void showErrorMessage(int code, String title, String des) {
        // onLoad(-1) ends the refresh or load-more and turns load-more off, so the next page is
        // asked for only after the list has loaded again from page 1.
        showErrorMsg(title, des);
        onLoad(-1);
    }

    @Override
    public void showConnenctError() {
        showToast("网络异常");
        showNetworkErrorView();
        onLoad(-1);
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
        showNetworkErrorView();
        onLoad(-1);
    }

    @Override
    public void showJsonParseError() {
        showToast("数据解析异常");
        showDataErrorView();
        onLoad(-1);
    }

    public void onLoad(int length) {
        // mRefLayout is null once the views are unbound, so a reply that arrives after that is
        // ignored here.
        if (mRefLayout == null) {
            return;
        }
        mRefLayout.finishRefreshLoadingMore();
        // a page shorter than 20 items means there is nothing more to load
        if (length < 20) {
            mRefLayout.enableLoadMore(false);
        } else {
            mRefLayout.enableLoadMore(true);
        }
    }

    @Override
    public void showMessageList(List<MessageDto> list, int pageNum) {
        // Page 1 replaces the list and later pages append. For example, a first page of 20 leaves
        // load-more on; a second page of 7 makes 27 rows and turns it off.
        if (pageNum == 1) {
            datas.clear();
        }
        datas.addAll(list);
        mBulletinAdapter.notifyDataSetChanged();
        onLoad(list.size());
        // The empty view depends on the total row count, not the page size, so an empty later page
        // still shows the earlier rows.
        if (datas.size() == 0) {
            showDataEmptyView();
        } else {
            showContent();
        }
    }

    @Override
    public void showMessageDetail(MessageDetailDto dto) {
        WebViewActivity.open(mContext, dto.getTitle(), dto.getContent());
    }

    public void requestList(int pageNum) {
        // Without the is_login flag, a login_out broadcast is sent and nothing is requested,
        // leaving pageNum unchanged.
        if (!Hawk.get("is_login", false)) {
            getActivity().sendBroadcast(new Intent("login_out"));
            return;
        }
        this.pageNum = pageNum;
        presenter.loadMessageList(pageNum);
    }

}
