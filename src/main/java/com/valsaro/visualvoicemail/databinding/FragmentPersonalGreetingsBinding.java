/*
 * Declares the binding type for the fragment_personal_greetings layout. It holds final references
 * to eight of its views plus the greetings view model variable, and provides static factories that
 * inflate the layout or bind an inflated view. The concrete subclass supplies the view references
 * through the constructor and implements the view model setter.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.GreetingsViewModel;

public abstract class FragmentPersonalGreetingsBinding extends ViewDataBinding {

    /**
     * The eight view fields are final, assigned once in the constructor from the views the
     * subclass looked up.
     */
    @NonNull
    public final TextView emptyListTextMessageGreeting;
    @NonNull
    public final ConstraintLayout greetingsLayout;
    @NonNull
    public final RecyclerView greetingsList;
    @NonNull
    public final TextView messagesInternetError;
    @NonNull
    public final ViewFlipper personalGreetingListFlipView;
    @NonNull
    public final FrameLayout personalGreetingProgressBarLayout;
    @NonNull
    public final CoordinatorLayout personalGreetingsListCoordinatorRootView;
    @NonNull
    public final AppBarToolbar topbarPersonalGreetings;
    @Bindable
    protected GreetingsViewModel mGreetingViewModel;

    /**
     * _localFieldCount tells the base class how many observed slots to allocate; the
     * implementation passes 2.
     */
    public FragmentPersonalGreetingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView emptyListTextMessageGreeting, ConstraintLayout greetingsLayout, RecyclerView greetingsList,
        TextView messagesInternetError, ViewFlipper personalGreetingListFlipView,
        FrameLayout personalGreetingProgressBarLayout,
        CoordinatorLayout personalGreetingsListCoordinatorRootView,
        AppBarToolbar topbarPersonalGreetings) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyListTextMessageGreeting = emptyListTextMessageGreeting;
        this.greetingsLayout = greetingsLayout;
        this.greetingsList = greetingsList;
        this.messagesInternetError = messagesInternetError;
        this.personalGreetingListFlipView = personalGreetingListFlipView;
        this.personalGreetingProgressBarLayout = personalGreetingProgressBarLayout;
        this.personalGreetingsListCoordinatorRootView = personalGreetingsListCoordinatorRootView;
        this.topbarPersonalGreetings = topbarPersonalGreetings;
    }

    /**
     * Implementations must store the model in mGreetingViewModel and schedule a rebind for the
     * views to follow it.
     */
    public abstract void setGreetingViewModel(@Nullable GreetingsViewModel greetingViewModel);

    /**
     * Null until a model has been set.
     */
    @Nullable
    public GreetingsViewModel getGreetingViewModel() {
        return mGreetingViewModel;
    }

    /**
     * Uses the default binding component; attachToRoot has the same meaning as in
     * LayoutInflater.inflate.
     */
    @NonNull
    public static FragmentPersonalGreetingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * inflateInternal inflates R.layout.fragment_personal_greetings and returns the binding
     * created for it, cast to this type.
     */
    @NonNull
    @Deprecated
    public static FragmentPersonalGreetingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return (FragmentPersonalGreetingsBinding) inflateInternal(inflater, R.layout.fragment_personal_greetings,
            root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller must add the root view itself.
     */
    @NonNull
    public static FragmentPersonalGreetingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPersonalGreetingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (FragmentPersonalGreetingsBinding) inflateInternal(inflater, R.layout.fragment_personal_greetings,
            null, false, component);
    }

    /**
     * For a view tree already inflated from this layout, using the default component.
     */
    public static FragmentPersonalGreetingsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPersonalGreetingsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up or creates the binding for view as fragment_personal_greetings; the cast relies
        // on the view having come from that layout.
        return (FragmentPersonalGreetingsBinding) bind(component, view,
            R.layout.fragment_personal_greetings);
    }
}
