/*
 * Declares the data-binding type for the dialog_exit_app layout: public final fields for two
 * buttons, their row, an ad container and a title. inflate uses the library's default component
 * and inflates the layout with no parent and no attach, returning the concrete binding the library
 * maps to that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.santa.clause.christmas.videocall.prankcall.R;

public abstract class DialogExitAppBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatButton btnContinue;
    @NonNull
    public final FrameLayout adContainer;
    @NonNull
    public final LinearLayout loButton;
    @NonNull
    public final TextView tvTitle;

    /**
     * Views come in the order cancel button, continue button, button row, ad container, title,
     * which differs from the field order; subclasses must pass them in this order.
     */
    protected DialogExitAppBinding(Object component, View root, int localFieldCount,
            AppCompatButton btnCancel, AppCompatButton btnContinue, LinearLayout loButton,
            FrameLayout adContainer, TextView tvTitle) {
        super(component, root, localFieldCount);
        this.btnCancel = btnCancel;
        this.btnContinue = btnContinue;
        this.loButton = loButton;
        this.adContainer = adContainer;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static DialogExitAppBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component, which is null unless one has been set.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogExitAppBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // No parent and attach false, so the dialog root is returned detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_exit_app, null, false, component);
    }
}
