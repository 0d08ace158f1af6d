/*
 * Opens a payment page in a WebView built from three intent extras and lets the user leave only by
 * pressing back twice within two seconds. onCreate reads the stored login credentials. It then
 * joins PostUrl, encRequest and access_code into one URL and loads it with JavaScript enabled. If
 * any extra is missing or empty, or setup throws, it shows an error toast instead. The progress
 * dialog is dismissed on every path as soon as loading is started, not when the page finishes. On
 * a second back press, onBackPressed passes the stored credentials to
 * MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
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

public class HDFC_Pay_Activity extends AppCompatActivity {

    private WebView hdfc_WebView;

    private String mUsername, mPassword;

    private String PostUrl;
    private String encRequest;
    private String access_code;

    /**
     * Set by each back press and cleared by a delayed task two seconds later; a press made while
     * it is still true triggers the credential hand-off.
     */
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_h_d_f_c_pay);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        Objects.requireNonNull(getSupportActionBar()).hide();
        findViewByIds();

        SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        pDialog.setTitleText(getResources().getString(R.string.pleaseWait));
        pDialog.setCancelable(false);
        pDialog.show();

        // Empty strings are the defaults when nothing is stored; the values are only used later by
        // onBackPressed.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        try {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                PostUrl = extras.getString("PostUrl");
                encRequest = extras.getString("encRequest");
                access_code = extras.getString("access_code");
            }
            // All three extras must be non-null and non-empty; equalsIgnoreCase("") here is only
            // an emptiness test.
            if (PostUrl != null && encRequest != null && access_code != null &&
                    !PostUrl.equalsIgnoreCase("") && !encRequest.equalsIgnoreCase("") && !access_code.equalsIgnoreCase("")) {

                // Example: PostUrl "P", encRequest "E" and access_code "A" give
                // "P&encRequest=E&access_code=A", which is loaded as a plain GET URL.
                String postData = PostUrl + "&encRequest=" + encRequest + "&access_code=" + access_code;
                hdfc_WebView.getSettings().setJavaScriptEnabled(true);
                hdfc_WebView.setWebChromeClient(new WebChromeClient());
                // A plain WebViewClient keeps link navigation inside this WebView instead of
                // handing it to an external browser.
                hdfc_WebView.setWebViewClient(new WebViewClient());
                hdfc_WebView.loadUrl(postData);

                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
            } else {
                if (pDialog.isShowing())
                    pDialog.dismissWithAnimation();
                Toast.makeText(this, "Error in Payment...", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            if (pDialog.isShowing())
                pDialog.dismissWithAnimation();
            e.printStackTrace();
            Toast.makeText(this, "Error in Payment..." + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Only a press inside the two-second window runs the hand-off; if it throws, the default
        // back behaviour finishes the activity instead.
        if (doubleBackToExitPressedOnce) {
            try {
                MySharedPefrences.mGetLoginDetails(HDFC_Pay_Activity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.backpresstoexit_payment), Toast.LENGTH_SHORT).show();
        // Posted on the main looper so the flag is reset on the UI thread 2000 ms after this
        // press.
        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    private void findViewByIds() {
        hdfc_WebView = findViewById(R.id.hdfc_WebView);
    }
}
