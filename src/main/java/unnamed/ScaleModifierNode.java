/*
 * A modifier node holding a config. When asked for parent data, it reuses an incoming x5i or
 * creates a default one, then sets it from yi4.a.b applied to the config.
 */
package unnamed;

public final class ScaleModifierNode extends erc.c implements que {
    public vs.c config;

    public ScaleModifierNode(vs.c config) {
        this.config = config;
    }

    public final void setConfig(vs.c config) {
        this.config = config;
    }

    @Override
    public x5i l(yh5 density, Object parentData) {
        x5i data = parentData instanceof x5i ? (x5i) parentData : null;
        if (data == null) {
            data = new x5i(0.0f, false, null, null, 15, null);
        }
        data.e(yi4.a.b(this.config));
        return data;
    }
}
