/*
 * Holds typed references to the views of the activity_fake_instagram screen: two text inputs with
 * their layouts and image views, a rounded image, a native-ad frame, a header, a back button and
 * three labels. inflate builds the tree from the layout and hands it to bind. bind looks up
 * sixteen child ids in a fixed order and stops at the first one not found, throwing with that id's
 * resource name. Once built, the object does no further lookups; it only exposes the found views
 * and the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

public final class FakeInstagramBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final View divider;

   @NonNull
   public final View dividerUsername;

   /**
    * Bound to edtName, while usernameInput comes from edtUsername; the two are separate lookups
    * and either one missing aborts the bind.
    */
   @NonNull
   public final EditText nameInput;

   @NonNull
   public final EditText usernameInput;

   @NonNull
   public final View headerBackground;

   @NonNull
   public final ImageView backButton;

   @NonNull
   public final AppCompatImageView famousImage;

   @NonNull
   public final ImageView personImage;

   @NonNull
   public final ImageView usernamePersonImage;

   /**
    * Bound to ivPic and typed as the third-party RoundedImageView, so the layout must declare that
    * class or the assignment in bind fails with ClassCastException.
    */
   @NonNull
   public final RoundedImageView picImage;

   @NonNull
   public final ConstraintLayout nameLayout;

   @NonNull
   public final ConstraintLayout usernameLayout;

   /**
    * Bound to the nativeAds id, which FakeVideoItemBinding and ItemFakeMessageBinding also look up
    * in their own layouts.
    */
   @NonNull
   public final FrameLayout nativeAdsLayout;

   @NonNull
   public final TextView choosePicText;

   @NonNull
   public final TextView sendText;

   @NonNull
   public final TextView titleText;

   private FakeInstagramBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
       @NonNull View dividerUsername, @NonNull EditText nameInput, @NonNull EditText usernameInput,
       @NonNull View headerBackground, @NonNull ImageView backButton,
       @NonNull AppCompatImageView famousImage, @NonNull ImageView personImage,
       @NonNull ImageView usernamePersonImage, @NonNull RoundedImageView picImage,
       @NonNull ConstraintLayout nameLayout, @NonNull ConstraintLayout usernameLayout,
       @NonNull FrameLayout nativeAdsLayout, @NonNull TextView choosePicText,
       @NonNull TextView sendText, @NonNull TextView titleText) {
     this.rootView = rootView;
     this.divider = divider;
     this.dividerUsername = dividerUsername;
     this.nameInput = nameInput;
     this.usernameInput = usernameInput;
     this.headerBackground = headerBackground;
     this.backButton = backButton;
     this.famousImage = famousImage;
     this.personImage = personImage;
     this.usernamePersonImage = usernamePersonImage;
     this.picImage = picImage;
     this.nameLayout = nameLayout;
     this.usernameLayout = usernameLayout;
     this.nativeAdsLayout = nativeAdsLayout;
     this.choosePicText = choosePicText;
     this.sendText = sendText;
     this.titleText = titleText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * Overload with no parent: the root gets no parent layout params and is attached nowhere, so
    * the caller has to set it as content or add it itself.
    */
   @NonNull
   public static FakeInstagramBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FakeInstagramBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is false so the inflater returns the layout root itself. Attaching happens by
     // hand below only when asked, which keeps the return value the same in both cases.
     View root = inflater.inflate(R.layout.activity_fake_instagram, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Accepts any tree with these sixteen ids and a ConstraintLayout root; each lookup searches the
    * views below rootView.
    */
   @NonNull
   public static FakeInstagramBinding bind(@NonNull View rootView) {
     // id keeps the last looked-up view id so a missing view can be reported by name.
     int id;
     missingId: {
       // Lookups run in this order, so when several ids are missing the exception names the
       // earliest. For example, with both ivBack and tvTitle absent it reports ivBack.
       id = R.id.divider;
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       id = R.id.dividerUsername;
       View dividerUsername = ViewBindings.findChildViewById(rootView, id);
       if (dividerUsername == null) {
         break missingId;
       }

       id = R.id.edtName;
       EditText nameInput = ViewBindings.findChildViewById(rootView, id);
       if (nameInput == null) {
         break missingId;
       }

       id = R.id.edtUsername;
       EditText usernameInput = ViewBindings.findChildViewById(rootView, id);
       if (usernameInput == null) {
         break missingId;
       }

       id = R.id.header_background;
       View headerBackground = ViewBindings.findChildViewById(rootView, id);
       if (headerBackground == null) {
         break missingId;
       }

       id = R.id.ivBack;
       ImageView backButton = ViewBindings.findChildViewById(rootView, id);
       if (backButton == null) {
         break missingId;
       }

       id = R.id.ivFamous;
       // findChildViewById is generic, so this assignment casts. If the ivFamous view is not an
       // AppCompatImageView, the call throws ClassCastException instead of breaking out with a
       // named id.
       AppCompatImageView famousImage = ViewBindings.findChildViewById(rootView, id);
       if (famousImage == null) {
         break missingId;
       }

       id = R.id.ivPerson;
       ImageView personImage = ViewBindings.findChildViewById(rootView, id);
       if (personImage == null) {
         break missingId;
       }

       id = R.id.ivPersonUsername;
       ImageView usernamePersonImage = ViewBindings.findChildViewById(rootView, id);
       if (usernamePersonImage == null) {
         break missingId;
       }

       id = R.id.ivPic;
       RoundedImageView picImage = ViewBindings.findChildViewById(rootView, id);
       if (picImage == null) {
         break missingId;
       }

       id = R.id.loEdtName;
       ConstraintLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
       if (nameLayout == null) {
         break missingId;
       }

       id = R.id.loEdtUsername;
       ConstraintLayout usernameLayout = ViewBindings.findChildViewById(rootView, id);
       if (usernameLayout == null) {
         break missingId;
       }

       id = R.id.nativeAds;
       FrameLayout nativeAdsLayout = ViewBindings.findChildViewById(rootView, id);
       if (nativeAdsLayout == null) {
         break missingId;
       }

       id = R.id.tvChoosePic;
       TextView choosePicText = ViewBindings.findChildViewById(rootView, id);
       if (choosePicText == null) {
         break missingId;
       }

       id = R.id.tvSend;
       TextView sendText = ViewBindings.findChildViewById(rootView, id);
       if (sendText == null) {
         break missingId;
       }

       id = R.id.tvTitle;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       // Reached only after all sixteen lookups return non-null views, so every field of the new
       // binding is set.
       return new FakeInstagramBinding((ConstraintLayout) rootView, divider, dividerUsername,
           nameInput, usernameInput, headerBackground, backButton, famousImage, personImage,
           usernamePersonImage, picImage, nameLayout, usernameLayout, nativeAdsLayout,
           choosePicText, sendText, titleText);
     }
     // id still holds the lookup that failed. For example, a missing tvSend produces a message
     // ending in :id/tvSend.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
