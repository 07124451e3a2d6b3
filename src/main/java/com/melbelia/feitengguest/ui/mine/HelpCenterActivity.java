/*
 * A help-center screen that shows a list of topics loaded once by the presenter, with
 * pull-to-refresh and load-more turned off. Tapping a row asks the presenter for that topic's
 * article. The article comes back through showDetail and opens in a web view with the given title.
 * The adapter and the click handler share one list instance, so an adapter position indexes
 * straight into it. Error callbacks switch the status view to a network-error page or a data-error
 * page.
 */
package com.melbelia.feitengguest.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.HelpCenterDto;
import com.melbelia.feitengguest.presenter.mine.HelpCenterPresenter;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.ui.mine.adapter.HelpCenterAdapter;
import com.melbelia.feitengguest.view.mine.HelpCenterView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

public class HelpCenterActivity extends MBaseActivity<HelpCenterPresenter> implements HelpCenterView {
    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    private HelpCenterAdapter mAdapter;

    public static void open(MBaseActivity context) {
        context.startActivity(null, HelpCenterActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected boolean isUseStatusView() {
        return true;
    }

    @Override
    protected void init(Bundle bundle) {
        setTitle("帮助中心");
        // Both gestures are off because the list is loaded in one request and never paged.
        mRefLayout.setEnableLoadmore(false);
        mRefLayout.setEnableRefresh(false);
        // The same list instance goes to the adapter, so showList only has to append to it and
        // notify.
        list = new ArrayList<>();
        mAdapter = new HelpCenterAdapter(list);
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        mListView.setHasFixedSize(true);
        mListView.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1.0f)));
        mListView.setAdapter(mAdapter);
        // The load starts after the adapter is attached, so the result from showList has somewhere
        // to show.
        presenter.loadlist();
    }
    /**
     * Shared with mAdapter and assigned only in init.
     */
    private List<HelpCenterDto> list;

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // The position indexes list directly, which holds because the adapter was built on
                // this same list.
                presenter.loadArticleDetails(list.get(position));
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
    public void showErrorMessage(int code, String errorName, String message) {
        showErrorMsg(errorName, message);
    }

    @Override
    public void showConnenctError() {
        showToast("网络异常");
        showNetworkErrorView();
    }

    @Override
    public void showJsonParseError() {
        showToast("数据解析异常");
        showDataErrorView();
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
        showNetworkErrorView();
    }

    @Override
    public void showList(List<HelpCenterDto> dtos) {
        // Appends to any rows already present rather than replacing them. The size is checked
        // after the append, so an empty result with no earlier rows shows the empty page.
        list.addAll(dtos);
        mAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            showDataEmptyView();
        } else {
            showContent();
        }
    }

    @Override
    public void showDetail(ArticleDetailDto dto,String title) {
        // Opens the web view with the title given by the presenter and the content of the article.
        WebViewActivity.open(mContext,title,dto.content);
    }
}
