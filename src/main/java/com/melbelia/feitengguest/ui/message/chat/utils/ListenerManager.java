/*
 * A shared event bus. Listeners register once, and sendBroadCast passes an event name and payload
 * to each registered listener, in registration order, on the caller's thread.
 */
package com.melbelia.feitengguest.ui.message.chat.utils;

import com.melbelia.feitengguest.ui.message.chat.interfaces.IListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerManager {

    public static ListenerManager instance;
    /**
     * Copy-on-write lets a listener register or unregister inside notifyEvent without a
     * ConcurrentModificationException. The loop walks a snapshot, so such changes apply from the
     * next broadcast.
     */
    private List<IListener> iListenerList = new CopyOnWriteArrayList<>();


    /**
     * Creates the shared instance lazily on the first call.
     */
    public static ListenerManager getInstance() {
        if (instance == null) {
            instance = new ListenerManager();
        }
        return instance;
    }


    public void registerListener(IListener listener){
        // The contains check keeps each listener in the list at most once, so registering twice
        // does not cause duplicate notifications.
        if(!iListenerList.contains(listener)){
            iListenerList.add(listener);
        }
    }



    public void unRegisterListener(IListener listener){
        if(iListenerList.contains(listener)){
            iListenerList.remove(listener);
        }
    }



    public void sendBroadCast(String event,Object extras){
        for(IListener listener:iListenerList){
            listener.notifyEvent(event,extras);
        }
    }

}
