/*
 * Implements the layout_voicemail_full binding. It shows a string resource ID taken from the view
 * model's voicemailFullText LiveData in the header, and routes button clicks to the view model.
 * State lives in one bitmask, mDirtyFlags. Setters and LiveData change callbacks set bits under
 * the object lock and request a rebind. executeBindings then takes and clears the mask, re-reads
 * the model, re-registers the LiveData observation and updates only the views whose bits were set.
 * Clicks go through mCallback2 to _internalCallbackOnClick, which calls the model if one is set.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;
import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.generated.callback.OnClickListener;

public class LayoutVoicemailFullBindingImpl extends LayoutVoicemailFullBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the icon needs an ID entry here; mapBindings fills the other slots, 0 to 2, from
        // the views that carry binding expressions. The result is root at 0, header at 1, button
        // at 2 and icon at 3.
        sViewsWithIds.put(R.id.voicemailFullIcon, 3);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public LayoutVoicemailFullBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots match the four views in the map above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutVoicemailFullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the single observed LiveData, tracked as local field 0.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags are cleared once the views are mapped, and setRootTag then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.voicemailFullButton.setTag(null);
        this.voicemailFullHeader.setTag(null);
        setRootTag(root);
        // Created with this binding as its listener and source ID 1. _internalCallbackOnClick
        // receives clicks through it.
        this.mCallback2 = new OnClickListener(this, 1);
        // Replaces the initial mask with 0x4. The first executeBindings therefore attaches the
        // click listener, and because 0x4 is within 0x7, it also fills the header.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, whether from the LiveData, the model or the initial pass, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites rather than ORs. Bits 0x1 and 0x2 are dropped, but 0x4 still makes
            // executeBindings redo every view.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ID 9 is accepted, the same ID setInboxViewModel reports through
        // notifyPropertyChanged. Any other ID returns false and nothing changes.
        if (9 == variableId) {
            setInboxViewModel((com.valsaro.visualvoicemail.viewmodel.InboxViewModel) variable);
        } else {
                variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setInboxViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.InboxViewModel InboxViewModel) {
        this.mInboxViewModel = InboxViewModel;
        synchronized(this) {
            // Bit 0x2 falls within the 0x7 test, so the header is rebound. It is not 0x4, so the
            // click listener is not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) { 
        switch (localFieldId) { 
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings; there are no other
                // local fields.
                return onChangeInboxViewModelVoicemailFullText((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeInboxViewModelVoicemailFullText(LiveData<Integer> inboxViewModelVoicemailFullText, int fieldId) {
        // fieldId 0 means the observed value as a whole has changed
        if (fieldId == 0) {
            synchronized(this) {
                // Returning true after setting 0x1 signals that a rebind is needed. Example: the
                // LiveData emits, the mask becomes 0x1, and the next pass updates only the header.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is read and cleared under the lock, so a bit set during this pass survives
            // for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String inboxViewModelVoicemailFullTextGetRootContextGetStringInboxViewModelVoicemailFullTextValue = null;
        androidx.lifecycle.LiveData<java.lang.Integer> inboxViewModelVoicemailFullText = null;
        java.lang.Integer inboxViewModelVoicemailFullTextGetValue = null;
        int inboxViewModelVoicemailFullTextValue = 0;
        com.valsaro.visualvoicemail.viewmodel.InboxViewModel inboxViewModel = mInboxViewModel;
        android.content.Context inboxViewModelVoicemailFullTextGetRootContext = null;

        // The header's inputs are computed when any of the three bits is set. The read below also
        // runs on the first pass, when only 0x4 is set.
        if ((dirtyFlags & 0x7L) != 0) {



            if (inboxViewModel != null) {
                // read inboxViewModel.voicemailFullText
                inboxViewModelVoicemailFullText = inboxViewModel.getVoicemailFullText();
            }
            // Runs on every such pass. If the model changed, observation moves to the new
            // LiveData; with no model, null is registered.
            updateLiveDataRegistration(0, inboxViewModelVoicemailFullText);


            if (inboxViewModelVoicemailFullText != null) {
                // read inboxViewModel.voicemailFullText.getValue()
                inboxViewModelVoicemailFullTextGetValue = inboxViewModelVoicemailFullText.getValue();
            }


            // read ViewDataBinding.safeUnbox(inboxViewModel.voicemailFullText.getValue())
            inboxViewModelVoicemailFullTextValue = ViewDataBinding.safeUnbox(inboxViewModelVoicemailFullTextGetValue);
            // read getRoot().getContext()
            inboxViewModelVoicemailFullTextGetRootContext = getRoot().getContext();

            // read getRoot().getContext().getString(ViewDataBinding.safeUnbox(inboxViewModel.voicemailFullText.getValue()))
            inboxViewModelVoicemailFullTextGetRootContextGetStringInboxViewModelVoicemailFullTextValue = inboxViewModelVoicemailFullTextGetRootContext.getString(inboxViewModelVoicemailFullTextValue);
        }
        // Only invalidateAll sets 0x4, so the button's listener is supplied on the first pass and
        // after full invalidations, not on model or LiveData changes.
        if ((dirtyFlags & 0x4L) != 0) {

            InstrumentationCallbacks.setOnClickListenerCalled(this.voicemailFullButton, mCallback2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // setText with an int treats the value as a string resource ID. The content
            // description below gets the same string, resolved through the root's Context.
            this.voicemailFullHeader.setText(inboxViewModelVoicemailFullTextValue);
            // The content description is set only when the build SDK check passes.
            if(ViewDataBinding.getBuildSdkInt() >= 4) {
                this.voicemailFullHeader.setContentDescription(inboxViewModelVoicemailFullTextGetRootContextGetStringInboxViewModelVoicemailFullTextValue);
            }
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // inboxViewModel
        com.valsaro.visualvoicemail.viewmodel.InboxViewModel inboxViewModel = mInboxViewModel;
        // inboxViewModel != null
        boolean inboxViewModelJavaLangObjectNull = false;



        inboxViewModelJavaLangObjectNull = (inboxViewModel) != (null);
        if (inboxViewModelJavaLangObjectNull) {


            // A click with no model set does nothing.
            inboxViewModel.dismissVoicemailFullBanner();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): inboxViewModel.voicemailFullText
        flag 1 (0x2L): inboxViewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
