/*
 * Models one attachment point of a layout node that can be tied to an anchor on another node, with
 * a margin, a margin used when the target's node is gone, a strength and a priority. connect
 * checks compatibility through canConnect unless told to force the link, and connect with a null
 * target clears the link. getMargin works out the margin in effect from the visibility of both
 * nodes. Each anchor creates its own ResolutionNode and resets it along with its link state.
 */
package com.belbevio.muse.desktop;

public class LayoutAnchor {

    final LayoutNode owner;
    final AnchorType type;
    LayoutAnchor parent;
    private ResolutionNode resolver;
    public int margin;
    /**
     * Set to -1 when there is no gone margin; getMargin uses this value only when it is 0 or more
     * and the target's node is gone.
     */
    int goneMargin;
    private ConnectionStrength strength;
    private ResolutionMode resolutionMode;
    /**
     * Starts at 0; connect(null) sets it to 2, and reset puts it back to 0.
     */
    private int connectionPriority;
    AnchorRestriction restriction;

    public LayoutAnchor(LayoutNode owner, AnchorType type) {
        this.resolver = new ResolutionNode(this);
        this.margin = 0;
        this.goneMargin = -1;
        this.strength = ConnectionStrength.NONE;
        this.resolutionMode = ResolutionMode.RELAXED;
        this.connectionPriority = 0;
        this.owner = owner;
        this.type = type;
    }

    public ResolutionNode getResolver() {
        return this.resolver;
    }

    public AnchorRestriction getRestriction() {
        return this.restriction;
    }

    /**
     * Builds an unrestricted restriction on the first call and resets the same object on later
     * calls, so callers can keep a reference across layout passes.
     */
    public void ensureRestriction(DrawContext drawContext) {
        if (this.restriction == null) {
            this.restriction = new AnchorRestriction(AnchorRestriction.RestrictionType.UNRESTRICTED, null);
        } else {
            this.restriction.reset();
        }
    }

    public LayoutNode getOwner() {
        return this.owner;
    }

    public AnchorType getType() {
        return this.type;
    }

    // visibility 8 means the widget is gone
    public int getMargin() {
        // Example: with margin 8 and goneMargin 5, a gone owner gives 0, a gone target node gives
        // 5, and a visible target gives 8. With goneMargin -1 or no target, the result is 8 even
        // if the target is gone.
        return this.owner.getVisibility() == 8 ? 0 : (this.goneMargin <= -1 || this.parent == null || this.parent.owner.getVisibility() != 8) ? this.margin : this.goneMargin;
    }

    public ConnectionStrength getStrength() {
        return this.strength;
    }

    public LayoutAnchor getTarget() {
        return this.parent;
    }

    public int getConnectionPriority() {
        return this.connectionPriority;
    }

    /**
     * Clears the link, but leaves the strength STRONG rather than the NONE a new anchor starts
     * with. The restriction is left as it is.
     */
    public void reset() {
        this.parent = null;
        this.margin = 0;
        this.goneMargin = -1;
        this.strength = ConnectionStrength.STRONG;
        this.connectionPriority = 0;
        this.resolutionMode = ResolutionMode.RELAXED;
        this.resolver.reset();
    }

    /**
     * Passes -1 as the gone margin, so none applies, and does not force, so canConnect must accept
     * the target.
     */
    public boolean connect(LayoutAnchor layoutAnchor, int i, ConnectionStrength connectionStrength, int i2) {
        return connect(layoutAnchor, i, -1, connectionStrength, i2, false);
    }

    /**
     * The last flag skips the canConnect check. When the check rejects the target, the method
     * returns false and leaves every field unchanged. A margin of zero or less is stored as 0; for
     * example, i = -4 gives margin 0. The gone margin is stored as given.
     */
    public boolean connect(LayoutAnchor layoutAnchor, int i, int i2, ConnectionStrength connectionStrength, int i3, boolean z) {
        if (layoutAnchor == null) {
            this.parent = null;
            this.margin = 0;
            this.goneMargin = -1;
            this.strength = ConnectionStrength.NONE;
            this.connectionPriority = 2;
            return true;
        } else if (!z && !canConnect(layoutAnchor)) {
            return false;
        } else {
            this.parent = layoutAnchor;
            if (i > 0) {
                this.margin = i;
            } else {
                this.margin = 0;
            }
            this.goneMargin = i2;
            this.strength = connectionStrength;
            this.connectionPriority = i3;
            return true;
        }
    }

    public boolean isConnected() {
        return this.parent != null;
    }

    /**
     * Any two anchors of the same type may link, except that BASELINE needs a baseline on both
     * owners. LEFT or RIGHT may link to LEFT or RIGHT, and also to CENTER_X when the target's
     * owner is a GuidelineNode; TOP and BOTTOM work the same way with CENTER_Y. CENTER may link to
     * any other type except BASELINE, CENTER_X and CENTER_Y. BASELINE, CENTER_X, CENTER_Y and NONE
     * accept only their own type. Example: LEFT to a guideline's CENTER_X gives true, and LEFT to
     * a plain node's CENTER_X gives false.
     */
    public boolean canConnect(LayoutAnchor layoutAnchor) {
        boolean z = true;
        boolean z2 = false;
        if (layoutAnchor == null) {
            return false;
        }
        AnchorType type = layoutAnchor.getType();
        if (type == this.type) {
            return this.type != AnchorType.BASELINE || (layoutAnchor.getOwner().hasBaseline() && getOwner().hasBaseline());
        }
        switch (this.type) {
            case LEFT:
            case RIGHT:
                if (type == AnchorType.LEFT || type == AnchorType.RIGHT) {
                    z2 = true;
                }
                if (layoutAnchor.getOwner() instanceof GuidelineNode) {
                    if (!z2 && type != AnchorType.CENTER_X) {
                        z = false;
                    }
                    return z;
                } else if (!z2) {
                    return false;
                } else {
                    return true;
                }
            case TOP:
            case BOTTOM:
                if (type == AnchorType.TOP || type == AnchorType.BOTTOM) {
                    z2 = true;
                }
                if (layoutAnchor.getOwner() instanceof GuidelineNode) {
                    if (!z2 && type != AnchorType.CENTER_Y) {
                        z = false;
                    }
                    return z;
                } else if (!z2) {
                    return false;
                } else {
                    return true;
                }
            case BASELINE:
            case CENTER_X:
            case CENTER_Y:
                break;
            case CENTER:
                if (type != AnchorType.BASELINE && type != AnchorType.CENTER_X && type != AnchorType.CENTER_Y) {
                    return true;
                }
                return false;
            case NONE:
                break;
            default:
                // Every current AnchorType has a case, so this branch is reached only by a value
                // added later without a case here.
                throw new AssertionError(this.type.name());
        }
        return false;
    }

    @Override
    public String toString() {
        // Gives text such as "name:LEFT", made from the owner's name and this anchor's type.
        return this.owner.getName() + ":" + this.type.toString();
    }

    public enum AnchorType {
        NONE,
        LEFT,
        TOP,
        RIGHT,
        BOTTOM,
        BASELINE,
        CENTER,
        CENTER_X,
        CENTER_Y
    }

    public enum ConnectionStrength {
        NONE,
        STRONG,
        WEAK
    }

    public enum ResolutionMode {
        RELAXED,
        STRICT
    }
}
