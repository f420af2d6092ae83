/*
 * Lists the signed-in user's transaction records page by page in a RecyclerView inside a
 * pull-to-refresh, load-more layout. The refresh and load-more listeners set pullNum and call
 * initData, which asks RecordPresenter for that page using the "user_id" kept in SharedHelper. The
 * presenter answers through getData, which replaces or appends adapter rows depending on pullNum
 * and then stops whichever spinner is running. initView must run before initData or any listener
 * fires, because it creates the presenter and the adapter; onDestroy ends the presenter.
 */
package com.ralvonia.xdqdb.ui.product.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.ralvonia.xdqdb.adapter.RecordAdapter;
import com.ralvonia.xdqdb.common.BaseActivity;
import com.ralvonia.xdqdb.mvp.bean.RecordBean;
import com.ralvonia.xdqdb.mvp.presenter.RecordPresenter;
import com.ralvonia.xdqdb.ui.product.contract.RecordContract;
import com.ralvonia.xdqdb.utils.SharedHelper;

public class RecordActivity extends BaseActivity implements RecordContract.View {

	@BindView(R.id.toolbar_Title)
	TextView title ;
	@BindView(R.id.toolbar_Back)
	RelativeLayout back ;
	@BindView(R.id.recyclerViews)
	RecyclerView recyclerView ;
	@BindView(R.id.refreshLayout)
	RefreshLayout mRefreshLayout ;
	/**
	 * Page number sent with every request, starting at 1; refresh resets it to 1, each load-more
	 * adds one (two load-mores give 3), and getData reads it to choose replace or append.
	 */
	private int pullNum = 1 ;
	/**
	 * One Toast kept for reuse, so a new message updates the toast already showing instead of
	 * queuing another.
	 */
	private Toast toast ;
	private RecordPresenter presenter ;
	private RecordAdapter adapter ;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_record ;
	}

	@Override
	protected void initData() {
		// An empty string is sent as the user id when none has been stored.
		presenter.getRecordData(SharedHelper.getString(this, "user_id", ""),pullNum);
	}

	@Override
    protected void initListener() {
        super.initListener();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to the first page so getData replaces the list instead of appending to it.
                pullNum = 1;
                initData();
            }
        });
        mRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                pullNum ++;
                initData();
            }
        });
    }

	@Override
	protected void initView() {
		inSetToolBar();
		presenter = new RecordPresenter(this, this);
		presenter.start();
		// createAdapter also assigns the adapter field, so adapter is non-null for the two lines
		// below.
		initCommonRecyclerView(createAdapter(), null);
		adapter.setHeaderAndEmpty(true);
		adapter.setEmptyView(R.layout.include_no_data, recyclerView);

	}
	private BaseQuickAdapter createAdapter() {
		return adapter = new RecordAdapter(this);
	}


	private void inSetToolBar() {
		back.setVisibility(View.VISIBLE);
		title.setText("交易记录") ;
	}

	@OnClick(R.id.toolbar_Back)
	void onBack() {
		finish() ;
	}

	@Override
    public void showToast(String msg) {
        // The first call creates the toast; later calls only change its text and duration.
        if (toast == null) {
            toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT);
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
	public void disPlay() {

	}

	@Override
	public void disMiss() {

	}

	@Override
	public void getData(RecordBean records) {
		if (records != null) {
			// Page 1 (a refresh or the first load) drops old rows; any later page, such as 3, is
			// added after the rows already shown.
			if (pullNum == 1) {
				adapter.replaceData(records.getList());
			} else {
				adapter.addData(records.getList());
			}
		}
		// Runs even when records is null, so the spinners stop on an empty response too.
		finishRefreshAndLoadMore();

	}


	/**
	 * Each indicator is finished only if it is active, so one call serves both refresh and
	 * load-more.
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
	protected void onDestroy() {
		super.onDestroy();
		presenter.end() ;
	}

}
