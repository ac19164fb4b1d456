/*
 * Builder that needs a ClientModule set through setModel before build. build wraps the module in a
 * DependencyGraph, or throws IllegalStateException whose message is the module's canonical class
 * name plus " must be set".
 */
package unnamed;

public final class ClientBuilder {
    private ClientModule model;

    ClientBuilder(BuilderAccess builder) {
    }

    public final ClientComponent build() {
        if (this.model != null) {
            return new DependencyGraph(this.model, null);
        }
        throw new IllegalStateException(String.valueOf(ClientModule.class.getCanonicalName()).concat(" must be set"));
    }

    public final ClientBuilder setModel(ClientModule module) {
        this.model = module;
        return this;
    }
}
