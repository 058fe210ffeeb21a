/*
 * Turns the title and show-right values into view updates for the activity_common_access layout. A
 * bitmask of dirty flags tracks what needs reapplying: bit 0x1 for the show-right flag, 0x2 for
 * the title, and 0x4 for a full refresh. Each setter sets its bit under the object lock, notifies
 * listeners, and requests a rebind. executeBindings then takes and clears the mask, sets the title
 * text and the right panel's visibility, and touches only what the mask names.
 */
package com.telnelio.bnjy.zhifen.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.telnelio.bnjy.zhifen.R;

public class ActivityCommonAccessBindingImpl extends ActivityCommonAccessBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to binding slots 3 to 7. Slots 0 to 2 are absent here; mapBindings finds
        // those through view tags, which the constructor then clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_back_img, 3);
        sViewsWithIds.put(R.id.new_scheme_tv, 4);
        sViewsWithIds.put(R.id.tj_tb_layout, 5);
        sViewsWithIds.put(R.id.tj_tb_tv, 6);
        sViewsWithIds.put(R.id.tj_maname_layout, 7);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Starts with every bit set. The constructor's invalidateAll call replaces this with 0x4
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityCommonAccessBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the number of slots in the bindings array, indices 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityCommonAccessBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are cast in the order the parent constructor expects, for example bindings[4] for
        // newSchemeTv and bindings[2] for rightRl. A local field count of 0 fits onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightRl.setTag(null);
        this.titleTitleTv.setTag(null);
        // Attaches this binding to the root view so a later bind on the same root can find it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Neither setter uses 0x4, but both masks tested in executeBindings (0x5 and 0x6)
                // include it. A full invalidation therefore reapplies both the title and the
                // visibility.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means a value changed since the last executeBindings pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 and 7 are the variable ids that setIsShowRight and setTitle also pass to
        // notifyPropertyChanged. An unknown id returns false and changes nothing. A value of the
        // wrong type throws ClassCastException.
        if (6 == variableId) {
            setIsShowRight((Boolean) variable);
        }
        else if (7 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsShowRight(@Nullable Boolean IsShowRight) {
        this.mIsShowRight = IsShowRight;
        // The bit is set under the same lock that executeBindings uses. A change that lands
        // mid-rebind stays in the mask for the next pass.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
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
            // Takes a snapshot of the mask and clears it atomically. A setter called after this
            // point marks the mask dirty again and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean isShowRight = mIsShowRight;
        java.lang.String Title = mTitle;
        int isShowRightViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x5L) != 0) {
                // The unbox call maps null to false, so an unset flag hides the panel.
                boolean safeUnboxIsShowRight = androidx.databinding.ViewDataBinding.safeUnbox(isShowRight);
                // These two bits go only into the local copy, and nothing below reads them.
                dirtyFlags |= safeUnboxIsShowRight ? 0x10L : 0x8L;
                // View.VISIBLE when shown, View.GONE otherwise
                isShowRightViewVISIBLEViewGONE = safeUnboxIsShowRight ? 0 : 8;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs when the title bit 0x2 or the refresh bit 0x4 is set. A null title passes
            // through String.valueOf, which yields the text null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleTitleTv, java.lang.String.valueOf(Title));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // For example, true gives 0 (shown), while false or null gives 8 (removed from
            // layout).
            this.rightRl.setVisibility(isShowRightViewVISIBLEViewGONE);
        }
    }
}
