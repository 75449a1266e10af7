/*
 * Builder for SettingsFlags that starts from its default instance and changes one boolean per
 * call. Each of the seven setters first calls prepareWrite, then applies the value to
 * this.instance through a static SettingsFlags setter, and returns the builder for chaining.
 */
package unnamed;

public final class SettingsFlagsBuilder extends ProtoMessageBuilder implements uap {
    public SettingsFlagsBuilder(BuilderToken token) {
        // Starts from SettingsFlags.getDefaultInstance(); the setters below write to this.instance
        // only after prepareWrite.
        super(SettingsFlags.getDefaultInstance());
    }

    public final SettingsFlagsBuilder setLocked(boolean locked) {
        // All seven setters call prepareWrite before the write; a new setter should keep the same
        // order.
        prepareWrite();
        // The cast relies on this.instance having been created from the SettingsFlags default
        // passed to super.
        SettingsFlags.setLocked((SettingsFlags) this.instance, locked);
        return this;
    }

    public final SettingsFlagsBuilder setHidden(boolean hidden) {
        prepareWrite();
        SettingsFlags.setHidden((SettingsFlags) this.instance, hidden);
        return this;
    }

    public final SettingsFlagsBuilder setEnabled(boolean enabled) {
        prepareWrite();
        SettingsFlags.setEnabled((SettingsFlags) this.instance, enabled);
        return this;
    }

    public final SettingsFlagsBuilder setVisible(boolean visible) {
        prepareWrite();
        SettingsFlags.setVisible((SettingsFlags) this.instance, visible);
        return this;
    }

    public final SettingsFlagsBuilder setCompact(boolean compact) {
        prepareWrite();
        SettingsFlags.setCompact((SettingsFlags) this.instance, compact);
        return this;
    }

    public final SettingsFlagsBuilder setDense(boolean dense) {
        prepareWrite();
        SettingsFlags.setDense((SettingsFlags) this.instance, dense);
        return this;
    }

    public final SettingsFlagsBuilder setStrict(boolean strict) {
        prepareWrite();
        SettingsFlags.setStrict((SettingsFlags) this.instance, strict);
        return this;
    }

    // Not meant to be called; always throws.
    public SettingsFlagsBuilder() {
        super(null);
        throw null;
    }
}
