package com.melbelia.feitengguest.ui.task;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.TaskListDto;
import com.melbelia.feitengguest.presenter.task.TaskListPresenter;
import com.melbelia.feitengguest.ui.task.adapter.TaskListAdpater;
import com.melbelia.feitengguest.view.task.TaskListView;
import com.melbelia.feitengguest.widget.MViewPager;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 */
@SuppressLint("ValidFragment")
public class TaskListFragment extends MBaseFragment<TaskListPresenter> implements TaskListView {
    private TaskListAdpater mAdpater;
    private List<TaskListDto> datas;
    private MViewPager pager;
    private int fragmentId;
    private int pageNum = 1;

    /**
     * cateId and the page index travel in the arguments Bundle. The pager is set through this
     * constructor, or taken from the parent when the fragment manager restores the page.
     */
    @SuppressLint("ValidFragment")
    public TaskListFragment(MViewPager mActyMainVp, int pos) {
        pager = mActyMainVp;
        fragmentId = pos;
    }

    public TaskListFragment() {
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_task_list;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Requests the current pageNum, which is 1 at start, for the category passed to
        // getInstance.
        presenter.getTaskList(pageNum, getArguments().getInt("cateId"));
    }

    @Override
    protected void initListener() {
        mAdpater.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
               // position indexes datas, the same list the adapter was built on.
               TaskDetailsActivity.open(mContext,datas.get(position).getId());
            }
        });
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @BindView(R.id.list)
    RecyclerView mList;
    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // A page that the fragment manager restored takes its parent's pager and its index.
        if (pager == null) {
            pager = ((TaskFragment) getParentFragment()).mActyMainVp;
            fragmentId = getArguments().getInt("pos");
        }
        // Registers this page's view under its index, which TaskFragment later passes to
        // resetHeight on selection.
        pager.setObjectForPosition(getView(), fragmentId);
        datas = new ArrayList<>();
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setHasFixedSize(true);
        mList.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 10)));
        // The adapter shares datas, so showTaskList only has to change datas and notify.
        mAdpater = new TaskListAdpater(datas);
        mList.setAdapter(mAdpater);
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
    public void showErrorMessage(int errorCode, String errorTitle, String errorMessage) {
        // onLoad(-1) lets the parent end its refresh or load-more state; a failed request leaves
        // hasMore false, so load-more turns off while this page is shown.
        showErrorMsg(errorTitle, errorMessage);
        ((TaskFragment) getParentFragment()).onLoad(-1);

    }

    @Override
    public void showConnenctError() {
        showToast("网络异常");
        showNetworkErrorView();
        ((TaskFragment) getParentFragment()).onLoad(-1);
    }

    @Override
    public void showJsonParseError() {
        showToast("数据解析异常");
        showDataErrorView();
        ((TaskFragment) getParentFragment()).onLoad(-1);
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
        showNetworkErrorView();
        ((TaskFragment) getParentFragment()).onLoad(-1);
    }

    /**
     * Use this rather than the constructor, because init, refreshList and loadMoreList read cateId
     * from the arguments.
     */
    public static TaskListFragment getInstance(MViewPager mActyMainVp, int pos, int cateId) {
        TaskListFragment fragment = new TaskListFragment(mActyMainVp, pos);
        Bundle bundle = new Bundle();
        bundle.putInt("cateId", cateId);
        bundle.putInt("pos", pos);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showTaskList(List<TaskListDto> dtoList,int page) {
        // Page 1 replaces the contents and any other page appends.
        if (page == 1){
            datas.clear();
        }
        datas.addAll(dtoList);
        mAdpater.notifyDataSetChanged();
        // The empty view shows only when nothing is loaded at all, so an empty later page keeps
        // the earlier items.
        if (datas.size() == 0){
            showDataEmptyView();
        }else {
            showContent();
        }
        ((TaskFragment) getParentFragment()).onLoad(dtoList.size());

    }


    public void refreshList() {
        pageNum = 1;
        presenter.getTaskList(pageNum, getArguments().getInt("cateId"));

    }

    /**
     * Whether every page asked for came back full, so that a next one may exist. A short page or
     * a failed load-more makes it false until a refresh.
     */
    public boolean hasMore() {
        return datas != null && datas.size() == pageNum * 20;
    }

    public void loadMoreList() {
        // Asks for the page after the last one requested.
        pageNum++;
        presenter.getTaskList(pageNum, getArguments().getInt("cateId"));
    }
}
