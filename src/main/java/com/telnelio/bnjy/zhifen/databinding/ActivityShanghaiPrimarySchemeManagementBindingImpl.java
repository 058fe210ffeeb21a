/*
 * Binds a layout whose root LinearLayout holds a ListView, schemeLv, to a
 * PrimarySchemeManagementAdapter. setAdapter, reached directly or through setVariable, ORs bit 0x1
 * into mDirtyFlags and requests a rebind, while invalidateAll replaces the mask with 0x2.
 * executeBindings swaps the mask for zero under the lock and, when either bit was set, hands the
 * current adapter to the ListView.
 */
package com.telnelio.bnjy.zhifen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityShanghaiPrimarySchemeManagementBindingImpl extends ActivityShanghaiPrimarySchemeManagementBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityShanghaiPrimarySchemeManagementBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root LinearLayout and index 1 is the ListView
        // handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActivityShanghaiPrimarySchemeManagementBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ListView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.schemeLv.setTag(null);
        setRootTag(root);
        // Queues the first bind with flags 0x2, so the ListView receives mAdapter even if it is
        // still null.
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
        // Only id 2 is accepted; any other id changes nothing and returns false.
        if (2 == variableId) {
            setAdapter((com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryschememanagement.PrimarySchemeManagementAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAdapter(@Nullable com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryschememanagement.PrimarySchemeManagementAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change can mark the
        // binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.telnelio.bnjy.zhifen.module.home.vip.voluntaryreporting.newreport.shanghai.primaryelection.primaryschememanagement.PrimarySchemeManagementAdapter adapter = mAdapter;
        // Mask 0x3 covers both bits: flags 0x2 after invalidateAll or 0x1 after setAdapter both
        // give a nonzero AND, so the ListView is updated, with a null adapter too.
        if ((dirtyFlags & 0x3L) != 0) {
            this.schemeLv.setAdapter(adapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): adapter
        flag 1 (0x2L): null
    flag mapping end*/
}
