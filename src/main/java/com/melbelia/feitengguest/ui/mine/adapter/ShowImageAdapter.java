/*
 * Shows a list of image addresses, one picture per row. A flag given at construction chooses the
 * display for every row: either a plain picture with the tvShilitu label shown, or a rounded
 * picture with the label hidden.
 */
package com.melbelia.feitengguest.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class ShowImageAdapter extends MutiRecyclerAdapter<String> {
    /**
     * Fixed for the adapter's lifetime and the same for all rows.
     */
    private boolean isShowShili;

    public ShowImageAdapter(List<String> data, boolean isShowShili) {
        super(data, R.layout.item_show_pic);
        this.isShowShili = isShowShili;
    }

    @Override
    protected BaseViewHolder<String> getViewHolder() {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<String> {
        @BindView(R.id.image)
        ImageView mImage;
        @BindView(R.id.tv_shilitu)
        TextView tvShilitu;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(String object, int position) {
            // Both branches set the label's visibility explicitly, so a reused row never keeps the
            // other mode's state. Both use the same default drawable as the placeholder.
            if (isShowShili) {
                tvShilitu.setVisibility(View.VISIBLE);
                GlideUtil.loadPicture(object, mImage, R.drawable.default_image);
            } else {
                tvShilitu.setVisibility(View.GONE);
                GlideUtil.loadRoundPicture(object, mImage, R.drawable.default_image);
            }
        }
    }

}
