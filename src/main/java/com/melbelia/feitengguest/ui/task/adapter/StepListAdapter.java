/*
 * Lists the steps of a task, each as a number, an explanation and a three-column grid of step
 * images that opens a full-screen preview when tapped. build gives every row its own
 * GridLayoutManager and ShowImageAdapter over that step's image URLs. The click listener passes
 * the same list and the tapped index to ImagePreview.
 */
package com.melbelia.feitengguest.ui.task.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.melbelia.feitengguest.R;
import com.melbelia.feitengguest.dto.TaskDetailsDto;
import com.melbelia.feitengguest.ui.mine.adapter.ShowImageAdapter;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.adapter.recyclerview.OnItemListener;

import java.util.List;

public class StepListAdapter extends MutiRecyclerAdapter<TaskDetailsDto.MissionStepDtosBean> {

    /**
     * One field is shared by all rows and replaced on every build, so it refers only to the
     * adapter of the most recently bound row. Each row's RecyclerView keeps its own adapter.
     */
    private ShowImageAdapter mImageAdaoter;

    public StepListAdapter(List<TaskDetailsDto.MissionStepDtosBean> dtos) {
        super(dtos, R.layout.item_step);
    }

    @Override
    protected BaseViewHolder<TaskDetailsDto.MissionStepDtosBean> getViewHolder() {
        return new ViewHolder(view);
    }

    class ViewHolder extends BaseViewHolder<TaskDetailsDto.MissionStepDtosBean> {
        @BindView(R.id.tv_step)
        TextView mTvStep;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.nv_image)
        RecyclerView mNvImage;

        public ViewHolder(View view) {
            super(view);
        }

        @Override
        public void build(TaskDetailsDto.MissionStepDtosBean object, int position) {
            // String.valueOf turns the number into text. If getNum returns an int, passing it
            // straight to setText would pick the overload that looks up a string resource.
            mTvStep.setText(String.valueOf(object.getNum()));
            mTvContent.setText(object.getExplain());

            // A new layout manager is created for each bind because a RecyclerView cannot share
            // one with another. Three is the span count, so image 4 starts the second line.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
            mNvImage.setLayoutManager(gridLayoutManager);
            mImageAdaoter = new ShowImageAdapter(object.getImgUrlList(), true);
            mNvImage.setAdapter(mImageAdaoter);

            // The listener captures object from this bind call, so a tap shows this row's step
            // images even after mImageAdaoter is overwritten. pos is the index of the tapped image
            // within that same list.
            mImageAdaoter.setOnItemClickListener(new OnItemListener() {
                @Override
                public void onItem(View view, int pos) {
                    ImagePreview.getInstance()
                            //上下文
                            .setContext(ViewHolder.this.mContext)
                            //设置从第几张开始看（索引从0开始）
                            .setIndex(pos)
                            //不显示下载按钮
                            .setShowDownButton(false)
                            //设置数据源
                            .setImageList(object.getImgUrlList())
                            //设置加载策略：始终加载原图
                            .setLoadStrategy(ImagePreview.LoadStrategy.AlwaysOrigin)
                            //设置缩放动画时长
                            .setZoomTransitionDuration(300)
                            //设置是否支持下拉关闭
                            .setEnableDragClose(true)
                            //设置加载失败时的占位图
                            .setErrorPlaceHolder(R.drawable.default_image)
                            //开启预览
                            .start();
                }
            });
        }
    }
}
