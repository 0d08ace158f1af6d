/*
 * Reads the notification response's "data" array into a List of AllNotificationData; a missing key
 * gives a null list, not an empty one.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Notification;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllNotification {

    @SerializedName("data")
    private List<AllNotificationData> data;

    public List<AllNotificationData> getData() {
        return data;
    }

    public void setData(List<AllNotificationData> data) {
        this.data = data;
    }
}
