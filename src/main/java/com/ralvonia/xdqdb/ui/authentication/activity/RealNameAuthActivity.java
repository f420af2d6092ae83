/*
 * Collects two text fields and three compressed photos, then passes them to AuthPresenter together
 * with the time spent on the form. Each photo slot has its own request code. That code travels
 * through the image picker and the compressor, so the returned file lands in the matching field
 * and ImageView. The presenter is created and started in initView and ended in onDestroy.
 * onSuccess stores the returned status values and moves on to the work step.
 */
package com.ralvonia.xdqdb.ui.authentication.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.BaseActivity;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.IDCardBean;
import com.ralvonia.xdqdb.mvp.presenter.AuthPresenter;
import com.ralvonia.xdqdb.ui.authentication.contract.AuthContract;
import com.ralvonia.xdqdb.utils.DataUtils;
import com.ralvonia.xdqdb.utils.SharedHelper;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证: the first verification step. The user enters the true name and ID number and adds the
 * front, back and hand-held ID photos; on success the work step follows.
 */
public class RealNameAuthActivity extends BaseActivity implements AuthContract.AuthNameView {

    @BindView(R.id.toolbar_Title)
    TextView tvTitle;
    @BindView(R.id.tvRnStatus)
    TextView tvStatus;
    @BindView(R.id.etRnName)
    EditText etName;
    @BindView(R.id.etRnIdCard)
    EditText etIdCard;
    @BindView(R.id.imRnFront)
    ImageView imFront;
    @BindView(R.id.imRnFrontAdd)
    ImageView imFrontAdd;
    @BindView(R.id.imRnBack)
    ImageView imBack;
    @BindView(R.id.imRnBackAdd)
    ImageView imBackAdd;
    @BindView(R.id.imRnHand)
    ImageView imHand;
    @BindView(R.id.imRnHandAdd)
    ImageView imHandAdd;

    private AuthPresenter presenter;

    /**
     * When the screen opened; the time spent on the form is sent with the request.
     */
    private long startTime;

    /**
     * The compressed photo for each slot; it stays null until compression of a picked image
     * succeeds.
     */
    private File fileFront;
    private File fileBack;
    private File fileHand;
    /**
     * These codes double as slot keys in onActivityResult and getLuBan, so they must stay
     * distinct.
     */
    private final static int REQUEST_CODE_SELECT_FRONT = 1060;
    private final static int REQUEST_CODE_SELECT_BACK = 1070;
    private final static int REQUEST_CODE_SELECT_HAND = 1080;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_real_name_auth;
    }

    @Override
    protected void initView() {
        // The presenter gets this view and is started here; the matching end call is in onDestroy.
        presenter = new AuthPresenter(this);
        presenter.start();

        tvTitle.setText("实名认证");
        findViewById(R.id.toolbar_Back).setVisibility(View.VISIBLE);
        // The status text FragmentMy saved before opening this screen.
        tvStatus.setText(SharedHelper.getString(this, "user_noStatus", ""));
        startTime = DataUtils.getSystemTime();
    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.toolbar_Back, R.id.llRnFront, R.id.llRnBack, R.id.llRnHand, R.id.btnRnPost})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_Back:
                finish();
                break;
            case R.id.llRnFront:
                intentImage(REQUEST_CODE_SELECT_FRONT);
                break;
            case R.id.llRnBack:
                intentImage(REQUEST_CODE_SELECT_BACK);
                break;
            case R.id.llRnHand:
                intentImage(REQUEST_CODE_SELECT_HAND);
                break;
            case R.id.btnRnPost:
                // The elapsed time is now minus startTime, in whatever unit
                // DataUtils.getSystemTime uses. If no user id is stored, Params.WITHOUT is sent
                // instead. Photos that were never picked or compressed reach the presenter as
                // null.
                presenter.postIDCardsAuthen(SharedHelper.getString(this, Params.USER_ID, Params.WITHOUT),
                        etName.getText().toString().trim(), etIdCard.getText().toString().trim(),
                        DataUtils.getSystemTime() - startTime, fileFront, fileBack, fileHand);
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

    @Override
    public void showToast(String msg) {
        Toast toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
        VdsAgent.showToast(toast);
    }

    @Override
    public void onSuccess(IDCardBean bean) {
        // A null bean does nothing: no message is shown and the screen stays open.
        if (bean != null) {
            SharedHelper.setInt(this, "user_status", bean.getUser_status());
            SharedHelper.setInt(this, "info_progress", bean.getInfo_progress());
            showToast("实名认证提交成功");
            // finish removes this screen, so pressing back in the work step does not return here.
            startActivity(new Intent(this, AuthWorkInfoActivity.class));
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.end();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1004: the image picker returned a selection; only the first image is used.
        if (resultCode == 1004 && data != null) {
            // Unchecked cast; the extra holds the list of ImageItem objects the picker returned.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            // An empty selection, or a first item without a path, is ignored and leaves the slot
            // as it was.
            if (images != null && images.size() > 0 && images.get(0).path != null) {
                File file = new File(images.get(0).path);
                if (requestCode == REQUEST_CODE_SELECT_FRONT) {
                    // The add icon becomes the replace icon right away, before compression
                    // finishes, so it changes even if compression later fails.
                    imFrontAdd.setImageResource(R.mipmap.renzheng_icon_replace);
                    getLuBan(file, imFront, requestCode);
                } else if (requestCode == REQUEST_CODE_SELECT_BACK) {
                    imBackAdd.setImageResource(R.mipmap.renzheng_icon_replace);
                    getLuBan(file, imBack, requestCode);
                } else if (requestCode == REQUEST_CODE_SELECT_HAND) {
                    imHandAdd.setImageResource(R.mipmap.renzheng_icon_replace);
                    getLuBan(file, imHand, requestCode);
                }
            }
        }
    }

    /**
     * 获取压缩后的图片: shows it in its slot and keeps it for the request.
     */
    private void getLuBan(File file, final ImageView imageView, final int code) {
        // Compression runs asynchronously; the progress dialog opens in onStart and closes in
        // onSuccess or onError.
        Luban.with(this)
                .load(file)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        showProgressDialog();
                    }

                    @Override
                    public void onSuccess(File files) {
                        // The compressed file, not the original pick, is shown and later uploaded.
                        Glide.with(RealNameAuthActivity.this).load(files).into(imageView);
                        // code picks the field that receives the file, and a second pick for the
                        // same slot overwrites the earlier file.
                        if (code == REQUEST_CODE_SELECT_FRONT) {
                            fileFront = files;
                        } else if (code == REQUEST_CODE_SELECT_BACK) {
                            fileBack = files;
                        } else if (code == REQUEST_CODE_SELECT_HAND) {
                            fileHand = files;
                        }
                        dismissProgress();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the slot's file field keeps its previous value, which may be
                        // null, even though the replace icon is already showing.
                        dismissProgress();
                    }
                }).launch();
    }
}
