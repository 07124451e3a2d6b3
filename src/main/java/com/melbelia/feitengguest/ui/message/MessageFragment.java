/*
 * Message tab holding two pages in a ViewPager with a sliding tab strip: a bulletin list and a
 * conversation list. init fills mFragments, which the pager adapter reads by index together with
 * mTitles. A page listener keeps nowShowFragment pointing at the selected page. When this fragment
 * is shown again after being hidden, only the page in view reloads its data. The service text
 * opens BizChatActivity.
 */
package com.melbelia.feitengguest.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.presenter.message.MessagePresenter;
import com.melbelia.feitengguest.utils.slidingtab.SlidingTabLayout;
import com.melbelia.feitengguest.view.message.MessageView;
import com.norsarix.library.activity.MBaseFragment;

import java.util.ArrayList;

public class MessageFragment extends MBaseFragment<MessagePresenter> implements MessageView {

    @BindView(R.id.acty_main_tab)
    SlidingTabLayout mActyMainTab;
    @BindView(R.id.acty_main_vp)
    ViewPager mActyMainVp;
    @BindView(R.id.tv_service)
    TextView mTvService;

    private Fragment nowShowFragment;
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Titles pair with mFragments by index, so both must keep the same length and order;
     * getPageTitle throws for a position past the array.
     */
    private final String[] mTitles = {
            "消息公告", "师徒关系"
    };
    private MyPagerAdapter mAdapter;

    @Override
    protected int getViewId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Index 0 is the bulletin page and index 1 the conversation page, matching mTitles;
        // nowShowFragment starts at index 0 because a ViewPager opens on its first item.
        mFragments.add(new NewsBulletinFragment());
        mFragments.add(new ChatConversationFragment());
        // The child fragment manager ties the pages to this fragment's own lifecycle rather than
        // the activity's.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mActyMainVp.setAdapter(mAdapter);
        mActyMainTab.setViewPager(mActyMainVp);
        nowShowFragment = mFragments.get(0);
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    protected void initListener() {
        mActyMainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                nowShowFragment = mFragments.get(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        mTvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BizChatActivity.open(mContext);
            }
        });

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // This runs only when visibility changes through show or hide. The visible page is
        // reloaded from page 1 for bulletins or re-queried for conversations, while the other page
        // is left as it was.
        if (!hidden) {
            if (nowShowFragment != null) {
                if (nowShowFragment instanceof NewsBulletinFragment) {
                    ((NewsBulletinFragment) nowShowFragment).requestList(1);
                } else if (nowShowFragment instanceof ChatConversationFragment) {
                    ((ChatConversationFragment) nowShowFragment).requestConversion();
                }

            }
        }
    }

    @Override
    public void showProLoading() {

    }

    @Override
    public void dimissProLoading() {

    }

    @Override
    public void showErrorMessage(int code, String title, String des) {

    }

    @Override
    public void showConnenctError() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showJsonParseError() {

    }


    /**
     * FragmentPagerAdapter calls getItem only for positions it has not yet attached, so the same
     * instances held in mFragments are reused.
     */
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
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

    }
}
