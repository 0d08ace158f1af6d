/*
 * Top-level Gson target for a reply whose JSON wraps everything in a "root" object, which RootData
 * unpacks into a vehicle list.
 */
package com.db.nascorp.demo.StudentLogin.Entity.GoogleMap;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MapLocationBWS_School implements Serializable {


    @SerializedName("root")
    private RootData root;

    public RootData getRoot() {
        return root;
    }

    public void setRoot(RootData root) {
        this.root = root;
    }
}
