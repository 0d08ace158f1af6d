/*
 * Shows the details of one homework record passed in through the intent extra
 * "HomeWorkDetailsWorkObj". onCreate binds the views and sets up the toolbar. It then fills each
 * text field from the record, falling back to the "na" string when a value is null or empty.
 * Attachments, when the record has at least one, are listed in a RecyclerView inside the download
 * section. onCreateOptionsMenu later reads the same record to label the first menu item with the
 * year and month of its date, so it relies on onCreate having stored the record first.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.RecyclerViewAdapters.AdapterForHomeworkDetailsAttachments;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.TchRejectedPendinginformatives;

import java.util.Objects;

public class TchHomeworkDetailsActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private TextView tv_Title, tv_Subject, tv_class_section, tv_disc, tv_givenBy, tv_download;
    private LinearLayout ll_download;
    private RecyclerView RV_ListOfAttachments;
    /**
     * Set once in onCreate from the intent and read again by onCreateOptionsMenu; it stays null
     * when the extra is absent.
     */
    private TchRejectedPendinginformatives mHomeWorkDetailsObj;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_homework_details);
        // Locks the screen to portrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Views must be looked up before the record is bound below, because every setText call
        // goes through these fields.
        findViewByIds();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle =  toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.homeworkDetails));
        // Hides the built-in title so only the custom toolbar_title text is shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try{
            // The cast needs the extra to be a TchRejectedPendinginformatives. Any exception here
            // or in the binding below is caught and printed, and the fields not yet filled keep
            // their layout text.
            mHomeWorkDetailsObj = (TchRejectedPendinginformatives) getIntent().getSerializableExtra("HomeWorkDetailsWorkObj");
            if (mHomeWorkDetailsObj != null){
                // class and section...
                if (mHomeWorkDetailsObj.getClassName() != null && !mHomeWorkDetailsObj.getClassName().equalsIgnoreCase("")
                    && mHomeWorkDetailsObj.getSection() != null){
                    // Class name and section are joined by a space. A null section, or a null or
                    // empty class name, shows "na" instead. An empty section still passes the
                    // check and leaves only a trailing space after the class.
                    tv_class_section.setText(mHomeWorkDetailsObj.getClassName()+" "+mHomeWorkDetailsObj.getSection());
                }else{
                    tv_class_section.setText(getResources().getString(R.string.na));
                }

                // Title ......
                if (mHomeWorkDetailsObj.getName() != null && !mHomeWorkDetailsObj.getName().equalsIgnoreCase("")){
                    tv_Title.setText(mHomeWorkDetailsObj.getName());
                }else{
                    tv_Title.setText(getResources().getString(R.string.na));
                }
                // Subject..
                if (mHomeWorkDetailsObj.getSubject() != null && !mHomeWorkDetailsObj.getSubject().equalsIgnoreCase("")){
                    tv_Subject.setText(mHomeWorkDetailsObj.getSubject());
                }else{
                    tv_Subject.setText(getResources().getString(R.string.na));
                }
                // description...
                if (mHomeWorkDetailsObj.getDescription() != null && !mHomeWorkDetailsObj.getDescription().equalsIgnoreCase("")){
                    tv_disc.setText(mHomeWorkDetailsObj.getDescription());
                }else {
                    tv_disc.setText(getResources().getString(R.string.na));
                }
                // By (name of the Teacher)...
                if (mHomeWorkDetailsObj.getGivenBy() != null && !mHomeWorkDetailsObj.getGivenBy().equalsIgnoreCase("")){
                    // The "By : " prefix is kept even when the name falls back to "na".
                    tv_givenBy.setText("By : "+mHomeWorkDetailsObj.getGivenBy());
                }else {
                    tv_givenBy.setText("By : "+getResources().getString(R.string.na));
                }
                // Now here if file available then we have to set it... So here , file == attachment...

                if (mHomeWorkDetailsObj.getAttachments() != null && mHomeWorkDetailsObj.getAttachments().size() > 0){
                    // The section is made visible only for a non-empty list. A null or empty list
                    // skips the whole RecyclerView setup, and the section keeps its layout
                    // visibility.
                    ll_download.setVisibility(View.VISIBLE);
                    RecyclerView.LayoutManager RVlayoutManager = new LinearLayoutManager(this);
                    RV_ListOfAttachments.setLayoutManager(RVlayoutManager);
                    // The adapter gets the record's attachment list and this activity as its
                    // context.
                    AdapterForHomeworkDetailsAttachments adapterForHomeworkDetailsAttachments = new AdapterForHomeworkDetailsAttachments(mHomeWorkDetailsObj.getAttachments(),this);
                    RV_ListOfAttachments.setAdapter(adapterForHomeworkDetailsAttachments);
                    RV_ListOfAttachments.setItemAnimator(new DefaultItemAnimator());
                    adapterForHomeworkDetailsAttachments.notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    // finding views by ids...
    private void findViewByIds() {
        tv_Title = findViewById(R.id.tv_Title);
        tv_Subject = findViewById(R.id.tv_Subject);
        tv_class_section = findViewById(R.id.tv_class_section);
        tv_disc = findViewById(R.id.tv_disc);
        tv_givenBy = findViewById(R.id.tv_givenBy);
        tv_download = findViewById(R.id.tv_download);
        ll_download = findViewById(R.id.ll_download);
        RV_ListOfAttachments = findViewById(R.id.RV_ListOfAttachments);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar's up arrow does anything, acting as back. Returning true marks every
        // item as handled.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        try {
            // Inflates the dashboard menu, whose first item becomes the date label.
            getMenuInflater().inflate(R.menu.dashboard, menu);
            // If no record was received, this call throws and the catch below prints it, so the
            // menu keeps its inflated titles.
            if (mHomeWorkDetailsObj.getDate() != null && !mHomeWorkDetailsObj.getDate().equalsIgnoreCase("")){
                String mDate = mHomeWorkDetailsObj.getDate();
                // Trims the date and splits it on '-'; part 0 is taken as the year and part 1 as
                // the month. For example, a month part "04" gives the year, a line break and
                // "April". A date with no '-' throws on index 1, and the exception is caught
                // below.
                String []mSplitString = mDate.trim().split("-");
                String mYear = mSplitString[0];
                String mMonth = mSplitString[1];
                switch (mMonth) {
                    case "01":
                        menu.getItem(0).setTitle(mYear+"\nJan");
                        break;
                    case "02":
                        menu.getItem(0).setTitle(mYear+"\nFeb");
                        break;
                    case "03":
                        menu.getItem(0).setTitle(mYear+"\nMar");
                        break;
                    case "04":
                        menu.getItem(0).setTitle(mYear+"\nApril");
                        break;
                    case "05":
                        menu.getItem(0).setTitle(mYear+"\nMay");
                        break;
                    case "06":
                        menu.getItem(0).setTitle(mYear+"\nJune");
                        break;
                    case "07":
                        menu.getItem(0).setTitle(mYear+"\nJuly");
                        break;
                    case "08":
                        menu.getItem(0).setTitle(mYear+"\nAug");
                        break;
                    case "09":
                        menu.getItem(0).setTitle(mYear+"\nSep");
                        break;
                    case "10":
                        menu.getItem(0).setTitle(mYear+"\nOct");
                        break;
                    case "11":
                        menu.getItem(0).setTitle(mYear+"\nNov");
                        break;
                    case "12":
                        menu.getItem(0).setTitle(mYear+"\nDec");
                        break;
                    default:
                        // Any month part outside "01" to "12" blanks the title.
                        menu.getItem(0).setTitle("");
                        break;
                }
            }else {
                // A null or empty date shows "na" instead.
                menu.getItem(0).setTitle(getResources().getString(R.string.na));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returning true lets the menu be displayed.
        return true;
    }
}
