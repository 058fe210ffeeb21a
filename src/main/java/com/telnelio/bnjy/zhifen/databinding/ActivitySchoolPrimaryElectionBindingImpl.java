/*
 * Drives the visibility of one inner LinearLayout from a nullable Boolean. setIsFinishCurrentState
 * stores the value, sets dirty bit 0x1 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings clears the bits under the lock and, if either was set, turns the value into a
 * visibility code for the inner layout.
 */
package com.telnelio.bnjy.zhifen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivitySchoolPrimaryElectionBindingImpl extends ActivitySchoolPrimaryElectionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    private long mDirtyFlags = -1L;

    public ActivitySchoolPrimaryElectionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: slot 0 is the root layout and slot 1 the inner layout whose visibility is
        // set.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivitySchoolPrimaryElectionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, so only the setter or invalidateAll can schedule a pass.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 matches the id the setter passes to notifyPropertyChanged. A value that is not a
        // Boolean fails the cast.
        if (3 == variableId) {
            setIsFinishCurrentState((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsFinishCurrentState(@Nullable Boolean IsFinishCurrentState) {
        this.mIsFinishCurrentState = IsFinishCurrentState;
        synchronized(this) {
            // OR keeps a pending full rebind, so both reasons are served by one pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a setter call during the update sets a fresh bit and
            // brings another pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean isFinishCurrentState = mIsFinishCurrentState;
        int isFinishCurrentStateViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
                // the submit row (binding_1) shows only while this stage is the current one
                boolean safeUnboxIsFinishCurrentState = androidx.databinding.ViewDataBinding.safeUnbox(isFinishCurrentState);
                // true gives 8, View.GONE, and false gives 0, View.VISIBLE. Null unboxes to false,
                // so before any value is set the inner layout is visible.
                isFinishCurrentStateViewGONEViewVISIBLE = safeUnboxIsFinishCurrentState ? 8 : 0;
            this.mboundView1.setVisibility(isFinishCurrentStateViewGONEViewVISIBLE);
        }
    }
}
