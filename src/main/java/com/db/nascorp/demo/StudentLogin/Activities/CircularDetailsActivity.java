/*
 * Displays one circular received in the intent extra "Circulars", lets the user download its
 * attachment after confirming, and reports the circular as read. onCreate fills the views, sets up
 * the download listener, then sends getCircularsReadConfirm with the stored credentials, sid, pid
 * and the circular id. The response body is ignored. onCreateOptionsMenu turns the circular's date
 * into a day-and-month title for the first menu item. The circular is kept in a field so the menu
 * code and the download listener can reach it after onCreate.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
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
import com.db.nascorp.demo.StudentLogin.Entity.Circulars.StudentCircularData;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircularDetailsActivity extends AppCompatActivity {

    private TextView tv_subject, tv_desc, tv_circularNO, tv_download;
    /**
     * Set in onCreate; read later by the download listener and by onCreateOptionsMenu, whose catch
     * absorbs any failure there.
     */
    private StudentCircularData mStudentCircularData;
    private LinearLayout ll_download;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circular_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textViewTitle = toolbar.findViewById(R.id.toolbar_title);
        textViewTitle.setText(getResources().getString(R.string.circularsDetails));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Credentials and ids default to "" and 0 when the preference file lacks them.
        SharedPreferences settings = getSharedPreferences("LoginDetails", 0);
        String mUsername = settings.getString("Username", "");
        String mPassword = settings.getString("Password", "");
        int mSid = settings.getInt("sid", 0);
        int pid = settings.getInt("pid", 0);

        try {
            // Everything sits in one try, so a failed cast or a bad id stops the rest of the setup
            // without a message.
            mStudentCircularData = (StudentCircularData) getIntent().getSerializableExtra("Circulars");

            if (mStudentCircularData != null) {
                tv_subject.setText(mStudentCircularData.getTitle());
                tv_desc.setText(mStudentCircularData.getDescription());
                // parseInt turns "42" into 42; a non-numeric id throws, and the outer catch then
                // skips the circular number, the attachment and the read confirmation.
                int id = Integer.parseInt(mStudentCircularData.getId());

                // A null or empty circular number is shown as the "na" string.
                if (mStudentCircularData.getCircular_no() != null && !mStudentCircularData.getCircular_no().equalsIgnoreCase("")) {
                    tv_circularNO.setText("Circular No. : " + mStudentCircularData.getCircular_no());
                } else {
                    tv_circularNO.setText("Circular No. : " + getResources().getString(R.string.na));
                }

                if (mStudentCircularData.getAttachment() != null) {
                    tv_download.setText(mStudentCircularData.getAttachment().getFilename());
                    ll_download.setVisibility(View.VISIBLE);

                    // The underline spans the whole filename, from 0 to its length.
                    SpannableString text = new SpannableString(mStudentCircularData.getAttachment().getFilename());
                    text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
                    tv_download.setText(text);
                    // The download starts only after "Yes" in the warning dialog; "No" just closes
                    // the dialog.
                    ll_download.setOnClickListener(view -> new SweetAlertDialog(CircularDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                            .setTitleText("Are you sure?")
                            .setContentText("Do you want to download the attachment!")
                            .setConfirmText("Yes")
                            .setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismissWithAnimation();
                                try {
                                    DownloadFileClass.mDownloadFileHere(CircularDetailsActivity.this, mStudentCircularData.getAttachment().getServingUrl(), mStudentCircularData.getAttachment().getDownload_file_path());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            })
                            .setCancelText("No")
                            .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                            .show());
                }

                // An id of 0 skips the read confirmation.
                if (id != 0) {
                    if (AndroidUtils.isInternetConnected(CircularDetailsActivity.this)) {
                        try {
                            final ApiInterface apiService = Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class);
                            Call<JsonObject> call = apiService.getCircularsReadConfirm(mUsername, mPassword, mSid, pid, id);
                            call.enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                                }

                                @Override
                                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                                    Toast.makeText(CircularDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(CircularDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(CircularDetailsActivity.this);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIDs() {
        tv_subject = findViewById(R.id.tv_subject);
        tv_desc = findViewById(R.id.tv_desc);
        tv_circularNO = findViewById(R.id.tv_circularNO);
        tv_download = findViewById(R.id.tv_download);
        ll_download = findViewById(R.id.ll_download);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            getMenuInflater().inflate(R.menu.dashboard, menu);
            // The date is split on "-" and must have at least three parts; for example, a second
            // part "03" and a third part "07" give the title "07" then "Mar" on a new line.
            if (mStudentCircularData.getDate() != null && !mStudentCircularData.getDate().equalsIgnoreCase("")){
                String[] separated = mStudentCircularData.getDate().trim().split("-");
                String month = separated[1];
                String day = separated[2];

                // The month must be two-digit and zero-padded; "3" matches no case and leaves an
                // empty title.
                switch (month) {
                    case "01":
                        menu.getItem(0).setTitle(day + "\n" + "Jan");
                        break;
                    case "02":
                        menu.getItem(0).setTitle(day + "\n" + "Feb");
                        break;
                    case "03":
                        menu.getItem(0).setTitle(day + "\n" + "Mar");
                        break;
                    case "04":
                        menu.getItem(0).setTitle(day + "\n" + "April");
                        break;
                    case "05":
                        menu.getItem(0).setTitle(day + "\n" + "May");
                        break;
                    case "06":
                        menu.getItem(0).setTitle(day + "\n" + "June");
                        break;
                    case "07":
                        menu.getItem(0).setTitle(day + "\n" + "July");
                        break;
                    case "08":
                        menu.getItem(0).setTitle(day + "\n" + "Aug");
                        break;
                    case "09":
                        menu.getItem(0).setTitle(day + "\n" + "Sep");
                        break;
                    case "10":
                        menu.getItem(0).setTitle(day + "\n" + "Oct");
                        break;
                    case "11":
                        menu.getItem(0).setTitle(day + "\n" + "Nov");
                        break;
                    case "12":
                        menu.getItem(0).setTitle(day + "\n" + "Dec");
                        break;
                    default:
                        menu.getItem(0).setTitle("");
                        break;
                }
            }else {
                // With no date, the first item shows the "na" string.
                menu.getItem(0).setTitle(getResources().getString(R.string.na));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true makes the inflated menu visible, even after a caught exception.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow acts the same as the back button.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }
}
