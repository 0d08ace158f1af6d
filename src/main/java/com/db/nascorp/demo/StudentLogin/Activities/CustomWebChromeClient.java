package com.db.nascorp.demo.StudentLogin.Activities;

import android.os.Message;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Routes every new-window request from page content into the single WebView given at construction.
 */
class CustomWebChromeClient extends WebChromeClient {

    private final WebView viewManager;

    // The owner must supply a WebView to manage.
    public CustomWebChromeClient (WebView view) {
        super();
        viewManager = view;
    }

    @Override
    public boolean onCreateWindow (
            WebView view, boolean isDialog,
            boolean isUserGesture, Message resultMsg) {
        // Attach the app managed WebView to the transport object,
        // then send the now connected message on to the system.
        ((WebView.WebViewTransport) resultMsg.obj).setWebView(viewManager);
        resultMsg.sendToTarget();
        // Set the app's WebView's WebChromeClient to our custom WCC.
        viewManager.setWebChromeClient(new CustomWebChromeClient(viewManager));
        // Show the app's WebView.
        viewManager.setVisibility(View.VISIBLE);
        // Returning true reports the window as created. Each new popup replaces whatever that view
        // showed before.
        return true;
    }

    @Override
    public void onCloseWindow(WebView window) {
        // The view is hidden, not destroyed, so it can serve the next popup.
        viewManager.setVisibility(View.INVISIBLE);
    }
}
