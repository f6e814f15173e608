package com.valsaro.visualvoicemail.utils

import okhttp3.g_2
import okhttp3.h_2
import okhttp3.i_2

object TMOCertificatePinner {
    fun getPinner(): i_2 {
        // Four comma-separated sha256 pins, each wrapped in one h_2; toSet drops any duplicates.
        val pins = "sha256/EQ/MAECqv79ORlw/XuT/NaxjwiQMVdZlLZadPV0TqSE=,sha256/980Ionqp3wkYtN9SZVgMzuWQzJta1nfxNPwTem1X0uc=,sha256/nL8I707SiPLCFwjNHUWhXGZHZGGtAayl7ASfRQr/2es=,sha256/i7WTqTvh0OioIruIfFR4kMPnBqrS2rdiVPl/s2uC/CY=".split(",")
        val builder = g_2()
        pins.forEach { pin -> builder.a.add(h_2(pin)) }
        return i_2(builder.a.toSet(), null)
    }
}
