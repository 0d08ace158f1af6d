/*
 * Pairs a class name with a list of section names, set through the constructor or the setters; no
 * field carries a Gson annotation.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import java.io.Serializable;
import java.util.List;

public class ExamAssessment implements Serializable {

    private String className;
    private List<String> mListOfSection;

    /**
     * The list is stored as passed, not copied, so later changes to the caller's list show through
     * getmListOfSection.
     */
    public ExamAssessment(String className, List<String> mListOfSection) {
        this.className = className;
        this.mListOfSection = mListOfSection;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<String> getmListOfSection() {
        return mListOfSection;
    }

    public void setmListOfSection(List<String> mListOfSection) {
        this.mListOfSection = mListOfSection;
    }
}
