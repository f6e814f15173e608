package com.valsaro.myaccount.events.pojos.collector.bundle;

/**
 * "source_class" object of an envelope or event; the app sets none.
 */
public class SourceClass {
}
