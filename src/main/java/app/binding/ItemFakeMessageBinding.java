/*
 * Binds the item_fake_message row layout to a typed holder with an image, a name label, two inner
 * layouts and a native-ad frame. inflate creates the row and hands it to bind. bind looks up five
 * ids in sequence and either wraps them with the root or throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class ItemFakeMessageBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final ImageView imageView;

   @NonNull
   public final ConstraintLayout adsLayout;

   /**
    * loItem is a LinearLayout in this layout, whereas FakeVideoItemBinding types the same id as
    * ConstraintLayout. Each binding checks only its own layout.
    */
   @NonNull
   public final LinearLayout itemLayout;

   @NonNull
   public final TextView nameText;

   @NonNull
   public final FrameLayout nativeAdsLayout;

   private ItemFakeMessageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
       @NonNull ConstraintLayout adsLayout, @NonNull LinearLayout itemLayout,
       @NonNull TextView nameText, @NonNull FrameLayout nativeAdsLayout) {
     this.rootView = rootView;
     this.imageView = imageView;
     this.adsLayout = adsLayout;
     this.itemLayout = itemLayout;
     this.nameText = nameText;
     this.nativeAdsLayout = nativeAdsLayout;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ItemFakeMessageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The fully qualified R is the same class as the imported R, so every id here comes from one
     // resource table.
     View root = inflater.inflate(
         com.santa.clause.christmas.videocall.prankcall.R.layout.item_fake_message, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ItemFakeMessageBinding bind(@NonNull View rootView) {
     // id keeps the last looked-up view id so a missing view can be reported by name.
     int id;
     // Five lookups run in order; the first null breaks out with id set to that lookup's id.
     missingId: {
       id = R.id.image;
       ImageView imageView = ViewBindings.findChildViewById(rootView, id);
       if (imageView == null) {
         break missingId;
       }

       id = com.santa.clause.christmas.videocall.prankcall.R.id.loAds;
       ConstraintLayout adsLayout = ViewBindings.findChildViewById(rootView, id);
       if (adsLayout == null) {
         break missingId;
       }

       id = com.santa.clause.christmas.videocall.prankcall.R.id.loItem;
       LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
       if (itemLayout == null) {
         break missingId;
       }

       id = R.id.name;
       TextView nameText = ViewBindings.findChildViewById(rootView, id);
       if (nameText == null) {
         break missingId;
       }

       id = com.santa.clause.christmas.videocall.prankcall.R.id.nativeAds;
       FrameLayout nativeAdsLayout = ViewBindings.findChildViewById(rootView, id);
       if (nativeAdsLayout == null) {
         break missingId;
       }

       // All five views were found; a root that is not a ConstraintLayout fails at this cast.
       return new ItemFakeMessageBinding((ConstraintLayout) rootView, imageView, adsLayout,
           itemLayout, nameText, nativeAdsLayout);
     }
     // For example, a missing nativeAds gives a message ending in :id/nativeAds.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
