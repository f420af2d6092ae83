/*
 * Robolectric tests of the order tab in MainActivity, run against an OrderHost that is started
 * before each test and stopped after it. Each test seeds a lender and its orders, then calls
 * openTab, which fills controller, main, tab and list; the row helpers read only those fields, so
 * openTab must come first. Each UI action that should send a request is passed to host.after
 * together with the API path it is expected to hit. The tests check row order, status labels,
 * filtering from the subtitle popup, the reset to page one after paging, and the screens a row
 * starts.
 */
package com.ralvonia.xdqdb.ui.product.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.OderBean;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.home.fragment.HomeFragment;
import com.ralvonia.xdqdb.ui.product.OrderHost;
import com.ralvonia.xdqdb.ui.product.activity.OrderStatusActivity;
import com.ralvonia.xdqdb.ui.product.activity.ProductDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * My orders (the order tab) with its status popup, and reporting an order's progress from it.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentOrderTest {
    /**
     * Path of the order list request; every tab load, filter change, page-in and refresh below is
     * awaited on it.
     */
    private static final String GRABBED = "/loan/findUserGrabRecordList";
    /**
     * Path that the status screen's submit is awaited on.
     */
    private static final String STATUS = "/loan/postLoanApplyStatus";
    /**
     * JUnit 4 creates a new test instance for each test method, so each test starts and stops its
     * own host.
     */
    private final OrderHost host = new OrderHost();
    /**
     * Kept so that returningAfterLoadMoreStartsFromPageOne can pause and resume the same activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    /**
     * Both this field and list stay null until openTab runs.
     */
    private FragmentOrder tab;
    private RecyclerView list;

    @Before
    public void setUp() {
        host.start();
    }

    @After
    public void tearDown() {
        host.stop();
    }

    /** Opens the order tab once both its loads (on resume, then on show) have landed. */
    private void openTab() {
        // setup() takes the activity through create, start and resume, so the first list request
        // is the one the resume sends.
        host.after(() -> main = (controller = Robolectric.buildActivity(MainActivity.class).setup()).get(), GRABBED);
        // Showing the tab sends a second list request, and this second after call waits for it.
        host.after(() -> AppHost.click(main, R.id.af_item_order), GRABBED);
        tab = (FragmentOrder) fragment(FragmentOrder.class);
        // The list belongs to the fragment's own view, not to the activity's layout.
        list = tab.getView().findViewById(R.id.recyclerViews);
    }

    private Fragment fragment(Class<?> type) {
        // Returns the first attached fragment of the type, or fails with the type's name instead
        // of a later cast error or null pointer.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError(type);
    }

    @SuppressWarnings("unchecked")
    private List<String> ids() {
        List<String> ids = new ArrayList<>();
        // Assumes the adapter is a BaseQuickAdapter over OderBean.ListBean. Ids come in adapter
        // order and include rows that have no view yet.
        for (OderBean.ListBean b : ((BaseQuickAdapter<OderBean.ListBean, ?>) list.getAdapter()).getData()) {
            ids.add(b.getId());
        }
        return ids;
    }

    private View row(String id) {
        // The id must be in the list. Scrolling first matters because RecyclerView holds view
        // holders only for positions it has laid out.
        int i = ids().indexOf(id);
        list.scrollToPosition(i);
        AppHost.await(() -> list.findViewHolderForAdapterPosition(i) != null);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private String label(String id) {
        return ((TextView) row(id).findViewById(R.id.tvOrderType)).getText().toString();
    }

    /** Picks a row of the status popup under the subtitle. */
    private void choose(int position) {
        // The subtitle click opens the popup, and the shadow application hands back the most
        // recent PopupWindow.
        tab.getView().findViewById(R.id.subTitle).performClick();
        ListView rows = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.popuLv);
        // The position is passed as both position and id. The selection reloads the list, which is
        // awaited on GRABBED.
        host.after(() -> rows.performItemClick(null, position, position), GRABBED);
    }

    @Test
    public void myOrdersByStatusOpenDetailsAndLeadHomeWhenEmpty() {
        String me = host.lender(3, 3, 0);
        Store.Order review = host.order(20, me, 2);
        Store.Order passed = host.order(20, me, 3);
        openTab();
        // The back arrow stays hidden because the screen is reached as a main tab.
        assertFalse(tab.getView().findViewById(R.id.toolbar_Back).isShown());
        // The order created later is listed first.
        assertEquals(Arrays.asList(passed.id, review.id), ids());
        assertEquals("审核通过", label(passed.id));
        assertEquals("审核中", label(review.id));
        assertEquals("张丽", ((TextView) row(review.id).findViewById(R.id.tvOrderName)).getText().toString());

        // Popup row 1 sets the subtitle to 审核中 and keeps only the status-2 order.
        choose(1);
        assertEquals("审核中", ((TextView) tab.getView().findViewById(R.id.subTitle)).getText().toString());
        assertEquals(Arrays.asList(review.id), ids());
        // Tapping a row starts ProductDetailsActivity with the order id under Params.PRODUCT_ID.
        row(review.id).performClick();
        Intent detail = AppHost.nextStarted(main);
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(review.id, detail.getStringExtra(Params.PRODUCT_ID));

        // Row 4 matches neither order here, so the list comes back empty and its oder_oneOder
        // button is used.
        choose(4);
        assertEquals(Arrays.asList(), ids());
        // The button on the empty list switches to the home tab.
        AppHost.click(main, R.id.oder_oneOder);
        AppHost.await(() -> tab.isHidden());
        assertFalse(fragment(HomeFragment.class).isHidden());
        AppHost.click(main, R.id.af_item_my);
        AppHost.await(() -> true);
        // Going back through the my tab's order entry shows the order tab again.
        host.after(() -> AppHost.click(main, R.id.tvMineOrder), GRABBED);
        assertFalse(tab.isHidden());
    }

    @Test
    public void choosingAStatusAfterLoadMoreStartsFromThePageOne() {
        String me = host.lender(3, 3, 0);
        Store.Order passed = host.order(20, me, 3);
        for (int i = 0; i < 11; i++) {
            // Twelve orders in total: one status-3 order and eleven status-2 orders.
            host.order(20, me, 2);
        }
        openTab();
        // The first page holds 10 of the 12 orders. Scrolling to the end loads page two, which
        // adds the other 2.
        assertEquals(10, ids().size());
        host.after(() -> list.scrollBy(0, 100000), GRABBED);
        assertEquals(12, ids().size());
        choose(2);
        // Only one order matches, so a request for page two would return nothing. Seeing it proves
        // the filter restarted from page one.
        assertEquals(Arrays.asList(passed.id), ids());
    }

    @Test
    public void returningAfterLoadMoreStartsFromPageOne() {
        String me = host.lender(3, 3, 0);
        for (int i = 0; i < 12; i++) {
            host.order(20, me, 2);
        }
        openTab();
        host.after(() -> list.scrollBy(0, 100000), GRABBED);
        assertEquals(12, ids().size());
        // Resuming reloads the list and drops the second page again, leaving 10 rows.
        host.after(() -> controller.pause().resume(), GRABBED);
        assertEquals(10, ids().size());
        // Back at the top, the next long scroll runs to the end once more and loads page two.
        list.scrollToPosition(0);
        AppHost.await(() -> !list.canScrollVertically(-1));
        host.after(() -> list.scrollBy(0, 100000), GRABBED);
        assertEquals(12, ids().size());
        // Leaving the tab for the grab tab and coming back also resets the list to page one.
        host.after(() -> AppHost.click(main, R.id.af_item_grabsingle), GRABBED);
        host.after(() -> AppHost.click(main, R.id.af_item_order), GRABBED);
        assertEquals(10, ids().size());
    }

    @Test
    public void reportApprovalRejectionWithReasonsAndPayment() {
        String me = host.lender(3, 3, 0);
        Store.Order approve = host.order(20, me, 2);
        Store.Order reject = host.order(20, me, 2);
        Store.Order pay = host.order(20, me, 3);
        openTab();

        OrderStatusActivity s = report(approve.id, "审核中");
        // The radio_fused choice moves the order to status 3, as the assertion on loan_status
        // below shows.
        AppHost.click(s, R.id.radio_fused);
        submit(s);
        s = report(reject.id, "审核中");
        AppHost.click(s, R.id.radio_reFused);
        // Choosing rejection shows the reason panel. The two boxes ticked here become the reason
        // text, each part ending in 「；」.
        assertTrue(s.findViewById(R.id.shenkeing).isShown());
        AppHost.click(s, R.id.check_box1);
        AppHost.click(s, R.id.check_box3);
        submit(s);
        s = report(pay.id, "审核通过");
        // A status-3 order opens with item_3 visible, and submitting it moves the order to status
        // 5.
        assertTrue(s.findViewById(R.id.item_3).isShown());
        submit(s);
        assertEquals(Arrays.asList(3, 4, 5), Arrays.asList(approve.loan_status, reject.loan_status, pay.loan_status));
        assertEquals("客户资质不符；客户已无借款需求；", reject.reason);

        // Refreshing reloads the rows so their labels show the statuses just reported.
        host.after(() -> tab.mRefreshLayout.autoRefresh(), GRABBED);
        assertEquals(Arrays.asList("审核通过", "审核拒绝", "放款成功"),
                Arrays.asList(label(approve.id), label(reject.id), label(pay.id)));
        // The row of a rejected order shows a toast instead of starting a screen.
        row(reject.id).findViewById(R.id.llBottom).performClick();
        assertEquals("亲~，您已经拒绝了该单", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the status area of an order's row and opens the screen it starts. */
    private OrderStatusActivity report(String id, String status) {
        row(id).findViewById(R.id.llBottom).performClick();
        // AppHost.start launches the captured intent as OrderStatusActivity. The status shown
        // there must match the row's label.
        OrderStatusActivity s = AppHost.start(AppHost.nextStarted(main), OrderStatusActivity.class);
        assertEquals(status, ((TextView) s.findViewById(R.id.tvOrderStatus)).getText().toString());
        return s;
    }

    private void submit(OrderStatusActivity s) {
        // Each submit sends one STATUS request, then shows the success toast and finishes the
        // screen.
        host.after(() -> AppHost.click(s, R.id.order_submit), STATUS);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(s.isFinishing());
    }
}
