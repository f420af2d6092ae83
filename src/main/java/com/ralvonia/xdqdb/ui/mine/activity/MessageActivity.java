/*
 * Shows a paged list of messages for the stored user id, with pull-to-refresh and load-more.
 * initView creates the MessagePresenter and the adapter, and both must exist before initData runs.
 * Each refresh gesture changes pullNum and calls initData, which requests that page from the
 * presenter. The presenter answers through setViewData, which replaces or appends rows and ends
 * whichever gesture is running. The presenter is ended in onDestroy.
 */
package com.ralvonia.xdqdb.ui.mine.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.adapter.MessageAdapter;
import com.ralvonia.xdqdb.common.BaseActivity;
import com.ralvonia.xdqdb.mvp.bean.MessageBean;
import com.ralvonia.xdqdb.mvp.presenter.MessagePresenter;
import com.ralvonia.xdqdb.ui.mine.contract.MessageContract;
import com.ralvonia.xdqdb.utils.SharedHelper;

import java.util.List;

public class MessageActivity extends BaseActivity implements MessageContract.View {

  @BindView(R.id.recyclerViews) RecyclerView recyclerView;
  @BindView(R.id.refreshLayout) RefreshLayout mRefreshLayout;
  @BindView(R.id.toolbar_Title) TextView title;
  @BindView(R.id.toolbar_Back) RelativeLayout back;

  private MessageAdapter adapter;
  private MessageBean m_bean;
  private MessagePresenter presenter;
  private List<MessageBean.list> beanList;
  private boolean isReflush;
  /**
   * One-based page number sent to the presenter; the value 1 means the list is rebuilt from
   * scratch.
   */
  private int pullNum = 1;
  private Toast toast;

  @Override protected void initListener() {
    super.initListener();
    mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
      @Override public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances the page before the request, e.g. from 2 to 3, so the reply is appended to the
        // rows already shown.
        pullNum++;
        initData();
      }
    });
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override public void onRefresh(RefreshLayout refreshlayout) {
        // Returns to the first page so that the reply replaces every row.
        pullNum = 1;
        initData();
      }
    });
  }

  @Override protected int getContentViewId() {
    return R.layout.message;
  }

  @Override protected void initData() {
    // A missing user id is sent as an empty string; this line relies on the presenter that
    // initView creates.
    presenter.getMessageList(SharedHelper.getString(this, "user_id", ""), pullNum);
  }

  @Override protected void initView() {
    inSetToolBar();
    presenter = new MessagePresenter(this, this);
    presenter.start();
    // createAdapter also stores the adapter in the field, and setViewData depends on that.
    initCommonRecyclerView(createAdapter(), null);
    adapter.setHeaderAndEmpty(true);
    adapter.setEmptyView(R.layout.include_no_data, recyclerView);
  }

  private BaseQuickAdapter createAdapter() {
    adapter = new MessageAdapter(this);
    return adapter;
  }

  private void inSetToolBar() {
    back.setVisibility(android.view.View.VISIBLE);
    title.setText("\u6d88 \u606f");
  }

  @OnClick(R.id.toolbar_Back) void inBack() {
    this.finish();
  }

  @Override public void disPlay() {
  }

  @Override public void disMiss() {
  }

  @Override public void showToast(String message) {
    // A single Toast is reused, so each new message replaces the current text instead of queuing
    // behind it.
    if (toast == null) {
      toast = Toast.makeText(this, message, Toast.LENGTH_SHORT);
    } else {
      toast.setText(message);
      toast.setDuration(Toast.LENGTH_SHORT);
    }
    VdsAgent.showToast(toast);
  }

  @Override public void setViewData(MessageBean records) {
    dismissProgress();
    if (records != null){
      // A pullNum of 1 means a refresh, so the existing rows are replaced; any higher page is
      // appended.
      if (pullNum == 1) {
        adapter.replaceData(records.getList());
      } else {
        adapter.addData(records.getList());
      }
      // Load-more stays enabled only while the reply reports another page.
      if (records.isHasNextPage()) {
        mRefreshLayout.setEnableLoadmore(true);
      } else {
        mRefreshLayout.setEnableLoadmore(false);
      }
    }
    // This runs even for a null reply, which leaves the rows and the load-more state unchanged but
    // still stops the spinners.
    finishRefreshAndLoadMore();
  }

  public void finishRefreshAndLoadMore() {
    // Each gesture is finished only if it is the one in progress.
    if (mRefreshLayout.isRefreshing()) {
      mRefreshLayout.finishRefresh();
    }
    if (mRefreshLayout.isLoading()) {
      mRefreshLayout.finishLoadmore();
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    presenter.end();
  }
}
