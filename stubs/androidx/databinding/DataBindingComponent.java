// Stand-in for androidx.databinding runtime (not served by any registry).
package androidx.databinding;

/**
 * Marker for the component that binding adapters are read from. This app's layouts use no binding
 * adapters, so it stays empty and the default component is null.
 */
public interface DataBindingComponent {
}
