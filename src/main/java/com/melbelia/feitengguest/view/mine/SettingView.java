/*
 * View callbacks that display a VersionDto and an ArticleDetailDto, each through its own method.
 */
package com.melbelia.feitengguest.view.mine;

import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.VersionDto;
import com.norsarix.library.base.IView;

public interface SettingView extends IView {
    void showVersion(VersionDto dto);

    void showDetail(ArticleDetailDto dto);
}
