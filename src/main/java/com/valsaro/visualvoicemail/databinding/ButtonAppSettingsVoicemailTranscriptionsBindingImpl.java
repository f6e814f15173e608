/*
 * Implements the abstract binding for a layout that declares no variables or expressions.
 * mapBindings fills a five-slot array: slot 0 is the root, and slots 1 to 4 hold the id'd children
 * listed in sViewsWithIds. The constructor then passes those slots to the base class in its
 * parameter order. The dirty-flag state is guarded by synchronized(this). The constructor marks
 * the binding dirty and requests a rebind, and executeBindings simply clears the flags because
 * there is nothing to evaluate.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valsaro.visualvoicemail.R;

public class ButtonAppSettingsVoicemailTranscriptionsBindingImpl extends ButtonAppSettingsVoicemailTranscriptionsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * This maps each child view id to its slot in the mapBindings array. The numbers must match
     * the indexes read in the private constructor.
     */
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.buttonDrawerVoicemailTranscriptionImage, 1);
        sViewsWithIds.put(R.id.buttonDrawerVoicemailTranscriptionTitle, 2);
        sViewsWithIds.put(R.id.buttonDrawerVoicemailTranscription, 3);
        sViewsWithIds.put(R.id.buttonDrawerVoicemailTranscriptionChevron, 4);
    }

    public ButtonAppSettingsVoicemailTranscriptionsBindingImpl(DataBindingComponent bindingComponent,
            View view) {
        // The count of 5 covers the root slot plus the four mapped ids. Lowering it would leave a
        // slot index out of range.
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    private ButtonAppSettingsVoicemailTranscriptionsBindingImpl(DataBindingComponent bindingComponent,
            View view, Object[] objArr) {
        // The slots are reordered to match the base constructor: 3 becomes the transcription text,
        // 4 the chevron, 1 the image, 0 the root layout, and 2 the title.
        super(bindingComponent, view, 0, (TextView) objArr[3], (ImageView) objArr[4],
                (ImageView) objArr[1], (ConstraintLayout) objArr[0], (TextView) objArr[2]);
        this.mDirtyFlags = -1L;
        // This clears the tag that marked the root for mapBindings, and setRootTag then attaches
        // this binding to the view.
        this.buttonDrawerVoicemailTranscriptionLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero value counts as pending. The -1 set in the constructor and the 1 set by
            // invalidateAll both report true until executeBindings resets the flags to 0.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting the flag and then calling requestRebind schedules executeBindings, which
            // later returns the flags to 0.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }
}
