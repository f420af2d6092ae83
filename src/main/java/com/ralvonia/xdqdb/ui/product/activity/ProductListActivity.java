/*
 * Shows a paged list of orders, filtered by the intent's title, push and order_type extras and by
 * the stored city. page_no is shared state: onResume and refresh set it to 1, load-more adds 1,
 * and the presenter reads it through getPageNo. setViewDta replaces the list on page 1 and appends
 * on later pages, then stops whichever indicator is running. Tapping an order opens
 * ProductDetailsActivity when logged in, and login otherwise.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.adapter.HomeAdapter;
import com.ralvonia.xdqdb.common.BaseActivity;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.BannerBean;
import com.ralvonia.xdqdb.mvp.bean.FragmentGrabSingleBean;
import com.ralvonia.xdqdb.mvp.bean.GrabsBean;
import com.ralvonia.xdqdb.mvp.bean.RecordsBean;
import com.ralvonia.xdqdb.mvp.presenter.FragmentGrabSinglePresenter;
import com.ralvonia.xdqdb.ui.home.contract.FragmentGrabSingleContract;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.utils.SharedHelper;

public class ProductListActivity extends BaseActivity implements FragmentGrabSingleContract.View {

    @BindView(R.id.toolbar_Back)
    RelativeLayout back;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.toolbar_Title)
    TextView title;
    @BindView(R.id.recyclerViews)
    RecyclerView recyclerView;

    private FragmentGrabSinglePresenter presenter;
    private HomeAdapter adapter;

    private String city_sheng = "全部";

    /**
     * Defaults only; initView replaces both with the stored city and code, using the same
     * defaults.
     */
    private String city_shi = "全国";
    private String city_code = "0";

    /**
     * Taken from the intent in initView, 1 when absent.
     */
    private int order_type = 1;
    private boolean isLogin = false;
    private int page_no = 1;
    /**
     * Replaced in initView by the intent extra, which is null when the caller omits it.
     */
    private String push = "";

    @Override
    public void disPlay() {
        showProgressDialog();
    }

    @Override
    public void disMiss() {
        dismissProgress();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activitry_product_list;
    }

    /**
     * Nothing loads here; onResume performs the first load and every reload.
     */
    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        title.setText(getIntent().getStringExtra("title"));
        push = getIntent().getStringExtra("push");
        order_type = getIntent().getIntExtra("order_type", 1);
        presenter = new FragmentGrabSinglePresenter(this, mContext);
        presenter.start();
        // createAdapter assigns adapter before the next line uses it.
        initCommonRecyclerView(createAdapter(), null);
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.include_no_data, recyclerView);
        city_shi = SharedHelper.getString(this, "city", "全国");
        city_code = SharedHelper.getString(this, "city_code", "0");
    }

    private BaseQuickAdapter createAdapter() {

        adapter = new HomeAdapter(this);

        return adapter;
    }

    @OnClick({R.id.toolbar_Back})
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.toolbar_Back:
                finish();
                break;
        }
    }

    private void getHomeList() {
        // The page number reaches the presenter through getPageNo, so page_no must be set before
        // this call.
        presenter.getGrabSingleData(getUserId_2(), getPageNo(), city_shi, city_code, order_type, push);
    }


    @Override
    protected void onResume() {
        super.onResume();
        isLogin = SharedHelper.getBoolean(this, "isLogin", false);
        // Reloads from page 1, as a refresh does, so the result replaces the list.
        page_no = 1;
        getHomeList();
    }

    @Override
    protected void initListener() {
        super.initListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecordsBean homeBean = (RecordsBean) adapter.getItem(position);
                // Uses the login flag read at the last onResume.
                if (isLogin) {
                    if (homeBean != null) {
                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        intent.putExtra(Params.PRODUCT_ID, homeBean.getId());
                        startActivity(intent);
                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page_no = 1;
                // Load-more is switched back on by every refresh.
                mRefreshLayout.setEnableLoadmore(true);
                getHomeList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Example: on page 1 a load-more asks for page 2, and setViewDta appends that
                // result.
                page_no = page_no + 1;
                getHomeList();
            }
        });
    }

    /**
     * Presenter messages are not shown on this screen.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public String getUserId_2() {
        // Falls back to Params.NULL when no user id is stored.
        return SharedHelper.getString(ProductListActivity.this, Params.USER_ID, Params.NULL);
    }

    @Override
    public int getPageNo() {
        return page_no;
    }

    @Override
    public void setViewDta(FragmentGrabSingleBean result) {
        // A null result leaves the list unchanged but still stops the indicators.
        if (result != null) {
            // Decided by page_no at reply time, e.g. a reply for page 2 is appended and a reply
            // for page 1 replaces the list.
            if (page_no == 1) {
                adapter.replaceData(result.getRecords());
            } else {
                adapter.addData(result.getRecords());
            }
        }
        finishRefreshAndLoadMore();
    }

    /**
     * Either pull-to-refresh or load-more may be running, so each is checked and stopped
     * separately.
     */
    public void finishRefreshAndLoadMore() {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void setBannerHolder(BannerBean bannerBean) {

    }

    @Override
    public void findRealTimeGrab(GrabsBean bean) {

    }

    @Override
    public void noData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources after the activity is destroyed.
        presenter.end();
    }


}
