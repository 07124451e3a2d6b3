/*
 * A callback for events that are broadcast by name with an untyped payload.
 */
package com.melbelia.feitengguest.ui.message.chat.interfaces;

public interface IListener {

    void notifyEvent(String event,Object extras);


}
