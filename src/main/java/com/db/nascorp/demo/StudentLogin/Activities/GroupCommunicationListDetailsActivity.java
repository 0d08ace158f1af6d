/*
 * Shows one group communication passed in the intent as a StudentGroupsCommList under
 * "GroupDetailsPage". It fills the title, author, description and SMS text, using the "na" string
 * when a value is missing, and offers the attachment for download after a confirmation dialog.
 * When opened by a student (role 1) with a nonzero comId, it also sends a read-confirmation
 * request using the stored credentials and ids. onCreateOptionsMenu later reads the date from the
 * same mStdGroupObj to label the first dashboard menu item with year and month.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.Groups.StudentGroupsCommList;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class GroupCommunicationListDetailsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    /**
     * Set in onCreate and read again by the download listener and onCreateOptionsMenu. It is null
     * when the intent had no such extra.
     */
    StudentGroupsCommList mStdGroupObj;
    private TextView tv_Title,tv_sms,tv_desc,tv_givenBy,tv_download;
    private LinearLayout ll_download;
    private String mUsername;
    private String mPassword;
    private int sid = 0;
    private int pid = 0;
    /**
     * A value of 0 means no read confirmation is sent.
     */
    private int mCommID = 0;
    private int mFromWhere = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_communication_list_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIDs();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.details));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        SharedPreferences sp = getSharedPreferences("LoginDetails",
                Context.MODE_PRIVATE);
        // Unlike the list screen, sid and pid come only from "LoginDetails" here.
        mUsername = sp.getString("Username", "");
        mPassword = sp.getString("Password", "");
        sid = sp.getInt("sid", 0);
        pid = sp.getInt("pid", 0);

        try{
            mFromWhere = getIntent().getIntExtra("mFromStudentOrTeacher", 0);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            // A wrongly typed extra throws ClassCastException, and the outer catch then skips all
            // view filling and the read confirmation.
            mStdGroupObj = (StudentGroupsCommList) getIntent().getSerializableExtra("GroupDetailsPage");
            if (mStdGroupObj != null){
                mCommID = mStdGroupObj.getComId();

                // Comparing with "" ignoring case is just an emptiness test. Null or empty falls
                // back to the "na" string.
                if (mStdGroupObj.getTitle() != null && !mStdGroupObj.getTitle().equalsIgnoreCase("")) {
                    tv_Title.setText(mStdGroupObj.getTitle());
                } else {
                    tv_Title.setText(getResources().getString(R.string.na));
                }
                if (mStdGroupObj.getCreatedBy() != null && !mStdGroupObj.getCreatedBy().equalsIgnoreCase("")) {
                    tv_givenBy.setText("By : " + mStdGroupObj.getCreatedBy());
                } else {
                    tv_givenBy.setText("By : " + getResources().getString(R.string.na));
                }
                if (mStdGroupObj.getDesc() != null && !mStdGroupObj.getDesc().equalsIgnoreCase("")) {
                    tv_desc.setText(mStdGroupObj.getDesc());
                } else {
                    tv_desc.setText(getResources().getString(R.string.na));
                }
                if (mStdGroupObj.getSms() != null && !mStdGroupObj.getSms().equalsIgnoreCase("")) {
                    tv_sms.setText(mStdGroupObj.getSms());
                } else {
                    tv_sms.setText(getResources().getString(R.string.na));
                }
                // The download row is set up only when both the attachment and its filename are
                // non-null. Otherwise ll_download keeps its layout visibility.
                if (mStdGroupObj.getAttachment() != null && mStdGroupObj.getAttachment().getFilename() != null ){
                    tv_download.setText(mStdGroupObj.getAttachment().getFilename());
                    ll_download.setVisibility(View.VISIBLE);

                    // Underlines the whole filename so it reads as a link. This replaces the plain
                    // text set just above.
                    SpannableString content = new SpannableString(mStdGroupObj.getAttachment().getFilename());
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    tv_download.setText(content);

                    // Tapping the row only opens a confirmation dialog. The download starts from
                    // its "Yes" handler.
                    ll_download.setOnClickListener(view -> {
                        new SweetAlertDialog(GroupCommunicationListDetailsActivity.this, SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                        try {
                                            // The attachment's serving URL and download file path
                                            // are passed to DownloadFileClass.mDownloadFileHere.
                                            // Any exception is only logged.
                                            DownloadFileClass.mDownloadFileHere(GroupCommunicationListDetailsActivity.this, mStdGroupObj.getAttachment().getServingUrl()
                                                    ,mStdGroupObj.getAttachment().getDownload_file_path());
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                                        sweetAlertDialog.dismissWithAnimation();
                                    }
                                }).show();
                    });
                }

                // Students confirm that they have read the communication
                if (mFromWhere == 1){
                    if (mCommID != 0){
                        if (AndroidUtils.isInternetConnected(GroupCommunicationListDetailsActivity.this)) {
                            try {
                                Retrofit retrofit = Api.getRetrofitInstanceForAfterLogin();
                                ApiInterface apiInterface = retrofit.create(ApiInterface.class);
                                // Confirms the read for this student (sid, pid) and communication
                                // (mCommID). The call is sent once per opening of the screen.
                                Call<JsonObject> call = apiInterface.getGroupCommReadConfirm(mUsername, mPassword, sid, pid, mCommID);

                                call.enqueue(new Callback<JsonObject>() {
                                    @Override
                                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                        // The read confirmation's response is not used
                                    }

                                    @Override
                                    public void onFailure(Call<JsonObject> call, Throwable t) {
                                        // Only a failed request is reported. The details stay on
                                        // screen.
                                        Toast.makeText(GroupCommunicationListDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // When offline, no confirmation is sent, but the details already
                            // filled stay visible.
                            Toast.makeText(GroupCommunicationListDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

                            AndroidUtils.errorDialogShow(GroupCommunicationListDetailsActivity.this);
                        }
                    }
                }

            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void findViewByIDs() {
        tv_Title = (TextView)findViewById(R.id.tv_Title);
        tv_sms = (TextView)findViewById(R.id.tv_sms);
        tv_desc = (TextView)findViewById(R.id.tv_desc);
        tv_givenBy = (TextView)findViewById(R.id.tv_givenBy);
        tv_download = (TextView)findViewById(R.id.tv_download);
        ll_download = (LinearLayout)findViewById(R.id.ll_download);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // If mStdGroupObj is null, the date access throws. The catch logs it, and the inflated
        // menu keeps its original title.
        try{
            MenuInflater menuInflater = getMenuInflater();
            menuInflater.inflate(R.menu.dashboard, menu);
            if (mStdGroupObj.getDate() != null && !mStdGroupObj.getDate().equalsIgnoreCase("")) {
                String mDate = mStdGroupObj.getDate().trim();

                // The date is expected as year-month-day separated by "-", giving year at index 0
                // and month at index 1. A string without "-" yields one element, so index 1 throws
                // and the catch leaves the title unchanged.
                String[] mSplitDate = mDate.split("-");
                String month = mSplitDate[1];
                String year = mSplitDate[0];

                // Matches exact two-digit month strings. For example, "03" gives the year, a
                // newline, then "Mar". A single-digit "3" falls to default and gets an empty
                // title.
                switch (month) {
                    case "01":
                        // Item 0 of the dashboard menu is used as a date badge.
                        menu.getItem(0).setTitle(year + "\nJan");
                        break;
                    case "02":
                        menu.getItem(0).setTitle(year + "\nFeb");
                         break;
                    case "03":
                        menu.getItem(0).setTitle(year + "\nMar");
                        break;
                    case "04":
                        menu.getItem(0).setTitle(year + "\nApril");
                        break;
                    case "05":
                        menu.getItem(0).setTitle(year + "\nMay");
                        break;
                    case "06":
                        menu.getItem(0).setTitle(year + "\nJune");
                        break;
                    case "07":
                        menu.getItem(0).setTitle(year + "\nJuly");
                        break;
                    case "08":
                        menu.getItem(0).setTitle(year + "\nAug");
                        break;
                    case "09":
                        menu.getItem(0).setTitle(year + "\nSep");
                        break;
                    case "10":
                        menu.getItem(0).setTitle(year + "\nOct");
                        break;
                    case "11":
                        menu.getItem(0).setTitle(year + "\nNov");
                        break;
                    case "12":
                        menu.getItem(0).setTitle(year + "\nDec");
                        break;
                    default:
                        menu.getItem(0).setTitle("");
                        break;
                }
            }else {
                // A null or empty date shows the "na" string in place of the badge.
                menu.getItem(0).setTitle(getResources().getString(R.string.na));
            }

        }catch (Exception e){
            e.printStackTrace();
        }

        // Returning true lets the menu be displayed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem mItem) {
        if (mItem.getItemId() == android.R.id.home) {
            // The up arrow behaves like back. Every item is reported as handled.
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
