/*
 * Gson model for a class with its id, name and list of sections, used here as the "ayObj" value of
 * the assessment replies.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ExamAssessment;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Classes implements Serializable {

    /**
     * Boxed Integer, so a missing "id" stays null; unboxing it into an int would then throw
     * NullPointerException.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    /**
     * Null when the reply has no "sections" key, and an empty list when it sends an empty array.
     */
    @SerializedName("sections")
    private List<SectionsExam> sections;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<SectionsExam> getSections() {
        return sections;
    }

    public void setSections(List<SectionsExam> sections) {
        this.sections = sections;
    }
}
