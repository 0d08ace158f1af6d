/*
 * Shows a month calendar marked with homework entries from the server and lists the entries for
 * the day the user taps. onCreate reads credentials and ids from the "LoginDetails" preferences,
 * then mGetHomeworkDataFromServer requests either the student homework (mode 1) or the admin
 * homework, optionally filtered by class (mode 3). A successful response is parsed into
 * mHomeWorkObj, and setStudentHomework turns it into calendar dots before calling mOnDayClick to
 * fill the list for one day. mOnDayClick reads mHomeWorkObj, so tapping a day shows nothing until
 * a response has arrived. The filter menu, hidden in mode 1, reloads the data for a chosen class
 * or with no class.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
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
import com.db.nascorp.demo.StudentLogin.Entity.HomeWork.HomeWork;
import com.db.nascorp.demo.StudentLogin.Entity.HomeWork.HomeWorkDetails;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForHomeworkEvents;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.github.sundeepk.compactcalendarview.CompactCalendarView;
import com.github.sundeepk.compactcalendarview.domain.Event;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.jetbrains.annotations.NotNull;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StudentHomeworkActivity extends AppCompatActivity {

    /**
     * Formats a day as day/full month name/year so that splitting on "/" gives the month name at
     * index 1 and the year at index 2, which are joined with a space for the month header.
     */
    private final SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd/MMMM/yyyy", Locale.ENGLISH);
    /**
     * Set in onCreate to dd-MM-yyyy, the shape of the entry date strings: mOnDayClick formats the
     * tapped day with it for a string comparison, and setStudentHomework parses entry dates with
     * it.
     */
    SimpleDateFormat mSimpleDateFormat1;
    /**
     * Set in onCreate to dd/MM/yyyy and used by setStudentHomework to reformat and re-parse each
     * entry date into a calendar timestamp.
     */
    SimpleDateFormat mSimpleDateFormat2;

    /**
     * Progress dialog for the current request; each fetch replaces it, and the callbacks dismiss
     * whichever one this field holds when they run.
     */
    private SweetAlertDialog dialog;

    private CompactCalendarView compactCalendarView;
    private TextView tv_month_year;

    private RecyclerView rv_homeworkEvent;
    /**
     * Last successfully parsed response, null until the first success; mOnDayClick reads it each
     * time a day is tapped.
     */
    private HomeWork mHomeWorkObj;

    private String mUsername, mPassword;

    /**
     * Ids read from preferences; in mode 1 with AdminStudentDashboard 3, a zero sid or pid causes
     * both to be reloaded from the admin-dashboard preferences before the request.
     */
    private int sid = 0, pid = 0, eid = 0;
    /**
     * Entries for the selected day; mOnDayClick clears and refills it, and the adapter is given
     * this same list.
     */
    private final List<HomeWorkDetails> mListOfHomeworks = new ArrayList<>();
    /**
     * Taken from the intent extra, 0 when absent; 1 selects the student request and hides the
     * filter menu item, 3 selects the admin request.
     */
    private int mFromStudentOrTeacher = 0;
    /**
     * Remembered so that a reload in mode 3 shows the entries of the same day again instead of
     * today.
     */
    private Date mLastDateClicked;
    private TextView tv_swipe_left, tv_swipe_right;
    /**
     * Read from preferences with default 0; the value 3 selects the default back behaviour and, in
     * mode 1, the sid/pid fallback.
     */
    private Integer adminStudentDashboard = null;
    /**
     * Maps class name to class id as text, filled while the filter dialog is built; a repeated
     * name keeps the id of its last occurrence.
     */
    private final HashMap<String, String> mHashMapForClass = new HashMap<>();
    /**
     * Class chosen in the filter spinner; null until a real class is picked, and choosing the
     * placeholder row leaves the previous value in place.
     */
    private Integer spinClassID = null;
    private boolean needOnlineSubmission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_homework);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIds();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so requireNonNull only throws if no
        // action bar could be created.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView mTextView = toolbar.findViewById(R.id.toolbar_title);
        mTextView.setText(getResources().getString(R.string.homework));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try {
            // getIntExtra returns 0 when the extra is missing, which matches neither mode 1 nor
            // mode 3.
            mFromStudentOrTeacher = getIntent().getIntExtra("mFromStudentOrTeacher", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The arrows page the calendar by one month; the month header is then updated by
        // onMonthScroll in the listener set below.
        tv_swipe_left.setOnClickListener(view -> compactCalendarView.scrollLeft());

        tv_swipe_right.setOnClickListener(view -> compactCalendarView.scrollRight());

        // Both formats must be assigned before setStudentHomework or mOnDayClick run, which
        // happens only once the request started below has answered.
        mSimpleDateFormat1 = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        mSimpleDateFormat2 = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);

        // Missing keys give empty credentials and zero ids.
        SharedPreferences mPrefs = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        mUsername = mPrefs.getString("Username", "");
        mPassword = mPrefs.getString("Password", "");
        sid = mPrefs.getInt("sid", 0);
        pid = mPrefs.getInt("pid", 0);
        eid = mPrefs.getInt("eid", 0);
        adminStudentDashboard = mPrefs.getInt("AdminStudentDashboard", 0);

        // First load with no class filter; the request is asynchronous, so the calendar listener
        // below is set before any result arrives.
        mGetHomeworkDataFromServer(null);

        try {
            final Calendar calendar = Calendar.getInstance();
            Date calendarDate = calendar.getTime();
            String strDate = mSimpleDateFormat.format(calendarDate).trim();
            String[] DateData = strDate.split("/");

            // Header shows the current month name and year, such as the month name followed by a
            // four-digit year.
            String monthhYear = DateData[1] + " " + DateData[2];
            tv_month_year.setText(monthhYear);

            // Weeks start on Sunday in the calendar grid.
            compactCalendarView.setFirstDayOfWeek(Calendar.SUNDAY);

            // Set an event listener for date clicks
            compactCalendarView.setListener(new CompactCalendarView.CompactCalendarViewListener() {
                @Override
                public void onDayClick(Date dateClicked) {
                    // The list is filled before the day is remembered, so mLastDateClicked always
                    // names the day whose entries are on screen.
                    mOnDayClick(dateClicked);
                    mLastDateClicked = dateClicked;
                }

                @Override
                public void onMonthScroll(Date firstDayOfNewMonth) {
                    try {
                        // Same split as the initial header, applied to the first day of the month
                        // that is now shown.
                        String strDate = mSimpleDateFormat.format(firstDayOfNewMonth).trim();
                        String[] DateData = strDate.split("/");

                        String monthhYear = DateData[1] + " " + DateData[2];
                        tv_month_year.setText(monthhYear);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Shows a non-cancelable progress dialog and sends one of two requests depending on
     * mFromStudentOrTeacher; ClassID is passed only to the admin request, where null asks for
     * unfiltered data. For any other mode value no request is sent.
     */
    private void mGetHomeworkDataFromServer(Integer ClassID) {
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        if (mFromStudentOrTeacher == 1) {
            // For the admin student dashboard, ids missing from the login preferences are replaced
            // by both ids from the admin-dashboard preferences.
            if (adminStudentDashboard == 3 && (sid == 0 || pid == 0)) {
                SharedPreferences mPrefs = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                sid = mPrefs.getInt("sid", 0);
                pid = mPrefs.getInt("pid", 0);
            }

            // When offline, no request is made; the dialog is dismissed and both a toast and an
            // error dialog are shown.
            if (AndroidUtils.isInternetConnected(StudentHomeworkActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getStudentHomeWork(mUsername, mPassword, sid, pid).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                            // Dismissed before the body is checked, so a null body ends silently
                            // with the dialog closed.
                            if (StudentHomeworkActivity.this.dialog.isShowing()) {
                                StudentHomeworkActivity.this.dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {

                                // The student response status is compared as the string "1"; any
                                // other status shows the server's "err" text as a long toast.
                                if (response.body() != null && response.body().get("status").getAsString().equalsIgnoreCase("1")) {
                                    Gson gson = new Gson();
                                    // The whole body is mapped onto HomeWork and kept in the field
                                    // so later day taps can filter it.
                                    mHomeWorkObj = gson.fromJson(response.body(), HomeWork.class);

                                    setStudentHomework(mHomeWorkObj);
                                } else {
                                    Toast.makeText(StudentHomeworkActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_LONG).show();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                            if (StudentHomeworkActivity.this.dialog.isShowing()) {
                                StudentHomeworkActivity.this.dialog.dismissWithAnimation();
                            }
                            // Network or conversion failure shows the generic error message;
                            // mHomeWorkObj keeps any earlier result.
                            Toast.makeText(StudentHomeworkActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }

                Toast.makeText(StudentHomeworkActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                // Shows the shared error dialog in addition to the toast.
                AndroidUtils.errorDialogShow(StudentHomeworkActivity.this);
            }
        }
        else if (mFromStudentOrTeacher == 3) {
            if (AndroidUtils.isInternetConnected(StudentHomeworkActivity.this)) {
                try {
                    // Admin request sends eid, the fixed role string "admin", and the class
                    // filter, which is null for an unfiltered load.
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class).getAdminHomeWork(mUsername, mPassword, eid, "admin", ClassID).enqueue(new Callback<JsonObject>() {
                        @Override
                        public void onResponse(@NotNull Call<JsonObject> call, @NotNull Response<JsonObject> response) {
                            if (StudentHomeworkActivity.this.dialog.isShowing()) {
                                StudentHomeworkActivity.this.dialog.dismissWithAnimation();
                            }
                            if (response.body() != null) {

                                try {
                                    // Here the status is read as an integer; any other value shows
                                    // the invalid-username message, and parse errors are only
                                    // printed because the dialog is already closed.
                                    if (response.body() != null && response.body().get("status").getAsInt() == 1) {
                                        Gson gson = new Gson();
                                        mHomeWorkObj = gson.fromJson(response.body(), HomeWork.class);

                                        setStudentHomework(mHomeWorkObj);
                                    } else {
                                        Toast.makeText(StudentHomeworkActivity.this, getResources().getString(R.string.invailid_username), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<JsonObject> call, @NotNull Throwable t) {
                            if (StudentHomeworkActivity.this.dialog.isShowing()) {
                                StudentHomeworkActivity.this.dialog.dismissWithAnimation();
                            }
                            Toast.makeText(StudentHomeworkActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (Exception e) {
                    // Dismisses the dialog if building or enqueuing the call throws, since no
                    // callback will run.
                    if (dialog.isShowing()) {
                        dialog.dismissWithAnimation();
                    }
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }

                Toast.makeText(StudentHomeworkActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

                AndroidUtils.errorDialogShow(StudentHomeworkActivity.this);
            }
        }

    }

    /**
     * Collects the entries whose date string equals the tapped day formatted as dd-MM-yyyy,
     * ignoring case, and shows them with a new adapter each time. If the response has no entries
     * at all, the list is left as it was.
     */
    private void mOnDayClick(Date dateClicked) {
        try {
            mListOfHomeworks.clear();
            String mDate = mSimpleDateFormat1.format(dateClicked);

            // A null mHomeWorkObj, as when a day is tapped before any response arrives, throws
            // here and is caught below, so nothing changes.
            if (mHomeWorkObj.getData() != null && mHomeWorkObj.getData().getInformatives() != null && mHomeWorkObj.getData().getInformatives().size() > 0) {
                for (int i = 0; i < mHomeWorkObj.getData().getInformatives().size(); i++) {
                    if (mDate.equalsIgnoreCase(mHomeWorkObj.getData().getInformatives().get(i).getDate())) {
                        mListOfHomeworks.add(mHomeWorkObj.getData().getInformatives().get(i));
                    }
                }

                // A day with matches shows the list; a day without any hides it.
                if (mListOfHomeworks.size() > 0) {
                    rv_homeworkEvent.setVisibility(View.VISIBLE);
                    RecyclerView.LayoutManager mTimelineLayoutManager = new LinearLayoutManager(StudentHomeworkActivity.this);
                    rv_homeworkEvent.setLayoutManager(mTimelineLayoutManager);
                    // The adapter always gets the "Student" label, also in admin mode.
                    AdapterForHomeworkEvents mAdapter = new AdapterForHomeworkEvents(StudentHomeworkActivity.this, mListOfHomeworks, "Student");
                    rv_homeworkEvent.setAdapter(mAdapter);
                    rv_homeworkEvent.setHasFixedSize(true);
                    rv_homeworkEvent.setItemAnimator(new DefaultItemAnimator());
                } else {
                    rv_homeworkEvent.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds the views used by the calendar and list; called before any listener is set on them.
     */
    private void findViewByIds() {
        compactCalendarView = findViewById(R.id.compactcalendar_view);
        tv_month_year = findViewById(R.id.tv_month_year);
        rv_homeworkEvent = findViewById(R.id.rv_homeworkEvent);
        tv_swipe_left = findViewById(R.id.tv_swipe_left);
        tv_swipe_right = findViewById(R.id.tv_swipe_right);
    }

    /**
     * Home acts as back; the filter item opens a dialog to pick a class and reload. Every item is
     * reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        else if (item.getItemId() == R.id.action_filletr) {
            final Dialog dialog = new Dialog(StudentHomeworkActivity.this);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.layout_for_homework_filter);
            dialog.setCancelable(true);

            Spinner spin_class;
            Button btn_update, btn_reset;
            spin_class = dialog.findViewById(R.id.spin_class);
            btn_update = dialog.findViewById(R.id.btn_update);
            btn_reset = dialog.findViewById(R.id.btn_reset);

            // With an empty class list the spinner gets no adapter, so its selected position is -1
            // rather than 0 and Update reloads with the current spinClassID.
            if (Globalized.mGlobalListOfAllClassForEmpLogin.size() > 0) {
                try {
                    // One extra slot holds the placeholder at position 0, so spinner position i+1
                    // is class i; for example, 3 classes give an array of 4.
                    String[] SpinnerArray = new String[Globalized.mGlobalListOfAllClassForEmpLogin.size() + 1];

                    SpinnerArray[0] = "--select class--";
                    for (int i = 0; i < Globalized.mGlobalListOfAllClassForEmpLogin.size(); i++) {
                        SpinnerArray[i+1] = Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName();
                        mHashMapForClass.put(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getName(),
                                String.valueOf(Globalized.mGlobalListOfAllClassForEmpLogin.get(i).getId()));
                    }

                    ArrayAdapter<String> adapter1 = new ArrayAdapter<>(this,
                            android.R.layout.simple_spinner_item, SpinnerArray);

                    adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spin_class.setAdapter(adapter1);
                    spin_class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                            try {
                                // Position 0 is the placeholder; any other row looks its name up
                                // in the map to get the id.
                                if (spin_class.getSelectedItemPosition() != 0) {
                                    spinClassID = Integer.parseInt(
                                            Objects.requireNonNull(
                                                    mHashMapForClass.get(spin_class.getSelectedItem().toString())));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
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

            btn_update.setOnClickListener(view -> {
                try {
                    // Update needs a real class row; the placeholder only shows a toast and keeps
                    // the dialog open.
                    if (spin_class != null && spin_class.getSelectedItemPosition() != 0) {
                        dialog.dismiss();
                        mGetHomeworkDataFromServer(spinClassID);
                    }
                    else {
                        Toast.makeText(StudentHomeworkActivity.this, "Please select class !!", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            btn_reset.setOnClickListener(view -> {
                try {
                    dialog.dismiss();
                    // Reset reloads with a null class, while spinClassID keeps its last value for
                    // the next filter.
                    mGetHomeworkDataFromServer(null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            dialog.show();
        }
        // Returning true marks every item, including unknown ones, as handled.
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.fillter_new, menu);
            // The class filter feeds only the mode-3 request, so the item is hidden in mode 1.
            if (mFromStudentOrTeacher == 1) {
                menu.findItem(R.id.action_filletr).setVisible(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // The admin student dashboard uses the default back behaviour; otherwise navigation is
        // delegated to MySharedPefrences.mGetLoginDetails with the stored credentials, falling
        // back to the default only if that throws.
        if (adminStudentDashboard == 3) {
            super.onBackPressed();
        }
        else {
            try {
                MySharedPefrences.mGetLoginDetails(StudentHomeworkActivity.this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }

    /**
     * Replaces all calendar dots with one dot per entry that has a non-empty id, then shows the
     * list for a day. The parameter is the same object that was just stored in the field.
     */
    private void setStudentHomework(HomeWork mHomeWorkObj) {
        Event evt = null;
        List<Event> events = new ArrayList<>();
        try {
            compactCalendarView.removeAllEvents();
            if (mHomeWorkObj.getData().getInformatives() != null
                    && mHomeWorkObj.getData().getInformatives().size() > 0) {
                try {
                    for (int i = 0; i < mHomeWorkObj.getData().getInformatives().size(); i++) {
                        // Parsing dd-MM-yyyy, formatting as dd/MM/yyyy and parsing again yields
                        // the local-midnight timestamp of the entry's day, which is where the dot
                        // is placed.
                        Date strDate = mSimpleDateFormat1.parse(mHomeWorkObj.getData().getInformatives().get(i).getDate());
                        String strDateData = mSimpleDateFormat2.format(strDate);

                        Date currentDate = mSimpleDateFormat2.parse(strDateData);
                        long currentDateLong = currentDate.getTime();

                        if (mHomeWorkObj.getData().getInformatives().get(i).getId() != null
                                && !mHomeWorkObj.getData().getInformatives().get(i).getId().equalsIgnoreCase(""))
                        {
                            // Dot color comes from the present color resource, with an empty
                            // label.
                            evt = new Event(getResources().getColor(R.color.present), currentDateLong, "");
                            events.add(evt);
                        }
                    }
                    // Events are added only after the loop, so one unparsable date throws before
                    // this line and leaves the calendar with no dots.
                    compactCalendarView.addEvents(events);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // In mode 3 a reload re-shows the last tapped day; otherwise, including every
                // mode-1 load, the list shows today. With no entries at all this step is skipped
                // and the old list stays.
                if (mLastDateClicked != null && mFromStudentOrTeacher == 3) {
                    mOnDayClick(mLastDateClicked);
                }
                else {
                    mOnDayClick(new Date());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
