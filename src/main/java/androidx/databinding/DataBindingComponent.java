package androidx.databinding;

/**
 * The per-app component interface that the binding runtime refers to; this app has no binding
 * adapters of its own, so it is empty.
 */
public interface DataBindingComponent {
}
