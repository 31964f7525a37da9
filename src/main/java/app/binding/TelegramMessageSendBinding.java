/*
 * Gives typed access to the views of the item_telegram_message_send layout: eleven required
 * children under a ConstraintLayout root. inflate turns the layout into a root, and bind resolves
 * each child id in the constructor's parameter order. The first null lookup stops bind and throws
 * a NullPointerException naming that id. Only the three-argument inflate exists, so callers always
 * state a parent, possibly null, and whether to attach.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.makeramen.roundedimageview.RoundedImageView;
import com.santa.clause.christmas.videocall.prankcall.R;

public final class TelegramMessageSendBinding implements ViewBinding {
    /**
     * Private and reached through getRoot; it holds the same view bind received, cast to
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ctlMessage;

    @NonNull
    public final ConstraintLayout ctlRecord;

    @NonNull
    public final AppCompatImageView ivActionRecord;

    @NonNull
    public final ImageView ivSeen;

    @NonNull
    public final ImageView ivSeenRecord;

    /**
     * Typed as the imported RoundedImageView rather than a plain ImageView like the seen icons, so
     * the view under ivSent must be of that class.
     */
    @NonNull
    public final RoundedImageView ivSent;

    @NonNull
    public final ConstraintLayout loChat;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeRecord;

    /**
     * Called only from bind after all eleven lookups have succeeded. ctlMessage, ctlRecord and
     * loChat share a type, as do the four TextViews, so swapped arguments would still compile.
     */
    private TelegramMessageSendBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ctlMessage, @NonNull ConstraintLayout ctlRecord,
            @NonNull AppCompatImageView ivActionRecord, @NonNull ImageView ivSeen,
            @NonNull ImageView ivSeenRecord, @NonNull RoundedImageView ivSent,
            @NonNull ConstraintLayout loChat, @NonNull TextView tvDuration,
            @NonNull TextView tvMessage, @NonNull TextView tvTime, @NonNull TextView tvTimeRecord) {
        this.rootView = rootView;
        this.ctlMessage = ctlMessage;
        this.ctlRecord = ctlRecord;
        this.ivActionRecord = ivActionRecord;
        this.ivSeen = ivSeen;
        this.ivSeenRecord = ivSeenRecord;
        this.ivSent = ivSent;
        this.loChat = loChat;
        this.tvDuration = tvDuration;
        this.tvMessage = tvMessage;
        this.tvTime = tvTime;
        this.tvTimeRecord = tvTimeRecord;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TelegramMessageSendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps inflate returning this layout's root rather than the parent. A given
        // parent still supplies layout params, and attaching happens separately below.
        View root = inflater.inflate(R.layout.item_telegram_message_send, parent, false);
        if (attachToParent) {
            // attachToParent true needs a non-null parent, or addView throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TelegramMessageSendBinding bind(@NonNull View rootView) {
        // A missing view leaves the block early with its id kept in `id`.
        int id;
        // Each step records id before searching, so a break leaves the first absent id. Example:
        // if ivSeen and tvTime are both absent, the ivSeen check breaks, the error names ivSeen,
        // and the seven later lookups never run.
        missingId: {
            id = R.id.ctlMessage;
            ConstraintLayout ctlMessage = ViewBindings.findChildViewById(rootView, id);
            if (ctlMessage == null) {
                break missingId;
            }

            id = R.id.ctlRecord;
            ConstraintLayout ctlRecord = ViewBindings.findChildViewById(rootView, id);
            if (ctlRecord == null) {
                break missingId;
            }

            id = R.id.ivActionRecord;
            AppCompatImageView ivActionRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivActionRecord == null) {
                break missingId;
            }

            id = R.id.ivSeen;
            ImageView ivSeen = ViewBindings.findChildViewById(rootView, id);
            if (ivSeen == null) {
                break missingId;
            }

            id = R.id.ivSeenRecord;
            ImageView ivSeenRecord = ViewBindings.findChildViewById(rootView, id);
            if (ivSeenRecord == null) {
                break missingId;
            }

            id = R.id.ivSent;
            RoundedImageView ivSent = ViewBindings.findChildViewById(rootView, id);
            if (ivSent == null) {
                break missingId;
            }

            id = R.id.loChat;
            ConstraintLayout loChat = ViewBindings.findChildViewById(rootView, id);
            if (loChat == null) {
                break missingId;
            }

            id = R.id.tvDuration;
            TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
            if (tvDuration == null) {
                break missingId;
            }

            id = R.id.tvMessage;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tvTimeRecord;
            TextView tvTimeRecord = ViewBindings.findChildViewById(rootView, id);
            if (tvTimeRecord == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout; any other root type throws ClassCastException
            // here even when all eleven children exist.
            return new TelegramMessageSendBinding((ConstraintLayout) rootView, ctlMessage, ctlRecord,
                    ivActionRecord, ivSeen, ivSeenRecord, ivSent, loChat, tvDuration, tvMessage,
                    tvTime, tvTimeRecord);
        }
        // Looks up the readable package:id/entry name of the missing id, only on this failure
        // path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
