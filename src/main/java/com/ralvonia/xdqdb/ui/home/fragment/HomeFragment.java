/*
 * Shows a paged list of records fetched by the presenter, filtered by city name, city code and an
 * order type, with an image banner and a scrolling marquee above it. initData creates the
 * presenter, builds the views, restores the saved city and login flag and requests page 1. The
 * presenter answers through setViewDta, noData, setBannerHolder and findRealTimeGrab. page_no is
 * the shared state: refreshes and filter changes reset it to 1 so results replace the list, and
 * load-more increments it so results are appended. Opened records are saved in a local database
 * through helper, and later pages mark matching records as read.
 */
package com.ralvonia.xdqdb.ui.home.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.brirador.mypicker.DataPickerDialog;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.adapter.HomeAdapter;
import com.ralvonia.xdqdb.common.BaseFragment;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.db.HomeDataBaseHelper;
import com.ralvonia.xdqdb.mvp.bean.BannerBean;
import com.ralvonia.xdqdb.mvp.bean.FragmentGrabSingleBean;
import com.ralvonia.xdqdb.mvp.bean.GrabsBean;
import com.ralvonia.xdqdb.mvp.bean.RecordsBean;
import com.ralvonia.xdqdb.mvp.presenter.FragmentGrabSinglePresenter;
import com.ralvonia.xdqdb.ui.WebViewActivity;
import com.ralvonia.xdqdb.ui.home.activity.HomeScreeActivity;
import com.ralvonia.xdqdb.ui.home.contract.FragmentGrabSingleContract;
import com.ralvonia.xdqdb.ui.login.activity.LoginActivity;
import com.ralvonia.xdqdb.ui.mine.activity.MessageActivity;
import com.ralvonia.xdqdb.ui.product.activity.ProductDetailsActivity;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.utils.WPopupWindow;
import com.ralvonia.xdqdb.utils.WheelView;
import com.ralvonia.xdqdb.widget.AdFlyBanner;
import com.ralvonia.xdqdb.widget.AlertDialog;
import com.ralvonia.xdqdb.widget.MarqueView;
import com.ralvonia.xdqdb.widget.city.CityPicker;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements FragmentGrabSingleContract.View {
    public static int RQ_WEBVIEW = 255;
    @BindView(R.id.title_city) TextView city;
    @BindView(R.id.gd_money_type) TextView money_type;
    @BindView(R.id.recyclerView) RecyclerView recyclerView;
    @BindView(R.id.adBanner) AdFlyBanner banner_holder;
    @BindView(R.id.gd_type) RelativeLayout gd_type;
    @BindView(R.id.marqueeView) MarqueView marqueeView;
    @BindView(R.id.appbar_layout) AppBarLayout appBarLayout;
    @BindView(R.id.tvNoMessage) TextView tvMessage;
    @BindView(R.id.refreshLayout) RefreshLayout mRefreshLayout;
    @BindView(R.id.goback_item0) ImageView goback_item0;
    WheelView picker;
    /**
     * These defaults stand until initData restores the saved city or a picker or screening result
     * replaces them. city_shi and city_code go into every list request, while city_sheng only
     * preselects the picker's province.
     */
    private String city_sheng = "全部";
    private String city_shi = "全国";
    private String city_code = "0";
    private WPopupWindow popupWindow;
    private ProgressDialog progressDialog;
    private int order_type = 0;//列表排序类型 全部则传0， 可抢则传1，免费单则传2
    private HomeAdapter adapter;
    /**
     * 1-based page of the next request; setViewDta and noData replace the list when it is 1 and
     * append when it is larger.
     */
    private int page_no = 1;
    /**
     * Same order as bannerUrl, so a banner click position indexes straight into this list.
     */
    private List<BannerBean.bannerList> bannerLists = new ArrayList<>();
    private List<String> bannerUrl = new ArrayList<>();
    private List<String> urls;
    /**
     * GOTOBANNER is the request code for banner pages.
     */
    private static final int GE_REN = 1, QI_YE = 2, GOTOBANNER = 3;
    private boolean isReflush = false;
    private boolean isLoading = false;
    private boolean isShowMessage = true;
    private boolean isLogin = false;
    HomeDataBaseHelper helper;
    private List<String> idList;
    private Toast toast;
    private FragmentGrabSinglePresenter presenter;
    /**
     * Host activity cast in initData; the cast throws ClassCastException if the host does not
     * implement Junp.
     */
    private Junp junp;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.activity_main, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume so the login-gated taps see a login completed in LoginActivity.
        isLogin = SharedHelper.getBoolean(getActivity(), "isLogin", false);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Each time the fragment becomes visible the list starts over from page 1.
        page_no = 1;
        getHomeList();
    }

    @Override
    protected void setListener() {
        super.setListener();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A logged-in tap saves the record id in the local database if it is not already
                // there, marks the row read, and opens the details screen with request code 101. A
                // logged-out tap opens the login screen.
                RecordsBean homeBean = (RecordsBean) adapter.getItem(position);
                if (isLogin) {
                    if (homeBean != null) {
                        try {
                            List<RecordsBean> list = helper.getHomeDao().queryForAll();
                            if (list != null && list.size() > 0) {
                                // The map works as a set of stored ids: with ids 4 and 7 stored,
                                // tapping 7 finds a value and inserts nothing, while tapping 9
                                // inserts a new row.
                                Map<String, Object> map = new HashMap<>();
                                for (RecordsBean bean : list) {
                                    map.put(bean.getId(), bean.getId());
                                }
                                if (map.get(homeBean.getId()) == null) {
                                    helper.getHomeDao().create(new RecordsBean(homeBean.getId(), true));
                                }
                            } else {
                                helper.getHomeDao().create(new RecordsBean(homeBean.getId(), true));
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }

                        // The in-memory flag plus notifyDataSetChanged redraws the row as read
                        // now; stored ids mark it again when pages reload.
                        homeBean.setRead(true);
                        Intent intent = new Intent(mContext, ProductDetailsActivity.class);
                        intent.putExtra(Params.PRODUCT_ID, homeBean.getId());
                        startActivityForResult(intent, 101);
                        adapter.notifyDataSetChanged();

                    }
                } else {
                    startActivity(new Intent(mContext, LoginActivity.class));
                }

            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page 1 makes setViewDta replace the rows instead of appending to them.
                page_no = 1;
                mRefreshLayout.setEnableLoadmore(true);
                getHomeList();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The new number is read back through getPageNo when the request is built, and
                // setViewDta appends because it is above 1.
                page_no++;
                getHomeList();
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isLogin = SharedHelper.getBoolean(getActivity(), "isLogin", false);
        // Banner and marquee data come back through setBannerHolder and findRealTimeGrab.
        presenter.getBannerHolder();
        presenter.findRealTimeGrab();
        isReflush = true;
        isShowMessage = true;
    }

    @OnClick(R.id.goback_item0)
    void goback_item0() {
        recyclerView.smoothScrollToPosition(0);
    }

    private void showDialog() {
        // Offered only from initData when no user is logged in; the button opens WebViewActivity
        // on a page under Api.getHost() with an "mm" value of 6, where the banner path uses 7.
        final AlertDialog dialog = new AlertDialog(getActivity()).builder();
        dialog.setPositiveButton("立即领取", new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("url", Api.getHost() + "/xdqdb/app/banner/three_superrise.html");
                bundle.putInt("mm", 6);
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        dialog.setCancelable(true);
        dialog.show();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Every show or hide refreshes the login flag and reloads the marquee text.
        isLogin = SharedHelper.getBoolean(getActivity(), "isLogin", false);
        presenter.findRealTimeGrab();
    }

    @Override
    protected void initData() {
        // The presenter is created first because getHomeList below sends its request through it.
        presenter = new FragmentGrabSinglePresenter(this, mContext);
        presenter.start();
        initView();
        // Everything else in initData, and getHomeList, runs after this cast, so a host that is
        // not a Junp fails here.
        junp = (Junp) getActivity();
        idList = new ArrayList<>();
        isLogin = SharedHelper.getBoolean(getActivity(), "isLogin", false);
        // City and code saved by the picker in checkCity, so the last choice survives a restart.
        city_shi = SharedHelper.getString(getActivity(), "city", "全国");
        city_code = SharedHelper.getString(getActivity(), "city_code", "0");
        city.setText(city_shi);
        // Assigned before the first request because setViewDta and the item click handler query
        // it.
        helper = HomeDataBaseHelper.getHelper(getActivity());
        getHomeList();
        if (!isLogin) {
            showDialog();
        }

    }

    private void getHomeList() {
        // The dialog is closed by dismissProgress in setViewDta or noData. The last argument is
        // always empty on this screen.
        this.showProgressDialog();
        presenter.getGrabSingleData(getUserId_2(), getPageNo(), city_shi, city_code, order_type, "");
    }

    @OnClick(R.id.title_message)
    void message() {
        if (isLogin) {
            startActivity(new Intent(mContext, MessageActivity.class));
        } else {
            Intent in = new Intent(getActivity(), LoginActivity.class);
            // Only this login entry passes "isBack".
            in.putExtra("isBack", true);
            startActivity(in);
        }
    }

    @OnClick(R.id.title_city)
    void checkCity() {
        isShowMessage = true;
        // The picker opens on the current province and city and shows just those two levels.
        CityPicker cp = new CityPicker.Builder(mContext)
                .province(city_sheng)
                .city(city_shi)
                .provinceCyclic(false)
                .textColor(Color.parseColor("#696969"))
                .textSize(15)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)
                .onlyShowProvinceAndCity(true)
                .itemPadding(15)
                .build();
        cp.show();


        cp.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                String.format("%s-%s", citySelected[0], citySelected[1]);
                // The picker's result holds the province at index 0, the city at index 1 and the
                // city code at index 2. Name and code are both saved for initData.
                city_sheng = citySelected[0];
                city_shi = citySelected[1];
                city_code = citySelected[2];
                city.setText(city_shi);
                SharedHelper.setString(getContext(), "city", city_shi);
                SharedHelper.setString(getActivity(), "city_code", city_code);
                page_no = 1;
                isReflush = true;
                getHomeList();
            }

            @Override
            public void onCancel() {

            }
        });

    }

    public void initView() {
        // AppBar 未完全展开时禁用下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 only while the app bar is fully expanded and negative as it
                // collapses, so an offset of -40 turns refresh off.
                if (verticalOffset >= 0) {
                    mRefreshLayout.setEnableRefresh(true);
                } else {
                    mRefreshLayout.setEnableRefresh(false);
                }
            }
        });
        // createAdapter also stores the adapter in the field, which setListener and the data
        // callbacks use afterwards.
        initCommonRecyclerView(createAdapter(), null, recyclerView);
        // Keeps the list header visible while the empty layout is shown.
        adapter.setHeaderAndEmpty(true);
        adapter.setEmptyView(R.layout.include_no_data, recyclerView);
        progressDialog = new ProgressDialog(getActivity());
        // Not cancelable, so it closes only through disMiss or dismissProgress.
        progressDialog.setCancelable(false);

        banner_holder.setOnItemClickListener(new AdFlyBanner.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (isLogin) {
                    // Banners with an empty link do nothing. The GOTOBANNER result is handled in
                    // onActivityResult, which switches the list to free orders.
                    if (!TextUtils.isEmpty(bannerLists.get(position).getBanner_link())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", bannerLists.get(position).getBanner_link());
                        bundle.putInt("mm", 7);
                        Intent intent = new Intent(getActivity(), WebViewActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, GOTOBANNER);
                    }
                } else {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                }
            }
        });
    }




    private BaseQuickAdapter createAdapter() {
        adapter = new HomeAdapter(getActivity());
        return adapter;
    }

    private void addListData(String ids) {
        idList.add(ids);
    }


    private void showChooseDialog(List<String> mList) {
        // The chosen position is used directly as order_type, so the order of mList must match the
        // numbering noted on order_type: 0 all, 1 grabbable, 2 free.
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(getContext());
        Dialog chooseDialog = builder
                .setData(mList)
                .setSelection(0)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        money_type.setText(itemValue);
                        order_type = position;
                        page_no = 1;
                        getHomeList();
                    }

                    @Override
                    public void onCancel() {

                    }
                }).create();
        if (chooseDialog instanceof Dialog) {
            VdsAgent.showDialog(chooseDialog);
        } else {
            chooseDialog.show();
        }
    }



    @OnClick(R.id.gd_type)
    void inCheckType() {
        // Index order here sets the order_type value sent for each choice.
        List<String> data = new ArrayList<>();
        data.add("全部订单");
        data.add("可抢订单");
        data.add("免费订单");
        showChooseDialog(data);
    }

    @OnClick(R.id.home_screening)
    void screening() {
        if (isLogin) {
            Intent intent = new Intent(getActivity(), HomeScreeActivity.class);
            // Request code 17; a RESULT_OK reply carries the new city fields read in
            // onActivityResult.
            startActivityForResult(intent, 17);
        } else {
            Intent intent = new Intent(getContext(), LoginActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void showToast(String msg) {
        // One Toast is reused, so a new message replaces the visible text instead of queuing
        // another toast.
        if (toast == null) {

            toast = Toast.makeText(mContext, msg, Toast.LENGTH_SHORT);
        } else {

            toast.setText(msg);
            toast.setDuration(Toast.LENGTH_SHORT);
        }

        if (toast instanceof Toast) {
            VdsAgent.showToast(toast);
        } else {
            toast.show();
        }
    }

    @Override
    public String getUserId_2() {
        // Returns an empty string when no user id has been saved.
        return SharedHelper.getString(getContext(), Params.USER_ID, "");
    }

    @Override
    public int getPageNo() {
        return page_no;
    }

    @Override
    public void setViewDta(FragmentGrabSingleBean records) {
        // Every id stored by the item click handler marks each matching record in this page as
        // read. For example, with stored ids 5 and 9 and a page holding 3 and 9, only record 9 is
        // flagged. If the query fails, nothing is flagged.
        dismissProgress();
        List<RecordsBean> recordsBeanList = records.getRecords();
        List<RecordsBean> recordsSQ = null;
        try {
            recordsSQ = helper.getHomeDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (recordsSQ != null && recordsSQ.size() > 0) {
            for (int i = 0; i < recordsSQ.size(); i++) {
                for (int j = 0; j < recordsBeanList.size(); j++) {
                    if (recordsBeanList.get(j).getId().equals(recordsSQ.get(i).getId())) {
                        recordsBeanList.get(j).setRead(true);
                    }
                }
            }
        }
        // Page 1 replaces the rows because of a refresh or filter change; later pages are appended
        // after the rows already shown.
        if (page_no == 1) {
            adapter.replaceData(recordsBeanList);
        } else {
            adapter.addData(recordsBeanList);
        }
        finishRefreshAndLoadMore();
    }

    /**
     * Both checks are needed because either gesture may have started the request, and each spinner
     * keeps spinning until finished.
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
    public void setBannerHolder(BannerBean bean) {
        // A null response leaves the previous banner images and links in place.
        if (bean != null) {
            // Both lists are rebuilt from this response, so click positions index its entries.
            bannerLists.clear();
            bannerLists.addAll(bean.getList());
            if (bannerUrl.size() > 0) {
                bannerUrl.clear();
            }
            for (int i = 0; i < bean.getList().size(); i++) {
                bannerUrl.add(bean.getList().get(i).getBanner_url());
            }

            banner_holder.setImagesUrl(bannerUrl);
        }
    }

    @Override
    public void findRealTimeGrab(GrabsBean grabsBean) {

        // If the response has no grab list, the marquee keeps its current text.
        List<String> info = new ArrayList<>();
        if (grabsBean.getGrabs() != null) {
            info.addAll(grabsBean.getGrabs());
            marqueeView.startWithList(info);

        }
    }

    @Override
    public void noData() {
        dismissProgress();
        // When a page comes back empty, refresh and load-more are still finished so their spinners
        // stop, and an empty first page clears the rows of the previous filter.
        isLoading = false;
        if (page_no == 1) {
            adapter.replaceData(new ArrayList<RecordsBean>());
        }
        finishRefreshAndLoadMore();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released here after being started in initData.
        presenter.end();
    }

    @Override
    public void disPlay() {
        progressDialog.setMessage("正在加载，请等待");
        // Shows the progress dialog with the loading message; disMiss closes it.
        if (progressDialog instanceof ProgressDialog) {
            VdsAgent.showDialog(progressDialog);
        } else {
            progressDialog.show();
        }
    }

    @Override
    public void disMiss() {
        progressDialog.dismiss();
    }

   /**
    * The host activity implements this; JUNP is called after the details screen returns RESULT_OK.
    */
   public interface Junp {
        void JUNP();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The screening result puts "shi" in the province field, "city" in the city field and
        // "city_code" in the code field, and resets the order type to 0 with its label. Unlike the
        // picker path, nothing is saved to SharedHelper here.
        if (requestCode == 17 && Activity.RESULT_OK == resultCode) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                city_sheng = bundle.getString("shi");
                city_shi = bundle.getString("city");
                city_code = bundle.getString("city_code");
                city.setText(city_shi);
                isReflush = true;
                isShowMessage = true;
                page_no = 1;
                money_type.setText("全部订单");
                order_type = 0;
                getHomeList();
            }
        } else if (requestCode == GOTOBANNER && Activity.RESULT_OK == resultCode) {
            // Coming back OK from a banner page switches to order type 2, free orders, and reloads
            // from page 1.
            isReflush = true;
            isShowMessage = true;
            page_no = 1;
            money_type.setText("免费订单");
            order_type = 2;
            getHomeList();
        } else if (requestCode == 101 && Activity.RESULT_OK == resultCode) {
            // autoRefresh fires the refresh listener from setListener, which reloads page 1, and
            // the host activity is then notified.
            mRefreshLayout.autoRefresh();
         junp.JUNP();
        }
    }

}
