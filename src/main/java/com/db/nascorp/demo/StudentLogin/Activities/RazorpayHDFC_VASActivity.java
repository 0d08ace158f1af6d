/*
 * Runs a Razorpay checkout for a fee payment and reports the result to the server. onCreate reads
 * the saved login username and password and the order details from the launching intent, then
 * passes them to startPayment, which opens the Razorpay Checkout screen. Razorpay calls back
 * onPaymentSuccess or onPaymentError. Both post the returned order id, payment id and signature to
 * the return URL through Retrofit, tagged 1 for success or 2 for failure. When the server answers
 * with status "1" and non-empty data, that data is opened as an HTML page in a browser and a
 * result dialog is shown.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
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
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.net.URLEncoder;
import java.util.Objects;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implementing PaymentResultWithDataListener lets Checkout deliver the outcome to this activity,
 * together with the PaymentData holding order id, payment id and signature.
 */
public class RazorpayHDFC_VASActivity extends AppCompatActivity implements PaymentResultWithDataListener {

    private WebView mWebView;
    private String mAmount,mOrderId,mEmail,mPhone,mDesc,mRetUrl,mkey,mClass,mStudentName,mAdmNo,mSection,name;

    /**
     * Looked up by findViewByIds, which onCreate calls before startPayment, so it is set when
     * startPayment and onBackPressed change its visibility.
     */
    private WebView webview;

