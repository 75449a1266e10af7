/*
 * Fluent builder over a MapViewState made from the one passed in. Most setters wrap their argument
 * in a ConfigValue, store it on that state and return this so calls can chain. getConfig then
 * returns the state.
 */
package unnamed;

public class ConfigBuilder {
	public final MapViewState config;

	public ConfigBuilder(MapViewState config) {
		// The argument is passed to the MapViewState constructor rather than stored, so setters
		// act on the new instance and not on the caller's reference.
		this.config = new MapViewState(config);
	}

	/**
	 * Returns the same instance the setters change, so setter calls made later are visible through
	 * it.
	 */
	public MapViewState getConfig() {
		return config;
	}

	public ConfigBuilder setTitle(String title) {
		var currentValue = new ConfigValue<String>(title);
		config.setTitle(currentValue);
		return this;
	}

	public ConfigBuilder setEnabled(boolean enabled) {
		var currentValue = new ConfigValue<Boolean>(enabled);
		config.setEnabled(currentValue);
		return this;
	}

	public ConfigBuilder setVisible(boolean visible) {
		var currentValue = new ConfigValue<Boolean>(visible);
		config.setVisible(currentValue);
		return this;
	}

	public ConfigBuilder setSize(int size) {
		var currentValue = new ConfigValue<Integer>(size);
		config.setSize(currentValue);
		return this;
	}

	/**
	 * Unlike the other setters, the boolean is passed straight through without a ConfigValue
	 * wrapper.
	 */
	public ConfigBuilder setRequired(boolean required) {
		config.setRequired(required);
		return this;
	}

	public ConfigBuilder setCancellable(boolean cancellable) {
		var currentValue = new ConfigValue<Boolean>(cancellable);
		config.setCancellable(currentValue);
		return this;
	}

	public ConfigBuilder setEditable(boolean editable) {
		var currentValue = new ConfigValue<Boolean>(editable);
		config.setEditable(currentValue);
		return this;
	}

	public ConfigBuilder setRepeatable(boolean repeatable) {
		var currentValue = new ConfigValue<Boolean>(repeatable);
		config.setRepeatable(currentValue);
		return this;
	}

	public ConfigBuilder setOptional(boolean optional) {
		var currentValue = new ConfigValue<Boolean>(optional);
		config.setOptional(currentValue);
		return this;
	}

	public ConfigBuilder setLabel(String label) {
		var currentValue = new ConfigValue<String>(label);
		config.setLabel(currentValue);
		return this;
	}

	/**
	 * Takes a boxed Boolean, so null may be passed and is wrapped as it is.
	 */
	public ConfigBuilder setHidden(Boolean hidden) {
		var currentValue = new ConfigValue<Boolean>(hidden);
		config.setHidden(currentValue);
		return this;
	}

}
