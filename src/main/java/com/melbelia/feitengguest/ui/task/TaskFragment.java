/*
 * Shows the task screen: a banner carousel above a tab pager with one TaskListFragment page per
 * task classification, inside a scroll view with pull-to-refresh. init asks the presenter for
 * banners and classifications, and the presenter answers through showBannerList and
 * showClassification, which fill the carousel and build the pages. tempFragment holds the page
 * being shown, and refresh and load-more are handed to it. Each page reports back through onLoad,
 * which ends the refresh view's loading state and decides whether load-more stays on. A second tab
 * strip, tied to the same pager, appears once the scroll passes the banner and title.
 */
package com.melbelia.feitengguest.ui.task;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.BannerDto;
import com.melbelia.feitengguest.dto.ClassificationDto;
import com.melbelia.feitengguest.presenter.task.TaskPresenter;
import com.melbelia.feitengguest.ui.WebViewActivity;
import com.melbelia.feitengguest.utils.GlideImageLoader;
import com.melbelia.feitengguest.utils.slidingtab.SlidingTabLayout;
import com.melbelia.feitengguest.view.task.TaskView;
import com.melbelia.feitengguest.widget.BannerLayout;
import com.melbelia.feitengguest.widget.MViewPager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.widget.CoustomRefreshView;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 任务
 */
public class TaskFragment extends MBaseFragment<TaskPresenter> implements TaskView {
    /**
     * Page that refresh and load-more act on. It stays null until classifications arrive, and
     * stays null for good if none do.
     */
    private TaskListFragment tempFragment;
    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_task;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mBannerlayout.setImageLoader(new GlideImageLoader());

