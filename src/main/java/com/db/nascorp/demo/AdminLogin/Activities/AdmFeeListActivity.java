/*
 * Shows the FeeDetails passed in the launching intent as two lists, pending fees and mode-wise
 * collection, without any network call. Both lists use AdapterForFeePending with both data sets,
 * told apart by the last argument, "1" or "2". The floating buttons switch to the description or
 * chart screen, forwarding the same FeeDetails and finishing this one. The credentials read from
 * preferences are used only when going back.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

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

import com.db.nascorp.demo.AdminLogin.Entity.Fee.FeeDetails;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForFeePending;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.Utils.MySharedPefrences;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AdmFeeListActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private FloatingActionButton floating_action_button_description, floating_action_button_list;
    private RecyclerView rv_PendingFee, rv_ModeWise;
    private String mUsername, mPassword;
    private FeeDetails mFeeDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_fee_list);
        // Locked to portrait, unlike the description screen, which leaves the orientation
        // unspecified.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        findViewByIDs();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        toolbar_title.setText(getResources().getString(R.string.fee));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        // Reading the extra and setting up both lists share one try, so an exception in the first
        // list setup also skips the second; caught exceptions are only logged and leave the lists
        // empty.
        try {
            //TODO SAVE FEE DETAILS IN LOCAL VARIABLE
            mFeeDetails = (FeeDetails) getIntent().getSerializableExtra("FeeDetails");

            //TODO SAVE PENDING FEE DETAILS IN RECYCLERVIEW
            if (mFeeDetails != null && mFeeDetails.getData() != null && mFeeDetails.getData().getPending() != null) {
                LinearLayoutManager mLayoutManagerMonth = new LinearLayoutManager(AdmFeeListActivity.this);
                rv_PendingFee.setLayoutManager(mLayoutManagerMonth);
                rv_PendingFee.setItemAnimator(new DefaultItemAnimator());

                AdapterForFeePending mAdapterForSelectMonth = new AdapterForFeePending(AdmFeeListActivity.this,
                        mFeeDetails.getData().getPending(), mFeeDetails.getData().getTotalCollection(), "1");
                rv_PendingFee.setAdapter(mAdapterForSelectMonth);
            }

            //TODO SAVE MODE WISE FEE DETAILS IN RECYCLERVIEW
            if (mFeeDetails != null && mFeeDetails.getData() != null && mFeeDetails.getData().getTotalCollection() != null) {
                LinearLayoutManager mLayoutManagerMonth = new LinearLayoutManager(AdmFeeListActivity.this);
                rv_ModeWise.setLayoutManager(mLayoutManagerMonth);
                rv_ModeWise.setItemAnimator(new DefaultItemAnimator());

                AdapterForFeePending mAdapterForSelectMonth = new AdapterForFeePending(AdmFeeListActivity.this,
                        mFeeDetails.getData().getPending(), mFeeDetails.getData().getTotalCollection(), "2");
                rv_ModeWise.setAdapter(mAdapterForSelectMonth);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        //TODO  get login details from local
        SharedPreferences sharedPreferences = getSharedPreferences("LoginDetails", MODE_PRIVATE);
        // The credentials are read after the lists are built and are used only by onBackPressed.
        mUsername = sharedPreferences.getString("Username", "");
        mPassword = sharedPreferences.getString("Password", "");

        //TODO IF CLICK on description Icons
        floating_action_button_description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AdmFeeListActivity.this, AdmFeeDescriptionActivity.class);
                intent.putExtra("FeeDetails", mFeeDetails);
                startActivity(intent);
                finish();
            }
        });

        //TODO IF CLICK on chart Icons
        floating_action_button_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Despite its field name, this button opens AdmFeeActivity, the same target as the
                // description screen's chart button.
                Intent intent = new Intent(AdmFeeListActivity.this, AdmFeeActivity.class);
                intent.putExtra("FeeDetails", mFeeDetails);
                startActivity(intent);
                finish();
            }
        });
    }

    private void findViewByIDs() {
        floating_action_button_description = findViewById(R.id.floating_action_button_description);
        floating_action_button_list = findViewById(R.id.floating_action_button_list);
        rv_PendingFee = findViewById(R.id.rv_PendingFee);
        rv_ModeWise = findViewById(R.id.rv_ModeWise);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the up arrow is handled; returning true marks every item as consumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // As on the description screen, back goes through mGetLoginDetails, and the default
            // back behaviour runs only if that call throws.
            MySharedPefrences.mGetLoginDetails(AdmFeeListActivity.this, mUsername, mPassword);
        } catch (Exception e) {
            super.onBackPressed();
            e.printStackTrace();
        }
    }
}
