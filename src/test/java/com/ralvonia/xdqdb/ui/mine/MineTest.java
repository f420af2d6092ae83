/*
 * Drives the mine tab of MainActivity for a user who is signed in before each test, and edits the
 * backend store directly to set up what the screens should show. Every store change is made while
 * holding the store's lock. opens clears any pending started intent, clicks a row and checks which
 * screen starts. The tests cover the account card and where each row leads, the paged message
 * list, the invite page's share link, and the call to the service line, which asks for permission
 * first.
 */
package com.ralvonia.xdqdb.ui.mine;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.adapter.MessageAdapter;
import com.ralvonia.xdqdb.mvp.bean.InvitationBean;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.ui.WebViewActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.AuthWorkInfoActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.RealNameAuthActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.UserInforActivity;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.mine.SettingActivity;
import com.ralvonia.xdqdb.ui.mine.activity.AboutActivity;
import com.ralvonia.xdqdb.ui.mine.activity.FeedbackActivity;
import com.ralvonia.xdqdb.ui.mine.activity.MessageActivity;
import com.ralvonia.xdqdb.ui.mine.fragment.FragmentMy;
import com.ralvonia.xdqdb.ui.product.activity.ProductListActivity;
import com.ralvonia.xdqdb.ui.product.activity.UserRechargeActivity;
import com.ralvonia.xdqdb.ui.product.fragment.FragmentOrder;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.Store;

