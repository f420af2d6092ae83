/*
 * Opens WebViewActivity with an Intent carrying url and mm extras, either built here or taken from
 * the Intent another screen started, and checks what it loads and how it reacts. Robolectric's
 * WebView shadow does not fetch pages, so the helpers fetch a page over HTTP, hand its title to
 * the chrome client and replay link taps through the web view client. Every controller opened is
 * kept and torn down after the test. A bus catcher records the first-trade reply that the
 * free-order page waits for.
 */
package com.ralvonia.xdqdb.ui;

import android.app.Activity;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.FirstTradeRecord;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.ui.authentication.activity.AuthWorkInfoActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.UserNoInforActivity;
import com.ralvonia.xdqdb.ui.login.activity.RegisterActivity;
import com.ralvonia.xdqdb.ui.product.activity.UserRechargeActivity;
import com.ralvonia.xdqdb.utils.SharedHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.Backend;
import backend.Store;
import telrovia.core.RespEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The web page screen against the stand-in's pages: each caller's page with its title and menu
 * mode, history and tel links, the free-order link, the face flow and the server-code screens.
 */
@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest {
    /**
     * tearDown pauses, stops and destroys every screen in this list; a test that closes one early
     * must remove it first, as the refused-face test does.
     */
    private final List<ActivityController<WebViewActivity>> opened = new ArrayList<>();
    private final Catcher catcher = new Catcher();

    public static class Catcher {
        /**
         * Set only by the first-trade lookup reply. A test clears it before opening the page again
         * so that the next wait ends on a new reply.
         */
        RespEvent<FirstTradeRecord> firstTrade;

        @Subscribe
        public void on(RespEvent<FirstTradeRecord> event) {
            if (event.getUrl().equals("/loan/findUserFirstTradeRecord")) {
                firstTrade = event;
            }
        }
    }

    @Before
    public void setUp() {
        AppHost.backend();
        EventBus.getDefault().register(catcher);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(catcher);
        for (ActivityController<WebViewActivity> c : opened) {
            c.pause().stop().destroy();
        }
    }

    private WebViewActivity open(Intent intent) {
        // setup() runs create through resume, so when the screen is returned it has already asked
        // its web view to load the url.
        ActivityController<WebViewActivity> c = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        opened.add(c);
        return c.get();
    }

    private WebViewActivity open(String path, int mm) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class);
        // url is a full address on Api.getHost(); mm is an int extra, 0 or 7 in these tests.
        return open(intent.putExtra("url", Api.getHost() + path).putExtra("mm", mm));
    }

    private static WebView web(Activity a) {
        // The web view is the first child of the web_view container, so it is reached through that
        // container.
        return (WebView) ((ViewGroup) a.findViewById(R.id.web_view)).getChildAt(0);
    }

    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token; an empty body makes next() throw.
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    private static String find(String regex, String text) {
        Matcher m = Pattern.compile(regex).matcher(text);
        // Fails with the pattern as its message when nothing matches, so callers always get group
        // 1 of the first match.
        assertTrue(regex, m.find());
        return m.group(1);
    }

    /** Loads the shown page from the stand-in as the web view would and hands on its title. */
    private static String loadedTitle(WebViewActivity a) throws Exception {
        WebView web = web(a);
        // The shadow only records the url, so the page is fetched here and its title is handed to
        // the chrome client, as a web view does after loading.
        String title = find("<title>(.*)</title>", page(shadowOf(web).getLastLoadedUrl()));
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, title);
        // The title bar shows whatever the screen's onReceivedTitle set.
        return ((TextView) a.findViewById(R.id.titlebar_title)).getText().toString();
    }

    /** A tap on a link: the screen's client may take it, or the web view loads it into its history. */
    private static void follow(WebViewActivity a, String url) {
        WebView web = web(a);
        // A false return means the screen leaves the link to the web view. The entry is pushed by
        // hand because the shadow's loadUrl does not add to its back list.
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url)) {
            web.loadUrl(url);
            shadowOf(web).pushEntryToHistory(url);
        }
    }

    private static boolean shown(Activity a, int id) {
        // Only VISIBLE counts; INVISIBLE and GONE both count as hidden.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static void back(Activity a) {
        Toolbar bar = a.findViewById(R.id.app_titlebar);
        // Toolbar makes its navigation icon an ImageButton child, so it is found by type; every
        // ImageButton child is clicked.
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (bar.getChildAt(i) instanceof ImageButton) {
                bar.getChildAt(i).performClick();
            }
        }
    }

    private String login() {
        // A fresh account whose id is saved under user_id, so the screen sees a signed-in user.
        String userId = AppHost.account(AppHost.newPhone(), "secret1");
        SharedHelper.setString(RuntimeEnvironment.getApplication(), "user_id", userId);
        return userId;
    }

    @Test
    public void callersPagesLoadWithTitleAndMenuMode() throws Exception {
        RegisterActivity register = AppHost.start(RegisterActivity.class);
        AppHost.click(register, R.id.llAgreement);
        // Each screen is opened from the Intent the previous one started, so the extras checked
        // are the ones its caller set.
        WebViewActivity agreement = open(AppHost.nextStarted(register));
        assertEquals(Api.getHost() + "/xdqdb/app/rules/reg.html", shadowOf(web(agreement)).getLastLoadedUrl());
        assertEquals("用户注册协议", loadedTitle(agreement));
        // Opened from registration, the page shows neither web_guize nor web_qiangdan.
        assertFalse(shown(agreement, R.id.web_guize) || shown(agreement, R.id.web_qiangdan));

        AuthWorkInfoActivity work = AppHost.start(AuthWorkInfoActivity.class);
        AppHost.click(work, R.id.toolbar_Save);
        WebViewActivity help = open(AppHost.nextStarted(work));
        assertEquals("工作认证示例", loadedTitle(help));
        assertTrue(shown(help, R.id.web_guize) && !shown(help, R.id.web_qiangdan));

        // From the work help page, web_guize starts another web screen with the rules page and no
        // menu buttons.
        AppHost.click(help, R.id.web_guize);
        WebViewActivity rules = open(AppHost.nextStarted(help));
        assertEquals("抢单规则", loadedTitle(rules));
        assertFalse(shown(rules, R.id.web_guize) || shown(rules, R.id.web_qiangdan));
    }

    @Test
    public void backWalksHistoryAndTelLinksDial() throws Exception {
        WebViewActivity a = open("/xdqdb/app/rules/index.html", 0);
        String html = page(shadowOf(web(a)).getLastLoadedUrl());
        // The first page is pushed by hand so that back has somewhere to return to after the next
        // link.
        shadowOf(web(a)).pushEntryToHistory(shadowOf(web(a)).getLastLoadedUrl());
        // The screen's client takes the tel: link and starts ACTION_DIAL with it, so nothing is
        // loaded.
        follow(a, find("href=\"(tel:[^\"]+)\"", html));
        Intent dial = AppHost.nextStarted(a);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());

        follow(a, find("href=\"([^\"]+rules\\.html)\"", html));
        assertEquals("抢单规则", loadedTitle(a));
        // The first back goes to the index page inside the web view. The second has no history
        // left, so it finishes the screen.
        back(a);
        assertEquals(Api.getHost() + "/xdqdb/app/rules/index.html", web(a).getUrl());
        assertFalse(a.isFinishing());
        back(a);
        assertTrue(a.isFinishing());
    }

    @Test
    public void freeOrderLinkReturnsOnFirstTradeElseOpensRecharge() throws Exception {
        login();
        WebViewActivity first = open("/xdqdb/app/banner/three_superrise.html", 7);
        // The page opened with mm 7 sends the first-trade lookup; waiting for its reply means the
        // link decision below has the answer.
        AppHost.await(() -> catcher.firstTrade != null);
        String free = find("href=\"([^\"]+free\\.html)\"", page(shadowOf(web(first)).getLastLoadedUrl()));
        follow(first, free);
        // A user with no trades ends the screen with RESULT_OK.
        assertTrue(first.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(first).getResultCode());

        String traded = login();
        // The store is shared with the backend that answers requests, so it is changed under its
        // lock.
        synchronized (Backend.store()) {
            Store.Trade t = new Store.Trade();
            t.id = "t" + traded;
            t.user_id = traded;
            Backend.store().trades.add(t);
        }
        // Cleared so the wait below ends only on the second screen's reply.
        catcher.firstTrade = null;
        WebViewActivity again = open("/xdqdb/app/banner/three_superrise.html", 7);
        AppHost.await(() -> catcher.firstTrade != null);
        follow(again, free);
        assertFalse(again.isFinishing());
        // With a trade on record, the same link starts UserRechargeActivity and the screen stays
        // open.
        assertEquals(UserRechargeActivity.class.getName(), AppHost.nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void faceFlowOpensAlipayOrItsDownloadPage() {
        String userId = login();
        synchronized (Backend.store()) {
            // With an id card number stored, toFace goes on to the Alipay step; the next test,
            // with none stored, gets the unverified screen instead.
            Backend.store().user(userId).idcard_no = "110101199003077777";
        }
        WebViewActivity a = open("/xdqdb/app/rules/index.html", 0);
        a.toFace();
        // No app handles Alipay's scheme yet, so the screen asks in an AlertDialog, and its
        // positive button opens the download page.
        AppHost.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("https://m.alipay.com", AppHost.nextStarted(a).getDataString());

        // An activity with a VIEW filter on the alipays scheme makes Alipay appear installed, so
        // the second toFace opens it directly with the encoded face URL.
        IntentFilter alipay = new IntentFilter(Intent.ACTION_VIEW);
        alipay.addDataScheme("alipays");
        ComponentName app = new ComponentName("com.eg.android.AlipayGphone", "Alipay");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(app, alipay);
        a.toFace();
        AppHost.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals("alipays://platformapi/startapp?appId=20000067&url="
                        + URLEncoder.encode(Api.getHost() + "/zmxy/face?user_id=" + userId),
                AppHost.nextStarted(a).getDataString());
    }

    @Test
    public void refusedFaceCodeOpensItsScreenOnlyFromTheOpenPage() {
        login();
        WebViewActivity closed = open("/xdqdb/app/rules/index.html", 0);
        // The first screen is destroyed before the second opens. Only the open screen may start
        // UserNoInforActivity, so nextStarted on the closed one must be null.
        opened.remove(0).pause().stop().destroy();
        WebViewActivity a = open("/xdqdb/app/rules/index.html", 0);
        a.toFace();
        AppHost.await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent next = AppHost.nextStarted(a);
        assertEquals(UserNoInforActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("未认证", next.getStringExtra("status"));
        assertNull(AppHost.nextStarted(closed));
    }
}
