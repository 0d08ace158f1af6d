/*
 * Gson wrapper that keeps only the object under the JSON key data. Nothing else from the response
 * is retained.
 */
package com.db.nascorp.demo.AdminLogin.Entity.EmpRemarks;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EmpAdmRemark implements Serializable {
    @SerializedName("data")
    private EmpAdmRemarkData data;

    public EmpAdmRemarkData getData() {
        return data;
    }

    public void setData(EmpAdmRemarkData data) {
        this.data = data;
    }
}
