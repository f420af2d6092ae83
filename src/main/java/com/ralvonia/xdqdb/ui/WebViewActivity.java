package com.ralvonia.xdqdb.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.Log;
import com.ralvonia.xdqdb.network.Api;
import com.ralvonia.xdqdb.R;
import com.ralvonia.xdqdb.common.BorrowHelpApp;
import com.ralvonia.xdqdb.common.Params;
import com.ralvonia.xdqdb.mvp.bean.FirstTradeRecord;
import com.ralvonia.xdqdb.mvp.bean.InvitationBean;
import com.ralvonia.xdqdb.ui.authentication.activity.UserInforActivity;
import com.ralvonia.xdqdb.ui.authentication.activity.UserNoInforActivity;
import com.ralvonia.xdqdb.ui.product.activity.UserRechargeActivity;
import com.ralvonia.xdqdb.utils.RequestInterceptor;
import com.ralvonia.xdqdb.utils.SharedHelper;
import com.ralvonia.xdqdb.utils.Utils;
import com.ralvonia.xdqdb.utils.WebContract;
import com.ralvonia.xdqdb.utils.WebPresenter;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import evderel.webview.WebViewFragment;
import evderel.webview.WebViewListener;

/**
 * WebView screen that loads a URL passed in the intent and turns some in-page links into native
 * actions. initData reads the extras, sets the bottom buttons and adds the WebViewFragment.
 * onResume loads the URL once and installs a WebViewClient that intercepts rules, tel and share
 * links. WebPresenter is started in onCreate and calls back into the WebContract.View methods
 * below. These callbacks set the first-trade flag, open verification or recharge screens, or
 * finish the activity with RESULT_OK.
 */
public class WebViewActivity extends AppCompatActivity implements WebContract.View{
    @BindView(R.id.titlebar_title)
    TextView textView;
    @BindView(R.id.app_titlebar)
    Toolbar toolbar;
    @BindView(R.id.web_guize)
    TextView guize;
    @BindView(R.id.web_qiangdan)
    TextView qiangdan;
    private WebViewFragment webViewFragment;
    private String webUrl;
    private Intent intent;
    private Bundle bundle;
    /**
     * Menu mode read from the "mm" extra; shouMenu uses it to decide which bottom buttons stay
     * visible.
     */
    private int mm;
    /**
     * Guards against reloading the start URL each time onResume runs.
     */
    private boolean isOpen;
    private WebView webView;
    /**
     * Bottom-button mode read from the "status" extra and passed to showBottom.
     */
    private int status;
    /**
     * Set only by findFirstTrade; it decides whether tapping the free-rules link closes this
     * screen or opens recharge.
     */
    private boolean isFist=false;
    private boolean isStstus;
    private WebPresenter presenter;
    private InvitationBean invitationBean;
    /**
     * Share callback; only the result and error cases give the user feedback through a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            Toast.makeText(WebViewActivity.this, " 分享成功啦", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(WebViewActivity.this, " 分享失败啦", Toast.LENGTH_SHORT).show();
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
        }
    };
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_webview);
        ButterKnife.bind(this);
        // The presenter gets this activity both as its context and as its view.
        presenter=new WebPresenter(this,this);
        // Started before initData, so presenter callbacks may arrive before the fragment's WebView
        // is available.
        presenter.start();
        // The record sets isFist, which the free-rules link reads.
        presenter.findFirstTrade(getUserId_2());
        setupTitleBar();
        initData();
    }

    private void initData(){
        intent = getIntent();
        bundle = intent.getExtras();
        if (bundle != null) {
            // Without extras, webUrl stays null and both modes stay 0, so onResume loads nothing
            // and the grab button ends up hidden.
            webUrl = bundle.getString("url");
            mm = bundle.getInt("mm",0);
            status=bundle.getInt("status",0);
            invitationBean=bundle.getParcelable("InvitationBean");
        }
        // showBottom runs before shouMenu, so shouMenu's visibility choices win. For example,
        // status=1 with mm=0 first styles the grab button, then the default case hides it again.
        showBottom(status);
        shouMenu(mm);
        FragmentTransaction ft=getSupportFragmentManager().beginTransaction();
        webViewFragment= WebViewFragment.newInstance();
        // The page title from the fragment replaces the toolbar title text.
        webViewFragment.setTitleListener(new WebViewListener.TitleListener() {
            @Override
            public void onLoadTitle(String s) {
               textView.setText(s);
            }
        });
        // Replacing rather than adding keeps only one WebViewFragment in the container if initData
        // runs again.
        ft.replace(R.id.web_view,webViewFragment);
        ft.commit();
    }

    /**
     * 参数 1 可抢单, 2 已被抢, 其他隐藏抢单按钮
     */
    private void showBottom(int status){
        // Status 1 and 2 only restyle the button and leave its visibility alone, so it shows only
        // if it was already visible or if mm is 1.
        if(status==1){
            isStstus=true;
            qiangdan.setText("立即抢单");
            qiangdan.setBackgroundColor(Color.parseColor("#FF9228"));
        }else if(status==2){
            isStstus=false;
            qiangdan.setBackgroundColor(Color.parseColor("#8593A4"));
            qiangdan.setText("已被抢");
        }
        else{
            qiangdan.setVisibility(View.GONE);
        }
    }

