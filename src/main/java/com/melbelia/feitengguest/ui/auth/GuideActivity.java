/*
 * Full-screen onboarding pager that shows three guide images in a ViewPager, with a confirm button
 * that appears only on the last page. Confirming stores first_in as false through Hawk, opens
 * MainActivity and finishes this screen. The adapter builds no views itself; it hands out the
 * ImageViews that init puts into viewList, indexed by position. The view callbacks at the end
 * route loading, error messages and toasts to the base activity's helpers.
 */
package com.melbelia.feitengguest.ui.auth;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.ui.MainActivity;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.IPresenter;
import com.norsarix.library.base.IView;
import com.norsarix.library.widget.BGButton;

import java.util.ArrayList;

public class GuideActivity extends MBaseActivity<IPresenter> implements IView {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.btn_confirm)
    BGButton btnConfirm;
    private ArrayList<View> viewList;

    /**
     * Sets the page order and count; getCount and the last-page check both derive from its length.
     */
    private Integer[] pages = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};

    @Override
    protected int getViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void init(Bundle state) {
        // instantiateItem and destroyItem index viewList by pager position, so it must hold one
        // view per entry in pages before the pager asks for any.
        viewList = new ArrayList<>();
        GuidePageAdapter guidePageAdapter = new GuidePageAdapter();
        mViewPager.setAdapter(guidePageAdapter);
        for (Integer page : pages) {
            ImageView ivPage = new ImageView(mContext);
            ivPage.setImageResource(page);
            ivPage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Fills the whole page, cropping overflow instead of leaving empty bands.
            ivPage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            viewList.add(ivPage);
        }
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    public void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // With three pages, only position 2 shows the button, and swiping back from it
                // hides the button again.
                if (position == pages.length - 1) {
                    btnConfirm.setVisibility(View.VISIBLE);
                } else {
                    btnConfirm.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private class GuidePageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // matches them.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view from the pager but keeps it in viewList, so returning to that page
            // re-adds the same ImageView.
            container.removeView(viewList.get(position));
        }

        @Override
        public int getItemPosition(Object object) {
            // Keeps PagerAdapter's default of POSITION_UNCHANGED, because pages never move or
            // disappear.
            return super.getItemPosition(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(viewList.get(position));
            return viewList.get(position);
        }

    }

    @OnClick(R.id.btn_confirm)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Persists the first_in key as false through Hawk before opening the main screen;
                // finish then removes the guide from the back stack.
                Hawk.put("first_in",false);
                MainActivity.open(mContext);
                finish();
                break;
        }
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
    public void showErrorMessage(int code, String title, String msg) {
        showErrorMsg(title, msg);
    }

    @Override
    public void showConnenctError() {
        showToast("连接服务器异常");
    }

    @Override
    public void showJsonParseError() {
        showToast("数据异常");
    }

    @Override
    public void showNetError() {
        showToast("网络异常");
    }
}
