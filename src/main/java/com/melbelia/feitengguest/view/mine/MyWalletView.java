/*
 * View callbacks for a BalanceDto, and for wallet log entries that arrive as a list together with
 * an int page number.
 */
package com.melbelia.feitengguest.view.mine;

import com.melbelia.feitengguest.dto.BalanceDto;
import com.melbelia.feitengguest.dto.WalletLogDto;
import com.norsarix.library.base.IView;

import java.util.List;

public interface MyWalletView extends IView {
    void showBalance(BalanceDto dto);

    void showWalletLog(List<WalletLogDto> dtos, int page);
}
