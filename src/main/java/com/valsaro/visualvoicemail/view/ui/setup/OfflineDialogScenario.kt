package com.valsaro.visualvoicemail.view.ui.setup

/**
 * Maps each offline scenario to the Int passed as dialogScenario.
 */
enum class OfflineDialogScenario(val value: Int) {
  AUTHENTICATION(0),
  SIM_SWAP(1)
}
