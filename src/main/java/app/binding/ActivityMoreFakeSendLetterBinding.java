/*
 * Binds the activity_more_fake_send_letter layout to typed fields: two send cards with their
 * images, a back image, a native ad container and a title. inflate creates the view tree and hands
 * the root to bind. bind checks seven child ids in a fixed order and returns a binding only when
 * every one is present; at the first absent id it throws. Instances are built only through bind,
 * and their fields are final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class ActivityMoreFakeSendLetterBinding implements ViewBinding {
    @NonNull
    public final CardView cvSend1;
    @NonNull
    public final CardView cvSend2;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSend1;
    @NonNull
    public final ImageView ivSend2;
    @NonNull
    public final FrameLayout nativeAds;
    /**
     * The layout's root, reachable only through getRoot; its children are exposed as the public
     * fields.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;

    private ActivityMoreFakeSendLetterBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvSend1,
            @NonNull CardView cvSend2,
            @NonNull ImageView ivBack, @NonNull ImageView ivSend1, @NonNull ImageView ivSend2,
            @NonNull FrameLayout nativeAds,
            @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cvSend1 = cvSend1;
        this.cvSend2 = cvSend2;
        this.ivBack = ivBack;
        this.ivSend1 = ivSend1;
        this.ivSend2 = ivSend2;
        this.nativeAds = nativeAds;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form: no parent and no attach, so the root starts detached and gets no layout
     * params from a parent.
     */
    @NonNull
    public static ActivityMoreFakeSendLetterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMoreFakeSendLetterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root; when attaching
        // is asked for, it is done explicitly and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_more_fake_send_letter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMoreFakeSendLetterBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so after a failed null check id names the
        // view that was missing. For example, if cvSend1, cvSend2 and ivBack exist but ivSend1
        // does not, the thrown message carries ivSend1's resource name.
        int id = R.id.cvSend1;
        CardView cvSend1 = ViewBindings.findChildViewById(rootView, id);
        if (cvSend1 != null) {
            id = R.id.cvSend2;
            CardView cvSend2 = ViewBindings.findChildViewById(rootView, id);
            if (cvSend2 != null) {
                id = R.id.ivBack;
                ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
                if (ivBack != null) {
                    id = R.id.ivSend1;
                    ImageView ivSend1 = ViewBindings.findChildViewById(rootView, id);
                    if (ivSend1 != null) {
                        id = R.id.ivSend2;
                        ImageView ivSend2 = ViewBindings.findChildViewById(rootView, id);
                        if (ivSend2 != null) {
                            id = R.id.nativeAds;
                            FrameLayout nativeAds = ViewBindings.findChildViewById(rootView, id);
                            if (nativeAds != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // Casting assumes the layout's root is a ConstraintLayout; any
                                    // other root type throws ClassCastException instead of the
                                    // missing-view error.
                                    return new ActivityMoreFakeSendLetterBinding((ConstraintLayout) rootView, cvSend1, cvSend2, ivBack, ivSend1, ivSend2, nativeAds, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, because every success path returns earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
