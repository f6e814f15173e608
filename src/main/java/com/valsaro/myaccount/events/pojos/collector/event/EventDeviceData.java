package com.valsaro.myaccount.events.pojos.collector.event;

/**
 * Device data object of a server-side event; the app sets none.
 */
public class EventDeviceData {
}
