/*
 * Shows each content-explain entry as a read-only label and an input field, and writes whatever
 * the user types back into that entry. Each build removes the row's previous watcher, loads the
 * entry's text, sets whether editing is allowed, and then attaches a new watcher bound to this
 * entry. The list beans therefore hold the edited text, and callers read it from there.
 */
package com.melbelia.feitengguest.ui.mine.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.MyTaskDetailDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;

import java.util.List;

public class ContentAdapter extends MutiRecyclerAdapter<MyTaskDetailDto.ContentExplainDtosBean> {
    /**
     * Fixed at construction and applied to every row as the enabled state of the input.
     */
    private boolean isShow;

    public ContentAdapter(List<MyTaskDetailDto.ContentExplainDtosBean> list, boolean isShow) {
        super(list, R.layout.item_content);
        this.isShow = isShow;
    }

    @Override
    protected BaseViewHolder<MyTaskDetailDto.ContentExplainDtosBean> getViewHolder() {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<MyTaskDetailDto.ContentExplainDtosBean> {
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.et_content)
        EditText mEtContent;

        /**
         * The watcher of the item this row shows now; it is taken off before the row shows another.
         */
        private TextWatcher mWatcher;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(MyTaskDetailDto.ContentExplainDtosBean object, int position) {
            mTvContent.setText(object.getExplain());
            // This must come before setText. Otherwise the previous item's watcher would fire on
            // the new text and overwrite that other bean's content with this item's text.
            mEtContent.removeTextChangedListener(mWatcher);
            mEtContent.setText(object.getContent());
            mEtContent.setEnabled(isShow);
            // The new watcher captures this call's object, so edits go only to the item the row
            // shows now.
            mEtContent.addTextChangedListener(mWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The whole current text is stored on every change, not just the changed
                    // range.
                    object.setContent(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

}
