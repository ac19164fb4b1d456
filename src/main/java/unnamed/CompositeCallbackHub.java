/*
 * Creates three value sources from the config's primary, secondary and tertiary entries, registers
 * each with the task registry, and subscribes itself to all three. A change from any source is
 * passed on, in registration order, to the hub's own listeners, who are not told which source
 * changed. The config's name, enabled flag and policy are read once, at construction.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers three value sources and forwards their change notifications to its listeners.
 */
public class CompositeCallbackHub implements Startable, ValueSource.Listener {
    private final ValueSource primaryFlow;
    private final ValueSource secondaryFlow;
    private final ValueSource tertiaryFlow;
    private final String label;
    private final boolean enabled;
    private final Config.ConfigType policy;
    /**
     * A raw list of ValueSource.Listener entries; addListener is its only writer.
     */
    private final List listeners = new ArrayList<>();

    public CompositeCallbackHub(TaskRegistry registry, Config config) {
        this.label = config.getName();
        this.enabled = config.isEnabled();
        this.policy = config.getPolicy();

        this.primaryFlow = config.getPrimary().createSource();
        this.secondaryFlow = config.getSecondary().createSource();
        this.tertiaryFlow = config.getTertiary().createSource();

        registry.addSource(primaryFlow);
        registry.addSource(secondaryFlow);
        registry.addSource(tertiaryFlow);
        this.primaryFlow.addListener(this);
        this.secondaryFlow.addListener(this);
        this.tertiaryFlow.addListener(this);
    }

    @Override
    public void onValueChanged() {
        // The index loop reads size on every pass, so a listener added during dispatch is also
        // notified in the same pass.
        for (int i = 0; i < listeners.size(); i++) {
            ((ValueSource.Listener) listeners.get(i)).onValueChanged();
        }
    }

    @Override
    public void setContents(List ids, List sequences) {
    }

    void addListener(ValueSource.Listener listener) {
        this.listeners.add(listener);
    }

    public ValueSource getSecondaryFlow() {
        return secondaryFlow;
    }

    public ValueSource getTertiaryFlow() {
        return tertiaryFlow;
    }

    public ValueSource getPrimaryFlow() {
        return primaryFlow;
    }

    Config.ConfigType getPolicy() {
        return policy;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
