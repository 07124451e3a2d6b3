package com.melbelia.feitengguest.view.task;

import com.melbelia.feitengguest.dto.BannerDto;
import com.melbelia.feitengguest.dto.ClassificationDto;
import com.norsarix.library.base.IView;

import java.util.List;

/**
 * Describe: 任务Fragment 视图类
 */
public interface TaskView extends IView {
    /**
     * 展示轮播图数据
     */
    void showBannerList(List<BannerDto> bannerList);

    /**
     * 展示分类数据
     */
    void showClassification(List<ClassificationDto> classificationList);

    /**
     * 展示轮播图详情
     *
     * @param content 富文本内容
     */
    void showBannerDetails(String content, int position);
}
