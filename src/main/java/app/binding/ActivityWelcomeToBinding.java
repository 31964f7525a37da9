/*
 * Exposes the four views of the activity_welcome_to layout as a data binding, with static
 * factories that inflate that layout and return it as this type. inflate delegates to
 * inflateWithComponent, passing the default binding component from DataBindingUtil.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.santa.clause.christmas.videocall.prankcall.R;

public abstract class ActivityWelcomeToBinding extends ViewDataBinding {

    @NonNull
    public final TextView actionText;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    /**
     * Passes the root view and local field count up to ViewDataBinding, then keeps the four view
     * references; being protected, it is called by subclasses that supply those views.
     */
    protected ActivityWelcomeToBinding(Object obj, View view, int localFieldCount, TextView titleText, ImageView logoImage, TextView messageText, TextView actionText) {
        super(obj, view, localFieldCount);
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.messageText = messageText;
        this.actionText = actionText;
    }

    @NonNull
    public static ActivityWelcomeToBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflateWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivityWelcomeToBinding inflateWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // view to a hierarchy itself; the result is cast to this binding type.
        return (ActivityWelcomeToBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.activity_welcome_to, null, false, obj);
    }
}
