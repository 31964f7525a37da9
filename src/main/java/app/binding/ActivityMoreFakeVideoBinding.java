/*
 * Gives typed access to the views of the activity_more_fake_video layout: a back image, a title, a
 * divider, a recycler list, an included sub-layout and two banner containers. inflate builds the
 * tree and delegates to bind. bind resolves seven children in order and builds the binding only if
 * none is absent; otherwise it throws with the resource name of the first one not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class ActivityMoreFakeVideoBinding implements ViewBinding {
    @NonNull
    public final View divider;
    /**
     * The view under the id include, kept only as a plain View. No nested binding is built for it,
     * so its inner children must be looked up by the caller.
     */
    @NonNull
    public final View includedView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout loBanner;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout rlBanner;
    /**
     * The root of the inflated layout, returned by getRoot; it is not one of the looked-up
     * children.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvTitle;

    private ActivityMoreFakeVideoBinding(@NonNull ConstraintLayout rootView,
            @NonNull View divider, @NonNull View includedView, @NonNull ImageView ivBack,
            @NonNull LinearLayout loBanner, @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout rlBanner, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.divider = divider;
        this.includedView = includedView;
        this.ivBack = ivBack;
        this.loBanner = loBanner;
        this.recyclerView = recyclerView;
        this.rlBanner = rlBanner;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attach false, so the root comes back detached.
     */
    @NonNull
    public static ActivityMoreFakeVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMoreFakeVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return the layout root itself. The manual
        // addView then attaches it only on request, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_more_fake_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMoreFakeVideoBinding bind(@NonNull View rootView) {
        // The lookups run in a fixed order and stop at the first null. Because id is updated
        // before each lookup, the exception names that view; for example, a layout lacking
        // recyclerView fails with recyclerView's name, and rl_banner and tvTitle are never
        // searched.
        int id = R.id.divider;
        View divider = ViewBindings.findChildViewById(rootView, id);
        if (divider != null) {
            // The lookup id is include, while the field is named includedView.
            id = R.id.include;
            View includedView = ViewBindings.findChildViewById(rootView, id);
            if (includedView != null) {
                id = R.id.ivBack;
                ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
                if (ivBack != null) {
                    id = R.id.loBanner;
                    LinearLayout loBanner = ViewBindings.findChildViewById(rootView, id);
                    if (loBanner != null) {
                        id = R.id.recyclerView;
                        RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                        if (recyclerView != null) {
                            id = R.id.rl_banner;
                            RelativeLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
                            if (rlBanner != null) {
                                id = R.id.tvTitle;
                                TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                                if (tvTitle != null) {
                                    // The cast requires the layout root to be a ConstraintLayout;
                                    // otherwise ClassCastException is thrown.
                                    return new ActivityMoreFakeVideoBinding((ConstraintLayout) rootView, divider, includedView, ivBack, loBanner, recyclerView, rlBanner, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only reached after a failed lookup; id still holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
