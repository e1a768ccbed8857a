// Small replacement of the data-binding runtime (androidx.databinding), because the real one is not served.
package androidx.databinding;

/**
 * Holder of binding adapters that are instance methods. This app declares none, so it has no
 * members; it is only passed through to the bindings.
 */
public interface DataBindingComponent {
}
