/*
 * Binds one row per student of an exam assessment: photo, name, admission and roll numbers, a
 * marks field or grade spinner, an absent-case spinner and a remarks field. Every edit is written
 * straight back into the student objects held in the static
 * TchAssessmentStudentListActivity.mAssessmentStudents. The constructor's statusId picks the
 * active (1) or inactive (2) student list, and getItemCount and onBindViewHolder both branch on
 * it. onBindViewHolder fills the views from the student's result, then attaches text watchers and
 * spinner listeners that look up the row's binding position each time they fire and update that
 * student's marks, remarks, grade and absent case. Both spinners use label-to-id maps kept as
 * adapter fields and rebuilt on each bind, and their blank first entry stands for "none". Choosing
 * an absent case clears and locks the marks, remarks and grade inputs, and clearing it unlocks
 * them only when the data is editable.
 */
package com.db.nascorp.demo.TeacherLogin.RecyclerViewAdapters;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.db.nascorp.demo.R;
import com.db.nascorp.demo.TeacherLogin.Activities.TchAssessmentStudentListActivity;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AbCases;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.Ab_id;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.AssessStudents;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.Grade_id;
import com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment.Grades;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.Objects;

/**
 * Rows come from one view type, and all row data is read from the activity's static assessment
 * object rather than from a list held by the adapter, so the activity must load that object before
 * the list is shown.
 */
public class AdapterForAssessmentStudentList extends RecyclerView.Adapter<AdapterForAssessmentStudentList.MyViewHolder> {
    /**
     * Used for Picasso loads, string resources and the spinner ArrayAdapters created during
     * binding.
     */
    private final Context mContext;
    /**
     * 1 binds the active students and 2 the inactive ones; any other value makes getItemCount
     * return 0 and onBindViewHolder bind nothing.
     */
    private final int statusId;
    /**
     * Maps each grade label to its id as a string; e.g. grades A (id 3) and B (id 7) give
     * {"A"→"3", "B"→"7"}, and the grade listener parses the id back with Integer.parseInt. With
     * duplicate labels the later grade's id wins, since put overwrites.
     */
    private final HashMap<String, String> mHashMapForGrades = new HashMap<>();
    /**
     * Same scheme for absent-case names and their ids, read by the absent-case listener when a
     * case is picked.
     */
    private final HashMap<String, String> mHashMapForAbCases = new HashMap<>();
    /**
     * Holds the last grade id parsed in a listener; it is written just before each use, so it
     * carries nothing between calls.
     */
    private Integer spinStatusID;
    /**
     * Holds the last absent-case id parsed by the absent-case listener, or null once the blank
     * entry is chosen.
     */
    private Integer spinAbCasesID;

