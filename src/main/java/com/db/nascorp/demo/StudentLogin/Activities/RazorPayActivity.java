/*
 * Runs a Razorpay Checkout payment for an order whose key, return URL, description, amount, order
 * id and contact details arrive as intent extras, then reports a successful payment to the server.
 * onCreate preloads Checkout and reads the stored credentials from the LoginDetails preferences.
 * It opens checkout only when the required extras are present and non-empty, and copies the return
 * URL into mURL first. Razorpay answers through onPaymentSuccess or onPaymentError. On success,
 * the order id, payment id and signature are posted with the credentials to mURL through Retrofit.
 * A status of "1" with non-empty data opens that data as an HTML page in a browser. Back needs two
 * presses within two seconds before the credentials go to MySharedPefrences.mGetLoginDetails.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.RezarPayResponse;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.net.URLEncoder;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RazorPayActivity extends AppCompatActivity implements PaymentResultWithDataListener {
    private static final String TAG = RazorPayActivity.class.getSimpleName();
    /**
     * Loaded from the LoginDetails preferences in onCreate; empty strings when nothing is stored.
     * Sent with the payment report.
     */
    private String mPassword;
    private String mUsername;
    /**
     * Set by each Back press and cleared 2000 ms later by a posted Runnable; a press while it is
     * true takes the exit path.
     */
    private boolean doubleBackToExitPressedOnce = false;
    private String mRetUrl;
    private String mkey;
    private String mSchName;
    private String mDesc;
    private String mAmount;
    private String mOrderId;
    private String mEmail;
    private String mPhone;
    /**
     * Stays empty unless onCreate accepted all extras; it is the endpoint passed to
     * mSendRazerPayResponse.
     */
    private String mURL = "";
    private WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_pay);
        // Leaves orientation to the system, in line with the allow_rotation option given to
        // checkout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        //............Set Title on Toolbar.......
        TextView ToolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        ToolbarTitle.setText(getResources().getString(R.string.Pay));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // Preloads Checkout resources before co.open is called in startPayment.
        Checkout.preload(getApplicationContext());
        SharedPreferences prefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = prefs.getString("Username", "");
        mPassword = prefs.getString("Password", "");
        try {
            Bundle mExtras = getIntent().getExtras();
            if (mExtras != null) {
                mRetUrl = mExtras.getString("retUrl");
                mkey = mExtras.getString("key");
                mSchName = mExtras.getString("schName");
                mDesc = mExtras.getString("desc");
                mAmount = mExtras.getString("amount");
                mOrderId = mExtras.getString("orderId");
                mEmail = mExtras.getString("email");
                mPhone = mExtras.getString("phone");
            }
            // Nested checks: all eight values must be non-null, and the return URL, key,
            // description, amount and order id must also be non-empty. School name, email and
            // phone may be empty. If any check fails, no checkout opens and no message is shown.
            if (mRetUrl != null) {
                if (mkey != null) {
                    if (mSchName != null) {
                        if (mDesc != null) {
                            if (mAmount != null) {
                                if (mOrderId != null) {
                                    if (mEmail != null) {
                                        if (mPhone != null) {
                                            if (!mRetUrl.equalsIgnoreCase("")) {
                                                if (!mkey.equalsIgnoreCase("")) {
                                                    if (!mDesc.equalsIgnoreCase("")) {
                                                        if (!mAmount.equalsIgnoreCase("")) {
                                                            if (!mOrderId.equalsIgnoreCase("")) {
                                                                // mURL is set only here, so the success report posts
                                                                // to the same return URL the checkout was started
                                                                // with.
                                                                mURL = mRetUrl;
                                                                startPayment(mRetUrl, mkey, mSchName, mDesc, mAmount, mOrderId, mEmail, mPhone);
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
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the checkout options JSON and opens Razorpay's checkout over this activity, with key
     * as the key id. The result comes back through onPaymentSuccess or onPaymentError on this
     * listener.
     */
    public void startPayment(String RetUrl, String key, String SchName, String Desc, String amount, String orderId, String email, String Phone) {
        final Activity activity = this;
        final Checkout co = new Checkout();
        co.setKeyID(key);
        try {
            JSONObject options = new JSONObject();
            options.put("name", SchName);
            options.put("description", Desc);
            options.put("send_sms_hash", true);
            options.put("allow_rotation", true);
            options.put("currency", "INR");
            // The amount string is passed through unchanged and must already be in currency
            // subunits: for INR, "50000" means 500 rupees.
            options.put("amount", amount);//pass amount in currency subunits
            options.put("order_id", orderId);

            // Email and contact go into a nested prefill object, so the checkout form opens with
            // them filled in.
            JSONObject prefill = new JSONObject();
            prefill.put("email", email);
            prefill.put("contact", Phone);


            options.put("prefill", prefill);
            co.open(activity, options);
        } catch (Exception e) {
            // A JSON or checkout error shows its message in a toast, and no payment starts.
            Toast.makeText(activity, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    private void findViewByIds() {

    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes through the same double-press Back logic.
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // A press while the flag is still true calls mGetLoginDetails; super.onBackPressed runs
        // only if that call throws.
        if (doubleBackToExitPressedOnce) {
            try {
                MySharedPefrences.mGetLoginDetails(RazorPayActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
        // These lines run on every press, including the second one, so the hint toast and the 2000
        // ms reset timer are re-armed each time.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.backpresstoexit), Toast.LENGTH_SHORT).show();
        // A main-looper Handler clears the flag after 2000 ms, so presses more than two seconds
        // apart each count as a first press.
        new Handler(Looper.getMainLooper()).postDelayed(() -> doubleBackToExitPressedOnce = false, 2000);
    }

    /**
     * The name of the function has to be
     * onPaymentSuccess
     * Wrap your code in try catch, as shown, to ensure that this method runs correctly
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentSuccess(String razorpayPaymentID, PaymentData paymentData) {
        // Reports the payment to the server first, then shows a toast with the PaymentData
        // object's string form. An exception from either step is logged under TAG.
        try {
            sendPaymentResponseToServer(paymentData, razorpayPaymentID);
            Toast.makeText(this, "Payment Successful: " + paymentData, Toast.LENGTH_SHORT).show();

        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentSuccess", e);
        }
    }

    /**
     * The name of the function has to be
     * onPaymentError
     * Wrap your code in try catch, as shown, to ensure that this method runs correctly
     */
    @SuppressWarnings("unused")
    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        try {
            // Only paymentData is shown; the error code and response text are not included in the
            // toast.
            Toast.makeText(this, "Payment failed: " + paymentData, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e(TAG, "Exception in onPaymentError", e);
        }
    }

    /**
     * Reads the order id, payment id and signature from PaymentData. When online, it posts them
     * with the stored credentials and razorpayPaymentID to mURL, with an empty string as the last
     * argument.
     */
    private void sendPaymentResponseToServer(PaymentData paymentData, String razorpayPaymentID) {
        try {
            String mOrder = paymentData.getOrderId();
            String mPayId = paymentData.getPaymentId();
            String mSignature = paymentData.getSignature();
            // When offline, the user gets a toast and AndroidUtils.errorDialogShow, and nothing is
            // sent.
            if (AndroidUtils.isInternetConnected(RazorPayActivity.this)) {
                try {
                    //.................Send the payment response to the server...................
                    ApiInterface apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    Call<RezarPayResponse> mCall = apiInterface.mSendRazerPayResponse(mURL, mUsername, mPassword, mOrder, mPayId, mSignature, razorpayPaymentID, "");

                    // enqueue runs the request off the main thread, and Retrofit on Android
                    // delivers onResponse and onFailure on the main thread, so the toasts and
                    // startActivity there run on the UI thread.
                    mCall.enqueue(new Callback<RezarPayResponse>() {
                        @Override
                        public void onResponse(@NotNull Call<RezarPayResponse> call, @NotNull Response<RezarPayResponse> response) {
                            // A null body, as Retrofit returns for a non-2xx HTTP status, gives no
                            // feedback at all.
                            if (response.body() != null) {
                                String status = response.body().getStatus();
                                // Only status "1", compared ignoring case, counts as success; any
                                // other status shows the no-data toast.
                                if (status.equalsIgnoreCase("1")) {
                                    RezarPayResponse mResponse = response.body();
                                    // Null or empty data shows nothing. Otherwise the invoice is
                                    // opened, the credentials go to mGetLoginDetails, and the same
                                    // data is opened in the browser again.
                                    if (mResponse.getData() != null && !mResponse.getData().equalsIgnoreCase("")) {
                                        //.....Show Payment Invoice......
                                        mShowPaymentInvoiceOnPage(mResponse.getData());
                                        try {
                                            MySharedPefrences.mGetLoginDetails(RazorPayActivity.this, mUsername, mPassword);
                                            mShowPaymentInvoiceOnPage(mResponse.getData());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    //..........Show No Data Found.........
                                    Toast.makeText(RazorPayActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        // Network or conversion failures show a generic error toast, and the call
                        // is not retried.
                        @Override
                        public void onFailure(@NotNull Call<RezarPayResponse> call, @NotNull Throwable t) {
                            //...Handle Error on fail getting response........
                            Toast.makeText(RazorPayActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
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
        // '+' into %2B, so replacing '+' with %20 affects only spaces: "Fee paid" becomes
        // "data:text/html,Fee%20paid".
        try {
            Intent intent = new Intent();
            // The stock Android browser component is tried first.
            intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
            intent.setAction(Intent.ACTION_VIEW);
            String strUrl = "data:text/html," + URLEncoder.encode(Values, "UTF-8").replaceAll("\\+", "%20");
            intent.setData(Uri.parse(strUrl));
            // If no activity matches that component, the component is cleared so any app that
            // handles ACTION_VIEW for the URI can open it. If none can, startActivity throws and
            // the catch only prints the error.
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent.setComponent(null);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
