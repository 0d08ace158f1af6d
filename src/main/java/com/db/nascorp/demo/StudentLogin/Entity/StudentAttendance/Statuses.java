/*
 * Gson-mapped set of five attendance status entries, one field per JSON key P, Ab, L, HD and Sp,
 * each with its own type and a plain getter and setter.
 */
package com.db.nascorp.demo.StudentLogin.Entity.StudentAttendance;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Statuses implements Serializable {

    /**
     * Gson matches these keys case-sensitively, so a key spelled Hd or p in the input would leave
     * its field null.
     */
    @SerializedName("P")
    private Student_Present P;

    @SerializedName("Ab")
    private Student_Absent Ab;

    @SerializedName("L")
    private Student_Leave L;

    @SerializedName("HD")
    private Student_HalfDay HD;

    @SerializedName("Sp")
    private Student_Suspend Sp;

    public Student_Present getP() {
        return P;
    }

    public void setP(Student_Present p) {
        P = p;
    }

    public Student_Absent getAb() {
        return Ab;
    }

    public void setAb(Student_Absent ab) {
        Ab = ab;
    }

    public Student_Leave getL() {
        return L;
    }

    public void setL(Student_Leave l) {
        L = l;
    }

    public Student_HalfDay getHD() {
        return HD;
    }

    public void setHD(Student_HalfDay HD) {
        this.HD = HD;
    }

    public Student_Suspend getSp() {
        return Sp;
    }

    public void setSp(Student_Suspend sp) {
        Sp = sp;
    }
}
