/*
 * Holds typed references to the views of the activity_main2 layout. Both inflate overloads inflate
 * the layout and pass its root to bind. bind looks up each required child by id and builds the
 * binding only when all of them are found; otherwise it throws, naming the first id it could not
 * find. The constructor is private, so inflate or bind is the only way to get an instance, and its
 * fields never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.santa.clause.christmas.videocall.prankcall.R;
import com.rallerio.santa.call.prank.fakechat.utils.NTDOtherBottomMenu;

public final class ActivityMain2Binding implements ViewBinding {
    @NonNull
    public final FrameLayout banner;
    @NonNull
    public final NTDOtherBottomMenu bottomMenu;
    @NonNull
    public final View divider;
    @NonNull
    public final ConstraintLayout mainLayout;
    @NonNull
    public final LinearLayout rlBanner;
    /**
     * Points to the same object as mainLayout, because bind fills both from the root it is given.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final View shimmer;
    @NonNull
    public final ViewPager2 vpMain;

    private ActivityMain2Binding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout banner,
            @NonNull NTDOtherBottomMenu bottomMenu,
            @NonNull ConstraintLayout mainLayout, @NonNull View divider, @NonNull LinearLayout rlBanner,
            @NonNull View shimmer,
            @NonNull ViewPager2 vpMain) {
        this.rootView = rootView;
        this.banner = banner;
        this.bottomMenu = bottomMenu;
        this.mainLayout = mainLayout;
        this.divider = divider;
        this.rlBanner = rlBanner;
        this.shimmer = shimmer;
        this.vpMain = vpMain;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent and no attach, so the root is neither attached anywhere nor given layout
     * params from a parent.
     */
    @NonNull
    public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMain2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Giving the parent with attachToRoot false lets the inflater build layout params from the
        // parent but still return the inflated root rather than the parent. Attaching is then done
        // by hand below, so a true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_main2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMain2Binding bind(@NonNull View rootView) {
        // id always holds the id of the latest lookup, so a failed check reports that id. For
        // example, if banner is found but bottom_menu is not, the message names bottom_menu and no
        // later view is searched.
        int id = R.id.banner;
        FrameLayout banner = ViewBindings.findChildViewById(rootView, id);
        if (banner != null) {
            id = R.id.bottom_menu;
            NTDOtherBottomMenu bottomMenu = ViewBindings.findChildViewById(rootView, id);
            if (bottomMenu != null) {
                // findChildViewById searches only below the root, so the root cannot be found by
                // id. The main layout is the root itself, cast here, and a root that is not a
                // ConstraintLayout throws ClassCastException.
                ConstraintLayout mainLayout = (ConstraintLayout) rootView;
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, id);
                if (divider != null) {
                    id = R.id.rl_banner;
                    LinearLayout rlBanner = ViewBindings.findChildViewById(rootView, id);
                    if (rlBanner != null) {
                        id = R.id.shimmer;
                        View shimmer = ViewBindings.findChildViewById(rootView, id);
                        if (shimmer != null) {
                            id = R.id.vp_main;
                            ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
                            if (vpMain != null) {
                                return new ActivityMain2Binding((ConstraintLayout) rootView, banner, bottomMenu, mainLayout, divider, rlBanner, shimmer, vpMain);
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the id, which is appended to
        // the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
