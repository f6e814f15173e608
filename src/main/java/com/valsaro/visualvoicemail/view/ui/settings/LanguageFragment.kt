/*
 * Shows the in-app language screen bound to LanguageViewModel and makes each new language the view
 * model emits the app-wide locale. When the view is created it reads the stored choice from Prefs
 * once, synchronously, then wires the back button and starts observing. An emission that differs
 * from the last known choice is logged, remembered and passed to AppCompatDelegate, and repeats
 * are ignored. The binding exists only between onCreateView and onDestroyView.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.databinding.FragmentLanguageBinding
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.LanguageInAppEnum
import com.valsaro.visualvoicemail.viewmodel.LanguageViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class LanguageFragment : Fragment() {
    private val viewModel by viewModel<LanguageViewModel>()
    private val prefs by inject<Prefs>()

    private var _binding: FragmentLanguageBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, when _binding is null.
     */
    private val binding get() = _binding!!
    private var languageSelected: LanguageInAppEnum? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the fragment does not hold on to a destroyed view hierarchy.
        _binding = null
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLanguageBinding.inflate(inflater, container, false)
        binding.languageViewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before setUpObservers so that the first emission is compared against the stored
        // choice rather than null.
        languageSelected = runBlocking { prefs.languageInAppSelected.first() }
        setUpComponents()
        setUpObservers()
    }

    private fun setUpObservers() {
        viewModel.languageSelectionObserver.observe(viewLifecycleOwner) { languageEnum ->
            //Save selected language only if a new language is selected to avoid reassign the same value
            if (languageEnum != languageSelected) {
                Timber.tag(TAG).d(
                    "Updating language",
                    Jargs.string("From", languageSelected?.name),
                    Jargs.string("To", languageEnum.name),
                    Jargs.string("code", languageEnum.locale.language)
                )
                // Remembered before the locale is applied, so later emissions of the same language
                // are skipped.
                languageSelected = languageEnum

                languageEnum.apply {
                    // Only the locale's language is used, so a locale with language "es" and any
                    // region yields the tag list "es".
                    val appLocale: LocaleListCompat =
                        LocaleListCompat.forLanguageTags(locale.language)
                    AppCompatDelegate.setApplicationLocales(appLocale)
                }
            }
        }
    }

    private fun setUpComponents() {
        // The header's navigation icon pops this screen off the back stack.
        binding.headerLayout.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    companion object {
        private const val TAG = "LanguageFragment"
    }
}
