/*
 * Shows a student's fee summary (due date, due total, paid total and payment history), fetched
 * from the server as JSON, and lets the user narrow it by session and by period. onCreate reads
 * the stored credentials and ids, then requests data with no period or session chosen. Each
 * successful response is parsed into a Fee, which first rebuilds the session and period selectors
 * and then fills the amount views. The selectors feed back into the same request: the period and
 * session spinners set the mId and mAyId fields, the multi-select dialog passes a list of period
 * ids, and each change triggers a new fetch. mMonthIndex and mSessionIsActive carry spinner
 * positions across these rebuilds, so reselecting them after a rebuild does not fire another
 * request.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.Fee;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.Months;
import com.db.nascorp.demo.StudentLogin.Entity.Fee.MultiSessions;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForPaidFeeList;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForStudentFee;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.KeyValuePairData;
import com.db.nascorp.demo.Utils.MultipleSelectSpinnerPack.MultipleSelectSpinnerWithSearch;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the login details and selector state for the fee screen; spinner listeners and Retrofit
 * callbacks, which Retrofit on Android delivers on the main thread, all read and write these
 * fields.
 */
public class StudentFeeActivity extends AppCompatActivity {


    private SweetAlertDialog dialog;
    /**
     * sid and pid come from "LoginDetails"; zero means the value was not stored there, and
     * mGetDataFromServer then rereads both from a second preferences file.
     */
    private int sid = 0;
    private int pid = 0;


