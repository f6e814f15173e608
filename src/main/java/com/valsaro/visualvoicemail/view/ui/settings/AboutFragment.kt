/*
 * Shows the About screen. It fills the version label from the installed package's version name and
 * sets up back navigation. It also sets up privacy link clicks that open URLs through view
 * intents. It then follows network state and the carrier preference to toggle an error banner and
 * reformat the description. The view binding exists only between onCreateView and onDestroyView,
 * and onViewCreated runs every setup step after the binding is created. Coroutines and observers
 * are tied to viewLifecycleOwner, so they end with the view rather than the fragment.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentAboutBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.model.preferences.Prefs
import com.valsaro.visualvoicemail.utils.Constants
import com.valsaro.visualvoicemail.utils.LanguageInAppEnum
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AboutFragment : Fragment() {

    /**
     * Injected lazily through Koin; its flows supply the language and carrier values read below.
     */
    val prefs: Prefs by inject()
    private val mApplication: Application by inject()
    private var _binding: FragmentAboutBinding? = null
    /**
     * Non-null accessor that throws if used before onCreateView or after onDestroyView, so touch
     * it only while the view exists.
     */
    private val binding get() = _binding!!

    private fun navigateToURL(url: String) {
        // A generic ACTION_VIEW intent lets whatever app handles the URL open it; startActivity
        // throws ActivityNotFoundException if none does.
        val myIntent = Intent(Intent.ACTION_VIEW)
        val uri = Uri.parse(url)
        myIntent.data = uri
        startActivity(myIntent)
    }

    private fun setUpComponents() {
        // The logo is hidden only when the flavor list contains this entry; otherwise it keeps the
        // visibility set in the layout.
        if (Constants.MVNO_FLAVORS.contains("tmobile")) {
            binding.imageTMobileLogo.visibility = View.GONE
        }
    }

    private fun setUpListeners() {
        var selectedLanguage: LanguageInAppEnum
        binding.topAppBar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // first() reads the current language once, so the listeners are not added or removed
            // if the preference changes while this view is open.
            selectedLanguage = prefs.languageInAppSelected.first()
            // The privacy links are only wired up when the in-app language is not ENGLISH_XA
            if (selectedLanguage != LanguageInAppEnum.ENGLISH_XA) {
                binding.aboutPrivacyPolicy.setOnClickListener {
                    navigateToURL(getString(R.string.url_privacy_policy))
                }
                binding.aboutPrivacyCenter.setOnClickListener {
                    navigateToURL(getString(R.string.url_privacy_center))
                }
                binding.aboutDontSellMyInformation.setOnClickListener {
                    navigateToURL(getString(R.string.url_dont_sell_my_information))
                }
            }
        }
    }

    private fun setupObservers() {
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner) {
            // A true network state hides the error banner and a false one shows it.
            binding.messagesInternetError.visibility = if (it) View.GONE else View.VISIBLE
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // Each carrier emission reformats the description, and collectLatest cancels any
            // unfinished handling of the previous value.
            prefs.carrier.collectLatest {
                binding.aboutDescription.text =
                    getString(R.string.aboutText1, it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the old view be garbage collected while the fragment itself
        // lives on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On API 33 and later, the PackageInfoFlags overload is used, and older versions fall back
        // to the deprecated int overload. In both cases a null package info or version name gives
        // an empty string, so the label is formatted with no version.
        val versionName = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            mApplication.packageManager?.getPackageInfo(
                mApplication.packageName.toString(),
                PackageManager.PackageInfoFlags.of(0)
            )?.versionName ?: ""
        else {
            @Suppress("DEPRECATION")
            mApplication.packageManager?.getPackageInfo(
                mApplication.packageName.toString(),
                0
            )?.versionName ?: ""
        }
        binding.aboutVersion.text =
            getString(R.string.aboutVersion, versionName)
        // These run after the version text is set and rely on the binding created in onCreateView.
        setUpComponents()
        setUpListeners()
        setupObservers()
    }
}
