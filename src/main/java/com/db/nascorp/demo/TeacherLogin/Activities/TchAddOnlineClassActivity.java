/*
 * Builds a form for adding an online class, where the teacher picks a date, a class, one or more
 * sections and a subject. The choices cascade. Picking a class filters
 * Globalized.mGlobalListOfSection by class id and loads the multi-select section spinner. Ticking
 * sections keeps only the subject ids from Globalized.mGlobalListOfSubject found in every ticked
 * section, and those subjects fill the subject spinner. Each spinner shows names, and the selected
 * text is turned back into an id through a name-to-id HashMap, which sets spinClassID and
 * spinSubjectID. If the shared class or section list is null or empty, the matching spinner is
 * left without items.
 */
package com.db.nascorp.demo.TeacherLogin.Activities;

import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.AllSections;
import com.db.nascorp.demo.TeacherLogin.Entity.TeacherHomeWork.Subjects;
import com.db.nascorp.demo.Utils.Globalized;
import com.db.nascorp.demo.Utils.MultiSelectionSpinner;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TchAddOnlineClassActivity extends AppCompatActivity {
    private String mUserType, mPassword, mUsername;
    private Toolbar toolbar;
    private Spinner spin_Class, spin_subject;
    private MultiSelectionSpinner spin_multi_section;
    private TextInputEditText et_zoom_link, et_description;
    private Button btn_submit;
    private int sid = 0, pid = 0, eid;
    private Integer adminStudentDashboard = null;
    /**
     * Each of these maps holds display name to id as a string; a selection is resolved by looking
     * up the spinner's selected text here and parsing the value with Integer.parseInt.
     */
    private HashMap<String, String> mHashMapForClass = new HashMap<>();
    private HashMap<String, String> mHashMapForSection = new HashMap<>();
    private HashMap<String, String> mHashMapForSubject = new HashMap<>();
    private HashMap<String, String> mHashMapForType = new HashMap<>();

    private int spinClassID, spinSectionID, spinSubjectID, spinTypeID;
    private String[] mClass = null;
    private String[] mSection = null;
    private String[] mSubject = null;
    private String[] mType = null;
    private TextView tv_date;

    /**
     * Section names in the same order as the local section list built in mSpinSection, so index i
     * of the spinner's selected array refers to the same section in both.
     */
    private List<String> mListOfSectionName = new ArrayList<>();
    /**
     * Sections currently ticked in the multi-select spinner, rebuilt on every selection callback.
     */
    private List<AllSections> mListOfSections = new ArrayList<>();
    /**
     * Ids of the ticked sections, leaving out any section whose id is 0.
     */
    private List<Integer> mListOfSelectedSection = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tch_add_online_class);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Views must be looked up before tv_date is written a few lines below, otherwise tv_date
        // would still be null.
        findViewByIds();
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.OnlineClass));
        getSupportActionBar().setDisplayShowTitleEnabled(false);


        Calendar mCalendar = Calendar.getInstance();
        int year = mCalendar.get(Calendar.YEAR);
        int month = mCalendar.get(Calendar.MONTH);
        int day = mCalendar.get(Calendar.DAY_OF_MONTH);

        // Calendar.MONTH is zero-based (January is 0), so 1 is added to show the month as people
        // write it, in day/month/year order.
        tv_date.setText(day + "/" + (month + 1) + "/" + year);

        tv_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The picker always opens on the current date, not on the date already shown in
                // tv_date.
                Calendar mCalendar = Calendar.getInstance();
                int year = mCalendar.get(Calendar.YEAR);
                int month = mCalendar.get(Calendar.MONTH);
                int day = mCalendar.get(Calendar.DAY_OF_MONTH);

                new DatePickerDialog(TchAddOnlineClassActivity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
                        // show the picked date in the date field
                        tv_date.setText(selectedDay + "/" + (selectedMonth + 1) + "/" + selectedYear);
                    }
                }, year, month, day).show();

            }
        });
        try {
            // The class spinner gets its adapter and listener only when the shared class list has
            // entries.
            if (Globalized.mGlobalListOfClass != null && Globalized.mGlobalListOfClass.size() > 0) {
                // The array is one longer than the list because slot 0 holds the "select class"
                // prompt; e.g. 3 classes give 4 entries, with class i at index i + 1.
                mClass = new String[Globalized.mGlobalListOfClass.size() + 1];
                mClass[0] = "select class";
                for (int i = 0; i < Globalized.mGlobalListOfClass.size(); i++) {
                    mClass[i + 1] = Globalized.mGlobalListOfClass.get(i).getName();
                    // Names are the map keys, so if two classes share a name the later one's id
                    // replaces the earlier one.
                    mHashMapForClass.put(Globalized.mGlobalListOfClass.get(i).getName(),
                            String.valueOf(Globalized.mGlobalListOfClass.get(i).getId()));
                }
                ArrayAdapter classAdapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, mClass);
                classAdapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                spin_Class.setAdapter(classAdapter);

                spin_Class.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Position 0 is the prompt, so choosing it does not change spinClassID or
                        // reload sections.
                        if (spin_Class.getSelectedItemPosition() != 0) {
                            spinClassID = Integer.parseInt(mHashMapForClass.get(spin_Class.getSelectedItem().toString()));
                            // A class id of 0 leaves the section spinner as it was.
                            if (spinClassID != 0) {
                                mSpinSection(spinClassID);
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @SuppressWarnings("ConstantConditions")
    private void mSpinSection(int classID) {
        try {
            if (Globalized.mGlobalListOfSection != null && Globalized.mGlobalListOfSection.size() > 0) {

                // This list is final and local so the listener below keeps the sections of this
                // class, even after another class is picked and a new list is built.
                final List<AllSections> mListOfSection = new ArrayList<>();
                mListOfSection.clear();
                for (AllSections i : Globalized.mGlobalListOfSection) {
                    if (i.getClass_id() == classID)
                        mListOfSection.add(i);
                }

                mSection = new String[mListOfSection.size() + 1];
                mSection[0] = "select section";
                // Names and ids from the previously chosen class are cleared so they do not mix
                // with this class's sections.
                mListOfSectionName.clear();
                mHashMapForSection.clear();
                for (int i = 0; i < mListOfSection.size(); i++) {
                    mSection[i + 1] = mListOfSection.get(i).getName();
                    mListOfSectionName.add(mListOfSection.get(i).getName());
                    mHashMapForSection.put(mListOfSection.get(i).getName(),
                            String.valueOf(mListOfSection.get(i).getId()));
                }

                spin_multi_section.setItems(mListOfSectionName, "", new MultiSelectionSpinner.MultiSpinnerListener() {
                    @Override
                    public void onItemsSelected(boolean[] selected) {
                        try {

                            // Both lists are rebuilt from the boolean array on each callback, so
                            // unticking a section removes it.
                            mListOfSections.clear();
                            mListOfSelectedSection.clear();
                            for (int i = 0; i < selected.length; i++) {
                                if (selected[i]) {
                                    mListOfSections.add(mListOfSection.get(i));
                                }
                            }
                            for (AllSections i : mListOfSections) {
                                if (i.getId() != 0) {
                                    mListOfSelectedSection.add(i.getId());
                                }
                            }

                            if (mListOfSections != null && mListOfSections.size() > 0) {
                                // subject ids per selected section
                                Map<Integer, Set<Integer>> map = new HashMap<>();

                                // For each ticked section, collect the ids of subjects whose class
                                // id and section id both match it, keyed by section id.
                                for (AllSections y : mListOfSections) {
                                    int x = y.getId();
                                    int z = y.getClass_id();
                                    Set<Integer> set = new HashSet<>();
                                    for (int i = 0; i < Globalized.mGlobalListOfSubject.size(); i++) {
                                        Subjects t = Globalized.mGlobalListOfSubject.get(i);
                                        if (t.getClass_id() == z && t.getSection_id() == x) {
                                            set.add(t.getId());
                                        }
                                    }
                                    map.put(x, set);
                                }

                                // keep only the subjects shared by all selected sections
                                Set<Integer> result = map.get(mListOfSections.get(0).getId());
                                // Ids in the first section's set that are missing from any other
                                // ticked section go into heylast and are removed after the loop,
                                // leaving only the shared ids. For example, sections with subjects
                                // {10,11,12} and {11,12,13} leave {11,12}.
                                Set<Integer> heylast = new HashSet<>();

                                for (int i = 1; i < mListOfSections.size(); i++) {


                                    final Set<Integer> pivot = map.get(mListOfSections.get(i).getId());

                                    for (int x : result)
                                        if (!pivot.contains(x))
                                            heylast.add(x);
                                }
                                // The removal runs after the loop because removing from result
                                // while iterating over it would throw
                                // ConcurrentModificationException.
                                for (int x : heylast)
                                    result.remove(Integer.valueOf(x));

                                List<Subjects> mSubjects = new ArrayList<>();
                                // Subjects are taken in the shared list's order; each id is
                                // removed from result once it matches, so a subject id that
                                // appears under several sections is added only once, from its
                                // first entry.
                                for (Subjects i : Globalized.mGlobalListOfSubject) {
                                    if (result.contains(i.getId())) {
                                        mSubjects.add(i);
                                        result.remove(i.getId());
                                    }
                                }
                                // When the ticked sections have no subject in common, mSpinSubject
                                // is not called and the subject spinner keeps whatever it showed
                                // before.
                                if (mSubjects.size() > 0)
                                    mSpinSubject(mSubjects);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });


            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fills the subject spinner with a "select subject" prompt at position 0 followed by the given
     * subjects, and records the id of the chosen subject in spinSubjectID.
     */
    private void mSpinSubject(List<Subjects> mListOfSubjects) {
        try {
            if (mListOfSubjects != null && mListOfSubjects.size() > 0) {
                mSubject = new String[mListOfSubjects.size() + 1];
                mSubject[0] = "select subject";
                for (int i = 0; i < mListOfSubjects.size(); i++) {
                    mSubject[i + 1] = mListOfSubjects.get(i).getName();
                    // mHashMapForSubject is not cleared here, so names from earlier calls stay in
                    // it, and a repeated name takes the id from the latest list.
                    mHashMapForSubject.put(mListOfSubjects.get(i).getName(),
                            String.valueOf(mListOfSubjects.get(i).getId()));
                }

                ArrayAdapter subjectAdapter = new ArrayAdapter(this,
                        android.R.layout.simple_spinner_item, mSubject);
                subjectAdapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                spin_subject.setAdapter(subjectAdapter);
                spin_subject.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        // Position 0 is the prompt and leaves spinSubjectID unchanged.
                        if (spin_subject.getSelectedItemPosition() != 0) {
                            spinSubjectID = Integer.parseInt(mHashMapForSubject.get(spin_subject.getSelectedItem().toString()));
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    private void findViewByIds() {
        spin_subject = findViewById(R.id.spin_subject);
        spin_Class = findViewById(R.id.spin_Class);
        spin_multi_section = findViewById(R.id.spin_multi_section);
        tv_date = findViewById(R.id.tv_date);
        btn_submit = findViewById(R.id.btn_submit);
        et_zoom_link = findViewById(R.id.et_zoom_link);
        et_description = findViewById(R.id.et_description);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as a back press; the method returns true for every item.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

}
