/*
 * Checks the feed's query rules by calling the app's service directly and comparing each result
 * with the backend store's orders. page fetches one page, all keeps fetching while pages come back
 * full and checks ordering and uniqueness, and count tallies store orders that match a predicate.
 * The single test covers both nationwide names, a page past the end, a city code, type 1 for
 * orders nobody grabbed and type 2 for free orders.
 */
package com.ralvonia.xdqdb.ui.home;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.mvp.bean.RecordsBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import backend.Backend;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The feed's rules as the app asks for them: city by code or nationwide name, order type, and
 * pages of ten, newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedRulesTest {

    @Before
    public void setUp() {
        AppHost.backend();
    }

    private static List<RecordsBean> page(int page, String city, String code, int type) throws Exception {
        // Empty strings fill the first and last arguments, and execute runs the call synchronously
        // before the records are taken from the body's data.
        return AppHost.service().getGrabSingleData("", page, city, code, type, "").execute().body().getData()
                .getRecords();
    }

    /** Every page of a query; each full but the last, newest first, no row twice. */
    private static List<RecordsBean> all(String city, String code, int type) throws Exception {
        List<RecordsBean> rows = new ArrayList<>();
        List<RecordsBean> one;
        int p = 1;
        do {
            one = page(p++, city, code, type);
            rows.addAll(one);
        } while (one.size() == 10);
        Set<String> ids = new HashSet<>();
        // Starting at the largest long lets the first row pass. Equal create times pass too, so
        // only a rise in time fails the check.
        long last = Long.MAX_VALUE;
        for (RecordsBean r : rows) {
            Store.Order o = Backend.store().order(r.getId());
            assertTrue(ids.add(r.getId()) && o.create_time <= last);
            last = o.create_time;
        }
        return rows;
    }

    private static int count(Predicate<Store.Order> test) {
        return (int) Backend.store().orders.stream().filter(test).count();
    }

    @Test
    public void cityTypeAndPaging() throws Exception {
        int total = Backend.store().orders.size();
        // More than twenty orders means at least three pages, so paging is tested beyond the
        // second page.
        assertTrue(total > 20);
        assertEquals(total, all("全国", "0", 0).size());
        assertEquals(total, all("全部", "", 0).size());
        // total / 10 + 2 is always past the last page. With 25 orders the last page is 3 and this
        // asks for page 4.
        assertTrue(page(total / 10 + 2, "全国", "0", 0).isEmpty());

        List<RecordsBean> shenzhen = all("深圳市", "440300", 0);
        assertEquals(count(o -> o.city_code.equals("440300")), shenzhen.size());
        // Rows carry the province and city joined by a dash, even though the query passed only the
        // city's code.
        assertTrue(shenzhen.stream().allMatch(r -> r.getCity_name().equals("广东省-深圳市")));

        List<RecordsBean> open = all("全国", "0", 1);
        assertEquals(count(o -> o.grab_user_id == null), open.size());
        // Rows of type 1 are the store orders with no grab user, and they report an empty loan
        // status.
        assertTrue(open.stream().allMatch(r -> r.getLoan_status().isEmpty()));

        List<RecordsBean> free = all("广州市", "440100", 2);
        assertEquals(count(o -> o.order_price == 0 && o.city_code.equals("440100")), free.size());
        // The size check keeps allMatch from passing on an empty result.
        assertTrue(free.size() > 0 && free.stream().allMatch(r -> r.getOrder_price().equals("0")));
    }
}
