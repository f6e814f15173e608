/*
 * Keeps a layout's title, two text views and two buttons in step with five LiveData values taken
 * from a SettingsViewModel. Setting the view model or a change in one of the LiveData values sets
 * bits in mDirtyFlags. executeBindings later takes a snapshot of those bits. It re-reads and
 * re-observes only the LiveData whose bits are set, then pushes string resource ids and
 * VISIBLE/GONE states to the matching views. The constructor ends with invalidateAll, so the first
 * pass reads every value.
 */
package com.valsaro.visualvoicemail.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.visualvoicemail.BR;
import com.valsaro.visualvoicemail.R;

public class FragmentOnOffVvmVerifyDialogBindingImpl extends FragmentOnOffVvmVerifyDialogBinding  {

    /**
     * No included layouts are handed to mapBindings, so every slot in the bindings array refers to
     * a plain view.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to bindings-array slots 6 and 7 for the barrier and the cancel button, which
     * no binding step writes to; mapBindings finds the other six views by their binding tags.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.onOffVvmVerifyBarrier, 6);
        sViewsWithIds.put(R.id.onOffVvmCancelVerifyButton, 7);
    }

    /**
     * mapBindings walks the root hierarchy and fills an 8-slot array, indices 0–7, which the
     * private constructor then casts field by field.
     */
    public FragmentOnOffVvmVerifyDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentOnOffVvmVerifyDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observed slots: indices 0–4 used by updateLiveDataRegistration
        // and routed by onFieldChange. Array slots map to fields as 7 cancel, 5 off button, 4 on
        // button, 6 barrier, 0 root layout, 2 text1, 3 text2 and 1 title.
        super(bindingComponent, root, 5
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[4]
            , (androidx.constraintlayout.widget.Barrier) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The six views located by binding tag have those tags reset to null once mapped;
        // setRootTag then ties the root view to this binding.
        this.onOffVvmOffVerifyButton.setTag(null);
        this.onOffVvmOnVerifyButton.setTag(null);
        this.onOffVvmVerifyLayout.setTag(null);
        this.onOffVvmVerifyText1.setTag(null);
        this.onOffVvmVerifyText2.setTag(null);
        this.onOffVvmVerifyTitle.setTag(null);
        setRootTag(root);
        // Without this call no bits would be set after construction, and the views would keep
        // their layout defaults until the view model is set.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than OR-ing it, because 0x40 is part of every block mask in
     * executeBindings (0x61, 0x62, 0x64, 0x68, 0x70), so this one bit already forces all five
     * values to be re-read; requestRebind schedules the pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Any set bit, including one from a pass that has not run yet, counts as pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 15 is accepted and is routed to setSettingsViewModel. Any other id returns
     * false and changes nothing. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setSettingsViewModel((com.valsaro.visualvoicemail.viewmodel.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x20 is in every block mask, so a new model makes the next pass fetch all five LiveData
     * from it. With a null model every getter is skipped, each observed slot is registered with
     * null, and the views fall back to 0 and GONE. Id 15 is the same id setVariable accepts.
     */
    @Override
    public void setSettingsViewModel(@Nullable com.valsaro.visualvoicemail.viewmodel.SettingsViewModel SettingsViewModel) {
        this.mSettingsViewModel = SettingsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration: slot 0 maps to bit 0x1, 1 to
     * 0x2, 2 to 0x4, 3 to 0x8 and 4 to 0x10. A true result tells the base class to schedule a
     * rebind; an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsViewModelOnOffVvmVerifyOffButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeSettingsViewModelOnOffVvmVerifyTitle((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeSettingsViewModelOnOffVvmVerifyText2((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeSettingsViewModelOnOffVvmVerifyText1((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeSettingsViewModelOnOffVvmVerifyOnButton((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks the off-button bit only for a BR._all notice, the whole-object change id; any other
     * field id is ignored and returns false. The four handlers below follow the same pattern for
     * their own bit.
     */
    private boolean onChangeSettingsViewModelOnOffVvmVerifyOffButton(androidx.lifecycle.LiveData<java.lang.Boolean> SettingsViewModelOnOffVvmVerifyOffButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsViewModelOnOffVvmVerifyTitle(androidx.lifecycle.LiveData<java.lang.Integer> SettingsViewModelOnOffVvmVerifyTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsViewModelOnOffVvmVerifyText2(androidx.lifecycle.LiveData<java.lang.Integer> SettingsViewModelOnOffVvmVerifyText2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsViewModelOnOffVvmVerifyText1(androidx.lifecycle.LiveData<java.lang.Integer> SettingsViewModelOnOffVvmVerifyText1, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingsViewModelOnOffVvmVerifyOnButton(androidx.lifecycle.LiveData<java.lang.Boolean> SettingsViewModelOnOffVvmVerifyOnButton, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copying and clearing mDirtyFlags under the lock means a change that arrives while this pass
     * runs sets fresh bits and triggers another pass instead of being lost.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean settingsViewModelOnOffVvmVerifyOffButtonGetValue = null;
        java.lang.Integer settingsViewModelOnOffVvmVerifyTitleGetValue = null;
        java.lang.Integer settingsViewModelOnOffVvmVerifyText1GetValue = null;
        java.lang.Boolean settingsViewModelOnOffVvmVerifyOnButtonGetValue = null;
        java.lang.Integer settingsViewModelOnOffVvmVerifyText2GetValue = null;
        int settingsViewModelOnOffVvmVerifyText2GetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> settingsViewModelOnOffVvmVerifyTitle = null;
        int settingsViewModelOnOffVvmVerifyTitleGetValueInt = 0;
        int settingsViewModelOnOffVvmVerifyText1GetValueInt = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> settingsViewModelOnOffVvmVerifyText2 = null;
        int settingsViewModelOnOffVvmVerifyOnButtonBooleanViewVISIBLEViewGONE = 0;
        int settingsViewModelOnOffVvmVerifyOffButtonBooleanViewVISIBLEViewGONE = 0;
        int settingsViewModelOnOffVvmVerifyText2BlankTextViewGONEViewVISIBLE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> settingsViewModelOnOffVvmVerifyOnButton = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> settingsViewModelOnOffVvmVerifyOffButton = null;
        androidx.lifecycle.LiveData<java.lang.Integer> settingsViewModelOnOffVvmVerifyText1 = null;
        // The model is read into a local once, so every block in this pass uses the same instance
        // even if the setter runs meanwhile.
        com.valsaro.visualvoicemail.viewmodel.SettingsViewModel settingsViewModel = mSettingsViewModel;

        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is invalidateAll (0x40), a replaced model (0x20) or a changed off-button
            // LiveData (0x1). Example: only the off-button value changes, so dirtyFlags is 0x1 and
            // only this block and the off button's setVisibility run.
            if ((dirtyFlags & 0x61L) != 0) {

                if (settingsViewModel != null) {
                    // read settingsViewModel.onOffVvmVerifyOffButton
                    settingsViewModelOnOffVvmVerifyOffButton = settingsViewModel.getOnOffVvmVerifyOffButton();
                }
                // Moves the slot-0 observer to the LiveData just read, or drops it when null, so
                // later changes reach onFieldChange case 0.
                updateLiveDataRegistration(0, settingsViewModelOnOffVvmVerifyOffButton);


                // When the LiveData or its value is null, safeUnbox yields false and the button
                // becomes GONE.
                if (settingsViewModelOnOffVvmVerifyOffButton != null) {
                    // read settingsViewModel.onOffVvmVerifyOffButton.getValue()
                    settingsViewModelOnOffVvmVerifyOffButtonGetValue = settingsViewModelOnOffVvmVerifyOffButton.getValue();
                }


                // read safeUnbox(settingsViewModel.onOffVvmVerifyOffButton.getValue())
                boolean settingsViewModelOnOffVvmVerifyOffButtonGetValueBoolean = safeUnbox(settingsViewModelOnOffVvmVerifyOffButtonGetValue);
                if ((dirtyFlags & 0x61L) != 0) {
                    if (settingsViewModelOnOffVvmVerifyOffButtonGetValueBoolean) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                // read safeUnbox(settingsViewModel.onOffVvmVerifyOffButton.getValue()) ? View.VISIBLE : View.GONE
                settingsViewModelOnOffVvmVerifyOffButtonBooleanViewVISIBLEViewGONE = ((settingsViewModelOnOffVvmVerifyOffButtonGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x62 is invalidateAll, a replaced model or a changed title LiveData; a null value
            // unboxes to 0.
            if ((dirtyFlags & 0x62L) != 0) {

                if (settingsViewModel != null) {
                    // read settingsViewModel.onOffVvmVerifyTitle
                    settingsViewModelOnOffVvmVerifyTitle = settingsViewModel.getOnOffVvmVerifyTitle();
                }
                updateLiveDataRegistration(1, settingsViewModelOnOffVvmVerifyTitle);


                if (settingsViewModelOnOffVvmVerifyTitle != null) {
                    // read settingsViewModel.onOffVvmVerifyTitle.getValue()
                    settingsViewModelOnOffVvmVerifyTitleGetValue = settingsViewModelOnOffVvmVerifyTitle.getValue();
                }


                // read safeUnbox(settingsViewModel.onOffVvmVerifyTitle.getValue())
                settingsViewModelOnOffVvmVerifyTitleGetValueInt = safeUnbox(settingsViewModelOnOffVvmVerifyTitleGetValue);
            }
            // 0x64 guards both the text and the visibility of text2. The view is GONE only when
            // the value equals R.string.blankText. A null value unboxes to 0, which is not a
            // resource id, so the view stays VISIBLE.
            if ((dirtyFlags & 0x64L) != 0) {

                if (settingsViewModel != null) {
                    // read settingsViewModel.onOffVvmVerifyText2
                    settingsViewModelOnOffVvmVerifyText2 = settingsViewModel.getOnOffVvmVerifyText2();
                }
                updateLiveDataRegistration(2, settingsViewModelOnOffVvmVerifyText2);


                if (settingsViewModelOnOffVvmVerifyText2 != null) {
                    // read settingsViewModel.onOffVvmVerifyText2.getValue()
                    settingsViewModelOnOffVvmVerifyText2GetValue = settingsViewModelOnOffVvmVerifyText2.getValue();
                }


                // read safeUnbox(settingsViewModel.onOffVvmVerifyText2.getValue())
                settingsViewModelOnOffVvmVerifyText2GetValueInt = safeUnbox(settingsViewModelOnOffVvmVerifyText2GetValue);
                // read safeUnbox(settingsViewModel.onOffVvmVerifyText2.getValue()) != R.string.blankText
                boolean settingsViewModelOnOffVvmVerifyText2NotBlankText = settingsViewModelOnOffVvmVerifyText2GetValueInt != R.string.blankText;
                if ((dirtyFlags & 0x64L) != 0) {
                    if (settingsViewModelOnOffVvmVerifyText2NotBlankText) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                // read (safeUnbox(settingsViewModel.onOffVvmVerifyText2.getValue()) == R.string.blankText) ? View.GONE : View.VISIBLE
                settingsViewModelOnOffVvmVerifyText2BlankTextViewGONEViewVISIBLE = ((settingsViewModelOnOffVvmVerifyText2NotBlankText) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x68 is invalidateAll, a replaced model or a changed text1 LiveData; slot 3 is
            // re-registered before the value is read.
            if ((dirtyFlags & 0x68L) != 0) {

                if (settingsViewModel != null) {
                    // read settingsViewModel.onOffVvmVerifyText1
                    settingsViewModelOnOffVvmVerifyText1 = settingsViewModel.getOnOffVvmVerifyText1();
                }
                updateLiveDataRegistration(3, settingsViewModelOnOffVvmVerifyText1);


                if (settingsViewModelOnOffVvmVerifyText1 != null) {
                    // read settingsViewModel.onOffVvmVerifyText1.getValue()
                    settingsViewModelOnOffVvmVerifyText1GetValue = settingsViewModelOnOffVvmVerifyText1.getValue();
                }


                // read safeUnbox(settingsViewModel.onOffVvmVerifyText1.getValue())
                settingsViewModelOnOffVvmVerifyText1GetValueInt = safeUnbox(settingsViewModelOnOffVvmVerifyText1GetValue);
            }
            // 0x70 is invalidateAll, a replaced model or a changed on-button LiveData; as with the
            // off button, null means GONE.
            if ((dirtyFlags & 0x70L) != 0) {

                if (settingsViewModel != null) {
                    // read settingsViewModel.onOffVvmVerifyOnButton
                    settingsViewModelOnOffVvmVerifyOnButton = settingsViewModel.getOnOffVvmVerifyOnButton();
                }
                updateLiveDataRegistration(4, settingsViewModelOnOffVvmVerifyOnButton);


                if (settingsViewModelOnOffVvmVerifyOnButton != null) {
                    // read settingsViewModel.onOffVvmVerifyOnButton.getValue()
                    settingsViewModelOnOffVvmVerifyOnButtonGetValue = settingsViewModelOnOffVvmVerifyOnButton.getValue();
                }


                // read safeUnbox(settingsViewModel.onOffVvmVerifyOnButton.getValue())
                boolean settingsViewModelOnOffVvmVerifyOnButtonGetValueBoolean = safeUnbox(settingsViewModelOnOffVvmVerifyOnButtonGetValue);
                if ((dirtyFlags & 0x70L) != 0) {
                    if (settingsViewModelOnOffVvmVerifyOnButtonGetValueBoolean) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }


                // read safeUnbox(settingsViewModel.onOffVvmVerifyOnButton.getValue()) ? View.VISIBLE : View.GONE
                settingsViewModelOnOffVvmVerifyOnButtonBooleanViewVISIBLEViewGONE = ((settingsViewModelOnOffVvmVerifyOnButtonGetValueBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view write uses the same mask as its read block, so a view is only touched when its
        // value was freshly computed; otherwise the local still holds its 0 default and must not
        // be applied.
        if ((dirtyFlags & 0x61L) != 0) {
            this.onOffVvmOffVerifyButton.setVisibility(settingsViewModelOnOffVvmVerifyOffButtonBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.onOffVvmOnVerifyButton.setVisibility(settingsViewModelOnOffVvmVerifyOnButtonBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // The Integer is used as a string resource id through TextView.setText(int).
            this.onOffVvmVerifyText1.setText(settingsViewModelOnOffVvmVerifyText1GetValueInt);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.onOffVvmVerifyText2.setText(settingsViewModelOnOffVvmVerifyText2GetValueInt);
            // Text and visibility are written together so the shown string and the blankText
            // hiding rule always match.
            this.onOffVvmVerifyText2.setVisibility(settingsViewModelOnOffVvmVerifyText2BlankTextViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.onOffVvmVerifyTitle.setText(settingsViewModelOnOffVvmVerifyTitleGetValueInt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingsViewModel.onOffVvmVerifyOffButton
        flag 1 (0x2L): settingsViewModel.onOffVvmVerifyTitle
        flag 2 (0x4L): settingsViewModel.onOffVvmVerifyText2
        flag 3 (0x8L): settingsViewModel.onOffVvmVerifyText1
        flag 4 (0x10L): settingsViewModel.onOffVvmVerifyOnButton
        flag 5 (0x20L): settingsViewModel
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): !safeUnbox(settingsViewModel.onOffVvmVerifyOffButton.getValue())
        flag 8 (0x100L): safeUnbox(settingsViewModel.onOffVvmVerifyOffButton.getValue())
        flag 9 (0x200L): !safeUnbox(settingsViewModel.onOffVvmVerifyOnButton.getValue())
        flag 10 (0x400L): safeUnbox(settingsViewModel.onOffVvmVerifyOnButton.getValue())
        flag 11 (0x800L): safeUnbox(settingsViewModel.onOffVvmVerifyText2.getValue()) == R.string.blankText
        flag 12 (0x1000L): safeUnbox(settingsViewModel.onOffVvmVerifyText2.getValue()) != R.string.blankText
    flag mapping end*/
}
