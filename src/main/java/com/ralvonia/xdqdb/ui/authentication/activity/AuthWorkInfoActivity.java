/*
 * Collects a company's work details for verification: a city from a picker, a company type from a
 * list the presenter fetches, a name, a phone number and four photos. Each photo comes back from
 * the image picker and is compressed with Luban. It is then shown as a rounded preview and stored
 * in the file field that its request code selects. The submit button passes these values to
 * AuthPresenter.postOrganizeAuthen. On success the returned progress and status are saved through
 * SharedHelper and the screen closes. initData relies on the presenter that initView creates, and
 * onDestroy ends that presenter.
 */
package com.ralvonia.xdqdb.ui.authentication.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.brirador.mypicker.DataPickerDialog;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.BaseActivity;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.CompanyListBean;
import com.ralvonia.xdqdb.mvp.bean.OrganizeAuthenBean;
import com.ralvonia.xdqdb.mvp.presenter.AuthPresenter;
import com.ralvonia.xdqdb.service.ExampleUtil;
import com.ralvonia.xdqdb.ui.WebViewActivity;
import com.ralvonia.xdqdb.ui.authentication.contract.AuthContract;
import com.ralvonia.xdqdb.utils.DataUtils;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.widget.city.CityPicker;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 工作信息
 */

public class AuthWorkInfoActivity extends BaseActivity implements AuthContract.AuthWorkView {

