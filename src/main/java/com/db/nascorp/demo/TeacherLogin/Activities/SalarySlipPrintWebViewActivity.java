/*
 * Shows a web page for printing a salary slip. onCreate sets up the toolbar and shows a progress
 * dialog, then reads the "PostURL" extra from the launching intent. It configures the WebView with
 * JavaScript enabled, loads that URL and closes the dialog. The back key and the toolbar's up
 * arrow both close the screen through onBackPressed.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.R;

import java.util.Objects;

public class SalarySlipPrintWebViewActivity extends AppCompatActivity {

    private WebView wv_PrintSalarySlip;
    private String postUrl;
    private SweetAlertDialog dialog;
    private boolean doubleBackToExitPressedOnce = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_salary_slip_print_web_view);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.Print));
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        findViewByIds();
        // The progress dialog cannot be dismissed by touch or back, so only the dismiss calls
        // below close it, either after loading starts or in the catch block.
        dialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        dialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
        dialog.setTitleText(getResources().getString(R.string.pleaseWait));
        dialog.setCancelable(false);
        dialog.show();
        try {
            final Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // The URL arrives as the "PostURL" string extra; the WebView is set up only when
                // the intent carries extras.
                postUrl = extras.getString("PostURL");
                Log.e("PostURL - ", postUrl);

                wv_PrintSalarySlip.requestFocus();
                wv_PrintSalarySlip.setVerticalScrollBarEnabled(false);
                wv_PrintSalarySlip.getSettings().setLightTouchEnabled(true);
                // JavaScript is enabled so that scripts on the loaded slip page can run inside the
                // WebView.
                wv_PrintSalarySlip.getSettings().setJavaScriptEnabled(true);
                wv_PrintSalarySlip.getSettings().setGeolocationEnabled(true);
                wv_PrintSalarySlip.setSoundEffectsEnabled(true);
                // WebView.loadUrl only starts the load and returns at once, so the dialog below is
                // dismissed when loading begins, not when the page finishes.
                wv_PrintSalarySlip.loadUrl(postUrl);
                if (dialog.isShowing()) {
                    dialog.dismissWithAnimation();
                }

            }
        } catch (Exception e) {
            // Any exception while reading the extra or setting up the WebView closes the dialog,
            // prints the stack trace and shows the exception message in a short toast.
            if (dialog.isShowing()) {
                dialog.dismissWithAnimation();
            }
            e.printStackTrace();
            Toast.makeText(SalarySlipPrintWebViewActivity.this, "Error in Print Salary Slip...!" + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void findViewByIds() {
        wv_PrintSalarySlip = findViewById(R.id.wv_PrintSalarySlip);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as a back press; the method returns true for every item,
        // marking each one as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

}
