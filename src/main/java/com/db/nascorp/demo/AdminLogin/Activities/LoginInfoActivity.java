/*
 * Displays login information passed in as a serialized "LoginInfo" extra, split into two lists.
 * rv_teacher_info shows the employee part and rv_student_info the student part; both use
 * AdapterForLoginInfo over the same data object, with view type 1 or 2. The floating button opens
 * LoginInfoChartActivity. Stored credentials are read on create and handed to
 * MySharedPefrences.mGetLoginDetails when back or Up is pressed, instead of finishing directly.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.AdminLogin.Entity.LoginInfo.LoginInfo;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForLoginInfo;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public class LoginInfoActivity extends AppCompatActivity {
    private Toolbar toolbar;
    private FloatingActionButton floating_action_button;
    private RecyclerView rv_teacher_info,rv_student_info;
    /**
     * Read from the "LoginDetails" preferences in onCreate, with empty strings as defaults, for
     * use by onBackPressed.
     */
    private String mUsername, mPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_info);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIDs();
        //toolbar
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.loginInfo));
        Objects.requireNonNull(getSupportActionBar()).setDisplayShowTitleEnabled(false);

        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", Context.MODE_PRIVATE);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        try {
            LoginInfo mLoginInfo = (LoginInfo) getIntent().getSerializableExtra("LoginInfo");
            // Each list is filled only when its part of the data is present, so a missing extra
            // leaves both lists empty.
            if(mLoginInfo!=null&&mLoginInfo.getData()!=null&&mLoginInfo.getData().getEmployee()!=null){
                rv_teacher_info.setLayoutManager(new LinearLayoutManager(this));
                rv_teacher_info.setItemAnimator(new DefaultItemAnimator());
                // The third argument picks which part the adapter shows: 1 here for the employee
                // section, 2 below for the student section.
                AdapterForLoginInfo adapterForLoginInfo = new AdapterForLoginInfo(LoginInfoActivity.this,mLoginInfo.getData(),1);
                rv_teacher_info.setAdapter(adapterForLoginInfo);
                adapterForLoginInfo.notifyDataSetChanged();
            }
            if(mLoginInfo!=null&&mLoginInfo.getData()!=null&&mLoginInfo.getData().getStudent()!=null){
                rv_student_info.setLayoutManager(new LinearLayoutManager(this));
                rv_student_info.setItemAnimator(new DefaultItemAnimator());
                AdapterForLoginInfo adapterForLoginInfo = new AdapterForLoginInfo(LoginInfoActivity.this,mLoginInfo.getData(),2);
                rv_student_info.setAdapter(adapterForLoginInfo);
                adapterForLoginInfo.notifyDataSetChanged();
            }
        }catch (Exception e){
            // A failure while casting the extra or setting up the lists is only printed, and the
            // screen keeps whatever was already bound.
            e.printStackTrace();
        }


        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginInfoActivity.this, LoginInfoChartActivity.class);
                startActivity(intent);
            }
        });
    }

    private void findViewByIDs() {
        floating_action_button = findViewById(R.id.floating_action_button);
        rv_teacher_info = findViewById(R.id.rv_teacher_info);
        rv_student_info = findViewById(R.id.rv_student_info);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up goes through onBackPressed so that it takes the same path as back, and every item is
        // reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is handed to mGetLoginDetails with the stored credentials. super.onBackPressed runs
        // only if that call throws, so this method does not finish the activity otherwise.
        try {
            MySharedPefrences.mGetLoginDetails(LoginInfoActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
