/*
 * Opens both order lists from the mine tab of the main screen and checks their order_type extras
 * and the rows each list shows. It also checks paging by ten, pull-to-refresh, opening a detail
 * and reloading on resume. Helpers from HomeFeedTest wait for rows that match a predicate, load
 * the next page and drag the refresh layout.
 */
package com.ralvonia.xdqdb.ui.product;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.RecordsBean;
import com.ralvonia.xdqdb.ui.home.HomeFeedTest;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.product.activity.ProductDetailsActivity;
import com.ralvonia.xdqdb.ui.product.activity.ProductListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The recommended and free order lists opened from the mine tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {

    @Before
    public void setUp() {
        AppHost.backend();
    }

    @After
    public void tearDown() throws Exception {
        HomeFeedTest.settle();
    }

    /**
     * Clicks a mine-tab button and returns the intent it started, failing unless that intent
     * targets ProductListActivity.
     */
    private static Intent opened(MainActivity home, int button) {
        AppHost.click(home, button);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = AppHost.nextStarted(home);
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void recommendedAndFreeListsPageAndOpenDetails() throws Exception {
        AppHost.signIn(AppHost.newPhone());
        MainActivity home = AppHost.start(MainActivity.class);
        AppHost.click(home, R.id.af_item_my);
        shadowOf(Looper.getMainLooper()).idle();
        Intent recommended = opened(home, R.id.tvRecommendOrder);
        Intent free = opened(home, R.id.tvFreeOrder);
        // The default is 0, so both extras must be present: 1 for recommended and 2 for free.
        assertEquals(1, recommended.getIntExtra("order_type", 0));
        assertEquals(2, free.getIntExtra("order_type", 0));

        ProductListActivity f = AppHost.start(free, ProductListActivity.class);
        // The free list is expected to show only rows priced 0.
        HomeFeedTest.awaitRows(f, R.id.recyclerViews, r -> r.getOrder_price().equals("0"));

        ActivityController<ProductListActivity> c = Robolectric.buildActivity(ProductListActivity.class, recommended).setup();
        ProductListActivity a = c.get();
        // The recommended list shows only rows with an empty loan_status.
        HomeFeedTest.awaitRows(a, R.id.recyclerViews, r -> r.getLoan_status().isEmpty());
        HomeFeedTest.loadMore(a);
        List<RecordsBean> rows = HomeFeedTest.awaitRows(a, R.id.recyclerViews, r -> r.getLoan_status().isEmpty());
        // One extra page takes the list from 10 rows to 20.
        AppHost.await(() -> rows.size() == 20);
        RecyclerView list = a.findViewById(R.id.recyclerViews);
        list.scrollToPosition(0);
        // Waits until the list is at its top, so the drag below reaches the refresh layout rather
        // than scrolling the list.
        AppHost.await(() -> !list.canScrollVertically(-1));
        HomeFeedTest.touch(a.findViewById(R.id.refreshLayout), 10, 100, 400, 400);
        // A refresh drops back to the first ten rows.
        AppHost.await(() -> rows.size() == 10);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = AppHost.nextStarted(a);
        assertEquals(ProductDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The detail receives the tapped row's id under Params.PRODUCT_ID.
        assertEquals(rows.get(0).getId(), details.getStringExtra(Params.PRODUCT_ID));

        // Back from a detail after a later page, the list starts again from the first page.
        HomeFeedTest.loadMore(a);
        AppHost.await(() -> rows.size() == 20);
        // Pausing and resuming the list, as a return from the detail does, reloads only the first
        // page.
        c.pause().resume();
        AppHost.await(() -> rows.size() == 10);
        // Ten distinct ids mean the first page holds no repeated row.
        assertEquals(10, rows.stream().map(RecordsBean::getId).distinct().count());
        AppHost.backCloses(a);
    }
}
