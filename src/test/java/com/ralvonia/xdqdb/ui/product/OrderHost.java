package com.ralvonia.xdqdb.ui.product;


import com.google.gson.Gson;
import com.ralvonia.xdqdb.AppHost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import telrovia.core.RespEvent;

/**
 * What the order tests share: lenders logged in as the login screen leaves them, orders of their
 * own in the stand-in (taken out again afterwards), and waiting for the app's replies by path.
 */
public class OrderHost {
    private static int serial;
    private final Map<String, Integer> replies = new HashMap<>();
    private final List<Store.Order> added = new ArrayList<>();

    public void start() {
        AppHost.backend();
        EventBus.getDefault().register(this);
    }

    public void stop() {
        // Runs what the taps left queued, such as ButterKnife's re-enabling of clicks after one.
        AppHost.await(() -> true);
        EventBus.getDefault().unregister(this);
        synchronized (Backend.store()) {
            Backend.store().orders.removeAll(added);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void on(RespEvent<Object> event) {
        replies.merge(event.getUrl(), 1, Integer::sum);
    }

    /** Runs the action, then waits until a reply to each path has reached the app. */
    public void after(Runnable action, String... paths) {
        Map<String, Integer> before = new HashMap<>(replies);
        action.run();
        for (String p : paths) {
            AppHost.await(() -> replies.getOrDefault(p, 0) > before.getOrDefault(p, 0));
        }
    }

    /** A new account with this state, logged in as the login screen leaves it. */
    public String lender(int status, int progress, double balance) {
        String id = AppHost.signIn(AppHost.newPhone());
        account(id, status, progress, balance);
        return id;
    }

    public static void account(String id, int status, int progress, double balance) {
        synchronized (Backend.store()) {
            Store.User u = Backend.store().user(id);
            u.user_status = status;
            u.info_progress = progress;
            u.balance = balance;
        }
    }

    /** A copy of the newest seeded application at this price, newer than all, grabbed by grabber. */
    public Store.Order order(int price, String grabber, int status) {
        synchronized (Backend.store()) {
            Store.Order seed = Backend.store().order("20001");
            Store.Order o = new Gson().fromJson(new Gson().toJson(seed), Store.Order.class);
            o.id = "7" + String.format("%04d", ++serial);
            o.create_time = seed.create_time + serial;
            o.order_price = price;
            o.grab_user_id = grabber;
            o.grab_time = o.create_time;
            o.loan_status = status;
            Backend.store().orders.add(o);
            added.add(o);
            return o;
        }
    }
}
