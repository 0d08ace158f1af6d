package com.db.nascorp.demo.StudentLogin.Activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;

import java.util.Objects;

public class JodoPaymentGatewayActivity extends AppCompatActivity {

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jodo_payment_gateway);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.pay_online));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        WebView webView = findViewById(R.id.webView);

        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                String URL = bundle.getString("url");
                if (URL != null && !URL.equalsIgnoreCase("")) {
                    // Configured before loadUrl, so the first page already runs with the custom
                    // client, JavaScript and the interface in place.
                    configureWebViewForApp(webView);
                    webView.loadUrl(URL);
                    webView.setWebChromeClient(new CustomWebChromeClient(webView));
                    // Dismissed as soon as loading is started, not when the page has finished.
                    if (pDialog.isShowing())
                        pDialog.dismissWithAnimation();
                } else {
                    if (pDialog.isShowing())
                        pDialog.dismissWithAnimation();
                    Toast.makeText(this, getResources().getString(R.string.invailid_Url), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(this, getResources().getString(R.string.invailid_Url), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            e.printStackTrace();
            Toast.makeText(this, "Error in Payment !!" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void configureWebViewForApp(WebView webView) {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Web links are loaded into the same view and reported as handled, so no external
                // browser opens.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url);
                    return true;
                } else if (url.startsWith("upi://pay?")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Log.i("OpenLink[UPI]", url);
                    intent.setData(Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(getApplicationContext(), "No UPI app found on your device.", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                // Links with any other scheme are also reported as handled, so the WebView never
                // tries to load them.
                return true;
            }
        });

        webView.getSettings().setJavaScriptEnabled(true);
        // With setSupportMultipleWindows(true), script window.open calls are passed to the
        // WebChromeClient's onCreateWindow instead of replacing the current page.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Page JavaScript reaches this object as window.JSInterface, and only its methods
        // annotated with @JavascriptInterface are callable from it.
        webView.addJavascriptInterface(new MyJavascriptInterface(), "JSInterface");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // "No" only closes the dialog, so the payment page stays; if the dialog cannot be
            // shown, the default back behaviour runs instead.
            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("you want to Cancel this Payment?")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        // Opens PayOnlineActivity explicitly and finishes this screen rather than
                        // popping back to whatever started it.
                        startActivity(new Intent(JodoPaymentGatewayActivity.this, PayOnlineActivity.class));
                        finish();
                    })
                    .setCancelText("No")
                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                    .show();
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
