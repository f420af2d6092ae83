/*
 * Timer step that scrolls LoopView to targetIndex at 10 px per tick while tracking the distance
 * still to go. Once within 1 px it cancels the timer and posts a smooth-scroll message.
 */
package com.brirador.mypicker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 滚动到指定位置的定时器
 */
final class MyTimerTask extends TimerTask {
    float remainingDistance;
    float scrollSpeed;
    final int targetIndex;
    final Timer timer;
    final LoopView loopView;

    MyTimerTask(LoopView loopView, int targetIndex, Timer timer) {
        this.loopView = loopView;
        this.targetIndex = targetIndex;
        this.timer = timer;
        remainingDistance = 2.147484E+09F;
        scrollSpeed = 0.0F;
    }

    @Override
    public final void run() {
        // If the target equals the selected item, the distance is 0 and the first tick stops.
        if (remainingDistance == 2.147484E+009F) {
            // Example: target 5, selected 3 and item height 36 give 72 px and speed -1000. Each
            // tick adds 10 to totalScrollY, taking the distance 72→62→…→2, then a final 2 px step
            // reaches 0.
            remainingDistance = (targetIndex - LoopView.getSelectItem(loopView)) * loopView.lineSpacing * loopView.textHeight;
            if (targetIndex > LoopView.getSelectItem(loopView))
                scrollSpeed = -1000F;
            else
                scrollSpeed = 1000F;
        }

        if (Math.abs(remainingDistance) < 1.0F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(MessageHandler.WHAT_SMOOTH_SCROLL);
        } else {
            int velocityPixels = (int) ((scrollSpeed * 10F) / 1000F);
            if (Math.abs(remainingDistance) < Math.abs(velocityPixels))
                velocityPixels = (int) -remainingDistance;
            loopView.totalScrollY -= velocityPixels;
            remainingDistance += velocityPixels;
            loopView.handler.sendEmptyMessage(MessageHandler.WHAT_INVALIDATE_LOOP_VIEW);
        }
    }
}
