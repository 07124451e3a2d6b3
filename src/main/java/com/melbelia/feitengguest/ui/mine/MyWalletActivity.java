/*
 * Shows the wallet balance, a grid of fixed withdraw amounts and a paged bill log. On resume it
 * asks the presenter for the balance and page 1 of the log. Pull-to-refresh and load-more request
 * further log pages, and showWalletLog replaces or appends rows. The balance shown is also stored
 * in the withdraw adapter: tapping an amount above it does nothing, and tapping any other amount
 * opens WithdrawActivity.
 */
package com.melbelia.feitengguest.ui.mine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.BalanceDto;
import com.melbelia.feitengguest.dto.WalletLogDto;
import com.melbelia.feitengguest.presenter.mine.MyWalletPresenter;
import com.melbelia.feitengguest.ui.mine.adapter.BillAdapter;
import com.melbelia.feitengguest.ui.mine.adapter.WithdrawAdapter;
import com.melbelia.feitengguest.view.mine.MyWalletView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.NGridView;
import com.norsarix.library.widget.NListView;

import java.util.ArrayList;
import java.util.List;

public class MyWalletActivity extends MBaseActivity<MyWalletPresenter> implements MyWalletView, AdapterView.OnItemClickListener {


    @BindView(R.id.tv_balance)
    TextView mTvBalance;

    @BindView(R.id.gv_tixian)
    NGridView mGvTixian;

    @BindView(R.id.lv_zhangdan)
    NListView mLvZhangdan;

    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefreshView;
    /**
     * Withdraw amounts offered in the grid, filled once in init.
     */
    private List<Integer> datas = new ArrayList<>();
    private WithdrawAdapter mWithdrawAdapter;
    private BillAdapter mBillAdapter;
    /**
     * Bill rows shared with mBillAdapter, so they are cleared and appended in place.
     */
    private List<WalletLogDto> mLogDtoList = new ArrayList<>();

    private int pageNum = 1;


    public static void open(MBaseActivity context) {
        // No extras are passed, so onGetBundle has nothing to read.
        context.startActivity(null, MyWalletActivity.class);
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_mywallet;
    }

    @Override
    protected boolean isSetDefaultFitSystemWindow() {
        return false;
    }

    @Override
    protected boolean isSetStatusBarDarkMode() {
        return false;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The fixed amounts are 1, 10, 30, 50 and 100. A grid position maps straight to one of
        // these values.
        datas.add(1);
        datas.add(10);
        datas.add(30);
        datas.add(50);
        datas.add(100);
        mWithdrawAdapter = new WithdrawAdapter(mContext, datas);
        mGvTixian.setAdapter(mWithdrawAdapter);

        mBillAdapter = new BillAdapter(mContext, mLogDtoList);
        mLvZhangdan.setAdapter(mBillAdapter);
    }

    @Override
    protected void initListener() {
        mGvTixian.setOnItemClickListener(this);

        mRefreshView.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                presenter.loadWallteLog(pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNum++;
                presenter.loadWallteLog(pageNum);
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
        showErrorMsg(msgCode, msg);
        // Like every error below, -1 ends the refresh or load-more and turns load-more off, so no
        // page is skipped.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the grid registers this activity as its listener, and the id check keeps any other
        // AdapterView from counting as a withdraw tap.
        if (parent.getId() == R.id.gv_tixian) {
            // Amounts above the last balance received are ignored. With a balance of 25, tapping
            // 30 does nothing and tapping 10 opens the withdraw screen with 10. Before showBalance
            // has run, the comparison uses the adapter's initial balance.
            if (datas.get(position) > mWithdrawAdapter.balance) {
                return;
            }
            WithdrawActivity.open(mContext, datas.get(position));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the balance and the log reload on each resume, so returning to this screen shows
        // fresh figures.
        presenter.loadBalance();
        pageNum = 1;
        presenter.loadWallteLog(pageNum);
    }

    @Override
    public void showBalance(BalanceDto dto) {
        // The balance goes through StringUtil's to2Double and to2Decimal before display. The
        // adapter keeps the raw value for the tap check and redraws so the grid can reflect it.
        mTvBalance.setText(StringUtil.to2Decimal(StringUtil.to2Double(dto.getBalance())));
        mWithdrawAdapter.balance = dto.getBalance();
        mWithdrawAdapter.notifyDataSetChanged();
    }

    @Override
    public void showWalletLog(List<WalletLogDto> list, int page) {
        // Page 1 replaces the bill rows; later pages append to them.
        if (page == 1){
            mLogDtoList.clear();
        }
        mLogDtoList.addAll(list);
        mBillAdapter.notifyDataSetChanged();
        // The size of this page alone, not of the whole list, decides whether load-more stays on.
        onLoad(list.size());
    }

    public void onLoad(int itemNum) {
        // mRefreshView is null once the views are unbound, so late presenter callbacks return
        // here.
        if (mRefreshView == null) return;

        mRefreshView.finishRefreshLoadingMore();
        // a page shorter than 20 items means there is nothing more to load
        if (itemNum < 20) {
            mRefreshView.enableLoadMore(false);
        } else {
            mRefreshView.enableLoadMore(true);
        }
    }
}
