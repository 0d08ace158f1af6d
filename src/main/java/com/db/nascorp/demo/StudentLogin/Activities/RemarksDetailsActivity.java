/*
 * Shows the details of a single remark passed in the launching intent, either a student remark or
 * an employee remark depending on the mFromWhere extra (1 or 2). onCreate fills the subject, text
 * and author, plus an optional reply and an optional attachment link. onCreateOptionsMenu later
 * reads the same stored remark to put its day and short month name into the first menu item, so
 * both methods depend on the fields onCreate sets. The attachment link asks for confirmation
 * before handing the file's serving URL and path to DownloadFileClass.
 */
package com.db.nascorp.demo.StudentLogin.Activities;

import android.content.Intent;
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

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks.EmpRemarks;
import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.Remarks.Remarks;
import com.db.nascorp.demo.Utils.DownloadFileClass;

import java.util.Objects;

public class RemarksDetailsActivity extends AppCompatActivity {

    /**
     * Bound in findViewByIDs, which onCreate calls before any of them is used.
     */
    private TextView tv_subject, tv_desc, tv_givenBy, tv_download, tv_reply;
    private LinearLayout ll_download;

    /**
     * At most one of these is set, matching mFromWhere; the other stays null.
     */
    private Remarks mRemarks;
    private EmpRemarks mRemarksEmp;
    /**
     * 0 when the extra is missing, which leaves every view unfilled and makes the menu title NA.
     */
    private int mFromWhere;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remarks_details);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        findViewByIDs();

        /* Toolbar*/
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.remarksdetails));
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try {
            Intent intent =  getIntent();
            mFromWhere = intent.getIntExtra("mFromWhere", 0);
            if (mFromWhere == 1){
                // Both modes read the same "Remarks" extra and cast it; a value of the wrong type
                // throws ClassCastException, which the outer catch absorbs, leaving the views as
                // the layout defines them.
                mRemarks = (Remarks) intent.getSerializableExtra("Remarks");
                if(mRemarks != null) {
                    // Each text field falls back to the NA string when null or empty. The remark
                    // text is shown bare while its fallback carries a "Remarks : " prefix, and the
                    // author line always carries "Given By : ".
                    if (mRemarks.getCategory() != null &&
                            !mRemarks.getCategory().equalsIgnoreCase(""))
                        tv_subject.setText(mRemarks.getCategory());
                    else
                        tv_subject.setText(getResources().getString(R.string.na));

                    if (mRemarks.getRemarks() != null &&
                            !mRemarks.getRemarks().equalsIgnoreCase(""))
                        tv_desc.setText(mRemarks.getRemarks());
                    else {
                        String desc = "Remarks : " + getResources().getString(R.string.na);
                        tv_desc.setText(desc);
                    }

                    if (mRemarks.getGivenBy() != null &&
                            !mRemarks.getGivenBy().equalsIgnoreCase(""))
                        tv_givenBy.setText("Given By : "+mRemarks.getGivenBy());
                    else {
                        String givenBy = "Given By : " + getResources().getString(R.string.na);
                        tv_givenBy.setText(givenBy);
                    }

                    if (mRemarks.getAttachment() != null){
                        // This plain text is replaced a few lines below by an underlined version
                        // of the same name.
                        tv_download.setText(mRemarks.getAttachment().getFilename());
                        // The download row becomes visible only when an attachment exists;
                        // otherwise it keeps the visibility set in the layout.
                        ll_download.setVisibility(View.VISIBLE);

                        SpannableString content = new SpannableString(mRemarks.getAttachment().
                                getFilename());
                        // The underline spans the whole name, from 0 to its length, so it reads as
                        // a link.
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        tv_download.setText(content);
                        // A tap opens a warning dialog: Yes starts the download with the serving
                        // URL and download file path, and No only dismisses it. The attachment is
                        // read from mRemarks again at tap time.
                        ll_download.setOnClickListener(v -> new SweetAlertDialog(this,
                                SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    try {
                                        DownloadFileClass.mDownloadFileHere(RemarksDetailsActivity.
                                                        this, mRemarks.getAttachment().getServingUrl(),
                                                mRemarks.getAttachment().getDownload_file_path());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sweetAlertDialog ->
                                        sweetAlertDialog.dismissWithAnimation())
                                .show());
                    }
                }
            }else if (mFromWhere == 2){
                // Employee remarks add a reply line; otherwise this branch mirrors the student
                // branch.
                mRemarksEmp = (EmpRemarks) intent.getSerializableExtra("Remarks");
                if(mRemarksEmp != null) {
                    if (mRemarksEmp.getCategory() != null &&
                            !mRemarksEmp.getCategory().equalsIgnoreCase(""))
                        tv_subject.setText(mRemarksEmp.getCategory());
                    else
                        tv_subject.setText(getResources().getString(R.string.na));

                    if (mRemarksEmp.getRemarks() != null &&
                            !mRemarksEmp.getRemarks().equalsIgnoreCase(""))
                        tv_desc.setText(mRemarksEmp.getRemarks());
                    else {
                        String desc = "Remarks : " + getResources().getString(R.string.na);
                        tv_desc.setText(desc);
                    }

                    // The label is built into one string first rather than set in each branch, but
                    // the result has the same "Given By : " form.
                    String givenby;
                    if (mRemarksEmp.getGivenBy() != null &&
                            !mRemarksEmp.getGivenBy().equalsIgnoreCase(""))
                        givenby = "Given By : "+mRemarksEmp.getGivenBy();
                    else
                        givenby = "Given By : "+getResources().getString(R.string.na);

                    tv_givenBy.setText(givenby);

                    // The reply view is shown only for a non-empty reply and is hidden explicitly
                    // otherwise.
                    if (mRemarksEmp.getEmpReply() != null && !mRemarksEmp.getEmpReply().equalsIgnoreCase("")) {
                        tv_reply.setVisibility(View.VISIBLE);
                        String reply = "Reply : " + mRemarksEmp.getEmpReply();
                        tv_reply.setText(reply);
                    }else{
                        tv_reply.setVisibility(View.GONE);
                    }

                    if (mRemarksEmp.getAttachment() != null){
                        tv_download.setText(mRemarksEmp.getAttachment().getFilename());
                        ll_download.setVisibility(View.VISIBLE);

                        SpannableString content = new SpannableString(
                                mRemarksEmp.getAttachment().getFilename());
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        tv_download.setText(content);
                        ll_download.setOnClickListener(v -> new SweetAlertDialog(this,
                                SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("Are you sure?")
                                .setContentText("Do you want to download the attachment!")
                                .setConfirmText("Yes")
                                .setConfirmClickListener(sDialog -> {
                                    sDialog.dismissWithAnimation();
                                    try {
                                        DownloadFileClass.mDownloadFileHere(RemarksDetailsActivity.
                                                        this, mRemarksEmp.getAttachment().getServingUrl(),
                                                mRemarksEmp.getAttachment().getDownload_file_path());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                })
                                .setCancelText("No")
                                .setCancelClickListener(sweetAlertDialog ->
                                        sweetAlertDialog.dismissWithAnimation())
                                .show());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // A missing date, a date with too few parts, a null remark or an unknown mode each ends in
        // an exception that is printed here, and the menu is still shown.
        try{
            MenuInflater inflater = getMenuInflater();
            inflater.inflate(R.menu.dashboard, menu);
            String mDate = null;
            String mMth = null;
            if (mFromWhere == 1){
                if (mRemarks.getDate() != null &&
                        !mRemarks.getDate().equalsIgnoreCase("")){
                    // Student dates are split on "-" with index 1 as the month and index 2 as the
                    // day, so parts A, "03", "07" give the title "07\nMar".
                    String[] separated = mRemarks.getDate().trim().
                            split("-");
                    mMth = separated[1];
                    mDate = separated[2];
                }else {
                    // NA is set, but mMth stays null, so requireNonNull below throws and the catch
                    // leaves this NA title in place.
                    menu.getItem(0).setTitle(getResources().getString(R.string.na));
                }
            }else if (mFromWhere == 2){
                if (mRemarksEmp.getDate() != null &&
                        !mRemarksEmp.getDate().equalsIgnoreCase("")){
                    // Employee dates put the day first, index 0 the day and index 1 the month, so
                    // parts "07", "03", B give "07\nMar". An empty date here sets no title, so the
                    // item keeps its menu resource title after the same null-month exception.
                    String[] separated = mRemarksEmp.getDate().trim().
                            split("-");
                    mMth = separated[1];
                    mDate = separated[0];
                }
            }else {
                // Any other mode also reaches the null-month exception after this NA title is set.
                menu.getItem(0).setTitle(getResources().getString(R.string.na));
            }

            // The month must be exactly two digits from "01" to "12"; any other value, such as
            // "3", falls to the default and clears the title.
            switch (Objects.requireNonNull(mMth)) {
                case "01":
                    menu.getItem(0).setTitle(mDate + "\nJan");
                    break;
                case "02":
                    menu.getItem(0).setTitle(mDate + "\nFeb");
                    break;
                case "03":
                    menu.getItem(0).setTitle(mDate + "\nMar");
                    break;
                case "04":
                    menu.getItem(0).setTitle(mDate + "\nApril");
                    break;
                case "05":
                    menu.getItem(0).setTitle(mDate + "\nMay");
                    break;
                case "06":
                    menu.getItem(0).setTitle(mDate + "\nJune");
                    break;
                case "07":
                    menu.getItem(0).setTitle(mDate + "\nJuly");
                    break;
                case "08":
                    menu.getItem(0).setTitle(mDate + "\nAug");
                    break;
                case "09":
                    menu.getItem(0).setTitle(mDate + "\nSep");
                    break;
                case "10":
                    menu.getItem(0).setTitle(mDate + "\nOct");
                    break;
                case "11":
                    menu.getItem(0).setTitle(mDate + "\nNov");
                    break;
                case "12":
                    menu.getItem(0).setTitle(mDate + "\nDec");
                    break;
                default:
                    menu.getItem(0).setTitle("");
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // Returning true shows the menu even when the date handling failed.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow acts like back. Every item returns true, so each selection is treated as
        // handled.
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * onCreate must call this before filling the views; tv_reply is filled only for employee
     * remarks.
     */
    private void findViewByIDs(){
        tv_subject = findViewById(R.id.tv_subject);
        tv_desc = findViewById(R.id.tv_desc);
        tv_givenBy = findViewById(R.id.tv_givenBy);
        tv_download = findViewById(R.id.tv_download);
        ll_download = findViewById(R.id.ll_download);
        tv_reply = findViewById(R.id.tv_reply);
    }
}
