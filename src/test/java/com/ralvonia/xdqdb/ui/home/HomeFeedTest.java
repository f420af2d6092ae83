/*
 * Runs MainActivity's home feed end to end against the backend store, with static helpers that the
 * filter screen test also calls. settle pumps the main looper, restartProcess drops the database
 * helper singleton, and home and awaitRows wait for adapter rows. touch builds drag gestures from
 * a list of y positions, which loadMore and the tests use. pickCity and turn operate the city
 * wheel popup. The tests compare each bound row with its store order, then check paging, pull to
 * refresh, both pickers, banner clicks for guests and signed-in users, and read marks kept across
 * a restart.
 */
package com.ralvonia.xdqdb.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brirador.mypicker.LoopView;
import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.adapter.HomeAdapter;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.db.HomeDataBaseHelper;
import com.ralvonia.xdqdb.mvp.bean.RecordsBean;
import com.ralvonia.xdqdb.ui.WebViewActivity;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.ui.product.activity.ProductDetailsActivity;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.widget.MarqueView;
import com.ralvonia.xdqdb.widget.city.citypicker.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home feed as a user runs it against the stand-in: rows, paging, refresh, city and order
 * type pickers, banners and the live-grab marquee, and the local read marks.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    @Before
    public void setUp() {
        AppHost.backend();
    }

    @After
    public void tearDown() throws Exception {
        // Pending replies are drained after every test so they run against this test's activity
        // and not the next one.
        settle();
    }

    /** Lets replies still on their way land in this test, not in the next one's looper. */
    public static void settle() throws Exception {
        // Twenty-five rounds of idling with 20 ms sleeps give background replies about half a
        // second to post to the main looper and run.
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Drops the app's database helper, as a new process would start without it. */
    static void restartProcess() throws Exception {
        // Reflection reaches the static instance field. The old helper is closed before the field
        // is nulled, so its database is released rather than just dropped.
        Field f = HomeDataBaseHelper.class.getDeclaredField("instance");
        f.setAccessible(true);
        if (f.get(null) != null) {
            ((HomeDataBaseHelper) f.get(null)).close();
        }
        f.set(null, null);
    }

    static List<RecordsBean> rows(Activity a, int list) {
        return ((HomeAdapter) ((RecyclerView) a.findViewById(list)).getAdapter()).getData();
    }

    static List<RecordsBean> feed(Activity a) {
        return rows(a, R.id.recyclerView);
    }

    /** Waits until the list holds rows and every row passes the test. */
    public static List<RecordsBean> awaitRows(Activity a, int list, Predicate<RecordsBean> test) {
        // The list must be non-empty, so allMatch cannot pass on zero rows.
        AppHost.await(() -> !rows(a, list).isEmpty() && rows(a, list).stream().allMatch(test));
        return rows(a, list);
    }

    static MainActivity home() {
        MainActivity a = AppHost.start(MainActivity.class);
        awaitRows(a, R.id.recyclerView, r -> true);
        return a;
    }

    /**
     * Texts are joined in the order given with no separator, so expected strings must be built in
     * the same order.
     */
    static String text(View row, int... ids) {
        StringBuilder s = new StringBuilder();
        for (int id : ids) {
            s.append(((TextView) row.findViewById(id)).getText());
        }
        return s.toString();
    }

    /** A touch gesture: down at the first y, moves through the next ones, up at the last. */
    public static void touch(View v, float... ys) {
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < ys.length; i++) {
            // One y gives only ACTION_DOWN, two give down then up, and more put MOVE events
            // between them. Every event shares the first down time, is stamped 100 ms after the
            // one before, and stays at x 50.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE;
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, action, 50, ys[i], 0));
        }
    }

    /** Scrolls the screen's list to its end and drags up there, where the next page loads. */
    public static void loadMore(Activity a) {
        // MainActivity's list has its own id, and other screens such as the filter screen use
        // recyclerViews.
        RecyclerView list = a.findViewById(a instanceof MainActivity ? R.id.recyclerView : R.id.recyclerViews);
        // Scrolling far past the content pins the list at its bottom. The drag from y 400 up to
        // 100 then pulls the refresh layout up, which loads the next page.
        list.scrollBy(0, 100000);
        touch(a.findViewById(R.id.refreshLayout), 400, 300, 100, 100);
    }

    /** Turns the latest city picker to the province and city, then confirms. */
    static void pickCity(String province, String city) {
        ViewGroup root = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's second child holds the two wheels, province first and city second. Its first
        // child is a bar whose third child confirms.
        ViewGroup wheels = (ViewGroup) root.getChildAt(1);
        turn((WheelView) wheels.getChildAt(0), province);
        turn((WheelView) wheels.getChildAt(1), city);
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
    }

    private static void turn(WheelView wheel, String name) {
        // Item views are built from the adapter only to read their text, and the first exact match
        // is selected. An unknown name fails the test with that name as the message.
        for (int i = 0; i < wheel.getViewAdapter().getItemsCount(); i++) {
            if (((TextView) wheel.getViewAdapter().getItem(i, null, null)).getText().toString().equals(name)) {
                wheel.setCurrentItem(i);
                return;
            }
        }
        fail(name);
    }

    private static Store.Order order(RecordsBean r) {
        return Backend.store().order(r.getId());
    }

    @Test
    public void guestFeedShowsRowsPagesAndRefreshes() throws Exception {
        MainActivity a = home();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        List<RecordsBean> rows = feed(a);
        assertEquals(10, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            // A holder exists only for a laid-out position, so each row is scrolled to and polled
            // before its views are read.
            list.scrollToPosition(i);
            int at = i;
            AppHost.await(() -> list.findViewHolderForAdapterPosition(at) != null);
            Store.Order o = order(rows.get(i));
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The expected text is the name's first character, then 先生 for sex 1 or 女士 otherwise,
            // then the city part after the dash. Next come the time as MM-dd HH:mm, the price or
            // 已抢 once grabbed, and the loan fields. It ends in true when quality is 1, which must
            // match the good badge's visibility.
            assertEquals(o.customer_name.charAt(0) + (o.sex == 1 ? "先生" : "女士") + o.city_name.split("-")[1]
                    + new SimpleDateFormat("MM-dd HH:mm").format(new Date(o.create_time))
                    + (o.grab_user_id == null ? o.order_price : "已抢") + o.apply_amt + o.loan_term + o.month_income
                    + o.age + o.house_state + o.car_state + o.credit + (o.quality == 1),
                    text(row, R.id.gs_name, R.id.gs_city, R.id.gs_time, R.id.tvHomeMoney, R.id.gs_money,
                            R.id.gs_month, R.id.gs_yueInputMoney, R.id.gs_age, R.id.gs_isFang, R.id.gs_isCar,
                            R.id.tvCredit) + (row.findViewById(R.id.home_isGood).getVisibility() == View.VISIBLE));
        }
        loadMore(a);
        AppHost.await(() -> feed(a).size() == 20);
        // Rows 9 and 10 straddle the page boundary, so the second page must start strictly older
        // than the first page ended.
        assertTrue(order(rows.get(9)).create_time > order(rows.get(10)).create_time);
        list.scrollToPosition(0);
        // The list must be at its very top before the downward drag, or the drag would scroll the
        // list instead of refreshing.
        AppHost.await(() -> !list.canScrollVertically(-1));
        // Dragging down from y 10 to 400 pulls to refresh, and the feed drops back to one page of
        // ten.
        touch(a.findViewById(R.id.refreshLayout), 10, 100, 400, 400);
        AppHost.await(() -> feed(a).size() == 10);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // As a guest, a row click and a banner click both lead to the login screen.
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(a).getComponent().getClassName());
        // The banner's ViewPager is its first child, and its pages exist only once the adapter has
        // been filled.
        ViewPager banner = (ViewPager) ((ViewGroup) a.findViewById(R.id.adBanner)).getChildAt(0);
        AppHost.await(() -> banner.getChildCount() > 0);
        banner.getChildAt(0).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void aReboundRowShowsACityWithoutProvinceAndThePriceOfAnOrderNotGrabbed() throws Exception {
        MainActivity a = home();
        RecyclerView list = a.findViewById(R.id.recyclerView);
        AppHost.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        RecordsBean row = feed(a).get(0);
        // The bound bean is changed in place to a city with no dash and a status of 可抢. The
        // rebound row must show the city as given and the order price instead of 已抢.
        row.setCity_name("上海");
        row.setLoan_status("可抢");
        list.getAdapter().notifyDataSetChanged();
        settle();
        assertEquals("上海" + row.getOrder_price(),
                text(list.findViewHolderForAdapterPosition(0).itemView, R.id.gs_city, R.id.tvHomeMoney));
    }

    @Test
    public void cityPickerSavesTheCityAndReloads() {
        MainActivity a = home();
        AppHost.click(a, R.id.title_city);
        pickCity("广东省", "深圳市");
        awaitRows(a, R.id.recyclerView, r -> r.getCity_name().equals("广东省-深圳市"));
        assertEquals("深圳市", ((TextView) a.findViewById(R.id.title_city)).getText().toString());
        // The picked city and its code are kept in shared preferences under the keys city and
        // city_code.
        assertEquals("440300", SharedHelper.getString(a, "city_code", ""));
        assertEquals("深圳市", SharedHelper.getString(a, "city", ""));

        AppHost.click(a, R.id.title_city);
        // Choosing 全部 then 全国 goes back to nationwide, which fills a full page of ten again.
        pickCity("全部", "全国");
        AppHost.await(() -> feed(a).size() == 10);
    }

    @Test
    public void orderTypePickerReloadsWithTheType() throws Exception {
        MainActivity a = home();
        AppHost.click(a, R.id.gd_type);
        // The dialog gets 100 ms of looper time to appear before it is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ViewGroup root = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                .getChildAt(0);
        LoopView wheel = (LoopView) root.getChildAt(1);
        // The test host's fonts have no height; a row is 40 px high as on a device.
        Field height = LoopView.class.getDeclaredField("textHeight");
        Field scrolled = LoopView.class.getDeclaredField("totalScrollY");
        height.setAccessible(true);
        scrolled.setAccessible(true);
        height.set(wheel, 20);
        // Down and up at the same y make a tap, and the wheel is then expected to scroll by
        // exactly one 40 px row.
        touch(wheel, 40, 40);
        AppHost.await(() -> scrolled.getInt(wheel) == 40);
        settle();
        ((ViewGroup) root.getChildAt(0)).getChildAt(2).performClick();
        assertEquals("可抢订单", ((TextView) a.findViewById(R.id.gd_money_type)).getText().toString());
        // Rows of the chosen type are the ones with an empty loan status.
        awaitRows(a, R.id.recyclerView, r -> r.getLoan_status().isEmpty());
    }

    @Test
    public void bannersAndMarqueeShowTheStandInsAndABannerPageSwitchesToFreeOrders() {
        // Signed in, a banner click opens the web page instead of the login screen.
        AppHost.signIn(AppHost.newPhone());
        MainActivity a = home();
        ViewPager pager = (ViewPager) ((ViewGroup) a.findViewById(R.id.adBanner)).getChildAt(0);
        MarqueView marquee = a.findViewById(R.id.marqueeView);
        AppHost.await(() -> pager.getAdapter() != null && marquee.getChildCount() > 0);
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((TextView) marquee.getChildAt(0)).getText().toString().contains("抢到了一笔"));

        pager.getChildAt(0).performClick();
        Intent web = AppHost.nextStarted(a);
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertTrue(web.getStringExtra("url").endsWith("/xdqdb/app/banner/three_superrise.html"));
        assertEquals(7, web.getIntExtra("mm", 0));
        // Returning RESULT_OK for that web intent must switch the order type to 免费订单 and reload
        // with free rows, those priced 0.
        shadowOf(a).receiveResult(web, Activity.RESULT_OK, null);
        assertEquals("免费订单", ((TextView) a.findViewById(R.id.gd_money_type)).getText().toString());
        awaitRows(a, R.id.recyclerView, r -> r.getOrder_price().equals("0"));
    }

    @Test
    public void anOpenedRowStaysReadAfterARestart() throws Exception {
        AppHost.signIn(AppHost.newPhone());
        // Starting with no database helper, as after a cold start, means read marks can only come
        // from stored data.
        restartProcess();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // After a fresh start, every row is unread.
        awaitRows(a, R.id.recyclerView, r -> !r.isRead());
        RecyclerView list = a.findViewById(R.id.recyclerView);
        String id = feed(a).get(1).getId();
        AppHost.await(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent details = AppHost.nextStarted(a);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(id, details.getStringExtra(Params.PRODUCT_ID));
        // Full teardown followed by a dropped helper means the mark seen below must have been
        // persisted, not held in memory.
        c.pause().stop().destroy();
        restartProcess();

        MainActivity again = home();
        RecyclerView list2 = again.findViewById(R.id.recyclerView);
        AppHost.await(() -> list2.findViewHolderForAdapterPosition(1) != null);
        // The same id at position 1 shows the order is stable, so the mark is checked on the
        // opened row while row 0 stays unread.
        assertEquals(id, feed(again).get(1).getId());
        assertEquals(View.VISIBLE, list2.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.image_isRead).getVisibility());
        assertFalse(feed(again).get(0).isRead());
    }
}
