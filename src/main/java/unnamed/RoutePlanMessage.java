/*
 * A route plan message with a label, revision, route options, a list of steps and three avoid
 * flags. The class and a shared default instance are passed to f8p.y when the class loads.
 * Presence of fields is tracked as bits in bitField0_, which the has methods read. The static
 * setters change a given message in place, while D returns a new message, a builder or the default
 * instance on request.
 */
package unnamed;

import java.util.List;

public final class RoutePlanMessage extends f8p implements uap {
    /**
     * getDefaultInstance, newBuilder and D all hand out this object. Changing it through a static
     * setter would change what every one of those callers sees.
     */
    private static final RoutePlanMessage DEFAULT_INSTANCE = new RoutePlanMessage();
    /**
     * Presence bits: 1 for revision, 2 for label, 8 for route options and 0x40 for hasEnabled.
     * setLabel sets bit 2.
     */
    private int bitField0_;
    private String label_ = "";
    private int revision_;
    private RouteOptions routeOptions_;
    private r8p steps_ = f8p.s();
    private boolean secondaryFlag;
    private boolean avoidTolls;
    private boolean avoidHighways;
    private boolean avoidFerries;

    static  {
        f8p.y(RoutePlanMessage.class, DEFAULT_INSTANCE);
    }

    public static RoutePlanMessageBuilder newBuilder() {
        return (RoutePlanMessageBuilder) RoutePlanMessage.DEFAULT_INSTANCE.l();
    }

    public static RoutePlanMessage getDefaultInstance() {
        return RoutePlanMessage.DEFAULT_INSTANCE;
    }

    public static void setLabel(RoutePlanMessage message, String label) {
        // Setting bit 2 makes the label count as set, even if the new value is empty.
        message.bitField0_ |= 2;
        message.label_ = label;
    }

    public static void setSteps(RoutePlanMessage message, int index, RouteStep step) {
        // getClass() throws NullPointerException on a null step before the list is touched.
        step.getClass();
        r8p steps = message.steps_;
        // Copy the list before writing when it is not modifiable.
        if (!steps.d()) {
            message.steps_ = f8p.t(steps);
        }
        // set replaces an existing element and never appends, so index must be below
        // getStepsCount().
        message.steps_.set(index, step);
    }

    // Dispatches the generated-message operations by their ordinal.
    @Override
    public Object D(int method, Object argument, Object extra) {
        // method is shifted down by one. Method 1 maps to case 0, and methods 3 to 6 map to cases
        // 2 to 5. Method 2 and any other value reach default, where throw null raises a
        // NullPointerException.
        switch(method - 1) {
            case 0: {
                return (byte)1;
            }
            case 2: {
                Object[] objects = new Object[]{"", "", "", "", RouteStep.class, "", "", "", "", ""};
                return f8p.v(RoutePlanMessage.DEFAULT_INSTANCE, "", objects);
            }
            // Methods 4, 5 and 6 return a fresh message, a fresh builder and the shared default
            // instance.
            case 3: {
                return new RoutePlanMessage();
            }
            case 4: {
                return new RoutePlanMessageBuilder(null);
            }
            case 5: {
                return RoutePlanMessage.DEFAULT_INSTANCE;
            }
            default:
                throw null;
        }
    }

    public int getStepsCount() {
        return this.steps_.size();
    }

    public int getRevision() {
        return this.revision_;
    }

    public RouteStep getSteps(int index) {
        return (RouteStep)this.steps_.get(index);
    }

    public RouteOptions getRouteOptions() {
        // Returns RouteOptions' default instance when none is stored, so this getter never returns
        // null.
        if(this.routeOptions_ == null) {
            return RouteOptions.getDefaultInstance();
        }
        return this.routeOptions_;
    }

    public String getLabel() {
        return this.label_;
    }

    public List getStepsList() {
        // This returns the live list, not a copy. setSteps may swap in a new list, after which a
        // reference held from here no longer sees changes.
        return this.steps_;
    }

    public boolean isAvoidTolls() {
        return this.avoidTolls;
    }

    public boolean isAvoidHighways() {
        return this.avoidHighways;
    }

    public boolean isAvoidFerries() {
        return this.avoidFerries;
    }

    public boolean hasRouteOptions() {
        boolean present = (this.bitField0_ & 8) != 0 ? true : false;
        return present;
    }

    public boolean hasRevision() {
        boolean present = (this.bitField0_ & 1) != 0 ? true : false;
        return present;
    }

    public boolean hasEnabled() {
        return (this.bitField0_ & 0x40) != 0;
    }
}
