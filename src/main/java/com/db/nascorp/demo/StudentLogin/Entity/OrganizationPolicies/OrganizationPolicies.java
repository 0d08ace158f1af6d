/*
 * Top of the policies response; Gson reads the "data" object into OrganizationPoliciesData and
 * leaves it null when absent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OrganizationPolicies;

import com.google.gson.annotations.SerializedName;

public class OrganizationPolicies {

    @SerializedName("data")
    private OrganizationPoliciesData data;

    public OrganizationPoliciesData getData() {
        return data;
    }

    public void setData(OrganizationPoliciesData data) {
        this.data = data;
    }
}
