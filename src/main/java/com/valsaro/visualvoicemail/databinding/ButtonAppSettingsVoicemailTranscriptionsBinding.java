/*
 * Declares the typed view fields for the button_app_settings_voicemail_transcriptions layout on
 * top of ViewDataBinding. The static bind and inflate overloads all funnel into
 * ViewDataBinding.bind or ViewDataBinding.inflateInternal with the layout id and a binding
 * component. When none is given, DataBindingUtil.getDefaultComponent() is used. Each overload
 * casts the library's result to this abstract type, so the object returned for this layout must be
 * a subclass such as ButtonAppSettingsVoicemailTranscriptionsBindingImpl, which supplies the view
 * references through this constructor.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public abstract class ButtonAppSettingsVoicemailTranscriptionsBinding extends ViewDataBinding {

    public final TextView buttonDrawerVoicemailTranscription;

    public final ImageView buttonDrawerVoicemailTranscriptionChevron;

    public final ImageView buttonDrawerVoicemailTranscriptionImage;

    public final ConstraintLayout buttonDrawerVoicemailTranscriptionLayout;

    public final TextView buttonDrawerVoicemailTranscriptionTitle;

    /**
     * _localFieldCount is handed to ViewDataBinding unchanged. The subclass passes 0 because the
     * layout observes no fields.
     */
    public ButtonAppSettingsVoicemailTranscriptionsBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView buttonDrawerVoicemailTranscription,
            ImageView buttonDrawerVoicemailTranscriptionChevron,
            ImageView buttonDrawerVoicemailTranscriptionImage,
            ConstraintLayout buttonDrawerVoicemailTranscriptionLayout,
            TextView buttonDrawerVoicemailTranscriptionTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonDrawerVoicemailTranscription = buttonDrawerVoicemailTranscription;
        this.buttonDrawerVoicemailTranscriptionChevron = buttonDrawerVoicemailTranscriptionChevron;
        this.buttonDrawerVoicemailTranscriptionImage = buttonDrawerVoicemailTranscriptionImage;
        this.buttonDrawerVoicemailTranscriptionLayout = buttonDrawerVoicemailTranscriptionLayout;
        this.buttonDrawerVoicemailTranscriptionTitle = buttonDrawerVoicemailTranscriptionTitle;
    }

    public static ButtonAppSettingsVoicemailTranscriptionsBinding bind(View view) {
        // This overload binds with the default binding component; use the deprecated overload to
        // supply another.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ButtonAppSettingsVoicemailTranscriptionsBinding inflate(
            LayoutInflater layoutInflater) {
        // The one-argument inflate goes through the deprecated component overload, which inflates
        // with a null parent and no attachment.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonAppSettingsVoicemailTranscriptionsBinding bind(View view,
            Object obj) {
        // The cast succeeds only if the data-binding library maps this layout to a subclass of
        // this type. Otherwise it throws ClassCastException.
        return (ButtonAppSettingsVoicemailTranscriptionsBinding) ViewDataBinding.bind(obj, view,
                R.layout.button_app_settings_voicemail_transcriptions);
    }

    /**
     * z is the attach-to-parent flag, forwarded with the default component.
     */
    public static ButtonAppSettingsVoicemailTranscriptionsBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup,
            boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonAppSettingsVoicemailTranscriptionsBinding inflate(
            LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z,
            Object obj) {
        // inflateInternal performs the inflation and binding in one step. The parent and attach
        // flag have the same meaning as in LayoutInflater.inflate.
        return (ButtonAppSettingsVoicemailTranscriptionsBinding) ViewDataBinding.inflateInternal(
                layoutInflater, R.layout.button_app_settings_voicemail_transcriptions, viewGroup, z,
                obj);
    }

    @Deprecated
    public static ButtonAppSettingsVoicemailTranscriptionsBinding inflate(
            LayoutInflater layoutInflater, Object obj) {
        // The parent is fixed to null and the attach flag to false, so the resulting view is
        // detached.
        return (ButtonAppSettingsVoicemailTranscriptionsBinding) ViewDataBinding.inflateInternal(
                layoutInflater, R.layout.button_app_settings_voicemail_transcriptions, null, false,
                obj);
    }
}
