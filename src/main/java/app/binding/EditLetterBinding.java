/*
 * Gives typed access to the views of the activity_edit_letter layout. Either inflate overload
 * inflates that layout and passes the new root to bind. bind looks up six child ids in a fixed
 * order and builds the instance only when every one is found; otherwise it throws, naming the
 * first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class EditLetterBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final EditText edtUsername;

    @NonNull
    public final EditText edtYourMessage;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final FrameLayout nativeAds;

    @NonNull
    public final TextView tvReview;

    @NonNull
    public final TextView tvTitle;

    private EditLetterBinding(@NonNull RelativeLayout rootView, @NonNull EditText edtUsername,
            @NonNull EditText edtYourMessage, @NonNull ImageView ivBack,
            @NonNull FrameLayout nativeAds, @NonNull TextView tvReview, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.edtUsername = edtUsername;
        this.edtYourMessage = edtYourMessage;
        this.ivBack = ivBack;
        this.nativeAds = nativeAds;
        this.tvReview = tvReview;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditLetterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and does not attach, so the root gets no parent layout params and the
        // caller must add getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditLetterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than the parent, and the
        // parent only lends layout params. addView below does the attaching, so attachToParent
        // true with a null parent throws NullPointerException there.
        View root = inflater.inflate(R.layout.activity_edit_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditLetterBinding bind(@NonNull View rootView) {
        // A missing view leaves the block early with its id kept in `id`.
        int id;
        // Each step sets id before its lookup, so a break leaves the id of the first absent view.
        // Example: with ivBack and tvTitle both absent, the ivBack check breaks first, the message
        // names ivBack, and tvReview and tvTitle are never searched.
        missingId: {
            id = R.id.edtUsername;
            EditText edtUsername = ViewBindings.findChildViewById(rootView, id);
            if (edtUsername == null) {
                break missingId;
            }

            id = R.id.edtYourMessage;
            EditText edtYourMessage = ViewBindings.findChildViewById(rootView, id);
            if (edtYourMessage == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.nativeAds;
            FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
            if (nativeAds == null) {
                break missingId;
            }

            id = R.id.tvReview;
            TextView tvReview = ViewBindings.findChildViewById(rootView, id);
            if (tvReview == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root must be a RelativeLayout; any other root type throws ClassCastException
            // here even when all six children exist.
            return new EditLetterBinding((RelativeLayout) rootView, edtUsername, edtYourMessage,
                    ivBack, nativeAds, tvReview, tvTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
