/*
 * Lets the user edit a saved custom filter and submit it. HomeScreenPresnter loads the filter. Two
 * header rows show push and city settings, and each shown multi-choice group adds a title row and
 * an options row. The presenter and adapter are created in initView, so initData and initListener
 * depend on it having run first. Multi-choice answers come from SharedHelper keys that this class
 * only reads and clears, while city, push state and time live in fields here. Reset posts with
 * TYPE 1 and reloads, and confirm posts with TYPE 0, returns the chosen city to the caller and
 * finishes.
 */
package com.ralvonia.xdqdb.ui.home.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.adapter.ScreenAdapter;
import com.ralvonia.xdqdb.common.BaseActivity;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.ScreenItemBean;
import com.ralvonia.xdqdb.mvp.presenter.HomeScreenPresnter;
import com.ralvonia.xdqdb.service.ExampleUtil;
import com.ralvonia.xdqdb.ui.home.contract.HomeScreeContract;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.widget.DoubleDateSelector;
import com.ralvonia.xdqdb.widget.city.CityPicker;

import java.util.ArrayList;
import java.util.List;

public class HomeScreeActivity extends BaseActivity implements View.OnClickListener,HomeScreeContract.View {
    @BindView(R.id.toolbar_Back)
    RelativeLayout back;
    @BindView(R.id.toolbar_Title)
    TextView title;
    @BindView(R.id.recyclerViews)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    private ScreenAdapter itemAdapter;
    List<ScreenItemBean.MultiBean> data=new ArrayList<>();
    private HomeScreenPresnter presnter;
    private DoubleDateSelector select;
    private Switch screening_jpushMessage;
    /**
     * Values used until the server answers or the user picks: adCode starts as "0" and time as the
     * full-day range; province, city and adCode are replaced by the city picker or by the
     * work_city entry of a loaded filter.
     */
    private String  province="全部",city="全国",adCode="0",time="00:00-24:00";
    /**
     * 0 means push on and 1 means off, the same mapping onSuccess uses when it sets the switch
     * from the server's open value.
     */
    private int msgSwitch=0;
    /**
     * Decides what onPostSuccess does: 1 after reset reloads the filter, 0 after confirm returns a
     * result and finishes.
     */
    private int TYPE=0;
    TextView tvCity,tvTime;
    View pushView;
    View cityView;
    public void disPlay(){showProgressDialog();}

    public void disMiss(){dismissProgress();}

    @Override
    protected int getContentViewId() {
        return R.layout.activity_home_screening;
    }
    @Override
    protected void initData() {
        // onSuccess or onFailed dismisses this dialog; pull-to-refresh also calls initData, so a
        // refresh shows it as well.
        showProgressDialog();
        presnter.showCustomizeFilter(getUserId_2());
    }

    @Override
    protected void initView() {
        setToolbar();
        presnter=new HomeScreenPresnter(this);
        presnter.start();
        select= DoubleDateSelector.init(this,this);
        // Only pull-to-refresh is used, and a refresh reloads the whole filter.
        mRefreshLayout.setEnableLoadmore(false);
        initCommonRecyclerView(createAdapter(), null);
        // Headers and the footer stay visible when there are no groups, with the empty view shown
        // along with them.
        itemAdapter.setHeaderAndEmpty(true);
        itemAdapter.setEmptyView(R.layout.include_no_data, recyclerView);
        initHeader();
    }
    private BaseQuickAdapter createAdapter() {
        itemAdapter = new ScreenAdapter(this, data);
        return itemAdapter;
    }
    protected void initListener() {
        super.initListener();
        mRefreshLayout .setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                initData();
            }
        });

        itemAdapter.getData();
    }
    public void  initHeader(){
        // Inflating with recyclerView as parent but not attached keeps the layout's params without
        // adding the view twice.
        pushView = LayoutInflater.from(mContext).inflate(R.layout.include_push_header, recyclerView, false);
        screening_jpushMessage = pushView.findViewById(R.id.screening_jpushMessage);
        tvTime = pushView.findViewById(R.id.pushTime);
        pushView.findViewById(R.id.llUseing).setOnClickListener(this);
        itemAdapter.addHeaderView(pushView);
        screening_jpushMessage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            @Instrumented
            public void onCheckedChanged(CompoundButton e, boolean isChecked) {
                VdsAgent.onCheckedChanged(this, e, isChecked);
                // A checked switch sends 0 (push on), an unchecked one sends 1.
                if (isChecked) {
                    msgSwitch=0;
                } else {
                    msgSwitch=1;
                }
            }
        });
       // The city header is added after the push header, so it is the second row; the footer holds
       // the reset and confirm buttons.
       cityView= LayoutInflater.from(mContext).inflate(R.layout.include_screen_header, recyclerView, false);
        cityView.findViewById(R.id.llCityChoice).setOnClickListener(this);
        tvCity= cityView.findViewById(R.id.personal_ChengShi);
        itemAdapter.addHeaderView(cityView);
        tvTime.setText(time);
        tvCity.setText(city);
        View footerView = LayoutInflater.from(mContext).inflate(R.layout.include_screen_bottom, recyclerView, false);
        footerView.findViewById(R.id.btnRset).setOnClickListener(this);
        footerView.findViewById(R.id.btnSure).setOnClickListener(this);
        itemAdapter.addFooterView(footerView);
    }
    private void setToolbar() {
        back.setVisibility(View.VISIBLE);
        title.setText("自定义筛选");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Leaving through back clears the saved multi-choice answers so they are not sent
                // on the next visit.
                clearScreenData();
                finish();
            }
        });

    }
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.llUseing:
            choiceTime();
                break;
            case R.id.btnRset:
              TYPE=1;
              showProgressDialog();
              // Reset and confirm send the same values and differ only in TYPE, which must be set
              // before posting because onPostSuccess reads it.
              presnter.postCustomizeFilter(getUserId_2(),getWorkCity(),getCreditGrade(),getLoanAmount(),getLoanPeriod(),getSocialSecurity(),getProvidentFund(),getAge(),getSex(),getAcceptedTime(),getMessagePush(),TYPE);
         break;
            case R.id.btnSure:
                showProgressDialog();
                TYPE=0;
              presnter.postCustomizeFilter(getUserId_2(),getWorkCity(),getCreditGrade(),getLoanAmount(),getLoanPeriod(),getSocialSecurity(),getProvidentFund(),getAge(),getSex(),getAcceptedTime(),getMessagePush(),TYPE);

                break;
            case R.id.llCityChoice:
                selectCity();
                break;
        }
    }

    private void choiceTime() {
        select.show(findViewById(R.id.parent),"00:00-00:00");
        select.setDefaultSelected(time);
        // A picked range only changes tvTime; getAcceptedTime reads the label, so the field time
        // keeps its loaded value.
        select.setOnTimeSelectedListener(new DoubleDateSelector.OnTimeSelectedListener() {
            @Override
            public void OnSelected(String date) {
                tvTime.setText(date);
            }
        });
    }
