/*
 * Binds the list-row layout layout_item_auto_call_end to a typed holder. inflate builds the view
 * tree and passes it to bind. bind looks up the one required child, tvTime, and either wraps it
 * with the root or throws an exception naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

public final class AutoCallEndItemBinding implements ViewBinding {
   @NonNull
   private final ConstraintLayout rootView;

   @NonNull
   public final TextView timeText;

   private AutoCallEndItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView timeText) {
     this.rootView = rootView;
     this.timeText = timeText;
   }

   @Override
   @NonNull
   public ConstraintLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static AutoCallEndItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The parent is given only so the root gets layout params from it. Attaching is left false
     // and done by addView below, so the returned view is the inflated root and not the parent.
     View root = inflater.inflate(R.layout.layout_item_auto_call_end, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static AutoCallEndItemBinding bind(@NonNull View rootView) {
     // id keeps the last looked-up view id so a missing view can be reported by name.
     int id;
     missingId: {
       id = R.id.tvTime;
       TextView timeText = ViewBindings.findChildViewById(rootView, id);
       if (timeText == null) {
         break missingId;
       }

       // The cast requires the layout's root to be a ConstraintLayout; any other root class fails
       // here with ClassCastException.
       return new AutoCallEndItemBinding((ConstraintLayout) rootView, timeText);
     }
     // getResourceName gives package:type/entry form, so a missing tvTime yields a message ending
     // in :id/tvTime.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
