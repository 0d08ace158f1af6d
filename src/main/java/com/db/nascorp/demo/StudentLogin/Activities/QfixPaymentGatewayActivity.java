/*
 * Opens an online payment page inside a WebView. It reads the post URL, merchant id, command,
 * scheme code and payload from the launching intent's extras, joins them into a GET query string
 * and loads the result with JavaScript enabled. A progress dialog is shown before the extras are
 * read and is dismissed on every exit from that work: when the load starts, when values are
 * missing or empty, and when an exception is thrown. Back and the toolbar up arrow both lead to a
 * confirmation dialog, and confirming starts PayOnlineActivity and finishes this screen.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;

import java.util.Objects;

public class QfixPaymentGatewayActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qfix_payment_gateway);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, and requireNonNull makes a missing
        // action bar fail here with a NullPointerException rather than at the later
        // getSupportActionBar call.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //............Set Title on Toolbar.......
        TextView ToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ToolbarTitle.setText(getResources().getString(R.string.pay_online));
        // The built-in title is hidden so that only the custom TextView inside the toolbar shows
        // the title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        WebView webView = findViewById(R.id.webView);
        //.................Set Progress Dailog........
        SweetAlertDialog pDailog = new SweetAlertDialog(QfixPaymentGatewayActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        pDailog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDailog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so Back or a tap outside cannot close it; only the dismissWithAnimation
        // calls below do.
        pDailog.setCancelable(false);
        pDailog.show();
        try {
            /***************************************
             * Receive all values from the intent and append them into the url to load on webview
             ******************************/
            Bundle mExtras = getIntent().getExtras();
            // Each value stays null when the activity was started without extras, which sends
            // control to the invalid-URL branch below.
            String mPostUrl = null;
            String mScheme = null;
            String mMID = null;
            String mPayload = null;
            String mCommand = null;
            if (mExtras != null) {
                mPostUrl = mExtras.getString("PostUrl");
                mScheme = mExtras.getString("schemeCode");
                mMID = mExtras.getString("merchantId");
                mPayload = mExtras.getString("payload");
                mCommand = mExtras.getString("command");

            }
            // Only the post URL is null-checked here; a missing payload, command, merchant id or
            // scheme code makes its equalsIgnoreCase call throw NullPointerException, which lands
            // in the catch block and shows the error toast.
            if (mPostUrl != null) {
                // Comparing with "" ignoring case is just an emptiness test, so all five values
                // must be non-empty. They are appended without encoding: P, M1, C, S and X give
                // "P?merchantId=M1&command=C&schemeCode=S&payload=X".
                if (!mPostUrl.equalsIgnoreCase("") && !mPayload.equalsIgnoreCase("") && !mCommand.equalsIgnoreCase("") && !mMID.equalsIgnoreCase("") && !mScheme.equalsIgnoreCase("")) {
                    /****************************************
                     * Load the page.
                     *********************************/
                    String mUrl = mPostUrl + "?merchantId=" + mMID + "&command=" + mCommand + "&schemeCode=" + mScheme + "&payload=" + mPayload;
                    WebSettings webSettings = webView.getSettings();
                    // A plain WebViewClient keeps links and redirects inside this WebView instead
                    // of handing them to another app.
                    webView.setWebViewClient(new WebViewClient());
                    webSettings.setJavaScriptEnabled(true);
                    webView.loadUrl(mUrl);
                    // loadUrl only starts an asynchronous load, so the dialog closes right away
                    // and does not wait for the page to finish.
                    if (pDailog.isShowing()) {
                        pDailog.dismissWithAnimation();
                    }
                } else {
                    if (pDailog.isShowing()) {
                        pDailog.dismissWithAnimation();
                    }
                    Toast.makeText(QfixPaymentGatewayActivity.this, getResources().getString(R.string.invailid_Url), Toast.LENGTH_SHORT).show();
                }
            } else {
                if (pDailog.isShowing()) {
                    pDailog.dismissWithAnimation();
                }
                Toast.makeText(QfixPaymentGatewayActivity.this, getResources().getString(R.string.invailid_Url), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            if (pDailog.isShowing()) {
                pDailog.dismissWithAnimation();
            }
            e.printStackTrace();
            // The exception message is appended to the toast text.
            Toast.makeText(QfixPaymentGatewayActivity.this, "Error in Payment !!" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow reuses the Back handling, so both show the same cancel confirmation.
            onBackPressed();
        }
        // Returning true marks every menu event as consumed, including items other than home.
        return true;
    }

    /**
     * Back does not close the screen directly; it asks for confirmation first. super.onBackPressed
     * runs only if building or showing the dialog throws.
     */
    @Override
    public void onBackPressed() {
        try {
            SweetAlertDialog pDailog = new SweetAlertDialog(QfixPaymentGatewayActivity.this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("you want to Cancel this Payment?")
                    .setConfirmText("Yes")
                    .setConfirmClickListener(sDialog -> {
                        sDialog.dismissWithAnimation();
                        /**************************
                         * Go to Payonline Activity
                         ***************/
                        startActivity(new Intent(QfixPaymentGatewayActivity.this, PayOnlineActivity.class));
                        // finish removes this screen, so Back from PayOnlineActivity does not
                        // return to the payment page.
                        finish();
                    })

                    .setCancelText("No")
                    .setCancelClickListener(sDialog -> {
                        // Choosing No only closes the dialog and leaves the payment page open.
                        sDialog.dismissWithAnimation();
                    });
            pDailog.show();
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
