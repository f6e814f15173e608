/*
 * Holds one cell's radio readings for an event data payload as a flat Gson-mapped bean. Every
 * field starts null and is filled either by the setters or by the chaining with-methods, which
 * write the same field and return this. Numeric readings are boxed Long rather than long, so a
 * reading that was never set stays null instead of becoming 0.
 */
package com.valsaro.myaccount.events.pojos.collector.event.eventdata.issueassist;

import com.google.gson.annotations.SerializedName;

public class CellInfo
{
    /**
     * Fields without SerializedName take their JSON key from the field name under the naming
     * policy of the Gson instance in use; only lacTac and rsrpRsrqCqiLte have fixed snake_case
     * keys.
     */
    private Long asu;
    private Long cellId;
    private String cellType;
    private Long dbm;
    private Long earfcn;
    @SerializedName("lac_tac")
    private Long lacTac;
    /**
     * mcc and mnc are kept as String rather than Long, so any leading zeros in the received value
     * survive a round trip.
     */
    private String mcc;
    private String mnc;
    /**
     * The combined readings are stored as one unparsed string; nothing here splits or checks it.
     */
    @SerializedName("rsrp_rsrq_cqi_lte")
    private String rsrpRsrqCqiLte;
    private Long timingAdvance;

    public Long getAsu() {
        return asu;
    }

    public Long getCellId() {
        return cellId;
    }

    public String getCellType() {
        return cellType;
    }

    public Long getDbm() {
        return dbm;
    }

    public Long getEarfcn() {
        return earfcn;
    }

    public Long getLacTac() {
        return lacTac;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getRsrpRsrqCqiLte() {
        return rsrpRsrqCqiLte;
    }

    public Long getTimingAdvance() {
        return timingAdvance;
    }

    public void setAsu(Long asu) {
        this.asu = asu;
    }

    public void setCellId(Long cellId) {
        this.cellId = cellId;
    }

    public void setCellType(String cellType) {
        this.cellType = cellType;
    }

    public void setDbm(Long dbm) {
        this.dbm = dbm;
    }

    public void setEarfcn(Long earfcn) {
        this.earfcn = earfcn;
    }

    public void setLacTac(Long lacTac) {
        this.lacTac = lacTac;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setRsrpRsrqCqiLte(String rsrpRsrqCqiLte) {
        this.rsrpRsrqCqiLte = rsrpRsrqCqiLte;
    }

    public void setTimingAdvance(Long timingAdvance) {
        this.timingAdvance = timingAdvance;
    }

    public CellInfo withAsu(Long asu) {
        this.asu = asu;
        return this;
    }

    public CellInfo withCellId(Long cellId) {
        this.cellId = cellId;
        return this;
    }

    public CellInfo withCellType(String cellType) {
        this.cellType = cellType;
        return this;
    }

    public CellInfo withDbm(Long dbm) {
        this.dbm = dbm;
        return this;
    }

    public CellInfo withEarfcn(Long earfcn) {
        this.earfcn = earfcn;
        return this;
    }

    public CellInfo withLacTac(Long lacTac) {
        this.lacTac = lacTac;
        return this;
    }

    public CellInfo withMcc(String mcc) {
        this.mcc = mcc;
        return this;
    }

    public CellInfo withMnc(String mnc) {
        this.mnc = mnc;
        return this;
    }

    public CellInfo withRsrpRsrqCqiLte(String rsrpRsrqCqiLte) {
        this.rsrpRsrqCqiLte = rsrpRsrqCqiLte;
        return this;
    }

    public CellInfo withTimingAdvance(Long timingAdvance) {
        this.timingAdvance = timingAdvance;
        return this;
    }
}
