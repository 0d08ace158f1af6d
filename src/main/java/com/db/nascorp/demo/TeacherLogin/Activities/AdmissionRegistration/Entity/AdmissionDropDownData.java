/*
 * Collects the option lists returned in one JSON response: fourteen lists share the AllStatuses
 * element type, and one holds CustomFields definitions. Gson binds each field through its
 * @SerializedName key. Every getter returns the stored list itself, so changes made through it
 * show up in this object.
 */
package com.db.nascorp.demo.TeacherLogin.Activities.AdmissionRegistration.Entity;

import com.db.nascorp.demo.AdminLogin.Entity.EmpAttnSummary.AllStatuses;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AdmissionDropDownData implements Serializable
{
    /**
     * Every list stays null when its key is missing from the JSON, so callers must check for null
     * before iterating; an empty JSON array yields an empty list instead.
     */
    @SerializedName("aYears")
    private List<AllStatuses> aYears;
    @SerializedName("admCodes")
    private List<AllStatuses> admCodes;
    @SerializedName("payModes")
    private List<AllStatuses> payModes;
    @SerializedName("banks")
    private List<AllStatuses> banks;
    @SerializedName("professions")
    private List<AllStatuses> professions;
    @SerializedName("boards")
    private List<AllStatuses> boards;
    @SerializedName("genders")
    private List<AllStatuses> genders;
    @SerializedName("occupations")
    private List<AllStatuses> occupations;
    /**
     * The key is the singular religion, unlike most keys here; changing the annotation value would
     * stop Gson from filling this list.
     */
    @SerializedName("religion")
    private List<AllStatuses> religion;
    @SerializedName("qualifications")
    private List<AllStatuses> qualifications;
    @SerializedName("sourceOfInfo")
    private List<AllStatuses> sourceOfInfo;
    @SerializedName("stops")
    private List<AllStatuses> stops;
    @SerializedName("categories")
    private List<AllStatuses> categories;
    @SerializedName("bloodGp")
    private List<AllStatuses> bloodGp;
    /**
     * Unlike the other lists, elements are CustomFields from this package, each with its own uid,
     * type, label and mandatory flag.
     */
    @SerializedName("customFields")
    private List<CustomFields> customFields;

    /**
     * Accessors capitalise the field name after get or set everywhere except here, where the
     * lowercase a of aYears is kept as getaYears and setaYears.
     */
    public List<AllStatuses> getaYears() {
        return aYears;
    }

    public void setaYears(List<AllStatuses> aYears) {
        this.aYears = aYears;
    }

    public List<AllStatuses> getAdmCodes() {
        return admCodes;
    }

    public void setAdmCodes(List<AllStatuses> admCodes) {
        this.admCodes = admCodes;
    }

    public List<AllStatuses> getPayModes() {
        return payModes;
    }

    public void setPayModes(List<AllStatuses> payModes) {
        this.payModes = payModes;
    }

    public List<AllStatuses> getBanks() {
        return banks;
    }

    public void setBanks(List<AllStatuses> banks) {
        this.banks = banks;
    }

    public List<AllStatuses> getProfessions() {
        return professions;
    }

    public void setProfessions(List<AllStatuses> professions) {
        this.professions = professions;
    }

    public List<AllStatuses> getBoards() {
        return boards;
    }

    public void setBoards(List<AllStatuses> boards) {
        this.boards = boards;
    }

    public List<AllStatuses> getGenders() {
        return genders;
    }

    public void setGenders(List<AllStatuses> genders) {
        this.genders = genders;
    }

    public List<AllStatuses> getOccupations() {
        return occupations;
    }

    public void setOccupations(List<AllStatuses> occupations) {
        this.occupations = occupations;
    }

    public List<AllStatuses> getReligion() {
        return religion;
    }

    public void setReligion(List<AllStatuses> religion) {
        this.religion = religion;
    }

    public List<AllStatuses> getQualifications() {
        return qualifications;
    }

    public void setQualifications(List<AllStatuses> qualifications) {
        this.qualifications = qualifications;
    }

    public List<AllStatuses> getSourceOfInfo() {
        return sourceOfInfo;
    }

    public void setSourceOfInfo(List<AllStatuses> sourceOfInfo) {
        this.sourceOfInfo = sourceOfInfo;
    }

    public List<AllStatuses> getStops() {
        return stops;
    }

    public void setStops(List<AllStatuses> stops) {
        this.stops = stops;
    }

    public List<AllStatuses> getCategories() {
        return categories;
    }

    public void setCategories(List<AllStatuses> categories) {
        this.categories = categories;
    }

    /**
     * Gson matches keys case-sensitively, so bloodGp must be spelled exactly as the response sends
     * it.
     */
    public List<AllStatuses> getBloodGp() {
        return bloodGp;
    }

    public void setBloodGp(List<AllStatuses> bloodGp) {
        this.bloodGp = bloodGp;
    }

    public List<CustomFields> getCustomFields() {
        return customFields;
    }

    /**
     * The list is stored as given, without copying, so later changes to the caller's list are
     * visible here.
     */
    public void setCustomFields(List<CustomFields> customFields) {
        this.customFields = customFields;
    }
}
