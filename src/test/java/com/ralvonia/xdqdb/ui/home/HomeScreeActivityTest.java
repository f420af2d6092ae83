/*
 * Exercises HomeScreeActivity, the filter screen that the feed's filter button starts, against the
 * backend store's per-user Filter. open clicks that button and builds the screen from the captured
 * intent. It then waits for 14 list groups and a loaded push time. groups, ticked, grid and
 * firstGrid read the option lists, save writes a Shenzhen filter straight into the store, and
 * pickTime and footer drive the time popup and the bottom buttons. The tests cover loading and
 * pull reload, confirm with its result and narrowed feed, reset, a refused save, an age option and
 * a second visit.
 */
package com.ralvonia.xdqdb.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Switch;
import android.widget.TextView;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.adapter.ScreenAdapter;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.ScreenItemBean;
import com.ralvonia.xdqdb.ui.home.activity.HomeScreeActivity;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.widget.MyGridView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.List;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The custom filter screen opened from the home feed: loading, changing and confirming the
 * filter, resetting it, a refused save, and a second visit in the same run.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeScreeActivityTest {

    @Before
    public void setUp() {
        AppHost.backend();
    }

    @After
    public void tearDown() throws Exception {
        HomeFeedTest.settle();
    }

    /** Opens the filter as the feed's filter button does and waits for its groups. */
    private static ActivityController<HomeScreeActivity> open(MainActivity home) {
        AppHost.click(home, R.id.home_screening);
        Intent intent = AppHost.nextStarted(home);
        assertEquals(HomeScreeActivity.class.getName(), intent.getComponent().getClassName());
        // Robolectric does not launch started activities, so the captured intent is used to build
        // and set up the screen by hand.
        ActivityController<HomeScreeActivity> c = Robolectric.buildActivity(HomeScreeActivity.class, intent).setup();
        // The 14 groups are seven named headers, each followed by its options group, as the first
        // test checks. A push time containing :00- shows the filter has been applied.
        AppHost.await(() -> groups(c.get()).size() == 14 && AppHost.text(c.get(), R.id.pushTime).contains(":00-"));
        return c;
    }

    private static List<ScreenItemBean.MultiBean> groups(Activity a) {
        return ((ScreenAdapter) ((RecyclerView) a.findViewById(R.id.recyclerViews)).getAdapter()).getData();
    }

    /** The codes ticked in the option group of that code. */
    private static String ticked(Activity a, String code) {
        StringBuilder s = new StringBuilder();
        for (ScreenItemBean.MultiBean g : groups(a)) {
            // Only groups of item type 2 whose code matches are read.
            if (g.getItemType() == 2 && code.equals(g.getCode())) {
                for (ScreenItemBean.MultiBean.DataBeanX o : g.getData()) {
                    // Each ticked option adds its code and a comma, so a single ticked option
                    // coded 0 reads "0,".
                    s.append(o.isChecked() == 1 ? o.getCode() + "," : "");
                }
            }
        }
        return s.toString();
    }

    /** Opens the time picker, turns the start hour one on and confirms. */
    private static void pickTime(Activity a) {
        a.findViewById(R.id.llUseing).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The 30 px upward drag on the start hour wheel is expected to leave hour 01 selected,
        // which the tests then read back as 01:00.
        HomeFeedTest.touch(popup.findViewById(R.id.picker_start_hour), 100, 70, 70);
        popup.findViewById(R.id.time_ok).performClick();
    }

    /** Saves a filter for Shenzhen for the user, as a confirm on another device would. */
    private static Store.Filter save(String id) {
        Store.Filter f = new Store.Filter();
        f.work_city = "440300";
        // Locking the store keeps this write from interleaving with any other code that
        // synchronizes on it.
        synchronized (Backend.store()) {
            Backend.store().user(id).filter = f;
        }
        return f;
    }

    /** A footer button, scrolled to as a user would. */
    private static View footer(Activity a, int id) {
        RecyclerView list = a.findViewById(R.id.recyclerViews);
        // Footer buttons belong to the last adapter item, which is only inflated once it is
        // scrolled into view.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        AppHost.await(() -> a.findViewById(id) != null);
        return a.findViewById(id);
    }

    private static MyGridView firstGrid(View v) {
        // A depth-first search returns the first MyGridView in child order, here the credit
        // group's options, or null when there is none.
        if (v instanceof MyGridView) {
            return (MyGridView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            MyGridView g = firstGrid(((ViewGroup) v).getChildAt(i));
            if (g != null) {
                return g;
            }
        }
        return null;
    }

    @Test
    public void loadsTheSavedFilterAndReloadsOnPull() {
        String id = AppHost.signIn(AppHost.newPhone());
        ActivityController<HomeScreeActivity> c = open(HomeFeedTest.home());
        HomeScreeActivity a = c.get();
        // A new user's defaults are push on, 8:00-22:00, nationwide, and option 0 alone ticked in
        // every group.
        assertTrue(((Switch) a.findViewById(R.id.screening_jpushMessage)).isChecked());
        assertEquals("8:00-22:00", AppHost.text(a, R.id.pushTime));
        assertEquals("全国", AppHost.text(a, R.id.personal_ChengShi));
        String[] names = {"信用情况", "借款金额", "借款期限", "社保", "公积金", "年龄", "性别"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], groups(a).get(2 * i).getName());
            assertEquals("0,", ticked(a, groups(a).get(2 * i + 1).getCode()));
        }

        // The saved filter is changed behind the open screen, so the pull below must fetch it
        // again. Push 1 is expected to show the switch off, and sex shows only 2 ticked.
        Store.Filter f = save(id);
        f.start = 9;
        f.end = 18;
        f.push = 1;
        f.chosen.put("sex", Collections.singleton(2));
        HomeFeedTest.touch(a.findViewById(R.id.refreshLayout), 10, 100, 400, 400);
        AppHost.await(() -> AppHost.text(a, R.id.pushTime).equals("9:00-18:00"));
        assertEquals("深圳市", AppHost.text(a, R.id.personal_ChengShi));
        assertFalse(((Switch) a.findViewById(R.id.screening_jpushMessage)).isChecked());
        assertEquals("2,", ticked(a, "sex"));
    }

    @Test
    public void aConfirmedFilterIsSavedAndNarrowsTheFeed() {
        String id = AppHost.signIn(AppHost.newPhone());
        MainActivity home = HomeFeedTest.home();
        ActivityController<HomeScreeActivity> c = open(home);
        HomeScreeActivity a = c.get();
        MyGridView credit = firstGrid(a.findViewById(R.id.recyclerViews));
        // Clicking the second credit option stores its code 1 locally under credit_grade.
        credit.performItemClick(credit.getChildAt(1), 1, 1);
        AppHost.await(() -> "1,".equals(SharedHelper.getString(a, "credit_grade", "")));
        a.findViewById(R.id.llCityChoice).performClick();
        HomeFeedTest.pickCity("广东省", "深圳市");
        pickTime(a);
        assertEquals("01:00-22:00", AppHost.text(a, R.id.pushTime));
        // Turning push off from its default on state saves push as 1.
        a.findViewById(R.id.screening_jpushMessage).performClick();
        footer(a, R.id.btnSure).performClick();
        AppHost.await(a::isFinishing);

        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("广东省深圳市440300",
                result.getStringExtra("shi") + result.getStringExtra("city") + result.getStringExtra("city_code"));
        Store.Filter saved = Backend.store().user(id).filter;
        // Expected save is city code 440300, hours 1 to 22, push 1, credit [1], and sex left at
        // [0].
        assertEquals("440300 1-22 1 [1] [0]", saved.work_city + " " + saved.start + "-" + saved.end + " " + saved.push
                + " " + saved.chosen.get("credit_grade") + " " + saved.chosen.get("sex"));
        c.pause().stop().destroy();

        // The screen's result is handed to the home screen, which must apply both the city and the
        // credit and reload.
        shadowOf(home).receiveResult(new Intent(home, HomeScreeActivity.class), Activity.RESULT_OK, result);
        List<?> rows = HomeFeedTest.awaitRows(home, R.id.recyclerView,
                r -> r.getCity_name().equals("广东省-深圳市") && r.getCredit().equals("信用良好"));
        assertEquals(1, rows.size());
        assertEquals("深圳市", AppHost.text(home, R.id.title_city));
    }

    @Test
    public void resetRestoresTheDefaultsAndARefusedSaveShowsTheServersMessage() {
        String id = AppHost.signIn(AppHost.newPhone());
        save(id);
        HomeScreeActivity a = open(HomeFeedTest.home()).get();
        TextView city = a.findViewById(R.id.personal_ChengShi);
        assertEquals("深圳市", city.getText().toString());
        footer(a, R.id.btnRset).performClick();
        AppHost.await(() -> city.getText().toString().equals("全国"));
        // Reset removes the stored filter rather than saving defaults, and the screen stays open.
        assertNull(Backend.store().user(id).filter);
        assertFalse(a.isFinishing());

        // Swapping the stored user id for one the backend does not hold makes the save fail with
        // the server's message, and the screen stays open.
        SharedHelper.setString(a, Params.USER_ID, "404");
        footer(a, R.id.btnSure).performClick();
        AppHost.awaitToast("用户不存在，请重新登录");
        assertFalse(a.isFinishing());
    }

    /** The options grid of the list row at that place, scrolled to as a user would. */
    private static MyGridView grid(Activity a, int row) {
        RecyclerView list = a.findViewById(R.id.recyclerViews);
        list.scrollToPosition(row);
        AppHost.await(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.item_screen_none_table);
    }

    @Test
    public void anAgeOptionCodedByItsAgeShowsCheckedAndUncheckingItRestoresNoLimit() {
        String id = AppHost.signIn(AppHost.newPhone());
        MainActivity home = HomeFeedTest.home();
        // An age option coded 25 is expected at grid position 2.
        save(id).chosen.put("age", Collections.singleton(25));
        HomeScreeActivity a = open(home).get();
        MyGridView age = grid(a, 12);
        assertTrue(((CheckBox) age.getChildAt(2).findViewById(R.id.item_screen_grid_text)).isChecked());
        age.performItemClick(age.getChildAt(2), 2, 2);
        // Unticking the only chosen age brings the group back to option 0.
        AppHost.await(() -> "0,".equals(SharedHelper.getString(a, "age", "")));
        assertTrue(((CheckBox) grid(a, 12).getChildAt(0).findViewById(R.id.item_screen_grid_text)).isChecked());
    }

    @Test
    public void aSecondVisitsTimePickerWritesIntoThatScreen() {
        AppHost.signIn(AppHost.newPhone());
        MainActivity home = HomeFeedTest.home();
        ActivityController<HomeScreeActivity> first = open(home);
        pickTime(first.get());
        assertEquals("01:00-22:00", AppHost.text(first.get(), R.id.pushTime));
        // The first screen is closed and destroyed, so the second picker must write into the new
        // instance.
        first.get().findViewById(R.id.toolbar_Back).performClick();
        first.pause().stop().destroy();

        ActivityController<HomeScreeActivity> second = open(home);
        pickTime(second.get());
        assertEquals("01:00-22:00", AppHost.text(second.get(), R.id.pushTime));
        // The second screen's window alpha must end at full opacity once its popup is closed.
        assertEquals(1f, second.get().getWindow().getAttributes().alpha, 0f);
        second.pause().stop().destroy();
    }
}
