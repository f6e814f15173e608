package com.valsaro.myaccount.events.pojos.collector.event.eventdata;

/**
 * Event data of server-side events, with only the identifiers of {@link BaseEventData}.
 */
public class VanillaEventData extends BaseEventData {
}
