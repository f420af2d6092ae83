/*
 * Drives MainActivity under Robolectric through three behaviours: a guest is sent to login from
 * the tabs, a signed-in user switches tabs, and two quick back presses exit. The helper shown
 * reports whether a tab fragment is visible. The helper marked checks that only one tab label has
 * the selected colour and that its icon is the selected drawable. A guest's tab taps each start
 * LoginActivity and leave the home fragment in front; after AppHost.signIn, the same taps swap
 * fragments. The exit test swaps in a SecurityManager around the key presses so the app's call to
 * System.exit throws instead of stopping the JVM.
 */
package com.ralvonia.xdqdb.ui.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvonia.xdqdb.AppHost;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.home.fragment.HomeFragment;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.ui.mine.fragment.FragmentMy;
import com.ralvonia.xdqdb.ui.product.fragment.FragmentOrder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tab shell: tabs that need a login, switching and marking tabs, and leaving by back twice.
 */
@RunWith(RobolectricTestRunner.class)
public class MainShellTest {

    @Before
    public void setUp() {
        // Runs before every test, ahead of any sign-in or activity start in the test bodies.
        AppHost.backend();
    }

    @After
    public void tearDown() throws Exception {
        // JUnit runs this after every test, failed ones included, reusing the home feed tests'
        // settle step.
        HomeFeedTest.settle();
    }

    /**
     * Only the first attached fragment of the type counts; with none attached this returns false,
     * so a check like !shown passes both when the fragment is hidden and when it is absent.
     */
    private static boolean shown(MainActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return !f.isHidden();
            }
        }
        return false;
    }

    /** Whether only this tab has the selected colour and its selected icon. */
    private static void marked(MainActivity a, int text, int image, int icon) {
        // The selected colour is read once and compared by value against each label's current text
        // colour.
        int selected = a.getResources().getColor(R.color.item_ys);
        for (int id : new int[]{R.id.text_grablesingle, R.id.text_order, R.id.text_found, R.id.text_my}) {
            // For each of the four labels the two sides must agree, so the chosen label must have
            // the colour and the other three must not; with text = R.id.text_order, text_order
            // gives true == true and text_my gives false == false.
            assertEquals(id == text, ((TextView) a.findViewById(id)).getCurrentTextColor() == selected);
        }
        // Only the chosen tab's image is checked; the shadow reports which drawable resource its
        // background was created from.
        assertEquals(icon, shadowOf(((ImageView) a.findViewById(image)).getBackground()).getCreatedFromResId());
    }

    @Test
    public void tabsAskForLoginUntilLoggedInThenSwitch() {
        // No sign-in has happened yet in this test, so this activity runs as a guest.
        MainActivity guest = AppHost.start(MainActivity.class);
        // The grab-single tab is left out because it is the tab shown at start and needs no login.
        for (int tab : new int[]{R.id.af_item_order, R.id.af_item_found, R.id.af_item_my}) {
            AppHost.click(guest, tab);
            Intent login = AppHost.nextStarted(guest);
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            // The extra defaults to false here, so a login intent without isBack fails the check.
            assertTrue(login.getBooleanExtra("isBack", false));
        }
        // After all three refused taps, the home fragment and its tab marking stay in place.
        assertTrue(shown(guest, HomeFragment.class));
        marked(guest, R.id.text_grablesingle, R.id.image_grabsingle, R.drawable.tab_rob_s);

        // A fresh MainActivity is started after signing in rather than reusing the guest one.
        AppHost.signIn(AppHost.newPhone());
        MainActivity a = AppHost.start(MainActivity.class);
        AppHost.click(a, R.id.af_item_order);
        assertTrue(shown(a, FragmentOrder.class) && !shown(a, HomeFragment.class));
        marked(a, R.id.text_order, R.id.image_order, R.drawable.tab_order_s);
        // The found tab shows the same FragmentOrder as the order tab, so only the marking tells
        // the two apart.
        AppHost.click(a, R.id.af_item_found);
        assertTrue(shown(a, FragmentOrder.class));
        marked(a, R.id.text_found, R.id.image_found, R.drawable.tab_find_s);
        AppHost.click(a, R.id.af_item_my);
        assertTrue(shown(a, FragmentMy.class) && !shown(a, FragmentOrder.class));
        marked(a, R.id.text_my, R.id.image_my, R.drawable.tab_mine_s);
        // Going back to the first tab must bring HomeFragment forward and hide FragmentMy again.
        AppHost.click(a, R.id.af_item_grabsingle);
        assertTrue(shown(a, HomeFragment.class) && !shown(a, FragmentMy.class));
        marked(a, R.id.text_grablesingle, R.id.image_grabsingle, R.drawable.tab_rob_s);
    }

    @Test
    public void aRecreatedShellKeepsItsThreeTabsAndSwitchesThem() {
        AppHost.signIn(AppHost.newPhone());
        // setup() takes the activity through create, start and resume; recreate() then destroys it
        // and builds a new instance, so the fragment manager is the restored one.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        c.recreate();
        MainActivity a = c.get();
        AppHost.click(a, R.id.af_item_order);
        int tabs = 0;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment || f instanceof FragmentOrder || f instanceof FragmentMy) {
                tabs++;
                // Of the tab fragments, only FragmentOrder may be visible after the click.
                assertEquals(f instanceof FragmentOrder, !f.isHidden());
            }
        }
        // Exactly three tab fragments must exist; if restoring had added a second set on top of
        // the restored one, this count would be six.
        assertEquals(3, tabs);
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity a = AppHost.start(MainActivity.class);
        // The same ACTION_DOWN back event is dispatched three times.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The app ends its process on exit; the test's JVM is kept alive.
        System.setSecurityManager(new SecurityManager() {
            // Left empty so every other permission check passes while this manager is installed.
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                // Turns System.exit into an exception that carries the status, which the catch
                // block below checks.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            a.dispatchKeyEvent(back);
            // Idling 2100 ms runs past the two-second window, so the second press counts as a
            // first press again and shows a second toast.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
            a.dispatchKeyEvent(back);
            assertEquals(2, ShadowToast.shownToastCount());
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertFalse(a.isFinishing());
            // This third press falls inside the window and must exit; fail() is reached only if no
            // exit was attempted.
            a.dispatchKeyEvent(back);
            fail();
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Clears the manager in every outcome so later tests run with no SecurityManager
            // installed.
            System.setSecurityManager(null);
        }
        // The activity was marked finishing before the exit call threw.
        assertTrue(a.isFinishing());
    }
}
