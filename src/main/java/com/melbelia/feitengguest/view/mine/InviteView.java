/*
 * View callbacks that show an ArticleDetailDto and a BalanceDto, each arriving through its own
 * method.
 */
package com.melbelia.feitengguest.view.mine;

import com.melbelia.feitengguest.dto.ArticleDetailDto;
import com.melbelia.feitengguest.dto.BalanceDto;
import com.norsarix.library.base.IView;

public interface InviteView extends IView {
    void showDetail(ArticleDetailDto dto);

    void showBalance(BalanceDto dto);
}
