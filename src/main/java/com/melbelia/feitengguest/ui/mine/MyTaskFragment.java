/*
 * Shows a paged list of tasks for the type passed in the arguments. Page 1 loads on every resume
 * and on pull-to-refresh, and load-more fetches the next page. The presenter calls back
 * showTaskList with the page it loaded. That method replaces the shared datas list for page 1 and
 * appends for later pages, then updates the adapter, the empty view and the load-more state. Each
 * error callback ends the pending refresh through onLoad(-1), and the adapter's timers are
 * cancelled on pause and destroy.
 */
package com.melbelia.feitengguest.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.MyTaskDto;
import com.melbelia.feitengguest.presenter.mine.MyTaskPresenter;
import com.melbelia.feitengguest.ui.mine.adapter.MyTaskAdapter;
import com.melbelia.feitengguest.view.mine.MyTaskView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class MyTaskFragment extends MBaseFragment<MyTaskPresenter> implements MyTaskView {

    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    /**
     * The adapter holds this same list, so it is cleared and refilled in place rather than
     * replaced.
     */
    public List<MyTaskDto> datas;
    public MyTaskAdapter mMyTaskAdapter;
    /**
     * The page to request: 1 after a resume or refresh, then one higher for each load-more, e.g. 1
     * → 2 → 3.
     */
    private int pageNum = 1;

    @Override
    public void onResume() {
        super.onResume();
        // Reset so that coming back to the screen reloads from the first page, which makes
        // showTaskList clear the old rows.
        pageNum = 1;
        presenter.loadTaskList(pageNum, getArguments().getInt("type"));
    }
    @Override
    protected int getViewId() {
        return R.layout.fragment_base_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // datas must exist before the adapter is built on it, and initListener relies on
        // mMyTaskAdapter being set here.
        datas = new ArrayList<>();
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setHasFixedSize(true);
        // The divider height is 10 dp converted to pixels for the current screen.
        mList.addItemDecoration(new RecycleViewDivider(mContext,Dp2PxUtil.dip2px(mContext,10)));
        mMyTaskAdapter = new MyTaskAdapter(datas);
        mList.setAdapter(mMyTaskAdapter);
    }

    @Override
    protected void initListener() {
        mMyTaskAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // position indexes datas directly, which matches the rows shown because the
                // adapter shares this list.
                MyTaskDetailActivity.open(mContext, datas.get(position).getId());
            }
        });
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                presenter.loadTaskList(pageNum, getArguments().getInt("type"));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request, so the presenter is asked for the page after the
                // last one loaded.
                pageNum++;
                presenter.loadTaskList(pageNum, getArguments().getInt("type"));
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
    public void showErrorMessage(int code, String msgCode, String msg) {
    showErrorMsg(msgCode,msg,true);
        // -1 is below 20, so load-more is switched off after any failure.
        onLoad(-1);
    }

    @Override
    public void showConnenctError() {
        showToast("网络异常");
        showNetworkErrorView();
        onLoad(-1);
    }

    @Override
    public void showJsonParseError() {
        showToast("数据解析异常");
        showNetworkErrorView();
        onLoad(-1);
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
        showNetworkErrorView();
        onLoad(-1);
    }

    /**
     * Creating the fragment through this method puts the "type" argument in place, and every load
     * reads it back.
     */
    public static MyTaskFragment getInstance(int type){
        MyTaskFragment fragment = new MyTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void onLoad(int itemNum) {
        // mRefLayout is null once the views are unbound, so a late presenter callback returns
        // here.
        if (mRefLayout == null) return;

        // Ends both the refresh and the load-more animations before deciding whether more pages
        // exist. For example, 20 items leave load-more on, while 7 items or -1 turn it off.
        mRefLayout.finishRefreshLoadingMore();
        // a page shorter than 20 items means there is nothing more to load
        if (itemNum < 20) {
            mRefLayout.enableLoadMore(false);
        } else {
            mRefLayout.enableLoadMore(true);
        }
    }

    @Override
    public void showTaskList(List<MyTaskDto> list, int page) {
        if (page == 1) {
            datas.clear();
        }
        datas.addAll(list);

        mMyTaskAdapter.notifyDataSetChanged();
        // The empty check covers the whole list, so an empty later page still shows content if
        // earlier pages had rows.
        if (datas.size() == 0) {
            showDataEmptyView();
        } else {
            showContent();
        }
        onLoad(list.size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Timers are cancelled on pause and again on destroy; onResume reloads the list.
        mMyTaskAdapter.cancelAllTimers();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMyTaskAdapter.cancelAllTimers();
    }
}
