/*
 * Runs the certification screen for a user whose documents are still missing. onCreate binds the
 * views and runs setToolbar, which creates and starts the UserNoInforPresenter, then requests the
 * user record. Each onResume refreshes the upload labels from the images held statically in Api
 * and asks the presenter for the user status and the face-recognition record. Presenter callbacks
 * update the status label, the isZMFace flag and the progress dialog. When a face-engine URL
 * arrives, they hand off to an external app through doVerify. The four Api image slots are cleared
 * both when leaving by the back view and after a successful submit.
 */
package com.ralvonia.xdqdb.ui.authentication.activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.umeng.analytics.MobclickAgent;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.mvp.bean.FaceFindBean;
import com.ralvonia.xdqdb.mvp.bean.UserInforBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.mvp.bean.UserUploadBean;
import com.ralvonia.xdqdb.mvp.presenter.UserNoInforPresenter;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.ui.authentication.contract.UserNoInforContract;
import com.ralvonia.xdqdb.ui.product.activity.UserID;
import com.ralvonia.xdqdb.ui.product.activity.UserWork;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.widget.city.CityPicker;

import java.net.URLEncoder;
import java.util.List;

/**
 * 功能：用户没有上传图片
 */
public class UserNoInforActivity extends AppCompatActivity implements UserNoInforContract.View {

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
    EditText name;
    //用户身份证
    @BindView(R.id.noInfor_id)
    EditText id;
    //上传完成
    @BindView(R.id.id_isfinish)
    TextView id_isfinish;
    //选择城市
    @BindView(R.id.infor_City)
    TextView city;
    //工作
    @BindView(R.id.work_isfinish)
    TextView work_isfinish;

