/*
 * Prepares a custom Razorpay payment screen in portrait with the action bar hidden. onCreate reads
 * the stored login credentials and the intent extras; when the required ones are present and
 * non-empty, it stores the return URL in mURL and calls startPayment. startPayment assembles a
 * JSONObject of checkout options with flat prefill[...] and notes[...] keys, then makes the
 * webview visible. sendPaymentResponseToServer posts the order id, payment id and signature with
 * the credentials to mURL. On status "1" with data it calls mShowPaymentInvoiceOnPage, which opens
 * that HTML in a browser and shows a success dialog whose OK button passes the credentials to
 * MySharedPefrences.mGetLoginDetails. Back and the up arrow go straight to mGetLoginDetails.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.RezarPayResponse;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.razorpay.PaymentData;

import java.net.URLEncoder;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RazorPayCustomActivity extends AppCompatActivity {
    private static final String TAG = RazorPayActivity.class.getSimpleName();

    /**
     * Loaded from the LoginDetails preferences in onCreate; empty strings when nothing is stored.
     */
    private String mPassword;
    private String mUsername;
    private boolean doubleBackToExitPressedOnce = false;
    private String mRetUrl;
    private String mkey;
    private String mDesc;
    private String mAmount;
    private String mOrderId;
    private String mEmail;
    private String mPhone;
    /**
     * mClass, mStudentName, mAdmNo and mSection come from extras and are written into the options
     * as notes[...] entries; they may be null.
     */
    private String mClass;
    private String mStudentName;
    private String mAdmNo;
    private String mSection;
    private String name;
    /**
     * Stays empty unless onCreate accepted the required extras; it is the endpoint for
     * mSendRazerPayResponse.
     */
    private String mURL = "";
    private WebView mWebView;
    /**
     * Bound in findViewByIds, which must run before startPayment because startPayment changes its
     * visibility.
     */
    private WebView webview;
    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razor_pay_custom);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs before the extras are processed, so webview is bound by the time startPayment is
        // reached later in onCreate.
        findViewByIds();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        //............Set Title on Toolbar.......
        TextView ToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ToolbarTitle.setText(getResources().getString(R.string.Pay));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar is set up and titled, and then the action bar is hidden, so the title is not
        // visible on this screen.
        getSupportActionBar().hide();
        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        try {
            Bundle mExtras = getIntent().getExtras();
            if (mExtras != null) {
                mRetUrl = mExtras.getString("retUrl");
                mkey = mExtras.getString("key");
                mDesc = mExtras.getString("desc");
                mAmount = mExtras.getString("amount");
                mOrderId = mExtras.getString("orderId");
                mEmail = mExtras.getString("email");
                mPhone = mExtras.getString("phone");
                mClass = mExtras.getString("class");
                mStudentName = mExtras.getString("studentName");
                mAdmNo = mExtras.getString("admNo");
                mSection = mExtras.getString("section");
                name = mExtras.getString("name");

            }
            // Required: the return URL, key, description, amount, order id and name must be
            // non-null and non-empty. Email, phone and the class, studentName, admNo and section
            // extras are passed on as they are, possibly null. If a check fails, nothing is shown.
            if (mRetUrl != null) {
                if (mkey != null) {
                    if (mDesc != null) {
                        if (mAmount != null) {
                            if (mOrderId != null) {
                                if (name != null) {
                                    if (!mRetUrl.equalsIgnoreCase("")) {
                                        if (!mkey.equalsIgnoreCase("")) {
                                            if (!mDesc.equalsIgnoreCase("")) {
                                                if (!mAmount.equalsIgnoreCase("")) {
                                                    if (!mOrderId.equalsIgnoreCase("")) {
                                                        if (!name.equalsIgnoreCase("")) {
                                                            // mURL is set only here, so a later payment report
                                                            // goes to this return URL.
                                                            mURL = mRetUrl;
                                                            startPayment(mRetUrl, mkey, mDesc, mAmount, mOrderId, mEmail, mPhone, mClass, mStudentName, mAdmNo, mSection, name);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Options are built in a local JSONObject. Keys such as "prefill[email]" and "notes[class]"
     * are literal keys containing brackets, not nested objects: email "x" gives
     * {"prefill[email]":"x"}. JSONObject.put with a null value removes the key, so missing
     * optional values are left out.
     */
    public void startPayment(String RetUrl, String key, String Desc, String amount, String orderId, String email, String Phone, String mClass, String mstudentName, String mAdmNo, String mSection, String name) {
        try {
            JSONObject options = new JSONObject();
            options.put("name", name);
            options.put("description", Desc);
            options.put("send_sms_hash", true);
            options.put("allow_rotation", true);
            options.put("currency", "INR");
            // The amount string is passed through unchanged and must already be in subunits: for
            // INR, "10000" means 100 rupees.
            options.put("amount", amount);//pass amount in currency subunits
            options.put("order_id", orderId);

            options.put("prefill[email]", email);
            options.put("prefill[contact]", Phone);


            options.put("notes[class]", mClass);
            options.put("notes[studentName]", mstudentName);
            options.put("notes[admNo]", mAdmNo);
            options.put("notes[section]", mSection);

            // Reached only if every put succeeded; an exception skips it and shows the error toast
            // instead.
            webview.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**********************
     * Find view by ids
     ***********************/
    private void findViewByIds() {
        webview = findViewById(R.id.webview);
    }

    /**
     * Reads the order id, payment id and signature from PaymentData. When online, it posts them
     * with the credentials and razorpayPaymentID to mURL; when offline, it shows a toast and
     * AndroidUtils.errorDialogShow.
     */
    private void sendPaymentResponseToServer(PaymentData paymentData, String razorpayPaymentID) {
        try {
            String mOrder = paymentData.getOrderId();
            String mPayId = paymentData.getPaymentId();
            String mSignature = paymentData.getSignature();
            if (AndroidUtils.isInternetConnected(RazorPayCustomActivity.this)) {
                try {
                    //.................Send the payment response to the server...................
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<RezarPayResponse> mCall = apiInterface.mSendRazerPayResponse(mURL, mUsername, mPassword, mOrder, mPayId, mSignature, razorpayPaymentID, "");

                    // Retrofit runs the call in the background and delivers the callbacks on the
                    // main thread, so the toasts and dialogs there run on the UI thread.
                    mCall.enqueue(new Callback<RezarPayResponse>() {
                        @Override
                        public void onResponse(@NotNull Call<RezarPayResponse> call, @NotNull Response<RezarPayResponse> response) {
                            // A null body gives no feedback. Status "1" leads to the invoice when
                            // data is non-empty; any other status shows the no-data toast.
                            if (response.body() != null) {
                                String status = response.body().getStatus();
                                if (response.body() != null && status.equalsIgnoreCase("1")) {
                                    RezarPayResponse mResponse = response.body();
                                    if (mResponse.getData() != null && !mResponse.getData().equalsIgnoreCase("")) {
                                        //.....Show Payment Invoice......
                                        mShowPaymentInvoiceOnPage(mResponse.getData());
                                    }
                                } else {
                                    //..........Show No Data Found.........
                                    Toast.makeText(RazorPayCustomActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        // Network or conversion failures show a generic error toast, and the call
                        // is not retried.
                        @Override
                        public void onFailure(@NotNull Call<RezarPayResponse> call, @NotNull Throwable t) {
                            //...Handle Error on fail getting response........
                            Toast.makeText(RazorPayCustomActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        } catch (Exception emc) {
            emc.printStackTrace();
        }
    }

    /**************************
     * Show the invoice in the browser
     **************************/
    private void mShowPaymentInvoiceOnPage(String Values) {
        // Opens the server's HTML as a data: URI. URLEncoder turns spaces into '+' and a literal
        // '+' into %2B, so the replacement affects only spaces: "Fee paid" becomes "Fee%20paid".
        try {
            Intent intent = new Intent();
            // There is no fallback here: if that browser component is missing, startActivity
            // throws, the catch prints it, and the success dialog below is never shown.
            intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
            intent.setAction(Intent.ACTION_VIEW);
            String strUrl = "data:text/html," + URLEncoder.encode(Values, "UTF-8").replaceAll("\\+", "%20");
            intent.setData(Uri.parse(strUrl));
            startActivity(intent);

            //.....Show Alertdailog.........
            SweetAlertDialog pDailog = new SweetAlertDialog(RazorPayCustomActivity.this, SweetAlertDialog.SUCCESS_TYPE);
            pDailog.setTitleText(getResources().getString(R.string.PaymentSuccess));
            pDailog.setContentText("Fee Deposited !");
            // Not cancelable, so only the OK button closes the success dialog.
            pDailog.setCancelable(false);
            pDailog.show();
            // The confirm text and listener are set after show() and still apply. OK first
            // dismisses the dialog, then passes the credentials to mGetLoginDetails.
            pDailog.setConfirmText("OK !")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog dialog) {
                            // pDailog is captured from the enclosing method and is the same dialog
                            // as the listener's parameter.
                            pDailog.dismissWithAnimation();
                            try {
                                MySharedPefrences.mGetLoginDetails(RazorPayCustomActivity.this, mUsername, mPassword);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow takes the same path as Back.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * No confirmation and no double press: Back calls mGetLoginDetails directly, and the default
     * Back handling runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(RazorPayCustomActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