private void selectCity(){
    CityPicker cityPicker = new CityPicker.Builder(this)
            .textSize(16)
            .province("全国")
            .city("全国")
            .provinceCyclic(false)
            .cityCyclic(false)
            .districtCyclic(false)
            .visibleItemsCount(7)
            .onlyShowProvinceAndCity(true)
            .itemPadding(10)
            .build();
    cityPicker.show();

    cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
        @Override
        public void onSelected(String... citySelected) {
            // Elements are read as province, city and area code in that order; the code is what
            // getWorkCity sends.
            province=citySelected[0];
            city=citySelected[1];
            adCode=citySelected[2];
          tvCity.setText(city);
        }

        @Override
        public void onCancel() {

        }
    });

}

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Destroying the screen also clears the multi-choice answers, then releases the date
        // selector and the presenter.
        clearScreenData();
        select.clear();
        presnter.end();
    }

    @Override
    public String getUserId_2() {
        return SharedHelper.getString(this, Params.USER_ID, Params.NULL);
    }

    @Override
    public String getWorkCity() {
        return adCode;
    }

    @Override
    public String getCreditGrade() {
        // Each multi-choice answer is stored with a trailing comma, and dropping the last
        // character removes it; with nothing stored, the default "0," gives "0". A stored empty
        // string makes substring throw StringIndexOutOfBoundsException.
        String credit=SharedHelper.getString(this,"credit_grade","0,");
        return credit.substring(0,credit.length()-1);
    }

    @Override
    public String getLoanAmount() {
        String loan_amount=SharedHelper.getString(this,"loan_amount","0,");
        return loan_amount.substring(0,loan_amount.length()-1);
    }

    @Override
    public String getLoanPeriod() {
        String loan_period = SharedHelper.getString(this, "loan_period", "0,");
        return loan_period.substring(0, loan_period.length() - 1);
    }

    @Override
    public String getSocialSecurity() {
        String social_security = SharedHelper.getString(this, "social_security", "0,");
        return social_security.substring(0, social_security.length() - 1);
    }

    @Override
    public String getProvidentFund() {
        String provident_fund = SharedHelper.getString(this, "provident_fund", "0,");
        return provident_fund.substring(0, provident_fund.length() - 1);
    }

    @Override
    public String getAge() {
        String age = SharedHelper.getString(this, "age", "0,");
        return age.substring(0, age.length() - 1);
    }

    @Override
    public String getSex() {
        String sex = SharedHelper.getString(this, "sex", "0,");
        return sex.substring(0, sex.length() - 1);
    }

    @Override
    public String getAcceptedTime() {
        // The label is read rather than the field, so a range picked in the dialog is what gets
        // sent.
        return tvTime.getText().toString().trim();
   }

    @Override
    public int getMessagePush() {
        return msgSwitch;
    }

    @Override
    public void onShowToast(Object extra) {

    }
