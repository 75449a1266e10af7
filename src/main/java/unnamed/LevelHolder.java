/*
 * Contract for objects whose integer level can be both read and replaced.
 */
package unnamed;

public interface LevelHolder {
  int getLevel();

  void setLevel(int level);
}
