/*
 * Forwards messages posted by the timer tasks to LoopView on the thread whose Looper this Handler
 * is bound to: redraw, smooth-scroll or item-selected.
 */
package com.brirador.mypicker;

import android.os.Handler;
import android.os.Message;

final class MessageHandler extends Handler {
    final static int WHAT_INVALIDATE_LOOP_VIEW = 1000;
    final static int WHAT_SMOOTH_SCROLL = 2000;
    final static int WHAT_ITEM_SELECTED = 3000;
    final LoopView loopView;

    MessageHandler(LoopView loopview) {
        loopView = loopview;
    }

    @Override
    public final void handleMessage(Message msg) {
        // This check sits outside the else-if chain, but the three codes differ, so each message
        // still triggers one action.
        if (msg.what == WHAT_INVALIDATE_LOOP_VIEW)
            loopView.invalidate();
        if (msg.what == WHAT_SMOOTH_SCROLL)
            LoopView.smoothScroll(loopView);
        else if (msg.what == WHAT_ITEM_SELECTED)
            loopView.itemSelected();
        super.handleMessage(msg);
    }
}
