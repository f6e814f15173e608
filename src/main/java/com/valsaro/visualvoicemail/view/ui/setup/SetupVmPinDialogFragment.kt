/*
 * Shows the dialog for entering and confirming a new voicemail PIN during setup, with its layout
 * driven by the shared SetupViewModel through data binding. The Next button and the keyboard's
 * Next action call checkNewPin. The Done button, the keyboard's Done action, and Next once the
 * done button is visible all go through finishPinSetUp. finishPinSetUp stores the new PIN and
 * advances the setup flow. Views are reached only through the binding, which exists from
 * onCreateView until onDestroyView. onResume focuses the input and opens the keyboard each time
 * the dialog comes back.
 */
package com.valsaro.visualvoicemail.view.ui.setup

import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentSetupVmPinDialogBinding
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.TextInputEditTextCenterHelper
import com.valsaro.visualvoicemail.view.ui.dialog.MandatoryDialogFragment
import com.valsaro.visualvoicemail.view.ui.util.hideKeyboard
import com.valsaro.visualvoicemail.view.ui.util.isKeyboardOpen
import com.valsaro.visualvoicemail.view.ui.util.showKeyboard
import com.valsaro.visualvoicemail.viewmodel.SetupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SetupVmPinDialogFragment : MandatoryDialogFragment() {

    // shared with the hosting activity
    private val setupViewModel: SetupViewModel by sharedViewModel()

    /**
     * Non-null only between onCreateView and onDestroyView. Clearing it drops the reference to the
     * destroyed view hierarchy.
     */
    private var _binding: FragmentSetupVmPinDialogBinding? = null
    /**
     * Throws if read outside that window. Every view getter below goes through it, so none may be
     * used after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * The getters re-read the binding on every access instead of caching views, so they always
     * return the current view's widgets.
     */
    private val setupVmPinInput: TextInputEditText
        get() = binding.setupVmPinInput
    private val setupVmPinInputLayout: TextInputLayout
        get() = binding.setupVmPinInputLayout

    private val setupVmPinNextButton: Button
        get() = binding.setupVmPinNextButton

    private val setupVmPinDoneButton: Button
        get() = binding.setupVmPinDoneButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSetupVmPinDialogBinding.inflate(inflater, container, false)
        binding.setupViewModel = setupViewModel
        // The view lifecycle owner lets LiveData bound in the layout, such as the done button's
        // visibility, update the UI. Those updates stop when the view is destroyed, not when the
        // fragment is.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Closes the keyboard whenever the dialog leaves the foreground so it is not left open
        // over the next screen.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        val orientation = resources.configuration.orientation
        // Only landscape stretches the window to full screen; in portrait the dialog keeps its
        // default size.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            dialog?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        setupVmPinInput.apply {
            // The field must be focusable in touch mode or requestFocus fails in touch mode. Focus
            // is set before showKeyboard so the keyboard opens for the PIN field.
            isFocusableInTouchMode = true
            requestFocus()
        }
        showKeyboard()

        setUpComponents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached once per view here, unlike the focus and keyboard work in
        // onResume, which repeats on every resume.
        setUpListeners()
    }

    private fun setUpComponents() {
        TextInputEditTextCenterHelper(
            setupVmPinInputLayout,
            setupVmPinInput
        )
    }

    // Set up listeners for the buttons and the PIN input
    private fun setUpListeners() {
        // checkNewPin evaluates the first entry. The keyboard is reopened if it was closed so the
        // user can keep typing.
        setupVmPinNextButton.setOnClickListener {
            setupViewModel.checkNewPin()

            if (!isKeyboardOpen()) {
                showKeyboard()
            }
        }
        setupVmPinDoneButton.setOnClickListener {
            finishPinSetUp()
        }

        // Returning true consumes the action so the keyboard's default handling does not run.
        // Returning false leaves other actions to the default.
        setupVmPinInput.setOnEditorActionListener { _: TextView, actionId: Int, _: KeyEvent? ->
            Timber.tag("setUpPinFrag")
                .i("ime action: $actionId", Jargs.bool("setUpDoneVisible: ", setupViewModel.setupVmPinDoneButtonVisibility.value))

            when {
                // keyboard's done action is pressed
                (actionId == EditorInfo.IME_ACTION_DONE) -> {
                    finishPinSetUp()
                    true
                }
                // keyboard's next action is pressed: finish only when the done button is visible
                (actionId == EditorInfo.IME_ACTION_NEXT) -> {
                    // Comparing with true treats a null LiveData value like false. Null or false
                    // runs checkNewPin, and only true finishes setup.
                    if (setupViewModel.setupVmPinDoneButtonVisibility.value != true) {
                        setupViewModel.checkNewPin()

                        if (!this@SetupVmPinDialogFragment.isKeyboardOpen()) {
                            this@SetupVmPinDialogFragment.showKeyboard()
                        }
                    } else {
                        finishPinSetUp()
                    }
                    true
                }
                else -> false
            }
        }
        // The event itself is ignored, so both the press and the release of Enter are consumed and
        // only hide the keyboard.
        setupVmPinInput.setOnKeyListener { _: View?, keyCode: Int, _: KeyEvent? ->
            when (keyCode) {
                KeyEvent.KEYCODE_ENTER -> {
                    hideKeyboard()
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Does nothing when checkConfirmPin returns false.
     */
    private fun finishPinSetUp() {
        if (setupViewModel.checkConfirmPin()) {
            findNavController().currentDestination?.run {
                // The destination check makes a repeated tap do nothing once navigation has left
                // this dialog.
                if (id == R.id.setupVmPinDialogFragment) {
                    if (this@SetupVmPinDialogFragment.isKeyboardOpen()) {
                        this@SetupVmPinDialogFragment.hideKeyboard()
                    }
                    val newVmPin = setupViewModel.newVmPin
                    // The PIN is handed over before nextState so the next setup state runs with it
                    // already stored.
                    setupViewModel.setVVMPinInput(newVmPin)
                    setupViewModel.nextState()
                }
            }
        }
    }
}