    @BindView(R.id.toolbar_Title)
    TextView tvTitle;
    @BindView(R.id.llCity)
    LinearLayout llCity;//工作城市
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvCompanyType)
    TextView tvCompanyType;//公司类型
    @BindView(R.id.imWorkBadge)
    ImageView imWorkBadge;//工作证
    @BindView(R.id.imBusinessCard)
    ImageView imBusinessCard;//名片
    @BindView(R.id.imCompact)
    ImageView imCompact;//合同
    @BindView(R.id.imComLog)
    ImageView imComLog;//公司Logo
    @BindView(R.id.etCompanyName)
    EditText etCompanyName;
    @BindView(R.id.etCompanyPhone)
    EditText etCompanyPhone;
    @BindView(R.id.imWorkAdd)
    ImageView imWorkAdd;
    @BindView(R.id.imBusinessCardAdd)
    ImageView imBusinessCardAdd;
    @BindView(R.id.viewAgreementAdd)
    ImageView viewAgreementAdd;
    @BindView(R.id.toolbar_Save)
    TextView toolbar_Save;
    @BindView(R.id.imLogoAdd)
    ImageView imLogoAdd;//公司Logo



    private AuthPresenter presenter;


    /**
     * These defaults preselect the city picker. adCode starts at a fixed code and is replaced by
     * the third value the picker returns.
     */
    private String province = "北京市";
    private String city = "北京市";
    private String address = "";
    private String adCode = "110101";
    /**
     * Stays null until a type is picked in showChooseDialog, and is submitted as it stands, so a
     * user who never picks sends null.
     */
    private String companyCode = null;

    /**
     * Holds the result list of the most recent image pick only. Each pick overwrites it.
     */
    private ArrayList<ImageItem> images = new ArrayList<>();
    private File fileWork;
    /**
     * The four request codes must differ, because onActivityResult and getLuBan use them to route
     * a picked image to its preview, its add/replace icon and its file field.
     */
    private final static int REQUEST_CODE_SELECT_WORK = 1020;
    private File fileBussiness;
    private final static int REQUEST_CODE_SELECT_BUSINESS = 1030;
    private File fileAgreement;
    private final static int REQUEST_CODE_SELECT_AGREEMENT = 1040;
    private final static int REQUEST_CODE_SELECT_LOGO = 1050;
    private File fileLogo;

    /**
     * Filled only by findCompanySuccess. Its order matches the strings built for the dialog, so a
     * dialog position indexes straight into it.
     */
    private List<CompanyListBean.viewItemList> companyList = new ArrayList<>();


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
        return R.layout.activitry_work_auth;
    }

    @Override
    protected void initData() {
        // Fetches the company-type list under the code "view_company_type". The result arrives in
        // findCompanySuccess or findCompanyFaild.
        presenter.findViewItemByCodeNo(getView_code_no());
    }

    @Override
    protected void initView() {

        // Must run before initData, which calls the presenter.
        presenter = new AuthPresenter(this);
        presenter.start();

        tvTitle.setText("实名认证");
        toolbar_Save.setVisibility(View.VISIBLE);
        toolbar_Save.setText("示例说明");
    }

    @OnClick({R.id.llCity, R.id.tvCompanyType, R.id.llWorkBadge, R.id.llBusinessCard, R.id.llAgreements, R.id.llCompanyLogo, R.id.btnAuthPost, R.id.toolbar_Back, R.id.toolbar_Save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.llCity:
                selectCity();
                break;
            case R.id.tvCompanyType:
                // While the list is empty (fetch pending or failed), this tap refetches behind a
                // progress dialog instead of opening an empty picker. findCompanySuccess does not
                // open the dialog, so the user must tap again.
                if (companyList.size() == 0) {
                    showProgressDialog();
                    presenter.findViewItemByCodeNo(getView_code_no());
                } else {
                    // Builds labels in companyList order so the selected position maps back to the
                    // same entry.
                    List<String> data = new ArrayList<>();
                    for (CompanyListBean.viewItemList item : companyList) {
                        data.add(item.getView_item_show());
                    }
                    showChooseDialog(data);
                }
                break;
            case R.id.llWorkBadge:
                intentImage(REQUEST_CODE_SELECT_WORK);
                break;
            case R.id.llBusinessCard:
                intentImage(REQUEST_CODE_SELECT_BUSINESS);
                break;
            case R.id.llAgreements:
                intentImage(REQUEST_CODE_SELECT_AGREEMENT);
                break;
            case R.id.llCompanyLogo:
                intentImage(REQUEST_CODE_SELECT_LOGO);
                break;
            case R.id.btnAuthPost:
                // The user id falls back to Params.WITHOUT, and the time sent is the current
                // system time. Any photo file is null if that slot was never picked or its
                // compression failed.
                presenter.postOrganizeAuthen(SharedHelper.getString(this, Params.USER_ID, Params.WITHOUT),
                        adCode, address, getViewCompanyType(), etCompanyName.getText().toString().trim(),
                        tvCity.getText().toString().trim(), etCompanyPhone.getText().toString().trim(),
                        DataUtils.getSystemTime() + "",
                        work_card_file(), business_card_file(), contract_autograph_file(), work_logo_photo_file());
                break;
            case R.id.toolbar_Back:
                finish();
                break;
            case R.id.toolbar_Save:
                // Opens the help page in WebViewActivity, passing the address under the "url" key.
                Intent intent = new Intent(this, WebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("url", Api.getHost() + "/xdqdb/app/postInfoHelp/index.html");
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 图片选择
     */
    private void intentImage(int code) {
        Intent intent = new Intent(this, ImageGridActivity.class);
        intent.putExtra("TAKE", true); // 是否是直接打开相机
        startActivityForResult(intent, code);
    }

    /**
     * 选择城市
     */
    private void selectCity() {
        final CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(16)
                .province(province)
                .city(city)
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
                // The picker hands back province, city and code at indexes 0, 1 and 2. For
                // example, "A" and "B" give "A-B". If the city is empty, "A-" is trimmed to "A".
                province = citySelected[0];
                city = citySelected[1];
                address = String.format("%s-%s", citySelected[0], citySelected[1]);
                if (address.endsWith("-")) { //省级和市级中间用 '-' 分割
                    address = address.substring(0, address.length() - 1);
                }
                adCode = citySelected[2];
                tvCity.setText(address);
            }

            @Override
            public void onCancel() {
            }
        });
    }

    @Override
    public void showToast(String msg) {
        ExampleUtil.showToast(msg, this);
    }

    @Override
    public String getView_code_no() {
        return "view_company_type";
    }

    @Override
    public String getUserId_2() {
        return null;
    }


    @Override
    public String getAdCode() {
        return adCode;
    }

    @Override
    public String getAdPath() {
        return tvCity.getText().toString().trim();
    }

    @Override
    public String getViewCompanyType() {
        return companyCode;
    }

    @Override
    public String getOrganize_name() {
        return etCompanyName.getText().toString().trim();
    }

    @Override
    public String getOrganize_address() {
        return null;
    }

    @Override
    public String getOrganize_phone() {
        return etCompanyPhone.getText().toString().trim();
    }

    @Override
    public String getConsume_time() {
        // Returns the fixed string "10000". The submit in onClick passes the current system time
        // directly instead of calling this.
        return "" + 10000;
    }

    @Override
    public File work_card_file() {
        return fileWork;
    }

    @Override
    public File business_card_file() {
        return fileBussiness;
    }

    @Override
    public File contract_autograph_file() {
        return fileAgreement;
    }

    @Override
    public File work_logo_photo_file() {
        return fileLogo;
    }

    @Override
    public void onSuccess(String t) {

    }

    /**
     * 获取工作公司信息成功
     */
    @Override
    public void findCompanySuccess(CompanyListBean data) {
        // Closes the dialog opened on the company-type tap. A null or empty list leaves
        // companyList as it was, so later taps either show older entries or refetch.
        disMiss();
        // Replaces what is already there, so a repeated fetch adds no duplicate entries.
        if (data.getViewItemList() != null && data.getViewItemList().size() > 0) {
            companyList.clear();
            companyList.addAll(data.getViewItemList());
        }

    }

    @Override
    public void findCompanyFaild() {
        disMiss();
    }

    @Override
    public void OrganizeAuthenSuccess(OrganizeAuthenBean bean) {
        // With a null bean the progress closes but the screen stays open with no message.
        dismissProgress();
        if (bean != null) {
            // Saves both values under the keys "info_progress" and "user_status" before closing
            // the screen.
            SharedHelper.setInt(AuthWorkInfoActivity.this, "info_progress", bean.getInfo_progress());
            SharedHelper.setInt(AuthWorkInfoActivity.this, "user_status", bean.getUser_status());
            finish();
        }
    }

    @Override
    public void OrganizeAuthenFaild() {
        dismissProgress();
        showToast("信息提交失败");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter so no callbacks reach this destroyed activity.
        presenter.end();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 1004 with a result list is handled. Any other result, such as a
        // cancelled pick, leaves previews and files unchanged. Only the first picked image is
        // used.
        if (resultCode == 1004) {
            //添加图片返回
            images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images != null) {
                if (requestCode == REQUEST_CODE_SELECT_WORK) {
                    // A null path restores the "add" icon and keeps whatever file that slot
                    // already held.
                    if (images.get(0).path != null) {
                        imWorkAdd.setImageResource(R.mipmap.renzheng_icon_replace);
                        getLuBan(new File(images.get(0).path), imWorkBadge, REQUEST_CODE_SELECT_WORK);
                    } else {
                        imWorkAdd.setImageResource(R.mipmap.renzheng_icon_add);
                    }
                } else if (requestCode == REQUEST_CODE_SELECT_BUSINESS) {
                    if (images.get(0).path != null) {
                        imBusinessCardAdd.setImageResource(R.mipmap.renzheng_icon_replace);
                        getLuBan(new File(images.get(0).path), imBusinessCard, REQUEST_CODE_SELECT_BUSINESS);
                    } else {
                        imBusinessCardAdd.setImageResource(R.mipmap.renzheng_icon_add);
                    }
                } else if (requestCode == REQUEST_CODE_SELECT_AGREEMENT) {
                    if (images.get(0).path != null) {
                        viewAgreementAdd.setImageResource(R.mipmap.renzheng_icon_replace);
                        getLuBan(new File(images.get(0).path), imCompact, REQUEST_CODE_SELECT_AGREEMENT);
                    } else {
                        viewAgreementAdd.setImageResource(R.mipmap.renzheng_icon_add);
                    }
                } else if (requestCode == REQUEST_CODE_SELECT_LOGO) {
                    if (images.get(0).path != null) {
                        imLogoAdd.setImageResource(R.mipmap.renzheng_icon_replace);
                        getLuBan(new File(images.get(0).path), imComLog, REQUEST_CODE_SELECT_LOGO);
                    } else {
                        imLogoAdd.setImageResource(R.mipmap.renzheng_icon_add);
                    }
                }

            }

        }
    }


    /**
     * 获取压缩后的图片
     */
    private void getLuBan(File file, final ImageView imageView, final int code) {
        // Compression runs asynchronously. onStart shows progress and both onSuccess and onError
        // hide it, so the file field is set only after the callback arrives.
        Luban.with(this)
                .load(file)                    //要压缩的图片
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        disPlay();
                    }

                    @Override
                    public void onSuccess(File files) {
                        // The preview uses a corner radius of 6 with no margin on all corners, and
                        // shows the compressed file rather than the original.
                        Glide.with(AuthWorkInfoActivity.this).load(files).bitmapTransform(new RoundedCornersTransformation(AuthWorkInfoActivity.this,6,0,
                                RoundedCornersTransformation.CornerType.ALL)).into(imageView);

                        // The code chooses the slot. Picking again for the same slot replaces the
                        // earlier compressed file.
                        if (code == REQUEST_CODE_SELECT_WORK) {
                            fileWork = files;
                        } else if (code == REQUEST_CODE_SELECT_BUSINESS) {
                            fileBussiness = files;
                        } else if (code == REQUEST_CODE_SELECT_AGREEMENT) {
                            fileAgreement = files;
                        } else if (code == REQUEST_CODE_SELECT_LOGO) {
                            fileLogo = files;
                        }
                        disMiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the slot keeps its previous file, or null, even though its
                        // icon already shows "replace".
                        disMiss();
                    }
                }).launch();
    }

    // 选择器
    private void showChooseDialog(List<String> mList) {
        // Opens on the first entry. The dialog title text reads "取消".
        DataPickerDialog.Builder builder = new DataPickerDialog.Builder(this);
        builder.setData(mList)
                .setSelection(0)
                .setTitle("取消")
                .setOnDataSelectedListener(new DataPickerDialog.OnDataSelectedListener() {
                    @Override
                    public void onDataSelected(String itemValue, int position) {
                        tvCompanyType.setText(itemValue);
                        // The label is shown on screen while the matching view_item_value is what
                        // gets submitted. The position is valid because the labels were built from
                        // companyList in the same order.
                        companyCode = companyList.get(position).getView_item_value();
                    }

                    @Override
                    public void onCancel() {

                    }
                })
                .create().show();
    }


}