    /**
     * statusId is final, so listing the other status needs a second adapter instance.
     */
    public AdapterForAssessmentStudentList(Context mContext, int statusId) {
        this.mContext = mContext;
        this.statusId = statusId;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_for_assessment_students, parent, false);
        return new MyViewHolder(itemView);
    }

    /**
     * Reads the student at holder.getBindingAdapterPosition(), not the position parameter. The
     * listeners below call it again when they fire, so they write to whichever student the
     * recycled holder shows at that moment.
     */
    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        // Any exception during binding is printed and the rest of that row's binding is skipped,
        // so the views keep whatever an earlier bind put in them.
        try {
            if (statusId == 1) {
                // If data, students or the active list is null, nothing is bound for the row.
                if (TchAssessmentStudentListActivity.mAssessmentStudents.getData() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive() != null) {
                    // A non-null image URL is loaded by Picasso into the round view.
                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getImage() != null) {
                        Picasso.with(mContext).load(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getImage()).into(holder.iv_CircularImageViewChat);
                    } else {
                        // Cancelling any pending request on this recycled view before clearing it
                        // stops a photo requested for an earlier student from landing on this row
                        // later.
                        Picasso.with(mContext).cancelRequest(holder.iv_CircularImageViewChat);
                        holder.iv_CircularImageViewChat.setImageDrawable(null);
                    }
                    // A missing name shows the na string resource.
                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getName() != null) {
                        holder.tv_name.setText(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getName());
                    } else {
                        holder.tv_name.setText(mContext.getResources().getString(R.string.na));
                    }

                    // A missing enrollment number keeps the "Adm. No. : " label with nothing after
                    // it, while a missing roll number shows the na string instead of a label.
                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getEnrollment_no() != null) {
                        String enrollmentNo = "Adm. No. : " + TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getEnrollment_no();
                        holder.tv_enroll.setText(enrollmentNo);
                    } else {
                        holder.tv_enroll.setText("Adm. No. : ");
                    }

                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getRoll_no() != null) {
                        String rollno = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getRoll_no();
                        holder.tv_roll.setText("Roll No : " + rollno);
                    } else {
                        holder.tv_roll.setText(mContext.getResources().getString(R.string.na));
                    }

                    // Marks are shown in their string form; null shows a single space, which the
                    // marks watcher below treats as empty.
                    String marks;
                    marks = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getMarks() != null ? "" + TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getMarks() : " ";
                    holder.et_marks.setText(marks);

                    // A null or empty remark becomes null, which setText shows as an empty field.
                    String Remarks = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getRemarks() != null && !TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getRemarks().equalsIgnoreCase("") ? TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getRemarks() : null;
                    holder.et_remarks.setText(Remarks);


                    // entryType 1 means numeric marks, so the grade spinner row is hidden; any
                    // other value shows the grade spinner instead of the marks field.
                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getEntryType() == 1) {
                        holder.ll_et_Marks.setVisibility(View.VISIBLE);
                        holder.ll_spin_grade.setVisibility(View.GONE);
                    } else {
                        holder.ll_et_Marks.setVisibility(View.GONE);
                        holder.ll_spin_grade.setVisibility(View.VISIBLE);
                    }

                    // Read-only data disables all four inputs; the absent-case listener later
                    // re-enables inputs only when isEditable() is true.
                    if (!TchAssessmentStudentListActivity.mAssessmentStudents.getData().isEditable()) {
                        holder.et_marks.setEnabled(false);
                        holder.et_remarks.setEnabled(false);
                        holder.spin_greade.setEnabled(false);
                        holder.spin_absent_ca.setEnabled(false);
                    }

                    holder.et_marks.setGravity(Gravity.CENTER);
                    // Writes typed marks into the student's result after each change. setText("")
                    // calls made later in this bind and in the absent-case listener also run it,
                    // and it stores null marks for them.
                    holder.et_marks.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        // Runs after every change, so the whole text is re-validated on each
                        // keystroke; typing "4" then "5" stores "4" and then "45".
                        @Override
                        public void afterTextChanged(Editable editable) {
                            try {
                                // Empty text and the single space shown for null marks both store
                                // null marks.
                                if (editable != null && !editable.toString().equalsIgnoreCase("") && !editable.toString().equalsIgnoreCase(" ")) {
                                    // The upper bound is the activity's static mMM, read at each
                                    // edit, so a new value there applies from the next keystroke.
                                    int mm = TchAssessmentStudentListActivity.mMM;
                                    // Compares as a double, so decimals pass. With mm 50, "45.5"
                                    // is stored as "45.5", while "60" stores null and shows an
                                    // error on the field. Text that is not a number throws
                                    // NumberFormatException, which the catch prints, leaving the
                                    // stored marks unchanged.
                                    if (Double.parseDouble(editable.toString().trim()) <= mm) {
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().setMarks(editable.toString().trim());
                                    } else {
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().setMarks(null);
                                        holder.et_marks.setError("Value should be less then or equal to  " + mm);
                                    }
                                } else {
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().setMarks(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                    // Stores the trimmed remark on every edit, so a field holding only spaces
                    // stores an empty string rather than null.
                    holder.et_remarks.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            // Exceptions from the lookup chain are printed and that edit is not
                            // stored. One example is a binding position of -1 after the row is
                            // removed, which makes get throw.
                            if (editable != null) {
                                try {
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().setRemarks(editable.toString().trim());
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    // The grade spinner is set up only when the data has at least one grade.
                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().size() > 0) {

                        // Cleared first so grades no longer in the data do not linger as keys; the
                        // map is shared by every row and read by every row's listener.
                        mHashMapForGrades.clear();
                        // Slot 0 is the blank "no grade" entry, so spinner index = grade list
                        // index + 1; e.g. grades [A, B] give ["", "A", "B"].
                        String[] strings = new String[TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().size() + 1]; //add one extra element for null case.
                        strings[0] = "";
                        // Fills the labels and the label-to-id map in one pass over the grades
                        // list.
                        for (int i = 0; i < TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().size(); i++) {
                            strings[i + 1] = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().get(i).getGrade();
                            mHashMapForGrades.put(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().get(i).getGrade(), String.valueOf(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().get(i).getId()));
                        }

                        // A new ArrayAdapter is built on every bind, so the spinner lists the
                        // current grades and starts at index 0.
                        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_exam_layout, strings);
                        // Dropdown rows use the platform simple spinner item, while the closed
                        // spinner uses the custom layout.
                        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        holder.spin_greade.setAdapter(adp1);
                        for (int i = 0; i < TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().size(); i++) {
                            // Matches on the grade label, ignoring case, not on the id. A stored
                            // grade "b" with grades [A, B] selects index 2, and if several grades
                            // match, the last one wins. With no match the spinner stays on the
                            // blank entry.
                            if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().get(i).getGrade().equalsIgnoreCase(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().getGrade())) {
                                holder.spin_greade.setSelection(i + 1);
                            }
                        }

                        // Set after the initial selection; it reads the selected item and the
                        // binding position when it fires.
                        holder.spin_greade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // For a real grade the label's id is taken from the shared map,
                                // and requireNonNull throws if the label has no entry. For
                                // example, choosing "B" from {"A"→"3", "B"→"7"} stores id 7 and
                                // grade "B".
                                if (holder.spin_greade.getSelectedItemPosition() != 0) {
                                    spinStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForGrades.get(holder.spin_greade.getSelectedItem().toString())));
                                    // A result without a Grade_id gets a new one before the id and
                                    // label are set on it.
                                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id() == null) {
                                        Grade_id grade_id = new Grade_id();
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().setGrade_id(grade_id);
                                    }
                                    // Both id and label are stored, because the restore loop above
                                    // matches on the label.
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setId(spinStatusID);
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setGrade(holder.spin_greade.getSelectedItem().toString());

                                } else {
                                    // The blank entry nulls id and label but keeps an existing
                                    // Grade_id object, and creates none if absent.
                                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id() != null) {
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setId(null);
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setGrade(null);
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }

                    // The absent-case spinner is built like the grade spinner, only when the data
                    // has at least one case.
                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().size() > 0) {

                        // Cleared before refilling so that only the current cases map to ids.
                        mHashMapForAbCases.clear();
                        // Slot 0 is blank, meaning no absent case; e.g. a single case X with id 2
                        // gives ["", "X"] and {"X"→"2"}.
                        String[] strings = new String[TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().size() + 1]; //add one extra element for null case.
                        strings[0] = "";
                        for (int i = 0; i < TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().size(); i++) {
                            strings[i + 1] = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().get(i).getName();
                            mHashMapForAbCases.put(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().get(i).getName(), String.valueOf(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().get(i).getId()));
                        }

                        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_exam_layout, strings);
                        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        holder.spin_absent_ca.setAdapter(adp1);
                        // Restores a stored absent case by name, ignoring case. It then applies
                        // that case's effect: inputs are locked, and grade, marks and remarks are
                        // cleared in both the views and the student's result.
                        for (int i = 0; i < TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().size(); i++) {
                            // Each case is checked in its own try, so an exception in one
                            // iteration is printed and the loop moves on to the next case.
                            try {
                                if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getAb_id() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().get(i).getName().equalsIgnoreCase(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getAb_id().getName())) {
                                    holder.spin_absent_ca.setSelection(i + 1);
                                    holder.et_marks.setEnabled(false);
                                    holder.et_remarks.setEnabled(false);
                                    holder.spin_greade.setEnabled(false);

                                    // Index 0 is the blank grade, and the null writes below make
                                    // the model agree without waiting for the grade listener.
                                    holder.spin_greade.setSelection(0);
                                    // If the result has no Grade_id this call throws, and the
                                    // catch skips the marks and remarks clearing for that
                                    // iteration.
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setId(null);
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setGrade(null);

                                    // setText("") also runs the marks watcher, which stores null
                                    // marks; the direct setMarks(null) below gives the same result
                                    // without relying on it.
                                    holder.et_marks.setText("");

                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().setMarks(null);

                                    holder.et_remarks.setText("");

                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().setRemarks(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // Reads the selected case and the binding position at fire time, like the
                        // grade listener.
                        holder.spin_absent_ca.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // A non-blank case disables the three inputs, resets the grade
                                // spinner to blank and nulls grade, marks and remarks before
                                // storing the case.
                                if (holder.spin_absent_ca.getSelectedItemPosition() != 0) {
                                    holder.et_marks.setEnabled(false);
                                    holder.et_remarks.setEnabled(false);
                                    holder.spin_greade.setEnabled(false);

                                    // Resetting to index 0 can also fire the grade listener's
                                    // blank branch, which nulls the same grade fields.
                                    holder.spin_greade.setSelection(0);
                                    //greade id
                                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id() == null) {
                                        // Creates a Grade_id if missing, so the null writes below
                                        // have an object to set.
                                        Grade_id grade_id = new Grade_id();
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().setGrade_id(grade_id);
                                    }
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setId(null);
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setGrade(null);
                                    //mark
                                    holder.et_marks.setText("");
                                    // Model marks are cleared directly as well as through the
                                    // watcher run by setText("").
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().setMarks(null);
                                    //remarks
                                    holder.et_remarks.setText("");
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().setRemarks(null);


                                    //abid
                                    spinAbCasesID = Integer.parseInt(Objects.requireNonNull(mHashMapForAbCases.get(holder.spin_absent_ca.getSelectedItem().toString())));
                                    // The case id comes from mHashMapForAbCases through the
                                    // selected label. For example, selecting "X" from {"X"→"2"}
                                    // stores id 2 and name "X" on the result's Ab_id.
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getAb_id().setId(spinAbCasesID);
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getAb_id().setName(holder.spin_absent_ca.getSelectedItem().toString());
                                } else {
                                    // The blank entry keeps an Ab_id object on the result,
                                    // creating one if needed, and sets its id and name to null.
                                    spinAbCasesID = null; //Id null
                                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getAb_id() == null) {
                                        Ab_id ab_id = new Ab_id();
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().setAb_id(ab_id);
                                    }

                                    // With id and name null, the result carries no absent case
                                    // while the object itself stays in place.
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getAb_id().setId(null);
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().get(holder.getBindingAdapterPosition()).getResult().getAb_id().setName(null);

                                    // Inputs are unlocked only for editable data, so a read-only
                                    // assessment stays locked after the case is cleared.
                                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().isEditable()) {
                                        holder.et_marks.setEnabled(true);
                                        holder.et_remarks.setEnabled(true);
                                        holder.spin_greade.setEnabled(true);
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                }
            } else if (statusId == 2) {
                // Same flow as the active branch, but every read and write below uses the inactive
                // list at the same binding position.
                if (TchAssessmentStudentListActivity.mAssessmentStudents.getData() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive() != null) {
                    // The image, name, numbers, marks and remarks are shown with the same rules as
                    // for active students.
                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getImage() != null) {
                        Picasso.with(mContext).load(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getImage()).into(holder.iv_CircularImageViewChat);
                    } else {
                        Picasso.with(mContext).cancelRequest(holder.iv_CircularImageViewChat);
                        holder.iv_CircularImageViewChat.setImageDrawable(null);
                    }

                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getName() != null) {
                        holder.tv_name.setText(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getName());
                    } else {
                        holder.tv_name.setText(mContext.getResources().getString(R.string.na));
                    }

                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getEnrollment_no() != null) {
                        String enrollmentNo = "Adm. No. : " + TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getEnrollment_no();
                        holder.tv_enroll.setText(enrollmentNo);
                    } else {
                        holder.tv_enroll.setText("Adm. No. : ");
                    }

                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getRoll_no() != null) {
                        String rollno = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getRoll_no();
                        holder.tv_roll.setText("Roll No : " + rollno);
                    } else {
                        holder.tv_roll.setText(mContext.getResources().getString(R.string.na));
                    }

                    String marks;
                    // Null marks again show a single space.
                    marks = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getMarks() != null ? "" + TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getMarks() : " ";
                    holder.et_marks.setText(marks);

                    String Remarks = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getRemarks() != null && !TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getRemarks().equalsIgnoreCase("") ? TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getRemarks() : null;
                    holder.et_remarks.setText(Remarks);


                    // Same entryType switch: 1 shows the marks field, and any other value shows
                    // the grade spinner.
                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getEntryType() == 1) {
                        holder.ll_spin_grade.setVisibility(View.GONE);
                        holder.ll_et_Marks.setVisibility(View.VISIBLE);
                    } else {
                        holder.ll_et_Marks.setVisibility(View.GONE);
                        holder.ll_spin_grade.setVisibility(View.VISIBLE);
                    }

                    // Read-only data disables all four inputs, as in the active branch.
                    if (!TchAssessmentStudentListActivity.mAssessmentStudents.getData().isEditable()) {
                        holder.et_marks.setEnabled(false);
                        holder.et_remarks.setEnabled(false);
                        holder.spin_greade.setEnabled(false);
                        holder.spin_absent_ca.setEnabled(false);
                    }
                    holder.et_marks.setGravity(Gravity.CENTER);
                    // Validates against mMM like the active watcher; with mm 20, "20" is stored
                    // and "20.5" stores null and shows the error.
                    holder.et_marks.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            try {
                                // Only exactly empty text counts as empty here. The single space
                                // shown for null marks trims to "", so parseDouble throws, the
                                // catch prints it and the stored marks stay unchanged.
                                if (editable != null && !editable.toString().equalsIgnoreCase("")) {
                                    int mm = TchAssessmentStudentListActivity.mMM;
                                    // Marks are stored as the trimmed text, not the parsed number,
                                    // so "07" is kept as "07".
                                    if (Double.parseDouble(editable.toString().trim()) <= mm) {
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().setMarks(editable.toString().trim());
                                    } else {
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().setMarks(null);
                                        holder.et_marks.setError("Value should be less then or equal to  " + mm);
                                    }
                                } else {
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().setMarks(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                    // Stores the trimmed remark on each edit for the inactive student at the
                    // current binding position.
                    holder.et_remarks.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                        }

                        @Override
                        public void afterTextChanged(Editable editable) {
                            if (editable != null) {
                                TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().setRemarks(editable.toString().trim());
                            }
                        }
                    });

                    // The grade spinner for inactive students is built only when grades exist, and
                    // it refills the shared grade map.
                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().size() > 0) {

                        mHashMapForGrades.clear();
                        // The same blank slot 0 applies, so spinner index = grade index + 1.
                        String[] strings = new String[TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().size() + 1]; //add one extra element for null case.
                        strings[0] = "";
                        for (int i = 0; i < TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().size(); i++) {
                            strings[i + 1] = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().get(i).getGrade();
                            mHashMapForGrades.put(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().get(i).getGrade(), String.valueOf(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().get(i).getId()));
                        }

                        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_exam_layout, strings);
                        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        holder.spin_greade.setAdapter(adp1);
                        for (int i = 0; i < TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().size(); i++) {
                            // Restores the stored grade by label, ignoring case; the last match
                            // wins.
                            if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getGrades().get(i).getGrade().equalsIgnoreCase(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().getGrade())) {
                                holder.spin_greade.setSelection(i + 1);
                            }
                        }

                        // As in the active grade listener, the id lookup uses the shared map and
                        // throws through requireNonNull when the label has no entry.
                        holder.spin_greade.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Stores the mapped id and the label, creating a Grade_id first
                                // when the result has none.
                                if (holder.spin_greade.getSelectedItemPosition() != 0) {
                                    spinStatusID = Integer.parseInt(Objects.requireNonNull(mHashMapForGrades.get(holder.spin_greade.getSelectedItem().toString())));
                                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id() == null) {
                                        Grade_id grade_id = new Grade_id();
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().setGrade_id(grade_id);
                                    }
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setId(spinStatusID);
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setGrade(holder.spin_greade.getSelectedItem().toString());

                                } else {
                                    // The blank entry nulls the grade only when a result and its
                                    // Grade_id exist.
                                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id() != null) {
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setId(null);
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setGrade(null);
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }

                    // The absent-case spinner for inactive students is built only when cases
                    // exist, and it refills the shared case map.
                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().size() > 0) {

                        mHashMapForAbCases.clear();
                        // Blank slot 0 means no absent case, and the map gives each case name its
                        // id as a string.
                        String[] strings = new String[TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().size() + 1]; //add one extra element for null case.
                        strings[0] = "";
                        for (int i = 0; i < TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().size(); i++) {
                            strings[i + 1] = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().get(i).getName();
                            mHashMapForAbCases.put(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().get(i).getName(), String.valueOf(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().get(i).getId()));
                        }

                        ArrayAdapter<String> adp1 = new ArrayAdapter<String>(mContext, R.layout.custom_spinner_exam_layout, strings);
                        adp1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        holder.spin_absent_ca.setAdapter(adp1);
                        // Each case is checked in its own try, so one failing iteration does not
                        // stop the restore loop.
                        for (int i = 0; i < TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().size(); i++) {
                            try {
                                // A stored case locks the inputs and clears grade, marks and
                                // remarks; a missing Grade_id at the clearing step throws and is
                                // printed by the catch.
                                if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getAb_id() != null && TchAssessmentStudentListActivity.mAssessmentStudents.getData().getAbCases().get(i).getName().equalsIgnoreCase(TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getAb_id().getName())) {

                                    holder.spin_absent_ca.setSelection(i + 1);

                                    holder.et_marks.setEnabled(false);
                                    holder.et_remarks.setEnabled(false);
                                    holder.spin_greade.setEnabled(false);

                                    holder.spin_greade.setSelection(0);
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setId(null);
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setGrade(null);

                                    holder.et_marks.setText("");
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().setMarks(null);

                                    holder.et_remarks.setText("");
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().setRemarks(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        holder.spin_absent_ca.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Same effect as the active absent-case listener: lock the inputs,
                                // reset grade to blank, null grade, marks and remarks, then store
                                // the case id and name.
                                if (holder.spin_absent_ca.getSelectedItemPosition() != 0) {
                                    holder.et_marks.setEnabled(false);
                                    holder.et_remarks.setEnabled(false);
                                    holder.spin_greade.setEnabled(false);
                                    // The null writes below do not depend on the grade listener
                                    // firing after this reset.
                                    holder.spin_greade.setSelection(0);
                                    //greade id
                                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id() == null) {
                                        Grade_id grade_id = new Grade_id();
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().setGrade_id(grade_id);
                                    }
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setId(null);
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getGrade_id().setGrade(null);
                                    //mark
                                    holder.et_marks.setText("");
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().setMarks(null);
                                    //remarks
                                    holder.et_remarks.setText("");
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().setRemarks(null);


                                    //abid
                                    spinAbCasesID = Integer.parseInt(Objects.requireNonNull(mHashMapForAbCases.get(holder.spin_absent_ca.getSelectedItem().toString())));
                                    // The id is parsed from mHashMapForAbCases, which the most
                                    // recent bind refilled, and set on the result's Ab_id.
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getAb_id().setId(spinAbCasesID);
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getAb_id().setName(holder.spin_absent_ca.getSelectedItem().toString());
                                } else {
                                    // Clearing the case nulls its id and name, creating an Ab_id
                                    // if none exists, then unlocks inputs only for editable data.
                                    spinAbCasesID = null; //Id null
                                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getAb_id() == null) {
                                        Ab_id ab_id = new Ab_id();
                                        TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().setAb_id(ab_id);
                                    }

                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getAb_id().setId(null);
                                    TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().get(holder.getBindingAdapterPosition()).getResult().getAb_id().setName(null);

                                    // A read-only assessment keeps its inputs disabled after the
                                    // case is cleared.
                                    if (TchAssessmentStudentListActivity.mAssessmentStudents.getData().isEditable()) {
                                        holder.et_marks.setEnabled(true);
                                        holder.et_remarks.setEnabled(true);
                                        holder.spin_greade.setEnabled(true);
                                    }
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row count is the size of the list chosen by statusId. The chain is read without null
     * checks, so mAssessmentStudents and its data and students must be set before the RecyclerView
     * asks for a count.
     */
    @Override
    public int getItemCount() {
        int size = 0;
        // For example, 30 active and 4 inactive students give 30 rows with statusId 1 and 4 rows
        // with statusId 2; any other statusId gives 0.
        if (statusId == 1) {
            size = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getActive().size();
        } else if (statusId == 2) {
            size = TchAssessmentStudentListActivity.mAssessmentStudents.getData().getStudents().getInactive().size();
        }
        return size;
    }

    /**
     * Always the default type, matching the single layout inflated in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);

    }

    /**
     * Holds the row's views, found once per inflated row so that each bind reuses them without
     * further lookups.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private final TextView tv_name;
        private final TextView tv_enroll;
        private final TextView tv_roll;
        private final EditText et_marks;
        private final Spinner spin_greade;
        private final Spinner spin_absent_ca;
        private final EditText et_remarks;
        private final CircularImageView iv_CircularImageViewChat;
        private LinearLayout ll_parent_Q;
        private LinearLayout ll_spin_grade;
        private LinearLayout ll_spin_absent_ca;
        private LinearLayout ll_et_Marks;

        /**
         * Each id is looked up in the inflated layout_for_assessment_students row; findViewById
         * gives null for an id the layout lacks.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_enroll = itemView.findViewById(R.id.tv_enroll);
            tv_roll = itemView.findViewById(R.id.tv_roll);
            et_marks = itemView.findViewById(R.id.et_marks);
            spin_greade = itemView.findViewById(R.id.spin_greade);
            spin_absent_ca = itemView.findViewById(R.id.spin_absent_ca);
            et_remarks = itemView.findViewById(R.id.et_remarks);
            iv_CircularImageViewChat = itemView.findViewById(R.id.iv_CircularImageViewChat);
            ll_parent_Q = itemView.findViewById(R.id.ll_parent_Q);
            ll_spin_grade = itemView.findViewById(R.id.ll_spin_grade);
            ll_spin_absent_ca = itemView.findViewById(R.id.ll_spin_absent_ca);
            ll_et_Marks = itemView.findViewById(R.id.ll_et_Marks);

        }
    }
}
