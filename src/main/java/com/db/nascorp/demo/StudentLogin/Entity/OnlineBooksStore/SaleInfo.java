/*
 * Reads "saleability" as a plain string; no set of allowed values is checked here, so callers
 * compare the text as sent.
 */
package com.db.nascorp.demo.StudentLogin.Entity.OnlineBooksStore;

import com.google.gson.annotations.SerializedName;

public class SaleInfo {

    @SerializedName("saleability")
    private String saleability;

    public String getSaleability() {
        return saleability;
    }

    public void setSaleability(String saleability) {
        this.saleability = saleability;
    }
}
