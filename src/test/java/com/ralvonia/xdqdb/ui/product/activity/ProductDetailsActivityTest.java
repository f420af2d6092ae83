/*
 * Opens the detail screen for orders added to the backend through OrderHost and checks what it
 * shows and how its refresh and an empty reply change it. It also checks where the grab button
 * leads for each account state, what a grab changes in the store and in the main screen's orders
 * tab, and calling the applicant. OrderHost registers for the app's reply events in setUp, so open
 * and after can wait for the detail, account and grab paths by name. tearDown removes the orders
 * each test added.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.ProductDetailsBean;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.ui.WebViewActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.AuthWorkInfoActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.RealNameAuthActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.UserInforActivity;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.ui.product.OrderHost;
import com.ralvonia.xdqdb.ui.product.fragment.FragmentOrder;
import com.ralvonia.xdqdb.utils.SharedHelper;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import backend.Backend;
import backend.Store;
import telrovia.core.RespEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The customer detail screen: what it shows, the grab and where the button leads by the account's
 * state, and calling the applicant of a grabbed order.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailsActivityTest {
    /**
     * Reply paths the tests wait on through OrderHost.after.
     */
    private static final String DETAIL = "/loan/findLoanApplyDetail";
    private static final String ACCOUNT = "/user/findUserAccountInfo";
    private static final String GRAB = "/loan/grabLoanOrder";
    /**
     * Shared by all tests; start and stop wrap each test, so replies are counted and added orders
     * are removed.
     */
    private final OrderHost host = new OrderHost();

    @Before
    public void setUp() {
        host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /**
     * Builds and sets up the screen for the intent and returns only once both the detail and the
     * account replies have reached the app, so every later check sees loaded data.
     */
    private ActivityController<ProductDetailsActivity> open(Intent intent) {
        // A one-slot array, because the lambda cannot assign a local variable.
        Object[] c = new Object[1];
        host.after(() -> c[0] = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup(), DETAIL, ACCOUNT);
        @SuppressWarnings("unchecked")
        ActivityController<ProductDetailsActivity> controller = (ActivityController<ProductDetailsActivity>) c[0];
        return controller;
    }

    private ProductDetailsActivity open(String orderId) {
        return open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class)
                .putExtra(Params.PRODUCT_ID, orderId)).get();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void detailShowsTheApplicationRefreshesAndOpensTheRules() {
        // Status 3, progress 3 and a balance of 100, the state in which the grab goes through.
        host.lender(3, 3, 100);
        // A fresh copy of the seeded application at price 20, not grabbed, with status 0.
        Store.Order o = host.order(20, null, 0);
        synchronized (Backend.store()) {
            o.credit_score = 700;
        }
        ProductDetailsActivity a = open(o.id);
        assertEquals("张女士", text(a.tvDetailsName));
        // Not grabbed, so the phone number is masked, and the button shows the price of 20 as
        // 20.0.
        assertEquals("138****1935", text(a.tvDetailsTel));
        // A credit score of 700 is expected to give this level text.
        assertEquals("C  信用一般", text(a.tvCreditLevel));
        assertEquals("芝麻分 700", text(a.tvCreditScore));
        assertEquals(Arrays.asList("0.5", "24", "资金周转"),
                Arrays.asList(text(a.tvDetailsMoney), text(a.tvDetailsTime), text(a.tvDetailsTip)));
        assertEquals("抢单(20.0)借币", text(a.btnPostOrder));
        assertEquals(5, a.gridView.getAdapter().getCount());
        a.gridView.performItemClick(null, 1, 1);
        // Tapping a report tile before grabbing only shows the toast.
        assertEquals("抢单后可以查看详情", ShadowToast.getTextOfLatestToast());

        RecyclerView list = a.findViewById(R.id.recyclerViews);
        assertEquals(1 + 4 * 2 + 1, list.getAdapter().getItemCount());
        list.scrollToPosition(2);
        // Row 2 is waited for after scrolling, because the list binds rows only once they are laid
        // out.
        AppHost.await(() -> list.findViewHolderForAdapterPosition(2) != null);
        View rows = list.findViewHolderForAdapterPosition(2).itemView;
        AppHost.await(() -> rows.findViewById(R.id.tvInfoTitle) != null);
        assertEquals("性别", text(rows.findViewById(R.id.tvInfoTitle)));
        assertEquals("女", text(rows.findViewById(R.id.tvBorrowHouse)));

        synchronized (Backend.store()) {
            o.apply_amt = "0.8";
        }
        // A pull refresh reloads the detail from the store, so the changed amount 0.8 appears and
        // refreshing has stopped.
        host.after(() -> a.mRefreshLayout.autoRefresh(), DETAIL);
        assertEquals("0.8", text(a.tvDetailsMoney));
        assertFalse(a.mRefreshLayout.isRefreshing());

        // A reply without a detail empties the sections, and the list lays out only what is left.
        RespEvent<ProductDetailsBean> none = new RespEvent<>();
        // An event on the detail path with code 255 and no data, posted straight onto the bus.
        none.setUrl(DETAIL);
        none.setCode(255);
        EventBus.getDefault().post(none);
        // Waits until adapter changes are applied and every item has a child view, so the count of
        // three is exact.
        AppHost.await(() -> !list.hasPendingAdapterUpdates() && list.getChildCount() == list.getAdapter().getItemCount());
        assertEquals(3, list.getChildCount());

        AppHost.click(a, R.id.toolbar_Save);
        Intent rules = AppHost.nextStarted(a);
        assertEquals(WebViewActivity.class.getName(), rules.getComponent().getClassName());
        // The rules page URL is the API host plus a fixed path, passed as the url extra.
        assertEquals(Api.getHost() + "/xdqdb/app/rules/index.html", rules.getStringExtra("url"));
        AppHost.backCloses(a);
    }

    @Test
    public void grabFromTheFeedPaysAndShowsTheOrderInMyOrders() {
        String me = host.lender(3, 3, 100);
        Store.Order o = host.order(20, null, 0);
        MainActivity main = AppHost.start(MainActivity.class);
        RecyclerView feed = main.findViewById(R.id.recyclerView);
        // The added order is newer than all seeded ones, and row 0 is expected to be it, as the id
        // check below confirms.
        AppHost.await(() -> feed.findViewHolderForAdapterPosition(0) != null);
        feed.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = AppHost.nextStarted(main);
        assertEquals(o.id, detail.getStringExtra(Params.PRODUCT_ID));
        ActivityController<ProductDetailsActivity> c = open(detail);
        // Clicks grab and waits for the grab reply before the toast and result are checked.
        host.after(() -> c.get().btnPostOrder.performClick(), GRAB);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        assertTrue(c.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(c.get()).getResultCode());
        synchronized (Backend.store()) {
            // A balance of 100 minus the price of 20 leaves 80, the newest trade records -20 for
            // this lender, and the order now names it as grabber.
            assertEquals(80, Backend.store().user(me).balance, 0);
            Store.Trade trade = Backend.store().trades.get(Backend.store().trades.size() - 1);
            assertEquals(Arrays.asList(me, -20.0), Arrays.asList(trade.user_id, trade.trade_amt));
            assertEquals(me, o.grab_user_id);
        }

        // Picks the last FragmentOrder among the main screen's fragments, or null if there is
        // none.
        FragmentOrder orders = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            orders = f instanceof FragmentOrder ? (FragmentOrder) f : orders;
        }
        RecyclerView list = orders.getView().findViewById(R.id.recyclerViews);
        // Delivering RESULT_OK for the detail request to the main screen must reload both the feed
        // and the grab record list, and the orders tab must be showing afterwards.
        host.after(() -> shadowOf(main).receiveResult(detail, Activity.RESULT_OK, new Intent()),
                "/loan/getLoanApplyListByCondition", "/loan/findUserGrabRecordList");
        assertFalse(orders.isHidden());
        AppHost.await(() -> list.findViewHolderForAdapterPosition(0) != null);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("张丽", text(row.findViewById(R.id.tvOrderName)));
        assertEquals("审核中", text(row.findViewById(R.id.tvOrderType)));

        // A second lender, now the signed-in one, sees the grabbed order with a masked number and
        // is refused, and the screen stays open.
        host.lender(3, 3, 100);
        ProductDetailsActivity again = open(o.id);
        assertEquals("138****1935", text(again.tvDetailsTel));
        host.after(() -> again.btnPostOrder.performClick(), GRAB);
        assertEquals("该订单已被抢", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
    }

    @Test
    public void grabButtonRoutesByStatusProgressAndBalanceAgainstPrice() {
        String me = host.lender(1, 1, 0);
        Store.Order o = host.order(20, null, 0);
        ActivityController<ProductDetailsActivity> c = open(new Intent(RuntimeEnvironment.getApplication(),
                ProductDetailsActivity.class).putExtra(Params.PRODUCT_ID, o.id));
        // Each case holds status, progress, balance and the screen the button must open; 19.99 is
        // one cent short of the price of 20.
        Object[][] cases = {
                {1, 1, 100.0, RealNameAuthActivity.class},
                {1, 2, 100.0, AuthWorkInfoActivity.class},
                {2, 2, 100.0, UserInforActivity.class},
                {4, 1, 100.0, RealNameAuthActivity.class},
                {4, 2, 100.0, AuthWorkInfoActivity.class},
                {3, 3, 19.99, UserRechargeActivity.class},
        };
        for (Object[] k : cases) {
            OrderHost.account(me, (int) k[0], (int) k[1], (double) k[2]);
            // Pausing and resuming refetches the account, so the next click routes by the state
            // just written.
            host.after(() -> c.pause().resume(), ACCOUNT);
            c.get().btnPostOrder.performClick();
            assertEquals(Arrays.toString(k), ((Class<?>) k[3]).getName(),
                    AppHost.nextStarted(c.get()).getComponent().getClassName());
        }
        // With the login flag cleared, the button opens LoginActivity although the account is
        // unchanged.
        SharedHelper.setBoolean(c.get(), "isLogin", false);
        host.after(() -> c.pause().resume(), ACCOUNT);
        c.get().btnPostOrder.performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.nextStarted(c.get()).getComponent().getClassName());

        SharedHelper.setBoolean(c.get(), "isLogin", true);
        OrderHost.account(me, 3, 3, 20);
        host.after(() -> c.pause().resume(), ACCOUNT);
        host.after(() -> c.get().btnPostOrder.performClick(), GRAB);
        assertEquals("抢单成功", ShadowToast.getTextOfLatestToast());
        // A balance equal to the price, 20, is enough: the grab succeeds and leaves 0.
        assertEquals(0, Backend.store().user(me).balance, 0);
    }

    @Test
    public void callTheApplicantOfAGrabbedOrder() {
        String me = host.lender(3, 3, 0);
        // Grabbed by this lender with status 2, so the full number and the call button are shown.
        Store.Order o = host.order(20, me, 2);
        ProductDetailsActivity a = open(o.id);
        assertEquals(o.telephone, text(a.tvDetailsTel));
        assertEquals("拨打电话", text(a.btnPostOrder));
        a.gridView.performItemClick(null, 0, 0);
        // The report link carries the order id in its path and the lender and applicant ids as
        // query values.
        assertEquals(Api.getHost() + "/xdqdb/app/report/" + o.id + "/0.html?zqxquserid=" + me + "&apply_user_id="
                + o.user_id + "&grab_user_id=" + me, AppHost.nextStarted(a).getStringExtra("url"));

        a.btnPostOrder.performClick();
        // Takes off the queue whatever the first tap started, so the later check sees only the
        // call intent.
        AppHost.nextStarted(a);
        ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CALL_PHONE));
        shadowOf(a.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The grant is delivered to the activity directly, with one PERMISSION_GRANTED for each
        // permission asked.
        a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("拨打电话：" + o.telephone, shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The call intent can start after the confirm, so the test waits until one is queued.
        AppHost.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent call = AppHost.nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + o.telephone, call.getDataString());

        synchronized (Backend.store()) {
            // An eight-digit number, once refreshed into the screen, makes the call button refuse
            // with a toast.
            o.telephone = "12345678";
        }
        host.after(() -> a.mRefreshLayout.autoRefresh(), DETAIL);
        a.btnPostOrder.performClick();
        assertEquals("电话号码有误", ShadowToast.getTextOfLatestToast());
    }
}
