/*
 * Shows one applicant's loan request and lets the signed-in user either call the applicant or grab
 * the order. initView creates the presenter and builds a RecyclerView with a header (an icon grid
 * and the applicant's fields) and a footer action button. initData asks for the detail by the
 * intent's product ID, and onSuccess fills the header and rebuilds the section rows. onResume
 * re-reads the login flag and asks for user status; the footer button uses that status to open
 * login, real-name auth, work info, the profile page or recharge, or to grab the order.
 * GrabSuccess returns RESULT_OK and closes the screen.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.BaseActivity;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.ProductDetailsBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.mvp.presenter.OrderDetailsPresenter;
import com.ralvonia.xdqdb.service.ExampleUtil;
import com.ralvonia.xdqdb.ui.WebViewActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.AuthWorkInfoActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.RealNameAuthActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.UserInforActivity;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.ui.product.adapter.ProductDetailsAdapter;
import com.ralvonia.xdqdb.ui.product.adapter.ProductDetaislItemAdapter;
import com.ralvonia.xdqdb.ui.product.contract.OrderDetailsContract;
import com.ralvonia.xdqdb.utils.DataUtils;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.utils.Utils;
import com.ralvonia.xdqdb.utils.permission.PermissionReq;
import com.ralvonia.xdqdb.utils.permission.PermissionResult;
import com.ralvonia.xdqdb.utils.permission.Permissions;

import java.util.ArrayList;
import java.util.List;

/**
 * The View side of OrderDetailsContract, driven by callbacks from OrderDetailsPresenter; it also
 * handles its own toolbar and footer-button clicks.
 */