    /**
     * Holds the return URL from the intent and is later passed as the endpoint argument of the
     * server call; it stays empty when the intent has no extras.
     */
    private String mURL="",
            mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razorpay_h_d_f_c__v_a_s);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIds();

        /* Toolbar*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.Pay));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar is configured and titled, then hidden, so the title is kept but not visible
        // while the action bar is hidden.
        getSupportActionBar().hide();

        /* User Session details*/
        SharedPreferences prefs = this.getSharedPreferences("LoginDetails",
                Context.MODE_PRIVATE);
        // A missing entry yields an empty string rather than null, so the server call always
        // receives a value for both credentials.
        mUsername = prefs.getString("Username","");
        mPassword = prefs.getString("Password","");


        /* Get Data from previous activity */
        try {
            Bundle bundle = getIntent().getExtras();
            // Without extras nothing is read and no payment starts, leaving an empty screen.
            if (bundle != null) {
                mRetUrl = bundle.getString("retUrl");
                mkey = bundle.getString("key");
                mDesc = bundle.getString("desc");
                mAmount = bundle.getString("amount");
                mOrderId = bundle.getString("orderId");
                mEmail = bundle.getString("email");
                mPhone = bundle.getString("phone");
                mClass = bundle.getString("class");
                mStudentName = bundle.getString("studentName");
                mAdmNo = bundle.getString("admNo");
                mSection = bundle.getString("section");
                name = bundle.getString("name");
                mURL = mRetUrl;
                // Checkout is opened straight from onCreate, so the payment screen appears as soon
                // as this activity is launched.
                startPayment(mRetUrl, mkey, mDesc, mAmount, mOrderId, mEmail, mPhone, mClass,
                        mStudentName, mAdmNo, mSection, name);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the payment payload and shows the payment web view.
     */
    public void startPayment(String retUrl, String key, String desc, String amount, String orderId, String email, String phone, String clazz,
                             String studentName, String admNo, String section, String name) {
        try {
            // The lenient org.json parser accepts the unquoted key and single quotes, so this
            // starts the payload with currency set to INR.
            JSONObject options = new JSONObject("{currency: 'INR'}");
            options.put("amount", amount);
            // Names like prefill[contact] and notes[admNo] are stored as flat keys with brackets
            // in their names, not as nested objects.
            options.put("prefill[contact]", phone);
            options.put("prefill[email]", email);
            options.put("name", name);
            options.put("description", desc);
            options.put("notes[admNo]", admNo);
            options.put("notes[section]", section);
            options.put("order_id", orderId);
            options.put("notes[class]", clazz);
            options.put("notes[studentName]", studentName);
            options.put("send_sms_hash", true);
            options.put("allow_rotation", true);
            Log.e("Payload Data :", options.toString());
            // Checkout uses the key passed from the intent and reports back through this
            // activity's onPaymentSuccess or onPaymentError.
            Checkout checkout = new Checkout();
            checkout.setKeyID(key);
            checkout.open(this, options);

            // Runs only if open did not throw; an exception skips this and shows its message in a
            // toast instead.
            webview.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /* Find View by ID's*/
    private void findViewByIds(){
        webview = findViewById(R.id.payment_webview);
    }

    @Override
    public void onBackPressed() {
        webview.setVisibility(View.GONE);
        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Api call to server for razor pay
     * @param mPaymentData
     * @param mPaymentSucessOrFailed
     */
    private void sendPaymentResponseToServer(@NonNull PaymentData mPaymentData, String razorpayPaymentId, int mPaymentSucessOrFailed) {
        // The flag is 1 from onPaymentSuccess and 2 from onPaymentError, and it is carried through
        // to choose the dialog in mShowPaymentInvoiceOnPage.
        try {
            String razorpayTransactionID = mPaymentData.getOrderId();
            String razorpayPaymentID = mPaymentData.getPaymentId();
            String razorpaySignature = mPaymentData.getSignature();
            // Offline, nothing is sent; the user sees a toast and an error dialog, and the payment
            // result is not reported.
            if (AndroidUtils.isInternetConnected(this)) {
                try {
                    ApiInterface apiService =
                            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    // Sends the return URL, the stored credentials, the three PaymentData fields,
                    // the id or message from the callback, and an empty final argument.
                    Call<RezarPayResponse> call = apiService.mSendRazerPayResponse(
                            mURL,
                            mUsername,
                            mPassword,
                            razorpayTransactionID,
                            razorpayPaymentID,
                            razorpaySignature,
                            razorpayPaymentId,
                            ""
                    );
                    // enqueue runs the request in the background and delivers onResponse or
                    // onFailure on the main thread, so toasts and dialogs can be shown there
                    // directly.
                    call.enqueue(new Callback<RezarPayResponse>() {
                        @Override
                        public void onResponse(Call<RezarPayResponse> call, Response<RezarPayResponse> response) {
                            // A null body, for example from an error HTTP status, falls through
                            // silently with no message to the user.
                            if(response.body() != null){
                                if (response.body().getStatus().equalsIgnoreCase("1")){
                                    RezarPayResponse rezarPayResponse = response.body();
                                    // Only non-empty data opens the invoice page and dialog;
                                    // status "1" with empty data shows nothing.
                                    if (rezarPayResponse.getData()!= null && !rezarPayResponse.getData().equalsIgnoreCase("")){
                                        mShowPaymentInvoiceOnPage(rezarPayResponse.getData(), mPaymentSucessOrFailed);
                                    }
                                }else{
                                    Toast.makeText(RazorpayHDFC_VASActivity.this,
                                            getResources().getString(R.string.no_data_found),
                                            Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<RezarPayResponse> call, Throwable t) {
                            // Covers network or conversion failures, where no response reached the
                            // app.
                            Toast.makeText(RazorpayHDFC_VASActivity.this,
                                    getResources().getString(R.string.somethingwentwrong),
                                    Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO),
                        Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * This method displays the digital invoice on the screen.
     */
    private void mShowPaymentInvoiceOnPage(String mInvoiceData, int mPaymentSucessOrFailed) {
        try {
            /* Open Browser */
            Intent browsable = new Intent();
            // First tries the stock Android browser component by name, so the page opens there
            // when that app is installed.
            browsable.setComponent(new ComponentName("com.android.browser",
                    "com.android.browser.BrowserActivity"));
            browsable.setAction(Intent.ACTION_VIEW);
            // Builds a data URI from the HTML: for "Fee paid", URLEncoder gives "Fee+paid", and
            // the replace turns it into "Fee%20paid", since a browser would read "+" in a data URI
            // as a literal plus.
            browsable.setData(Uri.parse("data:text/html," + URLEncoder.encode(mInvoiceData, "UTF-8").replaceAll("\\+", "%20")));
            try {
                startActivity(browsable);
            } catch (ActivityNotFoundException e) {
                // Clearing the component turns the intent into an implicit ACTION_VIEW, so any
                // installed app that handles it can open the page; if none exists, only a stack
                // trace is printed.
                browsable.setComponent(null);
                try {
                    startActivity(browsable);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
            }
            // Any flag other than 1 or 2 opens the browser page but shows no dialog.
            if (mPaymentSucessOrFailed == 1){

                SweetAlertDialog pDialog = new SweetAlertDialog(
                        RazorpayHDFC_VASActivity.this,
                        SweetAlertDialog.SUCCESS_TYPE);
                pDialog.setTitleText(getResources().getString(R.string.PaymentSuccess));
                pDialog.setContentText("Fee Deposited !");
                pDialog.setCancelable(false);
                pDialog.show();
                // The dialog cannot be cancelled, so only OK dismisses it and then passes the
                // stored username and password to MySharedPefrences.mGetLoginDetails.
                pDialog.setConfirmText("OK !").setConfirmClickListener(sweetAlertDialog -> {
                    pDialog.dismissWithAnimation();
                    try {
                        MySharedPefrences.mGetLoginDetails(RazorpayHDFC_VASActivity.this, mUsername, mPassword);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }else if(mPaymentSucessOrFailed == 2){
                // Mirrors the success branch with an error-type dialog; OK leads to the same
                // mGetLoginDetails call.
                SweetAlertDialog pDialog = new SweetAlertDialog(
                        RazorpayHDFC_VASActivity.this,
                        SweetAlertDialog.ERROR_TYPE);
                pDialog.setTitleText(getResources().getString(R.string.PaymentFailed));
                pDialog.setContentText("Please Try Again !");
                pDialog.setCancelable(false);
                pDialog.show();
                pDialog.setConfirmText("OK !").setConfirmClickListener(sweetAlertDialog -> {
                    pDialog.dismissWithAnimation();
                    try {
                        MySharedPefrences.mGetLoginDetails(RazorpayHDFC_VASActivity.this, mUsername, mPassword);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentSuccess(String mPaymentID, PaymentData paymentData) {
        Log.e("TAG", "onPaymentSuccess: "+paymentData.getPaymentId() );
        Log.e("TAG", "getOrderId: "+paymentData.getOrderId() );
        Log.e("TAG", "getSignature: "+paymentData.getSignature() );
        try {
            // The toast appears right away, before the server has answered, because the request
            // only finishes later in the background.
            sendPaymentResponseToServer(paymentData,mPaymentID, 1);
            Toast.makeText(this, "Payment Success !", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int i, String s, PaymentData paymentData) {
        Log.e("TAG", "onPaymentFailed: "+paymentData.getPaymentId() );
        Log.e("TAG", "getOrderIdFailed: "+paymentData.getOrderId() );
        Log.e("TAG", "getSignatureFailed: "+paymentData.getSignature() );
        try {
            // The error description s takes the place of the payment id argument, and the returned
            // PaymentData is still posted with flag 2.
            sendPaymentResponseToServer(paymentData,s, 2);
            Toast.makeText(this, "Payment Failed !", Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
