/*
 * Binds the layout_noti_message layout to a typed holder with an avatar card, an avatar image and
 * two labels. inflate builds the tree and passes it to bind. bind finds four ids in order and
 * throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class NotiMessageBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final CardView avatarCard;

   @NonNull
   public final ImageView avatarImage;

   @NonNull
   public final TextView contentText;

   /**
    * Bound to tvTitleStart, not tvTitle as in the screen bindings.
    */
   @NonNull
   public final TextView titleText;

   private NotiMessageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView avatarCard,
       @NonNull ImageView avatarImage, @NonNull TextView contentText, @NonNull TextView titleText) {
     this.rootView = rootView;
     this.avatarCard = avatarCard;
     this.avatarImage = avatarImage;
     this.contentText = contentText;
     this.titleText = titleText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   /**
    * Overload without a parent: no parent layout params are applied and the root is attached
    * nowhere.
    */
   @NonNull
   public static NotiMessageBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static NotiMessageBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is false so the returned view is the inflated root; addView attaches it only
     // when asked.
     View root = inflater.inflate(R.layout.layout_noti_message, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static NotiMessageBinding bind(@NonNull View rootView) {
     // id keeps the last looked-up view id so a missing view can be reported by name.
     int id;
     // Order matters for reporting: with cvAvatar and tvContent both absent, cvAvatar is the id
     // named.
     missingId: {
       id = R.id.cvAvatar;
       CardView avatarCard = ViewBindings.findChildViewById(rootView, id);
       if (avatarCard == null) {
         break missingId;
       }

       id = R.id.ivAvatar;
       ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
       if (avatarImage == null) {
         break missingId;
       }

       id = R.id.tvContent;
       TextView contentText = ViewBindings.findChildViewById(rootView, id);
       if (contentText == null) {
         break missingId;
       }

       id = R.id.tvTitleStart;
       TextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       // Reached only after all four lookups succeed; the root must be a ConstraintLayout.
       return new NotiMessageBinding((ConstraintLayout) rootView, avatarCard, avatarImage,
           contentText, titleText);
     }
     // id still holds the failed lookup, for example tvTitleStart, giving a message ending in
     // :id/tvTitleStart.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
