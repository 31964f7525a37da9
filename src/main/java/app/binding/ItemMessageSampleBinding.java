/*
 * Binds the item_message_sample row layout to its one required text view, txtLanguageTitle, under
 * a ConstraintLayout root; inflate builds the row and bind wraps it, throwing if the text view is
 * not found below the root.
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

public final class ItemMessageSampleBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView txtLanguageTitle;

    private ItemMessageSampleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView txtLanguageTitle) {
        this.rootView = rootView;
        this.txtLanguageTitle = txtLanguageTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageSampleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attaching here returns the row's own root with params from the parent;
        // attachToParent true then adds it and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_message_sample, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageSampleBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below the root, so a root that itself carries this id
        // does not count. A miss throws with the full resource name.
        int id = R.id.txtLanguageTitle;
        TextView txtLanguageTitle = ViewBindings.findChildViewById(rootView, id);
        if (txtLanguageTitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast assumes a ConstraintLayout root and throws ClassCastException otherwise.
        return new ItemMessageSampleBinding((ConstraintLayout) rootView, txtLanguageTitle);
    }
}
