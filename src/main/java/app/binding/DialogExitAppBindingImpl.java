/*
 * Concrete binding for the exit dialog. mapBindings collects the layout's views into seven slots,
 * and the constructor hands five of them to the parent class. It also keeps the root, builds an
 * optional binding for the included view, and clears the tags the lookup relied on. The binding
 * has no variables and observes no fields, so a rebind only clears dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.santa.clause.christmas.videocall.prankcall.R;

public class DialogExitAppBindingImpl extends DialogExitAppBinding {
    /**
     * Maps view ids to binding slots 3 to 6. Slots 0 to 2 (root, ad container, include) are not
     * listed, so mapBindings fills them without this map.
     */
    @Nullable
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tvTitle, 3);
        viewIdMap.put(R.id.loButton, 4);
        viewIdMap.put(R.id.btnContinue, 5);
        viewIdMap.put(R.id.btnCancel, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final IncludedViewBinding includedBinding;
    /**
     * Starts with every bit set; invalidateAll in the constructor then sets it to 1, so a rebind
     * is always pending after construction.
     */
    private long dirtyFlags = -1;

    public DialogExitAppBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Collects seven slots, matching the highest index 6 used in the private constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 7, null, viewIdMap));
    }

    private DialogExitAppBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order is cancel 6, continue 5, button row 4, ad container 1, title 3, matching the
        // parent constructor's parameter order.
        super(component, view, 0, (AppCompatButton) bindings[6], (AppCompatButton) bindings[5],
                (LinearLayout) bindings[4], (FrameLayout) bindings[1], (TextView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        // The tag was only needed to find the view during mapping and is cleared once it has been
        // read.
        rootLayout.setTag(null);
        Object layoutBinding = bindings[2];
        // The include slot may be empty, in which case includedBinding stays null and callers must
        // check it.
        includedBinding = layoutBinding != null ? IncludedViewBinding.bind((View) layoutBinding) : null;
        adContainer.setTag(null);

        // Stores this binding on the root view so the data binding library can later find it from
        // that view.
        setRootTag(view);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no variables or expressions to apply, so running bindings only marks the
            // state clean.
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // This binding accepts no variables, so every variableId is reported as not set.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until executeBindings runs, since invalidateAll set the flag
            // to 1.
            return dirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Called after the lock is released; schedules executeBindings instead of running it
        // inline.
        requestRebind();
    }
}
