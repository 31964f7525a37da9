/*
 * Binds the item_message_received_whats_app row layout: the message and time texts, a chat
 * container, an image, and a record group with its action icon and duration. Only the
 * three-argument inflate exists, so callers such as list adapters always supply the parent.
 * inflate delegates to bind, which checks seven children in order and either returns a binding
 * holding all of them or throws, naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

public final class ItemMessageReceivedWhatsAppBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout ctlRecord;
    @NonNull
    public final AppCompatImageView ivActionRecord;
    /**
     * Declared as RoundedImageView from the makeramen library, so the view under this id must be
     * that class, not a plain ImageView.
     */
    @NonNull
    public final RoundedImageView ivSent;
    @NonNull
    public final ConstraintLayout loChat;
    /**
     * Root of the row layout, returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final TextView tvDuration;
    @NonNull
    public final TextView tvMessage;
    @NonNull
    public final TextView tvTime;

    private ItemMessageReceivedWhatsAppBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout ctlRecord,
            @NonNull AppCompatImageView ivActionRecord, @NonNull RoundedImageView ivSent,
            @NonNull ConstraintLayout loChat,
            @NonNull TextView tvDuration, @NonNull TextView tvMessage, @NonNull TextView tvTime) {
        this.rootView = rootView;
        this.ctlRecord = ctlRecord;
        this.ivActionRecord = ivActionRecord;
        this.ivSent = ivSent;
        this.loChat = loChat;
        this.tvDuration = tvDuration;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageReceivedWhatsAppBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given so layout params match its type, but attach is false, so the row's
        // own root is returned. This is the usual case for list rows, which the list itself
        // attaches.
        View root = inflater.inflate(R.layout.item_message_received_whats_app, parent, false);
        // Attaching manually requires a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageReceivedWhatsAppBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so the exception after the nested checks names the first
        // view not found. For example, if ctlRecord, ivActionRecord and ivSent are present but
        // loChat is absent, the message names loChat and tvDuration, tvMessage and tvTime are not
        // searched.
        int id = R.id.ctlRecord;
        ConstraintLayout ctlRecord = ViewBindings.findChildViewById(rootView, id);
        if (ctlRecord != null) {
            id = R.id.ivActionRecord;
            AppCompatImageView ivActionRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivActionRecord != null) {
                id = R.id.ivSent;
                RoundedImageView ivSent = ViewBindings.findChildViewById(rootView, id);
                if (ivSent != null) {
                    id = R.id.loChat;
                    ConstraintLayout loChat = ViewBindings.findChildViewById(rootView, id);
                    if (loChat != null) {
                        id = R.id.tvDuration;
                        TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
                        if (tvDuration != null) {
                            id = R.id.tvMessage;
                            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
                            if (tvMessage != null) {
                                id = R.id.tvTime;
                                TextView tvTime = ViewBindings.findChildViewById(rootView, id);
                                if (tvTime != null) {
                                    // The cast requires the row root to be a ConstraintLayout; any
                                    // other type throws ClassCastException.
                                    return new ItemMessageReceivedWhatsAppBinding((ConstraintLayout) rootView, ctlRecord, ivActionRecord, ivSent, loChat, tvDuration, tvMessage, tvTime);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a null lookup, since every success path returns earlier.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
