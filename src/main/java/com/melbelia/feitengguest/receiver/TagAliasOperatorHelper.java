/*
 * Passes alias requests to JPush through one shared instance. The caller fills a TagAliasBean with
 * an action, an alias and the alias flag, then calls handleAction with a sequence number. JPush's
 * setAlias and deleteAlias take that number along with the request.
 */
package com.melbelia.feitengguest.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes the JPush alias of this device. Each call carries the caller's sequence number.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;
    /**
     * A shared counter that callers may read or change. handleAction never touches it and uses its
     * own parameter of the same name instead.
     */
    public static int sequence = 1;
    private static TagAliasOperatorHelper instance;

    /**
     * Synchronized, so two threads calling at once still share one instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        // Only alias actions exist here; the bean carries no tags.
        if (!tagAliasBean.isAliasAction) {
            return;
        }
        // Any action other than 2 or 3 matches no case and does nothing. Deleting needs only the
        // sequence, not the alias.
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
        }
    }

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;
    }
}
