/*
 * Gson model that pairs a categories string array with a list of StudentInfoSeries, each holding a
 * name and an Integer array, plus a Total object. Any match between a category and a position in
 * each series array rests on the server's ordering alone. Nothing here checks that the lengths
 * agree.
 */
package com.db.nascorp.demo.AdminLogin.Entity.StudentInfo;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class StudentInfoData implements Serializable {
    @SerializedName("categories")
    private String[] categories;
    @SerializedName("data")
    private List<StudentInfoSeries> data;
    @SerializedName("total")
    private Total total;

    public String[] getCategories() {
        return categories;
    }

    public void setCategories(String[] categories) {
        this.categories = categories;
    }

    public List<StudentInfoSeries> getData() {
        return data;
    }

    public void setData(List<StudentInfoSeries> data) {
        this.data = data;
    }

    public Total getTotal() {
        return total;
    }

    public void setTotal(Total total) {
        this.total = total;
    }
}
