/*
 * Shows the user's tasks with cover, title, price and status. Pending tasks also show a live
 * countdown to their deadline. Each countdown is a CountDownTimer kept in a map shared by all rows
 * and keyed by the row's time TextView. When a recycled row is bound again, it cancels its old
 * timer before starting a new one. cancelAllTimers stops every stored timer and is meant for when
 * the list goes away.
 */
package com.melbelia.feitengguest.ui.mine.adapter;

import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.MyTaskDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.Date;
import java.util.List;

public class MyTaskAdapter extends MutiRecyclerAdapter<MyTaskDto> {
    /**
     * The key is the time TextView's hashCode, so each row view has at most one stored timer.
     * Putting a new timer replaces the old entry.
     */
    private SparseArray<MyTime> mMyTimeList = new SparseArray<>();

    public MyTaskAdapter(List<MyTaskDto> list) {
        super(list, R.layout.item_mytask);
    }

    @Override
    protected BaseViewHolder<MyTaskDto> getViewHolder() {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<MyTaskDto> {
        @BindView(R.id.iv_cover)
        ImageView mIvCover;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_times)
        TextView mTvTimes;
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_status)
        TextView mTvStatus;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MyTaskDto object, int position) {
            GlideUtil.loadPicture(object.getImg(), mIvCover, R.drawable.default_image);
            mTvTitle.setText(object.getTitle());
            // The price is parsed to a double and printed with two decimals after a yuan sign.
            mTvPrice.setText("￥" + StringUtil.to2Decimal(StringUtil.to2Double(object.getUnitPrice())));
            // Statuses 0 to 4 each set a label. Any other value leaves the text the reused row
            // already had.
            switch (object.getStatus()) {
                case 0:
                    mTvStatus.setText("待提交");
                    break;
                case 1:
                    mTvStatus.setText("审核中");
                    break;
                case 2:
                    mTvStatus.setText("审核不通过");
                    break;
                case 3:
                    mTvStatus.setText("审核通过");
                    break;
                case 4:
                    mTvStatus.setText("过期关闭");
                    break;
            }
            // Only status 0 shows the countdown line; all other statuses hide it.
            if (object.getStatus() == 0) {
                mTvTimes.setVisibility(View.VISIBLE);
                // Cancelling here stops a timer from a previous binding of this view from still
                // writing into it.
                MyTime oldTimer = mMyTimeList.get(mTvTimes.hashCode());
                if (oldTimer != null) {
                    oldTimer.cancel();
                }
                if (object.getEndTimeStamp() > 0) {
                    // The end stamp is in seconds. For example, an end of 1000 s gives 1,000,000
                    // ms. With the clock at 940,500 ms, diff is 59,500 ms, which truncates to 59
                    // s, so the timer runs for 59,000 ms. A past deadline gives a negative length,
                    // and CountDownTimer goes straight to onFinish.
                    long date = object.getEndTimeStamp() * 1000;
                    long diff = date - new Date().getTime();
                    long countDownTime = diff / 1000;

                    MyTime myTime = new MyTime(countDownTime * 1000, 1000, mTvTimes);
                    myTime.start();

                    mMyTimeList.put(mTvTimes.hashCode(), myTime);
                } else {
                    // A zero or negative end stamp means there is no deadline to count to, so no
                    // timer is started.
                    mTvTimes.setText("过期关闭");
                }
            } else {
                mTvTimes.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Updates its TextView once a second with the time left and shows the ended text when the time
     * runs out.
     */
    private class MyTime extends CountDownTimer {
        private TextView tvOverTime;

        public MyTime(long millisInFuture, long countDownInterval, TextView tvOverTime) {
            super(millisInFuture, countDownInterval);
            this.tvOverTime = tvOverTime;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds are formatted, so for example 59,999 ms shows as 59 s.
            String time = DateUtil.formatSeconds(millisUntilFinished / 1000);
            tvOverTime.setText("剩余提交时间  " + time);
        }

        @Override
        public void onFinish() {
            tvOverTime.setText("已结束");
        }
    }

    /**
     * Cancels every stored timer but leaves the entries in the map. Without this call, running
     * timers keep ticking and writing into their views until they finish.
     */
    public void cancelAllTimers() {
        if (mMyTimeList == null) {
            return;
        }
        int size = mMyTimeList.size();
        for (int i = 0; i < size; i++) {
            MyTime myTime = mMyTimeList.get(mMyTimeList.keyAt(i));
            if (myTime != null) {
                myTime.cancel();
            }
        }
    }
}
