/*
 * View callback that displays a single ArticleDetailDto.
 */
package com.melbelia.feitengguest.view.mine;

import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.norsarix.library.base.IView;

public interface MineView extends IView {
    void showDetail(ArticleDetailDto dto);
}
