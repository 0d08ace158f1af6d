/*
 * Opens a payment page in a full-screen WebView by POSTing a form field named i, taken from the
 * intent extras along with the target PostUrl. A progress dialog covers the setup. When an extra
 * is missing or empty, or an exception occurs, an error toast is shown and nothing loads. Back
 * must be pressed twice within two seconds before navigation goes to
 * MySharedPefrences.mGetLoginDetails with the stored credentials.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;

import java.net.URLEncoder;

public class AxisBankEasyPayActivity extends AppCompatActivity {

    private WebView axis_webview;
    private LinearLayout linearLayout;
    private SweetAlertDialog dialog;
    /**
     * Set by a back press and cleared by a main-looper task 2000 ms later, so only a second press
     * inside that window acts.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private String i, PostUrl, mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_axis_bank_easy_pay);
        getSupportActionBar().hide();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        axis_webview = findViewById(R.id.axis_webview);

        // Shown at once and dismissed on every path below, whether the page loads or an error
        // occurs.
        dialog = new SweetAlertDialog(this, 5);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        SharedPreferences loginDetails = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = loginDetails.getString("Username", "");
        mPassword = loginDetails.getString("Password", "");

        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                PostUrl = bundle.getString("PostUrl");
            }
            i = bundle.getString("i");

            // Both extras must be non-null and non-empty; anything else shows the payment error
            // toast.
            if (PostUrl != null && i != null) {
                if (!PostUrl.equalsIgnoreCase("") && !i.equalsIgnoreCase("")) {
                    // This combined URL is only logged; the request goes to PostUrl with i carried
                    // in the POST body.
                    String mURL = PostUrl + "&i=" + i;
                    // Form-encodes the value; for example "a b&c" becomes "a+b%26c", so the body
                    // is "i=a+b%26c".
                    String postData = "i=" + URLEncoder.encode(i, "UTF-8");

                    // The loaded payment page can run its scripts only with JavaScript enabled.
                    axis_webview.getSettings().setJavaScriptEnabled(true);
                    // After URL encoding, the body is plain ASCII, so the default charset used by
                    // getBytes does not change it.
                    axis_webview.postUrl(PostUrl, postData.getBytes());
                    Log.e("POST_URL - ", PostUrl);
                    Log.e("Complete_URL - ", mURL);
                    // Dismissed as soon as the load is requested, not when the page finishes
                    // loading.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                } else {
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    Toast.makeText(AxisBankEasyPayActivity.this, "Error in Payment...", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(AxisBankEasyPayActivity.this, "Error in Payment...", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            ex.printStackTrace();
            Toast.makeText(AxisBankEasyPayActivity.this, "Error in Payment..." + ex.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    public void onBackPressed() {
        // A second press within the window calls mGetLoginDetails with the stored credentials; the
        // default back runs only if that call throws.
        if (doubleBackToExitPressedOnce) {
            try {
                MySharedPefrences.mGetLoginDetails(AxisBankEasyPayActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }

        }
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.backpresstoexit_payment), Toast.LENGTH_SHORT).show();
        // Clears the flag after 2000 ms, so a later press counts as a first press again.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }
}
