package com.valsaro.visualvoicemail.model.customerType

/**
 * <b>AvailableFeatures</b> stores which features are available to the customer.
 * @property inbox A boolean value represents the availability of inbox feature.
 * @property greetings A boolean value represents the availability of greeting feature.
 * @property account A boolean value represents the availability of account feature.
 * @property v2tSettings A boolean value represents the availability of v2tSettings feature.
 */
class AvailableFeatures(
    var inbox: Boolean,
    var greetings: Boolean,
    var account: Boolean,
    var v2tSettings: Boolean,
)
