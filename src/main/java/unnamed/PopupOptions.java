/*
 * Creates PopupOptions through three factories, each applying one OptionsBase setting to fresh
 * options, and compares instances by type plus base-class state.
 */
package unnamed;

public class PopupOptions extends OptionsBase<PopupOptions> {

    public static PopupOptions fromClass(Class cls) {
        return new PopupOptions().decode(cls);
    }

    public static PopupOptions fromSource(ResourceSource source) {
        return new PopupOptions().resourceSource(source);
    }

    public static PopupOptions fromRequest(DigestableKey request) {
        return new PopupOptions().key(request);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PopupOptions && super.equals(o);
    }

    @Override
    public int hashCode() {
        // Delegates to the base so equal instances hash equally.
        return super.hashCode();
    }

}
