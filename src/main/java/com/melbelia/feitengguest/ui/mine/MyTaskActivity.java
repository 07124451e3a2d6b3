/*
 * Shows the user's tasks as five tabs in a ViewPager driven by a SlidingTabLayout, with one
 * MyTaskFragment per title. init builds the fragments, attaches MyPagerAdapter and links the tab
 * strip. The adapter reads both the fragment list and the title array by the same position.
 */
package com.melbelia.feitengguest.ui.mine;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.utils.slidingtab.SlidingTabLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.base.IView;

import java.util.ArrayList;

/**
 * 功能: 我的任务界面
 */
public class MyTaskActivity extends MBaseActivity<IPresenter> implements IView{
    @BindView(R.id.acty_main_vp)
    ViewPager mActyMainVp;
    @BindView(R.id.acty_main_tab)
    SlidingTabLayout mActyMainTab;
    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Tab order fixes each fragment's argument: position i gets MyTaskFragment.getInstance(i + 1),
     * so "待审核" at position 2 gets 3.
     */
    private final String[] mTitles = {
            "全部"
            , "待完成", "待审核", "不及格","已完成"
    };
    private MyPagerAdapter mAdapter;
    public static void open(MBaseActivity ctx) {
        ctx.startActivity(null, MyTaskActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_mytask;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("我的任务");
        for (int i = 0; i <mTitles.length; i++) {
            // Arguments run 1 to 5 rather than 0 to 4.
            mFragments.add(MyTaskFragment.getInstance(i+1));
        }
        mAdapter=new MyPagerAdapter(getSupportFragmentManager());
        mActyMainVp.setAdapter(mAdapter);
        mActyMainTab.setViewPager(mActyMainVp);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base class's onCreate has run.
        ButterKnife.bind(this);
    }

    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // The count comes from mFragments while the titles come from mTitles. Both must keep
            // the same length, or getPageTitle goes out of bounds.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
    }

    /**
     * The IView loading and error callbacks are left empty, so any call to them leaves the screen
     * unchanged.
     */
    @Override
    public void showProLoading() {

    }

    @Override
    public void dimissProLoading() {

    }

    @Override
    public void showErrorMessage(int code, String title, String msg) {

    }

    @Override
    public void showConnenctError() {

    }

    @Override
    public void showJsonParseError() {

    }

    @Override
    public void showNetError() {

    }
}
