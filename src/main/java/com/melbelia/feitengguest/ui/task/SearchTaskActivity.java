/*
 * Searches tasks by keyword and shows the results in a paged list. The search button,
 * pull-to-refresh and load-more all call presenter.searchTaskList with the current text and
 * pageNum, and showTaskList receives each page. Page 1 replaces datas, while later pages are
 * appended. onLoad ends the refresh animation and turns load-more on only after a full page of 20.
 * Tapping an item opens its details by the task id.
 */
package com.melbelia.feitengguest.ui.task;

import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.TaskListDto;
import com.melbelia.feitengguest.presenter.task.SearchTaskPresenter;
import com.melbelia.feitengguest.ui.task.adapter.TaskListAdpater;
import com.melbelia.feitengguest.view.task.SearchTaskView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.KeyBoardUtils;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class SearchTaskActivity extends MBaseActivity<SearchTaskPresenter> implements SearchTaskView {
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.list)
    RecyclerView mList;
    @BindView(R.id.ref_layout)
    CoustomRefreshView refLayout;
    /**
     * Shared with the adapter as its data, so each change is followed by notifyDataSetChanged.
     */
    private List<TaskListDto> datas;
    private TaskListAdpater mAdpater;
    /**
     * The page last requested. Search and refresh reset it to 1, and load-more increments it
     * before the request.
     */
    private int pageNum = 1;

    public static void open(MBaseActivity activity) {
        activity.startActivity(null, SearchTaskActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_search_task;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        datas = new ArrayList<>();
        mList.setLayoutManager(new LinearLayoutManager(mContext));
        mList.setHasFixedSize(true);
        mList.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 10)));
        mAdpater = new TaskListAdpater(datas);
        mList.setAdapter(mAdpater);
        // Shows the keyboard on the search field 200 ms after init instead of at once.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.showSoftInputFromWindow(mContext,etContent);
            }
        }, 200);
    }

    @Override
    protected void initListener() {
        refLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Unlike the search button, refresh sends the text even when it is empty.
                pageNum = 1;
                String content = etContent.getText().toString();
                presenter.searchTaskList(pageNum, content);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Example: after page 1 returns 20 items, load-more is enabled, and this requests
                // page 2 with the same keyword.
                pageNum++;
                String content = etContent.getText().toString();
                presenter.searchTaskList(pageNum, content);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // An empty keyword only shows a toast, and pageNum and the list stay unchanged.
                if (CheckUtil.isNull(content)) {
                    showToast("请输入搜索关键词");
                    return;
                }
                // Removing focus here lets the keyboard close. The touch listener below gives the
                // field focus again.
                etContent.setCursorVisible(false);
                etContent.setFocusable(false);
                etContent.setFocusableInTouchMode(false);
                KeyBoardUtils.closeKeybord(mContext, etContent);
                pageNum = 1;
                presenter.searchTaskList(pageNum, content);
            }
        });
        etContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                etContent.setCursorVisible(true);
                etContent.setFocusable(true);
                etContent.setFocusableInTouchMode(true);
                etContent.requestFocus();
                // Returning false leaves the touch to the EditText itself, so cursor placement and
                // the keyboard still work.
                return false;
            }
        });
        mAdpater.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // position indexes datas, which the adapter shows in the same order.
                TaskDetailsActivity.open(mContext, datas.get(position).getId());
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
    public void showErrorMessage(int errorCode, String errorMessage, String errorDetail) {
        // onLoad(-1) ends the refresh or load-more and turns load-more off, so the next page is
        // asked for only after a search or refresh has started again from page 1.
        showErrorMsg(errorMessage, errorDetail);
        onLoad(-1);
    }

    @Override
    public void showConnenctError() {
        showToast("网络异常");
        onLoad(-1);
    }

    @Override
    public void showJsonParseError() {
        showToast("数据解析异常");
        onLoad(-1);
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
        onLoad(-1);
    }

    @Override
    public void showTaskList(List<TaskListDto> taskListDtos, int pageNum) {
        // Uses the page number passed back by the presenter, which shadows the field.
        if (pageNum == 1) {
            this.datas.clear();
        }
        this.datas.addAll(taskListDtos);
        mAdpater.notifyDataSetChanged();
        // The empty-result toast shows only when the whole list is empty, not when a later page
        // adds nothing to earlier results.
        if (datas.size() == 0) {
            showToast("抱歉，搜索不到任务");
        }
        onLoad(taskListDtos.size());
    }

    /**
     * pageCount is the size of the page just received, or -1 after an error. Load-more stays on
     * only at 20 or more. For example, 20 enables it, while 13 or -1 turns it off.
     */
    public void onLoad(int pageCount) {
        // unbind sets refLayout to null, so a result that arrives after that is ignored here.
        if (refLayout == null) {
            return;
        }
        refLayout.finishRefreshLoadingMore();
        if (pageCount < 20) {
            refLayout.enableLoadMore(false);
        } else {
            refLayout.enableLoadMore(true);
        }
    }
}
