/*
 * Fills list rows from wallet log entries, using the item_bill layout for each row. newView
 * creates a ViewHolder and stores it as the row view's tag. holderView reads that tag back, so it
 * relies on newView having run on the same view. The entry's type decides the title text and the
 * price colour. The amount, cause and time are shown as the entry gives them.
 */
package com.melbelia.feitengguest.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.WalletLogDto;
import com.norsarix.library.adapter.MBaseAdapter;

import java.util.List;

public class BillAdapter extends MBaseAdapter<WalletLogDto> {
    public BillAdapter(Context context, List<WalletLogDto> dtos) {
        super(context, dtos, R.layout.item_bill);
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View view, WalletLogDto dto, int position) {
        ViewHolder holder = (ViewHolder) view.getTag();
        // The amount is printed with String.valueOf and gets no rounding or currency sign.
        holder.mTvPrice.setText(String.valueOf(dto.getAmount()));

        // Types 1 and 3 both use main_color and differ only in title. Every other value, including
        // an unknown type, is shown as a withdrawal in text_333333.
        if (dto.getType() == 1) {
            holder.mTvTitle.setText("任务佣金");
            holder.mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else if (dto.getType() == 3) {
            holder.mTvTitle.setText("徒弟完成任务");
            holder.mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else {
            holder.mTvTitle.setText("提现");
            holder.mTvPrice.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
        }
        // Cause content and creation time are written as raw strings, with no formatting here.
        holder.mTvTixianType.setText(dto.getCauseContent());

        holder.mTvTime.setText(dto.getCreateTime());
    }

    class ViewHolder {
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_time)
        TextView mTvTime;
        @BindView(R.id.tv_tixian_type)
        TextView mTvTixianType;
        @BindView(R.id.tv_price)
        TextView mTvPrice;

        /**
         * Binding fills the four annotated fields from this row view; the layout must contain all
         * four ids.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
