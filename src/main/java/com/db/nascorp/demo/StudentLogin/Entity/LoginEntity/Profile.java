/*
 * Carries the profile object from the login JSON, the largest record in the login model: Gson
 * fills each field from the key named in its @SerializedName, by reflection, so the setters play
 * no part in parsing. Three ints identify the record and, being primitives, read 0 when their keys
 * are absent; every other scalar stays a String, null for a missing key. Two values are nested one
 * level down, the enrollment number inside EnrollmentNo and one of the two class-teacher values
 * inside ClassTeacher, so callers unwrap them through a second getter.
 */
package com.db.nascorp.demo.StudentLogin.Entity.LoginEntity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Profile implements Serializable {
    /**
     * id, sid and pid are three separate int keys; none is derived from another, and an absent one
     * reads 0, the same as a literal 0 from the server.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("sid")
    private int sid;
    @SerializedName("pid")
    private int pid;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("fatherName")
    private String fatherName;
    @SerializedName("motherName")
    private String motherName;
    @SerializedName("email")
    private String email;
    @SerializedName("mobileNo")
    private String mobileNo;
    @SerializedName("address")
    private String address;
    /**
     * The enrollment number is not a plain string here: the "enrollmentNo" key holds an object,
     * and its text sits in EnrollmentNo's "data" field. If the key is missing the whole wrapper is
     * null, so getEnrollmentNo().getData() would throw NullPointerException.
     */
    @SerializedName("enrollmentNo")
    private EnrollmentNo enrollmentNo;
    @SerializedName("className")
    private String className;
    @SerializedName("section")
    private String section;
    /**
     * Two class-teacher keys coexist: "clsTeacher" is read as a flat string, while "classTeacher"
     * below is an object with an inner "str"; Gson fills each independently, so either, both or
     * neither may be set.
     */
    @SerializedName("clsTeacher")
    private String clsTeacher;
    @SerializedName("classTeacher")
    private ClassTeacher classTeacher;
    /**
     * Transport values come in pairs, each plain key with a matching "Drop" key (route/routeDrop,
     * stop/stopDrop, and busNo/busNoDrop further down); the two halves of a pair are read
     * separately and may differ or be null on their own.
     */
    @SerializedName("route")
    private String route;
    @SerializedName("stop")
    private String stop;
    @SerializedName("routeDrop")
    private String routeDrop;
    @SerializedName("stopDrop")
    private String stopDrop;
    /**
     * Contact names and numbers for incharge, driver and conductor are separate string keys; the
     * numbers stay text, so leading zeros or symbols in them are kept as sent.
     */
    @SerializedName("inchargeName")
    private String inchargeName;
    @SerializedName("inchargeNo")
    private String inchargeNo;
    @SerializedName("driverName")
    private String driverName;
    @SerializedName("driverNo")
    private String driverNo;
    @SerializedName("conductorName")
    private String conductorName;
    @SerializedName("conductorNo")
    private String conductorNo;
    @SerializedName("dob")
    private String dob;
    @SerializedName("house")
    private String house;
    @SerializedName("busNo")
    private String busNo;
    @SerializedName("busNoDrop")
    private String busNoDrop;
    @SerializedName("bloodGroup")
    private String bloodGroup;
    @SerializedName("department")
    private String department;
    @SerializedName("designation")
    private String designation;
    /**
     * The "udf" key is parsed into the nested Udf type; when the key is absent the field stays
     * null.
     */
    @SerializedName("udf")
    private Udf udf;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSid() {
        return sid;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * Returns the wrapper object, not the number itself; read the text through
     * EnrollmentNo.getData() after a null check.
     */
    public EnrollmentNo getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(EnrollmentNo enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public String getClsTeacher() {
        return clsTeacher;
    }

    public void setClsTeacher(String clsTeacher) {
        this.clsTeacher = clsTeacher;
    }

    /**
     * Returns the object form of the class teacher; its text comes from ClassTeacher.getStr(),
     * while getClsTeacher() gives the separate flat-string key.
     */
    public ClassTeacher getClassTeacher() {
        return classTeacher;
    }

    public void setClassTeacher(ClassTeacher classTeacher) {
        this.classTeacher = classTeacher;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public String getStop() {
        return stop;
    }

    public void setStop(String stop) {
        this.stop = stop;
    }

    public String getRouteDrop() {
        return routeDrop;
    }

    public void setRouteDrop(String routeDrop) {
        this.routeDrop = routeDrop;
    }

    public String getStopDrop() {
        return stopDrop;
    }

    public void setStopDrop(String stopDrop) {
        this.stopDrop = stopDrop;
    }

    public String getInchargeName() {
        return inchargeName;
    }

    public void setInchargeName(String inchargeName) {
        this.inchargeName = inchargeName;
    }

    public String getInchargeNo() {
        return inchargeNo;
    }

    public void setInchargeNo(String inchargeNo) {
        this.inchargeNo = inchargeNo;
    }

    public String getDriverName() {
        return driverName;
    }

    public void setDriverName(String driverName) {
        this.driverName = driverName;
    }

    public String getDriverNo() {
        return driverNo;
    }

    public void setDriverNo(String driverNo) {
        this.driverNo = driverNo;
    }

    public String getConductorName() {
        return conductorName;
    }

    public void setConductorName(String conductorName) {
        this.conductorName = conductorName;
    }

    public String getConductorNo() {
        return conductorNo;
    }

    public void setConductorNo(String conductorNo) {
        this.conductorNo = conductorNo;
    }

    public String getDob() {
        return dob;
    }

    public void setDob(String dob) {
        this.dob = dob;
    }

    public String getHouse() {
        return house;
    }

    public void setHouse(String house) {
        this.house = house;
    }

    public String getBusNo() {
        return busNo;
    }

    public void setBusNo(String busNo) {
        this.busNo = busNo;
    }

    public String getBusNoDrop() {
        return busNoDrop;
    }

    public void setBusNoDrop(String busNoDrop) {
        this.busNoDrop = busNoDrop;
    }

    public String getBloodGroup() {
        return bloodGroup;
    }

    public void setBloodGroup(String bloodGroup) {
        this.bloodGroup = bloodGroup;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public Udf getUdf() {
        return udf;
    }

    public void setUdf(Udf udf) {
        this.udf = udf;
    }
}
