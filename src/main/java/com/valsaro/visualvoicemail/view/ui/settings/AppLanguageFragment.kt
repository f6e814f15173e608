/*
 * Runs the language settings screen: it binds a LanguageViewModel into the inflated layout, shows
 * or hides an internet error banner from the shared network state, and sends the header's
 * navigation click up the back stack. The binding exists only between onCreateView and
 * onDestroyView, so onViewCreated runs the setup only after inflation. Each lifecycle callback
 * reports to InstrumentationCallbacks before the default handling runs.
 */
package com.valsaro.visualvoicemail.view.ui.settings

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentAppLanguageBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.viewmodel.LanguageViewModel
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.androidx.viewmodel.ext.android.viewModel

class AppLanguageFragment : Fragment() {

    private val viewModel by viewModel<LanguageViewModel>()
    private var _binding: FragmentAppLanguageBinding? = null
    /**
     * Non-null view of the binding, which throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!


    private fun setUpObserver() {
        // Observe internet connection status
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner) { isConnected ->
            if (isConnected) binding.messagesInternetError.visibility = View.GONE
            else {
                binding.messagesInternetError.visibility = View.VISIBLE
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The title is read from resources again so that the header text and its accessibility
        // description follow the new configuration, such as a changed language.
        binding.headerLayout.setTitle(getString(R.string.appSettingsLanguageTitle))
        binding.headerLayout.contentDescription = getString(R.string.appSettingsLanguageTitle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAppLanguageBinding.inflate(inflater, container, false).apply {
            // Setting lifecycleOwner lets LiveData bound in the layout update the views without
            // manual observers.
            languageViewModel = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so the binding is dropped to
        // release the view hierarchy.
        _binding = null
    }

    // Lifecycle events are reported (0 start, 1 stop, 2 pause, 3 resume) before the default handling
    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
    }

    override fun onStart() {
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both setup steps read binding, so they must stay after inflation.
        setUpComponents()
        setUpObserver()
    }

    private fun setUpComponents() {
        binding.headerLayout.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }
}
