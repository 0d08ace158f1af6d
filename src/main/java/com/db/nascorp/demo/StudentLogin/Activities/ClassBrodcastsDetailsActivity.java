/*
 * Shows one class broadcast passed in as a Serializable extra. It fills title, author and
 * description with a "not available" fallback, shows sections only to employees and admins, and
 * offers the attachment for download after a confirmation dialog. In student mode it also tells
 * the server the broadcast was read, using sid and the message id. All of this sits in one try
 * block, so a bad extra is only logged and the views keep whatever the layout sets.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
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
import com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast.ClassBroadcastMessage;
import com.db.nascorp.demo.Utils.DownloadFileClass;
import com.google.gson.JsonObject;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassBrodcastsDetailsActivity extends AppCompatActivity {

    private TextView tv_Title,tv_desc,tv_download,tv_givenBy;
    private ClassBroadcastMessage ClassBroardcastObj;
    private int mFromWhere=0;
    private String mUsername,mPassword;
    /**
     * brdId is the message id sent with the read confirmation; pid is read from preferences
     * alongside sid.
     */
    private int sid=0,pid=0,brdId=0;
    private LinearLayout ll_download;
    private TextView tv_sections;

    private Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_brodcasts_details);
        findViewByIDs();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.ClassBrodcastsDetails));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        try {
            // Same mode extra as the list screen: 1 student, 2 employee, 3 admin, and 0 when
            // absent.
            mFromWhere=getIntent().getIntExtra("mFromStudentOrTeacher",0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        SharedPreferences mPrefs= getSharedPreferences("LoginDetails",MODE_PRIVATE);
        mUsername=mPrefs.getString("Username","");
        mPassword=mPrefs.getString("Password","");
        sid=mPrefs.getInt("sid",0);
        pid=mPrefs.getInt("pid",0);

        try {
            // A missing extra gives null and skips everything below, including the read
            // confirmation. An extra of another type throws ClassCastException, which the outer
            // catch logs.
            ClassBroardcastObj = (ClassBroadcastMessage) getIntent().getSerializableExtra("mClassBroardcastObj");
            if(ClassBroardcastObj!=null) {
                brdId=ClassBroardcastObj.getId();
                // A null or empty title shows the "na" string instead.
                if (ClassBroardcastObj.getTitle()!=null && !ClassBroardcastObj.getTitle().equalsIgnoreCase("")) {
                    tv_Title.setText(ClassBroardcastObj.getTitle());
                } else {
                    tv_Title.setText(getResources().getString(R.string.na));
                }

                if (ClassBroardcastObj.getCreatedBy()!=null && !ClassBroardcastObj.getCreatedBy().equalsIgnoreCase("")) {
                    tv_givenBy.setText("By : "+ClassBroardcastObj.getCreatedBy());
                } else {
                    tv_givenBy.setText("By : "+getResources().getString(R.string.na));
                }

                if (ClassBroardcastObj.getDesc()!=null && !ClassBroardcastObj.getDesc().equalsIgnoreCase("")) {
                    tv_desc.setText(ClassBroardcastObj.getDesc());
                } else {
                    tv_desc.setText(getResources().getString(R.string.na));
                }

                // Sections apply only to employee and admin views; when a message has no sections,
                // the label is shown on its own.
                if(mFromWhere==2 || mFromWhere==3) {
                    tv_sections.setVisibility(View.VISIBLE);
                    if (ClassBroardcastObj.getSections()!=null && !ClassBroardcastObj.getSections().equalsIgnoreCase("")) {
                        tv_sections.setText("Sections : "+ClassBroardcastObj.getSections());
                    } else {
                        tv_sections.setText("Sections : ");
                    }
                }else {
                    tv_sections.setVisibility(View.GONE);
                }

                // The download row is made visible only when both the attachment and its filename
                // are present; otherwise its visibility is left as the layout sets it.
                if(ClassBroardcastObj.getAttachment()!=null){
                    if(ClassBroardcastObj.getAttachment().getFilename()!=null) {
                        tv_download.setText(ClassBroardcastObj.getAttachment().getFilename());
                        ll_download.setVisibility(View.VISIBLE);
                        // The plain text set just above is replaced by an underlined copy spanning
                        // the whole filename, so the row reads as a link.
                        SpannableString content = new SpannableString(ClassBroardcastObj.getAttachment().getFilename());
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        tv_download.setText(content);

                        ll_download.setOnClickListener(v -> {
                            new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                                    .setTitleText("Are you sure?")
                                    .setContentText("Do you want to download the attachment!")
                                    .setConfirmText("Yes")
                                    .setConfirmClickListener(sDialog -> {
                                        sDialog.dismissWithAnimation();
                                        try {
                                            // The serving URL and download path are read from the
                                            // attachment at click time. The dialog is already
                                            // closed here, and any exception from the download
                                            // helper is only logged.
                                            DownloadFileClass.mDownloadFileHere(this, ClassBroardcastObj.getAttachment().getServingUrl(), ClassBroardcastObj.getAttachment().getDownload_file_path());
                                        }catch (Exception e){
                                            e.printStackTrace();}
                                    })
                                    .setCancelText("No")
                                    .setCancelClickListener(SweetAlertDialog::dismissWithAnimation)
                                    .show();
                        });
                    }
                }

                // Only students send the read receipt; the response body is ignored, and only a
                // network failure shows a toast.
                if(mFromWhere==1) {
                    if (AndroidUtils.isInternetConnected(ClassBrodcastsDetailsActivity.this)) {
                        try {
                            Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                                    .getStdBroadCastReadConfirm(mUsername, mPassword, sid, brdId)
                                    .enqueue(new Callback<JsonObject>() {
                                        @Override
                                        public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                            response.body();
                                        }
                                        @Override
                                        public void onFailure(Call<JsonObject> call, Throwable t) {
                                            Toast.makeText(ClassBrodcastsDetailsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                        }
                                    });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(ClassBrodcastsDetailsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                        AndroidUtils.errorDialogShow(ClassBrodcastsDetailsActivity.this);
                    }
                }

            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void findViewByIDs() {
        tv_Title=findViewById(R.id.tv_Title);
        tv_desc=findViewById(R.id.tv_desc);
        tv_givenBy=findViewById(R.id.tv_givenBy);
        tv_download=findViewById(R.id.tv_download);
        ll_download=findViewById(R.id.ll_download);
        tv_sections=findViewById(R.id.tv_sections);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Up closes this screen directly, unlike the list screen, which routes Up through its
            // own onBackPressed.
            finish();
        }
        return true;
    }
}
