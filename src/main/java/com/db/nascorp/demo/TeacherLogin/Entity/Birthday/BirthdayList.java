/*
 * Gson model for a birthday list reply; its "data" object maps to BirthdayListData, and
 * Serializable lets it be put into intents.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.Birthday;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BirthdayList implements Serializable {

    @SerializedName("data")
    private BirthdayListData data;

    public BirthdayListData getData() {
        return data;
    }

    public void setData(BirthdayListData data) {
        this.data = data;
    }
}
