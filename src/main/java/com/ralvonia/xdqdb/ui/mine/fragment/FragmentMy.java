/*
 * Shows the account screen, with balance, phone text and authentication status, and routes taps to
 * other screens. onActivityCreated creates FragmentMyPresenter. onResume and every unhide ask it
 * for the user's status. The reply reaches setViewData, which stores user_status and info_progress
 * in shared preferences and keeps the bean in u_bean. onResume paints the status label from the
 * stored value before the fresh reply arrives, and toAuthInfo picks a screen from the stored
 * info_progress. Contacting service shows a confirm dialog before placing a call, and on API 23
 * and above the phone permission must be granted first.
 */
package com.ralvonia.xdqdb.ui.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.InvitationBean;
import com.ralvonia.xdqdb.mvp.bean.UserStatusBean;
import com.ralvonia.xdqdb.mvp.presenter.FragmentMyPresenter;
import com.ralvonia.xdqdb.ui.WebViewActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.AuthWorkInfoActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.RealNameAuthActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.UserInforActivity;
import com.ralvonia.xdqdb.ui.home.activity.MainActivity;
import com.ralvonia.xdqdb.ui.mine.SettingActivity;
import com.ralvonia.xdqdb.ui.mine.activity.AboutActivity;
import com.ralvonia.xdqdb.ui.mine.activity.FeedbackActivity;
import com.ralvonia.xdqdb.ui.mine.activity.MessageActivity;
import com.ralvonia.xdqdb.ui.mine.contract.FragmentMyContract;
import com.ralvonia.xdqdb.ui.product.activity.ProductListActivity;
import com.ralvonia.xdqdb.ui.product.activity.UserRechargeActivity;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.utils.Utils;
import com.ralvonia.xdqdb.utils.permission.PermissionReq;
import com.ralvonia.xdqdb.utils.permission.PermissionResult;
import com.ralvonia.xdqdb.utils.permission.Permissions;

@Instrumented
public class FragmentMy extends Fragment implements FragmentMyContract.View {

  private static final int CALL_PHONE = 10;
  @BindView(R.id.tvMyMoney) TextView tvMyMoney;
  @BindView(R.id.tvPhone) TextView tvPhone;
  @BindView(R.id.is_infor) TextView is_infor;
  @BindView(R.id.tvAuthStatus) TextView tvAuthStatus;
  @BindView(R.id.user_phone) TextView user_phone;
  private Toast toast;
  private UserStatusBean u_bean;
  /**
   * Shared-preference key; setViewData writes the same key as a literal, so the two strings must
   * stay equal.
   */
  private final String USER_STATUS = "user_status";
  private Intent intent;
  private FragmentMyPresenter presenter;
  private boolean isFirstTrade;

