/*
 * Gson-mapped wrapper for the JSON key data, a list of NewsLettersData; the field stays null when
 * that key is missing from the input.
 */
package com.db.nascorp.demo.StudentLogin.Entity.NewsLetters;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class NewsLetters implements Serializable {

    @SerializedName("data")
    private List<NewsLettersData> data;

    public List<NewsLettersData> getData() {
        return data;
    }

    public void setData(List<NewsLettersData> data) {
        this.data = data;
    }
}
