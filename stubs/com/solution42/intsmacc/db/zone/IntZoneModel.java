/*
 * Stand-in for the pipeline DB layer's zone model row (table ifw_zonemodel, see
 * ../../../pipeline-schema.sql).
 */
package com.solution42.intsmacc.db.zone;

public class IntZoneModel {

    private String mCode;
    private String mModeltype;
    private Integer mZonemodel;

    public IntZoneModel() {
    }

    public IntZoneModel(String code, String modeltype, Integer zonemodel) {
        mCode = code;
        mModeltype = modeltype;
        mZonemodel = zonemodel;
    }

    public String getSelectDescription() {
        return "select zonemodel, code, modeltype from ifw_zonemodel";
    }

    public String getCodeColumn() {
        return mCode;
    }

    public String getModeltypeColumn() {
        return mModeltype;
    }

    public Integer getZonemodelColumn() {
        return mZonemodel;
    }
}
