/*
 * Snackbar action that uploads the current greeting again, using the file path, greeting type and
 * file name held by the view model.
 */
package com.valsaro.visualvoicemail.view.ui.settings

class SnackbarUploadAction(private val fragment: RecordNewGreetingFragment) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.uploadGreetingAsync(
            fragment.viewModel.getFilePath(),
            fragment.viewModel.getGreetingType(),
            fragment.viewModel.getFileName()
        )
    }
}
