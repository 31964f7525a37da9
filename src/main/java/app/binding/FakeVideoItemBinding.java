/*
 * Binds the item_fake_video row layout to a typed holder with an image card, an image, a reward
 * icon, two inner layouts and a native-ad frame. inflate builds the row and hands it to bind. bind
 * finds six ids in order and throws, naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class FakeVideoItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final CardView imageCard;

   @NonNull
   public final ImageView image;

   @NonNull
   public final AppCompatImageView rewardIcon;

   /**
    * adsLayout (loAds) and itemLayout (loItem) are separate ConstraintLayouts found below the
    * root, distinct from rootView itself.
    */
   @NonNull
   public final ConstraintLayout adsLayout;

   @NonNull
   public final ConstraintLayout itemLayout;

   @NonNull
   public final FrameLayout nativeAdsLayout;

   private FakeVideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull CardView imageCard,
       @NonNull ImageView image, @NonNull AppCompatImageView rewardIcon,
       @NonNull ConstraintLayout adsLayout, @NonNull ConstraintLayout itemLayout,
       @NonNull FrameLayout nativeAdsLayout) {
     this.rootView = rootView;
     this.imageCard = imageCard;
     this.image = image;
     this.rewardIcon = rewardIcon;
     this.adsLayout = adsLayout;
     this.itemLayout = itemLayout;
     this.nativeAdsLayout = nativeAdsLayout;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * Only this three-argument form exists, so callers always pass a parent argument, though it may
    * be null.
    */
   @NonNull
   public static FakeVideoItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent supplies layout params for the row. attachToRoot is false so the row root, not
     // the parent, is what gets bound.
     View root = inflater.inflate(R.layout.item_fake_video, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static FakeVideoItemBinding bind(@NonNull View rootView) {
     // id keeps the last looked-up view id so a missing view can be reported by name.
     int id;
     // The lookup order decides the reported id when several are missing. For example, with both
     // image and loAds absent, image is named.
     missingId: {
       id = R.id.cvImage;
       CardView imageCard = ViewBindings.findChildViewById(rootView, id);
       if (imageCard == null) {
         break missingId;
       }

       id = R.id.image;
       ImageView image = ViewBindings.findChildViewById(rootView, id);
       if (image == null) {
         break missingId;
       }

       id = R.id.ivReward;
       AppCompatImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
       if (rewardIcon == null) {
         break missingId;
       }

       id = R.id.loAds;
       ConstraintLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
       if (adsLayout == null) {
         break missingId;
       }

       id = R.id.loItem;
       ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
       if (itemLayout == null) {
         break missingId;
       }

       id = R.id.nativeAds;
       FrameLayout nativeAdsLayout = ViewBindings.findChildViewById(rootView, id);
       if (nativeAdsLayout == null) {
         break missingId;
       }

       // All six views were found; the root still has to be a ConstraintLayout or this cast
       // throws.
       return new FakeVideoItemBinding((ConstraintLayout) rootView, imageCard, image, rewardIcon,
           adsLayout, itemLayout, nativeAdsLayout);
     }
     // The message names the missing id's resource, such as :id/ivReward.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
