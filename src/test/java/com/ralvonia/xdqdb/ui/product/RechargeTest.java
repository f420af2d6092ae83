/*
 * Signs a new user in before each test, then checks the recharge screen's balance, tier grid and
 * tips, and its payment key alert. It also checks a failed first-trade request and the paged trade
 * records reached from the toolbar. Balances and trades are written straight into the backend
 * store under its lock before the screens load. Each check waits on AppHost.await until the screen
 * has caught up with the replies.
 */
package com.ralvonia.xdqdb.ui.product;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.model.FragmentMyModel_Factory;
import com.ralvonia.xdqdb.ui.product.activity.RecordActivity;
import com.ralvonia.xdqdb.ui.product.activity.UserRechargeActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;
import backend.Store;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Recharge and trade records (issue 8): balance, bonus tiers and tips, the Alipay key check, the
 * first-trade reply's alert, and the paged records behind the records button.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    /**
     * Id of the user signed in before each test; the trades and balances below are attached to it.
     */
    private String userId;

    @Before
    public void signIn() {
        AppHost.backend();
        userId = AppHost.signIn(AppHost.newPhone());
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBalanceTiersAndTipsAndATierIsChosen() {
        // Writes go under the store's lock, as everywhere in these tests.
        synchronized (Backend.store()) {
            Backend.store().user(userId).balance = 120;
        }
        UserRechargeActivity a = AppHost.start(UserRechargeActivity.class);
        TextView money = a.findViewById(R.id.m_money);
        RecyclerView grid = a.findViewById(R.id.recyclerView);
        // A balance of 120 is shown as 120.0, and the grid is expected to hold four tiers.
        AppHost.await(() -> money.getText().toString().equals("120.0") && grid.getAdapter().getItemCount() == 4);
        TextView tips = a.findViewById(R.id.tvTips2);
        assertTrue(tips.getText().toString().startsWith("1、充值100元得100借币\n2、充值300元得300借币，送20借币\n"));
        // Waits until row 3 is laid out, because the checks below read view holders directly and a
        // missing one would be null.
        AppHost.await(() -> grid.findViewHolderForAdapterPosition(3) != null);
        assertEquals("300", text(grid, 1, R.id.item_recharge));
        int white = a.getResources().getColor(R.color.white);
        // Row 1, the 300 tier, starts in white text before anything is tapped.
        assertEquals(white, ((TextView) grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.item_recharge)).getCurrentTextColor());
        grid.findViewHolderForAdapterPosition(3).itemView.performClick();
        // An always-true wait only lets what the click queued run before the colour is read.
        AppHost.await(() -> true);
        assertEquals(white, ((TextView) grid.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_recharge)).getCurrentTextColor());
    }

    @Test
    public void alipayStaysBehindItsKeyCheck() {
        UserRechargeActivity a = AppHost.start(UserRechargeActivity.class);
        AppHost.click(a, R.id.rc_alipay);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The payment button answers with this alert, and confirming it must close the screen.
        assertEquals("需要配置APPID | RSA_PRIVATE", shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(a::isFinishing);
    }

    @Test
    public void firstTradeFailureShowsTheServersAlert() {
        UserRechargeActivity a = AppHost.start(UserRechargeActivity.class);
        AppHost.await(() -> !((TextView) a.findViewById(R.id.tvTips2)).getText().toString().isEmpty());
        // Calls the model directly with user id 0, outside any screen action, and expects the
        // reply's error text as a toast.
        FragmentMyModel_Factory.newFragmentMyModel(AppHost.service()).findUserFirstTradeRecord("0");
        AppHost.awaitToast("用户不存在，请重新登录");
    }

    @Test
    public void recordsButtonListsTradesNewestFirstPaged() {
        long now = System.currentTimeMillis();
        synchronized (Backend.store()) {
            // Twelve trades one minute apart: trade i spends i and is (12 - i) minutes old, so
            // trade 12 is the newest, created exactly at now.
            for (int i = 1; i <= 12; i++) {
                Store.Trade t = new Store.Trade();
                t.id = userId + "-" + i;
                t.user_id = userId;
                t.trade_amt = -i;
                t.trade_purpose = "抢单" + i;
                t.create_time = now - (12 - i) * 60000L;
                Backend.store().trades.add(t);
            }
        }
        UserRechargeActivity recharge = AppHost.start(UserRechargeActivity.class);
        AppHost.click(recharge, R.id.toolbar_Save);
        Intent next = AppHost.nextStarted(recharge);
        assertEquals(RecordActivity.class.getName(), next.getComponent().getClassName());
        RecordActivity a = AppHost.start(next, RecordActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerViews);
        // The first page holds ten of the twelve trades.
        AppHost.await(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("抢单12", text(list, 0, R.id.itm_rc_purpouse));
        assertEquals("-12借币", text(list, 0, R.id.itm_rc_amt));
        // Trade 12 was created at now, so its time is now formatted to the minute.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(now)),
                text(list, 0, R.id.itm_rc_time));
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        pullUp(refresh);
        // Pulling up loads the remaining two, for twelve rows.
        AppHost.await(() -> list.getAdapter().getItemCount() == 12 && !refresh.isLoading());
        refresh.autoRefresh();
        // A refresh goes back to the first page of ten.
        AppHost.await(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
    }

    /** A drag upwards on a list that cannot scroll further, as a user asks for more. */
    public static void pullUp(View view) {
        // Down at y 300, a move to y 100 and up there, 50 ms apart: a 200-pixel upward drag at x
        // 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 100, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 100, 100, 0));
    }
}