    private String mUsername, mPassword;
    private Spinner spin_months;
    private TextView tv_total_due, tv_total_paid, tv_DueDate;
    private RecyclerView rv_paid_history;
    /**
     * Position of the session marked active in the latest response, and also the position the
     * session listener treats as no change.
     */
    private int mSessionIsActive = 0;
    /**
     * Maps each period name shown in the spinner to its id as a string; it is never cleared, so
     * names from earlier responses stay, and a repeated name maps to the id from the most recent
     * response.
     */
    private final HashMap<String, String> mHashMapForMonth = new HashMap<>();
    /**
     * Id of the period chosen in the single-select spinner, or null while "Current Period" is
     * selected.
     */
    private Integer mId = null;
    /**
     * Spinner position of that period, 0 being "Current Period"; it is kept across responses so
     * the rebuilt spinner can reselect it.
     */
    private int mMonthIndex = 0;
    private Fee mFee;
    /**
     * Read with a default of 0, so it is never null after onCreate and onBackPressed can unbox it.
     */
    private Integer adminStudentDashboard = null;
    private Spinner spin_Session;
    private LinearLayout ll_session;
    /**
     * Maps session names to session ids; it is filled like mHashMapForMonth and is likewise never
     * cleared.
     */
    private final HashMap<String, String> mHashMapForSession = new HashMap<>();
    /**
     * Id of the chosen session; it stays null until the user picks a session other than the active
     * one.
     */
    private Long mAyId = null;
    private LinearLayout ll_multiselect_period, ll_spin_Month;
    /**
     * Copy of the periods from the latest response, used to build the items of the multi-select
     * dialog.
     */
    private List<Months> mListOfMonths = new ArrayList<>();
    private TextView tvSpinMonth;
    /**
     * Ids and names of the periods ticked in the multi-select dialog, rebuilt each time OK is
     * pressed; the name list is also what the label shows.
     */
    private List<Integer> mListOfSelectedMonths = new ArrayList<>();
    private List<String> mListOfMonthItemName = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_fee);
        // Unspecified orientation lets the system choose, so the screen may rotate.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        // Views must be bound before the fetch and the click listener below use them.
        findViewByIds();

        final Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.fee));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        //get login details from the Shared prefs
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");
        sid = sharedPreferences.getInt("sid", 0);
        pid = sharedPreferences.getInt("pid", 0);
        adminStudentDashboard = sharedPreferences.getInt("AdminStudentDashboard", 0);

        // First request: mId and mAyId are still null and no period list is sent, so the server
        // decides which period and session to return.
        mGetDataFromServer(null, null, "", null);
        // Until a response has filled mListOfMonths, a click on this panel opens nothing.
        ll_multiselect_period.setOnClickListener(view -> mSetupMultiSelectSpinTeacher());

    }

    /**
     * Builds one selectable item per named period, opens the multi-select dialog and wires its
     * Clear All and OK buttons; a period id that is not a whole number makes parseInt throw, so no
     * dialog is shown and the catch below only logs.
     */
    private void mSetupMultiSelectSpinTeacher() {
        try {
            if (mListOfMonths != null && mListOfMonths.size() > 0) {
                List<KeyValuePairData> items = new ArrayList<>();
                for (Months month : mListOfMonths) {
                    if (month != null && month.getName() != null) {
                        KeyValuePairData data = new KeyValuePairData();
                        data.setId(Integer.parseInt(month.getId()));
                        data.setName(month.getName());
                        items.add(data);
                    }
                }

                if (items.size() > 0) {
                    // show the multi-select dialog for the periods
                    Dialog dialog = new Dialog(this);
                    new MultipleSelectSpinnerWithSearch().setItems(this, "Select Items", items, dialog, tvSpinMonth);
                    TextView tvClearAll = dialog.findViewById(R.id.tvClearAll);
                    // Clear All empties the selection and resets the label but sends no request,
                    // so the figures on screen stay those of the last fetch.
                    tvClearAll.setOnClickListener(view -> {
                        dialog.dismiss();
                        mListOfSelectedMonths.clear();
                        mListOfMonthItemName.clear();
                        tvSpinMonth.setText(getResources().getString(R.string.select));
                    });

                    TextView tvOk = dialog.findViewById(R.id.tvOk);
                    // OK rebuilds the selection from the selected flags of the same items list
                    // that was handed to the dialog.
                    tvOk.setOnClickListener(view -> {
                        dialog.dismiss();
                        mListOfSelectedMonths.clear();
                        mListOfMonthItemName.clear();
                        if (items.size() > 0) {
                            for (KeyValuePairData item : items) {
                                if (item.isSelected()) {
                                    mListOfSelectedMonths.add(item.getId());
                                    mListOfMonthItemName.add(item.getName());
                                }
                            }

                            if (mListOfMonthItemName.size() > 0) {
                                tvSpinMonth.setText(mListOfMonthItemName.toString());
                                // The ids travel as the list's text form; for example, ticking ids
                                // 3 and 5 sends "[3, 5]".
                                mGetDataFromServer(null, null, "months", mListOfSelectedMonths.size() > 0 ? mListOfSelectedMonths.toString() : null);
                            } else {
                                // With nothing ticked, no request is made and the previous figures
                                // stay on screen.
                                tvSpinMonth.setText(getResources().getString(R.string.select));
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setFeeDetailsSpin( Fee studentFee, String fromWhereSpin) {
        if (studentFee != null && studentFee.getData() != null) {
            /*Multiple session*/
            if (studentFee.getData().isMulSession()) {
                //make session view visible
                ll_session.setVisibility(View.VISIBLE);
                if (studentFee.getData().getMultiSessions() != null && studentFee.getData().getMultiSessions().size() > 0) {
                    try {
                        String[] session_spi = new String[studentFee.getData().getMultiSessions().size()];

                        for (int i = 0; i < studentFee.getData().getMultiSessions().size(); i++) {
                            session_spi[i] = studentFee.getData().getMultiSessions().get(i).getName();
                            // Example: a session named "2023-24" with id 7 is shown as "2023-24"
                            // and stored as "2023-24" → "7".
                            mHashMapForSession.put(studentFee.getData().getMultiSessions().get(i).getName(), String.valueOf(studentFee.getData().getMultiSessions().get(i).getId()));
                            // If several sessions are marked active, the last one wins; if none
                            // is, mSessionIsActive keeps its earlier value, which is 0 at first.
                            if (studentFee.getData().getMultiSessions().get(i).isActive())
                                mSessionIsActive = i;
                        }

                        ArrayAdapter adapterSession = new ArrayAdapter(this, android.R.layout.simple_spinner_item, session_spi);
                        adapterSession.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        spin_Session.setAdapter(adapterSession);
                        // The listener also fires for this programmatic selection, but then the
                        // position equals mSessionIsActive, so rebuilding the spinner does not
                        // start another request.
                        spin_Session.setSelection(mSessionIsActive);


                        spin_Session.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> arg0, View spin_menu, int position, long id) {
                                if (spin_Session.getSelectedItemPosition() != mSessionIsActive) {
                                    mAyId = Long.valueOf(Objects.requireNonNull(mHashMapForSession.get(spin_Session.getSelectedItem().toString())));
                                    int index = spin_Session.getSelectedItemPosition();
                                    // mMonthIndex is zeroed before setSelection(0), so when the
                                    // month listener sees position 0 its mMonthIndex check fails
                                    // and it sends no second request; the new session then loads
                                    // at "Current Period".
                                    mMonthIndex = 0;
                                    mId = null;
                                    spin_months.setSelection(0);
                                    // mAyId stays set afterwards, so later period requests also
                                    // carry this session.
                                    mGetDataFromServer(null, mAyId, "Session", null);
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }


            } else {
                //make session view gone
                ll_session.setVisibility(View.GONE);
            }


            /*Multiple Period selection*/
            /*-------------------------Months--------------------------------------*/

            if (studentFee.getData().getMonths() != null && studentFee.getData().getMonths().size() > 0) {

                // The server's flag chooses between the multi-select panel and the single spinner;
                // only one is visible, but the spinner is rebuilt either way.
                if (studentFee.getData().isMulPeriodSel()) {
                    //multiselect
                    ll_multiselect_period.setVisibility(View.VISIBLE);
                    ll_spin_Month.setVisibility(View.GONE);
                } else {
                    //Normal spin
                    ll_multiselect_period.setVisibility(View.GONE);
                    ll_spin_Month.setVisibility(View.VISIBLE);
                }


                // Cleared and refilled so the multi-select dialog offers the periods of the latest
                // response.
                mListOfMonths.clear();
                mListOfMonths.addAll(studentFee.getData().getMonths());
                try {
                    // The extra slot holds "Current Period" at position 0, and period i sits at
                    // i+1; for example, periods April and May become ["Current Period", "April",
                    // "May"].
                    String[] objects = new String[studentFee.getData().getMonths().size() + 1];
                    objects[0] = "Current Period";

                    int p = 1;
                    for (int i = 0; i < studentFee.getData().getMonths().size(); i++, p++) {
                        objects[p] = studentFee.getData().getMonths().get(i).getName();
                        mHashMapForMonth.put(studentFee.getData().getMonths().get(i).getName(), String.valueOf(studentFee.getData().getMonths().get(i).getId()));
                    }

                    ArrayAdapter adapter = new ArrayAdapter(StudentFeeActivity.this, android.R.layout.simple_spinner_item, objects);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_months.setAdapter(adapter);

                    // Restores the position chosen before this request; the listener then sees
                    // position == mMonthIndex and does not fetch again.
                    spin_months.setSelection(mMonthIndex);
                    spin_months.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> arg0, View spin_menu, int position, long id) {
                            // Example with the list above: picking "May" (position 2) sets mId to
                            // May's id and mMonthIndex to 2, then fetches; returning to position 0
                            // clears mId and fetches the current period.
                            if (spin_months.getSelectedItemPosition() != 0) {
                                if (spin_months.getSelectedItemPosition() != mMonthIndex) {
                                    mId = Integer.parseInt(Objects.requireNonNull(mHashMapForMonth.get(spin_months.getSelectedItem().toString())));
                                    mMonthIndex = spin_months.getSelectedItemPosition();
                                    mGetDataFromServer(mId, null, "months", null);
                                }

                            } else if (mMonthIndex != 0) {
                                mId = null;
                                mMonthIndex = 0;
                                mGetDataFromServer(null, null, "months", null);
                            }
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> arg0) {


                        }

                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
            /*-----------------------------------------------------*/
    }


    /**
     * Shows a modal progress dialog, then queues the fee request; the callback dismisses the
     * dialog and, on status "1", stores the parsed Fee and redraws the selectors and amounts.
     * fromWhereSpin is only handed on to setFeeDetailsSpin, and months goes into the request
     * unchanged.
     */
    private void mGetDataFromServer(Integer monthId, Long ayID, String fromWhereSpin, String months) {


        // Kept in a field because the callbacks dismiss it later; each call replaces the
        // reference.
        dialog =
                new SweetAlertDialog(StudentFeeActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the user cannot close it while the request is in flight.
        dialog.setCancelable(false);
        dialog.show();
        //now hit the api

        if (AndroidUtils.isInternetConnected(this)) {

            // If either id is missing, both are reread from the
            // LoginDetailsForAdminStudentDashboard preferences and kept in the fields, so later
            // calls skip this once both are non-zero.
            if (sid == 0 || pid == 0) {
                SharedPreferences sharedPreferences = getSharedPreferences("LoginDetailsForAdminStudentDashboard", Context.MODE_PRIVATE);
                sid = sharedPreferences.getInt("sid", 0);
                pid = sharedPreferences.getInt("pid", 0);
            }
            try {
                ApiInterface apiService =
                        Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                // the request always uses the currently selected month and session
                Call<JsonObject> call = apiService.getStudentFee(mUsername, mPassword, sid, pid, mId, mAyId, months);
                call.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Retrofit gives a null body for non-2xx responses, so HTTP errors land in
                        // the else branch with a generic message.
                        if (response.body() != null) {


                            //after getting data close the progress dialog
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }


                            /*check status*/
                            try {

                                // Gson's get returns null for a missing member, so a body without
                                // "status" throws here; the exception is only logged, and the
                                // previous figures stay on screen.
                                if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {


                                    Log.e("Fee Data : ", response.body().toString());
                                    Gson gson = new Gson();

                                    mFee = gson.fromJson(response.body(), Fee.class);

                                    // Selectors are rebuilt before the amounts are filled, and
                                    // both read the same parsed Fee.
                                    setFeeDetailsSpin(mFee, fromWhereSpin);
                                    setFeeDetails(mFee);


                                } else {
                                    // Any status other than "1" shows the server's "err" text,
                                    // which must be present or the catch below swallows the
                                    // exception.
                                    Toast.makeText(StudentFeeActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();

                                }


                            } catch (Exception e) {
                                e.printStackTrace();


                            }
                        } else {
                            if (dialog.isShowing()) {
                                dialog.dismissWithAnimation();
                            }
                            Toast.makeText(StudentFeeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Transport failures close the dialog and show the same generic message as
                        // an empty body.
                        if (dialog.isShowing()) {
                            dialog.dismissWithAnimation();
                        }
                        Toast.makeText(StudentFeeActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();


                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else {
            // Without a connection, the dialog shown above closes at once and no request is made.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            Toast.makeText(this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
            AndroidUtils.errorDialogShow(this);

        }


    }


    /**
     * Binds every view the screen updates; it relies on setContentView having run first.
     */
    private void findViewByIds() {
        tv_total_due = (TextView) findViewById(R.id.tv_total_due);
        tv_total_paid = (TextView) findViewById(R.id.tv_total_paid);
        tv_DueDate = (TextView) findViewById(R.id.tv_DueDate);
        rv_paid_history = (RecyclerView) findViewById(R.id.rv_paid_history);
        spin_months = (Spinner) findViewById(R.id.spin_months);

        ll_session = (LinearLayout) findViewById(R.id.ll_session);
        spin_Session = (Spinner) findViewById(R.id.spin_Session);

        ll_multiselect_period = this.findViewById(R.id.ll_multiselect_period);
        tvSpinMonth = this.findViewById(R.id.tvSpinMonth);
        ll_spin_Month = this.findViewById(R.id.ll_spin_Month);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // A stored value of 3 uses normal back navigation; any other value hands the credentials
        // to MySharedPefrences.mGetLoginDetails, and the activity falls back to normal back only
        // if that call throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        } else {
            try {
                MySharedPefrences.mGetLoginDetails(StudentFeeActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }

    /**
     * Fills the due date, due total, paid total and payment history; blank strings are treated
     * like nulls and shown as the "na" text.
     */
    private void setFeeDetails(Fee studentFee) {
        try {
            if (studentFee.getData() != null) {

                if (studentFee.getData().getDue() != null) {
                    if (studentFee.getData().getDue().getDueDate() != null && !studentFee.getData().getDue().getDueDate().equalsIgnoreCase(""))
                        tv_DueDate.setText(studentFee.getData().getDue().getDueDate());
                    else
                        tv_DueDate.setText(getResources().getString(R.string.na));

                    // If the due total is blank, tv_total_due keeps whatever text and click
                    // listener it had before.
                    if (studentFee.getData().getDue().getTotal() != null && !studentFee.getData().getDue().getTotal().equalsIgnoreCase("")) {
                        tv_total_due.setText(studentFee.getData().getDue().getTotal());
                        // The listener captures this response's Fee; a tap opens a bottom sheet
                        // listing the due breakdown, and does nothing when there is no breakdown.
                        tv_total_due.setOnClickListener(view -> {
                            if (studentFee.getData().getDue().getDetails() != null && studentFee.getData().getDue().getDetails().size() > 0) {
                                BottomSheetDialog dialog = new BottomSheetDialog(this);
                                dialog.setContentView(R.layout.layout_for_student_fee_dailog);
                                RecyclerView rv_studentFee = dialog.findViewById(R.id.rv_studentFee);
                                LinearLayoutManager LayoutManager = new LinearLayoutManager(StudentFeeActivity.this);
                                rv_studentFee.setLayoutManager(LayoutManager);
                                AdapterForStudentFee adapterForStudentFee = new AdapterForStudentFee(StudentFeeActivity.this, studentFee.getData().getDue().getDetails());
                                rv_studentFee.setAdapter(adapterForStudentFee);
                                rv_studentFee.setHasFixedSize(true);
                                rv_studentFee.setItemAnimator(new DefaultItemAnimator());
                                dialog.show();
                            }
                        });
                    }


                } else {
                    tv_DueDate.setText(getResources().getString(R.string.na));
                    tv_total_due.setText(getResources().getString(R.string.na));
                }
                if (studentFee.getData().getPaid() != null) {
                    if (studentFee.getData().getPaid().getTotal() != null && !studentFee.getData().getPaid().getTotal().equalsIgnoreCase("")) {
                        tv_total_paid.setText(studentFee.getData().getPaid().getTotal());

                    } else {
                        tv_total_paid.setText(getResources().getString(R.string.na));
                    }
                    // With no paid entries, the history list keeps its previous adapter, if it had
                    // one.
                    if (studentFee.getData().getPaid().getDetails() != null && studentFee.getData().getPaid().getDetails().size() > 0) {
                        LinearLayoutManager LayoutManager = new LinearLayoutManager(StudentFeeActivity.this);
                        rv_paid_history.setLayoutManager(LayoutManager);
                        // The response's isShowRct flag is passed straight to the adapter along
                        // with the paid entries.
                        AdapterForPaidFeeList adapterForPaidFeeList = new AdapterForPaidFeeList(StudentFeeActivity.this, studentFee.getData().getPaid().getDetails(), studentFee.getData().isShowRct());
                        rv_paid_history.setAdapter(adapterForPaidFeeList);
                        rv_paid_history.setItemAnimator(new DefaultItemAnimator());
                        rv_paid_history.setHasFixedSize(true);
                    }
                } else {
                    // Unlike the branch above, this text includes the "Total Paid :" label before
                    // "na".
                    tv_total_paid.setText("Total Paid :\n" + getResources().getString(R.string.na));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
