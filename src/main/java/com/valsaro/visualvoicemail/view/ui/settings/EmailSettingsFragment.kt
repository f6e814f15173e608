/*
 * Lets the user edit up to two email addresses from the stored voicemail service profile and save
 * them through a view model shared with the host activity. When the view is created, the fragment
 * sets up observers, accessibility delegates, text watchers and toolbar handlers, and only then
 * loads the stored addresses. The text watchers update email1Check and email2Check, and both must
 * be true before the save menu item is enabled or the save action runs. Save hands both field
 * texts to doSaveV2TEmailId, and a true isEmailUpdated disables save again. Network state toggles
 * an offline banner, and snackbar events appear only while the view is at least STARTED.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentEmailSettingsBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.utils.EmailValidator
import com.valsaro.visualvoicemail.view.ui.util.hideKeyboard
import com.valsaro.visualvoicemail.viewmodel.EmailSettingsViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class EmailSettingsFragment : Fragment() {

    /*
      This property is only valid between onCreateView and onDestroyView
     */
    private var _binding: FragmentEmailSettingsBinding? = null
    /**
     * The !! throws NullPointerException if this is read after onDestroyView, for example from a
     * callback or coroutine that outlives the view.
     */
    private val binding: FragmentEmailSettingsBinding
        get() = _binding!!
    /**
     * sharedViewModel scopes the view model to the activity, so its state survives this fragment
     * and is seen by other fragments of that activity.
     */
    private val viewModel: EmailSettingsViewModel by sharedViewModel()
    private val prefs: Prefs by inject()
    /**
     * Starts false so that an untouched first field keeps save blocked.
     */
    var email1Check=false
    /**
     * Starts true so that an untouched second field does not block save.
     */
    var email2Check=true

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?,
    ): View {

        _binding = FragmentEmailSettingsBinding.inflate(inflater, container, false)
        // Lets the data-bound layout observe LiveData only while the view lifecycle is active.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Clears reference of [_binding] to avoid memory leaks
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        // Dismisses the soft keyboard so it does not stay open over the next screen.
        hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are set before setUpComponents, and setUpComponents runs before getEmailIds,
        // so the text watchers already exist when the stored addresses are written into the
        // fields.
        setUpObserver()
        // Sets up accessibility
        setUpAccessibility()

        // Sets up email textLayouts
        setUpComponents()

        // Gets email IDs and sets to the email UI
        getEmailIds()
    }

    /**
     * Changes save option's state & it's icon based on [isEnabled] value
     * @param isEnabled the boolean value to change corresponding state & icon
     */
    private fun changeSaveButtonState(isEnabled: Boolean) {
        // Both the enabled flag and the icon are switched, so a disabled save item is shown with
        // the gray checkmark.
        binding.emailSettingsAppBar.toolbar.menu.findItem(R.id.saveMenu)
                .isEnabled = isEnabled
        binding.emailSettingsAppBar.toolbar.menu.findItem(R.id.saveMenu)
                .setIcon(if (isEnabled) R.drawable.ic_checkmark else R.drawable.ic_checkmark_gray)
    }


    /**
     * Gets email from prefs. It also sets values of emails to
     * editTexts.
     */
    private fun getEmailIds() {
        viewLifecycleOwner.lifecycleScope.launch {
            // first() reads the current profile once and stops collecting, so later profile
            // changes are not reflected in the fields.
            val emails = prefs.storedVVMServiceProfile.first().emailAddresses

            // A null or empty list leaves both fields blank, and save stays disabled from
            // setUpComponents.
            emails?.takeIf { it.isNotEmpty() }?.apply {

                // setText fires the watcher, which sets email1Check and may enable save; the calls
                // below then clear errors and disable save until the user edits.
                binding.emailInputOneText.setText(emails[0])

                // Only the first two addresses are shown, and any further entries are ignored.
                if (emails.size > 1) {
                    binding.emailInputTwoText.setText(emails[1])
                }

                // Clear error
                binding.emailInputOne.error = null
                binding.emailInputTwo.error = null

                // Disables save button
                changeSaveButtonState(isEnabled = false)
            }

        }
    }

    /**
     * Sets accessibility delegates on the email editTexts. Each delegate clears the
     * editText's hint and announces the field label followed by the typed email text.
     * */
    private fun setUpAccessibility() {
        // EditText accessibilityDelegate is set
        binding.emailInputOneText.accessibilityDelegate = (object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                // The hint is cleared each time node info is built so the screen reader announces
                // only the label and the text.
                binding.emailInputOneText.hint = null

                // The label and the typed text are joined with no separator, for example the
                // Email_1 string followed directly by the address.
                info.text = getString(R.string.Email_1) + "${
                    binding.emailInputOneText.text
                }"
            }
        })

        binding.emailInputTwoText.accessibilityDelegate = (object : View.AccessibilityDelegate() {
            override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfo,
            ) {
                super.onInitializeAccessibilityNodeInfo(host, info)

                binding.emailInputTwoText.hint = null

                info.text = getString(R.string.Email_2) + "${
                    binding.emailInputTwoText.text
                }"
            }
        })


    }

    /**
     * Sets up errors, listener for email fields, toolbar navigation and menuItem click listener
     * */
    private fun setUpComponents() {
        // Starts both fields with no error shown before any input arrives.
        binding.emailInputOne.error = null
        binding.emailInputTwo.error = null

        changeSaveButtonState(false)

        binding.emailInputOne.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
            ) {
                // The whole current text is revalidated on every change, not just the edited
                // characters.
                if (!EmailValidator.emailVerification(s.toString())) {
                    binding.emailInputOne.error = getString(R.string.email_pattern_fail)
                    email1Check=false
                    binding.emailInputOne.setErrorIconDrawable(R.drawable.ic_remove_red)
                    binding.emailInputOne.errorContentDescription = getString(R.string.email_pattern_fail)


                } else {
                    email1Check=true
                    binding.emailInputOne.error = null

                }
              // Save is enabled only when both flags are true; for example, a valid first field
              // with an invalid second field keeps it disabled.
              if(email1Check && email2Check)
                {
                changeSaveButtonState(true)}
                else{
                    changeSaveButtonState(false)

                }

            }
        })

        binding.emailInputTwo.editText?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
            ) {
            }

            override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
            ) {
                // A blank second field clears its error and sets its flag before the validator
                // runs; the validator result below then sets the final flag and error.
                if (s?.isEmpty() == true) {
                    binding.emailInputTwo.error = null
                    email2Check=true

                }

                if (!EmailValidator.emailVerification(s.toString())) {
                    binding.emailInputTwo.error = getString(R.string.email_pattern_fail)
                    email2Check=false
                    binding.emailInputTwo.setErrorIconDrawable(R.drawable.ic_remove_red)
                    binding.emailInputTwo.errorContentDescription = getString(R.string.email_pattern_fail)
                } else {
                    email2Check=true
                    binding.emailInputTwo.error = null
                }
                // This repeats the combined check so that an edit to either field updates the save
                // state.
                if(email1Check && email2Check)
                {
                    changeSaveButtonState(true)}
                else{
                    changeSaveButtonState(false)

                }

            }
        })

        // The navigation icon pops back to the previous destination.
        binding.emailSettingsAppBar.setNavigationOnClickListener { findNavController().navigateUp() }

        // Saves both emails when they are valid, otherwise shows the pattern error
        binding.emailSettingsAppBar.toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Hiding the keyboard and clearing focus first means the result is not hidden
                // behind the keyboard.
                R.id.saveMenu -> {
                    hideKeyboard()

                    binding.emailInputOneText.clearFocus()
                    binding.emailInputTwoText.clearFocus()

                    // The flags are checked again here, so save is gated even if the menu item is
                    // triggered while invalid.
                    if(email1Check && email2Check) {
                        viewModel.doSaveV2TEmailId(
                                binding.emailInputOneText.text.toString(),
                                binding.emailInputTwoText.text.toString(),
                        )
                    }
                    else{
                        // The same pattern-failure text used on the fields is shown, with a
                        // dismiss action and no callback.
                        DialogsUtil.showSnackbar(binding.emailSettingsLayout, getString(R.string.email_pattern_fail), R.string.dismiss, null)
                    }

                    // Returning true marks the save click as handled, and other items return false
                    // so they fall through.
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * Sets up observer for network observer and snackbar state
     * */
    private fun setUpObserver() {
        // The observer is bound to viewLifecycleOwner, so it is removed with the view and never
        // touches a null binding.
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner, { isOnline ->

            // If network state changes
            if (isOnline) {
                binding.messagesInternetError.visibility = View.GONE
            } else {
                binding.messagesInternetError.visibility = View.VISIBLE
            }
        })

        // After a successful update, save stays disabled until the next edit changes a field.
        viewModel.isEmailUpdated.observe(viewLifecycleOwner, { hasUpdated ->
            if (hasUpdated) {
                changeSaveButtonState(isEnabled = false)
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches STARTED and is cancelled on stop, so
            // snackbars are not shown while the screen is in the background.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest {
                    // snackbarText is resolved with getString, so it holds a string resource id,
                    // while the action text and action are passed through unchanged.
                    DialogsUtil.showSnackbar(
                            binding.emailSettingsLayout,
                            getString(it.snackbarText),
                            it.actionText,
                            it.action,
                    )
                }
            }
        }
    }
}
