/*
 * Shows the user's orders as a paged list that can be filtered by loan status. initData builds the
 * presenter, adapter and filter popup. onResume, onHiddenChanged, pull-to-refresh and picking a
 * filter each set pullNum back to 1 before calling inData, while load-more raises it by one. The
 * presenter then answers through setData, which replaces the list for page 1 and appends for later
 * pages before ending any refresh or load animation. pullNum and status are the shared request
 * parameters, and the host activity must implement Jump because initViews casts it.
 */
package com.ralvonia.xdqdb.ui.product.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.adapter.OderAdapter;
import com.ralvonia.xdqdb.adapter.PopupAdapter;
import com.ralvonia.xdqdb.common.BaseFragment;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.OderBean;
import com.ralvonia.xdqdb.mvp.bean.PopupBean;
import com.ralvonia.xdqdb.mvp.presenter.FragmentOrderPresenter;
import com.ralvonia.xdqdb.service.ExampleUtil;
import com.ralvonia.xdqdb.ui.product.activity.OrderStatusActivity;
import com.ralvonia.xdqdb.ui.product.activity.ProductDetailsActivity;
import com.ralvonia.xdqdb.ui.product.contract.FragmentOrderContract;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单
 */
public class FragmentOrder extends BaseFragment implements FragmentOrderContract.View {
    @BindView(R.id.toolbar_Title)
    TextView tool_title;
    @BindView(R.id.toolbar_Back)
    RelativeLayout toolbar_Back;
    @BindView(R.id.recyclerViews)
    RecyclerView recyclerView;
    @BindView(R.id.oder_showS)
    RelativeLayout shows;

    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.subTitle)
    TextView tvSubTitle;
    //用于跳转的接口
    private Jump jump;


    //加载进度
    private ProgressDialog progressDialog;

    //订单数据
    private OderBean data;

    //数据存放
    private List<OderBean.ListBean> listBean;

    //适配器
    private OderAdapter adapter;

    //状态判断
    private boolean isReflush;

    //订单-presenter
    private FragmentOrderPresenter presenter;

    //Toast
    private Toast toast;

    // 分页拉取数据的页码
    private int pullNum = 1;

    /**
     * Built once in initPopup; onClick shows or hides it below the subtitle.
     */
    private PopupWindow popupWindow;

    //筛选列表
    private ListView popuLv;

    /**
     * Loan status sent with each request; starts at 0 for all orders and is replaced by the chosen
     * filter entry's status.
     */
    private int status = 0;

    /**
     * Id of the chosen filter entry, read from its PopupBean when the entry is tapped.
     */
    private int popuNumber = 1;

    /**
     * Filter entries in display order, so a position reported by the popup list indexes straight
     * into this list.
     */
    private List<PopupBean> popData = new ArrayList<>();

    /**
     * Given the index of the chosen filter through setCurrentPosition; it starts at 0, the
     * all-orders entry.
     */
    PopupAdapter popupAdapter;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(R.layout.fragment_order, container, false);
    }

    @Override
    protected void initData() {
        // initViews creates the presenter and adapter that setListener and inData use, so it runs
        // before anything touches them.
        initViews();
        toolbar_Back.setVisibility(View.GONE);
        tool_title.setText("订单");
        // The subtitle shows the current filter name and starts at the entry matching status 0;
        // tapping it opens the filter popup.
        tvSubTitle.setVisibility(View.VISIBLE);
        tvSubTitle.setText("全部订单");
        initPopup();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // A row tap opens product details with the order's id under PRODUCT_ID and call_phone set
        // to true; a null item is ignored.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                OderBean.ListBean order = (OderBean.ListBean) adapter.getItem(position);
                if (order != null) {
                    Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                    intent.putExtra(Params.PRODUCT_ID, order.getId());
                    intent.putExtra("call_phone", true);
                    startActivity(intent);
                }
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh always restarts at page 1 and turns load-more back on, so setData
                // replaces the list.
                pullNum = 1;
                mRefreshLayout.setEnableLoadmore(true);
                inData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page, so setData appends; for example, two
                // load-mores after a refresh request page 3.
                pullNum++;
                inData();
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                OderBean.ListBean order = (OderBean.ListBean) adapter.getItem(position);
                if (order != null) {
                    // 状态4为审核拒绝，不再进入订单状态页
                    if (order.getLoan_status() != 4) {
                        Intent intent = new Intent(getActivity(), OrderStatusActivity.class);
                        // The order status page gets the loan status and the order id.
                        intent.putExtra("loan_status", order.getLoan_status());
                        intent.putExtra(Params.ORDER_ID, order.getId());
                        startActivity(intent);
                    } else {
                        ExampleUtil.showToast("亲~，您已经拒绝了该单", getActivity());
                    }
                }
            }
        });
    }

    /**
     * 初始化view
     */
    private void initViews() {
        // Started here and ended in onDestroy; inData depends on this instance.
        presenter = new FragmentOrderPresenter(this, getActivity());
        presenter.start();

        // Throws ClassCastException if the host activity does not implement Jump.
        jump = (Jump) getActivity();

        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so the user can't dismiss it while a request is loading; disMiss closes
        // it.
        progressDialog.setCancelable(false);

        listBean = new ArrayList<>();
        // createAdapter assigns the adapter field as well as returning it, so adapter is set
        // before the next two lines use it.
        initCommonRecyclerView(createAdapter(), null, recyclerView);
        // Lets the empty-data layout show even when a header or footer is present.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.include_no_data, recyclerView);
    }

    private BaseQuickAdapter createAdapter() {
        adapter = new OderAdapter(getActivity());
        return adapter;
    }

    //筛选
    private void initPopup() {
        // Five entries in display order; the item click reads each entry's status into status and
        // its id into popuNumber.
        PopupBean popupBean = new PopupBean("全部订单", 0, 1);
        PopupBean popupBean2 = new PopupBean("审核中", 2, 2);
        PopupBean popupBean3 = new PopupBean("审核通过", 3, 3);
        PopupBean popupBean4 = new PopupBean("审核拒绝", 4, 4);
        PopupBean popupBean5 = new PopupBean("放款成功", 5, 5);
        popData.add(popupBean);
        popData.add(popupBean2);
        popData.add(popupBean3);
        popData.add(popupBean4);
        popData.add(popupBean5);
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.popup_listview, null);

        popupAdapter = new PopupAdapter(getActivity(), popData);
        popupAdapter.setCurrentPosition(0);
        popuLv = view.findViewById(R.id.popuLv);
        popuLv.setAdapter(popupAdapter);
        // 120dp wide and 180dp tall, converted to pixels; the last argument makes the window
        // focusable so it takes touches and back presses.
        popupWindow = new PopupWindow(view, Utils.dip2px(getActivity(), 120),
                Utils.dip2px(getActivity(), 180), true);
        popupWindow.setContentView(view);
        //设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);

        popuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Choosing a filter restarts from page 1, as a refresh does, so the result
                // replaces the list.
                popupAdapter.setCurrentPosition(position);

                status = popData.get(position).getStatus();
                popuNumber = popData.get(position).getId();
                tvSubTitle.setText(popData.get(position).getName());
                pullNum = 1;
                inData();

                // Dismissing also fires the dismiss listener, which restores the window alpha.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Brings the activity window back to full opacity after onClick dimmed it to 0.5.
                backgroundAlpha(getActivity(), 1f);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume from page 1 with the current status.
        pullNum = 1;
        inData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reloads from page 1 on both hiding and showing, since the hidden flag is not checked.
        pullNum = 1;
        inData();
    }

    /**
     * 获取各个状态的订单数据
     */
    private void inData() {
        // User id comes from shared preferences, with an empty string if none is saved; page and
        // status come from the fields.
        presenter.getOrder(SharedHelper.getString(getActivity(), "user_id", ""), pullNum, status);
    }

    @Override
    public void showToast(String message) {
        // One Toast is reused, so a new message replaces the shown text instead of queueing
        // another toast.
        if (toast == null) {
            toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    @OnClick(R.id.subTitle)
    public void onClick(View view) {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // Dims the activity to half opacity while the popup is open; the dismiss listener sets
            // it back to 1.
            backgroundAlpha(getActivity(), 0.5f);
            // Anchored under the subtitle and offset 10 pixels down, because showAsDropDown takes
            // pixels, not dp.
            popupWindow.showAsDropDown(tvSubTitle, 0, 10);
        }
    }

    //设置窗口背景的透明度
    public static void backgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // alpha applies to the whole activity window, and FLAG_DIM_BEHIND lets the window manager
        // honour the change.
        lp.alpha = bgAlpha;
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    /**
     * 跳转至首页
     */
    @OnClick(R.id.oder_oneOder)
    void gotoHome() {
        // Does nothing if no Jump is set.
        if (jump != null) {
            jump.jump();
        }
    }

    @Override
    public void setData(OderBean records) {
        this.data = records;
        if (records != null) {
            // Page 1 replaces the adapter's data and later pages append; a null records leaves the
            // list unchanged.
            if (pullNum == 1) {
                adapter.replaceData(records.getList());
            } else {
                adapter.addData(records.getList());
            }
        }
        // Runs even for null records so the refresh or load-more spinner never stays on.
        finishRefreshAndLoadMore();
    }

    /**
     * 完成刷新操作和加载更多操作
     */
    public void finishRefreshAndLoadMore() {
        // Each finish call is made only if that animation is running, since a reload can start
        // from onResume or a filter with neither active.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
        if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadmore();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends the presenter started in initViews once the fragment is destroyed.
        presenter.end();
    }

    /**
     * 显示进度
     */
    @Override
    public void disPlay() {
        progressDialog.setMessage("正在加载，请稍后");
        progressDialog.show();
    }

    /**
     * 隐藏进度
     */
    @Override
    public void disMiss() {
        progressDialog.dismiss();
    }

    /**
     * 跳转接口
     */
    public interface Jump {
        /**
         * Implemented by the host activity; gotoHome calls it from the empty-orders button.
         */
        void jump();
    }
}
