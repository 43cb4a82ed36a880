/*
 * Base for a probe's finding: it carries its ThreatCategory and a map that subclasses fill under
 * integer keys and read back through typed getters.
 */
package app.guard;

import java.util.HashMap;
import java.util.Map;

/**
 * One probe's finding for one category; subclasses store their values under fixed keys.
 */
public abstract class ProbeResult {
    protected final Map<Integer, Object> values = new HashMap<Integer, Object>();
    private final ThreatCategory feature;

    protected ProbeResult(ThreatCategory feature) {
        this.feature = feature;
    }

    public ThreatCategory getFeature() {
        return feature;
    }

    protected boolean getBoolean(int key) {
        // Unboxing throws NullPointerException when no value is stored under the key, and
        // ClassCastException when a value of another type is.
        return (Boolean) values.get(key);
    }

    protected int getInt(int key) {
        return (Integer) values.get(key);
    }

    protected String getString(int key) {
        return (String) values.get(key);
    }
}
