/*
 * Shows a read-only summary of the signed-in user's certification record. onCreate binds the
 * views, sets up the toolbar, creates and starts a UserInforPresenter, and asks it for the record
 * using the user ID stored in SharedHelper. The presenter answers through getUserInforData, which
 * fills every field through setViewData. The presenter lives from onCreate until onDestroy, where
 * end is called, and the back view only finishes the activity.
 */
package com.ralvonia.xdqdb.ui.authentication.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.UserInforBean;
import com.ralvonia.xdqdb.mvp.presenter.UserInforPresenter;
import com.ralvonia.xdqdb.ui.authentication.contract.UserInforContacrt;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.utils.Utils;

/**
 * 功能：用户信息界面,返回按钮
 */
public class UserInforActivity extends AppCompatActivity implements UserInforContacrt.View {

    //标题
    @BindView(R.id.toolbar_Title)
    TextView title;
    //返回按钮
    @BindView(R.id.toolbar_Back)
    RelativeLayout back;
    //审核状态
    @BindView(R.id.ifor_status)
    TextView status;
    //用户姓名
    @BindView(R.id.noInfor_name)
    TextView name;
    //用户身份证
    @BindView(R.id.noInfor_id)
    TextView idCard;
    //身份证是否上传完成
    @BindView(R.id.id_isfinish)
    TextView id_isfinish;
    //工作城市
    @BindView(R.id.infor_City)
    TextView city;
    //单位类型
    @BindView(R.id.infor_companyType)
    TextView companyType;
    //公司名
    @BindView(R.id.infor_companyName)
    TextView companyName;
    //公司电话
    @BindView(R.id.info_companyPhone)
    TextView companyPhone;
    //工作证件是否完成
    @BindView(R.id.work_isfinish)
    TextView work_isfinish;

    //注入
    private UserInforPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.information);
        // Binding must happen before inSetToolBar, because that method uses back and title, which
        // are null until bound.
        ButterKnife.bind(this);
        //设置头部信息
        inSetToolBar();
        presenter = new UserInforPresenter(this);
        // The presenter is started before the first request is sent; Params.WITHOUT is passed
        // instead when no user ID is stored.
        presenter.start();
        //获取本地存储用户ID
        presenter.getUserInfor(SharedHelper.getString(this, Params.USER_ID, Params.WITHOUT));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //设置头部信息
    private void inSetToolBar() {
        back.setVisibility(View.VISIBLE);
        title.setText("信贷经理认证");
    }

    //返回按钮点击事件
    @OnClick(R.id.toolbar_Back)
    void onBack() {
        finish();
    }

    //显示提示信息
    @Override
    public void showToast(String message) {
        Utils.showToast(this, message);
    }

    //页面数据
    @Override
    public void getUserInforData(UserInforBean bean) {
        // A null bean leaves every view showing its layout default.
        if (bean != null) {
            setViewData(bean);
        }
    }


    //设置页面数据
    private void setViewData(UserInforBean data) {
        //审核状态设置
        switch (data.getUser_status()) {
            // Codes 1 to 4 each map to a label; any other code leaves the status text as it was.
            case 1:
                status.setText("新注册");
                break;
            case 2:
                status.setText("审核中");
                break;
            case 3:
                status.setText("审核通过");
                break;
            case 4:
                status.setText("审核不通过");
                break;
        }
        //用户姓名设置
        name.setText(data.getTrue_name());
        //用户身份证号码设置
        String idcard_no = data.getIdcard_no();
        // Masks the ID number by keeping the first six and last four characters. An 18-character
        // number becomes 6 + 8 stars + 4 = 18 characters; any other length gets 5 stars, so a
        // 15-character number also keeps its length. A null or empty number leaves the field
        // untouched.
        if (!TextUtils.isEmpty(idcard_no)) {
            String prefix = idcard_no.substring(0, 6);
            String suffix = idcard_no.substring(idcard_no.length() - 4, idcard_no.length());
            if (idcard_no.length() == 18) {
                idCard.setText(prefix + "********" + suffix);
            } else {
                idCard.setText(prefix + "*****" + suffix);
            }
        }
        //身份证是否上传完成设置
        if (!TextUtils.isEmpty(data.getIdcard_front())) {
            // Only the front ID image is checked; having it alone marks the ID as uploaded.
            id_isfinish.setText("已上传");
        } else {
            id_isfinish.setText("未上传");
        }
        //用户所在城市设置
        city.setText(data.getDetail_address());
        //单位类型设置
        companyType.setText(data.getOrganize_type());
        //单位名称设置
        companyName.setText(data.getOrganize_name());
        //单位电话设置
        companyPhone.setText(data.getOrganize_phone());
        //计算上传状态
        int num = 0;
        // Counts how many of the four work documents have a non-empty value, giving 0 to 4.
        if (!TextUtils.isEmpty(data.getWork_logo_photo())) {
            num += 1;
        }
        if (!TextUtils.isEmpty(data.getWork_card())) {
            num += 1;
        }
        if (!TextUtils.isEmpty(data.getBusiness_card())) {
            num += 1;
        }
        if (!TextUtils.isEmpty(data.getContract_autograph())) {
            num += 1;
        }
        //工作证件是否上传完成设置
        if (num > 1) {
            // Two or more documents count as uploaded. For example, with only a work card present,
            // num is 1 and the not-uploaded text is shown.
            work_isfinish.setText("已上传");
        } else {
            work_isfinish.setText("未上传");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter after super.onDestroy, matching the start call in onCreate.
        presenter.end();
    }
}
