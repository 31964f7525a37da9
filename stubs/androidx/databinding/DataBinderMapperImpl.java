// Stand-in for androidx.databinding runtime (not served by any registry).
package androidx.databinding;

import android.view.View;

import app.binding.DialogBackToHomeBindingImpl;
import app.binding.DialogExitAppBindingImpl;
import app.binding.OnboardingBinding;

/**
 * Stands in for the mapper the data-binding compiler would generate: from a layout id to the binding
 * class of that layout. A layout's root carries the tag "layout/<name>_0", which is checked here.
 */
class DataBinderMapperImpl {

    ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        String name = view.getResources().getResourceEntryName(layoutId);
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        switch (name) {
            case "activity_welcome_to":
                return new OnboardingBinding(component, view);
            case "dialog_back_to_home":
                return new DialogBackToHomeBindingImpl(component, view);
            case "dialog_exit_app":
                return new DialogExitAppBindingImpl(component, view);
            default:
                throw new IllegalArgumentException("No binding class for layout " + name);
        }
    }
}
