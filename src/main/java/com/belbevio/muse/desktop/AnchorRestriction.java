package com.belbevio.muse.desktop;

/**
 * The restriction a render pass puts on a LayoutAnchor (LayoutAnchor.ensureRestriction): its type
 * and, once computed, its value; reset clears the value and keeps the type.
 */
public class AnchorRestriction {

    public enum RestrictionType {
        UNRESTRICTED,
        CONSTANT,
        SLACK,
        ERROR,
        UNKNOWN
    }

    private final RestrictionType type;
    private final String name;
    private float value;
    private boolean computed;

    public AnchorRestriction(RestrictionType type, String name) {
        this.type = type;
        this.name = name;
    }

    public void reset() {
        value = 0;
        computed = false;
    }

    public void setValue(float value) {
        this.value = value;
        this.computed = true;
    }

    public float getValue() {
        return value;
    }

    public boolean isComputed() {
        return computed;
    }

    public RestrictionType getType() {
        return type;
    }

    @Override
    public String toString() {
        return (name == null ? "" : name) + type + (computed ? "=" + value : "");
    }
}