import static com.ralvonia.xdqdb.ui.product.RechargeTest.pullUp;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mine tab (issue 10): the account card and its rows, messages, invite and share, calling
 * the service line.
 */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private String phone;
    /**
     * Returned by AppHost.signIn, and used both to find the store's user record and to check ids
     * in intents.
     */
    private String userId;

    @Before
    public void signIn() {
        AppHost.backend();
        phone = AppHost.newPhone();
        userId = AppHost.signIn(phone);
    }

    /**
     * Starts a fresh MainActivity and switches to the mine tab.
     */
    private MainActivity mineTab() {
        MainActivity a = AppHost.start(MainActivity.class);
        AppHost.click(a, R.id.af_item_my);
        return a;
    }

    private Store.User user() {
        return Backend.store().user(userId);
    }

    /**
     * The pending intent is drained first so an earlier start cannot pass as the one from this
     * click.
     */
    private static void opens(MainActivity a, int row, Class<?> screen) {
        AppHost.nextStarted(a);
        AppHost.click(a, row);
        assertEquals(screen.getName(), AppHost.nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void cardShowsTheAccountAndEachRowOpensItsScreen() {
        // The balance is set before the tab opens, so the first load shows it.
        synchronized (Backend.store()) {
            user().balance = 50;
        }
        MainActivity a = mineTab();
        TextView status = a.findViewById(R.id.is_infor);
        // A balance of 50 is shown as "50.0", and the text appears only after the load, hence the
        // wait.
        AppHost.await(() -> ((TextView) a.findViewById(R.id.tvMyMoney)).getText().toString().equals("50.0"));
        // The phone is masked with its first three characters, four stars, then the rest from
        // index 7; "13800001234" becomes "138****1234".
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7),
                ((TextView) a.findViewById(R.id.user_phone)).getText().toString());
        assertEquals(a.getResources().getColor(R.color.hongse), status.getCurrentTextColor());
        opens(a, R.id.imMsg, MessageActivity.class);
        opens(a, R.id.btnPay, UserRechargeActivity.class);
        opens(a, R.id.llFeedBack, FeedbackActivity.class);
        opens(a, R.id.llSetting, SettingActivity.class);
        opens(a, R.id.my_about, AboutActivity.class);
        AppHost.click(a, R.id.tvFreeOrder);
        Intent free = AppHost.nextStarted(a);
        assertEquals(ProductListActivity.class.getName(), free.getComponent().getClassName());
        // Free orders open the product list with order_type 2; the recommended row passes 1.
        assertEquals(2, free.getIntExtra("order_type", 0));
        AppHost.click(a, R.id.tvRecommendOrder);
        assertEquals(1, AppHost.nextStarted(a).getIntExtra("order_type", 0));
        // Indexed by progress minus one: progress 1 and 4 open real-name auth, 2 opens work info
        // and 3 opens user info.
        Class<?>[] byProgress = {RealNameAuthActivity.class, AuthWorkInfoActivity.class,
                UserInforActivity.class, RealNameAuthActivity.class};
        for (int p = 1; p <= 4; p++) {
            int progress = p;
            synchronized (Backend.store()) {
                user().info_progress = p;
                // The status is 3 only when progress is 3 and 1 otherwise, so each pair reaches a
                // different branch.
                user().user_status = p == 3 ? 3 : 1;
            }
            // Leaving the tab and coming back reloads the card, and the wait holds until the new
            // progress has been stored.
            AppHost.click(a, R.id.af_item_grabsingle);
            AppHost.click(a, R.id.af_item_my);
            AppHost.await(() -> SharedHelper.getInt(a, "info_progress", 0) == progress);
            opens(a, R.id.my_isformation, byProgress[p - 1]);
        }
        assertEquals(a.getResources().getColor(R.color.hongse), status.getCurrentTextColor());
        AppHost.click(a, R.id.tvMineOrder);
        AppHost.await(() -> true);
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // After tvMineOrder, FragmentOrder must be visible and FragmentMy hidden; other
            // fragments are not checked.
            assertTrue(f instanceof FragmentOrder ? !f.isHidden() : !(f instanceof FragmentMy) || f.isHidden());
        }
    }

    private void message(String title) {
        synchronized (Backend.store()) {
            Store.Msg m = new Store.Msg();
            // The id combines the user id and the title, so each title gives a distinct message
            // for this user.
            m.id = userId + title;
            m.user_id = userId;
            m.msg_title = title;
            m.msg_content = "内容" + title;
            m.create_time = System.currentTimeMillis();
            Backend.store().messages.add(m);
        }
    }

    @Test
    public void messagesComeNewestFirstAndPageWhileThereIsMore() {
        // Ten messages created in order, so "通知10" has the latest time.
        for (int i = 1; i <= 10; i++) {
            message("通知" + i);
        }
        MainActivity home = AppHost.start(MainActivity.class);
        AppHost.click(home, R.id.title_message);
        MessageActivity a = AppHost.start(AppHost.nextStarted(home), MessageActivity.class);
        RecyclerView list = a.findViewById(R.id.recyclerViews);
        SmartRefreshLayout refresh = a.findViewById(R.id.refreshLayout);
        // The first page holds ten items, newest first, and the first row must be bound before its
        // title is read.
        AppHost.await(() -> list.getAdapter().getItemCount() == 10 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals("通知10", ((TextView) list.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.m_title)).getText().toString());
        pullUp(refresh);
        AppHost.await(() -> list.getAdapter().getItemCount() == 11 && !refresh.isLoading());
        // Paging adds an eleventh message that this test did not add, at index 10.
        assertEquals("欢迎注册", ((MessageAdapter) list.getAdapter()).getItem(10).getMsg_title());
        pullUp(refresh);
        // With nothing left to load, another pull does not start loading.
        assertFalse(refresh.isLoading());
        message("通知11");
        refresh.autoRefresh();
        // A refresh goes back to the first page of ten, so the message added last now leads the
        // list.
        AppHost.await(() -> list.getAdapter().getItemCount() == 10 && !refresh.isRefreshing());
        assertEquals("通知11", ((MessageAdapter) list.getAdapter()).getItem(0).getMsg_title());
    }

    @Test
    public void inviteOpensThePageWhoseShareLinkSharesTheCard() throws Exception {
        MainActivity a = mineTab();
        AppHost.click(a, R.id.my_invite);
        AppHost.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent open = AppHost.nextStarted(a);
        // The invite URL is built from Api.getHost() with the user id as the zqxquserid query
        // value.
        assertEquals(Api.getHost() + "/xdqdb/app/invite/index.html?zqxquserid=" + userId, open.getStringExtra("url"));
        InvitationBean card = open.getParcelableExtra("InvitationBean");
        WebViewActivity web = AppHost.start(open, WebViewActivity.class);
        String page;
        try (InputStream in = new URL(open.getStringExtra("url")).openStream()) {
            // The page is fetched over the network apart from the web view, to find the share link
            // it contains.
            page = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        // Captures the first href that ends in share.html3.
        Matcher link = Pattern.compile("href=\"([^\"]*share\\.html3)\"").matcher(page);
        assertTrue(link.find());
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.web_view)).getChildAt(0);
        // The web view's client must intercept that link rather than let it load.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link.group(1)));
        // The shared intent sits inside the chooser's EXTRA_INTENT.
        Intent send = AppHost.nextStarted(web).getParcelableExtra(Intent.EXTRA_INTENT);
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        // The text is the card's title, content and link, each on its own line, with a query
        // string added to the link.
        assertTrue(text, text.startsWith(card.getTitle() + "\n" + card.getContent() + "\n" + card.getLink() + "?"));
        // The query must carry channel=3 and the user's id.
        assertTrue(text, text.contains("channel=3") && text.contains("user_id=" + userId));
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void serviceAsksForThePhoneThenDialsTheLayoutsNumber() {
        MainActivity a = mineTab();
        AppHost.click(a, R.id.llService);
        // The first tap asks for CALL_PHONE, and a denial is replayed with the request code it
        // used.
        int code = shadowOf(a).getLastRequestedPermission().requestCode;
        a.onRequestPermissionsResult(code, new String[]{Manifest.permission.CALL_PHONE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial, the app's own details page in the system settings opens.
        Intent settings = AppHost.nextStarted(a);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + a.getPackageName(), settings.getDataString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        AppHost.click(a, R.id.llService);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Once the permission is granted, the dialog's message ends with the number from the
        // layout.
        assertTrue(shadowOf(dialog).getMessage().toString().endsWith("400-000-0000"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent call = AppHost.nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial intent uses the same number with its dashes removed.
        assertEquals("tel:4000000000", call.getDataString());
    }
}
