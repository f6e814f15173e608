/*
 * Declares the binding for the app-language layout. It holds final references to a toolbar, a
 * layout, a radio group, three radio buttons and an error text view, plus the LanguageViewModel
 * field that a subclass fills in. The static inflate and bind methods create or attach a binding
 * for R.layout.fragment_app_language. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public abstract class FragmentAppLanguageBinding extends ViewDataBinding {

    public final com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar headerLayout;
    public final android.widget.RadioButton languageEnglishButton;
    public final androidx.constraintlayout.widget.ConstraintLayout languageLayout;
    public final android.widget.RadioButton languagePseudoButton;
    public final android.widget.RadioGroup languageRadioGroup;
    public final android.widget.RadioButton languageSpanishButton;
    public final android.widget.TextView messagesInternetError;
    /**
     * Protected so that the subclass setter can store the view model; getLanguageViewModel only
     * returns it.
     */
    protected com.valsaro.visualvoicemail.viewmodel.LanguageViewModel mLanguageViewModel;

    public FragmentAppLanguageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.valsaro.visualvoicemail.view.ui.custom.AppBarToolbar headerLayout
        , android.widget.RadioButton languageEnglishButton
        , androidx.constraintlayout.widget.ConstraintLayout languageLayout
        , android.widget.RadioButton languagePseudoButton
        , android.widget.RadioGroup languageRadioGroup
        , android.widget.RadioButton languageSpanishButton
        , android.widget.TextView messagesInternetError
    ) {
        // _localFieldCount tells the base class how many observed fields the subclass tracks by
        // local field id.
        super(_bindingComponent, _root, _localFieldCount);
        this.headerLayout = headerLayout;
        this.languageEnglishButton = languageEnglishButton;
        this.languageLayout = languageLayout;
        this.languagePseudoButton = languagePseudoButton;
        this.languageRadioGroup = languageRadioGroup;
        this.languageSpanishButton = languageSpanishButton;
        this.messagesInternetError = messagesInternetError;
    }

    /**
     * FragmentAppLanguageBindingImpl implements this by storing the view model, observing it and
     * scheduling a rebind.
     */
    public abstract void setLanguageViewModel(com.valsaro.visualvoicemail.viewmodel.LanguageViewModel LanguageViewModel);

    public com.valsaro.visualvoicemail.viewmodel.LanguageViewModel getLanguageViewModel() {
        return mLanguageViewModel;
    }

    /**
     * Delegates with the default binding component.
     */
    public static FragmentAppLanguageBinding inflate(android.view.LayoutInflater inflater, 
                                                     android.view.ViewGroup root, 
                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppLanguageBinding inflate(android.view.LayoutInflater inflater, 
                                                     android.view.ViewGroup root, 
                                                     boolean attachToRoot, 
                                                     Object bindingComponent) {
        // inflateInternal inflates the layout and returns the binding created for it. The cast
        // holds only if that layout maps to this binding type.
        return (FragmentAppLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_language, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates without a parent and without attaching, with the default binding component.
     */
    public static FragmentAppLanguageBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppLanguageBinding inflate(android.view.LayoutInflater inflater, Object bindingComponent) {
        // A null parent with attachToRoot false returns the root view unattached and without
        // parent layout params.
        return (FragmentAppLanguageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_app_language, null, false, bindingComponent);
    }

    public static FragmentAppLanguageBinding bind(View view) {
        // Binds an existing view of this layout instead of inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentAppLanguageBinding bind(View view, Object bindingComponent) {
        // Returns the binding for the given view, found through the layout id.
        return (FragmentAppLanguageBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.fragment_app_language);
    }
}
