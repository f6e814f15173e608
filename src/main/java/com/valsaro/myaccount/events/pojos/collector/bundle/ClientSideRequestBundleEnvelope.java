package com.valsaro.myaccount.events.pojos.collector.bundle;

/**
 * Envelope of a bundle of client-side events; the event collector adds the events array to its
 * JSON form when it sends a batch.
 */
public class ClientSideRequestBundleEnvelope extends RequestBundleEnvelope {
}
