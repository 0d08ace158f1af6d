/*
 * Gson model for a task-management payload: a "canCreate" flag together with a "tasks" list of
 * TaskMgt entries, each read and written through plain accessors.
 */
package com.db.nascorp.demo.AdminLogin.Entity.TaskManagement;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TaskManagementData implements Serializable
{
    @SerializedName("canCreate")
    private boolean canCreate;
    /**
     * Null, not empty, when the JSON has no "tasks" key, so callers must null-check the list
     * before iterating it.
     */
    @SerializedName("tasks")
    private List<TaskMgt> tasks;

    public boolean isCanCreate() {
        return canCreate;
    }

    public void setCanCreate(boolean canCreate) {
        this.canCreate = canCreate;
    }

    public List<TaskMgt> getTasks() {
        return tasks;
    }

    public void setTasks(List<TaskMgt> tasks) {
        this.tasks = tasks;
    }
}
