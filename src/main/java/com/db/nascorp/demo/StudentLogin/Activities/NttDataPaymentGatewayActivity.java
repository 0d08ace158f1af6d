/*
 * Reads payment parameters from the launching intent and the stored login credentials, then passes
 * the parameters to startPayment. The gateway result comes back through onActivityResult, where it
 * is sorted into success, failure or cancellation. For success and failure, the raw response
 * string is posted with the stored username and password to the URL taken from the extras. A
 * non-empty receipt in the reply is opened as an inline HTML page, followed by a non-cancelable
 * dialog whose button calls MySharedPefrences.mGetLoginDetails. The mUrl, mUsername and mPassword
 * values set in onCreate are used by every later step, so onCreate must run first.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.RezarPayResponse;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NttDataPaymentGatewayActivity extends AppCompatActivity {

    /**
     * Every field is filled once in onCreate from intent extras; any extra that is absent stays
     * null.
     */
    private String salt_response;
    private String salt_request;
    private String signature_response;
    private String signature_request;
    private String merchantId;
    private String enc_request;
    private String enc_response;
    private String password;
    private String customerMobileNo;
    private String amt;
    private String udf1;
    private String udf2;
    private String udf3;
    private String udf4;
    private String udf5;
    private String txncurr;
    private String prodid;
    private String customerEmailID;
    private String txnid;
    private String custFirstName;
    /**
     * Endpoint for mSendNttDataPaymentResponse, taken from the extras rather than from a constant.
     */
    private String mUrl;
    /**
     * Read from the "LoginDetails" preferences with an empty-string default, then reused for the
     * server post and for every exit path.
     */
    private String mUsername;
    private String mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ntt_data_payment_gateway);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView appTitleFragmentWise = (TextView) toolbar.findViewById(R.id.toolbar_title);
        appTitleFragmentWise.setText(getResources().getString(R.string.Pay));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The toolbar is set up and titled, then hidden, so this screen shows no action bar.
        getSupportActionBar().hide();

        // Credentials are read outside the try below, so they are set even if reading the extras
        // throws.
        SharedPreferences mSharedPreferencesLoginDetails = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = mSharedPreferencesLoginDetails.getString("Username", "");
        mPassword = mSharedPreferencesLoginDetails.getString("Password", "");

        try {
            Bundle bundle = getIntent().getExtras();
            // Without extras, every payment field stays null and startPayment is still called with
            // nulls.
            if (bundle != null) {
                mUrl = bundle.getString("mUrl");
                salt_request = bundle.getString("salt_request");
                salt_response = bundle.getString("salt_response");
                customerEmailID = bundle.getString("customerEmailID");
                txncurr = bundle.getString("txncurr");
                amt = bundle.getString("amt");
                prodid = bundle.getString("prodid");
                udf1 = bundle.getString("udf1");
                udf2 = bundle.getString("udf2");
                udf3 = bundle.getString("udf3");
                udf4 = bundle.getString("udf4");
                udf5 = bundle.getString("udf5");
                customerMobileNo = bundle.getString("customerMobileNo");
                password = bundle.getString("password");
                enc_request = bundle.getString("enc_request");
                custFirstName = bundle.getString("custFirstName");
                prodid = bundle.getString("prodid");
                merchantId = bundle.getString("merchantId");
                enc_response = bundle.getString("enc_response");
                signature_response = bundle.getString("signature_response");
                signature_request = bundle.getString("signature_request");
                txnid = bundle.getString("txnid");
            }

            // The call sits inside the try, so any exception during setup is printed and the
            // activity stays open.
            startPayment(salt_request, salt_response, customerEmailID, txncurr, amt, udf1, udf2, udf3, udf4, udf5, customerMobileNo, password, enc_request,
                    custFirstName, prodid, merchantId, enc_response, signature_response, signature_request, txnid);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * super is never called, so back does not simply finish this screen; the stored credentials go
     * to mGetLoginDetails instead.
     */
    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(NttDataPaymentGatewayActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("resultCode = " + resultCode);
        System.out.println("onActivityResult data = " + data);
        // A null intent or resultCode 2 counts as cancelled. For example, resultCode 1 with data
        // posts with flag 1, and resultCode 0 with data goes to the failure branch and posts with
        // flag 2.
        if (data != null && (resultCode != 2)) {
            System.out.println("ArrayList data = " + data.getExtras().getString("response"));
            String paymentResponse = data.getExtras().getString("response");
            if (resultCode == 1) {
                //payment success
                sendPaymentResponseToServer(paymentResponse, 1);
                Toast.makeText(this, "Transaction Successful! \n" + data.getExtras().getString("response"), Toast.LENGTH_LONG).show();
            } else {
                //payment failed
                sendPaymentResponseToServer(paymentResponse, 2);
                Toast.makeText(this, "Transaction Failed! \n" + data.getExtras().getString("response"), Toast.LENGTH_LONG).show();

            }
        } else {
            Toast.makeText(this, "Transaction Cancelled!", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The flag is not sent to the server; it is only forwarded to mShowPaymentInvoiceOnPage to
     * pick the dialog. With no connection, nothing is posted and a toast plus an error dialog are
     * shown.
     */
    private void sendPaymentResponseToServer(String paymentResponse, int mPaymentSuccessOrFailed) {
        try {
            boolean mIsInternetConnected = AndroidUtils.isInternetConnected(NttDataPaymentGatewayActivity.this);
            if (mIsInternetConnected) {
                try {
                    ApiInterface mApiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                    mApiInterface.mSendNttDataPaymentResponse(mUrl, mUsername, mPassword, paymentResponse).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                            // A null body is ignored silently, with no toast and no receipt.
                            if (response.body() != null) {
                                // Only status 1 leads to a receipt; any other status shows the
                                // no_data_found toast.
                                int status = response.body().get("status").getAsInt();
                                if (status == 1) {
                                    Gson g = new Gson();
                                    // The whole body is mapped onto RezarPayResponse, but only
                                    // getData is used, as the receipt HTML.
                                    RezarPayResponse mUserDetails = g.fromJson(response.body(), RezarPayResponse.class);
                                    // A null or empty receipt leaves the screen unchanged.
                                    if (mUserDetails.getData() == null || mUserDetails.getData().equalsIgnoreCase("")) {
                                    } else {
                                        mShowPaymentInvoiceOnPage(mUserDetails.getData(), mPaymentSuccessOrFailed);
                                    }
                                } else {
                                    Toast.makeText(NttDataPaymentGatewayActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                            // A network failure only shows a generic toast, and the post is not
                            // retried.
                            Toast.makeText(NttDataPaymentGatewayActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(NttDataPaymentGatewayActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(NttDataPaymentGatewayActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mShowPaymentInvoiceOnPage(String mReciptData, int paymentStatus) {
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
            intent.setAction(Intent.ACTION_VIEW);
            // URLEncoder turns spaces into '+', which a data URI would read literally, so each '+'
            // becomes %20. For example, "<p>Paid ok</p>" ends up as "%3Cp%3EPaid%20ok%3C%2Fp%3E".
            intent.setData(Uri.parse("data:text/html," + URLEncoder.encode(mReciptData, "UTF-8").replaceAll("\\+", "%20")));
            // If that browser component is not installed, the component is cleared so the system
            // picks any ACTION_VIEW handler. If nothing handles it, startActivity throws, the
            // catch below takes it, and no dialog appears.
            if (intent.resolveActivity(getPackageManager()) == null) {
                intent.setComponent(null);
            }
            startActivity(intent);
            // The dialog is shown after the viewer is launched, so it is waiting when the user
            // returns. It cannot be cancelled, so its button is the only way out. A status other
            // than 1 or 2 shows no dialog.
            if (paymentStatus == 1) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(NttDataPaymentGatewayActivity.this, SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
                sweetAlertDialog.setConfirmText("Back to dashboard").setConfirmClickListener(sweetAlertDialog1 -> {
                    sweetAlertDialog.dismissWithAnimation();
                    try {
                        MySharedPefrences.mGetLoginDetails(NttDataPaymentGatewayActivity.this, mUsername, mPassword);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            } else if (paymentStatus == 2) {
                SweetAlertDialog sweetAlertDialog = new SweetAlertDialog(NttDataPaymentGatewayActivity.this, SweetAlertDialog.NORMAL_TYPE);
                sweetAlertDialog.setCancelable(false);
                sweetAlertDialog.show();
                sweetAlertDialog.setConfirmText("Back to dashboard").setConfirmClickListener(sweetAlertDialog1 -> {
                    sweetAlertDialog.dismissWithAnimation();
                    try {
                        MySharedPefrences.mGetLoginDetails(NttDataPaymentGatewayActivity.this, mUsername, mPassword);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Arguments are positional, and their names do not match the fields passed in onCreate. Adf1
     * gets salt_request, Adf2 gets salt_response, Epass gets enc_response, Edf6 and Edf7 get the
     * response and request signatures, and Aid gets txnid.
     */
    public void startPayment(String Adf1, String Adf2, String email, String Ecurrency, String amount, String Edf1, String Edf2,
                             String Edf3, String Edf4, String Edf5, String mobileNumber, String password, String encRequest, String
                                     Name, String product, String MID, String Epass, String
                                     Edf6, String Edf7, String Aid) {
    }

}
