package com.valsaro.visualvoicemail.view.ui.settings

import android.Manifest
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper

import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.valsaro.visualvoicemail.R
import com.valsaro.visualvoicemail.api.model.GreetingType
import com.valsaro.visualvoicemail.data.model.Greetings
import com.valsaro.visualvoicemail.databinding.FragmentPersonalGreetingsBinding
import com.valsaro.visualvoicemail.internet.NetworkChangeReceiver
import com.valsaro.visualvoicemail.model.permissions.PermStatus
import com.valsaro.visualvoicemail.utils.DialogsUtil
import com.valsaro.visualvoicemail.view.adapter.GreetingsRecyclerAdapter
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar
import com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel
import com.valsaro.visualvoicemail.viewmodel.MainViewModel

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PersonalGreetingsFragment : Fragment() {
    val viewModel: GreetingsViewModel by sharedViewModel()
    private val mainViewModel: MainViewModel by sharedViewModel()

    private val navigation: NavController by lazy { findNavController() }
    private val emptyListTextMessageGreeting: TextView get() = binding.emptyListTextMessageGreeting
    private val personalGreetingListFlipView: ViewFlipper get() = binding.personalGreetingListFlipView
    private val greetingsRecyclerView: RecyclerView get() = binding.greetingsList
    private val topbarPersonalGreetings: AppBarToolbar get() = binding.topbarPersonalGreetings

    private lateinit var greetingsAdapter: GreetingsRecyclerAdapter

    private val requestAudioPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) {
            viewModel.checkAudioPermission()
        }

    val binding get() = _binding!!
    private var _binding: FragmentPersonalGreetingsBinding? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPersonalGreetingsBinding.inflate(inflater, container, false)
        binding.apply {
            greetingViewModel = viewModel
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpComponents()
        setUpObserver()
    }

    private fun setUpComponents() {

        //Set list empty state message
        val message = getString(R.string.record_up_to_7_personal_greetings, 7)
        emptyListTextMessageGreeting.text = message
        //Create adapter for recycler view
        greetingsRecyclerView.run {
            layoutManager = LinearLayoutManager(activity)
            greetingsAdapter = GreetingsRecyclerAdapter(context, viewModel) { greeting ->
                val uniqueId = greeting.id
                findNavController().navigate(
                    R.id.action_personalGreetingsFragment_to_recordNewGreetingFragment,
                    bundleOf(
                        getString(R.string.greeting_type) to GreetingType.Personal.value,
                        "greetingId" to uniqueId,
                        getString(R.string.isGreetingExist) to true
                    )
                )
            }
            adapter = greetingsAdapter
        }

        //Attach RecyclerView to helper - Adds swipe gesture to the RecyclerView
        ItemTouchHelper(createSwipeAnimations()).attachToRecyclerView(greetingsRecyclerView)
        topbarPersonalGreetings.toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.createPersonalRecording -> {
                    findNavController().navigate(
                        R.id.action_personalGreetingsFragment_to_recordNewGreetingFragment,
                        bundleOf(
                            getString(R.string.greeting_type) to GreetingType.Personal.value,
                            getString(R.string.isGreetingExist) to false
                        )
                    )
                    true
                }
                else -> false
            }
        }

        topbarPersonalGreetings.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setUpObserver() {
        NetworkChangeReceiver.networkState.observe(viewLifecycleOwner) {
            binding.messagesInternetError.isVisible = !it
        }
        viewModel.isGreetingsLoading.observe(viewLifecycleOwner) {
            if (it) {
                binding.personalGreetingProgressBarLayout.announceForAccessibility(
                    getString(
                        R.string.loading
                    )
                )
            }
        }

        viewModel.personalGreetingsPairs.observe(viewLifecycleOwner) {
            greetingsAdapter.submitList(it)
        }
        viewModel.personalGreetings.observe(viewLifecycleOwner) {
            updateTextCounter(it)
        }
        viewModel.recordAudioPermStatus.observe(viewLifecycleOwner) {
            if (it == PermStatus.NEED_CHECK) requestAudioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.snackBarState.collectLatest {
                    DialogsUtil.showSnackbar(binding.greetingsLayout,
                        getString(it.snackbarText),
                        R.string.dismiss,
                        null)
                }
            }
        }
        viewModel.refreshPersonalGreetingAfterOnDeleteFailure.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { position ->
                if (position != -1) {
                    greetingsAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    private fun createSwipeAnimations(): ItemTouchHelper.SimpleCallback {
        //helper for adding animations to ItemTouch - drawing background and trash and draws it according to swipe position
        return object : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ) = false

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                //Get item that swiped and remove it from list
                val greetingId =
                    greetingsAdapter.getGreetingId(viewHolder as GreetingsRecyclerAdapter.GreetingsViewHolder)

                val currentDestination = findNavController().currentDestination

                //Navigate to delete confirmation dialog if user is currently on personal greetings page
                if (currentDestination != null && currentDestination.id == R.id.personalGreetingFragment) {
                    val action =
                        PersonalGreetingsFragmentDirections.actionPersonalGreetingListFragmentToGreetingDeleteDialogFragment(
                            greetingId,
                            viewHolder.absoluteAdapterPosition,
                            true
                        )
                    findNavController().navigate(action)
                }
            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean
            ) {
                val itemView = viewHolder.itemView

                val trashCan = ContextCompat.getDrawable(context as Context, R.drawable.ic_trash_can_white)
                    ?: ShapeDrawable()

                val trashMargin = (itemView.height - trashCan.intrinsicHeight) / 2
                val deleteColor = ContextCompat.getColor(context as Context, R.color.colorPrimary)
                val background = ColorDrawable(deleteColor)

                background.setBounds(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
                trashCan.setBounds(
                    itemView.right - trashMargin - trashCan.intrinsicWidth,
                    itemView.top + trashMargin,
                    itemView.right - trashMargin,
                    itemView.bottom - trashMargin
                )
                background.draw(c)
                c.save()
                c.clipRect(
                    itemView.right + dX.toInt(),
                    itemView.top,
                    itemView.right,
                    itemView.bottom
                )
                trashCan.draw(c)
                c.restore()

                super.onChildDraw(
                    c,
                    recyclerView,
                    viewHolder,
                    dX,
                    dY,
                    actionState,
                    isCurrentlyActive
                )
            }
        }
    }


    private fun updateTextCounter(personalGreetings: List<Greetings>) {

        val maxRecordings = 7
        when {
            personalGreetings.size >= maxRecordings -> {
                topbarPersonalGreetings.toolbar.menu.findItem(R.id.createPersonalRecording).isEnabled =
                    false

                topbarPersonalGreetings.toolbar.menu.findItem(R.id.createPersonalRecording).iconTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.inactive_icon, null))
                personalGreetingListFlipView.displayedChild = 0

            }
            personalGreetings.isEmpty() -> {
                topbarPersonalGreetings.toolbar.menu.findItem(R.id.createPersonalRecording).isEnabled =
                    true

                topbarPersonalGreetings.toolbar.menu.findItem(R.id.createPersonalRecording).iconTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.iconColorPrimary, null))
                personalGreetingListFlipView.displayedChild = 1

            }
            else -> {
                topbarPersonalGreetings.toolbar.menu.findItem(R.id.createPersonalRecording).isEnabled =
                    true
                topbarPersonalGreetings.toolbar.menu.findItem(R.id.createPersonalRecording).iconTintList =
                    ColorStateList.valueOf(resources.getColor(R.color.iconColorPrimary, null))
                personalGreetingListFlipView.displayedChild = 0
            }
        }
    }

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
        viewModel.resetPermBundles()
    }
}
