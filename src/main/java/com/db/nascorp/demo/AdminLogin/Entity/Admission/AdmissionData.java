/*
 * Collects admission figures that Gson parses from one JSON object: a year id object, a string
 * array, two chart objects, the academic-year list and three more lists. The getters and setters
 * pass the stored references through unchanged, so a caller that changes a returned list or array
 * changes this object's data too.
 */
package com.db.nascorp.demo.AdminLogin.Entity.Admission;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also serializes AyId, AdmChart, SoiChart and every list element, so
 * those types must be Serializable as well or writing fails with NotSerializableException.
 */
public class AdmissionData implements Serializable {
    @SerializedName("ayId")
    private AyId ayId;
    /**
     * A JSON array can bind to either String[] or List; this one stays an array, and like every
     * field here it is left null when its key is absent, so callers check before reading length or
     * size.
     */
    @SerializedName("adm")
    private String[] adm;
    @SerializedName("admChart")
    private AdmChart admChart;
    @SerializedName("soiChart")
    private SoiChart soiChart;
    @SerializedName("aYears")
    private List<AYears> aYears;
    @SerializedName("soi")
    private List<Soi> soi;
    @SerializedName("admTable")
    private List<AdmTable> admTable;
    @SerializedName("soiTable")
    private List<SoiTable> soiTable;

    public AyId getAyId() {
        return ayId;
    }

    public void setAyId(AyId ayId) {
        this.ayId = ayId;
    }

    public List<SoiTable> getSoiTable() {
        return soiTable;
    }

    public void setSoiTable(List<SoiTable> soiTable) {
        this.soiTable = soiTable;
    }

    public AdmChart getAdmChart() {
        return admChart;
    }

    public void setAdmChart(AdmChart admChart) {
        this.admChart = admChart;
    }

    public SoiChart getSoiChart() {
        return soiChart;
    }

    public void setSoiChart(SoiChart soiChart) {
        this.soiChart = soiChart;
    }

    public List<AdmTable> getAdmTable() {
        return admTable;
    }

    public void setAdmTable(List<AdmTable> admTable) {
        this.admTable = admTable;
    }

    public String[] getAdm() {
        return adm;
    }

    public void setAdm(String[] adm) {
        this.adm = adm;
    }

    public List<Soi> getSoi() {
        return soi;
    }

    public void setSoi(List<Soi> soi) {
        this.soi = soi;
    }

    public List<AYears> getaYears() {
        return aYears;
    }

    public void setaYears(List<AYears> aYears) {
        this.aYears = aYears;
    }
}
