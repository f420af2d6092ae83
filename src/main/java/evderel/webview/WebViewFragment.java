/*
 * Fragment that builds a new WebView each time its view is created, turns on JavaScript and DOM
 * storage, and forwards each received page title to an optional listener. The host reaches the
 * WebView through getWebView, which returns null before the view exists and after it has been
 * destroyed.
 */
package evderel.webview;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * Fragment that holds one WebView with JavaScript and DOM storage on, and tells its title
 * listener each page title it receives. The host loads pages through getWebView().
 */
public class WebViewFragment extends Fragment {

    private WebView webView;
    private WebViewListener.TitleListener titleListener;

    public static WebViewFragment newInstance() {
        return new WebViewFragment();
    }

    public void setTitleListener(WebViewListener.TitleListener titleListener) {
        this.titleListener = titleListener;
    }

    /**
     * Null until the fragment's view has been created.
     */
    public WebView getWebView() {
        return webView;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A new WebView is built for each view creation, so settings and the chrome client are
        // applied again each time.
        webView = new WebView(getActivity());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The listener is read when each title arrives, so it may be set or replaced after
                // the view exists.
                if (titleListener != null) {
                    titleListener.onLoadTitle(title);
                }
            }
        });
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The WebView is destroyed with the view and the field cleared, so getWebView returns null
        // until the next onCreateView.
        webView.destroy();
        webView = null;
    }
}