    /**
     * 参数 1 显示抢单和规则, 2、3 隐藏, 4 隐藏并统计事件, 其他隐藏抢单按钮
     */
    private void shouMenu(int mm){
        // Mode 1 forces both buttons visible, even one that showBottom has hidden.
        switch (mm){
            case 1:
                qiangdan.setVisibility(View.VISIBLE);
                guize.setVisibility(View.VISIBLE);
                break;
            case 2:
            case 3:
                guize.setVisibility(View.GONE);
                qiangdan.setVisibility(View.GONE);
                break;
            case 4:
                guize.setVisibility(View.GONE);
                qiangdan.setVisibility(View.GONE);
                //友盟
                MobclickAgent.onEvent(this,"ding_dan_xiangqing");
                break;
                default:
                    qiangdan.setVisibility(View.GONE);
                    break;


        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The WebView is fetched from the fragment on every resume because it is not ready when
        // onCreate returns.
        webView=webViewFragment.getWebView();
        if (!TextUtils.isEmpty(webUrl) && !isOpen) {
            webView.loadUrl(webUrl);
            isOpen = true;
        }
        // A new client is installed on every resume, replacing the previous one.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
               // Returning true tells the WebView the app handled the URL and it should not load
               // it. Only URLs that reach the final else are left to the default behaviour.
               boolean state = true;
                if (url.contains("/borrowHelp/QDB/rules/free.html")) {
                    // With the first-trade flag set, the screen closes with RESULT_OK; otherwise
                    // it opens recharge and stays open.
                    if(isFist){
                        setResult(RESULT_OK);
                        finish();
                    }else{
                        startActivity(new Intent(WebViewActivity.this,UserRechargeActivity.class));
                    }

                } else {
                    if (url.startsWith("tel:")) {
                            // Opens the dialer with the number prefilled rather than calling it
                            // directly, so no call permission is needed.
                            Intent dialIntent = new Intent(Intent.ACTION_DIAL,
                                    Uri.parse(url));
                        startActivity(dialIntent);

                    } else {
                        //分享，channel回传的渠道
                        if (url.contains("http://www.app.example/share.html")) {
                            // The channel is the URL's last character. For example, a URL ending
                            // in "3" selects QQ. Any character outside 1–5 shares nothing, yet the
                            // URL is still swallowed because state stays true.
                            String channel=url.substring(url.length()-1,url.length());
                            if(channel.equals("1")){
                                shareSomething(channel,SHARE_MEDIA.WEIXIN);
                            }else if(channel.equals("2")){
                                shareSomething(channel,SHARE_MEDIA.WEIXIN_CIRCLE);
                            }else if(channel.equals("3")){
                                shareSomething(channel,SHARE_MEDIA.QQ);
                            }else if(channel.equals("4")){
                                shareSomething(channel,SHARE_MEDIA.QZONE);
                            }else if(channel.equals("5")){
                                shareSomething(channel,SHARE_MEDIA.SINA);
                            }
                        } else {
                            state = super.shouldOverrideUrlLoading(view, url);
                        }
                    }
                }
                return state;
            }
        });
    }

    private void shareSomething(String channel,SHARE_MEDIA media) {
        // With no InvitationBean extra, share links do nothing.
        if(invitationBean!=null){
            Map<String, Object> map = new HashMap<>();
            map.put("user_id", getUserId_2());
            map.put("app_key", getAppKey());
            map.put("channel",channel);
            map.put("source", 1);
            map.put("app_version", BorrowHelpApp.get().getVersion());
            // The share link is the invitation link plus a query string built from the user id,
            // app key, channel, source and version.
            UMWeb umWeb = new UMWeb(invitationBean.getLink()+"?"+ Utils.getParms(map));
            // Null title and content become empty strings, so the share card always gets text.
            umWeb.setTitle(invitationBean.getTitle()==null?"":invitationBean.getTitle());
            umWeb.setThumb(new UMImage(this, invitationBean.getPic_url()));
            umWeb.setDescription(invitationBean.getContent()==null?"":invitationBean.getContent());
            new ShareAction(this)
                    .withMedia(umWeb)
                    .setPlatform(media)
                    .setCallback(umShareListener)
                    .share();
        }

    }

    private String getUserId_2() {
        // Reads the stored user id, falling back to Params.NULL when none is saved.
        return SharedHelper.getString(this, Params.USER_ID, Params.NULL);
    }

    private String getAppKey() {
        return RequestInterceptor.HEADER_VALUE_APP_KEY;
    }
    @OnClick({R.id.web_guize})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.web_guize:
                Intent intent= new Intent(this,WebViewActivity.class);
                Bundle bundle=new Bundle();
                // Opens a new instance of this screen for the rules page, with mm=2 and status=3,
                // so both bottom buttons are hidden there.
                bundle.putString("url",Api.getHost() + "/jqb-api/qdb_rules/rules.html");
                bundle.putInt("mm",2);
                bundle.putInt("status",3);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }
    private void setupTitleBar() {
        toolbar.setNavigationIcon(R.drawable.btn_back);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back first walks the WebView history and closes the screen only when there is no
                // page to return to.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void stActivity(int sercode) {
        // Maps presenter result codes to screens. 400 and 401 open the same unverified screen, and
        // any other code is ignored.
        switch (sercode){
           case 400:
               Intent intent=new Intent(this,UserNoInforActivity.class);
               intent.putExtra("status","未认证");
               startActivity(intent);
               break;
           case 401:
               Intent unverifiedIntent=new Intent(this,UserNoInforActivity.class);
               unverifiedIntent.putExtra("status","未认证");
               startActivity(unverifiedIntent);
               break;
           //去认证 成功失败等待认证页面
           case 403:
               Intent userInforIntent = new Intent(this, UserInforActivity.class);
               // Passes the stored user_status, or 0 if none is saved, so the verification screen
               // can choose what to show.
               userInforIntent.putExtra("status_num", SharedHelper.getInt(this, "user_status", 0));
               startActivity(userInforIntent);
               break;
           //审核失败 未认证页面显示
           case 404:
               Intent failedIntent=new Intent(this,UserNoInforActivity.class);
               failedIntent.putExtra("status","审核失败");
               startActivity(failedIntent);
               break;
           case 500:
               startActivity(new Intent(this, UserRechargeActivity.class));
               break;
       }
    }
    @Override
    public void exit() {
        //友盟
        MobclickAgent.onEvent(this,"qiang_dan");
        // RESULT_OK lets the calling screen know the order action finished.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void findFirstTrade(FirstTradeRecord record) {
      // A null record leaves the flag unchanged.
      if(record!=null){
          if(record.isFirst()){
              isFist=true;
          }else{
              isFist=false;
          }
      }
    }
    @Override
    public void toFace() {
        // Reads the "user_id" key directly with an empty default, unlike getUserId_2, which uses
        // Params constants.
        String userId = SharedHelper.getString(this, "user_id", "");
        presenter.getZmxyFaceEngine(userId);
    }

    @Override
    public void onFaceEngineResult(String zmxy_face_url) {
        // A null URL means the request failed, and nothing happens.
        if (zmxy_face_url != null) {
            //请求成功,接下来跳转认证
            doVerify(zmxy_face_url);
        }
    }
    private void doVerify(String zmxy_face_url) {
        if (hasApplication()) {
            Intent action = new Intent(Intent.ACTION_VIEW);
            // The face-verification URL is URL-encoded so it can travel as a single query
            // parameter of the deep link.
            action.setData(Uri.parse("alipays://platformapi/startapp" +
                    "?appId=20000067&url=" +
                    URLEncoder.encode(zmxy_face_url)));
            startActivity(action);
        } else {
            // When no app can handle the scheme, a dialog offers to open the download page in a
            // browser instead.
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle("提示")
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent action = new Intent(Intent.ACTION_VIEW);
                            action.setData(Uri.parse("https://m.alipay.com"));
                            startActivity(action);
                        }
                    })
                    .setNegativeButton("算了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .create();
            dialog.show();
        }
    }

    private boolean hasApplication() {
        PackageManager manager = getPackageManager();
        Intent action = new Intent(Intent.ACTION_VIEW);
        action.setData(Uri.parse("alipays://"));
        // The check is true when at least one activity can resolve the scheme, so it tests whether
        // something can handle the link, not for a particular package.
        List<ResolveInfo> list = manager.queryIntentActivities(action, PackageManager.GET_RESOLVED_FILTER);
        return list != null && list.size() > 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Tells Umeng analytics the page was paused.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.end();
    }
}
