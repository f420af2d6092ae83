/*
 * Shows one loan order's status and lets the user choose an outcome, tick reasons and submit them.
 * onCreate binds the views, hides the shenkeing panel, creates the progress dialog and presenter,
 * and prepares the slide animations. It then reads loan_status and order_id from the launching
 * Intent to set the status label and choose which of item2 or item3 is visible. Radio and check
 * box clicks update the shared fields status and data1 to data4, and order_submit passes them with
 * order_id to the presenter. The presenter calls back through disPlay, disMiss, showToast and
 * submitOK, and is ended in onDestroy.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.presenter.OrderStatusPresenter;
import com.ralvonia.xdqdb.service.ExampleUtil;
import com.ralvonia.xdqdb.ui.product.contract.OrderStatusContract;

/**
 * 订单状态
 */

public class OrderStatusActivity extends AppCompatActivity implements OrderStatusContract.View {
    @BindView(R.id.toolbar_Title)
    TextView toolbar_title;
    @BindView(R.id.toolbar_Back)
    RelativeLayout toolbar_back;
    @BindView(R.id.shenkeing)
    LinearLayout shenkeing;
    @BindView(R.id.item_2)
    RelativeLayout item2;
    @BindView(R.id.item_3)
    RelativeLayout item3;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.check_box1)
    CheckBox checkBox1;
    @BindView(R.id.check_box2)
    CheckBox checkBox2;
    @BindView(R.id.check_box3)
    CheckBox checkBox3;
    @BindView(R.id.check_box4)
    CheckBox checkBox4;
    /**
     * Code sent on submit. showItem presets it to 3 or 5, and the radio clicks set it to 3 or 4.
     * It stays 0 if neither runs, for example when loan_status is 4 or 5 and no radio is clicked.
     */
    private int status;
    /**
     * Each holds its check box's label while the box is ticked and the empty string otherwise, so
     * order_submit can join all four and unticked boxes add nothing.
     */
    private String data1 = "", data2 = "", data3 = "", data4 = "";
    /**
     * Taken from the launching Intent, with 0 when the extra is absent.
     */
    private int loan_status;
    private String order_id;

    private ProgressDialog progressDialog;
    private OrderStatusPresenter presenter;

    /**
     * Built once in setStartAnimation and reused on every radio click.
     */
    private Animation mHiddenAction;
    private Animation mShowAction;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_status);
        // Must run before setToolbar and the status switch, because both touch the bound view
        // fields, which are null until binding.
        ButterKnife.bind(this);
        setToolbar();
        setConfiguration();
        // Created here so both animations exist before any radio click can start them.
        setStartAnimation();

        Intent intent = getIntent();
        // A missing or unknown value matches no case, so the label and item visibility stay as the
        // layout defines them.
        loan_status = intent.getIntExtra("loan_status", 0);
        order_id = intent.getStringExtra(Params.ORDER_ID);
        // 2 is under review and shows item2. 3 is approved and shows item3. 4 is rejected and 5 is
        // loan paid out, and both only set the label.
        switch (loan_status) {
            case 2:
                tvOrderStatus.setText("审核中");
                showItem(1);
                break;
            case 3:
                tvOrderStatus.setText("审核通过");
                showItem(2);
                break;
            case 4:
                tvOrderStatus.setText("审核拒绝");
                break;
            case 5:
                tvOrderStatus.setText("放款成功");
                break;
        }
    }


    /**
     * Both animations move only vertically, by a fifth of the view's own height over 400 ms.
     * Hiding slides from 0 up to -0.2, so a 250 px panel moves 50 px up. Showing slides from -0.2
     * back down to 0.
     */
    private void setStartAnimation() {
        //显示--》隐藏
        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -0.2f);
        mHiddenAction.setDuration(400);

        //隐藏--》显示
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -0.2f,
                Animation.RELATIVE_TO_SELF, 0);
        mShowAction.setDuration(400);
    }

    private void setConfiguration() {
        progressDialog = new ProgressDialog(OrderStatusActivity.this);
        // Back cannot dismiss the dialog, so it stays until the presenter calls disMiss.
        progressDialog.setCancelable(false);
        // The presenter holds this activity as its view, and start runs before any submit can
        // reach it.
        presenter = new OrderStatusPresenter(this);
        presenter.start();
    }

    /**
     * Position 1 presets status 3 and shows only item2. Position 2 presets status 5 and shows only
     * item3. Any other value changes nothing.
     */
    private void showItem(int pos) {
        switch (pos) {
            case 1:
                status = 3;
                item2.setVisibility(View.VISIBLE);
                item3.setVisibility(View.GONE);
                break;
            case 2:
                status = 5;
                item2.setVisibility(View.GONE);
                item3.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void setToolbar() {
        // The panel starts hidden, and only a radio_reFused click shows it.
        shenkeing.setVisibility(View.GONE);
        toolbar_title.setText("订单状态");
        toolbar_back.setVisibility(View.VISIBLE);
        toolbar_back.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View view) {
                // The click is passed to VdsAgent before the activity closes.
                VdsAgent.onClick(this, view);
                OrderStatusActivity.this.finish();
            }
        });
    }

    /**
     * radio_fused sets status 3 and hides shenkeing, and radio_reFused sets 4 and shows it. Either
     * click overrides the status preset by showItem, and the last click wins.
     */
    @OnClick({R.id.radio_fused, R.id.radio_reFused})
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.radio_fused:
                status = 3;
                shenkeing.startAnimation(mHiddenAction);
                shenkeing.setVisibility(View.GONE);
                break;
            case R.id.radio_reFused:
                status = 4;
                shenkeing.startAnimation(mShowAction);
                shenkeing.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * CompoundButton toggles before it calls the click listener, so isChecked already shows the
     * box's new state. Unticking a box clears its slot again.
     */
    @OnClick({R.id.check_box1, R.id.check_box2, R.id.check_box3, R.id.check_box4})
    void checkBoxs(View view) {
        switch (view.getId()) {
            case R.id.check_box1:
                if (checkBox1.isChecked()) {
                    data1 = checkBox1.getText().toString();
                } else {
                    data1 = "";
                }
                break;
            case R.id.check_box2:
                if (checkBox2.isChecked()) {
                    data2 = checkBox2.getText().toString();
                } else {
                    data2 = "";
                }
                break;
            case R.id.check_box3:
                if (checkBox3.isChecked()) {
                    data3 = checkBox3.getText().toString();
                } else {
                    data3 = "";
                }
                break;
            case R.id.check_box4:
                if (checkBox4.isChecked()) {
                    data4 = checkBox4.getText().toString();
                } else {
                    data4 = "";
                }
                break;
        }
    }

    @OnClick(R.id.order_submit)
    void order_submit() {
        // Labels are joined with no separator. With only box 1 labelled "A" and box 3 labelled "C"
        // ticked, data is "AC".
        String data = data1 + data2 + data3 + data4;
        // Sends whatever status holds at this moment, including 0 if nothing ever set it.
        presenter.submitOrderStatus(order_id, status, data);
    }

    @Override
    public void disPlay() {
        // The message is "Submitting...".
        progressDialog.setMessage("提交中...");
        VdsAgent.showDialog(progressDialog);
    }

    @Override
    public void disMiss() {
        progressDialog.dismiss();
    }

    @Override
    public void showToast(String message) {
        ExampleUtil.showToast(message, this);
    }

    @Override
    public void submitOK() {
        // Closes the screen once the presenter reports a successful submit.
        this.finish();
    }

    @Override
    public String productID() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with presenter.start in setConfiguration.
        presenter.end();
    }
}
