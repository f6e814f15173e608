/*
 * Maps a UserStatus's numeric customer type to a customer care phone number. getCustomerCareNumber
 * reads the type through getCustomerType, which logs it, then picks one of three numbers from
 * Constants.
 */
package com.valsaro.visualvoicemail.utils

import com.valsaro.visualvoicemail.account.model.UserStatus
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.Constants.DEFAULT_CUSTOMER_CARE
import com.valsaro.visualvoicemail.utils.Constants.POSTPAID
import com.valsaro.visualvoicemail.utils.Constants.PREPAID
import com.valsaro.visualvoicemail.utils.Constants.SPRINTXP
import com.valsaro.visualvoicemail.utils.Constants.SPRINT_CUSTOMER_CARE
import com.valsaro.visualvoicemail.utils.Constants.T_MOBILE_CUSTOMER_CARE

object CustomerTypeUtil {

  /**
   * Fetches customer care number matching with customer type
   */
  fun getCustomerCareNumber(userStatus: UserStatus): String {
    val customerType: Int? = getCustomerType(userStatus)
    // A null type matches none of the constants and gets DEFAULT_CUSTOMER_CARE, as do 2 and 3. For
    // example, 1100 yields SPRINT_CUSTOMER_CARE and 0 yields T_MOBILE_CUSTOMER_CARE.
    return if (customerType == PREPAID || customerType == POSTPAID) {
      T_MOBILE_CUSTOMER_CARE
    } else if (customerType == SPRINTXP) {
      SPRINT_CUSTOMER_CARE
    } else {
      DEFAULT_CUSTOMER_CARE
    }
  }

  /**
   * Retrieve customer-type from user-status model customer-type
   */
  fun getCustomerType(userStatus: UserStatus): Int? {
    Timber.tag("CustomerTypeUtil")
        .d("getCustomerType", Jargs.int("UserStatus", userStatus.customerType))
    // The field is returned unchanged, with no default applied.
    return userStatus.customerType
  }
}
