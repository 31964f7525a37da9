/*
 * Binds the item_language row layout to typed fields so callers reach its logo card, logo image,
 * selection icon, inner layout, loading animation and two text views without repeated lookups.
 * inflate creates the row from the layout and hands it to bind, which looks up every child by ID
 * and fails with the resource name of the first one missing. The root ConstraintLayout is kept
 * private and exposed only through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.santa.clause.christmas.videocall.prankcall.R;

public final class ItemLanguageBinding implements ViewBinding {

    @NonNull
    public final CardView langLogoCard;

    @NonNull
    public final AppCompatImageView langLogoImage;

    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final LottieAnimationView loadingAnimation;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView languageTitle;

    /**
     * Set from the view given to bind, which is cast to ConstraintLayout, so a root of any other
     * type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView selectIcon;

    private ItemLanguageBinding(@NonNull ConstraintLayout rootLayout, @NonNull CardView langLogoCard, @NonNull AppCompatImageView langLogoImage, @NonNull ImageView selectIcon, @NonNull ConstraintLayout itemLayout, @NonNull LottieAnimationView loadingAnimation, @NonNull TextView contentText, @NonNull TextView languageTitle) {
        this.rootLayout = rootLayout;
        this.langLogoCard = langLogoCard;
        this.langLogoImage = langLogoImage;
        this.selectIcon = selectIcon;
        this.itemLayout = itemLayout;
        this.loadingAnimation = loadingAnimation;
        this.contentText = contentText;
        this.languageTitle = languageTitle;
    }

    /**
     * Looks up the seven children in a fixed order, each only if the previous one was found; the
     * first null leaves missingId naming that view, and control falls through to the throw.
     */
    @NonNull
    public static ItemLanguageBinding bind(@NonNull View view) {
        // Holds the ID of the view being looked up, reported if it is missing.
        int missingId = R.id.cvLangLogo;
        CardView langLogoCard = (CardView) ViewBindings.findChildViewById(view, R.id.cvLangLogo);
        if (langLogoCard != null) {
            missingId = R.id.imLangLogo;
            AppCompatImageView langLogoImage = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.imLangLogo);
            if (langLogoImage != null) {
                missingId = R.id.ivSelect;
                ImageView selectIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.ivSelect);
                if (selectIcon != null) {
                    missingId = R.id.loItem;
                    ConstraintLayout itemLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.loItem);
                    if (itemLayout != null) {
                        missingId = R.id.loading;
                        LottieAnimationView loadingAnimation = (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.loading);
                        if (loadingAnimation != null) {
                            missingId = R.id.txtContent;
                            TextView contentText = (TextView) ViewBindings.findChildViewById(view, R.id.txtContent);
                            if (contentText != null) {
                                missingId = R.id.txtLanguageTitle;
                                TextView languageTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txtLanguageTitle);
                                if (languageTitle != null) {
                                    // All seven lookups succeeded; the passed view itself becomes
                                    // the root, so it must be the layout's top-level
                                    // ConstraintLayout.
                                    return new ItemLanguageBinding((ConstraintLayout) view, langLogoCard, langLogoImage, selectIcon, itemLayout, loadingAnimation, contentText, languageTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; for example, if cvLangLogo and imLangLogo
        // exist but ivSelect does not, missingId is R.id.ivSelect and its resource name ends the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @NonNull
    public static ItemLanguageBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflates with attachToParent false so the view gets layout params from the parent
        // without being added yet; adding happens below only on request.
        View view = layoutInflater.inflate(R.layout.item_language, viewGroup, false);
        if (attachToParent) {
            // viewGroup is nullable, but this call dereferences it, so passing attachToParent true
            // with a null parent throws NullPointerException.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }
}
