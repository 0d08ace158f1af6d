/*
 * Gson model for the concession and waiver reply; its "data" object maps to ConcessionWaiverData
 * and can be passed in intents.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.ConcessionWaiver;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ConcessionWaiver implements Serializable {

    @SerializedName("data")
    private ConcessionWaiverData data;

    public ConcessionWaiverData getData() {
        return data;
    }

    public void setData(ConcessionWaiverData data) {
        this.data = data;
    }
}