    //参数:isZMFace 芝麻信用人脸识别状态
    private boolean isZMFace = false;
    /**
     * The form has no fields for these; they come from the user's basic info read on create.
     */
    private String organizeName = "", adCode = "";
    //意图参数
    private Intent intent;
    //注入
    private UserNoInforPresenter presenter;
    /**
     * A loading dialog that cannot be cancelled, shown by disPlay and hidden by disMiss.
     */
    private ProgressDialog dialog;
    /**
     * A single Toast reused by showToast, so a new message replaces the current text instead of
     * queueing another toast.
     */
    private Toast toast;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_information);
        ButterKnife.bind(this);
        // Keeps the keyboard hidden on entry, even though the screen holds EditText fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setToolbar();
        // Must come after setToolbar, because that is where presenter is created. An empty string
        // is passed when no user_id is stored.
        presenter.getUserInfor(SharedHelper.getString(this, "user_id", ""));

    }

    private void setToolbar() {
        presenter = new UserNoInforPresenter(this);
        presenter.start();
        dialog = new ProgressDialog(this);
        dialog.setCancelable(false);
        back.setVisibility(View.VISIBLE);
        title.setText("信贷经理认证");
        // The back view gets its listener here rather than from the binding class, so leaving this
        // way also clears the four Api image slots before finishing.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                VdsAgent.onClick(this, view);
                Api.setID_back(null);
                Api.setID_just(null);
                Api.setWork_gongpai(null);
                Api.setWork_mingpian(null);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Both ID images are needed for the ID label, but either work image is enough for the work
        // label. These labels are only ever set to the uploaded text here, never reset.
        if (Api.getID_just() != null && Api.getID_back() != null) {
            id_isfinish.setText("已上传");
        }
        if (Api.getWork_gongpai() != null || Api.getWork_mingpian() != null) {
            work_isfinish.setText("已上传");
        }
        // Both queries run again on every resume, so the status label and isZMFace are refreshed
        // whenever the screen returns to the front.
        presenter.selectUserStatus(SharedHelper.getString(this, "user_id", ""));
        presenter.findZmxyFaceRecordByUserId(SharedHelper.getString(this, "user_id", ""));
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //提交
    @OnClick(R.id.noInfor_upLoad)
    void upLoad() {
        // The prompt appears when an ID side is missing or both work photos are; otherwise the
        // presenter checks the form and uploads it.
        if (Api.ID_back == null
                || Api.ID_just == null
                || Api.getWork_gongpai() == null && Api.getWork_mingpian() == null) {
            showToast("请完成照片上传");
        } else {
            presenter.putUpLoadUinfor(SharedHelper.getString(this, "user_id", ""), name.getText().toString().trim(),
                    id.getText().toString().trim(), organizeName, adCode, city.getText().toString().trim(),
                    Api.getID_just(), Api.getID_back(), Api.getWork_gongpai(), Api.getWork_mingpian(), isZMFace);
        }
    }

    //ID点击事件
    @OnClick(R.id.infor_ID)
    void inforID() {
        // Coming back from this screen triggers onResume, which reads the Api ID slots again.
        intent = new Intent(this, UserID.class);
        startActivity(intent);
    }

    //工牌点击事件
    @OnClick(R.id.info_works)
    void inforWorks() {
        intent = new Intent(this, UserWork.class);
        startActivity(intent);
    }

    //城市点击事件
    @OnClick(R.id.infor_click_City)
    void inforCity() {
        getCity();
    }

    //获取指定的城市数据展示
    private void getCity() {
        // Builds a picker that shows only two wheels, with no cyclic scrolling and seven visible
        // rows, and shows it before attaching the selection listener.
        CityPicker cp = new CityPicker.Builder(this)
                .city("全部")           //设定默认的城市
                .province("城市")       //设置选择器上方栏目标题
                .provinceCyclic(false)  //省份循环滚动
                .textColor(Color.parseColor("#696969"))
                .cityCyclic(false)      //城市循环滚动
                .districtCyclic(false)  //区域循环滚动
                .visibleItemsCount(7)   //设置一屏显示的条目数量
                .onlyShowProvinceAndCity(true)
                .itemPadding(10)        //条目间距离（单位：dp)
                .build();
        cp.show();
        cp.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                // Only the first two selected values are used, joined with a hyphen, so selections
                // X and Y show as X-Y. The result goes only to the city label.
                String data = String.format("%s-%s", citySelected[0], citySelected[1]);
                city.setText(data);
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /*展示提示信息*/
    @Override
    public void showToast(String message) {
        // The first call creates the Toast; later calls reuse it and reset its text and duration.
        if (toast == null) {
            toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
        } else {
            toast.setText(message);
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        VdsAgent.showToast(toast);
    }

    //提交信贷经理认证返回回调
    @Override
    public void putUpLoadUinfor(UserUploadBean result) {
        if (result != null) {
            // The returned status is cached under user_status before the analytics event, the
            // toast and finish.
            SharedHelper.setInt(this, "user_status", result.getUser_status());

            MobclickAgent.onEvent(this, "renzheng");

            showToast("提交成功,请等待审核！");
            // Clears the statically held images so that a later visit starts with no uploads
            // pending.
            Api.setID_back(null);
            Api.setID_just(null);
            Api.setWork_gongpai(null);
            Api.setWork_mingpian(null);
            finish();
        } else {
            showToast("提交失败,稍后重试！");
        }
    }

    //获取用户芝麻信用上传图片数据返回回调
    @Override
    public void postIDCard(UserUploadBean result) {
        // The upload result is ignored here; this callback only starts the face-engine request,
        // whose URL arrives later in onFaceEngineResult.
        presenter.getZmxyFaceEngine(SharedHelper.getString(this, "user_id", ""));
    }

    //获取用户认证信息返回回调
    @Override
    public void UserInforData(UserInforBean result) {
        if (result != null) {
            organizeName = result.getOrganize_name();
            adCode = result.getAd_code();
        }
    }

    @Override
    public void findZmxyFaceRecord(FaceFindBean face) {
        // isZMFace becomes true only for a non-null record whose face flag is 1; any other flag,
        // or a null record, sets it to false.
        if (face != null && face.getFace_flag() == 1) {
            isZMFace = true;
        } else {
            isZMFace = false;
        }
    }

    @Override
    public void onFaceEngineResult(String zmxy_face_url) {
        // A null URL ends the flow without any message.
        if (zmxy_face_url != null) {
            doVerify(zmxy_face_url);
        }
    }

    @Override
    public void setViewData(UserStatusBean bean) {
        if (bean != null) {
            // Unlike the read-only screen, an unknown code here shows an error label in a third
            // color. Codes 2 and 3 share one color, and codes 1 and 4 share another.
            switch (bean.getUser_status()) {
                case 1:
                    status.setText("未认证");
                    status.setTextColor(getResources().getColor(R.color.hongse));
                    break;
                case 2:
                    status.setText("审核中");
                    status.setTextColor(getResources().getColor(R.color.lvse));
                    break;
                case 3:
                    status.setText("已认证");
                    status.setTextColor(getResources().getColor(R.color.lvse));
                    break;
                case 4:
                    status.setText("认证失败");
                    status.setTextColor(getResources().getColor(R.color.hongse));
                    break;
                default:
                    status.setText("获取状态失败");
                    status.setTextColor(getResources().getColor(R.color.heise));
                    break;
            }
        }
    }

    //跳转ZFB
    private void doVerify(String url) {
        // When a handler for the alipays scheme is installed, the URL is percent-encoded into the
        // deep link and opened. Otherwise a dialog offers to open a download page in the browser.
        if (hasApplication()) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            action.setData(Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url)));
            startActivity(action);
        } else {
            new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    }).setNegativeButton("算了", new DialogInterface.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(DialogInterface dialog, int which) {
                    VdsAgent.onClick(this, dialog, which);
                }
            }).create().show();
        }
    }

    private boolean hasApplication() {
        // Asks the package manager for any activity that can view an alipays: URI; a null or empty
        // list means none is installed.
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    @Instrumented
    protected void onNewIntent(Intent intent) {
        VdsAgent.onNewIntent(this, intent);
        super.onNewIntent(intent);
        intent.getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter that setToolbar created and started.
        presenter.end();
    }

    @Override
    public void disPlay() {
        // The isShowing checks keep disPlay and disMiss from stacking or repeating, so either can
        // be called more than once.
        if (!dialog.isShowing()) {
            dialog.setMessage("加载中");
            VdsAgent.showDialog(dialog);
        }
    }

    @Override
    public void disMiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
