/*
 * Data-binding class for the onboarding layout. It collects the layout root and four child views
 * by id, passes the children to ActivityWelcomeToBinding, and tracks one dirty flag. It declares
 * no variables or expressions, so rebinding only clears that flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.santa.clause.christmas.videocall.prankcall.R;

public class OnboardingBinding extends ActivityWelcomeToBinding {
    // Maps view ids to their index in the bindings array.
    @Nullable
    private static final SparseIntArray indexByViewId;

    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 1. executeBindings
     * later clears it to 0.
     */
    private long dirtyFlags = -1L;

    static {
        indexByViewId = new SparseIntArray();
        indexByViewId.put(R.id.ivBackground, 1);
        indexByViewId.put(R.id.tvWelcome, 2);
        indexByViewId.put(R.id.tvContent, 3);
        indexByViewId.put(R.id.btnGetStarted, 4);
    }

    public OnboardingBinding(@Nullable DataBindingComponent bindingComponent,
                             @NonNull View root) {
        // Five slots: index 0 holds the root, and indices 1 to 4 come from indexByViewId.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, indexByViewId));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, executing bindings only resets the flag, which ends the pending
            // state that hasPendingBindings reports.
            dirtyFlags = 0L;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so no variable is ever accepted.
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    private OnboardingBinding(DataBindingComponent bindingComponent,
                              View root,
                              Object[] bindings) {
        // The array indices follow indexByViewId: 4 is btnGetStarted, 1 is ivBackground, 3 is
        // tvContent and 2 is tvWelcome.
        super(bindingComponent, root, 0
                , (TextView) bindings[4]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
                );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
