/*
 * One named row of a fee summary, with receivable, received and pending amounts kept as server
 * strings. Summary holds a list of these under its details key. Nothing here checks that the three
 * amounts agree with one another, so any relation between them comes from the server alone. A
 * missing key leaves its field null.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Fee;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DetailsSummary implements Serializable {
    @SerializedName("name")
    private String name;
    @SerializedName("receivable")
    private String receivable;
    @SerializedName("received")
    private String received;
    @SerializedName("pending")
    private String pending;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getReceivable() {
        return receivable;
    }

    public void setReceivable(String receivable) {
        this.receivable = receivable;
    }

    public String getReceived() {
        return received;
    }

    public void setReceived(String received) {
        this.received = received;
    }

    public String getPending() {
        return pending;
    }

    public void setPending(String pending) {
        this.pending = pending;
    }
}
