/*
 * Holds the lists from a remarks configuration JSON response. Gson fills them through the
 * @SerializedName keys types, classes, categories and sections, and each becomes a List of
 * ConfigClass. The accessors return and replace the stored list references directly. A key absent
 * from the JSON leaves its list null, so callers check before iterating.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Remarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization of an instance also requires each list and its ConfigClass entries to be
 * serializable, or writing the object fails.
 */
public class RemarksConfigData implements Serializable {
    @SerializedName("types")
    private List<ConfigClass> types;

    @SerializedName("classes")
    private List<ConfigClass> classes;

    @SerializedName("categories")
    private List<ConfigClass> categories;

    @SerializedName("sections")
    private List<ConfigClass> sections;

    public List<ConfigClass> getTypes() {
        return types;
    }

    public void setTypes(List<ConfigClass> types) {
        this.types = types;
    }

    public List<ConfigClass> getClasses() {
        return classes;
    }

    public void setClasses(List<ConfigClass> classes) {
        this.classes = classes;
    }

    public List<ConfigClass> getCategories() {
        return categories;
    }

    public void setCategories(List<ConfigClass> categories) {
        this.categories = categories;
    }

    public List<ConfigClass> getSections() {
        return sections;
    }

    public void setSections(List<ConfigClass> sections) {
        this.sections = sections;
    }
}
