/*
 * Carries the data behind a transport student details view: pick statuses, drop statuses and stops
 * as lists of Route_id, plus a single StudentRecord. All three lists share one element type, so
 * status options and stops parse with the same fields and differ only by the key they came from.
 * Absent keys leave fields null.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TptAttenannce;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ViewStudentsDetailsData implements Serializable {
    @SerializedName("pickStatuses")
    private List<Route_id>pickStatuses;

    @SerializedName("dropStatuses")
    private List<Route_id>dropStatuses;

    public List<Route_id> getDropStatuses() {
        return dropStatuses;
    }

    public void setDropStatuses(List<Route_id> dropStatuses) {
        this.dropStatuses = dropStatuses;
    }

    public List<Route_id> getPickStatuses() {
        return pickStatuses;
    }

    public void setPickStatuses(List<Route_id> pickStatuses) {
        this.pickStatuses = pickStatuses;
    }

    public StudentRecord getRecord() {
        return record;
    }

    public void setRecord(StudentRecord record) {
        this.record = record;
    }

    public List<Route_id> getStops() {
        return stops;
    }

    public void setStops(List<Route_id> stops) {
        this.stops = stops;
    }

    @SerializedName("record")
    private StudentRecord record;

    @SerializedName("stops")
    private List<Route_id>stops;
}