  @Nullable @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View v = inflater.inflate(R.layout.fragment_my, container, false);
    // The @BindView fields are null until this bind runs on the inflated view.
    ButterKnife.bind(this, v);
    return v;
  }

  @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // onResume and onHiddenChanged both call the presenter. It is created here because
    // onActivityCreated runs before onResume.
    presenter = new FragmentMyPresenter(this, getActivity());
    presenter.start();
  }

  @Override public void onHiddenChanged(boolean hidden) {
    VdsAgent.onFragmentHiddenChanged(this, hidden);
    super.onHiddenChanged(hidden);
    // A status request is made only when the fragment is shown again after being hidden; hiding
    // makes no request.
    if (!hidden) {
      presenter.selectUserStatus(SharedHelper.getString(getActivity(), "user_id", ""));
    }
  }

  @Override public void onResume() {
    VdsAgent.onFragmentResume(this);
    super.onResume();
    presenter.selectUserStatus(SharedHelper.getString(getActivity(), "user_id", ""));
    // The colour is reset first, so a stored status outside 1 to 4 leaves the current text in the
    // default colour.
    is_infor.setTextColor(getResources().getColor(R.color.heise));
    // Holds the value from the last setViewData, or 0 if none was saved, so the label shows the
    // last known status until the new reply arrives.
    int user_status = SharedHelper.getInt(getActivity(), USER_STATUS, 0);
    switch (user_status) {
      case 1:
        is_infor.setText("\u672a\u8ba4\u8bc1");
        is_infor.setTextColor(getResources().getColor(R.color.hongse));
        break;
      case 2:
        is_infor.setText("\u5ba1\u6838\u4e2d");
        is_infor.setTextColor(getResources().getColor(R.color.lvse));
        break;
      case 3:
        is_infor.setText("\u5df2\u8ba4\u8bc1");
        is_infor.setTextColor(getResources().getColor(R.color.lvse));
        break;
      case 4:
        is_infor.setText("\u8ba4\u8bc1\u5931\u8d25");
        is_infor.setTextColor(getResources().getColor(R.color.hongse));
        break;
    }
  }

  @OnClick({
      R.id.imMsg, R.id.btnPay, R.id.tvMineOrder, R.id.tvRecommendOrder, R.id.tvFreeOrder,
      R.id.my_isformation, R.id.my_invite, R.id.llService, R.id.llFeedBack, R.id.llSetting,
      R.id.my_about
  }) void onClicks(View view) {
    // Each id listed in the annotation has its own case; an id without a case does nothing.
    switch (view.getId()) {
      case R.id.imMsg://消息通知
        startActivity(new Intent(getActivity(), MessageActivity.class));
        break;
      case R.id.btnPay://充值
        startActivity(new Intent(getActivity(), UserRechargeActivity.class));
        break;
      case R.id.tvMineOrder://我的订单
        // The cast assumes the host activity is MainActivity; any other host throws
        // ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.showFragmen(1);
        break;
      case R.id.tvRecommendOrder://智能推荐
        intentActivity(1, "\u667a\u80fd\u63a8\u8350");
        break;
      case R.id.tvFreeOrder://免费订单
        intentActivity(2, "\u514d\u8d39\u8ba2\u5355");
        break;
      case R.id.my_isformation://认证状态
        toAuthInfo();
        break;
      case R.id.my_invite://邀请好友
        // The result arrives through onInviationSuccess, not here.
        presenter.getInvitationLinkInfo();
        break;
      case R.id.llService://联系客服
        toContactService();
        break;
      case R.id.llFeedBack://意见反馈
        startActivity(new Intent(getActivity(), FeedbackActivity.class));
        break;
      case R.id.llSetting://系统设置
        startActivity(new Intent(getActivity(), SettingActivity.class));
        break;
      case R.id.my_about://关于我们
        startActivity(new Intent(getActivity(), AboutActivity.class));
        break;
    }
  }

  /**
   * Opens the product list with a title and an order_type extra; the click handler passes 1 and 2
   * for its two list entries.
   */
  private void intentActivity(int orderType, String title) {
    Intent intent = new Intent(getActivity(), ProductListActivity.class);
    intent.putExtra("title", title);
    intent.putExtra("order_type", orderType);
    startActivity(intent);
  }

  private void toContactService() {
    // Before API 23, permissions are granted at install time, so the dialog is shown without a
    // runtime request.
    if (Build.VERSION.SDK_INT < 23) {
      showDialog();
    } else {
      /*--6.0-----*/
      PermissionReq.with(getActivity())
          .permissions(Permissions.PHONE)
          .result(new PermissionResult() {
            @Override public void onGranted() {
              showDialog();
            }

            @Override public void onDenied() {
              // 打开应用详情设置页，让用户手动授予权限
              Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
              // The details-settings action expects a URI made of "package:" and the app's package
              // name; the call is not placed on this path.
              Uri uri = Uri.parse("package:" + getActivity().getPackageName());
              intent.setData(uri);
              startActivity(intent);
            }
          })
          .request();
    }
  }

  private void toAuthInfo() {
    // The step is the value that setViewData last stored; 0, or any value outside 1 to 4, makes
    // the tap do nothing.
    int info_progress = SharedHelper.getInt(getActivity(), "info_progress", 0);
    Intent intent;
    switch (info_progress) {
      case 1:
        /*实名认证*/
        intent = new Intent(getActivity(), RealNameAuthActivity.class);
        // Cases 1 and 4 open the same screen and differ only in the label they store under
        // user_noStatus before starting it.
        SharedHelper.setString(getActivity(), "user_noStatus", "\u672a\u8ba4\u8bc1");
        startActivity(intent);
        break;
      case 2://完善工作信息
        intent = new Intent(getActivity(), AuthWorkInfoActivity.class);
        startActivity(intent);
        break;
      case 3://查看用户信息
        // u_bean stays null until the first status reply; until then the tap only requests the
        // status, and the user must tap again.
        if (u_bean != null) {
          intent = new Intent(getActivity(), UserInforActivity.class);
          intent.putExtra("status_num", u_bean.getUser_status());
          startActivity(intent);
        } else {
          presenter.selectUserStatus(SharedHelper.getString(getActivity(), "user_id", ""));
        }
        break;
      case 4://实名认证失败
        intent = new Intent(getActivity(), RealNameAuthActivity.class);
        SharedHelper.setString(getActivity(), "user_noStatus", "\u8ba4\u8bc1\u5931\u8d25");
        startActivity(intent);
        break;
    }
  }

  private void showDialog() {
    // The number in the message is read from the tvPhone label when the dialog is built.
    String phone = tvPhone.getText().toString().trim();
    AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle("\u6e29\u99a8\u63d0\u793a")
        .setMessage("\u62e8\u6253\u7535\u8bdd\uff1a" + phone)
        .setPositiveButton("\u597d\u7684", new DialogInterface.OnClickListener() {
          @Override @Instrumented public void onClick(DialogInterface dialogInterface, int i) {
            VdsAgent.onClick(this, dialogInterface, i);
            toCallPhone();
          }
        })
        .create();
    VdsAgent.showDialog(dialog);
  }

  private void toCallPhone() {
    // The label is read again rather than passed in from showDialog, so the call uses its text at
    // tap time.
    String phone = tvPhone.getText().toString().trim();
    if (!TextUtils.isEmpty(phone)) {
      // Dashes are removed before building the tel: URI, e.g. "12-34" becomes "1234".
      String ph = phone.replaceAll("-", "");
      // ACTION_CALL dials without a further prompt and needs the phone permission, which is why
      // API 23 and above reach this only after the request grants it.
      Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + ph));
      startActivity(intent);
    } else {
      showToast("\u7535\u8bdd\u53f7\u7801\u4e0d\u80fd\u4e3a\u7a7a");
    }
  }

  @Override public void showToast(String message) {
    if (toast == null) {
      toast = Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT);
    } else {
      toast.setText(message);
      toast.setDuration(Toast.LENGTH_SHORT);
    }
    VdsAgent.showToast(toast);
  }

  @Override public void setViewData(UserStatusBean bean) {
    // These keys match USER_STATUS and the "info_progress" key that toAuthInfo reads, so later
    // resumes and taps use these values.
    SharedHelper.setInt(getActivity(), "user_status", bean.getUser_status());
    SharedHelper.setInt(getActivity(), "info_progress", bean.getInfo_progress());
    u_bean = bean;
    user_phone.setText(Utils.subPhone(bean.getPhone()));
    // Appending an empty string turns the balance into a String for setText.
    tvMyMoney.setText(bean.getBalance() + "");
    // Uses the same mapping as onResume and also sets tvAuthStatus; a status outside 1 to 4 leaves
    // both labels unchanged.
    switch (u_bean.getUser_status()) {
      case 1:
        is_infor.setText("\u672a\u8ba4\u8bc1");
        is_infor.setTextColor(getResources().getColor(R.color.hongse));
        tvAuthStatus.setText("\u65b0\u6ce8\u518c");
        break;
      case 2:
        is_infor.setText("\u5ba1\u6838\u4e2d");
        is_infor.setTextColor(getResources().getColor(R.color.lvse));
        tvAuthStatus.setText("\u5ba1\u6838\u4e2d");
        break;
      case 3:
        is_infor.setText("\u5df2\u8ba4\u8bc1");
        is_infor.setTextColor(getResources().getColor(R.color.lvse));
        tvAuthStatus.setText("\u5df2\u8ba4\u8bc1");
        break;
      case 4:
        is_infor.setText("\u8ba4\u8bc1\u5931\u8d25");
        is_infor.setTextColor(getResources().getColor(R.color.hongse));
        tvAuthStatus.setText("\u8ba4\u8bc1\u5931\u8d25");
        break;
    }
  }

  @Override public void onInviationSuccess(InvitationBean bean) {
    if (bean != null) {
      // The inner Intent is copied into a new one.
      Intent intent = new Intent(new Intent(getActivity(), WebViewActivity.class));
      Bundle b = new Bundle();
      // The URL is the API host plus the invite page, with the stored user id as the query value,
      // or Params.NULL when no id is stored.
      b.putString("url", Api.getHost() + "/xdqdb/app/invite/index.html?zqxquserid=" + SharedHelper.getString(
          getActivity(), Params.USER_ID, Params.NULL));
      // putParcelable requires InvitationBean to implement Parcelable so it can travel in the
      // Intent.
      b.putParcelable("InvitationBean", bean);
      intent.putExtras(b);
      startActivity(intent);
    }
  }

  @Override public void onDestroy() {
    super.onDestroy();
    // Ends the presenter created in onActivityCreated.
    presenter.end();
  }

  @Override public void onPause() {
    super.onPause();
    VdsAgent.onFragmentPause(this);
  }

  @Override public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    VdsAgent.setFragmentUserVisibleHint(this, isVisibleToUser);
  }
}
