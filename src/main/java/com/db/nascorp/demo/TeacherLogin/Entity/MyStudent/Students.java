/*
 * Gson model of one student's profile: numeric ids, name, photo string and flag, class and
 * section, enrollment and roll numbers, contacts for the student and both parents, address, class
 * teacher, date of birth and house. Every text value is stored as the JSON sent it, with no
 * parsing or checks. Only the three ids and addImage are primitives; the enrollment number is a
 * nested object reused from the StudentLogin entity package.
 */
package com.db.nascorp.demo.TeacherLogin.Entity.MyStudent;

import com.db.nascorp.demo.StudentLogin.Entity.LoginEntity.EnrollmentNo;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Students implements Serializable {

    /**
     * sid, pid and uid are primitive ints, so a missing or null key leaves them at 0. A value of 0
     * therefore cannot be told apart from an absent id.
     */
    @SerializedName("sid")
    private int sid;

    @SerializedName("pid")
    private int pid;

    @SerializedName("uid")
    private int uid;

    @SerializedName("name")
    private String name;

    /**
     * img holds a plain string here, while ViewUpdateAttendance.Student keeps its img as a Logo
     * object. The two JSON shapes are not interchangeable.
     */
    @SerializedName("img")
    private String img;

    /**
     * A missing key reads as false, because Gson does not set a primitive field from JSON null or
     * from an absent key.
     */
    @SerializedName("addImage")
    private boolean addImage;

    @SerializedName("className")
    private String className;

    @SerializedName("section")
    private String section;

    /**
     * This key must hold a JSON object, since the type is EnrollmentNo; a plain string here makes
     * Gson throw. Approved stores its enrollment number as a string instead. Java serialization of
     * a Students object also needs EnrollmentNo to be Serializable whenever this field is set.
     */
    @SerializedName("enrollmentNo")
    private EnrollmentNo enrollmentNo;

    /**
     * The roll number is a string, so sorting these values sorts them as text: "10" comes before
     * "9".
     */
    @SerializedName("rollNo")
    private String rollNo;

    /**
     * Phone numbers are kept as strings, which keeps leading zeros and a leading plus sign that a
     * numeric field would drop. The same holds for both parents' numbers below.
     */
    @SerializedName("mobileNo")
    private String mobileNo;

    @SerializedName("fatherName")
    private String fatherName;

    @SerializedName("fatherMobileNo")
    private String fatherMobileNo;

    @SerializedName("motherName")
    private String motherName;

    @SerializedName("motherMobileNo")
    private String motherMobileNo;

    @SerializedName("email")
    private String email;

    @SerializedName("address")
    private String address;

    @SerializedName("classTeacher")
    private String classTeacher;

    /**
     * dob is raw text. Any date comparison or age calculation needs parsing against whatever
     * format the server sends.
     */
    @SerializedName("dob")
    private String dob;

    @SerializedName("house")
    private String house;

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

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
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

    public boolean isAddImage() {
        return addImage;
    }

    public void setAddImage(boolean addImage) {
        this.addImage = addImage;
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

    public EnrollmentNo getEnrollmentNo() {
        return enrollmentNo;
    }

    public void setEnrollmentNo(EnrollmentNo enrollmentNo) {
        this.enrollmentNo = enrollmentNo;
    }

    public String getRollNo() {
        return rollNo;
    }

    public void setRollNo(String rollNo) {
        this.rollNo = rollNo;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    public String getFatherName() {
        return fatherName;
    }

    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    public String getFatherMobileNo() {
        return fatherMobileNo;
    }

    public void setFatherMobileNo(String fatherMobileNo) {
        this.fatherMobileNo = fatherMobileNo;
    }

    public String getMotherName() {
        return motherName;
    }

    public void setMotherName(String motherName) {
        this.motherName = motherName;
    }

    public String getMotherMobileNo() {
        return motherMobileNo;
    }

    public void setMotherMobileNo(String motherMobileNo) {
        this.motherMobileNo = motherMobileNo;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getClassTeacher() {
        return classTeacher;
    }

    public void setClassTeacher(String classTeacher) {
        this.classTeacher = classTeacher;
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
}