        // Both requests go out together, and their results come back separately through
        // showBannerList and showClassification.
        presenter.getBannerList();
        presenter.getClassification();


    }

    /**
     * Recomputed on every scroll event, so the value kept here only reflects the latest one.
     */
    private int topHeight = 0;

    /**
     * Reused across banner loads and cleared each time, so images from an earlier load never
     * remain.
     */
    private List<String> imageUrl = new ArrayList<>();

    @Override
    protected void initListener() {

        mActyMainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int i, float v, int i1) {

                    }

                    @Override
                    public void onPageSelected(int i) {
                        mActyMainVp.resetHeight(i);
                        // Later refresh and load-more calls go to the newly selected page, and
                        // load-more follows that page's own paging.
                        tempFragment = (TaskListFragment) mFragments.get(i);
                        mRefLayout.enableLoadMore(tempFragment.hasMore());
                    }

                    @Override
                    public void onPageScrollStateChanged(int i) {

                    }
                }
        );
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Heights are read at scroll time, so a banner whose height changes after layout
                // still counts. For example, a 400 px banner plus a 120 px title shows the fixed
                // tabs from scrollY 520 onward.
                topHeight = mBannerlayout.getHeight() + mClTitle.getHeight();
                if (scrollY >= topHeight) {
                    mStFixTab.setVisibility(View.VISIBLE);
                } else {
                    mStFixTab.setVisibility(View.GONE);
                }
            }
        });
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                presenter.getBannerList();
                // Classifications are asked for again only while no page exists.
                // showClassification appends pages without clearing them, so asking again once
                // pages exist would add duplicate tabs.
                if (mFragments.size() == 0){
                    presenter.getClassification();
                }
                // With no list page there is no page load to end the refresh, so it ends here.
                if (tempFragment != null){
                    tempFragment.refreshList();
                } else {
                    onLoad(-1);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (tempFragment != null){
                    tempFragment.loadMoreList();
                }
            }
        });
        mBannerlayout.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Banners of type 2 need a detail request, whose URL returns through
                // showBannerDetails with the same position. Every other type opens its own URL at
                // once.
                if (mBannerList.get(position).getBannerType() == 2) {
                    presenter.loadBannerDetail(mBannerList.get(position).getId(), position);
                } else {
                    WebViewActivity.open(mContext, mBannerList.get(position).getTitle(), mBannerList.get(position).getUrl());
                }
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
    public void showErrorMessage(int errorCode, String errorTitle, String errorMessage) {
        showErrorMsg(errorTitle, errorMessage);
    }

    @Override
    public void showConnenctError() {
        showToast("网络异常");
    }

    @Override
    public void showJsonParseError() {
        showToast("数据解析异常");
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
    }

    @Override
    public void showBannerList(List<BannerDto> dtoList) {
        // The list is kept because banner clicks and showBannerDetails look entries up by
        // position, in the same order as the images.
        mBannerList = dtoList;
        imageUrl.clear();
        for (BannerDto dto : mBannerList) {
            imageUrl.add(dto.getImgUrl());
        }
        mBannerlayout.setImages(imageUrl);
        mBannerlayout.start();
    }

    @Override
    public void showClassification(List<ClassificationDto> dtoList) {
        mDtoList = dtoList;
        // Index i serves both as the tab position and as the pos handed to the page, and the
        // page's cateId comes from the classification at that index.
        for (int i = 0; i < mDtoList.size(); i++) {
            mFragments.add(TaskListFragment.getInstance(mActyMainVp, i, mDtoList.get(i).getId()));
        }

        // The pager starts on page 0, so the first page becomes the current one. With no
        // classifications, tempFragment stays null and refresh ends through onLoad(-1).
        if (mFragments.size() > 0){
            tempFragment = (TaskListFragment) mFragments.get(0);
        }

        // The adapter is built after the pages are added, and getCount reads mFragments directly.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mActyMainVp.setAdapter(mAdapter);
        // Both tab strips follow one pager, so the fixed strip shows the same tabs and selection
        // as the one inside the scroll view.
        mActyMainTab.setViewPager(mActyMainVp);
        mStFixTab.setViewPager(mActyMainVp);
    }

    /**
     * Kept in the same order as mDtoList, because getPageTitle reads the title for position i from
     * mDtoList.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    private MyPagerAdapter mAdapter;
    private List<BannerDto> mBannerList;
    private List<ClassificationDto> mDtoList;

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mDtoList.get(position).getName();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a restore the fragment manager hands back its own page, which then stands in
            // for the new one in mFragments and tempFragment.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Compared before the slot is replaced, so tempFragment follows the swap only when it
            // pointed at this slot.
            if (tempFragment == mFragments.get(position)) {
                tempFragment = (TaskListFragment) fragment;
            }
            // Storing the returned page keeps getItem and onPageSelected working on the page the
            // pager really shows.
            mFragments.set(position, fragment);
            return fragment;
        }
    }

    @Override
    public void showBannerDetails(String url, int position) {
        // The title comes from the stored banner at this position, and the URL comes from the
        // detail request.
        WebViewActivity.open(mContext, mBannerList.get(position).getTitle(), url);
    }

    @OnClick({R.id.iv_search, R.id.tv_search})
    public void onViewClicked(View view) {
        // The search icon and the search text both open the search screen.
        switch (view.getId()) {
            case R.id.iv_search:
            case R.id.tv_search:
                SearchTaskActivity.open(mContext);
                break;
        }
    }

    /**
     * The binding class fills these fields and its unbind sets them back to null, which is why
     * onLoad checks mRefLayout before using it.
     */
    @BindView(R.id.bannerlayout)
    BannerLayout mBannerlayout;
    @BindView(R.id.acty_main_tab)
    SlidingTabLayout mActyMainTab;
    @BindView(R.id.st_fix_tab)
    SlidingTabLayout mStFixTab;
    @BindView(R.id.acty_main_vp)
    MViewPager mActyMainVp;

    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;

    /**
     * The list pages call this after every load. size is the number of items returned, or -1 on
     * failure. Load-more follows the shown page, whichever page loaded.
     */
    public void onLoad(int size) {
        // A list page's result can arrive after unbind has nulled the views, and then it is
        // dropped without effect.
        if (mRefLayout == null) {
            return;
        }
        // Ends whichever of refresh or load-more is running, since one call covers both.
        mRefLayout.finishRefreshLoadingMore();
        // A short or failed page of the shown tab counts as its last one. For example, 20 items
        // keep load-more on, while 7 or a failure turn it off.
        if (tempFragment == null || !tempFragment.hasMore()) {
            mRefLayout.enableLoadMore(false);
        } else {
            mRefLayout.enableLoadMore(true);
        }

    }
}
