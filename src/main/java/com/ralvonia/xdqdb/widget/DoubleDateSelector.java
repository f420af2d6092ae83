/*
 * Shows a bottom popup with four picker wheels for a start hour and minute and an end hour and
 * minute, and reports the choice as one "HH:mm-HH:mm" string. The first call to show() builds the
 * popup, fills the wheels from lists made in the constructor, and links each wheel's select
 * callback to the matching s_ or e_ field. OK joins those four fields and passes the result to the
 * listener. The popup is kept in a static field, so later instances reuse it until clear() drops
 * it. While the popup is showing, the activity window is dimmed, and any dismissal restores it.
 */
package com.ralvonia.xdqdb.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.utils.Utils;

import java.util.ArrayList;

import org.feezu.liuli.timeselector.view.PickerView;

/**
 * 双日期选择器
 */

public class DoubleDateSelector {
    /**
     * Static, so one popup outlives the instance that built it; its views and click handlers stay
     * bound to that first instance until clear() sets this back to null.
     */
    private static PopupWindow popupWindow = null;
    private OnTimeSelectedListener onTimeSelectedListener;
    private Context mContext;
    private TextView txt_cancel, txt_ok;
    private PickerView start_hour, start_min, end_hour, end_min;
    /**
     * Current picks start at "00". The wheel callbacks and setDefaultSelected change them, and the
     * OK handler joins them.
     */
    private String s_hour = "00";
    private String s_min = "00";
    private String e_hour = "00";
    private String e_min = "00";
    private ArrayList<String> hour_s, min_s, hour_n, min_n;
    private Activity activity;

    public interface OnTimeSelectedListener {
        void OnSelected(String time);
    }

    public DoubleDateSelector(Context mContext, Activity activity) {
        this.mContext = mContext;
        this.activity=activity;
        hour_s = new ArrayList<String>();
        min_s = new ArrayList<String>();
        hour_n = new ArrayList<String>();
        min_n = new ArrayList<String>();
        int i;
        // Builds the 24 hour labels "00" to "23", padding single digits with a leading zero, so 7
        // becomes "07".
        for (i = 0; i < 24; i++) {
            if (i<10){
                hour_s.add("0" + i);

            }else {
                hour_s.add("" + i);

            }
        }
        for (i = 0; i < 60; i++) {

            min_s.add("00");
        }
        for (i = 0; i < 24; i++) {
            if (i<10){
                hour_n.add("0" + i);

            }else {
                hour_n.add("" + i);

            }
        }
        for (i = 0; i < 60; i++) {

            min_n.add("00");
        }
    }

    public static DoubleDateSelector init(Context mContext,Activity activity) {
        return new DoubleDateSelector(mContext,activity);
    }

    public void show(View view, String Date) {
        // Only the first show after construction of the static popup, or after clear(), inflates
        // and wires it. Later calls just show it again, and their Date argument is not applied.
        if (popupWindow == null) {
            View view_popupWindow = LayoutInflater.from(mContext).inflate(R.layout.view_time_select, null);
            // Full width and one third of the height returned by Utils.getWindowHeight; the last
            // argument makes the popup focusable.
            popupWindow = new PopupWindow(view_popupWindow, WindowManager.LayoutParams.MATCH_PARENT, Utils.getWindowHeight(mContext) / 3 , true);
            popupWindow.setTouchable(true);
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setOutsideTouchable(true);
            popupWindow.setAnimationStyle(R.style.popupwindow_anim_style);
            popupWindow.update();
            // Runs on every dismissal, whether by OK, cancel or an outside tap, and undoes the
            // dimming applied at the end of show().
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                public void onDismiss() {
                  backgroundAlpha(1f);
                }

            });
            start_hour = view_popupWindow.findViewById(R.id.picker_start_hour);
            start_min = view_popupWindow.findViewById(R.id.picker_start_min);

            end_hour = view_popupWindow.findViewById(R.id.picker_end_hour);
            end_min = view_popupWindow.findViewById(R.id.picker_end_min);

            txt_cancel = view_popupWindow.findViewById(R.id.time_cancel);
            txt_ok = view_popupWindow.findViewById(R.id.time_ok);
            start_hour.setData(hour_s);
            start_min.setData(min_s);
            end_hour.setData(hour_n);
            end_min.setData(min_n);

            // Must come after the pickers are looked up, because setDefaultSelected returns early
            // while those fields are still null.
            if (!TextUtils.isEmpty(Date)) {
                setDefaultSelected(Date);
            }
            start_hour.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    s_hour = text;
                }
            });
            start_min.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    s_min = text;
                }
            });

            end_hour.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    e_hour = text;
                }
            });

            end_min.setOnSelectListener(new PickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    e_min = text;
                }
            });
            txt_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read with no null check, so setOnTimeSelectedListener has to
                    // be called before OK is tapped. With start 08:30 and end 17:45 the listener
                    // receives "08:30-17:45".
                    hide();
                    onTimeSelectedListener.OnSelected(s_hour + ":" + s_min +"-"+
                            e_hour + ":" + e_min);
                }
            });
            txt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    hide();

                }
            });
        }
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dims the host activity's window to 40% opacity while the popup is up.
        backgroundAlpha(0.4f);
    }

    public void hide() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public void clear() {
        hide();
        // Clearing the static reference makes the next show() inflate a new popup bound to the
        // calling instance.
        popupWindow = null;
    }

     public void  backgroundAlpha(float bgAlpha)
     {
         // Changes the alpha of the whole activity window: 0.4 dims it behind the popup and 1
         // restores it.
         WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
         lp.alpha = bgAlpha; //0.0-1.0
         activity.getWindow().setAttributes(lp);
     }
    /**
     * 设置默认选中的时间点
     *
     * @param Date
     */
    public void setDefaultSelected(String Date) {
        if (Date.equals("")) {
            return;
        }
        // Expects "HH:mm-HH:mm", so "08:30-17:45" gives sh "08", sm "30", eh "17" and em "45".
        // Input without a "-" or ":" throws ArrayIndexOutOfBoundsException here, before the null
        // check below.
        String sh = Date.split("-")[0].split(":")[0];
        String sm = Date.split("-")[0].split(":")[1];
        String eh = Date.split("-")[1].split(":")[0];
        String em = Date.split("-")[1].split(":")[1];
        // Before the first show() the pickers do not exist, so the call changes neither the wheels
        // nor the stored picks.
        if (start_hour == null || start_min == null || end_hour == null || end_min == null) {
            return;
        }
        start_hour.setSelected(sh);
        start_min.setSelected(sm);
        end_hour.setSelected(eh);
        end_min.setSelected(em);

        // Stores the values as well, so OK returns them even if no wheel is moved.
        s_hour = sh;
        s_min = sm;
        e_hour = eh;
        e_min = em;
    }

    public void setOnTimeSelectedListener(OnTimeSelectedListener onTimeSelectedListener) {
        this.onTimeSelectedListener = onTimeSelectedListener;
    }
}
