/*
 * Extends the inherited event data with a csr_id string and a nested EditableData object, both
 * Gson-mapped. The with-methods return AbstractEvent so they can be chained, and they write the
 * same fields as the setters.
 */
package com.valsaro.myaccount.events.pojos.collector.event.eventdata.memostroubleshooting.d3;

import com.valsaro.myaccount.events.pojos.collector.event.eventdata.VanillaEventData;
import com.valsaro.myaccount.events.pojos.collector.event.eventdata.memostroubleshooting.d3.data.EditableData;

import com.google.gson.annotations.SerializedName;

public class AbstractEvent extends VanillaEventData
{
    @SerializedName("csr_id")
    private String csrId;
    /**
     * Serialized as a nested JSON object; with Gson's default settings a null value is left out of
     * the output.
     */
    private EditableData editable;

    public String getCsrId() {
        return csrId;
    }

    public EditableData getEditable() {
        return editable;
    }

    public void setCsrId(String csrId) {
        this.csrId = csrId;
    }

    public void setEditable(EditableData editable) {
        this.editable = editable;
    }

    public AbstractEvent withCsrId(String csrId) {
        this.csrId = csrId;
        return this;
    }

    public AbstractEvent withEditable(EditableData editable) {
        this.editable = editable;
        return this;
    }
}
