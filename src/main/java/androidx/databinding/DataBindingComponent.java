package androidx.databinding;

/**
 * The component interface that bindings receive. No binding adapter here is an instance method,
 * so it has no members.
 */
public interface DataBindingComponent {
}
