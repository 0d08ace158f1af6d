/*
 * Describes the student object nested in a transport row, parsed by Gson: an Integer id, class and
 * section references typed Route_id, and a Profile_id reference. Missing keys leave each field
 * null.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Student_id implements Serializable {
    @SerializedName("id")
    private Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Route_id getClass_id() {
        return class_id;
    }

    public void setClass_id(Route_id class_id) {
        this.class_id = class_id;
    }

    public Route_id getSection_id() {
        return section_id;
    }

    public void setSection_id(Route_id section_id) {
        this.section_id = section_id;
    }

    public Profile_id getProfile_id() {
        return profile_id;
    }

    public void setProfile_id(Profile_id profile_id) {
        this.profile_id = profile_id;
    }

    /**
     * The blank line between annotation and field does not detach them; the annotation still binds
     * class_id to its key.
     */
    @SerializedName("class_id")

    private Route_id class_id;
    @SerializedName("section_id")

    private Route_id section_id;
    @SerializedName("profile_id")

    private Profile_id profile_id;
}
