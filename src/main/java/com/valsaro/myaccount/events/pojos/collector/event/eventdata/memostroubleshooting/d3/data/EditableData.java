package com.valsaro.myaccount.events.pojos.collector.event.eventdata.memostroubleshooting.d3.data;

/**
 * "editable" object of a troubleshooting event; the app sets none.
 */
public class EditableData {
}
