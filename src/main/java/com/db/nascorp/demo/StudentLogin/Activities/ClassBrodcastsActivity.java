/*
 * Lists class broadcast messages for a student, employee or admin, choosing the endpoint by the
 * integer extra "mFromStudentOrTeacher" (1, 2 or 3). onCreate reads credentials and ids from the
 * "LoginDetails" preferences, then getBookDataFromServer shows a progress dialog and enqueues a
 * Retrofit call for page 1. A successful response is parsed with Gson and passed to
 * setListOfMessages, which fills the RecyclerView or shows a no-data background. In employee mode
 * getDataFromServer runs a second, parallel request for class sections and stores the result in
 * the static mClassSection, and both requests dismiss the same dialog field.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AndroidUtils.AndroidUtils;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.RestAPI.Api;
import com.db.nascorp.demo.RestAPI.ApiInterface;
import com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast.ClassBroadcast;
import com.db.nascorp.demo.StudentLogin.Entity.ClassBroadCast.ClassBroadcastMessage;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForClassBroadcast;
import com.db.nascorp.demo.TeacherLogin.Activities.TchComposeClassBroadcastActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.ClassBroadCast.TchClassBroadcast;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ClassBrodcastsActivity extends AppCompatActivity {

    /**
     * Last parsed response; it is replaced on every successful page load.
     */
    private ClassBroadcast mStudentClassBroadObj;
    private RecyclerView RV_Classbroadcast;
    /**
     * Credentials read from preferences and sent with every request.
     */
    private String mUsername,mPassword;
    /**
     * Each id defaults to 0 when its preference key is absent; sid goes to the student request,
     * and eid goes to the employee and admin requests.
     */
    private int sid=0,pid=0,eid=0;
    /**
     * Cursor and has-next flag copied from the data block of the latest response.
     */
    private  int cursor1=1;
    private boolean mHasNext=false;
    /**
     * Mode from the launching intent: 1 student, 2 employee, 3 admin, and 0 when the extra is
     * missing.
     */
    private int mFromWhere=0;
    /**
     * Recreated by getBookDataFromServer and dismissed by whichever callback finishes first,
     * including the callbacks in getDataFromServer.
     */
    private SweetAlertDialog dialog;
    private FloatingActionButton floating_action_button;
    private FrameLayout ll_parent;
    /**
     * Read as 0 when the key is absent, which takes the normal back path in onBackPressed.
     */
    private Integer adminStudentDashboard=null;


    /**
     * Static, so it outlives this activity; getDataFromServer fills it only when the section
     * request returns status 1 and leaves it unchanged otherwise.
     */
    public static TchClassBroadcast mClassSection;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_brodcasts);
        findViewByIDs();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // requireNonNull throws if there is no action bar, so setSupportActionBar must install the
        // toolbar first.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.ClassBrodcasts));
        // The built-in title is hidden because the custom toolbar_title TextView carries the text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        SharedPreferences mPrefs= getSharedPreferences("LoginDetails",MODE_PRIVATE);
            mUsername=mPrefs.getString("Username","");
            mPassword=mPrefs.getString("Password","");
            sid=mPrefs.getInt("sid",0);
            pid=mPrefs.getInt("pid",0);
            eid=mPrefs.getInt("eid",0);
          adminStudentDashboard = mPrefs.getInt("AdminStudentDashboard", 0);
        // The value 3 marks the admin-side student dashboard; in that case missing ids are taken
        // from a second preferences file.
        if(adminStudentDashboard==3) {
            // If either id is 0, both are replaced: for example, sid=0 and pid=12 reads both from
            // "LoginDetailsForAdminStudentDashboard", and pid becomes 0 if that file lacks it.
            if(sid==0||pid==0) {
                SharedPreferences mPrefsAdminSide = getSharedPreferences("LoginDetailsForAdminStudentDashboard", MODE_PRIVATE);
                sid = mPrefsAdminSide.getInt("sid", 0);
                pid = mPrefsAdminSide.getInt("pid", 0);
            }
        }


        try {
            // getIntExtra returns the default 0 when the extra is absent, and 0 matches none of
            // the request branches in getBookDataFromServer.
            mFromWhere=getIntent().getIntExtra("mFromStudentOrTeacher",0);
        }catch (Exception e) {
            e.printStackTrace();
        }
        Bundle bundle;
        try {
            bundle = getIntent().getExtras();
            if(bundle!=null) {
                String mFromWhere = bundle.getString("mFromWhere");
            }
        }catch (Exception e) {
            e.printStackTrace();
        }

        // In student mode, one specific package name swaps the title to the CBSE circulars string;
        // every other package keeps the class broadcasts title.
        if(mFromWhere==1) {
            if(Objects.requireNonNull(this).getPackageName().equalsIgnoreCase("com.db.nascorp.sbfz")){
                toolbar_title.setText(getResources().getString(R.string.cbse_circulars));
            }

        }

        // Always starts from cursor 1; the mode check inside the method picks the endpoint.
        getBookDataFromServer(1);

        // Employees also load their class sections and get the compose button; the button calls
        // finish, which removes this list from the back stack.
        if(mFromWhere==2) {
            getDataFromServer();
            floating_action_button.show();
            floating_action_button.setOnClickListener(v -> {
                startActivity(new Intent(this,TchComposeClassBroadcastActivity.class));
                finish();
            });
        }
    }

    private void findViewByIDs() {
        RV_Classbroadcast=findViewById(R.id.RV_Classbroadcast);
        floating_action_button=findViewById(R.id.floating_action_button);
        ll_parent=findViewById(R.id.ll_parent);
    }

    /**
     * Returns true for every item, so no other menu handling runs after this.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Admin-dashboard sessions use the normal back behaviour; otherwise
        // MySharedPefrences.mGetLoginDetails is called with the saved credentials, and plain back
        // runs only if that call throws.
        if(adminStudentDashboard==3){
            super.onBackPressed();
        }else {
            try {
                MySharedPefrences.mGetLoginDetails(this, mUsername, mPassword);
            } catch (Exception e) {
                super.onBackPressed();
                e.printStackTrace();
            }
        }
    }



    /**
     * The cursor is sent as a string. The dialog is shown before the mode check, and each branch
     * has its own no-connection path that dismisses the dialog, shows a toast and opens the error
     * dialog.
     */
    private void getBookDataFromServer(int cursor) {
        // Stored in the field so that every callback below dismisses this same instance.
        dialog = new SweetAlertDialog(ClassBrodcastsActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();

        // The compose button is always hidden in student mode.
        if(mFromWhere==1){  //From Student
            floating_action_button.hide();
            if (AndroidUtils.isInternetConnected(ClassBrodcastsActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getStudentClassBroadcast(mUsername, mPassword, sid, String.valueOf(cursor))
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    // A null body, as Retrofit gives for a non-2xx response,
                                    // dismisses the dialog and shows the generic error toast.
                                    if (response.body() != null) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        // Status 1 means success; any other status shows the
                                        // server's "err" text as a toast.
                                        if (response.body().get("status").getAsInt() == 1) {
                                            Gson gson = new Gson();
                                            // Gson maps the whole JSON body onto ClassBroadcast;
                                            // the cursor and hn flag are kept in fields and passed
                                            // on with the message list.
                                            mStudentClassBroadObj = gson.fromJson(response.body(),ClassBroadcast.class);
                                            cursor1=mStudentClassBroadObj.getData().getCursor();
                                            mHasNext=mStudentClassBroadObj.getData().isHn();
                                            setListOfMessages(mStudentClassBroadObj.getData().getMessages(),cursor1,mHasNext);
                                        } else {
                                            Toast.makeText(ClassBrodcastsActivity.this, response.body().get("err").getAsString(), Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }

                                    Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ClassBrodcastsActivity.this);
            }
        }else if(mFromWhere==2){
            if (AndroidUtils.isInternetConnected(ClassBrodcastsActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getEmployeeClassBroadcast(mUsername, mPassword,eid,  String.valueOf(cursor))
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    // Unlike the student branch, a status other than 1 shows no
                                    // message here, and parsing errors are only logged by the
                                    // surrounding try.
                                    if (response.body() != null) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        try {
                                            if (response.body().get("status").getAsInt() == 1) {
                                                Gson gson = new Gson();
                                                mStudentClassBroadObj = gson.fromJson(response.body(), ClassBroadcast.class);
                                                cursor1 = mStudentClassBroadObj.getData().getCursor();
                                                mHasNext = mStudentClassBroadObj.getData().isHn();
                                                setListOfMessages(mStudentClassBroadObj.getData().getMessages(), cursor1, mHasNext);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();

                AndroidUtils.errorDialogShow(ClassBrodcastsActivity.this);
            }
        }else if(mFromWhere==3){
            if (AndroidUtils.isInternetConnected(ClassBrodcastsActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getAdminClassBroadcast(mUsername, mPassword,eid,  String.valueOf(cursor))
                            .enqueue(new Callback<JsonObject>() {
                                @Override
                                public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                                    if (response.body() != null) {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        try {
                                            if (response.body().get("status").getAsInt() == 1) {
                                                Gson gson = new Gson();
                                                mStudentClassBroadObj = gson.fromJson(response.body(), ClassBroadcast.class);
                                                cursor1 = mStudentClassBroadObj.getData().getCursor();
                                                mHasNext = mStudentClassBroadObj.getData().isHn();
                                                setListOfMessages(mStudentClassBroadObj.getData().getMessages(), cursor1, mHasNext);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                    }
                                }
                                @Override
                                public void onFailure(Call<JsonObject> call, Throwable t) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();

                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ClassBrodcastsActivity.this);
            }
        }
    }

    /**
     * Builds a fresh layout manager and adapter on each call, so a later load replaces the shown
     * list instead of appending to it. The adapter receives the has-next flag and the mode. A null
     * or empty list only sets the no-data drawable on the parent frame.
     */
    private void setListOfMessages(List<ClassBroadcastMessage> classBroadcastMessages, int cursor, boolean mHasNext) {
        try{
            if(classBroadcastMessages!=null && classBroadcastMessages.size()>0){
                RecyclerView.LayoutManager layoutManager=new LinearLayoutManager(ClassBrodcastsActivity.this);
                RV_Classbroadcast.setLayoutManager(layoutManager);
                RV_Classbroadcast.setItemAnimator(new DefaultItemAnimator());
                AdapterForClassBroadcast bookListAdapter=new AdapterForClassBroadcast(ClassBrodcastsActivity.this,classBroadcastMessages,mHasNext,mFromWhere);
                RV_Classbroadcast.setAdapter(bookListAdapter);
            }else{
                ll_parent.setBackground(ContextCompat.getDrawable(this,R.drawable.no_data));
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Rereads the credentials and eid from "LoginDetails" and asks for the employee's class
     * sections. Retrofit converts the body straight into TchClassBroadcast rather than a
     * JsonObject.
     */
    private void getDataFromServer() {
        try {

            SharedPreferences sharedpreferences_Publish = getSharedPreferences("LoginDetails", MODE_PRIVATE);
            mUsername=sharedpreferences_Publish.getString("Username","");
            mPassword=sharedpreferences_Publish.getString("Password","");
            eid=sharedpreferences_Publish.getInt("eid",0);

            if (AndroidUtils.isInternetConnected(ClassBrodcastsActivity.this)) {
                try {
                    Api.getRetrofitInstanceForAfterLogin().create(ApiInterface.class)
                            .getEmployeeClassSection(mUsername, mPassword,eid)
                            .enqueue(new Callback<TchClassBroadcast>() {
                                @Override
                                public void onResponse(Call<TchClassBroadcast> call, Response<TchClassBroadcast> response) {
                                    if (response.body() != null) {
                                        // This closes the shared dialog, so the progress indicator
                                        // can disappear before the message list arrives.
                                        if (dialog.isShowing()) {
                                            dialog.dismissWithAnimation();
                                        }
                                        if(response.body()!=null) {
                                            if (response.body().getStatus()== 1) {
                                                    // A null body or a status other than 1 leaves
                                                    // mClassSection as it was and shows nothing.
                                                    mClassSection = response.body();
                                            }
                                        }
                                    }
                                }
                                @Override
                                public void onFailure(Call<TchClassBroadcast> call, Throwable t) {
                                    if (dialog.isShowing()) {
                                        dialog.dismissWithAnimation();
                                    }
                                    Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.somethingwentwrong), Toast.LENGTH_SHORT).show();
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Reached only with no connection; in employee mode getBookDataFromServer has
                // already shown its own connection notice, so the toast and error dialog appear a
                // second time.
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }
                Toast.makeText(ClassBrodcastsActivity.this, getResources().getString(R.string.dataConnectionNO), Toast.LENGTH_SHORT).show();
                AndroidUtils.errorDialogShow(ClassBrodcastsActivity.this);
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

}
