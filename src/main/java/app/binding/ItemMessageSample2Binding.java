/*
 * Binds the item_message_sample2 row layout, whose one required child is the txtLanguageTitle text
 * view under a ConstraintLayout root; inflate creates the row and bind either wraps it or throws
 * if that child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class ItemMessageSample2Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView txtLanguageTitle;

    private ItemMessageSample2Binding(@NonNull ConstraintLayout rootView, @NonNull TextView txtLanguageTitle) {
        this.rootView = rootView;
        this.txtLanguageTitle = txtLanguageTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageSample2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the row root itself is returned, sized with params from the
        // parent; attaching afterwards needs a non-null parent.
        View root = inflater.inflate(R.layout.item_message_sample2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageSample2Binding bind(@NonNull View rootView) {
        // With a single child the check is flat: a null result throws at once with the id's full
        // resource name.
        int id = R.id.txtLanguageTitle;
        TextView txtLanguageTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtLanguageTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast throws ClassCastException if the row root is not a ConstraintLayout.
        return new ItemMessageSample2Binding((ConstraintLayout) rootView, txtLanguageTitle);
    }
}
