/*
 * View callback that displays conversations delivered as a single ConversationDto.
 */
package com.melbelia.feitengguest.view.message;

import com.melbelia.feitengguest.dto.ConversationDto;
import com.norsarix.library.base.IView;

public interface ChatConversationView extends IView {
    void showConversationList(ConversationDto dto);
}
