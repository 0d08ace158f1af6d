/*
 * Loads a student's fee details from the server, lets the user pick a session, a period or several
 * periods, a pay type, a template and an optional custom amount, then requests a payment token and
 * opens the PhonePe checkout screen. onCreate reads the stored login values, wires the pay button
 * and calls mGetDataFromServer("PayOnline"). Each successful fee response goes to setPayData,
 * which builds the session and template spinners once through mSetupSpinForFirstTime and then
 * shows or hides sections and rebinds the months spinner. Spinner, radio and multi-select changes
 * write shared fields (mAyId, mId, tempId, mPayTypeId, mListOfSelectedMonths, amount) and
 * re-fetch, so every request carries the current selection. A single progress dialog field is
 * replaced by each request.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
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
import com.db.nascorp.demo.StudentLogin.Entity.Fee.Fee;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.Months;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.phonepe.checkout.AppConstants;
import com.phonepe.checkout.CheckoutActivity;
import com.phonepe.checkout.CheckoutPageRequest;
import com.phonepe.checkout.InitServiceReq;
import com.phonepe.checkout.PhonePe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the whole selection state in fields rather than passing it between methods, so the fee
 * request and the pay request both read whatever the last listener wrote.
 */
public class PayOnlineActivity extends AppCompatActivity {

    private TextView tv_total_due,tv_date_as_on,tv_due_date;
    private Button btn_pay;
    private String mUsername,mPassword;
    /**
     * Read from the "LoginDetails" preferences in onCreate, defaulting to 0, and sent unchanged
     * with every request.
     */
    private int sid =0,pid =0;
    private Spinner spin_Session, spin_months, spin_template;
    private LinearLayout ll_session,ll_amount,ll_template,ll_Fee_type,ll_spin_Month,ll_multiselect_period;
    private TextInputEditText et_subject,et_email,et_phone;
    private TextInputLayout textInputLayout;
    /**
     * Position of the session flagged active in the last session list; when several are active the
     * last one wins, and when none is it stays 0.
     */
    private int mSessionIsActive = 0;
    /**
     * Request parameters where null means "not chosen" and is sent as such: amount comes from
     * et_subject, mId from the single months spinner, tempId from the template spinner.
     */
    private Integer amount  = null, mId = null, tempId = null;
    /**
     * Set only by the session spinner listener, so the first fee request goes out with a null
     * session id.
     */
    private Long mAyId = null;
    /**
     * Display name to id (as text) for each spinner; a repeated name keeps the id of its later
     * entry.
     */
    private final HashMap<String, String> mHashMapForSession = new HashMap<>();
    private final HashMap<String, String> mHashMapForMonth = new HashMap<>();
    private final HashMap<String, String> mHashMapForTemplate = new HashMap<>();
    /**
     * mMonthIndex is the months-spinner position last acted on and lets its listener skip
     * callbacks that do not change the position; mTemplateIndex is the template position restored
     * when the spinner is built.
     */
    private int  mMonthIndex = 0, mTemplateIndex = 0;
    private RadioGroup RG_FeeType;
    /**
     * 1 monthly, 2 quarterly, 3 half-yearly, 4 yearly, set by the fee-type radio group; null until
     * a radio button is checked.
     */
    private Integer mPayTypeId = null;
    /**
     * mListOfMonths backs the multi-select dialog; the selected ids go to the server in
     * List.toString form, for example ids 3 and 4 become "[3, 4]", and the names are shown in
     * tvSpinMonth.
     */
    private final List<Months> mListOfMonths = new ArrayList<>();
    private final List<Integer> mListOfSelectedMonths = new ArrayList<>();
    private final List<String> mListOfMonthItemName = new ArrayList<>();
    private TextView tvSpinMonth;
    /**
     * Text of earlier template selections, used to ignore the template spinner's first callback.
     */
    private String mOldValue = "", mNewValue = "";
    /**
     * Lets mSetupSpinForFirstTime build the session and template spinners on the first fee
     * response only.
     */
    private boolean isFirstTime = true;


