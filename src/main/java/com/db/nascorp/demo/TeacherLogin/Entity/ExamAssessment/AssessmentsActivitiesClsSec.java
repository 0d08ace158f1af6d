/*
 * Groups the academic-year and class choices, all typed as Classes: one ayObj plus the
 * academicYears, filterClasses and classes lists. Gson binds each field to the JSON key in its
 * annotation, and the accessors pass values through unchanged.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AssessmentsActivitiesClsSec implements Serializable {

    @SerializedName("ayObj")
    private Classes ayObj;

    /**
     * Each list holds Classes elements, and a list left out of the JSON stays null, not empty.
     */
    @SerializedName("academicYears")
    private List<Classes> academicYears;

    @SerializedName("filterClasses")
    private List<Classes> filterClasses;

    @SerializedName("classes")
    private List<Classes> classes;

    public Classes getAyObj() {
        return ayObj;
    }

    public void setAyObj(Classes ayObj) {
        this.ayObj = ayObj;
    }

    public List<Classes> getAcademicYears() {
        return academicYears;
    }

    public void setAcademicYears(List<Classes> academicYears) {
        this.academicYears = academicYears;
    }

    public List<Classes> getFilterClasses() {
        return filterClasses;
    }

    public void setFilterClasses(List<Classes> filterClasses) {
        this.filterClasses = filterClasses;
    }

    public List<Classes> getClasses() {
        return classes;
    }

    public void setClasses(List<Classes> classes) {
        this.classes = classes;
    }
}
