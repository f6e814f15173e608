/*
 * Holds typed references to the views of the fragment_record_new_greeting layout and to the
 * RecordNewGreetingViewModel bound to it. The views include image buttons, a SeekBar, a
 * Chronometer, progress indicators, a VectorMasterView and an AppBarToolbar. Static inflate and
 * bind methods without a component pass DataBindingUtil.getDefaultComponent() to their deprecated
 * forms, which make the single ViewDataBinding call and cast the result. Views are stored once by
 * the constructor in public final fields. Storing the model is left to an abstract setter, so
 * getRecordNewGreetingViewModel returns only what a subclass last put in the protected field.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.sdsmdg.harjot.vectormaster.VectorMasterView;
import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.RecordNewGreetingViewModel;

public abstract class FragmentRecordNewGreetingBinding extends ViewDataBinding {
    public final ImageView audioRecordView;
    public final ImageView audioRecorderBackground;
    /**
     * A ConstraintLayout helper that positions against the views it references and draws nothing
     * itself.
     */
    public final Barrier bottomBarrier;
    /**
     * Typed only as View, so widget-specific calls need a cast.
     */
    public final View bottomView;
    public final Button changeGreetingName;
    /**
     * This class only holds the Chronometer reference; nothing here sets its base or starts it.
     */
    public final Chronometer chronometer;
    public final SeekBar greetingPlayAudioSeekbar;
    /**
     * Type from the com.sdsmdg.harjot.vectormaster library; the binding only stores the reference.
     */
    public final VectorMasterView greetingVectorMaster;
    public final FrameLayout greetingsDetailsProgressBar;
    public final ImageView imagePlayPauseRecording;
    public final ImageView imageStartStopRecording;
    public final ImageView imageTrash;
    public final LinearLayout mediaControls;
    public final TextView messagesInternetError;
    public final ImageView microphoneMagentaIcon;
    public final RelativeLayout microphonePermissionAlertLayout;
    public final TextView microphonePermissionRequestText;
    public final TextView microphonePermissionSettingsText;
    public final ProgressBar payloadProgressbar;
    /**
     * The app's own AppBarToolbar type, stored like any other view.
     */
    public final AppBarToolbar recordGreetingAppBar;
    public final CoordinatorLayout recordGreetingsCoordinatorRootView;
    public final TextView recordingCountDesc;
    public final TextView textRecording;
    public final ConstraintLayout vmGreetingsContentLayout;
    /**
     * Protected so the implementing subclass's setter can assign it; null until that setter runs.
     */
    protected RecordNewGreetingViewModel mRecordNewGreetingViewModel;

    /**
     * The implementing subclass must store the model in mRecordNewGreetingViewModel, or
     * getRecordNewGreetingViewModel will not see it.
     */
    public abstract void setRecordNewGreetingViewModel(RecordNewGreetingViewModel recordNewGreetingViewModel);

    /**
     * Each view parameter is stored into the field of the same name in the given order, so a
     * subclass must pass every inflated view in its matching position; localFieldCount goes
     * unchanged to ViewDataBinding.
     */
    public FragmentRecordNewGreetingBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView audioRecordView, ImageView audioRecorderBackground, Barrier bottomBarrier, View bottomView,
            Button changeGreetingName, Chronometer chronometer, SeekBar greetingPlayAudioSeekbar,
            VectorMasterView greetingVectorMaster, FrameLayout greetingsDetailsProgressBar,
            ImageView imagePlayPauseRecording, ImageView imageStartStopRecording, ImageView imageTrash,
            LinearLayout mediaControls, TextView messagesInternetError, ImageView microphoneMagentaIcon,
            RelativeLayout microphonePermissionAlertLayout, TextView microphonePermissionRequestText,
            TextView microphonePermissionSettingsText, ProgressBar payloadProgressbar,
            AppBarToolbar recordGreetingAppBar, CoordinatorLayout recordGreetingsCoordinatorRootView,
            TextView recordingCountDesc, TextView textRecording, ConstraintLayout vmGreetingsContentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.audioRecordView = audioRecordView;
        this.audioRecorderBackground = audioRecorderBackground;
        this.bottomBarrier = bottomBarrier;
        this.bottomView = bottomView;
        this.changeGreetingName = changeGreetingName;
        this.chronometer = chronometer;
        this.greetingPlayAudioSeekbar = greetingPlayAudioSeekbar;
        this.greetingVectorMaster = greetingVectorMaster;
        this.greetingsDetailsProgressBar = greetingsDetailsProgressBar;
        this.imagePlayPauseRecording = imagePlayPauseRecording;
        this.imageStartStopRecording = imageStartStopRecording;
        this.imageTrash = imageTrash;
        this.mediaControls = mediaControls;
        this.messagesInternetError = messagesInternetError;
        this.microphoneMagentaIcon = microphoneMagentaIcon;
        this.microphonePermissionAlertLayout = microphonePermissionAlertLayout;
        this.microphonePermissionRequestText = microphonePermissionRequestText;
        this.microphonePermissionSettingsText = microphonePermissionSettingsText;
        this.payloadProgressbar = payloadProgressbar;
        this.recordGreetingAppBar = recordGreetingAppBar;
        this.recordGreetingsCoordinatorRootView = recordGreetingsCoordinatorRootView;
        this.recordingCountDesc = recordingCountDesc;
        this.textRecording = textRecording;
        this.vmGreetingsContentLayout = vmGreetingsContentLayout;
    }

    /**
     * The parent supplies layout parameters to the new root; attachToRoot decides whether the root
     * is also added to it.
     */
    public static FragmentRecordNewGreetingBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The non-deprecated overloads call this with the default component. The result is cast, so
     * fragment_record_new_greeting must map to this binding type.
     */
    @Deprecated
    public static FragmentRecordNewGreetingBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        return (FragmentRecordNewGreetingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_record_new_greeting, root, attachToRoot, component);
    }

    /**
     * Inflates without a parent and without attaching, so the caller adds the returned root view.
     */
    public static FragmentRecordNewGreetingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRecordNewGreetingBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent means the inflated root gets no parent layout parameters until it is added
        // somewhere.
        return (FragmentRecordNewGreetingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_record_new_greeting, null, false, component);
    }

    /**
     * For a view already inflated from fragment_record_new_greeting; binds it with the default
     * component.
     */
    public static FragmentRecordNewGreetingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentRecordNewGreetingBinding bind(View view, Object component) {
        // The result is cast, so view must be the root of a fragment_record_new_greeting layout.
        return (FragmentRecordNewGreetingBinding) ViewDataBinding.bind(component, view, R.layout.fragment_record_new_greeting);
    }

    /**
     * Returns the model last stored by the subclass, or null if none was set.
     */
    public RecordNewGreetingViewModel getRecordNewGreetingViewModel() {
        return this.mRecordNewGreetingViewModel;
    }
}
