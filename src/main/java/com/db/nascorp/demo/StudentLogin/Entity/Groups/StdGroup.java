/*
 * One group entry with an int groupId and the strings name, desc and image, decoded by Gson;
 * StudentGroups holds a list of these.
 */
package com.db.nascorp.demo.StudentLogin.Entity.Groups;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StdGroup implements Serializable {
    /**
     * This is a primitive int, so a group sent without groupId decodes with groupId 0.
     */
    @SerializedName("groupId")
    private int groupId;
    @SerializedName("name")
    private String name;
    @SerializedName("desc")
    private String desc;
    /**
     * image is the raw string from the JSON, and nothing here checks its form.
     */
    @SerializedName("image")
    private String image;

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
