/*
 * Reacts to a department choice by looking up that department's id in the activity's name-to-id
 * map, storing it in the activity's spinDeptID, and asking the activity to reload the employee
 * spinner for it. Position 0 is treated as no department and reloads the employee spinner with a
 * null id.
 */
package com.db.nascorp.demo.VisitorLogin.Activities;

import android.view.View;
import android.widget.AdapterView;

import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import java.util.Objects;

class DepartmentSpinnerListener implements AdapterView.OnItemSelectedListener {
    final SearchableSpinner spinDepartment;
    final SearchableSpinner spinEmp;
    final AddNewVisitorActivity activity;

    DepartmentSpinnerListener(AddNewVisitorActivity activity, SearchableSpinner spinDepartment, SearchableSpinner spinEmp) {
        this.activity = activity;
        this.spinDepartment = spinDepartment;
        this.spinEmp = spinEmp;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (this.spinDepartment.getSelectedItemPosition() != 0) {
           // Map values are strings parsed into an int. A name missing from the map throws from
           // requireNonNull, and a non-numeric value throws NumberFormatException.
           this.activity.spinDeptID = Integer.parseInt((String) Objects.requireNonNull(this.activity.mHashMapForDept.get(spinDepartment.getSelectedItem().toString())));
           this.activity.mSpinForEmp(spinEmp, this.activity.spinDeptID);
        } else {
           this.activity.mSpinForEmp(spinEmp, null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
