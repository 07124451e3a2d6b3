package com.melbelia.feitengguest.view.message;

import com.melbelia.feitengguest.dto.MessageDetailDto;
import com.melbelia.feitengguest.dto.MessageDto;
import com.norsarix.library.base.IView;

import java.util.List;

public interface NewsBulletinView extends IView {
    /**
     * page tells the view which page of results messages holds.
     */
    void showMessageList(List<MessageDto> messages, int page);

    void showMessageDetail(MessageDetailDto dto);
}
