/*
 * Callbacks a web view host implements to handle downloads, file chooser requests, URL loading and
 * page title updates; TitleListener separately receives loaded titles.
 */
package evderel.webview;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public interface WebViewListener {
    void onDownload(String url);

    /**
     * Takes both a multi-Uri callback and a single-Uri callback for returning the chosen files.
     */
    void onOpenFile(boolean capture, ValueCallback<Uri[]> callback, ValueCallback<Uri> uploadMsg);

    void loadUrl(WebView webView, boolean reload, String url, String method);

    void setTitleView(String title);

    interface TitleListener {
        void onLoadTitle(String title);
    }

}
