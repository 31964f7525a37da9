/*
 * Holds typed references to the views of the activity_fake_iphone_message screen: one text input
 * with its layout, several image views, a native-ad frame, a header and three labels. inflate
 * creates the tree and forwards it to bind. bind finds twelve ids in sequence and either builds
 * the holder or throws, naming the first id it could not find. Unlike FakeInstagramBinding, it has
 * no username input, username divider or username layout.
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

public final class FakeIphoneMessageBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final View divider;

   /**
    * Bound to edtName; this screen has only this one editable field.
    */
   @NonNull
   public final EditText nameInput;

   @NonNull
   public final View headerBackground;

   @NonNull
   public final ImageView backButton;

   @NonNull
   public final AppCompatImageView famousImage;

   @NonNull
   public final ImageView personImage;

   /**
    * Bound to ivPic and typed as RoundedImageView, so the layout must use that exact class or a
    * subclass for bind to succeed.
    */
   @NonNull
   public final RoundedImageView picImage;

   @NonNull
   public final ConstraintLayout nameLayout;

   @NonNull
   public final FrameLayout nativeAdsLayout;

   @NonNull
   public final TextView choosePicText;

   @NonNull
   public final TextView sendText;

   @NonNull
   public final TextView titleText;

   private FakeIphoneMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
       @NonNull EditText nameInput, @NonNull View headerBackground, @NonNull ImageView backButton,
       @NonNull AppCompatImageView famousImage, @NonNull ImageView personImage,
       @NonNull RoundedImageView picImage, @NonNull ConstraintLayout nameLayout,
       @NonNull FrameLayout nativeAdsLayout, @NonNull TextView choosePicText,
       @NonNull TextView sendText, @NonNull TextView titleText) {
     this.rootView = rootView;
     this.divider = divider;
     this.nameInput = nameInput;
     this.headerBackground = headerBackground;
     this.backButton = backButton;
     this.famousImage = famousImage;
     this.personImage = personImage;
     this.picImage = picImage;
     this.nameLayout = nameLayout;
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
    * Parent-less overload: the root is inflated with no parent layout params and is not attached.
    */
   @NonNull
   public static FakeIphoneMessageBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FakeIphoneMessageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Passing false and calling addView by hand means the returned root is the layout's own root
     // whether or not it was attached.
     View root = inflater.inflate(R.layout.activity_fake_iphone_message, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   /**
    * Works on any tree with a ConstraintLayout root and these twelve ids below it.
    */
   @NonNull
   public static FakeIphoneMessageBinding bind(@NonNull View rootView) {
     // id keeps the last looked-up view id so a missing view can be reported by name.
     int id;
     missingId: {
       // The lookup order fixes which id the error reports. If divider and tvTitle are both
       // absent, divider is named, because its check comes first.
       id = R.id.divider;
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       id = R.id.edtName;
       EditText nameInput = ViewBindings.findChildViewById(rootView, id);
       if (nameInput == null) {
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
       AppCompatImageView famousImage = ViewBindings.findChildViewById(rootView, id);
       if (famousImage == null) {
         break missingId;
       }

       id = R.id.ivPerson;
       ImageView personImage = ViewBindings.findChildViewById(rootView, id);
       if (personImage == null) {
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

       // All twelve lookups have succeeded here. A root that is not a ConstraintLayout still fails
       // at this cast.
       return new FakeIphoneMessageBinding((ConstraintLayout) rootView, divider, nameInput,
           headerBackground, backButton, famousImage, personImage, picImage, nameLayout,
           nativeAdsLayout, choosePicText, sendText, titleText);
     }
     // The message carries the resource name of the id that failed, in package:id/entry form, for
     // example :id/tvChoosePic.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
