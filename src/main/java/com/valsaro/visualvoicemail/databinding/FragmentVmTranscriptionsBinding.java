/*
 * Holds typed references to the views of the fragment_vm_transcriptions layout, plus a
 * VmTranscriptionsViewModel for binding expressions. The constructor only copies each passed view
 * into a final field after handing the component, root and observer count to ViewDataBinding.
 * Every inflate and bind overload resolves to the base class's inflateInternal or bind with that
 * layout id, using DataBindingUtil's default component when none is given. The setter for the
 * model is abstract, so storing it and scheduling a rebind is left to a concrete subclass.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar;
import com.valsaro.visualvoicemail.viewmodel.VmTranscriptionsViewModel;

public abstract class FragmentVmTranscriptionsBinding extends ViewDataBinding {
  @NonNull
  public final Button bannerDismiss;

  @NonNull
  public final Button bannerUpdate;

  /**
   * Typed as a plain View, so only View methods are available without a cast.
   */
  @NonNull
  public final View dualDivider;

  @NonNull
  public final ImageView editEmail;

  @NonNull
  public final TextView emailAddressText;

  @NonNull
  public final ConstraintLayout emailBladeLayout;

  @NonNull
  public final FlexboxLayout flexLayout2;

  @NonNull
  public final TextView messagesInternetError;

  @NonNull
  public final ImageView microphoneMagentaIcon;

  @NonNull
  public final TextView microphonePermissionRequestText;

  @NonNull
  public final ImageView trancriptBannerIcon;

  @NonNull
  public final TextView transcriptBannerHeader;

  @NonNull
  public final RelativeLayout transcriptionBanner;

  /**
   * A ConstraintLayout Barrier, which positions the views constrained to it and draws nothing
   * itself.
   */
  @NonNull
  public final Barrier transcriptionBarrier;

  @NonNull
  public final RelativeLayout transcriptionUnavailableBanner;

  @NonNull
  public final FrameLayout transcriptionsProgressBar;

  @NonNull
  public final TextView vmTranscriptionEmailInputSummary;

  @NonNull
  public final TextView vmTranscriptionEmailInputTitle;

  @NonNull
  public final SwitchMaterial vmTranscriptionEmailToggle;

  @NonNull
  public final TextView vmTranscriptionSmsInputTitle;

  @NonNull
  public final SwitchMaterial vmTranscriptionSmsToggle;

  /**
   * A custom toolbar type from this app's view package.
   */
  @NonNull
  public final AppBarToolbar vmTranscriptionsAppBar;

  @NonNull
  public final ConstraintLayout vmTranscriptionsContentLayout;

  @NonNull
  public final TextView vmTranscriptionsDeliveryOptionTitle;

  @NonNull
  public final ConstraintLayout vmTranscriptionsEmailInputLayout;

  @NonNull
  public final ConstraintLayout vmTranscriptionsLayout;

  @NonNull
  public final ConstraintLayout vmTranscriptionsSmsInputLayout;

  /**
   * Read through getVmTranscriptionsViewModel. It is assigned only by a subclass's setter, so it
   * stays null until that setter runs.
   */
  protected VmTranscriptionsViewModel mVmTranscriptionsViewModel;

  public FragmentVmTranscriptionsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button bannerDismiss, Button bannerUpdate, View dualDivider,
      ImageView editEmail, TextView emailAddressText, ConstraintLayout emailBladeLayout,
      FlexboxLayout flexLayout2, TextView messagesInternetError, ImageView microphoneMagentaIcon,
      TextView microphonePermissionRequestText, ImageView trancriptBannerIcon,
      TextView transcriptBannerHeader, RelativeLayout transcriptionBanner,
      Barrier transcriptionBarrier, RelativeLayout transcriptionUnavailableBanner,
      FrameLayout transcriptionsProgressBar, TextView vmTranscriptionEmailInputSummary,
      TextView vmTranscriptionEmailInputTitle, SwitchMaterial vmTranscriptionEmailToggle,
      TextView vmTranscriptionSmsInputTitle, SwitchMaterial vmTranscriptionSmsToggle,
      AppBarToolbar vmTranscriptionsAppBar, ConstraintLayout vmTranscriptionsContentLayout,
      TextView vmTranscriptionsDeliveryOptionTitle, ConstraintLayout vmTranscriptionsEmailInputLayout,
      ConstraintLayout vmTranscriptionsLayout, ConstraintLayout vmTranscriptionsSmsInputLayout) {
    // _localFieldCount sets how many observable slots the base class allocates for this binding's
    // LiveData or observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerDismiss = bannerDismiss;
    this.bannerUpdate = bannerUpdate;
    this.dualDivider = dualDivider;
    this.editEmail = editEmail;
    this.emailAddressText = emailAddressText;
    this.emailBladeLayout = emailBladeLayout;
    this.flexLayout2 = flexLayout2;
    this.messagesInternetError = messagesInternetError;
    this.microphoneMagentaIcon = microphoneMagentaIcon;
    this.microphonePermissionRequestText = microphonePermissionRequestText;
    this.trancriptBannerIcon = trancriptBannerIcon;
    this.transcriptBannerHeader = transcriptBannerHeader;
    this.transcriptionBanner = transcriptionBanner;
    this.transcriptionBarrier = transcriptionBarrier;
    this.transcriptionUnavailableBanner = transcriptionUnavailableBanner;
    this.transcriptionsProgressBar = transcriptionsProgressBar;
    this.vmTranscriptionEmailInputSummary = vmTranscriptionEmailInputSummary;
    this.vmTranscriptionEmailInputTitle = vmTranscriptionEmailInputTitle;
    this.vmTranscriptionEmailToggle = vmTranscriptionEmailToggle;
    this.vmTranscriptionSmsInputTitle = vmTranscriptionSmsInputTitle;
    this.vmTranscriptionSmsToggle = vmTranscriptionSmsToggle;
    this.vmTranscriptionsAppBar = vmTranscriptionsAppBar;
    this.vmTranscriptionsContentLayout = vmTranscriptionsContentLayout;
    this.vmTranscriptionsDeliveryOptionTitle = vmTranscriptionsDeliveryOptionTitle;
    this.vmTranscriptionsEmailInputLayout = vmTranscriptionsEmailInputLayout;
    this.vmTranscriptionsLayout = vmTranscriptionsLayout;
    this.vmTranscriptionsSmsInputLayout = vmTranscriptionsSmsInputLayout;
  }

  /**
   * Null is allowed and clears the model used by binding expressions.
   */
  public abstract void setVmTranscriptionsViewModel(
      @Nullable VmTranscriptionsViewModel vmTranscriptionsViewModel);

  @Nullable
  public VmTranscriptionsViewModel getVmTranscriptionsViewModel() {
    // Returns the last model stored by the setter, or null.
    return mVmTranscriptionsViewModel;
  }

  @NonNull
  public static FragmentVmTranscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVmTranscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result of inflateInternal is a ViewDataBinding and is cast to this type.
    return (FragmentVmTranscriptionsBinding)inflateInternal(inflater, R.layout.fragment_vm_transcriptions, null, false, component);
  }

  @NonNull
  public static FragmentVmTranscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root. The binding returned still wraps the
    // inflated layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVmTranscriptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The root and attachToRoot pair follow LayoutInflater semantics, so root's layout params
    // apply when it is non-null.
    return (FragmentVmTranscriptionsBinding)inflateInternal(inflater, R.layout.fragment_vm_transcriptions, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVmTranscriptionsBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, so view should be the root of
    // fragment_vm_transcriptions.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVmTranscriptionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id tells the base class which binding to create for view, and the result is cast
    // to this type.
    return (FragmentVmTranscriptionsBinding)bind(component, view, R.layout.fragment_vm_transcriptions);
  }
}
