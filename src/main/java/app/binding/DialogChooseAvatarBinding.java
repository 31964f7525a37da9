/*
 * Binds the dialog_choose_avatar layout: a close image, a title, an apply text and two choice
 * groups (person and Santa), each with its own container, image and label. inflate builds the tree
 * and passes its root to bind. bind looks up nine children one after another and returns the
 * binding only when all nine exist; otherwise it throws, naming the first absent id. Because the
 * constructor is private, bind is the only way to build an instance, and every field is final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class DialogChooseAvatarBinding implements ViewBinding {
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageView imvPerson;
    @NonNull
    public final ImageView imvSanta;
    /**
     * Container of the person choice, holding imvPerson and tvPerson in the layout; bind only
     * checks that a ConstraintLayout with this id exists below the root.
     */
    @NonNull
    public final ConstraintLayout loPerson;
    @NonNull
    public final ConstraintLayout loSanta;
    /**
     * Root of the dialog layout, returned by getRoot; the listed fields are its descendants.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvApply;
    @NonNull
    public final TextView tvPerson;
    @NonNull
    public final TextView tvSanta;
    @NonNull
    public final TextView tvTitle;

    private DialogChooseAvatarBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
            @NonNull ImageView imvPerson, @NonNull ImageView imvSanta, @NonNull ConstraintLayout loPerson,
            @NonNull ConstraintLayout loSanta, @NonNull TextView tvApply,
            @NonNull TextView tvPerson, @NonNull TextView tvSanta, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.imvPerson = imvPerson;
        this.imvSanta = imvSanta;
        this.loPerson = loPerson;
        this.loSanta = loSanta;
        this.tvApply = tvApply;
        this.tvPerson = tvPerson;
        this.tvSanta = tvSanta;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attach, so the returned root is detached and has no parent-derived layout
     * params.
     */
    @NonNull
    public static DialogChooseAvatarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChooseAvatarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The fully qualified R is the same class as the imported R, so this is the same layout
        // reference. attachToRoot stays false so the inflater returns the dialog root itself.
        View root = inflater.inflate(com.santa.clause.christmas.videocall.prankcall.R.layout.dialog_choose_avatar,
                parent, false);
        // Attaching happens here only on request and calls addView on the parent, so
        // attachToParent true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChooseAvatarBinding bind(@NonNull View rootView) {
        // Nine nested checks follow, each assigning id before its lookup, so the code after the
        // nesting knows which one failed. For example, if everything up to loSanta is found but
        // tvApply is missing, the exception names tvApply and the last three views are not
        // searched.
        int id = R.id.btnClose;
        ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
        if (btnClose != null) {
            // The fully qualified R ids here resolve to the same class as the imported R used for
            // btnClose.
            id = com.santa.clause.christmas.videocall.prankcall.R.id.imvPerson;
            ImageView imvPerson = ViewBindings.findChildViewById(rootView, id);
            if (imvPerson != null) {
                id = com.santa.clause.christmas.videocall.prankcall.R.id.imvSanta;
                ImageView imvSanta = ViewBindings.findChildViewById(rootView, id);
                if (imvSanta != null) {
                    id = com.santa.clause.christmas.videocall.prankcall.R.id.loPerson;
                    ConstraintLayout loPerson = ViewBindings.findChildViewById(rootView, id);
                    if (loPerson != null) {
                        id = com.santa.clause.christmas.videocall.prankcall.R.id.loSanta;
                        ConstraintLayout loSanta = ViewBindings.findChildViewById(rootView, id);
                        if (loSanta != null) {
                            id = com.santa.clause.christmas.videocall.prankcall.R.id.tvApply;
                            TextView tvApply = ViewBindings.findChildViewById(rootView, id);
                            if (tvApply != null) {
                                id = com.santa.clause.christmas.videocall.prankcall.R.id.tvPerson;
                                TextView tvPerson = ViewBindings.findChildViewById(rootView, id);
                                if (tvPerson != null) {
                                    id = com.santa.clause.christmas.videocall.prankcall.R.id.tvSanta;
                                    TextView tvSanta = ViewBindings.findChildViewById(rootView, id);
                                    if (tvSanta != null) {
                                        id = com.santa.clause.christmas.videocall.prankcall.R.id.tvTitle;
                                        TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                        if (tvTitle != null) {
                                            // Every lookup succeeded; the cast requires the root
                                            // view to be a ConstraintLayout and throws
                                            // ClassCastException otherwise.
                                            return new DialogChooseAvatarBinding((ConstraintLayout) rootView, btnClose, imvPerson,
                                                    imvSanta, loPerson, loSanta, tvApply, tvPerson, tvSanta, tvTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the nine lookups returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
