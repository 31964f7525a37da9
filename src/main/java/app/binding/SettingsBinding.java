/*
 * Wraps the inflated fragment_settings page and exposes five clickable row containers plus two
 * text views that show current values. Inflation ends in bind, which looks up all seven ids in a
 * fixed order and constructs the binding only when each one is found; otherwise it throws with the
 * first missing id's name. The fields are final and share the one view tree whose root getRoot
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.santa.clause.christmas.videocall.prankcall.R;

/**
 * Binds fragment_settings: the settings page, one clickable row per option; the language and auto-
 * call-end rows show their current value.
 */
public final class SettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The five cl fields are typed as LinearLayout. If a row's element in the layout becomes another
   * type, the generic lookup in bind fails at runtime with a ClassCastException.
   */
  @NonNull
  public final LinearLayout clAutoCallEnd;

  @NonNull
  public final LinearLayout clLanguage;

  @NonNull
  public final LinearLayout clPrivacyPolicy;

  @NonNull
  public final LinearLayout clRate;

  @NonNull
  public final LinearLayout clShare;

  @NonNull
  public final TextView tvAutoCallTime;

  @NonNull
  public final TextView tvLanguage;

  /**
   * Takes the seven views in the same order bind finds them; all are required, so no field can be
   * null.
   */
  private SettingsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clAutoCallEnd,
      @NonNull LinearLayout clLanguage, @NonNull LinearLayout clPrivacyPolicy,
      @NonNull LinearLayout clRate, @NonNull LinearLayout clShare, @NonNull TextView tvAutoCallTime,
      @NonNull TextView tvLanguage) {
    this.rootView = rootView;
    this.clAutoCallEnd = clAutoCallEnd;
    this.clLanguage = clLanguage;
    this.clPrivacyPolicy = clPrivacyPolicy;
    this.clRate = clRate;
    this.clShare = clShare;
    this.tvAutoCallTime = tvAutoCallTime;
    this.tvLanguage = tvLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The caller attaches the returned root itself later; nothing here adds it to a view hierarchy.
   */
  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout parameters; attaching is done by hand and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so the exception names the first missing view.
    int id;
    // Example: a layout without clRate passes clAutoCallEnd, clLanguage and clPrivacyPolicy and
    // breaks at the fourth lookup. It then throws without searching clShare, tvAutoCallTime or
    // tvLanguage.
    missingId: {
      id = R.id.clAutoCallEnd;
      LinearLayout clAutoCallEnd = ViewBindings.findChildViewById(rootView, id);
      if (clAutoCallEnd == null) {
        break missingId;
      }

      id = R.id.clLanguage;
      LinearLayout clLanguage = ViewBindings.findChildViewById(rootView, id);
      if (clLanguage == null) {
        break missingId;
      }

      id = R.id.clPrivacyPolicy;
      LinearLayout clPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (clPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.clRate;
      LinearLayout clRate = ViewBindings.findChildViewById(rootView, id);
      if (clRate == null) {
        break missingId;
      }

      id = R.id.clShare;
      LinearLayout clShare = ViewBindings.findChildViewById(rootView, id);
      if (clShare == null) {
        break missingId;
      }

      id = R.id.tvAutoCallTime;
      TextView tvAutoCallTime = ViewBindings.findChildViewById(rootView, id);
      if (tvAutoCallTime == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      // Every lookup above has succeeded by this point; the cast expects the page root itself to
      // be a LinearLayout.
      return new SettingsBinding((LinearLayout) rootView, clAutoCallEnd, clLanguage,
          clPrivacyPolicy, clRate, clShare, tvAutoCallTime, tvLanguage);
    }
    // The name comes from the id that stopped the search, so each failure reports only one missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