public class ProductDetailsActivity extends BaseActivity implements OrderDetailsContract.View, View.OnClickListener {

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_Title)
    TextView tVtitle;
    /**
     * Shown only on this screen, as a link to the rules page opened in onClick.
     */
    @BindView(R.id.toolbar_Save)
    TextView tvSubTitle;

    @BindView(R.id.recyclerViews)
    RecyclerView recyclerView;

    /**
     * Backs the header GridView and shares the listBeans list, so onSuccess can refill the list in
     * place and then notify.
     */
    ProductDetailsAdapter adapter;

    private OrderDetailsPresenter presenter;
    private ProductDetaislItemAdapter itemAdapter;
    /**
     * Flattened rows for itemAdapter: each user_detail entry becomes a type-1 title row followed
     * by a type-2 list row.
     */
    List<ProductDetailsBean.UserDetailBean> data = new ArrayList<>();

    TextView tvDetailsTimeAgo,
            tvDetailsTel, tvCreditLevel, tvCreditScore, tvDetailsName;

    TextView tvDetailsMoney, tvDetailsTime, tvDetailsTip;
    Button btnPostOrder;
    GridView gridView;
    /**
     * Last loaded detail; null until the first onSuccess with a non-null result. The grid click
     * and the balance check both test it.
     */
    private ProductDetailsBean pBean;

    private List<ProductDetailsBean.IconListBean> listBeans = new ArrayList<>();

    /**
     * Set only by findUserInfoSuccess with a non-null value, so a later null reply keeps the
     * previous status.
     */
    private UserStatusBean userBean = null;
    private boolean isLogin = false;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_details;
    }

    @Override
    protected void initData() {
        // Also runs on pull-to-refresh; onSuccess or onFailed then stops the spinner. It relies on
        // the presenter created in initView.
        presenter.findLoanApplyDetail(productID(), getUserId_2());

    }

    @Override
    protected void initListener() {
        super.initListener();

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // An icon with an empty URL only shows a toast and opens nothing.
                ProductDetailsBean.IconListBean iconListBean = (ProductDetailsBean.IconListBean) parent.getItemAtPosition(position);
                if (TextUtils.isEmpty(iconListBean.getUrl())) {
                    ExampleUtil.showToast("抢单后可以查看详情", ProductDetailsActivity.this);
                    return;
                }
                // Before the detail has loaded, a click only requests user info and opens nothing;
                // the user must tap again once pBean is set.
                if (pBean == null) {
                    presenter.findUserInfo(SharedHelper.getString(mContext, Params.USER_ID, Params.NULL));
                } else {
                    Bundle bundle = new Bundle();
                    // The user and applicant ids are appended as a query, e.g. URL "u" with ids 7,
                    // 3 and 5 gives "u?zqxquserid=7&apply_user_id=3&grab_user_id=5", so the icon
                    // URL is expected to have no query of its own.
                    bundle.putString("url", iconListBean.getUrl() + "?zqxquserid=" + getUserId_2() + "&apply_user_id=" + pBean.getApply_user_id() + "&grab_user_id=" + pBean.getGrab_user_id());
                    bundle.putInt("mm", 6);
                    Intent intent = new Intent(ProductDetailsActivity.this, WebViewActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads only the detail; user status is refreshed in onResume instead.
                initData();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so coming back from login, auth or recharge routes the footer
        // button with fresh state.
        isLogin = SharedHelper.getBoolean(this, "isLogin", false);
        presenter.findUserInfo(SharedHelper.getString(this, Params.USER_ID, Params.NULL));
    }

    @Override
    protected void initView() {
        tVtitle.setText("客户详情");
        tvSubTitle.setVisibility(View.VISIBLE);
        tvSubTitle.setText("抢单说明");
        // Created here because initData, onResume and the click handlers all call it.
        presenter = new OrderDetailsPresenter(this);
        presenter.start();
        // A single record has nothing more to page, so only pull-to-refresh is enabled.
        mRefreshLayout.setEnableLoadmore(false);
        // createAdapter runs before initCommonRecyclerView, so itemAdapter is already set when the
        // next line uses it.
        initCommonRecyclerView(createAdapter(), null);
        itemAdapter.setHeaderAndEmpty(true);
        // With setHeaderAndEmpty(true) the header stays visible while the empty view is shown.
        itemAdapter.setEmptyView(R.layout.include_no_data, recyclerView);
        initHeader();
    }

    /**
     * The header and footer views live in layouts inflated here, not in the activity layout, so
     * they are looked up by hand rather than bound by annotation.
     */
    private void initHeader() {
        // Inflating against recyclerView with attach set to false gives correct layout params
        // without adding the view twice.
        View headerView = LayoutInflater.from(this).inflate(R.layout.include_details_header, recyclerView, false);
        gridView = headerView.findViewById(R.id.gvCreditLevel);
        tvDetailsName = headerView.findViewById(R.id.tvDetailsName);
        tvDetailsTimeAgo = headerView.findViewById(R.id.tvDetailsTimeAgo);
        tvDetailsTel = headerView.findViewById(R.id.tvDetailsTel);

        tvDetailsMoney = headerView.findViewById(R.id.tvDetailsMoney);
        tvDetailsTime = headerView.findViewById(R.id.tvDetailsTime);
        tvDetailsTip = headerView.findViewById(R.id.tvDetailsTip);

        tvCreditLevel = headerView.findViewById(R.id.tvCreditLevel);
        tvCreditScore = headerView.findViewById(R.id.tvCreditScore);

        itemAdapter.addHeaderView(headerView);
        adapter = new ProductDetailsAdapter(listBeans, this);
        gridView.setAdapter(adapter);

        View bottomView = LayoutInflater.from(this).inflate(R.layout.include_details_bottom, recyclerView, false);
        btnPostOrder = bottomView.findViewById(R.id.btnPostOrder);
        itemAdapter.addFooterView(bottomView);
        // The footer button reaches onClick through this listener, not through the @OnClick
        // annotation, which lists only toolbar ids.
        btnPostOrder.setOnClickListener(this);
    }

    private BaseQuickAdapter createAdapter() {
        itemAdapter = new ProductDetaislItemAdapter(this, data);
        return itemAdapter;
    }

    @Override
    public void disPlay() {
        showProgressDialog();
    }

    @Override
    public void disMiss() {
        dismissProgress();
    }

    @OnClick({R.id.toolbar_Back, R.id.toolbar_Save})
    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.toolbar_Back:
                finish();
                break;
            case R.id.btnPostOrder:
                // If the user is not logged in, or no user status has arrived yet, the button
                // opens login.
                if (isLogin == false || userBean == null) {
                    startActivity(new Intent(ProductDetailsActivity.this, LoginActivity.class));
                } else {
                    String phone = tvDetailsTel.getText().toString();
                    // A number without '*' is shown in full, and onSuccess has labelled the button
                    // as a call button, so it dials. A masked number such as "138****1234" goes on
                    // to the grab checks.
                    if (!phone.contains("*")) {
                        if (Utils.isMobile(phone)) {
                            toContactService(phone);
                        } else {
                            ExampleUtil.showToast("电话号码有误", this);
                        }
                        return;
                    }
                    // Status 1 and unknown statuses route by info_progress (1 to real-name auth, 2
                    // to work info, anything else does nothing), status 2 opens the profile page,
                    // and status 3 grabs or recharges.
                    if (userBean.getUser_status() == 1) {

                        // 1 未实名
                        if (userBean.getInfo_progress() == 1) {
                            intentActivity(1);
                        } else if (userBean.getInfo_progress() == 2) {
                            // 2 未上传认证资料
                            intentActivity(5);
                        }
                    } else if (userBean.getUser_status() == 2) {
                        intentActivity(2);
                    } else if (userBean.getUser_status() == 3) {// 3 可抢单
                        // If the detail is not loaded, a status-3 click does nothing.
                        if (pBean != null) {
                            // Example: balance 10 and price 8 grab the order; balance 5 opens
                            // recharge.
                            if (userBean.getBalance() >= pBean.getOrder_price())
                                intentActivity(3);// 余额够抢单
                            else
                                intentActivity(4);// 余额不够抢单
                        }
                    } else {// 其他状态
                        if (userBean.getInfo_progress() == 1) {
                            // 1 未实名
                            intentActivity(1);
                        } else if (userBean.getInfo_progress() == 2) {
                            // 2 未上传认证资料
                            intentActivity(5);
                        }
                    }
                }
                break;
            case R.id.toolbar_Save:
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                // The rules page URL is built from the current API host.
                bundle.putString("url", Api.getHost() + "/xdqdb/app/rules/index.html");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }


    /**
     * Maps a routing code from onClick to a screen: 1 real-name auth, 2 profile with the status, 3
     * grab request, 4 recharge, 5 work info.
     */
    private void intentActivity(int i) {
        switch (i) {
            case 1:
                startActivity(new Intent(ProductDetailsActivity.this,
                        RealNameAuthActivity.class));
                break;
            case 2:
                Intent intent = new Intent(ProductDetailsActivity.this,
                        UserInforActivity.class);
                intent.putExtra("status_num", userBean.getUser_status());
                startActivity(intent);
                break;
            case 3:
                // GrabSuccess or GrabFailed dismisses this dialog.
                showProgressDialog();
                presenter.GrabOrder(getUserId_2(), productID());
                break;
            case 4:
                startActivity(new Intent(ProductDetailsActivity.this,
                        UserRechargeActivity.class));
                break;
            case 5:
                startActivity(new Intent(ProductDetailsActivity.this, AuthWorkInfoActivity.class));
                break;
        }

    }

    @Override
    public void showToast(String msg) {
        ExampleUtil.showToast(msg, this);
    }

    @Override
    public void onSuccess(ProductDetailsBean result) {
        // Stops the refresh spinner first, so it stops even if filling the views fails.
        finishRefreshAndLoadMore();
        // Both lists are cleared before the null check, so a null result empties the icons and
        // sections; both adapters are told at the end either way.
        listBeans.clear();
        data.clear();
        if (result != null) {
            pBean = result;
            listBeans.addAll(result.getIcon_list());
            tvDetailsName.setText(result.getTrue_name());
            tvDetailsTimeAgo.setText(DataUtils.getTimeElapse(result.getCreate_time() / 1000));
            tvDetailsTel.setText(result.getTelephone());
            tvCreditLevel.setText(result.getCredit_level() + "  " + result.getCredit_level_name());

            // The score line is visible only when the flag is exactly 1.
            if (result.getIs_show_zhima_score() == 1) {
                tvCreditScore.setText("芝麻分 " + result.getCredit_score());
                tvCreditScore.setVisibility(View.VISIBLE);
            } else {
                tvCreditScore.setVisibility(View.GONE);
            }
            // A null amount is shown as empty text.
            tvDetailsMoney.setText(result.getApply_amt() == null ? "" : result.getApply_amt());
            tvDetailsTime.setText(result.getLoan_term());
            tvDetailsTip.setText(result.getLoan_use());

            // Example: three user_detail entries give six rows in the order title, list, title,
            // list, title, list.
            if (result.getUser_detail() != null) {
                for (int i = 0; i < result.getUser_detail().size(); i++) {
                    ProductDetailsBean.UserDetailBean userDetailBean = new ProductDetailsBean.UserDetailBean(1);
                    ProductDetailsBean.UserDetailBean userDetailBean2 = new ProductDetailsBean.UserDetailBean(2);
                    userDetailBean.setTitle(result.getUser_detail().get(i).getTitle(), result.getUser_detail().get(i).getHint());
                    userDetailBean2.setList(result.getUser_detail().get(i).getList());
                    data.add(userDetailBean);
                    data.add(userDetailBean2);
                }
            }
            // The label follows the same masking rule as onClick. Unmasked shows a call label;
            // masked shows the price, with a gray background when loan_status is above 1, although
            // the button stays clickable.
            if (!pBean.getTelephone().contains("*")) {
                btnPostOrder.setText("拨打电话");
                btnPostOrder.setBackgroundResource(R.color.lanse);
            } else {
                btnPostOrder.setText("抢单(" + pBean.getOrder_price() + ")借币");
                if (pBean.getLoan_status() > 1) {
                    btnPostOrder.setBackgroundResource(R.color.gray_CCCCCC);
                } else {
                    btnPostOrder.setBackgroundResource(R.color.lanse);
                }
            }
        }
        // Both adapters are notified even for a null result, so the cleared lists show as empty.
        adapter.notifyDataSetChanged();
        itemAdapter.notifyDataSetChanged();
    }

    /**
     * Only the refresh indicator is handled because load-more is disabled on this screen.
     */
    public void finishRefreshAndLoadMore() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void onFailed() {
        finishRefreshAndLoadMore();
    }

    @Override
    public String getUserId_2() {
        // Falls back to Params.WITHOUT when no id is stored; onResume passes Params.NULL as its
        // fallback instead.
        return SharedHelper.getString(ProductDetailsActivity.this, Params.USER_ID, Params.WITHOUT);
    }

    @Override
    public String productID() {
        // Null when the caller did not put the extra.
        return getIntent().getStringExtra(Params.PRODUCT_ID);
    }

    @Override
    public void findUserInfoSuccess(UserStatusBean data) {
        if (data != null) {
            userBean = data;
        }
    }

    @Override
    public void GrabFailed(int sercode) {
        // The server code is ignored; only the progress dialog is closed.
        dismissProgress();
    }

    @Override
    public void GrabSuccess(String success) {
        dismissProgress();

        Intent intent = new Intent();
        // Lets a caller that started this screen for a result react to a successful grab.
        setResult(RESULT_OK, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources after the activity is destroyed.
        presenter.end();
    }


    private void toContactService(final String phone) {

        // Below API 23 there are no runtime permissions, so the dialog opens at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            showDialog(phone);
        } else {
            PermissionReq.with(this).permissions(
                    Permissions.PHONE).result(new PermissionResult() {
                @Override
                public void onGranted() {
                    showDialog(phone);
                }

                @Override
                public void onDenied() {
                    // 权限被拒绝时跳转到应用设置
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // When the permission is denied, the app's system settings page opens so the
                    // user can grant it.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                }
            }).request();
        }
    }

    private void showDialog(final String phone) {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示").setMessage("拨打电话：" + phone)
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        // ACTION_CALL needs CALL_PHONE, so it is checked again at tap time;
                        // without it the tap does nothing.
                        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                            startActivity(intent);
                        }
                    }
                }).create();
        VdsAgent.showDialog(dialog);
    }

}
