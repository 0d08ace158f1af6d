/*
 * Carries a teacher attendance page read by Gson: a cursor int, two booleans under the keys hn and
 * hp, and a list of AttenList entries. Missing keys leave cursor at 0, the booleans false and the
 * list null.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.TeacherAtten;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeacherAttenData implements Serializable {

    @SerializedName("cursor")
    private int cursor;
    @SerializedName("hn")
    private boolean hn;

    public int getCursor() {
        return cursor;
    }

    public void setCursor(int cursor) {
        this.cursor = cursor;
    }

    public boolean isHn() {
        return hn;
    }

    public void setHn(boolean hn) {
        this.hn = hn;
    }

    public boolean isHp() {
        return hp;
    }

    public void setHp(boolean hp) {
        this.hp = hp;
    }

    /**
     * This field is declared after its accessors, but Gson matches fields by the annotated key, so
     * declaration order has no effect on parsing.
     */
    @SerializedName("hp")
    private boolean hp;

    @SerializedName("list")
    private List<AttenList>list;

    public List<AttenList> getList() {
        return list;
    }

    public void setList(List<AttenList> list) {
        this.list = list;
    }
}
