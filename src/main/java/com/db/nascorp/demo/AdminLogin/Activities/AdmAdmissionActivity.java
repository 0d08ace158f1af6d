/*
 * Shows an admission dashboard built from an Admission object passed in the launching intent under
 * the key "mChartObj". onCreate sets the two chart titles and fills the header labels of an
 * admission summary table and an enquiry distribution table. It adds up each table's numeric
 * columns across all rows into instance counters, writes those sums into total labels, and hands
 * each row list to a RecyclerView adapter. The data work sits inside one outer try block, so an
 * exception there skips the rest of the data steps but still wires the floating button, which
 * opens AdmAdmissionChartActivity and closes this screen.
 */
package com.db.nascorp.demo.AdminLogin.Activities;

import android.content.Intent;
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

import com.db.nascorp.demo.AdminLogin.Entity.Admission.AdmTable;
import com.db.nascorp.demo.AdminLogin.Entity.Admission.Admission;
import com.db.nascorp.demo.AdminLogin.Entity.Admission.SoiTable;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmissionEnquiry;
import com.db.nascorp.demo.AdminLogin.RecyclerViewAdapters.AdapterForAdmissionSummery;
import com.db.nascorp.demo.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.Objects;

public class AdmAdmissionActivity extends AppCompatActivity {

    private FloatingActionButton floating_action_button;
    private RecyclerView rv_admission_Summary, rv_enquiriy;

    /**
     * Header labels of the admission summary table; the four data headers take their text from
     * getAdm() in index order.
     */
    private TextView tv_admission_Summary, tv_class, tv_enquiries, tv_form_sales, tv_registration, tv_admission;
    /**
     * Header labels of the enquiry distribution table, one per enquiry source; tv_enquirie is the
     * title of that table and gets the soi chart title.
     */
    private TextView tv_class_Enquiry, tv_hording, tv_Newspaper, tv_refrence, tv_unknown, tv_website, tv_word_of_mouth,
            tv_enquirie, tv_online;


    /**
     * Total labels shown under each table column; each is written from the matching counter field
     * once summing finishes.
     */
    private TextView tv_class_total, tv_enquiries_total, tv_form_sales_total, tv_registration_total, tv_admission_total;
    private TextView tv_hording_total, tv_Newspaper_total, tv_refrence_total, tv_unknown_total, tv_website_total
            , tv_word_of_mouth_total, tv_online_total;

    /**
     * Set only from the intent extra in onCreate and read by every later step of it.
     */
    private Admission mAdmission;

    /**
     * Running column sums for the admission table. They start at zero on each new instance and
     * only onCreate adds to them.
     */
    private Integer mEnquiresTotal = 0;
    private Integer mFormSaleTotal = 0;
    private Integer mRegistrationTotal = 0;
    private Integer mAdmissionTotal = 0;

