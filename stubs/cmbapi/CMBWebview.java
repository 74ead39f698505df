/*
 * Stand-in for the bank's pay SDK (a billing service, not served): its pay web view, with a title
 * bar when the request asks for one. The page's title goes to the listener; its close (the page's
 * window.close or the bar's button) is reported as not paid.
 */
package cmbapi;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CMBWebview extends LinearLayout {
    private final LinearLayout titleBar;
    private final Button close;
    private final TextView title;
    private final WebView webView;

    public CMBWebview(Context context) {
        super(context);
        setOrientation(VERTICAL);
        titleBar = new LinearLayout(context);
        close = new Button(context);
        close.setText("关闭");
        title = new TextView(context);
        titleBar.addView(close);
        titleBar.addView(title);
        addView(titleBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        webView = new WebView(context);
        addView(webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public void sendRequest(CMBRequest request, final CMBWebViewListener listener) {
        titleBar.setVisibility(request.isShowNavigationBar ? VISIBLE : GONE);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClosed(CMBResponse.NOT_PAID, "未支付");
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String text) {
                title.setText(text);
                listener.onTitleChanged(text);
            }

            @Override
            public void onCloseWindow(WebView window) {
                listener.onClosed(CMBResponse.NOT_PAID, "未支付");
            }
        });
        webView.loadUrl(Uri.parse(request.CMBH5Url).buildUpon().appendQueryParameter("requestData", request.requestData).build().toString());
    }
}