public void finishRefreshAndLoadMore(){
    if (mRefreshLayout.isRefreshing()){
        mRefreshLayout.finishRefresh();
    }
    if (mRefreshLayout.isLoading()){
        mRefreshLayout.finishLoadmore();
    }
}
    @Override
    public void onSuccess(ScreenItemBean data) {
        finishRefreshAndLoadMore();
        // Old rows are cleared first, so a null response leaves only the headers, footer and empty
        // view.
        this.data.clear();
        if (data!=null){
            List<ScreenItemBean.RadioBean>  radioBean;
            if (data.getRadio()!=null && data.getRadio().size()>0){
                radioBean=data.getRadio();
                for(int i=0;i<radioBean.size();i++){
                    // Radio entries are matched by code, and for each only the first data element
                    // is used.
                    if (radioBean.get(i).getCode().equals("msg_push")){
                    if (radioBean.get(i).getShow()==1){
                        // A server open value of 0 checks the switch; any other value unchecks it.
                        msgSwitch=radioBean.get(i).getData().get(0).getOpen();
                        if (msgSwitch==0){
                            screening_jpushMessage.setChecked(true);
                        }else {
                            screening_jpushMessage.setChecked(false);
                        }
                    }else {
                        // Removed headers are not re-added on later loads, because initHeader only
                        // runs from initView.
                        itemAdapter.removeHeaderView(pushView);
                    }
                    }
                    if (radioBean.get(i).getCode().equals("accepted_time")){
                       if (radioBean.get(i).getShow()==1) {
                          // Start and end each get ":00" appended; for example start 8 and end 22
                          // give "8:00-22:00", which also becomes the dialog's default.
                          time = radioBean.get(i).getData().get(0).getStart()+":00" + "-" + radioBean.get(i).getData().get(0).getEnd()+":00";
                           tvTime.setText(time);
                           select.setDefaultSelected(time);
                       }

                 }
                    if (radioBean.get(i).getCode().equals("work_city")){
                        // A show value of 0 hides the city header; otherwise work_city sets
                        // adCode, and a null city_name falls back to the default city label.
                        if (radioBean.get(i).getShow()==0){
                            itemAdapter.removeHeaderView(cityView);
                        }else {
                            if (radioBean.get(i).getData().get(0)!=null){
                                adCode=radioBean.get(i).getData().get(0).getWork_city();
                                if (radioBean.get(i).getData().get(0).getCity_name()==null){
                                    city="全国";
                                }else {
                                    city=radioBean.get(i).getData().get(0).getCity_name();
                                }
                              tvCity.setText(city);

                            }
                        }

                    }
               }
            }
            if (data.getMulti()!=null && data.getMulti().size()>0){
                for (ScreenItemBean.MultiBean item:data.getMulti()){

                    // item type 1 is the section title, 2 the option list
                    ScreenItemBean.MultiBean title = new ScreenItemBean.MultiBean(1);
                    ScreenItemBean.MultiBean items = new ScreenItemBean.MultiBean(2);
                    // A hidden group adds no rows; a shown one adds its title and its options.
                    if (item.getShow()==1){
                        // A group's options are stored with its code, so the row knows which
                        // filter field they belong to.
                        title.setName(item.getName());
                        items.setData(item.getData(),item.getCode());
                        this.data.add(title);
                        this.data.add(items);
                    }
                }
            }
        }
        // A full refresh follows the rebuild, since no per-row changes were reported.
        itemAdapter.notifyDataSetChanged();
       disMiss();
    }

    @Override
    public void onFailed() {
      finishRefreshAndLoadMore();
      disMiss();
    }

    @Override
    public void onPostSuccess(String s) {
        disMiss();
        // After reset, the filter is reloaded from the server so the screen shows its reset state.
        if (TYPE==1){
            initData();
        }else{
            Intent intent = new Intent();
            // The result carries province under "shi", the city name under "city" and the area
            // code under "city_code".
            intent.putExtra("shi", province);
            intent.putExtra("city", city);
            intent.putExtra("city_code", adCode);
            setResult(RESULT_OK, intent);
            finish();
          }
    }

    @Override
    public void showToast(String msg) {
        ExampleUtil.showToast(msg,this);
    }
    protected void onPause() {
        super.onPause();
        // The chosen city and code are saved each time the screen pauses, including on the way out
        // after confirm.
        SharedHelper.setString(this,"city",city);
        SharedHelper.setString(this,"city_code",adCode);
    }

    private  void clearScreenData(){
            // Removes the seven multi-choice keys, so each getter falls back to "0" until new
            // answers are stored.
            SharedHelper.remove(this,"credit_grade");
            SharedHelper.remove(this,"loan_amount");
            SharedHelper.remove(this,"loan_period");
            SharedHelper.remove(this,"social_security");
            SharedHelper.remove(this,"provident_fund");
            SharedHelper.remove(this,"age");
            SharedHelper.remove(this,"sex");
    }
}