    /**
     * Running sums for up to seven enquiry source columns; when the data has N sources, only the
     * first N counters are added to and shown.
     */
    private Integer mHordingTotal = 0;
    private Integer mNewspaperTotal = 0;
    private Integer mRefrenceTotal = 0;
    private Integer mUnknowTable = 0;
    private Integer mWebsiteTotal = 0;
    private Integer mWordOfMouthTotal = 0;
    private Integer mOnlineTotal = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_adm_admission);
        // Leaves the screen orientation to the system instead of locking it.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);

        /*bind view with their id*/
        findViewByIDs();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so the action bar exists here;
        // requireNonNull throws otherwise, and that throw is outside the try below.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        TextView title = toolbar.findViewById(R.id.toolbar_title);
        title.setText(getResources().getString(R.string.Admission));
        // The default title is hidden because the custom toolbar_title view carries the text set
        // just above.
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        try {
            /*get data passed with the intent*/
            mAdmission = (Admission) getIntent().getSerializableExtra("mChartObj");

    /*set chart titles*/
            if (mAdmission.getData().getAdmChart().getTitle() != null) {
                tv_admission_Summary.setText(mAdmission.getData().getAdmChart().getTitle());
            } else {
                tv_admission_Summary.setText("Admission Summary");
            }
            if (mAdmission.getData().getSoiChart().getTitle() != null) {
                tv_enquirie.setText(mAdmission.getData().getSoiChart().getTitle());
            } else {
                tv_enquirie.setText("Enquiry Distribution");
            }
            /*admission table headers*/
            if (mAdmission.getData().getAdm() != null && mAdmission.getData().getAdm().length > 0) {
                tv_class.setText("Class");
                tv_enquiries.setText(mAdmission.getData().getAdm()[0]);
                tv_form_sales.setText(mAdmission.getData().getAdm()[1]);
                tv_registration.setText(mAdmission.getData().getAdm()[2]);
                tv_admission.setText(mAdmission.getData().getAdm()[3]);
                try {
                    // Adds column i of every row into the i-th counter, skipping rows whose data
                    // is null. For example, rows [5,3,2,1] and [4,2,2,1] give totals 9, 5, 4 and
                    // 2.
                    for (AdmTable mAdmTable : mAdmission.getData().getAdmTable()) {
                        if (mAdmTable.getData() != null) {
                            mEnquiresTotal = mEnquiresTotal + mAdmTable.getData()[0];
                            mFormSaleTotal = mFormSaleTotal + mAdmTable.getData()[1];
                            mRegistrationTotal = mRegistrationTotal + mAdmTable.getData()[2];
                            mAdmissionTotal = mAdmissionTotal + mAdmTable.getData()[3];
                        }
                    }
                    // These setText calls sit inside the inner try, so if summing throws (a null
                    // table list or a row shorter than four values) the total labels keep their
                    // layout text.
                    tv_enquiries_total.setText(String.valueOf(mEnquiresTotal));
                    tv_form_sales_total.setText(String.valueOf(mFormSaleTotal));
                    tv_registration_total.setText(String.valueOf(mRegistrationTotal));
                    tv_admission_total.setText(String.valueOf(mAdmissionTotal));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            /*set titles according to data of enquiry distribution*/
            if (mAdmission.getData().getSoi() != null && mAdmission.getData().getSoi().size() > 0) {
                // Seven sources: every header and all seven totals are shown.
                if (mAdmission.getData().getSoi().size() == 7) {
                    tv_class_Enquiry.setText("Class");
                    // String.valueOf on a null name yields the text "null" instead of throwing.
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setText(String.valueOf(mAdmission.getData().getSoi().get(2).getName()));
                    tv_unknown.setText(String.valueOf(mAdmission.getData().getSoi().get(3).getName()));
                    tv_website.setText(String.valueOf(mAdmission.getData().getSoi().get(4).getName()));
                    tv_word_of_mouth.setText(String.valueOf(mAdmission.getData().getSoi().get(5).getName()));
                    tv_online.setText(String.valueOf(mAdmission.getData().getSoi().get(6).getName()));
                    try {
                        // Each row adds its values at indexes 0 to 6 into the seven counters. Rows
                        // with null data are skipped; a shorter row throws, and the catch keeps
                        // whatever had been added before it.
                        for (SoiTable mTable : mAdmission.getData().getSoiTable()) {
                            if (mTable.getData() != null) {
                                mHordingTotal = mHordingTotal + mTable.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mTable.getData()[1];
                                mRefrenceTotal = mRefrenceTotal + mTable.getData()[2];
                                mUnknowTable = mUnknowTable + mTable.getData()[3];
                                mWebsiteTotal = mWebsiteTotal + mTable.getData()[4];
                                mWordOfMouthTotal = mWordOfMouthTotal + mTable.getData()[5];
                                mOnlineTotal = mOnlineTotal + mTable.getData()[6];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Written after the try, so sums gathered before a failing row are still
                    // shown.
                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));
                    tv_refrence_total.setText(String.valueOf(mRefrenceTotal));
                    tv_unknown_total.setText(String.valueOf(mUnknowTable));
                    tv_website_total.setText(String.valueOf(mWebsiteTotal));
                    tv_word_of_mouth_total.setText(String.valueOf(mWordOfMouthTotal));
                    tv_online_total.setText(String.valueOf(mOnlineTotal));
                }
                // Six sources: the online header is hidden and six columns are summed; the online
                // total view is not changed here.
                if (mAdmission.getData().getSoi().size() == 6) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setText(String.valueOf(mAdmission.getData().getSoi().get(2).getName()));
                    tv_unknown.setText(String.valueOf(mAdmission.getData().getSoi().get(3).getName()));
                    tv_website.setText(String.valueOf(mAdmission.getData().getSoi().get(4).getName()));
                    tv_word_of_mouth.setText(String.valueOf(mAdmission.getData().getSoi().get(5).getName()));
                    // GONE removes the view from layout space, so the remaining headers close up
                    // instead of leaving a blank column.
                    tv_online.setVisibility(View.GONE);
                    try {
                        for (SoiTable mTable : mAdmission.getData().getSoiTable()) {
                            if (mTable.getData() != null) {
                                mHordingTotal = mHordingTotal + mTable.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mTable.getData()[1];
                                mRefrenceTotal = mRefrenceTotal + mTable.getData()[2];
                                mUnknowTable = mUnknowTable + mTable.getData()[3];
                                mWebsiteTotal = mWebsiteTotal + mTable.getData()[4];
                                mWordOfMouthTotal = mWordOfMouthTotal + mTable.getData()[5];

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));
                    tv_refrence_total.setText(String.valueOf(mRefrenceTotal));
                    tv_unknown_total.setText(String.valueOf(mUnknowTable));
                    tv_website_total.setText(String.valueOf(mWebsiteTotal));
                    tv_word_of_mouth_total.setText(String.valueOf(mWordOfMouthTotal));

                }
                // Five sources: word of mouth and online headers are hidden. For example, rows
                // [1,0,2,0,3] and [2,1,0,0,1] give totals 3, 1, 2, 0 and 4 for the five shown
                // columns.
                if (mAdmission.getData().getSoi().size() == 5) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setText(String.valueOf(mAdmission.getData().getSoi().get(2).getName()));
                    tv_unknown.setText(String.valueOf(mAdmission.getData().getSoi().get(3).getName()));
                    tv_website.setText(String.valueOf(mAdmission.getData().getSoi().get(4).getName()));
                    tv_word_of_mouth.setVisibility(View.GONE);
                    tv_online.setVisibility(View.GONE);
                    try {
                        for (SoiTable mTable : mAdmission.getData().getSoiTable()) {
                            if (mTable.getData() != null) {
                                mHordingTotal = mHordingTotal + mTable.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mTable.getData()[1];
                                mRefrenceTotal = mRefrenceTotal + mTable.getData()[2];
                                mUnknowTable = mUnknowTable + mTable.getData()[3];
                                mWebsiteTotal = mWebsiteTotal + mTable.getData()[4];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));
                    tv_refrence_total.setText(String.valueOf(mRefrenceTotal));
                    tv_unknown_total.setText(String.valueOf(mUnknowTable));
                    tv_website_total.setText(String.valueOf(mWebsiteTotal));
                }
                // Four sources: the last three headers are hidden and only the first four columns
                // are summed.
                if (mAdmission.getData().getSoi().size() == 4) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setText(String.valueOf(mAdmission.getData().getSoi().get(2).getName()));
                    tv_unknown.setText(String.valueOf(mAdmission.getData().getSoi().get(3).getName()));
                    tv_website.setVisibility(View.GONE);
                    tv_word_of_mouth.setVisibility(View.GONE);
                    tv_online.setVisibility(View.GONE);
                    try {
                        for (SoiTable mTable : mAdmission.getData().getSoiTable()) {
                            if (mTable.getData() != null) {
                                mHordingTotal = mHordingTotal + mTable.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mTable.getData()[1];
                                mRefrenceTotal = mRefrenceTotal + mTable.getData()[2];
                                mUnknowTable = mUnknowTable + mTable.getData()[3];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));
                    tv_refrence_total.setText(String.valueOf(mRefrenceTotal));
                    tv_unknown_total.setText(String.valueOf(mUnknowTable));

                }
                // Three sources: headers from index 3 onward are hidden and three columns are
                // summed.
                if (mAdmission.getData().getSoi().size() == 3) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setText(String.valueOf(mAdmission.getData().getSoi().get(2).getName()));
                    tv_unknown.setVisibility(View.GONE);
                    tv_website.setVisibility(View.GONE);
                    tv_word_of_mouth.setVisibility(View.GONE);
                    tv_online.setVisibility(View.GONE);

                    try {
                        for (SoiTable mTable : mAdmission.getData().getSoiTable()) {
                            if (mTable.getData() != null) {
                                mHordingTotal = mHordingTotal + mTable.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mTable.getData()[1];
                                mRefrenceTotal = mRefrenceTotal + mTable.getData()[2];

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));
                    tv_refrence_total.setText(String.valueOf(mRefrenceTotal));

                }
                // Two sources: only the first two headers remain and two columns are summed.
                if (mAdmission.getData().getSoi().size() == 2) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setText(String.valueOf(mAdmission.getData().getSoi().get(1).getName()));
                    tv_refrence.setVisibility(View.GONE);
                    tv_unknown.setVisibility(View.GONE);
                    tv_website.setVisibility(View.GONE);
                    tv_word_of_mouth.setVisibility(View.GONE);
                    tv_online.setVisibility(View.GONE);
                    try {
                        for (SoiTable mTable : mAdmission.getData().getSoiTable()) {
                            if (mTable.getData() != null) {
                                mHordingTotal = mHordingTotal + mTable.getData()[0];
                                mNewspaperTotal = mNewspaperTotal + mTable.getData()[1];

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_hording_total.setText(String.valueOf(mHordingTotal));
                    tv_Newspaper_total.setText(String.valueOf(mNewspaperTotal));

                }
                // One source: only the first header remains and only column 0 of each row is
                // summed.
                if (mAdmission.getData().getSoi().size() == 1) {
                    tv_class_Enquiry.setText("Class");
                    tv_hording.setText(String.valueOf(mAdmission.getData().getSoi().get(0).getName()));
                    tv_Newspaper.setVisibility(View.GONE);
                    tv_refrence.setVisibility(View.GONE);
                    tv_unknown.setVisibility(View.GONE);
                    tv_website.setVisibility(View.GONE);
                    tv_word_of_mouth.setVisibility(View.GONE);
                    tv_online.setVisibility(View.GONE);
                    try {
                        for (SoiTable mTable : mAdmission.getData().getSoiTable()) {
                            if (mTable.getData() != null) {
                                mHordingTotal = mHordingTotal + mTable.getData()[0];
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tv_hording_total.setText(String.valueOf(mHordingTotal));

                }
            }

            /*bind data to admission summary recycler*/
            if (mAdmission != null && mAdmission.getData().getAdmTable() != null) {
                if (mAdmission.getData().getAdmTable() != null && mAdmission.getData().getAdmTable().size() > 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(AdmAdmissionActivity.this);
                    // The layout manager is set before the adapter so the list is laid out as a
                    // vertical scroll as soon as data binds.
                    rv_admission_Summary.setLayoutManager(layoutManager);
                    rv_admission_Summary.setItemAnimator(new DefaultItemAnimator());
                    // The adapter receives the same row list that the totals above were summed
                    // from.
                    AdapterForAdmissionSummery mAdaper = new AdapterForAdmissionSummery(AdmAdmissionActivity.this, mAdmission.getData().getAdmTable());
                    rv_admission_Summary.setAdapter(mAdaper);
                }
            }
            /*bind data to enquiry distribution recycler*/
            if (mAdmission != null && mAdmission.getData().getSoiTable() != null) {
                // Same non-null and non-empty check for the enquiry rows; an exception in any
                // earlier step skips this binding as well.
                if (mAdmission.getData().getSoiTable() != null && mAdmission.getData().getSoiTable().size() > 0) {
                    LinearLayoutManager layoutManager = new LinearLayoutManager(AdmAdmissionActivity.this);
                    rv_enquiriy.setLayoutManager(layoutManager);
                    // Gets the full enquiry row list whatever the source count, so how many
                    // columns each row shows is left to this adapter.
                    AdapterForAdmissionEnquiry enquiry_adapter = new AdapterForAdmissionEnquiry(AdmAdmissionActivity.this, mAdmission.getData().getSoiTable());
                    rv_enquiriy.setItemAnimator(new DefaultItemAnimator());
                    rv_enquiriy.setAdapter(enquiry_adapter);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Registered outside the outer try, so the button works even when the data failed to load.
        floating_action_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts the chart screen without extras, so that screen does not receive
                // mAdmission through this intent.
                Intent intent = new Intent(AdmAdmissionActivity.this, AdmAdmissionChartActivity.class);
                startActivity(intent);
                // finish() removes this screen from the back stack, so pressing back on the chart
                // screen does not return here.
                finish();
            }
        });

    }

    /**
     * Caches every view used by onCreate into fields; it must run after setContentView, because
     * before that findViewById has no layout to search and returns null.
     */
    private void findViewByIDs() {
        floating_action_button = (FloatingActionButton) findViewById(R.id.floating_action_button);

        rv_admission_Summary = (RecyclerView) findViewById(R.id.rv_admission_Summary);
        rv_enquiriy = (RecyclerView) findViewById(R.id.rv_enquiriy);

        tv_admission_Summary = (TextView) findViewById(R.id.tv_admission_Summary);
        tv_class = (TextView) findViewById(R.id.tv_class);
        tv_enquiries = (TextView) findViewById(R.id.tv_enquiries);
        tv_form_sales = (TextView) findViewById(R.id.tv_form_sales);
        tv_registration = (TextView) findViewById(R.id.tv_registration);
        tv_admission = (TextView) findViewById(R.id.tv_admission);

        tv_class_Enquiry = (TextView) findViewById(R.id.tv_class_Enquiry);
        tv_hording = (TextView) findViewById(R.id.tv_hording);
        tv_Newspaper = (TextView) findViewById(R.id.tv_Newspaper);
        tv_refrence = (TextView) findViewById(R.id.tv_refrence);
        tv_unknown = (TextView) findViewById(R.id.tv_unknown);
        tv_website = (TextView) findViewById(R.id.tv_website);
        tv_word_of_mouth = (TextView) findViewById(R.id.tv_word_of_mouth);
        tv_enquirie = (TextView) findViewById(R.id.tv_enquirie);
        tv_online = (TextView) findViewById(R.id.tv_online);


        tv_class_total = (TextView) findViewById(R.id.tv_class_total);
        tv_enquiries_total = (TextView) findViewById(R.id.tv_enquiries_total);
        tv_form_sales_total = (TextView) findViewById(R.id.tv_form_sales_total);
        tv_registration_total = (TextView) findViewById(R.id.tv_registration_total);
        tv_admission_total = (TextView) findViewById(R.id.tv_admission_total);

        tv_hording_total = (TextView) findViewById(R.id.tv_hording_total);
        tv_Newspaper_total = (TextView) findViewById(R.id.tv_Newspaper_total);
        tv_refrence_total = (TextView) findViewById(R.id.tv_refrence_total);
        tv_unknown_total = (TextView) findViewById(R.id.tv_unknown_total);
        tv_website_total = (TextView) findViewById(R.id.tv_website_total);
        tv_word_of_mouth_total = (TextView) findViewById(R.id.tv_word_of_mouth_total);
        tv_online_total = (TextView) findViewById(R.id.tv_online_total);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Maps the toolbar's up arrow to the same action as the system back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        // Returns true for every item, so menu events are reported as handled even when their id
        // is not home.
        return true;
    }
}
