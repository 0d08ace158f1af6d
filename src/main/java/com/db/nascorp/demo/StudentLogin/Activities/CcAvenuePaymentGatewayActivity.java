/*
 * Opens a payment gateway page in a WebView, using the post URL, encrypted request and access code
 * passed in the launching Intent's extras. onCreate appends encRequest and access_code to PostUrl
 * and loads the result with JavaScript enabled. The inner client passes UPI payment links to other
 * apps. When the page reaches the redirect or cancel URL, it runs script that hands the page HTML
 * to processHTML on window.HTMLOUT. Back presses go through a two-second double-press check.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.util.Objects;

public class CcAvenuePaymentGatewayActivity extends AppCompatActivity {

    private String mUsername, mPassword;
    private WebView ccAvenue_WebView;
    /**
     * Set by a back press and cleared by a task posted 2000 ms later, which defines the
     * double-press window.
     */
    private boolean doubleBackToExitPressedOnce = false;
    /**
     * Filled from Intent extras; they stay null when the Intent carries no extras.
     */
    private String PostUrl, encRequest, access_code, redirect_url , cancel_url ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cc_avenue_payment_gateway);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        Objects.requireNonNull(getSupportActionBar()).hide();
        findViewByIds();
        SweetAlertDialog dialog = new SweetAlertDialog(CcAvenuePaymentGatewayActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        SharedPreferences mSharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mSharedPreferences.getString("Username", "");
        mPassword = mSharedPreferences.getString("Password", "");

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                PostUrl = extras.getString("PostUrl");
                encRequest = extras.getString("encRequest");
                access_code = extras.getString("access_code");
                redirect_url = extras.getString("redirect_url");
                cancel_url = extras.getString("cancel_url");
            }
            // PostUrl, encRequest and access_code must all be non-null and non-empty or no page
            // loads; redirect_url and cancel_url are not checked.
            if (PostUrl != null && encRequest != null && access_code != null) {
                if (!PostUrl.equalsIgnoreCase("") && !encRequest.equalsIgnoreCase("") && !access_code.equalsIgnoreCase("")) {
                    // The two values are joined with "&", so they are appended after whatever
                    // query PostUrl already carries.
                    String url = PostUrl + "&encRequest=" + encRequest + "&access_code=" + access_code;
                    // JavaScript is needed for the javascript: URL that onPageFinished injects.
                    ccAvenue_WebView.getSettings().setJavaScriptEnabled(true);
                    ccAvenue_WebView.setWebChromeClient(new WebChromeClient());
                    // A custom client keeps navigation inside the WebView and lets the overrides
                    // below see each URL.
                    ccAvenue_WebView.setWebViewClient(new MyWebViewClient());
                    ccAvenue_WebView.loadUrl(url);
                    // Dismissed right after loading starts, not when the page finishes.
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                } else {
                    if (dialog.isShowing())
                        dialog.dismissWithAnimation();
                    Toast.makeText(this, "Error in Payment...", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (dialog.isShowing())
                    dialog.dismissWithAnimation();
                Toast.makeText(this, "Error in Payment...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            if (dialog.isShowing())
                dialog.dismissWithAnimation();
            e.printStackTrace();
            Toast.makeText(this, "Error in Payment..."+e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Leaves the payment page only on a second back press within two seconds.
     */
    @Override
    public void onBackPressed() {
        // A second press inside the two-second window calls mGetLoginDetails; default back runs
        // only if that call throws.
        if (doubleBackToExitPressedOnce) {
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.backpresstoexit_payment), Toast.LENGTH_SHORT).show();
        // Posted on the main looper, so the reset runs on the same thread that reads the flag.
        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    private void findViewByIds() {
        ccAvenue_WebView = (WebView) findViewById(R.id.ccAvenue_WebView);
    }

    public class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(ccAvenue_WebView, url);
            // Case-insensitive match against both URLs; if either is null, equalsIgnoreCase
            // returns false and that URL never matches.
            if (url.equalsIgnoreCase(redirect_url) || url.equalsIgnoreCase(cancel_url)) {
                ccAvenue_WebView.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');");
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Any URL containing this UPI payment prefix is sent to an external app through
                // ACTION_VIEW; returning true stops the WebView from loading it.
                if (url.contains("upi://pay?pa")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (ActivityNotFoundException e) {
                // When no app can handle the link, loading stops and execution falls through to
                // return false.
                view.stopLoading();
                Toast.makeText(getApplicationContext(), "UPI supported applications not found", Toast.LENGTH_LONG).show();
            }
            // Returning false lets the WebView load the URL itself.
            return false;
        }
    }
}
