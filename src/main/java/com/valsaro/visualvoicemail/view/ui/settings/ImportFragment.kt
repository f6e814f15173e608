package com.valsaro.visualvoicemail.view.ui.settings

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.databinding.FragmentImportBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.metric.MetricOperations
import com.valsaro.visualvoicemail.timber.Jargs
import com.valsaro.visualvoicemail.timber.Timber
import com.valsaro.visualvoicemail.utils.AccessibilityUtil
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.viewmodel.ImportViewModel
import androidx.documentfile.provider.DocumentFile
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ImportFragment : Fragment() {
    private val importViewModel: ImportViewModel by viewModel()

    private lateinit var binding: FragmentImportBinding

    private val metricOperations: MetricOperations by inject()
    private val mApplication: Application by inject()

    private val requestStorageAccess = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == Activity.RESULT_OK) {
            AccessibilityUtil.setAccessibilityFocus(binding.importButton)
            result.data?.data?.let { uri ->
                Timber.tag("ImportMessages")
                    .d("importFolder", Jargs.string("Uri", uri.path))
                // A tree URI ending with ':' points at the root of a storage volume
                if (Uri.decode(uri.toString()).endsWith(":")) {
                    DialogsUtil.showSnackbar(
                        binding.importLayout,
                        getString(R.string.can_not_use_root_folder),
                        R.string.dismiss,
                        null
                    )
                } else {
                    val directory = DocumentFile.fromTreeUri(
                        mApplication,
                        DocumentsContract.buildDocumentUriUsingTree(
                            uri,
                            DocumentsContract.getTreeDocumentId(uri)
                        )
                    )
                    importViewModel.directory = directory
                    binding.importText.text = directory?.name
                    importViewModel.setImportEnabled(true)
                }
            }
        }
    }

    private fun openDirectory(pickerInitialUri: Uri? = null) {
        // Choose a directory using the system's file picker.
        val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
            pickerInitialUri?.let {
                // Optionally specify a URI for the directory that should be opened in
                // the system file picker when it loads.
                putExtra(DocumentsContract.EXTRA_INITIAL_URI, pickerInitialUri)
            }
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        }
        requestStorageAccess.launch(intent)
    }

    private fun setUpAccessibility() {
        ViewCompat.setAccessibilityDelegate(
            binding.importFolder,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(v: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(v, info)
                    info.contentDescription = getString(R.string.choose_location) + binding.importText.text
                }
            }
        )
    }

    private fun setUpObservers() {
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner, { connected ->
            binding.messagesInternetError.visibility = if (connected) View.GONE else View.VISIBLE
        })

        // Observe and set UI component enabled/disabled and changes colors based on import enabled
        importViewModel.importEnabled.observe(viewLifecycleOwner, { importEnabled ->
            val imageColor = resources.getColor(
                if (importEnabled) R.color.active_icon else R.color.inactive_icon,
                null
            )

            val buttonColor = resources.getColor(
                if (importEnabled) R.color.active_button else R.color.inactive_button,
                null
            )

            val textColor = resources.getColor(
                if (importEnabled) R.color.active_button_text else R.color.inactive_button_text,
                null
            )
            binding.importText.isEnabled = importEnabled
            binding.importIcon.isEnabled = importEnabled
            binding.importIcon.imageTintList = ColorStateList.valueOf(imageColor)
            binding.importText.setTextColor(imageColor)
            binding.importButton.isEnabled = importEnabled
            binding.importButton.setBackgroundColor(buttonColor)
            binding.importButton.setTextColor(textColor)
        })

        // Observe message count of imported messages to show success
        importViewModel.importMessageCount.observe(viewLifecycleOwner, { importedCount ->
            val messageText = getString(R.string.import_successful, importedCount)
            DialogsUtil.showSnackbar(binding.importLayout, messageText, R.string.dismiss)
            binding.progressLayout.visibility = View.GONE
            importViewModel.setImportEnabled(true)
        })

        // Observe ImportMessages work
        WorkManager.getInstance(mApplication)
            .getWorkInfosByTagLiveData("IMPORT_MESSAGES_TAG")
            .observe(viewLifecycleOwner, { workInfoList ->
                if (workInfoList.isNotEmpty()) {
                    val workInfo = workInfoList.last()
                    Timber.tag("ImportMessages")
                        .d("ImportMessagesWorker ", Jargs.string("workInfo", workInfo?.state.toString()))
                    when (workInfo?.state) {
                        WorkInfo.State.RUNNING -> {
                            importViewModel.setImportInProgress(true)
                            importViewModel.setImportEnabled(false)
                            binding.importProgressText.sendAccessibilityEvent(
                                AccessibilityEvent.TYPE_VIEW_FOCUSED
                            )
                        }
                        WorkInfo.State.SUCCEEDED -> {
                            if (!importViewModel.isImporting) return@observe
                            val outputData = workInfo.outputData
                            val importCount = outputData.getInt("importedCount", 0)
                            val messageText = getString(R.string.import_successful, importCount)
                            DialogsUtil.showSnackbar(binding.importLayout, messageText, R.string.dismiss)
                            importViewModel.setImportInProgress(false)
                            importViewModel.setImportEnabled(true)
                        }
                        WorkInfo.State.FAILED -> {
                            if (!importViewModel.isImporting) return@observe
                            val outputData = workInfo.outputData
                            val isDeviceStorageFull = outputData.getBoolean("storageFull", false)
                            Timber.tag("ImportMessages").d("ImportMessagesWorker ", Jargs.bool("isStorageFull", isDeviceStorageFull))
                            if (isDeviceStorageFull) {
                                findNavController().navigate(R.id.importStorageFullFragment)
                            } else {
                                val messageText = getString(R.string.import_successful, 0)
                                DialogsUtil.showSnackbar(binding.importLayout, messageText, R.string.dismiss)
                            }
                            importViewModel.setImportInProgress(false)
                            importViewModel.setImportEnabled(true)
                        }
                        WorkInfo.State.ENQUEUED, null -> { }
                        else -> {
                            importViewModel.setImportInProgress(false)
                            importViewModel.setImportEnabled(true)
                        }
                    }
                }
            })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentImportBinding.inflate(inflater, container, false)
        // Direct the binding library to provide the Lifecycle object to LiveData when we call getViewLifecycleOwner()
        binding.importViewModel = importViewModel
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onStart() {
        InstrumentationCallbacks.onStartCalled(this)
        super.onStart()
    }

    override fun onStop() {
        InstrumentationCallbacks.onStopCalled(this)
        super.onStop()
    }

    override fun onResume() {
        InstrumentationCallbacks.onResumeCalled(this)
        super.onResume()
    }

    override fun onPause() {
        InstrumentationCallbacks.onPauseCalled(this)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpAccessibility()
        setUpListeners()
        setUpObservers()
    }

    fun setUpListeners() {
        binding.importHeaderLayout.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        InstrumentationCallbacks.setOnClickListenerCalled(binding.importIcon, View.OnClickListener {
            openDirectory()
            if (importViewModel.directory != null) {
                importViewModel.setImportEnabled(true)
            }
        })
        InstrumentationCallbacks.setOnClickListenerCalled(binding.importButton, View.OnClickListener {
            if (importViewModel.directory != null) {
                binding.progressLayout.visibility = View.VISIBLE
                importViewModel.setImportEnabled(false)
                binding.importProgressText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED)
                metricOperations.incrementMetricCounter("messages.import.click")
                importViewModel.importMessages(mApplication)
            }
        })
    }

}
