/*
 * Hosts each loan-filter fragment alone in a bare FragmentActivity and fills its rows through the
 * list picker dialog and the city popup. It then reads what determine leaves as the host's result.
 * The helpers walk view trees to find the pickers and their confirm text. Every tap is followed by
 * idling the main looper, so dialogs and popups exist before they are searched. The reset test
 * runs the personal and enterprise fragments through the same steps, indexed row by row.
 */
package com.ralvonia.xdqdb.ui.product;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirador.mypicker.LoopView;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.ui.product.fragment.FragmentEnterprise;
import com.ralvonia.xdqdb.ui.product.fragment.FragmentPersonal;
import com.ralvonia.xdqdb.widget.city.citypicker.WheelView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The loan-filter fragments in a plain activity: the list and city pickers fill the rows and
 * determine() returns the filters to the host.
 */
@RunWith(RobolectricTestRunner.class)
public class LoanFilterFragmentsTest {

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment synchronously, so its rows can be found as soon as this
        // returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static void tap(View view) {
        view.performClick();
        // Idling after each click lets dialogs, popups and posted work appear before the next
        // lookup.
        shadowOf(view.getContext().getMainLooper()).idle();
    }

    /**
     * Walks depth-first, parent before children, appending every view of the type to found and
     * returning that same list.
     */
    private static <T extends View> List<T> views(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            views(((ViewGroup) root).getChildAt(i), type, found);
        }
        return found;
    }

    private static void confirm(View root) {
        for (TextView v : views(root, TextView.class, new ArrayList<TextView>())) {
            // Every view in the tree whose text equals this label is tapped, not only the first.
            if (v.getText().toString().equals("确定")) {
                tap(v);
            }
        }
    }

    /**
     * Taps the row, brings the list picker's item to the centre and taps it there (the host has no
     * font metrics, so the wheel has no height to drag), then confirms.
     */
    private static void pick(Activity host, int row, int index) throws InterruptedException {
        tap(host.findViewById(row));
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        LoopView loop = views(root, LoopView.class, new ArrayList<LoopView>()).get(0);
        loop.setPosition(index);
        long t = SystemClock.uptimeMillis();
        // Down and up at x 10, half the wheel's height down and 50 ms apart, make a tap on the
        // centred item.
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, loop.getHeight() / 2f, 0));
        loop.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, loop.getHeight() / 2f, 0));
        Thread.sleep(200);
        // A real 200 ms pause and then a second of looper time let the wheel finish before
        // confirming.
        shadowOf(host.getMainLooper()).idleFor(Duration.ofSeconds(1));
        confirm(root);
    }

    private static Bundle result(Activity host) {
        // determine must finish the host with RESULT_OK; the tests read the extras of that result
        // intent.
        assertTrue(host.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
        return shadowOf(host).getResultIntent().getExtras();
    }

    private static String label(Activity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    @Test
    public void personalPickersFillRowsAndDetermineReturnsThem() throws Exception {
        FragmentActivity host = host(new FragmentPersonal());
        pick(host, R.id.personal_EDu, 2);
        pick(host, R.id.personal_YongTu, 2);
        // Index 2 on each list gives these labels, and index 2 of the amount list is returned
        // below as the code 1,5.
        assertEquals("1-5万", label(host, R.id.personal_EDu));
        assertEquals("购车", label(host, R.id.personal_YongTu));

        tap(host.findViewById(R.id.personal_ChengShi));
        View city = shadowOf(host.getApplication()).getLatestPopupWindow().getContentView();
        // Item 1 on the first city wheel, with the other wheels left as they are, gives the label
        // and values checked below.
        views(city, WheelView.class, new ArrayList<WheelView>()).get(0).setCurrentItem(1);
        confirm(city);
        assertEquals("北京市-北京市", label(host, R.id.personal_ChengShi));

        tap(host.findViewById(R.id.personal_determine));
        Bundle filters = result(host);
        assertEquals("1,5", filters.getString("EDu"));
        assertEquals("购车", filters.getString("YongTu"));
        assertEquals("110100", filters.getString("ChengShi"));
        assertEquals("北京市", filters.getString("cheng"));
        // The personal fragment reports user_type 1; the enterprise one reports 2.
        assertEquals(1, filters.getInt("user_type"));
    }

    @Test
    public void resetDropsTheChosenCity() {
        // Each row of the table holds one fragment's city row, reset button and determine button,
        // in that order, matched to fragments by index.
        int[][] rows = {{R.id.personal_ChengShi, R.id.personal_reset, R.id.personal_determine},
                {R.id.enterprise_ChengShi, R.id.enterprise_reset, R.id.enterprise_determine}};
        Fragment[] fragments = {new FragmentPersonal(), new FragmentEnterprise()};
        for (int i = 0; i < rows.length; i++) {
            FragmentActivity host = host(fragments[i]);
            tap(host.findViewById(rows[i][0]));
            View city = shadowOf(host.getApplication()).getLatestPopupWindow().getContentView();
            views(city, WheelView.class, new ArrayList<WheelView>()).get(0).setCurrentItem(1);
            confirm(city);
            tap(host.findViewById(rows[i][1]));
            // Reset must set the city label to 请选择 and return the three city values from determine
            // as empty strings.
            assertEquals("请选择", label(host, rows[i][0]));
            tap(host.findViewById(rows[i][2]));
            Bundle filters = result(host);
            assertEquals(Arrays.asList("", "", ""), Arrays.asList(filters.getString("ChengShi"),
                    filters.getString("cheng"), filters.getString("shi")));
        }
    }

    @Test
    public void enterpriseUseRowLeavesThePreviousRowsCode() throws Exception {
        FragmentActivity host = host(new FragmentEnterprise());
        pick(host, R.id.enterprise_EDu, 1);
        pick(host, R.id.enterprise_YongTu, 2);
        pick(host, R.id.enterprise_LeiXing, 3);
        tap(host.findViewById(R.id.enterprise_determine));
        Bundle filters = result(host);
        // Index 1 on the enterprise amount list returns 0,1, and index 3 on the type list returns
        // the string 3.
        assertEquals("0,1", filters.getString("EDu"));
        assertEquals("购车", filters.getString("YongTu"));
        assertEquals("3", filters.getString("LeiXing"));
        assertEquals(2, filters.getInt("user_type"));
    }
}
