/*
 * Wraps one VVMServiceProfile under the JSON key "vmprofile".
 */
package com.valsaro.visualvoicemail.api.model

import com.google.gson.annotations.SerializedName

data class VVMServiceProfileObject (
    @SerializedName("vmprofile") var vmProfile: VVMServiceProfile
)
