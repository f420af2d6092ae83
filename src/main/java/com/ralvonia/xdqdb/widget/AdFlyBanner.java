/*
 * FrameLayout around a ViewPager built in code, whose adapter creates one ImageView per URL and
 * loads it with Glide. A single Runnable, flip, advances the page and reposts itself every
 * INTERVAL milliseconds. startFlipping clears any pending flip before posting, so at most one is
 * queued. Flipping pauses on touch down, restarts on touch up or cancel, starts on attach and
 * after new URLs, and stops on detach.
 */
package com.ralvonia.xdqdb.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: a pager of images loaded from URLs that turns to the next page every few seconds
 * (paused while touched) and reports taps by position.
 */
public class AdFlyBanner extends FrameLayout {
    private static final long INTERVAL = 3000;

    private final ViewPager pager;
    private final List<String> urls = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    private final Runnable flip = new Runnable() {
        @Override
        public void run() {
            // Example with 3 URLs: from page 2, next is 3, which is past the last page, so the
            // pager jumps back to page 0 without animation; from pages 0 and 1 it scrolls
            // smoothly.
            int next = pager.getCurrentItem() + 1;
            if (next >= urls.size()) {
                pager.setCurrentItem(0, false);
            } else {
                pager.setCurrentItem(next, true);
            }
            // Reposting from inside run keeps the cycle going until removeCallbacks cancels it.
            postDelayed(this, INTERVAL);
        }
    };

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public AdFlyBanner(Context context) {
        this(context, null);
    }

    public AdFlyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImagesUrl(List<String> imagesUrl) {
        urls.clear();
        urls.addAll(imagesUrl);
        // A new adapter is set on each call instead of notifying the old one, so the pager
        // rebuilds all its pages from the new list.
        pager.setAdapter(new BannerAdapter());
        startFlipping();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void startFlipping() {
        removeCallbacks(flip);
        // With zero or one URL nothing is posted, since there is no other page to turn to.
        if (urls.size() > 1) {
            postDelayed(flip, INTERVAL);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // This layout sees each touch before the pager does, so any drag or tap pauses the timer
        // and lifting restarts a full 3000 ms wait; the event is still passed on unchanged.
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(flip);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startFlipping();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startFlipping();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(flip);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page's ImageView itself, so the view and the key object
            // are the same.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(Color.parseColor("#E0E0E0"));
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            Glide.with(getContext()).load(urls.get(position)).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
