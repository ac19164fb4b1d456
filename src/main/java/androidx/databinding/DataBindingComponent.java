package androidx.databinding;

/**
 * The app's binding component. The app declares no instance binding adapters, so there is nothing
 * for it to provide; the bindings pass it through to mapBindings.
 */
public interface DataBindingComponent {
}
