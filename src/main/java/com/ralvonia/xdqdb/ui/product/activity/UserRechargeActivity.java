/*
 * Shows the user's balance and a grid of recharge amounts, and pays the chosen amount through the
 * Alipay SDK. UserRechargePresenter fetches the amount list, user status and first-trade record,
 * and calls back into the view methods here; onRechargeSuccess fills the grid and may preselect an
 * item. The selected item's value goes into choiceMoney, and AliPay turns it into a signed order
 * string paid on a worker thread. The SDK result comes back through mHandler on the main thread,
 * where it gives a toast and, on success, an analytics event.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.umeng.analytics.MobclickAgent;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.adapter.RechargeMoneyAdapter;
import com.ralvonia.xdqdb.common.BaseActivity;
import com.ralvonia.xdqdb.mvp.bean.FirstTradeRecord;
import com.ralvonia.xdqdb.mvp.bean.RechargeMoneyBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.mvp.presenter.UserRechargePresenter;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.service.ExampleUtil;
import com.ralvonia.xdqdb.ui.product.contract.UserRechargeContract;
import com.ralvonia.xdqdb.utils.AliPayOderInfo;
import com.ralvonia.xdqdb.utils.AuthResult;
import com.ralvonia.xdqdb.utils.PayResult;
import com.ralvonia.xdqdb.utils.SharedHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserRechargeActivity extends BaseActivity implements UserRechargeContract.View {

    @BindView(R.id.toolbar_Back)
    RelativeLayout back;
    @BindView(R.id.toolbar_Title)
    TextView title;
    @BindView(R.id.m_money)
    TextView m_money;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Message codes that mHandler's switch tells apart.
     */
    private static final int SDK_PAY_FLAG = 0x0ff;
    private static final int SDK_AUTH_FLAG = 0x002;

    private UserRechargePresenter presenter;

    private List<RechargeMoneyBean.ViewItemListBean> list = new ArrayList<>();
    private RechargeMoneyAdapter adapter;
    private Toast toast;
    /**
     * These keys and the app id are read from string resources in initView. If RSA2_PRIVATE is
     * empty, orders are signed with RSA_PRIVATE.
     */
    private String RSA2_PRIVATE;
    private String RSA_PRIVATE;
    private String APPID;
    private AlertDialog alipayDialog;
    /**
     * Amount of the selected grid item as text. It starts at "0", which AliPay rejects with a
     * prompt until an item is chosen or preselected.
     */
    private String choiceMoney = "0";
    private ProgressDialog loadingDialog;

    @BindView(R.id.toolbar_Save)
    TextView toolbar_Save;
    @BindView(R.id.tvTips2)
    TextView tvTips2;

    private boolean isFirst = false;

    @Override
    protected int getContentViewId() {
        return R.layout.money;
    }

    @Override
    protected void initData() {
        presenter.findRechangeBonus();
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        public void handleMessage(Message msg) {

            switch (msg.what) {

                case SDK_PAY_FLAG: {

                    @SuppressWarnings("unchecked")

                            PayResult payResult = new PayResult((Map<String, String>) msg.obj);

                    @SuppressWarnings("unused")
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        showToast("支付成功");
                        // The analytics event is recorded only for a 9000 status.
                        MobclickAgent.onEvent(UserRechargeActivity.this, "zhi_fu");
                    } else {

                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        showToast("支付失败");
                    }
                    break;
                }

                case SDK_AUTH_FLAG: {

                    @SuppressWarnings("unchecked")

                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);

                    String resultStatus = authResult.getResultStatus();
                    // 判断resultStatus 为“9000”且result_code

                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showToast("授权成功");
                    } else {
                        // 其他状态值则为授权失败
                        showToast("授权失败");
                    }
                    break;
                }

                default:
                    break;

            }

        }

    };

    @Override
    protected void initView() {
        // The presenter is built here, before the dialogs and list, and is ended in onDestroy.
        presenter = new UserRechargePresenter(this);
        presenter.start();
        createAlipayDialog();
        loadingDialog = createProgressDialog();
        inSetToolBar();
        // These three values decide in AliPay whether a payment can start at all.
        APPID = getResources().getString(R.string.ALIPAY_ID);
        RSA2_PRIVATE = getResources().getString(R.string.RSA2_PRIVATE);
        RSA_PRIVATE = getResources().getString(R.string.RSA_PRIVATE);
        // Amounts are laid out three per row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(manager);
        adapter = new RechargeMoneyAdapter(list, this);
        recyclerView.setAdapter(adapter);
    }

    private ProgressDialog createProgressDialog() {
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在加载中");
        return progressDialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Both queries rerun on every resume with the stored user_id, or an empty string if none
        // is saved. The balance therefore refreshes after returning from the payment flow or other
        // screens.
        presenter.selectUserStatus(SharedHelper.getString(this, "user_id", ""));
        presenter.findUserFirstTradeRecord(SharedHelper.getString(this, "user_id", ""));      //判断用户是不是首次交易
    }

    @Override
    protected void initListener() {
        super.initListener();
        // This needs the adapter created in initView. A tap stores the item's value, marks its
        // position and redraws the whole grid.
        adapter.setmItemClickListener(new RechargeMoneyAdapter.OnItemClickListener() {
            @Override
            public void onGridItemClick(View view, int position) {
                choiceMoney = list.get(position).getView_item_value();
                adapter.setCurrentPosition(position);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick(R.id.pay_by_ali)
    void AliPay() {
        // A missing app id, or two missing keys, shows the warning dialog whose only button closes
        // the screen.
        if (TextUtils.isEmpty(APPID)
                || (TextUtils.isEmpty(RSA2_PRIVATE) && TextUtils.isEmpty(RSA_PRIVATE))) {
            alipayDialog.show();
        } else {
            // choiceMoney must parse as a number. For example, "0" gives the prompt and "50"
            // builds and pays an order.
            if (Double.valueOf(choiceMoney) > 0) {
                String orderInfo = createOderInfo(choiceMoney);
                MPayTask mPayTask = new MPayTask(this, orderInfo);
                // payV2 blocks until the payment flow returns, so it runs on its own thread and
                // its result goes back through mHandler.
                Thread thread = new Thread(mPayTask);
                thread.start();
            } else {
                ExampleUtil.showToast("请选择充值金额", this);
            }
        }
    }

    /**
     * Holds the order string and the activity the SDK uses to show its payment screens. A new
     * instance is made for each payment attempt.
     */
    private class MPayTask implements Runnable {

        private String orderInfo;
        private Activity activity;

        public MPayTask(Activity activity, String orderInfo) {
            this.orderInfo = orderInfo;
            this.activity = activity;
        }

        @Override
        public void run() {

            PayTask alipay = new PayTask(activity);
            // The second argument asks the SDK to show its loading indicator while paying.
            Map<String, String> result = alipay.payV2(orderInfo, true);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);

        }

    }

    private void inSetToolBar() {
        back.setVisibility(View.VISIBLE);
        toolbar_Save.setVisibility(View.VISIBLE);
        toolbar_Save.setText("交易记录");
        title.setText("充值");
    }

    @OnClick(R.id.toolbar_Back)
    void onBack() {
        finish();
    }

    @OnClick(R.id.searchOrder)
    void onRecord() {
        startActivity(new Intent(this, RecordActivity.class));
    }


    private String createOderInfo(String money) {
        // RSA2 is used whenever its key is non-empty. With both keys set, RSA2_PRIVATE signs; with
        // only RSA_PRIVATE set, isRsa2 is false and that key signs.
        boolean isRsa2 = (RSA2_PRIVATE.length() > 0);
        // The passback value joins the stored user_id with "-C-", so user 42 gives "42-C-". The
        // subject embeds Api.tel.
        String uid = SharedHelper.getString(this, "user_id", "");
        return AliPayOderInfo.build().setAppId(APPID)
                .setRsa2(isRsa2)
                .setMoney(money)
                .setPassback(uid + "-C-")
                .setNotifyUrl("http://203.0.113.7:17777/notify/alipayNotity")
                .setPrivateKey(isRsa2 ? RSA2_PRIVATE : RSA_PRIVATE)
                .setSubject("用户" + Api.tel + "充值")
                .setBody(getString(R.string.qiangdanbao))
                .builder().getOrderInfo();
    }

    private void createAlipayDialog() {
        // Built once in initView and shown only from AliPay; confirming it finishes the activity.
        alipayDialog = new AlertDialog.Builder(UserRechargeActivity.this)
                .setTitle("警告")
                .setMessage("需要配置APPID | RSA_PRIVATE")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();
    }

    @Override
    public void showLoadingDialog() {
        loadingDialog.show();
    }

    @Override
    public void finishLoadingDialog() {
        loadingDialog.dismiss();
    }

    @Override
    public void findFirstTrade(FirstTradeRecord firstTradeRecord) {
    }

    @Override
    public void getData(UserStatusBean data) {
        // The balance becomes text by string concatenation, so its default string form is what
        // appears.
        m_money.setText(data.getBalance() + "");
    }

    @Override
    public void showToast(String msg) {
        // One Toast is reused, so a new message replaces the visible one instead of queueing
        // behind it.
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @Override
    public void onRechargeSuccess(RechargeMoneyBean records) {
        // The list is cleared first, so a null or empty response leaves an empty grid after the
        // final notify.
        list.clear();
        if (records != null && records.getViewItemList() != null && records.getViewItemList().size() > 0) {
            list.addAll(records.getViewItemList());
            for (int i = 0; i < list.size(); i++) {
                // The first item with selection 1 becomes the current position and the chosen
                // amount. If no item has it, choiceMoney keeps its earlier value.
                if (list.get(i).getSelection() == 1) {
                    adapter.setCurrentPosition(i);
                    choiceMoney = list.get(i).getView_item_value();
                    break;
                }
            }
            // The tips text is rewritten only when items arrived, so an empty response leaves the
            // previous text in place.
            setTips(list);
        }
        adapter.notifyDataSetChanged();
    }

    private void setTips(List<RechargeMoneyBean.ViewItemListBean> list) {
        String tips = "";
        for (int i = 0; i < list.size(); i++) {
            // Each item becomes a numbered line, so two items A and B give "1、A\n2、B\n".
            tips += (i + 1) + "、" + list.get(i).getView_item_show() + "\n";
        }
        tvTips2.setText(tips);
    }

    @Override
    public void disPlay() {

    }

    @Override
    public void disMiss() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with presenter.start() in initView.
        presenter.end();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume in onResume, so the analytics session is closed when
        // the screen leaves the foreground.
        MobclickAgent.onPause(this);   //友盟
    }

}
