/*
 * Posts the merchant id and request payload from the intent extras to a gateway URL inside a
 * WebView with JavaScript enabled. Back and the toolbar home item both lead to a confirmation
 * dialog. Confirming opens PayOnlineActivity and finishes this screen; without extras the screen
 * stays blank.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;

import java.util.Objects;

public class OnePayPaymentGatewayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_pay_payment_gateway);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView appTitleFragmentWise = (TextView) toolbar.findViewById(R.id.toolbar_title);
        appTitleFragmentWise.setText(getResources().getString(R.string.Pay));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().hide();
        Bundle bundle = getIntent().getExtras();
        // With no extras, no page is loaded and no progress dialog is shown.
        if (bundle != null) {

            String PostUrl = bundle.getString("PostUrl");
            String reqData = bundle.getString("reqData");
            String merchantId = bundle.getString("merchantId");


            // postUrl only starts the load, so this dialog is dismissed at the end of onCreate,
            // not when the page finishes.
            SweetAlertDialog pDialog = new SweetAlertDialog(OnePayPaymentGatewayActivity.this, SweetAlertDialog.PROGRESS_TYPE);
            pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
            pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
            pDialog.setCancelable(false);
            pDialog.show();

            WebView webView = (WebView) findViewById(R.id.webView);
            // The values are joined without URL-encoding, so reqData must already be form-safe. A
            // missing extra becomes the literal text "null".
            String postData = "merchantId=" + merchantId + "&reqData=" + reqData;

            // getBytes uses the platform default charset for the form body.
            webView.postUrl(PostUrl, postData.getBytes());
            webView.setWebViewClient(new WebViewClient());
            webView.getSettings().setJavaScriptEnabled(true);

            // This client replaces the one set just above, so only this one is active. It keeps
            // navigation inside the WebView and logs only when the finished URL equals that exact
            // string.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, final String url) {

                    if (url.equals("<Transaction finish/Receipt url>")) {
                        Log.d("WebView", "your current url when webpage loading.. finish" + url);
                    }
                    super.onPageFinished(view, url);
                }
            });

            if (pDialog.isShowing()) {
                pDialog.dismissWithAnimation();
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Every item is reported as handled, not only the home item.
        return true;
    }

    /**
     * Back never leaves directly; super.onBackPressed runs only if building the dialog throws.
     */
    @Override
    public void onBackPressed() {
        //show dialog box for exit Payment Gateway;

        try {
            SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(OnePayPaymentGatewayActivity.this, SweetAlertDialog.WARNING_TYPE);
            sweetAlertDialog.setTitleText("Are you sure?")
                    .setContentText("you want to Cancel this Payment?")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sweetAlertDialog1 -> {
                        sweetAlertDialog1.dismissWithAnimation();
                        // A new PayOnlineActivity is started rather than returning to an existing
                        // one, and this screen is finished.
                        startActivity(new Intent(this, PayOnlineActivity.class));
                        finish();
                    })
                    .setCancelText("No")
                    .setCancelClickListener(sweetAlertDialog12 -> sweetAlertDialog12.dismissWithAnimation())
                    .show();
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }

    }
}
