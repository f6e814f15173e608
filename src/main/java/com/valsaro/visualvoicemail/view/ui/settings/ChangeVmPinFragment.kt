/*
 * Drives a voicemail PIN change screen that steps the user through entering the current PIN, a new
 * PIN and a confirmation, with each step set by the view model's pin state. Typing, the editor's
 * Next action, the check icon and the main button all report to the view model, which validates
 * input and advances the state. Observers on its LiveData and flows then rewrite the prompt, hint,
 * button label and enabled flags, clear the field, and navigate on success or failure. The view
 * model is shared through Koin, and all view access goes through a binding that exists only
 * between onCreateView and onDestroyView.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.textfield.TextInputEditText
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentChangeVmPinBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.utils.TextInputEditTextCenterHelper
import com.valsaro.visualvoicemail.view.ui.util.hideKeyboard
import com.valsaro.visualvoicemail.view.ui.util.isKeyboardOpen
import com.valsaro.visualvoicemail.view.ui.util.showKeyboard
import com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel
import com.valsaro.visualvoicemail.viewmodel.ChangeVmPinViewModel.PinState.*
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class ChangeVmPinFragment : Fragment() {

    private val viewModel: ChangeVmPinViewModel by viewModel()
    private var _binding: FragmentChangeVmPinBinding? = null

    /**
     * Throws if read outside the view's lifetime, because onDestroyView sets the backing field to
     * null.
     */
    private val binding get() = _binding!!
    private val changeVmPinText: TextView get() = binding.changeVmPinText
    private val saveVoicemailPin: ImageView get() = binding.saveVoicemailPin
    private val resetPinButton: AppCompatButton get() = binding.resetPinButton
    private val changeVmPinInput: TextInputEditText get() = binding.changeVmPinInput
    private val changeVmPinHint: TextView get() = binding.changeVmPinHint

    private fun setUpComponents() {
        changeVmPinText.text = getString(R.string.changeVmPinEnterCurrent)
        TextInputEditTextCenterHelper(binding.changeVmPinInputLayout, binding.changeVmPinInput)
    }

    private fun setUpListeners() {

        // Consumes Enter key-down events so a hardware Enter does nothing in the field; every
        // other key falls through to default handling.
        changeVmPinInput.setOnKeyListener { _, keyCode, event ->
            when {
                keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN -> {
                    true
                }
                else -> {
                    false
                }
            }
        }

        // The keyboard's Next action submits the current step, just like the check icon and the
        // main button.
        changeVmPinInput.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_NEXT -> {
                    viewModel.changePinState()
                    true
                }
                else -> {
                    false
                }
            }
        }

        changeVmPinInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Runs on every edit, including the setText("") calls made by the state observer. For
            // example, typing a third digit passes length 3 for the caret and "123" for
            // validation, while clearing the field passes 0 and "".
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                viewModel.setPinInputCursorIndex(s.toString().length)
                viewModel.validatePin(s.toString())
            }
        })

        // Submits the step and reopens the soft keyboard if it is closed, so the user can type the
        // next PIN right away.
        saveVoicemailPin.setOnClickListener {
            viewModel.changePinState()
            if (!isKeyboardOpen()) {
                showKeyboard()
            }
        }

        // Navigates up only while this fragment is the current destination, which ignores taps
        // that arrive after navigation has already moved elsewhere.
        binding.voicemailPinHeader.setNavigationOnClickListener {
            findNavController().currentDestination?.let { destination ->
                if (destination.id == R.id.changeVmPinFragment) {
                    findNavController().navigateUp()
                }
            }
        }

        // The button's label decides its role. After PIN_VERIFY_FAILED it carries the error label
        // and opens the dialer with a fixed number. Otherwise it disables itself before
        // submitting, so repeated taps cannot advance more than one step until the isValidPin
        // observer enables it again.
        resetPinButton.setOnClickListener {
            if (resetPinButton.text == resources.getString(R.string.setupVmPinErrorButton)) {
                val intent = Intent(Intent.ACTION_DIAL)
                intent.data = Uri.parse("tel:%23793%23")
                startActivity(intent)
            } else {
                resetPinButton.isEnabled = false
                viewModel.changePinState()
            }
        }
    }

    /**
     * These observers are registered before the binding is inflated. Their callbacks only fire
     * once the view lifecycle reaches STARTED, and the binding is assigned by then.
     */
    private fun setUpObserver() {
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner) { isNetworkAvaiable ->
            binding.messagesInternetError.visibility = if (isNetworkAvaiable) View.GONE else View.VISIBLE
        }

        // repeatOnLifecycle cancels collection when the view stops and restarts it on start.
        // collectLatest drops an unfinished snackbar call if a newer state arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest { state ->
                    DialogsUtil.showSnackbar(binding.changeVmPinLayout, getString(state.snackbarText), state.actionText)
                }
            }
        }

        // Every state except INITIAL moves accessibility focus to the input. The three entry
        // states each set the prompt text and clear the field, which resets validation through the
        // text watcher.
        viewModel.pinState.observe(viewLifecycleOwner) { state ->
            if (state != INITIAL) {
                AccessibilityUtil.setAccessibilityFocus(changeVmPinInput)
            }
            when (state) {
                OLD_PIN, INITIAL -> {
                    changeVmPinText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    changeVmPinText.text = resources.getString(R.string.changeVmPinEnterCurrent)
                    changeVmPinInput.setText("")
                    changeVmPinHint.text = ""
                    resetPinButton.text = resources.getString(R.string.confirm)
                }
                NEW_PIN -> {
                    changeVmPinText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    changeVmPinText.text = resources.getString(R.string.changeVmPinEnterNew4to9)
                    changeVmPinHint.text = resources.getString(R.string.changeVMPinNewSuggestion)
                    changeVmPinInput.setText("")
                    resetPinButton.text = resources.getString(R.string.setupVmPinNextButton)
                }
                VERIFY_PIN -> {
                    changeVmPinText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                    changeVmPinText.text = resources.getString(R.string.changeVmPinConfirmNew)
                    changeVmPinHint.text = ""
                    changeVmPinInput.setText("")
                    resetPinButton.text = resources.getString(R.string.setupVmPinDoneButton)
                }
                // Shows the success snackbar, then leaves the screen.
                DONE_PIN -> {
                    DialogsUtil.showSnackbar(binding.changeVmPinInputLayout, getString(R.string.changePINSuccess), R.string.dismiss, null)
                    findNavController().navigateUp()
                }
                // Navigation throws when the action is not defined from the current destination,
                // so the dialog is opened only while this fragment is still current.
                PIN_CHANGE_FAILED -> {
                    findNavController().currentDestination?.let { destination ->
                        if (destination.id == R.id.changeVmPinFragment) {
                            findNavController().navigate(ChangeVmPinFragmentDirections.actionChangeVmPinFragmentToPinChangeFailDialogFragment())
                        }
                    }
                }
                // Re-enables the button and switches its label, which makes the next tap dial out
                // rather than submit, as handled in the click listener.
                PIN_VERIFY_FAILED -> {
                    resetPinButton.isEnabled = true
                    resetPinButton.text = resources.getString(R.string.setupVmPinErrorButton)
                    changeVmPinHint.text = resources.getString(R.string.oldVMPinReset)
                }
                else -> {
                }
            }
        }

        // Keeps the main button and the check icon in step. Both are enabled with a normal icon
        // only for a valid PIN, and an invalid one also clears the hint.
        viewModel.isValidPin.observe(viewLifecycleOwner) { isValidPin ->
            if (isValidPin) {
                resetPinButton.isEnabled = true
                saveVoicemailPin.isEnabled = true
                saveVoicemailPin.setImageResource(R.drawable.ic_checkmark)
            } else {
                changeVmPinHint.text = ""
                resetPinButton.isEnabled = false
                saveVoicemailPin.isEnabled = false
                saveVoicemailPin.setImageResource(R.drawable.ic_checkmark_gray)
            }
        }

        // Places the caret at the index from the view model, which the text watcher sets to the
        // text length, so the caret stays at the end.
        viewModel.pinInputCursorIndex.observe(viewLifecycleOwner) { cursorIndex ->
            changeVmPinInput.setSelection(cursorIndex)
        }
    }

    /**
     * The binding gets the view model and the view lifecycle owner, so layout data-binding
     * expressions can read its LiveData.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setUpObserver()
        _binding = FragmentChangeVmPinBinding.inflate(inflater, container, false)
        binding.changeVmPinViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept by the fragment.
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard whenever the fragment stops, so it does not stay open over the
        // next screen.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpComponents()
        setUpListeners()
    }

    /**
     * The back callback is tied to the fragment's own lifecycle and is always enabled, so it
     * handles every back press while the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity?.onBackPressedDispatcher?.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Navigates up only when the view model returns true. Otherwise the press is
                    // still consumed and the user stays on this screen.
                    if (viewModel.onBackPressChangePinState()) {
                        findNavController().navigateUp()
                    }
                }
            }
        )
    }
}
