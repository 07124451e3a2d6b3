/*
 * Shows withdrawal amounts in a grid or list. Each option is drawn normally when the public
 * balance covers it and greyed out otherwise. newView stores a ViewHolder in the row view's tag,
 * and holderView reads it back, so it relies on newView having run on that view. An amount of 1
 * gets its own action label.
 */
package com.melbelia.feitengguest.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.feitengguest.R;
import com.norsarix.library.adapter.MBaseAdapter;

import java.util.List;

public class WithdrawAdapter extends MBaseAdapter<Integer> {
    /**
     * Read only while rows are being bound, so a new value shows only after rows are bound again.
     * It starts at 0.0, which greys out every positive amount.
     */
    public double balance;
    public WithdrawAdapter(Context context, List<Integer> integers) {
        super(context, integers, R.layout.item_withdraw);
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View view, Integer amount, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // Unboxing the Integer here means a null entry throws NullPointerException.
        if (amount==1){
            holder.mTvTixian.setText("自动提现");
        }else {
            holder.mTvTixian.setText("立即提现");
        }
        holder.mTvPrice.setText(amount+"元");
        // Equality counts as affordable. For example, with a balance of 25.5, 30 is greyed out
        // while 20 and 25 are drawn normally.
        if (balance < amount.intValue()) {
            holder.mLlPriceBg.setBackgroundResource(R.mipmap.d2_bg_tixian_n);
            holder.mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
            holder.mTvTixian.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
        } else {
            holder.mLlPriceBg.setBackgroundResource(R.mipmap.d2_bg_tixian_s);
            holder.mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
            holder.mTvTixian.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
        }
    }

    class ViewHolder {
        @BindView(R.id.tv_price)
        TextView mTvPrice;
        @BindView(R.id.tv_tixian)
        TextView mTvTixian;
        @BindView(R.id.ll_priceBg)
        LinearLayout mLlPriceBg;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
