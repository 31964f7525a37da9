/*
 * Gives typed access to the seventeen views of the activity_my_conversation_whats_app layout,
 * whose root is a FrameLayout. inflate builds the tree and passes its root to bind. bind looks up
 * the ids in alphabetical field order, from btnReceive through vTypeSend. It either returns a
 * binding holding all of them or throws with the name of the first id not found. Every field is
 * final and non-null once bind returns, so users of the binding read views without null checks. A
 * layout change that drops or renames one of these ids makes bind throw instead.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds activity_my_conversation_whats_app: the WhatsApp chat screen. Header with the call button,
 * the message list and samples, a picture preview (cvPicture) with its delete button, the input
 * bar (attach and camera buttons hide while typing; ivSend is mic or send), and the send/receive
 * chooser (cvTypeSend) over its dim overlay (vTypeSend).
 */
public final class ChatBinding implements ViewBinding {
  /**
   * The root given to bind, cast to FrameLayout; it is not looked up by id.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final CardView cvPicture;

  @NonNull
  public final CardView cvTypeSend;

  @NonNull
  public final EditText edtMessage;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBur;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDelPicPre;

  @NonNull
  public final ImageView ivPicture;

  @NonNull
  public final ImageView ivSend;

  /**
   * rvMessage and rvSample are separate lists; this class sets no adapter or layout manager on
   * either.
   */
  @NonNull
  public final RecyclerView rvMessage;

  @NonNull
  public final RecyclerView rvSample;

  @NonNull
  public final TextView tvName;

  /**
   * Plain View, so any widget type under this id passes the lookup.
   */
  @NonNull
  public final View vTypeSend;

  /**
   * Parameters follow the same order as the lookups in bind; adding a view means adding a field, a
   * parameter here, an assignment and a lookup in bind.
   */
  private ChatBinding(@NonNull FrameLayout rootView, @NonNull TextView btnReceive,
      @NonNull TextView btnSend, @NonNull CardView cvPicture, @NonNull CardView cvTypeSend,
      @NonNull EditText edtMessage, @NonNull ImageView ivAvatar, @NonNull ImageView ivBack,
      @NonNull ImageView ivBur, @NonNull ImageView ivCall, @NonNull ImageView ivCamera,
      @NonNull ImageView ivDelPicPre, @NonNull ImageView ivPicture, @NonNull ImageView ivSend,
      @NonNull RecyclerView rvMessage, @NonNull RecyclerView rvSample, @NonNull TextView tvName,
      @NonNull View vTypeSend) {
    this.rootView = rootView;
    this.btnReceive = btnReceive;
    this.btnSend = btnSend;
    this.cvPicture = cvPicture;
    this.cvTypeSend = cvTypeSend;
    this.edtMessage = edtMessage;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivBur = ivBur;
    this.ivCall = ivCall;
    this.ivCamera = ivCamera;
    this.ivDelPicPre = ivDelPicPre;
    this.ivPicture = ivPicture;
    this.ivSend = ivSend;
    this.rvMessage = rvMessage;
    this.rvSample = rvSample;
    this.tvName = tvName;
    this.vTypeSend = vTypeSend;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the same FrameLayout instance on every call.
    return rootView;
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_my_conversation_whats_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Each lookup either goes on or breaks out of this labelled block; leaving it by a break skips
    // the constructor.
    missingId: {
      id = R.id.btnReceive;
      TextView btnReceive = ViewBindings.findChildViewById(rootView, id);
      if (btnReceive == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.cvPicture;
      CardView cvPicture = ViewBindings.findChildViewById(rootView, id);
      if (cvPicture == null) {
        break missingId;
      }

      id = R.id.cvTypeSend;
      CardView cvTypeSend = ViewBindings.findChildViewById(rootView, id);
      if (cvTypeSend == null) {
        break missingId;
      }

      id = R.id.edtMessage;
      // The generic lookup is assigned to EditText, so a view of another type under this id fails
      // with ClassCastException rather than breaking to the missing-view message.
      EditText edtMessage = ViewBindings.findChildViewById(rootView, id);
      if (edtMessage == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivBur;
      ImageView ivBur = ViewBindings.findChildViewById(rootView, id);
      if (ivBur == null) {
        break missingId;
      }

      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivCamera;
      ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivDelPicPre;
      ImageView ivDelPicPre = ViewBindings.findChildViewById(rootView, id);
      if (ivDelPicPre == null) {
        break missingId;
      }

      id = R.id.ivPicture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = ViewBindings.findChildViewById(rootView, id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.rvMessage;
      RecyclerView rvMessage = ViewBindings.findChildViewById(rootView, id);
      if (rvMessage == null) {
        break missingId;
      }

      id = R.id.rvSample;
      RecyclerView rvSample = ViewBindings.findChildViewById(rootView, id);
      if (rvSample == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.vTypeSend;
      View vTypeSend = ViewBindings.findChildViewById(rootView, id);
      if (vTypeSend == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed. The arguments must match the
      // constructor's order; many are ImageView, so swapping two of them would still compile and
      // bind the wrong views.
      return new ChatBinding((FrameLayout) rootView, btnReceive, btnSend, cvPicture, cvTypeSend,
          edtMessage, ivAvatar, ivBack, ivBur, ivCall, ivCamera, ivDelPicPre, ivPicture, ivSend,
          rvMessage, rvSample, tvName, vTypeSend);
    }
    // Example: if ivSend were absent, the lookups from btnReceive through ivPicture pass, id is
    // left at R.id.ivSend, and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to catch it; a missing view stops the binding at once.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
