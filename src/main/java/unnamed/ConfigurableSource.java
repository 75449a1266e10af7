package unnamed;

/** A source that also exposes its {@link SourceOptions}. */
public interface ConfigurableSource extends DataSource, ModifierHolder {
  /** Return the options that this object holds */
  SourceOptions getOptions();
}
