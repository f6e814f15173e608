/*
 * Navigation action that hands going back to the record screen's view model.
 */
package com.valsaro.visualvoicemail.view.ui.settings

class PopBackStackAction(private val fragment: RecordNewGreetingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.popBackStack()
    }
}
