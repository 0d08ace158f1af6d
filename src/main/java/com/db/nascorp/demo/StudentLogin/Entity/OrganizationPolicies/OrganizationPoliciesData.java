/*
 * Gson-mapped holder for two lists: the policy types and the policies themselves.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OrganizationPolicies;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class OrganizationPoliciesData implements Serializable {

    /**
     * The JSON key is PoliciesType while the field is policiesTypeArr; the annotation drives
     * mapping, so renaming the field is harmless but changing the key breaks reading.
     */
    @SerializedName("PoliciesType")
    private List<PoliciesType> policiesTypeArr;

    @SerializedName("policies")
    private List<OrgPolicies> policies;

    public List<PoliciesType> getPoliciesTypeArr() {
        return policiesTypeArr;
    }

    public void setPoliciesTypeArr(List<PoliciesType> policiesTypeArr) {
        this.policiesTypeArr = policiesTypeArr;
    }

    public List<OrgPolicies> getPolicies() {
        return policies;
    }

    public void setPolicies(List<OrgPolicies> policies) {
        this.policies = policies;
    }
}
