package com.ralvonia.xdqdb.service;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Runs JPush alias operations: ACTION_SET binds the alias (the logged-in user id) to this device,
 * ACTION_DELETE removes it.
 */
public class TagAliasOperatorHelper {
    public static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;

    private static TagAliasOperatorHelper instance;

    private TagAliasOperatorHelper() {
    }

    public static synchronized TagAliasOperatorHelper getInstance() {
        if (instance == null) {
            instance = new TagAliasOperatorHelper();
        }
        return instance;
    }

    /**
     * Runs the bean's alias action; the sequence number identifies the call to JPush.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        if (bean == null || !bean.isAliasAction) {
            return;
        }
        switch (bean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context, sequence, bean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context, sequence);
                break;
            default:
                break;
        }
    }

    /**
     * One operation: its action, the alias, and whether it is an alias (not a tag) operation.
     */
    public static class TagAliasBean {
        private int action;
        private String alias;
        private boolean isAliasAction;

        public void setAction(int action) {
            this.action = action;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public void setAliasAction(boolean aliasAction) {
            isAliasAction = aliasAction;
        }
    }
}
