/*
 * Fling step run repeatedly by a Timer. Each run moves the shared LoopView's totalScrollY by the
 * current velocity, slows the velocity by 20 and posts a redraw message to the view's handler.
 * Once the velocity is small it cancels the timer and posts a smooth-scroll message, which hands
 * off to LoopView.smoothScroll. When the view does not loop, it also pins the scroll at the first
 * and last items.
 */
package com.brirador.mypicker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 控制自回弹的定时器
 */
final class LoopTimerTask extends TimerTask {
    float currentVelocity;
    final Timer timer;
    final float initialVelocity;
    final LoopView loopView;


    LoopTimerTask(LoopView loopView, float velocity, Timer timer) {
        this.loopView = loopView;
        initialVelocity = velocity;
        this.timer = timer;
        // Marker value that run compares against to detect the first tick.
        currentVelocity = 2.147484E+009F;
    }

    @Override
    public final void run() {
        // First tick only: caps the speed at ±2000, so an initial 3500 becomes 2000 and -2600
        // becomes -2000.
        if (currentVelocity == 2.147484E+009F) {
            if (Math.abs(initialVelocity) > 2000F) {
                if (initialVelocity > 0.0F) {
                    currentVelocity = 2000F;
                } else {
                    currentVelocity = -2000F;
                }
            } else {
                currentVelocity = initialVelocity;
            }
        }

        // Stops once |velocity| ≤ 20. Starting from 2000 and losing 20 per tick, that happens on
        // the 100th run.
        if (Math.abs(currentVelocity) >= 0.0F && Math.abs(currentVelocity) <= 20F) {
            timer.cancel();
            loopView.handler.sendEmptyMessage(MessageHandler.WHAT_SMOOTH_SCROLL);
        } else {
            // Divides by 100 and truncates, so 2000 moves 20 px per tick and any |velocity| under
            // 100 moves 0 px.
            int velocityPixels = (int) ((currentVelocity * 10F) / 1000F);
            loopView.totalScrollY -= velocityPixels;

            if (!loopView.isLoop) {
                float itemHeight = loopView.lineSpacing * loopView.textHeight;
                int positon = loopView.positon;
                // Example: positon 3 and item height 40 give a top limit of -120.
                int marginTopScrollY = (int) (-positon * itemHeight);

                if (loopView.totalScrollY <= marginTopScrollY) {
                    // The decay below turns this into 20, so the next tick stops and hands off to
                    // smooth scroll; 40 itself would move 0 px.
                    currentVelocity = 40F;
                    loopView.totalScrollY = (int) (-loopView.positon * (loopView.lineSpacing * loopView.textHeight));
                } else if (loopView.totalScrollY >= (int) ((loopView.arrayList.size() - 1 - positon) * itemHeight)) {


                    loopView.totalScrollY = (int) ((loopView.arrayList.size() - 1 - loopView.positon) * (loopView.lineSpacing * loopView.textHeight));
                    // Mirror of the top case: -40 decays to -20, and the next tick stops.
                    currentVelocity = -40F;
                }
            }
            if (currentVelocity < 0.0F) {
                currentVelocity += 20F;
            } else {
                currentVelocity -= 20F;
            }
            loopView.handler.sendEmptyMessage(MessageHandler.WHAT_INVALIDATE_LOOP_VIEW);
        }
    }
}
