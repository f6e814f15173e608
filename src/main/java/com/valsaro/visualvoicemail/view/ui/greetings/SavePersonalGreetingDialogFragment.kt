/*
 * Shows a dialog where the user names a personal greeting, and only enables saving when the name
 * passes validation. When renaming, the name must also differ from the current one. onCreate
 * registers a listener that closes the dialog when another fragment posts a dismiss request. Once
 * the view exists, setupComponents prefills the field and wires a text watcher that recomputes the
 * save button's state on every edit. Pressing save updates the view model, posts the name as a
 * fragment result and navigates up.
 */
package com.valsaro.visualvoicemail.view.ui.greetings

import android.app.Application
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.databinding.DialogPersonalGreetingNameBinding
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.ValidationUtil
import com.valsaro.visualvoicemail.view.ui.dialog.BoundedDialogFragment
import com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class SavePersonalGreetingDialogFragment : BoundedDialogFragment() {
    private val args: SavePersonalGreetingDialogFragmentArgs by navArgs()
    private val viewModel: RecordNewGreetingViewModel by viewModel()
    private val mApplication: Application by inject()

    //region View Binding
    private var _binding: DialogPersonalGreetingNameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the `!!` throws NullPointerException if
     * any accessor below is used outside that window.
     */
    private val binding get() = _binding!!
    private val editGreetingName get() = binding.editGreetingName
    private val buttonSave get() = binding.buttonSave
    private val buttonCancel get() = binding.buttonCancel
    //endregion

    companion object {
        /**
         * Request key another fragment uses with setFragmentResult to ask this dialog to close;
         * the bundle must carry IS_DIALOG_DISMISS set to true.
         */
        const val DIALOG_REQ_KEY = "DIALOG_REQ_KEY"
        const val IS_DIALOG_DISMISS = "IS_DIALOG_DISMISS"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate so it is in place before the view exists; a bundle without the
        // flag reads as false and leaves the dialog open.
        setFragmentResultListener(DIALOG_REQ_KEY) { _, bundle ->
            if (
                bundle.getBoolean(IS_DIALOG_DISMISS)
            ) {
                Timber.tag("SavePersonalGreetingDialogFragment")
                    .d("save greeting dialog dismissed")
                dismiss()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // attachToRoot is false because the returned root is handed back to the fragment, which
        // attaches it itself.
        _binding = DialogPersonalGreetingNameBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not referenced; the binding getters
        // must not be called after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComponents()
        setUpListeners()
    }

    private fun setupComponents() {
        Timber.tag("RecordNewGreetingFragment").d(
            "currentGreetingName",
            Jargs.string("currentGreetingName", args.currentGreetingName)
        )
        // On rename the field starts with the old name and the cursor at its end, e.g. "Work" puts
        // the selection at 4.
        if (args.isGreetingRename) {
            editGreetingName.setText(args.currentGreetingName)
            editGreetingName.setSelection(args.currentGreetingName.length)
        }
        editGreetingName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Every edit re-runs the enable rule, so the button tracks the text as it is typed.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                changeSaveState()
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
        // Initial evaluation so the button matches the prefilled or empty text before any edit
        // happens.
        changeSaveState()
    }

    /**
     * Two-step rule: validation decides first, then a rename also requires a change. With current
     * name "Work", typing "Work" leaves the button disabled and gray, while "Work2" enables it in
     * the primary colour.
     */
    private fun changeSaveState() {
        with(buttonSave) {
            isEnabled = ValidationUtil.isValidGreetingName(editGreetingName.text.toString())
            if (isEnabled && args.isGreetingRename) {
                isEnabled = editGreetingName.text.toString() != args.currentGreetingName
            }
            when {
                // The two branches cover both states, so the background always follows isEnabled;
                // colours come from the application context.
                isEnabled -> setBackgroundColor(
                    ContextCompat.getColor(
                        mApplication, R.color.colorPrimary
                    )
                )
                !isEnabled -> setBackgroundColor(
                    ContextCompat.getColor(
                        mApplication, R.color.color_gray_15
                    )
                )
            }
        }
    }

    private fun setUpListeners() {
        // Registers the click handler on the button
        with(buttonSave) {
            InstrumentationCallbacks.setOnClickListenerCalled(this) {
                // Shows progress and stores the typed name before posting the result, so the view
                // model already holds the name when the result listener runs.
                viewModel.setShowProgress(true)
                viewModel.setFileName(editGreetingName.text.toString())
                // The result under GREETING_REQ_KEY carries the personal greeting type value and
                // the name exactly as typed.
                setFragmentResult(
                    "GREETING_REQ_KEY", bundleOf(
                        "SAVE_GREETING" to GreetingType.Personal.value,
                        "GREETING_NAME" to editGreetingName.text.toString()
                    )
                )
                // Closes this dialog by navigating up rather than by calling dismiss.
                findNavController().navigateUp()
            }
        }

        with(buttonCancel) {
            InstrumentationCallbacks.setOnClickListenerCalled(this) {
                // Cancel closes the dialog without posting a result or touching the view model.
                dismiss()
            }
        }
    }

}
