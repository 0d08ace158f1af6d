/*
 * Sets up a portrait-only screen for circulars. It binds the RecyclerView and parent layout, and
 * puts a custom title into the toolbar. It then reads the stored username and password from the
 * "LoginDetails" preferences and shows a blocking progress dialog. Back navigation, from either
 * the system button or the toolbar's home arrow, is handed to MySharedPefrences.mGetLoginDetails
 * with those credentials.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;

public class AdmCircularActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private RecyclerView rv_forCirculars;
    private String mUsername, mPassword;
    private SweetAlertDialog dialog;
    private LinearLayout ll_parent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_circular);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        findViewByIDs();

        // The title goes into the toolbar's own TextView, and the action bar's built-in title is
        // turned off so it is not drawn as well.
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv = (TextView) toolbar.findViewById(R.id.toolbar_title);
        tv.setText(getResources().getString(R.string.circulars));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Missing keys come back as empty strings, so later calls receive "" rather than null.
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", 0);
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        mGetDataFromServer();
    }

    // Only shows the loading dialog; no request is made here.
    private void mGetDataFromServer() {
        dialog = new SweetAlertDialog(AdmCircularActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        // Not cancelable, so the user cannot dismiss it with back or an outside tap.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void findViewByIDs() {
        rv_forCirculars = (RecyclerView) findViewById(R.id.rv_forCirculars);
        ll_parent = (LinearLayout) findViewById(R.id.ll_parent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through the same onBackPressed as the system back button, and every
        // item is reported as handled by returning true.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            MySharedPefrences.mGetLoginDetails(AdmCircularActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
