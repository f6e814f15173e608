package com.valsaro.visualvoicemail.utils

import okhttp3.CertificatePinner

object TMOCertificatePinner {
    fun getPinner(): CertificatePinner {
        // Four comma-separated sha256 pins, each added for the production hosts (the code's
        // "*.example" endpoints); connections to other hosts, such as loopback, are not pinned.
        val pins = "sha256/EQ/MAECqv79ORlw/XuT/NaxjwiQMVdZlLZadPV0TqSE=,sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=,sha256/nL8I707SiPLCFwjNHUWhXGZHZGGtAayl7ASfRQr/2es=,sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=".split(",")
        val builder = CertificatePinner.Builder()
        pins.forEach { pin -> builder.add("**.example", pin) }
        return builder.build()
    }
}