    /**
     * Shared by the fee request and the pay request; each request creates a new dialog here, and
     * the callbacks dismiss whichever one the field holds at that moment.
     */
    SweetAlertDialog dialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_online);
        // Leaves orientation to the device and user settings instead of fixing it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Must run before any view field is used below.
        findViewByIds();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Throws if the theme gives no action bar after setSupportActionBar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.pay_online));
        // The title is shown in the toolbar's own TextView, so the default action bar title is
        // hidden to avoid showing it twice.
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        // Missing values fall back to empty strings and 0 and are still sent with requests.
        SharedPreferences preferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = preferences.getString("Username", "");
        mPassword = preferences.getString("Password", "");
        sid = preferences.getInt("sid", 0);
        pid = preferences.getInt("pid", 0);


        // Tapping the multi-select row opens the period dialog, which works only once
        // mListOfMonths has been filled by a fee response.
        ll_multiselect_period.setOnClickListener(view -> mSetupMultiSelectSpinTeacher());

        //Pay Online
        btn_pay.setOnClickListener(view -> {
            try{

                // Email is checked before phone; an empty field gets an error and focus, and no
                // dialog or request is started.
                if(et_email != null && !et_email.getText().toString().equalsIgnoreCase("")){
                    if(et_phone != null && !et_phone.getText().toString().equalsIgnoreCase("")){
                        dialog = new SweetAlertDialog(PayOnlineActivity.this, SweetAlertDialog.PROGRESS_TYPE);
                        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
                        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
                        dialog.setCancelable(false);
                        dialog.show();
                        // Only a non-empty field overwrites amount, so clearing the field keeps
                        // the last parsed value; non-numeric text throws and the outer catch
                        // dismisses the dialog.
                        if(!et_subject.getText().toString().equalsIgnoreCase(""))
                            amount = Integer.parseInt(et_subject.getText().toString());

                        String email = et_email.getText().toString().trim();
                        String mobile = et_phone.getText().toString().trim();

                        // Stays null when no period was picked in the multi-select dialog, so the
                        // server gets no month list.
                        String mSelectedMonthList = null;
                        if(mListOfSelectedMonths.size() > 0)
                            mSelectedMonthList = mListOfSelectedMonths.toString();

                        boolean isConnected = AndroidUtils.isInternetConnected(PayOnlineActivity.this);

                        ApiInterface apiInterface;
                        // With no connection the dialog is dismissed and both a toast and an error
                        // dialog are shown.
                        if(isConnected){
                            try{
                                apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                                // Sends the same selection fields as the fee request plus pay
                                // type, email and mobile.
                                apiInterface.getPayOnline(mUsername, mPassword, sid, pid, mAyId, amount,  mId, tempId, mPayTypeId, email, mobile, mSelectedMonthList).enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                        // The dialog is dismissed before the body is examined, so
                                        // it closes on every response, including one with no body.
                                        if(dialog.isShowing())
                                            dialog.dismissWithAnimation();
                                        if(response.body() != null){
                                            Log.e("Pay Online : ",response.body().toString());
                                            // A "status" of "1" means success; any other value
                                            // shows the server's "err" text.
                                            if(response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")){
                                                try {

                                                    // Proceeds only when the mapped response carries a
                                                    // pay token.
                                                    PayOnlineToken mPayOnlineToken = new Gson().fromJson(response.body(), PayOnlineToken.class);
                                                    if(mPayOnlineToken != null && mPayOnlineToken.getPaytoken() != null){
                                                        try {
                                                            InitServiceReq initServiceReq = new InitServiceReq();
                                                            initServiceReq.setPayToken(mPayOnlineToken.getPaytoken());
                                                            // The checkout SDK is initialised with the same
                                                            // token before its activity is started.
                                                            initServiceReq.setStageLive(AppConstants.liveStatus);
                                                            PhonePe.init(PayOnlineActivity.this, initServiceReq);

                                                            // Waits 200 ms on the current thread between SDK
                                                            // initialisation and starting checkout.
                                                            Thread.sleep(200);

                                                            Intent intent = new Intent(PayOnlineActivity.this, CheckoutActivity.class);
                                                            CheckoutPageRequest checkoutPageRequest = new CheckoutPageRequest();
                                                            checkoutPageRequest.setPayToken(mPayOnlineToken.getPaytoken());
                                                            checkoutPageRequest.setFlowId("");
                                                            // Checkout is started with request code
                                                            // AppConstants.REQ_VOGGLE.
                                                            startActivityForResult(intent, AppConstants.REQ_VOGGLE);

                                                        }catch (Exception e){
                                                            e.printStackTrace();
                                                        }
                                                    }

                                                }catch (Exception e){
                                                    e.printStackTrace();
                                                }
                                            }else{
                                                Toast.makeText(PayOnlineActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                            }
                                        }
                                    }

                                    @Override
                                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                        if(dialog.isShowing())
                                            dialog.dismissWithAnimation();
                                        // Any transport failure gets the same generic message.
                                        Toast.makeText(PayOnlineActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                    }
                                });
                            }catch (Exception e){
                                if(dialog.isShowing())
                                    dialog.dismissWithAnimation();
                                e.printStackTrace();
                            }
                        }else{
                            if(dialog.isShowing())
                                dialog.dismissWithAnimation();
                            Toast.makeText(PayOnlineActivity.this,getResources().getString(R.string.dataConnectionNO),Toast.LENGTH_SHORT).show();
                            AndroidUtils.errorDialogShow(PayOnlineActivity.this);                        }

                    }else{
                        et_phone.setError("Please enter Phone Number !");
                        et_phone.requestFocus();
                    }
                }else{
                    et_email.setError("Please enter e-mail !");
                    et_email.requestFocus();
                }
            }catch(Exception e){
                // The dialog may still be null if validation code threw before any request, hence
                // the null check.
                if(dialog != null && dialog.isShowing())
                    dialog.dismissWithAnimation();
                e.printStackTrace();
            }
        });

        // Initial load; the "PayOnline" tag also tells setPayData to decide session visibility and
        // bind the months spinner.
        mGetDataFromServer("PayOnline");


    }

    //***************** setup Multi-Select Spin Months on Click **********************
    private void mSetupMultiSelectSpinTeacher(){
        try{
            if(mListOfMonths != null && mListOfMonths.size() > 0){
                List<KeyValuePairData> itemList = new ArrayList<>();
                for(Months mMonthData : mListOfMonths){
                    if(mMonthData != null && mMonthData.getName() != null){
                        KeyValuePairData pairData = new KeyValuePairData();
                        // Month ids arrive as text; a non-numeric id throws and the catch below
                        // means no dialog is shown.
                        pairData.setId(Integer.parseInt(mMonthData.getId()));
                        pairData.setName(mMonthData.getName());
                        itemList.add(pairData);
                    }
                }
                if(itemList.size() > 0){
                    Dialog dialog = new Dialog(PayOnlineActivity.this);
                    MultipleSelectSpinnerWithSearch selectSpinnerWithSearch = new MultipleSelectSpinnerWithSearch();
                    // tvClearAll and tvOk are looked up in the dialog only after setItems has been
                    // given it.
                    selectSpinnerWithSearch.setItems(PayOnlineActivity.this, "Select Items", itemList, dialog, tvSpinMonth);
                    TextView tvClearAll = dialog.findViewById(R.id.tvClearAll);
                    tvClearAll.setOnClickListener(view -> {
                        dialog.dismiss();
                        // Clearing empties both selection lists and resets the label without a new
                        // fee request, so the next request sends no month list.
                        mListOfSelectedMonths.clear();
                        mListOfMonthItemName.clear();
                        tvSpinMonth.setText(getResources().getString(R.string.select));
                    });

                    TextView tvOk = dialog.findViewById(R.id.tvOk);
                    tvOk.setOnClickListener(view -> {
                        dialog.dismiss();
                        // The selection is rebuilt from the isSelected flags of itemList; for
                        // example ticking the items with ids 3 and 4 gives [3, 4], sets the label
                        // to their names in brackets and re-fetches with tag "months".
                        mListOfSelectedMonths.clear();
                        mListOfMonthItemName.clear();
                        if(itemList.size() > 0){
                            for (KeyValuePairData item : itemList){
                                if(item.isSelected()){
                                    mListOfSelectedMonths.add(item.getId());
                                    mListOfMonthItemName.add(item.getName());
                                }
                            }
                            if(mListOfMonthItemName.size() > 0){
                                tvSpinMonth.setText(mListOfMonthItemName.toString());
                                mGetDataFromServer("months");
                            }else{
                                // With nothing ticked the label resets and no request is made.
                                tvSpinMonth.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Binds every view field; layout ids such as ll_ammount and spin_templets are used as they
     * stand.
     */
    private void findViewByIds() {
        tv_total_due = findViewById(R.id.tv_total_due);
        tv_date_as_on = findViewById(R.id.tv_date_as_on);
        tv_due_date = findViewById(R.id.tv_due_date);
        btn_pay = findViewById(R.id.btn_pay);
        spin_Session = findViewById(R.id.spin_Session);
        ll_session = findViewById(R.id.ll_session);
        ll_amount = findViewById(R.id.ll_ammount);
        spin_months = findViewById(R.id.spin_months);
        et_subject = findViewById(R.id.et_subject);
        textInputLayout = findViewById(R.id.textInputLayout);
        spin_template = findViewById(R.id.spin_templets);
        ll_template = findViewById(R.id.ll_templet);
        ll_Fee_type = findViewById(R.id.ll_Fee_type);
        RG_FeeType = findViewById(R.id.RG_FeeType);
        et_email = findViewById(R.id.et_email);
        et_phone = findViewById(R.id.et_phone);
        ll_spin_Month = findViewById(R.id.ll_spin_Month);
        ll_multiselect_period = findViewById(R.id.ll_multiselect_period);
        tvSpinMonth = findViewById(R.id.tvSpinMonth);

    }

    /**
     * Fetches fee details for the current selection fields; mFromWhere is passed through to
     * setPayData and is "PayOnline" for the first load, "Session" after a session change and
     * "months" after a period or template change.
     */
    private void mGetDataFromServer(String mFromWhere){

        // Replaces the shared dialog; a dialog still showing from an earlier call is no longer
        // referenced.
        dialog = new SweetAlertDialog(PayOnlineActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        String subject = et_subject.getText().toString();
        // As in the pay handler, an empty field leaves amount unchanged and non-numeric text
        // throws here, outside any try block.
        if(!et_subject.getText().toString().equalsIgnoreCase(""))
            amount = Integer.parseInt(et_subject.getText().toString());

        String mSelectedMonthList = null;
        if(mListOfSelectedMonths.size() > 0)
            mSelectedMonthList = mListOfSelectedMonths.toString();

        boolean isConnected = AndroidUtils.isInternetConnected(PayOnlineActivity.this);

        ApiInterface apiInterface;

        if(isConnected) {
            try{
                apiInterface = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // Argument order differs from getPayOnline: no pay type, email or mobile, and the
                // month list comes before the template id.
                apiInterface.getStudentFeeForPay(mUsername, mPassword, sid, pid, mAyId, amount, mId, mSelectedMonthList, tempId).enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        if(dialog.isShowing())
                            dialog.dismissWithAnimation();

                        if(response.body() != null){

                            Log.e("Fee Details : ", response.body().toString());

                            // Same status convention as the pay request: "1" is success, otherwise
                            // "err" is shown.
                            if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {

                                try {
                                    Fee fee = new Gson().fromJson(response.body(), Fee.class);

                                    // setPayData is reached only when data is present, which it
                                    // relies on.
                                    if(fee != null && fee.getData() != null){

                                        setPayData(fee, mFromWhere);

                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                Toast.makeText(PayOnlineActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        if (dialog.isShowing())
                            dialog.dismissWithAnimation();
                        Toast.makeText(PayOnlineActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                    }
                });
            }catch (Exception e){
                if(dialog.isShowing())
                    dialog.dismissWithAnimation();
                e.printStackTrace();
            }

        }else{
            if(dialog.isShowing())
                dialog.dismissWithAnimation();

            Toast.makeText(PayOnlineActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(PayOnlineActivity.this);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so only the home button has an effect.
        return true;
    }

    @Override
    public void onBackPressed() {
        try{

            // The default back behaviour runs only when this call throws; normally navigation is
            // left to MySharedPefrences.mGetLoginDetails.
            MySharedPefrences.mGetLoginDetails(PayOnlineActivity.this, mUsername, mPassword);

        }catch (Exception e){
            super.onBackPressed();
            e.printStackTrace();
        }
    }

    /**
     * Rebinds the single months spinner from the given list; a null or empty list leaves both the
     * spinner and mListOfMonths unchanged.
     */
    private void mSpinMonthsDataBind(List<Months> monMonths, String monthIds) {

        if(monMonths != null && monMonths.size() > 0){

            mListOfMonths.clear();
            mListOfMonths.addAll(monMonths);

            try {

                mHashMapForMonth.clear();

                // One extra slot for the "Current Period" entry at position 0; for 3 months the
                // array has 4 entries and months sit at positions 1 to 3.
                String[] spinArray = new String[(monMonths.size() + 1)];

                spinArray[0] = "Current Period";

                for (int c = 0; c < monMonths.size(); c++) {
                    spinArray[c + 1] = monMonths.get(c).getName();
                    mHashMapForMonth.put(monMonths.get(c).getName(), String.valueOf(monMonths.get(c).getId()));
                }
                ArrayAdapter<String> personaItem = new ArrayAdapter<>(PayOnlineActivity.this, R.layout.custom_spin_item, spinArray);
                personaItem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_months.setAdapter(personaItem);

                // The listener compares positions with mMonthIndex, so a callback for the restored
                // position does not re-fetch.
                spin_months.setSelection(mMonthIndex);
                spin_months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // For example with mMonthIndex 0, choosing position 2 looks up that name's
                        // id, stores 2 and re-fetches; going back to position 0 sets mId to null
                        // for the current period.
                        if (spin_months.getSelectedItemPosition() != mMonthIndex) {
                            if (spin_months.getSelectedItemPosition() == 0)
                                mId = null;
                            else
                                mId = Integer.parseInt(Objects.requireNonNull(mHashMapForMonth.get((spin_months.getSelectedItem()).toString())));
                            mMonthIndex = spin_months.getSelectedItemPosition();
                            mGetDataFromServer("months");
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });



            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Applies one fee response to the screen; it reads mFee.getData() before its own null check,
     * so callers must pass a response with data.
     */
    private void setPayData(Fee mFee, String fromWhere){

        mSetupSpinForFirstTime(mFee);

        // The server decides whether periods are picked several at a time through the dialog or
        // one at a time through the spinner.
        if(mFee.getData().isMulPeriodSel()){
            ll_multiselect_period.setVisibility(View.VISIBLE);
            ll_spin_Month.setVisibility(View.GONE);
        }else{
            ll_multiselect_period.setVisibility(View.GONE);
            ll_spin_Month.setVisibility(View.VISIBLE);
        }

        /* ************* Fee Detail ******************* */
        if(mFee.getData() != null){
            if(mFee.getData().getAsOn() != null && !mFee.getData().getAsOn().equalsIgnoreCase("")){
                tv_date_as_on.setText(mFee.getData().getAsOn());
            }else{
                tv_date_as_on.setText(getResources().getString(R.string.na));
            }

            // The total is updated only when a due date is present; otherwise the due date shows
            // the "na" text and the earlier total text stays.
            if(mFee.getData().getDue() != null && mFee.getData().getDue().getDueDate() != null && !mFee.getData().getDue().getDueDate().equalsIgnoreCase("")){
                tv_due_date.setText(mFee.getData().getDue().getDueDate());

                if(mFee.getData().getDue().getTotal() != null && !mFee.getData().getDue().getTotal().equalsIgnoreCase("")){
                    tv_total_due.setText(getResources().getString(R.string.Rs)+ " " + mFee.getData().getDue().getTotal());
                }

            }else{
                tv_due_date.setText(getResources().getString(R.string.na));
            }

            // The amount and fee-type sections are only ever made visible here, never hidden again
            // by a later response.
            if(mFee.getData().isCustAmt()){
                ll_amount.setVisibility(View.VISIBLE);
            }

            if(mFee.getData().getShowPayType()){
                ll_Fee_type.setVisibility(View.VISIBLE);
            }

            // Session visibility is decided only on the initial load, so later responses keep it.
            if(fromWhere != null && fromWhere.equalsIgnoreCase("PayOnline")){
                if(mFee.getData().isMulSession())
                    ll_session.setVisibility(View.VISIBLE);
                else
                    ll_session.setVisibility(View.GONE);
            }

            /* ******************** setup pay types for current period *************************** */


            RG_FeeType.setOnCheckedChangeListener((radioGroup, checkedId) -> {

                if(checkedId == R.id.RB_Monthly){
                    mMonthIndex = 0;
                    mPayTypeId = 1;
                    mSpinMonthsDataBind(mFee.getData().getMonMonths(), "");
                }else if(checkedId == R.id.RB_Quarterly){
                    mMonthIndex = 0;
                    mPayTypeId = 2;
                    mSpinMonthsDataBind(mFee.getData().getQtrMonths(), "");
                }else if(checkedId == R.id.RB_HalfYearly){
                    mMonthIndex = 0;
                    mPayTypeId = 3;
                    mSpinMonthsDataBind(mFee.getData().getHyMonths(), "");
                }else if(checkedId == R.id.RB_Yearly){
                    mMonthIndex = 0;
                    mPayTypeId = 4;
                    mSpinMonthsDataBind(mFee.getData().getAnnMonths(), "");
                }

            });

            // Only the initial and session loads rebind the months spinner from getMonths(), so a
            // "months" response keeps the user's current period choice; the check is
            // case-insensitive, so "Session" matches.
            if(fromWhere.equalsIgnoreCase("PayOnline") || fromWhere.equalsIgnoreCase("session")){
                mSpinMonthsDataBind(mFee.getData().getMonths(), "months");
            }

            // A minimum of 0 means no minimum and keeps the default hint.
            if(mFee.getData().getMinCustAmt() != 0){
                textInputLayout.setHint("Enter Amount (Min "+mFee.getData().getMinCustAmt()+")");
            }

            // Another watcher is added on every response, each checking against the minimum from
            // its own response.
            et_subject.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try{
                        if(mFee.getData().getMinCustAmt() != 0){
                            int mMinCustAmt = mFee.getData().getMinCustAmt();
                            // For example with a minimum of 500, typing 300 shows "Min amount is
                            // :500"; the error does not stop the pay button, and non-numeric text
                            // is caught.
                            if(editable != null && !editable.toString().equalsIgnoreCase("") && Integer.parseInt(editable.toString()) < mMinCustAmt){
                                et_subject.setError("Min amount is :"+mMinCustAmt);
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            });

            // The template section is shown only when the response lists at least one template.
            if(mFee.getData().getTemplates() != null && mFee.getData().getTemplates().size() > 0){
                ll_template.setVisibility(View.VISIBLE);
            }else{
                ll_template.setVisibility(View.GONE);
            }

            // Email and phone are pre-filled only with non-empty server values, so the user's
            // typed values stay otherwise.
            if(mFee.getData().getEmail() != null && !mFee.getData().getEmail().equalsIgnoreCase(""))
                et_email.setText(mFee.getData().getEmail());
             if(mFee.getData().getMob() != null && !mFee.getData().getMob().equalsIgnoreCase(""))
                et_phone.setText(mFee.getData().getMob());
        }

    }

    /**
     * Builds the session and template spinners once; isFirstTime is cleared at the end even when a
     * catch block swallowed an error.
     */
    private void mSetupSpinForFirstTime(Fee mFee){
        if(isFirstTime){
            /* ****************** setup for Session **************************** */
            if(mFee.getData().getMultiSessions() != null && mFee.getData().getMultiSessions().size() > 0){
                try {

                    // Unlike the other spinners there is no placeholder entry, so spinner
                    // positions match the session list.
                    String[] spinArray = new String[mFee.getData().getMultiSessions().size()];

                    for (int c = 0; c < mFee.getData().getMultiSessions().size(); c++) {
                        spinArray[c] = mFee.getData().getMultiSessions().get(c).getName();
                        mHashMapForSession.put(mFee.getData().getMultiSessions().get(c).getName(), String.valueOf(mFee.getData().getMultiSessions().get(c).getId()));
                        if (mFee.getData().getMultiSessions().get(c).isActive())
                            mSessionIsActive = c;
                    }

                    ArrayAdapter<String> personaItem = new ArrayAdapter<>(PayOnlineActivity.this, R.layout.custom_spin_item, spinArray);
                    personaItem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_Session.setAdapter(personaItem);

                    // The listener checks no position, so each selection callback it gets,
                    // including one for the initial selection, sets mAyId and re-fetches.
                    spin_Session.setSelection(mSessionIsActive);
                    spin_Session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            // A new session resets the period to the current one before fetching
                            // with tag "Session".
                            mAyId = Long.valueOf(Objects.requireNonNull(mHashMapForSession.get((spin_Session.getSelectedItem()).toString())));
                            mMonthIndex = 0;
                            mId = null;
                            spin_months.setSelection(0);
                            mGetDataFromServer("Session");
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            try {
                // If getTemplates() is null the size call throws and the catch leaves the template
                // spinner without an adapter.
                String[] spinArray = new String[(mFee.getData().getTemplates().size() + 1)];

                spinArray[0] = "-- select --";

                for (int c = 0; c < mFee.getData().getTemplates().size(); c++) {
                    spinArray[c + 1] = mFee.getData().getTemplates().get(c).getName();
                    mHashMapForTemplate.put(mFee.getData().getTemplates().get(c).getName(), String.valueOf(mFee.getData().getTemplates().get(c).getId()));
                }
                ArrayAdapter<String> personaItem = new ArrayAdapter<>(PayOnlineActivity.this, R.layout.custom_spin_item, spinArray);
                personaItem.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spin_template.setAdapter(personaItem);
                spin_template.setSelection(mTemplateIndex);

                spin_template.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                        // the first selection event only records the current value
                        if (!mOldValue.equalsIgnoreCase(mNewValue)) {

                            // Position 0 is the placeholder, so the template id is cleared.
                            if (spin_template.getSelectedItemPosition() == 0)
                                tempId = null;
                            else
                                tempId = Integer.parseInt(Objects.requireNonNull(mHashMapForTemplate.get((spin_template.getSelectedItem()).toString())));

                            mTemplateIndex = spin_template.getSelectedItemPosition();

                            mGetDataFromServer("months");
                            mOldValue = mNewValue;
                        }

                        mNewValue = spin_template.getSelectedItem().toString();
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });


            } catch (Exception e) {
                e.printStackTrace();
            }

            // Set last, so later responses skip this method entirely.
            isFirstTime = false;
        }

    }


}
