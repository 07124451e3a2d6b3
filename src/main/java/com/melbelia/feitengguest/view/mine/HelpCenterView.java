package com.melbelia.feitengguest.view.mine;

import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.HelpCenterDto;
import com.norsarix.library.base.IView;

import java.util.List;

public interface HelpCenterView extends IView {
    void showList(List<HelpCenterDto> dtos);

    /**
     * showDetail receives the article plus a separate title string.
     */
    void showDetail(ArticleDetailDto detailDto, String title);
}
