/*
 * Keeps the on/off success dialog's views in step with a SettingsViewModel: five LiveData values
 * from the model set the title, body text and progress title, and show or hide the button and the
 * progress layout. invalidateAll, setSettingsViewModel and the LiveData callbacks routed through
 * onFieldChange set bits in mDirtyFlags. executeBindings takes and clears those bits, re-reads
 * only the values whose bits are set, and pushes them to the views. The LiveData slot numbers 0 to
 * 4 in executeBindings must match the cases of onFieldChange and the low five flag bits, so
 * changing one means changing the others the same way.
 */
package com.valsaro.visualvoicemail.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.valsaro.visualvoicemail.R;
import com.valsaro.visualvoicemail.viewmodel.SettingsViewModel;

public class FragmentOnOffVvmSuccessDialogBindingImpl extends FragmentOnOffVvmSuccessDialogBinding {

  /**
   * Null means the layout has no included layouts to map.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps a view id to its slot in the bindings array; the progress bar is the only view listed
   * here.
   */
  private static final SparseIntArray sViewsWithIds;
  /**
   * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x40.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 6 is the last of the 7 slots that the constructor passes to mapBindings.
    sViewsWithIds.put(R.id.onOffVvmSuccessProgressBar, 6);
  }

  /**
   * Instantiates a new Fragment on off vvm success dialog binding impl.
   *
   * @param bindingComponent the binding component
   * @param root             the root
   */
  public FragmentOnOffVvmSuccessDialogBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills an array of 7 views from the inflated tree, and the private constructor
    // casts each slot to its field.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private FragmentOnOffVvmSuccessDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 5 is the number of observed LiveData fields, one for each local field id 0 to 4 in
    // onFieldChange. Slots: 0 is the root layout, 1 the title, 2 the text, 3 the button, 4 the
    // progress layout, 5 the progress title and 6 the progress bar.
    super(bindingComponent, root, 5
        , (Button) bindings[3]
        , (ConstraintLayout) bindings[0]
        , (ProgressBar) bindings[6]
        , (ConstraintLayout) bindings[4]
        , (TextView) bindings[5]
        , (TextView) bindings[2]
        , (TextView) bindings[1]
    );
    // Tags are cleared on the six views that are not in sViewsWithIds; the progress bar keeps its
    // tag.
    this.onOffVvmSuccessButton.setTag(null);
    this.onOffVvmSuccessLayout.setTag(null);
    this.onOffVvmSuccessProgressLayout.setTag(null);
    this.onOffVvmSuccessProgressTitle.setTag(null);
    this.onOffVvmSuccessText.setTag(null);
    this.onOffVvmSuccessTitle.setTag(null);
    // Links the root view to this binding.
    setRootTag(root);
    // Marks everything dirty, so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x40 is the full-refresh bit and every mask in executeBindings includes it; for example,
      // 0x40 & 0x61 is nonzero, so the text is re-read.
      mDirtyFlags = 0x40L;
    }
    // Schedules executeBindings instead of running it here.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts as pending, the full-refresh bit included.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Stays true only for id 15; any other id returns false, which tells the caller that this
    // layout has no such variable.
    boolean variableSet = true;
    // 15 is the binding id of settingsViewModel
    if (15 == variableId) {
      setSettingsViewModel((SettingsViewModel) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSettingsViewModel(@Nullable SettingsViewModel settingsViewModel) {
    // The field is written before the dirty bit is set, so the next executeBindings reads the new
    // model.
    this.mSettingsViewModel = settingsViewModel;
    synchronized (this) {
      // Bit 0x20 is in every read mask from 0x61 to 0x70, so a new model makes all five LiveData
      // be fetched again and re-registered.
      mDirtyFlags |= 0x20L;
    }
    // Tells observers of this binding that the bindable property with id 15 changed.
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings; for
    // example, slot 2 is the button LiveData and sets bit 0x4.
    switch (localFieldId) {
      case 0:
        return onChangeSettingsViewModelOnOffVvmSuccessText((LiveData) object, fieldId);
      case 1:
        return onChangeSettingsViewModelOnOffVvmSuccessProgressTitle((LiveData) object, fieldId);
      case 2:
        return onChangeSettingsViewModelOnOffVvmSuccessButton((LiveData) object, fieldId);
      case 3:
        return onChangeSettingsViewModelOnOffVvmSuccessTitle((LiveData) object, fieldId);
      case 4:
        return onChangeSettingsViewModelOnOffVvmSuccessProgressLayout((LiveData) object, fieldId);
    }
    // Slots outside 0 to 4 report no change.
    return false;
  }

  // field id 0 stands for a change of all properties
  private boolean onChangeSettingsViewModelOnOffVvmSuccessText(LiveData object, int fieldId) {
    // Only field id 0 sets the bit; any other id returns false and leaves the flags as they were.
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same pattern as the text handler, for slot 1 and bit 0x2.
   */
  private boolean onChangeSettingsViewModelOnOffVvmSuccessProgressTitle(LiveData object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSettingsViewModelOnOffVvmSuccessButton(LiveData object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSettingsViewModelOnOffVvmSuccessTitle(LiveData object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  /**
   * Same pattern, for slot 4 and bit 0x10.
   */
  private boolean onChangeSettingsViewModelOnOffVvmSuccessProgressLayout(LiveData object, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a change that arrives while the views
      // are updated sets a fresh bit for a later pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The model is read once into a local, so all five reads use the same instance.
    SettingsViewModel settingsViewModel = mSettingsViewModel;
    LiveData settingsViewModelOnOffVvmSuccessText = null;
    LiveData settingsViewModelOnOffVvmSuccessProgressTitle = null;
    LiveData settingsViewModelOnOffVvmSuccessButton = null;
    LiveData settingsViewModelOnOffVvmSuccessTitle = null;
    LiveData settingsViewModelOnOffVvmSuccessProgressLayout = null;
    // These defaults stay in place when a block is skipped, but each view write uses the same mask
    // as its read, so no default reaches a view unless its block ran.
    int settingsViewModelOnOffVvmSuccessTextGetValue = 0;
    boolean settingsViewModelOnOffVvmSuccessButtonGetValue = false;
    int settingsViewModelOnOffVvmSuccessProgressTitleGetValue = 0;
    int androidxDatabindingViewDataBindingSafeUnboxSettingsViewModelOnOffVvmSuccessButtonGet = 0;
    int settingsViewModelOnOffVvmSuccessTitleGetValue = 0;
    int androidxDatabindingViewDataBindingSafeUnboxSettingsViewModelOnOffVvmSuccessProgressLayoutGet = 0;
    boolean settingsViewModelOnOffVvmSuccessProgressLayoutGetValue = false;

    // 0x7f covers bits 0 to 6: the five LiveData bits, the model bit 0x20 and the full-refresh bit
    // 0x40.
    if ((dirtyFlags & 0x7fL) != 0) {


      // 0x61 is 0x1 plus 0x20 plus 0x40, so the text is re-read when its LiveData changed, when
      // the model changed, or when everything was invalidated.
      if ((dirtyFlags & 0x61L) != 0) {

        if (settingsViewModel != null) {
          // read settingsViewModel.onOffVvmSuccessText
          settingsViewModelOnOffVvmSuccessText = settingsViewModel.getOnOffVvmSuccessText();
        }
        // With a null model the LiveData stays null, and slot 0 is registered with that null.
        updateLiveDataRegistration(0, settingsViewModelOnOffVvmSuccessText);


        // read androidx.databinding.ViewDataBinding.safeUnbox(settingsViewModel.onOffVvmSuccessText.getValue())
        settingsViewModelOnOffVvmSuccessTextGetValue = ViewDataBinding.safeUnbox(settingsViewModelOnOffVvmSuccessText != null ? (Integer) settingsViewModelOnOffVvmSuccessText.getValue() : null);
      }
      // 0x62 is the progress title bit 0x2 together with the model and full-refresh bits.
      if ((dirtyFlags & 0x62L) != 0) {

        if (settingsViewModel != null) {
          // read settingsViewModel.onOffVvmSuccessProgressTitle
          settingsViewModelOnOffVvmSuccessProgressTitle = settingsViewModel.getOnOffVvmSuccessProgressTitle();
        }
        updateLiveDataRegistration(1, settingsViewModelOnOffVvmSuccessProgressTitle);


        // read androidx.databinding.ViewDataBinding.safeUnbox(settingsViewModel.onOffVvmSuccessProgressTitle.getValue())
        settingsViewModelOnOffVvmSuccessProgressTitleGetValue = ViewDataBinding.safeUnbox(settingsViewModelOnOffVvmSuccessProgressTitle != null ? (Integer) settingsViewModelOnOffVvmSuccessProgressTitle.getValue() : null);
      }
      // 0x64 is the button bit 0x4 together with the model and full-refresh bits.
      if ((dirtyFlags & 0x64L) != 0) {

        if (settingsViewModel != null) {
          // read settingsViewModel.onOffVvmSuccessButton
          settingsViewModelOnOffVvmSuccessButton = settingsViewModel.getOnOffVvmSuccessButton();
        }
        updateLiveDataRegistration(2, settingsViewModelOnOffVvmSuccessButton);


        // read androidx.databinding.ViewDataBinding.safeUnbox(settingsViewModel.onOffVvmSuccessButton.getValue())
        settingsViewModelOnOffVvmSuccessButtonGetValue = ViewDataBinding.safeUnbox(settingsViewModelOnOffVvmSuccessButton != null ? (Boolean) settingsViewModelOnOffVvmSuccessButton.getValue() : null);
        // This repeats the outer mask, so it holds whenever this block runs; the 0x400 or 0x200
        // bit is set only on the local copy.
        if ((dirtyFlags & 0x64L) != 0) {
          // A null LiveData or a null value unboxes to false, which gives GONE; a value of true
          // gives VISIBLE.
          if (settingsViewModelOnOffVvmSuccessButtonGetValue) {
            dirtyFlags |= 0x400L;
          }
          else {
            dirtyFlags |= 0x200L;
          }
        }
        // read settingsViewModel.onOffVvmSuccessButton.getValue() ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxSettingsViewModelOnOffVvmSuccessButtonGet = (settingsViewModelOnOffVvmSuccessButtonGetValue) ? View.VISIBLE : View.GONE;
      }
      // 0x68 is the title bit 0x8 together with the model and full-refresh bits.
      if ((dirtyFlags & 0x68L) != 0) {

        if (settingsViewModel != null) {
          // read settingsViewModel.onOffVvmSuccessTitle
          settingsViewModelOnOffVvmSuccessTitle = settingsViewModel.getOnOffVvmSuccessTitle();
        }
        updateLiveDataRegistration(3, settingsViewModelOnOffVvmSuccessTitle);


        // read androidx.databinding.ViewDataBinding.safeUnbox(settingsViewModel.onOffVvmSuccessTitle.getValue())
        settingsViewModelOnOffVvmSuccessTitleGetValue = ViewDataBinding.safeUnbox(settingsViewModelOnOffVvmSuccessTitle != null ? (Integer) settingsViewModelOnOffVvmSuccessTitle.getValue() : null);
      }
      // 0x70 is the progress layout bit 0x10 together with the model and full-refresh bits.
      if ((dirtyFlags & 0x70L) != 0) {

        if (settingsViewModel != null) {
          // read settingsViewModel.onOffVvmSuccessProgressLayout
          settingsViewModelOnOffVvmSuccessProgressLayout = settingsViewModel.getOnOffVvmSuccessProgressLayout();
        }
        updateLiveDataRegistration(4, settingsViewModelOnOffVvmSuccessProgressLayout);


        // read androidx.databinding.ViewDataBinding.safeUnbox(settingsViewModel.onOffVvmSuccessProgressLayout.getValue())
        settingsViewModelOnOffVvmSuccessProgressLayoutGetValue = ViewDataBinding.safeUnbox(settingsViewModelOnOffVvmSuccessProgressLayout != null ? (Boolean) settingsViewModelOnOffVvmSuccessProgressLayout.getValue() : null);
        if ((dirtyFlags & 0x70L) != 0) {
          // As with the button, true sets 0x100 and gives VISIBLE, while false or null sets 0x80
          // and gives GONE.
          if (settingsViewModelOnOffVvmSuccessProgressLayoutGetValue) {
            dirtyFlags |= 0x100L;
          }
          else {
            dirtyFlags |= 0x80L;
          }
        }
        // read settingsViewModel.onOffVvmSuccessProgressLayout.getValue() ? View.VISIBLE : View.GONE
        androidxDatabindingViewDataBindingSafeUnboxSettingsViewModelOnOffVvmSuccessProgressLayoutGet = (settingsViewModelOnOffVvmSuccessProgressLayoutGetValue) ? View.VISIBLE : View.GONE;
      }
    }
    // Views are written only under the masks used for reading, so a view changes only when its
    // value was recomputed in this pass.
    if ((dirtyFlags & 0x64L) != 0) {

      this.onOffVvmSuccessButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSettingsViewModelOnOffVvmSuccessButtonGet);
    }
    if ((dirtyFlags & 0x70L) != 0) {

      this.onOffVvmSuccessProgressLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSettingsViewModelOnOffVvmSuccessProgressLayoutGet);
    }
    if ((dirtyFlags & 0x62L) != 0) {

      // The unboxed int goes to setText(int), the resource id overload, so these LiveData hold
      // string resource ids; a null value becomes 0.
      this.onOffVvmSuccessProgressTitle.setText(settingsViewModelOnOffVvmSuccessProgressTitleGetValue);
    }
    if ((dirtyFlags & 0x61L) != 0) {

      this.onOffVvmSuccessText.setText(settingsViewModelOnOffVvmSuccessTextGetValue);
    }
    if ((dirtyFlags & 0x68L) != 0) {

      this.onOffVvmSuccessTitle.setText(settingsViewModelOnOffVvmSuccessTitleGetValue);
    }
  }
  /* flag mapping
      flag 0 (0x1L): settingsViewModel.onOffVvmSuccessText
      flag 1 (0x2L): settingsViewModel.onOffVvmSuccessProgressTitle
      flag 2 (0x4L): settingsViewModel.onOffVvmSuccessButton
      flag 3 (0x8L): settingsViewModel.onOffVvmSuccessTitle
      flag 4 (0x10L): settingsViewModel.onOffVvmSuccessProgressLayout
      flag 5 (0x20L): settingsViewModel
      flag 6 (0x40L): null
      flag 7 (0x80L): settingsViewModel.onOffVvmSuccessProgressLayout.getValue() ? View.VISIBLE : View.GONE
      flag 8 (0x100L): settingsViewModel.onOffVvmSuccessProgressLayout.getValue() ? View.VISIBLE : View.GONE
      flag 9 (0x200L): settingsViewModel.onOffVvmSuccessButton.getValue() ? View.VISIBLE : View.GONE
      flag 10 (0x400L): settingsViewModel.onOffVvmSuccessButton.getValue() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
