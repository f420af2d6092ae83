/*
 * Hosts the home, order and profile fragments in one container and switches between them by hiding
 * all three and showing one, while a bottom bar of four tabs is recoloured to mark the selection.
 * Tab taps all go through showFragment(View). The order, found and profile tabs need the isLogin
 * flag, which is re-read on every resume; without it they open LoginActivity for a result. Results
 * and the jump()/JUNP() callbacks from the fragments move the selection back to the home or order
 * tab. The back key needs two presses within 2000 ms to exit.
 */
package com.ralvonia.xdqdb.ui.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.ui.home.fragment.HomeFragment;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.ui.mine.fragment.FragmentMy;
import com.ralvonia.xdqdb.ui.product.fragment.FragmentOrder;
import com.ralvonia.xdqdb.utils.AppManager;
import com.ralvonia.xdqdb.utils.SharedHelper;

/**
 * 主tabbar
 */

public class MainActivity extends AppCompatActivity implements FragmentOrder.Jump, HomeFragment.Junp {

    /**
     * Bound views are null until ButterKnife.bind runs in onCreate, so showItem must not run
     * before that; text_grabsinle is bound to R.id.text_grablesingle.
     */
    @BindView(R.id.image_grabsingle)
    ImageView image_grabsingle;
    @BindView(R.id.image_order)
    ImageView image_order;
    @BindView(R.id.image_found)
    ImageView image_found;
    @BindView(R.id.text_found)
    TextView text_found;
    @BindView(R.id.image_my)
    ImageView image_my;
    @BindView(R.id.text_grablesingle)
    TextView text_grabsinle;
    @BindView(R.id.text_order)
    TextView text_order;
    @BindView(R.id.text_my)
    TextView text_my;
    /**
     * The three fragments are created once in inDataFragment, or taken back by tag when the
     * activity is recreated with a saved state, and every switch reuses these same instances.
     */
    private FragmentOrder fOrder;
    private HomeFragment homeFragment;
    private FragmentMy fMy;
    /**
     * Time of the last first back press; 0 at start, so the first press is always more than 2000
     * ms later and only shows the hint.
     */
    private long exitTime = 0;
    /**
     * Refreshed from SharedHelper on each onResume and checked on tab taps; it is not updated
     * directly after a login result.
     */
    private boolean isLogin = false;
    /**
     * Request code whose RESULT_OK data carries an "index" extra that picks the tab to show.
     */
    public static int CODE = 101;
    /**
     * Tab shown by onCreate; stays 0 unless a CODE result changes it.
     */
    private int index = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment);
        // Must come before showItem, which writes to the bound image and text views.
        ButterKnife.bind(this);
        AppManager.getInstance().addActivity(this);
        // The fragments must be added before showFragmen, because showFragment only acts on
        // fragments that report isHidden().
        inDataFragment();
        showItem(index);
        showFragmen(index);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isLogin = SharedHelper.getBoolean(this, "isLogin", false);
        // The extra is read from the launching intent every time the activity resumes. Only value
        // 1 acts, so an intent carrying index 1 re-selects the order tab each time.
        int showFragment = getIntent().getIntExtra("index", 0);
        if (showFragment == 1) {
            showFragmen(showFragment);
        }
    }

    private void inDataFragment() {
        homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("home");
        if (homeFragment != null) {
            fOrder = (FragmentOrder) getSupportFragmentManager().findFragmentByTag("order");
            fMy = (FragmentMy) getSupportFragmentManager().findFragmentByTag("my");
            return;
        }
        homeFragment = new HomeFragment();
        fOrder = new FragmentOrder();
        fMy = new FragmentMy();
        // All three fragments share R.id.af_fragment; hiding all and then showing home leaves home
        // as the only visible one.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.af_fragment, homeFragment, "home")
                .add(R.id.af_fragment, fOrder, "order")
                .add(R.id.af_fragment, fMy, "my")
                .hide(homeFragment)
                .hide(fOrder)
                .hide(fMy)
                .show(homeFragment).commit();
    }

    /**
     * One handler serves all four tabs; only the home tab works without login.
     */
    @OnClick({R.id.af_item_grabsingle, R.id.af_item_order, R.id.af_item_found, R.id.af_item_my})
    void showFragment(View view) {
        switch (view.getId()) {
            //抢单
            case R.id.af_item_grabsingle:
                showItem(0);
                showFragment(homeFragment);
                break;
            //订单
            case R.id.af_item_order:
                if (isLogin) {
                    showItem(1);
                    showFragment(fOrder);
                } else {
                    // The "isBack" flag and request code 100 go to LoginActivity; on RESULT_OK,
                    // onActivityResult returns to the home tab rather than the tapped one.
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("isBack", true);
                    startActivityForResult(intent, 100);
                }
                break;
            //推荐
            case R.id.af_item_found:
                if (isLogin) {
                    // Index 3 only highlights the found tab; no fragment is switched, so the
                    // current content stays visible.
                    showItem(3);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("isBack", true);
                    startActivityForResult(intent, 100);
                }
                break;
            //我的
            case R.id.af_item_my:
                if (isLogin) {
                    showItem(2);
                    showFragment(fMy);
                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.putExtra("isBack", true);
                    startActivityForResult(intent, 100);
                }
                break;
        }
    }

    /**
     * @param fragment 显示fragment
     */
    private void showFragment(Fragment fragment) {
        if (fragment != null) {
            // A transaction is committed only if the target is hidden, so tapping the tab already
            // shown does nothing.
            if (fragment.isHidden()) {
                getSupportFragmentManager().beginTransaction()
                        .hide(homeFragment)
                        .hide(fOrder)
                        .hide(fMy)
                        .show(fragment).commit();
            }
        }
    }

    /**
     * @param number 选中的底部tab
     */
    private void showItem(int number) {
        // Every tab is first reset to its unselected icon and colour, then one is highlighted. A
        // number outside 0–3 leaves all four unselected.
        image_grabsingle.setBackgroundResource(R.drawable.tab_rob);
        text_grabsinle.setTextColor(getResources().getColor(R.color.item_no));
        image_found.setBackgroundResource(R.drawable.tab_find);
        text_found.setTextColor(getResources().getColor(R.color.item_no));
        image_order.setBackgroundResource(R.drawable.tab_order);
        text_order.setTextColor(getResources().getColor(R.color.item_no));
        image_my.setBackgroundResource(R.drawable.tab_mine);
        text_my.setTextColor(getResources().getColor(R.color.item_no));
        switch (number) {
            case 0:
                image_grabsingle.setBackgroundResource(R.drawable.tab_rob_s);
                text_grabsinle.setTextColor(getResources().getColor(R.color.item_ys));
                break;
            case 1:
                image_order.setBackgroundResource(R.drawable.tab_order_s);
                text_order.setTextColor(getResources().getColor(R.color.item_ys));
                break;
            case 2:
                image_my.setBackgroundResource(R.drawable.tab_mine_s);
                text_my.setTextColor(getResources().getColor(R.color.item_ys));
                break;
            case 3:
                image_found.setBackgroundResource(R.drawable.tab_find_s);
                text_found.setTextColor(getResources().getColor(R.color.item_ys));
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // Example: a press at t shows the hint. A second press at t+1500 gives 1500 ≤ 2000 and
            // exits. A press at t+2500 instead shows the hint again and restarts the window.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast toast = Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT);
                VdsAgent.showToast(toast);
                exitTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Returning true consumes the back key, so the default back handling does not also
            // run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void jump() {
        showItem(0);
        showFragment(homeFragment);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so a cancelled login keeps the current tab.
        if (RESULT_OK == resultCode) {
            //登录成功后回调
            if (requestCode == 100) {
                showItem(0);
                showFragment(homeFragment);
            } else if (requestCode == CODE) {
                // A missing "index" extra defaults to 0, the home tab. The value is also stored in
                // the index field.
                index = data.getIntExtra("index", 0);
                showFragmen(index);
            }
        }
    }

    @Override
    public void JUNP() {
        showItem(1);
        showFragment(fOrder);
    }

    /**
     * Maps 0/1/2 to home/order/profile and then highlights the tab. For 3 it only highlights the
     * found tab, and other values change neither.
     */
    public void showFragmen(int index) {
        switch (index) {
            case 0:
                showFragment(homeFragment);
                break;
            case 1:
                showFragment(fOrder);
                break;
            case 2:
                showFragment(fMy);
                break;
        }
        showItem(index);
    }
}
