/*
 * Takes payment parameters from the launching intent, starts the PaymentStandard activity for a
 * result, and, when it returns RESULT_OK, logs its result extras, opens a URL that carries them as
 * query parameters and shows a success or failure dialog. The username and password read from the
 * "LoginDetails" preferences in onCreate are shared state used by that URL, the Retrofit call and
 * every "Back to dashboard" action. sendPaymentResponseToServer posts the same result values
 * through Retrofit and, on status 1 with non-empty data, passes the returned HTML to
 * mShowPaymentInvoiceOnPage, which opens it as a data URI in a browser activity. Leaving the
 * screen takes two back presses, the second while the flag set by the first is still true.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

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
import com.worldline.in.ipg.PaymentStandard;

import java.net.URLEncoder;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WorldLinePaymentActivity extends AppCompatActivity {

    private WebView wv_worldLine;
    private Toolbar toolbar;

    /*--------------Strings -------------------*/
    private String amount = "", addField1 = "", addField2 = "", addField3 = "", orderId = "",
            mId = "", currency = "", type = "", returnUrl = "", key = "", gateway = "", desc = "";
    /**
     * Filled from preferences in onCreate; both default to an empty string when no login has been
     * stored, and that empty value is then what the URL and dialogs pass on.
     */
    private String mUsername = "";
    private String mPassword = "";
    /**
     * Built in onActivityResult from the stored base URL, returnUrl and the gateway's result
     * extras.
     */
    private String mUrl;

    /*--------------Numerical-----------------*/
    private final int paymentRequestCode = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_world_line_payment);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIds();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolTitle = toolbar.findViewById(R.id.toolbar_title);
        toolTitle.setText(getResources().getString(R.string.Pay));
        // The title comes from the custom toolbar_title TextView set above, so the action bar's
        // own title is hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences =
                getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        // The extras must be read before startPayment, because startPayment takes them as
        // arguments and onActivityResult later reuses returnUrl from the field.
        try {
            Bundle extras = getIntent().getExtras();
            // With no extras every field keeps its initial empty string, so startPayment sees an
            // empty orderId and launches nothing.
            if (extras != null) {
                amount = extras.getString("amount");
                addField1 = extras.getString("addField1");
                addField2 = extras.getString("addField2");
                addField3 = extras.getString("addField3");
                orderId = extras.getString("orderId");
                mId = extras.getString("mId");
                currency = extras.getString("currency");
                type = extras.getString("type");
                returnUrl = extras.getString("returnUrl");
                key = extras.getString("key");
                gateway = extras.getString("gateway");
                desc = extras.getString("desc");
            }

            // Called on every onCreate, so recreating the activity starts the payment activity
            // again with the same extras.
            startPayment(amount, addField1, addField2, addField3, orderId, mId, currency,
                    type, returnUrl, key, gateway, desc);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the values read in onCreate and forwards only seven of them; the three addField
     * values, returnUrl and gateway are not passed to the payment activity.
     */
    private void startPayment(String amount, String addField1, String addField2,
                              String addField3, String orderId, String mId, String currency,
                              String type, String returnUrl, String key, String gateway,
                              String desc) {
        try {
            // Example: extras present but without an "orderId" key give null here, and extras
            // missing give "", so in both cases no intent is started and this screen stays open
            // empty.
            if (orderId != null && !orderId.equalsIgnoreCase("")) {
                Intent intent = new Intent(WorldLinePaymentActivity.this,
                        PaymentStandard.class);
                intent.putExtra("orderId", orderId);
                intent.putExtra("transactionAmount", amount);
                intent.putExtra("transactionCurrency", currency);
                intent.putExtra("transactionDescription", desc);
                intent.putExtra("transactionType", type);
                intent.putExtra("key", key);
                intent.putExtra("mid", mId);
                // The request code 1 is what onActivityResult checks to recognise this result.
                startActivityForResult(intent, paymentRequestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIds() {
        wv_worldLine = findViewById(R.id.wv_worldLine);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow goes through onBackPressed, so it follows the same two-press
        // rule; true is returned for every item, marking it handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    // Set by the first back press and cleared again after two seconds
    private boolean doubleBackToExitPressedOnce = false;

    /**
     * The first press only sets the flag and shows the toast; a press while the flag is still true
     * hands the stored credentials to MySharedPefrences.mGetLoginDetails, and the default back
     * action runs only if that call throws.
     */
    @Override
    public void onBackPressed() {
        if (doubleBackToExitPressedOnce) {
            try {
                MySharedPefrences.mGetLoginDetails(WorldLinePaymentActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
        // Reached on every press, including the second, so each press re-arms the flag and posts
        // another two-second reset.
        this.doubleBackToExitPressedOnce = true;
        Toast.makeText(this, getResources().getString(R.string.backpresstoexit), Toast.LENGTH_SHORT).show();
        // Example: presses at 0 s and 1.5 s take the login path on the second; presses at 0 s and
        // 2.5 s both count as first presses because the reset ran at 2 s.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                doubleBackToExitPressedOnce = false;
            }
        }, 2000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other outcome, such as RESULT_CANCELED, is ignored and the activity stays on screen
        // with no message.
        if (requestCode == paymentRequestCode && resultCode == RESULT_OK) {
            try {
                // getStringExtra returns null for any key the result does not carry, and that null
                // is then concatenated as the text "null" below.
                String responseOrderId = data.getStringExtra("orderId");
                String pgMeTrnRefNo = data.getStringExtra("PgMeTrnRefNo");
                String rrn = data.getStringExtra("RRN");
                String statusCode = data.getStringExtra("statusCode");
                String statusDescription = data.getStringExtra("statusDescription");
                String transactionAmount = data.getStringExtra("transactionAmount");
                String trnReqDate = data.getStringExtra("TrnReqDate");
                String authNStatus = data.getStringExtra("authNStatus");
                String authZStatus = data.getStringExtra("authZStatus");
                String captureStatus = data.getStringExtra("captureStatus");
                String pgRefCancelReqId = data.getStringExtra("PgRefCancelReqId");
                String refundAmount = data.getStringExtra("RefundAmt");
                String respAddField1 = data.getStringExtra("addlField_1");
                String respAddField2 = data.getStringExtra("addlField_2");
                String respAddField3 = data.getStringExtra("addlField_3");
                String respAddField4 = data.getStringExtra("addlField_4");
                String respAddField5 = data.getStringExtra("addlField_5");
                String respAddField6 = data.getStringExtra("addlField_6");
                String respAddField7 = data.getStringExtra("addlField_7");
                String respAddField8 = data.getStringExtra("addlField_8");
                String respAddField9 = data.getStringExtra("addField_9");

                String paymentResponse = "Status desc: " + statusDescription +
                        "\nRef No: " + pgMeTrnRefNo
                        + "\nrrn: " + rrn + "\nstatusCode: " + statusCode
                        + "\ntransactionAmount: " + transactionAmount + "\nrequestDate: " + trnReqDate
                        + "\nauthNStatus: " + authNStatus + "\nauthZstatus: " + authZStatus
                        + "\ncaptureStatus: " + captureStatus + "\npgRefCancelReqId: " + pgRefCancelReqId
                        + "\nrefundAmount: " + refundAmount + "\naddField1: " + respAddField1
                        + "\naddField2: " + respAddField2 + "\naddField3: " + respAddField3
                        + "\naddField4: " + respAddField4
                        + "\naddField5: " + respAddField5 + "\naddField6: " + respAddField6
                        + "\naddField7: " + respAddField7
                        + "\naddField8: " + respAddField8 + "\naddField9: " + respAddField9;
                // The whole result is written to the log at error level under the tag
                // "PaymentResponse : ".
                Log.e("PaymentResponse : ", paymentResponse);

                SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails_BaseUrl",
                        MODE_PRIVATE);
                // The base URL is kept in a separate preferences file from the login credentials
                // and defaults to "" when absent.
                String baseURL = sharedPreferences.getString("BaseURL", "");

                mUrl = "https://" + baseURL + returnUrl + "?un=" + Uri.encode(mUsername) + "&pwd=" + Uri.encode(mPassword) + "&orderId=" + responseOrderId +
                        "&transactionRefNo=" + pgMeTrnRefNo + "&rrn=" + rrn + "&statusCode=" + statusCode +
                        "&statusDescription=" + statusDescription + "&transactionAmount=" + transactionAmount + "&requestDate=" + trnReqDate
                        + "&authNStatus=" + authNStatus + "&authZstatus=" + authZStatus + "&captureStatus=" + captureStatus
                        + "&pgRefCancelReqId=" + pgRefCancelReqId + "&refundAmount=" + refundAmount + "&addField1=" + respAddField1
                        + "&addField2=" + respAddField2 + "&addField3=" + respAddField3 + "&addField4=" + respAddField4
                        + "&addField5=" + respAddField5 + "&addField6=" + respAddField6 + "&addField7=" + respAddField7 + "&addField8=" + respAddField8
                        + "&addField9=" + respAddField9 + "&fwdResp=1";

                Intent intent1 = new Intent(Intent.ACTION_VIEW);
                intent1.setData(Uri.parse(mUrl));
                // Whatever app handles ACTION_VIEW for this URL is started, and the dialogs below
                // still show in this activity behind it.
                startActivity(intent1);

                // The status code is compared ignoring case, so "s" and "S" both count as success;
                // a code other than S or F shows no dialog.
                if (statusCode.equalsIgnoreCase("S")) {
                    final cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog = new cn.pedant.SweetAlert.SweetAlertDialog(WorldLinePaymentActivity.this,
                            cn.pedant.SweetAlert.SweetAlertDialog.SUCCESS_TYPE);
                    // Not cancelable, so the confirm button is the only way to close it.
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setTitle("Payment Completed !!");
                    sweetAlertDialog.show();
                    // The confirm text and listener are set after show(), and the button both
                    // dismisses the dialog and hands the stored credentials to mGetLoginDetails.
                    sweetAlertDialog.setConfirmText("Back to dashboard").
                            setConfirmClickListener(sweetAlertDialog12 -> {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    MySharedPefrences.mGetLoginDetails(WorldLinePaymentActivity.this, mUsername, mPassword);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            });
                } else if (statusCode.equalsIgnoreCase("F")) {
                    final cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog = new cn.pedant.SweetAlert.SweetAlertDialog(WorldLinePaymentActivity.this,
                            cn.pedant.SweetAlert.SweetAlertDialog.ERROR_TYPE);
                    sweetAlertDialog.setCancelable(false);
                    sweetAlertDialog.setTitle("Payment Failed !!");
                    sweetAlertDialog.show();
                    sweetAlertDialog.setConfirmText("Back to dashboard").
                            setConfirmClickListener(sweetAlertDialog12 -> {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    MySharedPefrences.mGetLoginDetails(WorldLinePaymentActivity.this, mUsername, mPassword);
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            });

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The parent order ID comes first, then the stored credentials are inserted ahead of the
     * gateway's result values in the API call.
     */
    private void sendPaymentResponseToServer(String parentResponseOrderId, String responseOrderId, String pgMeTrnRefNo,
                                             String rrn,
                                             String statusCode, String statusDescription,
                                             String transactionAmount, String trnReqDate,
                                             String authNStatus, String authZStatus,
                                             String captureStatus, String pgRefCancelReqId,
                                             String refundAmount, String respAddField1,
                                             String respAddField2, String respAddField3,
                                             String respAddField4, String respAddField5,
                                             String respAddField6, String respAddField7,
                                             String respAddField8, String respAddField9) {
        try {
            // The connectivity check runs first, so with no connection no request is queued and
            // only the toast and error dialog appear.
            if (AndroidUtils.isInternetConnected(WorldLinePaymentActivity.this)) {
                try {
                    // enqueue sends the request in the background, and Retrofit on Android
                    // delivers the callbacks on the main thread, which lets them show toasts
                    // directly.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .mSendWordLinePaymentResponse(parentResponseOrderId,mUsername, mPassword, responseOrderId, pgMeTrnRefNo, rrn, statusCode,
                                    statusDescription, transactionAmount, trnReqDate, authNStatus, authZStatus,
                                    captureStatus, pgRefCancelReqId, refundAmount, respAddField1, respAddField2,
                                    respAddField3, respAddField4, respAddField5, respAddField6,
                                    respAddField7, respAddField8, respAddField9).
                            enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    // A null body (for example an HTTP error response) is ignored
                                    // silently, with no toast.
                                    if (response.body() != null) {
                                        try {
                                            // Only a numeric "status" of 1 leads to the invoice;
                                            // any other number shows no_data_found, and a missing
                                            // or non-numeric field throws into the catch below.
                                            int statusCode = response.body().get("status").getAsInt();
                                            if (statusCode == 1) {
                                                RezarPayResponse rezarPayResponse = new Gson().
                                                        fromJson(response.body(),
                                                                RezarPayResponse.class);
                                                // The invoice page is opened only when data is
                                                // present and not empty; otherwise a status of 1
                                                // ends with nothing shown.
                                                if (rezarPayResponse.getData() != null &&
                                                        !rezarPayResponse.getData().equalsIgnoreCase("")) {
                                                    mShowPaymentInvoiceOnPage(rezarPayResponse.getData());
                                                }
                                            } else {
                                                Toast.makeText(WorldLinePaymentActivity.this,
                                                        getResources().
                                                                getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }

                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    Toast.makeText(WorldLinePaymentActivity.this,
                                            getResources().getString(R.string.somethingwentwrong),
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(WorldLinePaymentActivity.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void mShowPaymentInvoiceOnPage(String data) {
        try {
            Intent intent = new Intent();
            // The explicit component targets the stock browser activity; if no such activity is
            // installed, startActivity throws, the catch below handles it and the dialog is not
            // shown.
            intent.setComponent(new ComponentName("com.android.browser", "com.android.browser.BrowserActivity"));
            intent.setAction(Intent.ACTION_VIEW);
            // URLEncoder form-encodes spaces as '+', which a data URI would show literally, so
            // each '+' becomes %20. Example: "Paid OK" becomes "Paid+OK", then "Paid%20OK", giving
            // "data:text/html,Paid%20OK".
            String convertedData = "data:text/html," + URLEncoder.encode(data, "UTF-8").replaceAll("\\+", "%20");
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(convertedData));
            startActivity(intent);

            // Shown after the browser is started, with no title, so its only content is the
            // confirm button that returns to the dashboard.
            final cn.pedant.SweetAlert.SweetAlertDialog sweetAlertDialog = new cn.pedant.SweetAlert.SweetAlertDialog(WorldLinePaymentActivity.this,
                    cn.pedant.SweetAlert.SweetAlertDialog.NORMAL_TYPE);
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.show();
            sweetAlertDialog.setConfirmText("Back to dashboard").
                    setConfirmClickListener(sweetAlertDialog1 -> {
                        sweetAlertDialog.dismissWithAnimation();
                        try {
                            MySharedPefrences.mGetLoginDetails(WorldLinePaymentActivity.this,
                                    mUsername, mPassword);
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
