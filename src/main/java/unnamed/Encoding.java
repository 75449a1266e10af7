package unnamed;

/**
 * A named encoding.
 */
public final class Encoding {

  private final String name;

  public Encoding(String name) {
    if (name == null) {
      // Rejecting null here lets equals, hashCode and toString use name without null checks. throw
      // null raises a NullPointerException if reportNull returns.
      Preconditions4.reportNull("name is null");
      throw null;
    }
    this.name = name;
  }

  /**
   * Creates an encoding with the specified name.
   *
   * @param name The encoding name.
   * @return An encoding whose name is specified.
   */
  public static Encoding of(String name) {
    return new Encoding(name);
  }

  /**
   * Returns the name for the encoding as provided at creation.
   *
   * @return The name.
   */
  public String getName() {
    return name;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (other instanceof Encoding) {
      String otherName = ((Encoding) other).name;
      return name.equals(otherName);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Equal names give equal hashes, as equals requires. The fixed XOR keeps that property.
    return name.hashCode() ^ 0xf4243;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    // Encoding.of("gzip") prints as Encoding{name="gzip"}.
    sb.append("Encoding");
    sb.append("{name=\"");
    sb.append(name);
    sb.append("\"}");
    return sb.toString();
  }
}
