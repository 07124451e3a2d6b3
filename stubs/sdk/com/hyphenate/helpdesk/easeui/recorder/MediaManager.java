// Stand-in for the Easemob helpdesk UI's MediaManager (the one shared player of voice messages).
package com.hyphenate.helpdesk.easeui.recorder;

import android.media.MediaPlayer;

public class MediaManager {
    private static MediaPlayer player;

    public static synchronized void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
