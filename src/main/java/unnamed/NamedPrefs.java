/*
 * Fixes the second BasePreferences constructor argument to false.
 */
package unnamed;

public class NamedPrefs extends BasePreferences {
  public NamedPrefs(String name) {
    super(name, false);
  }
}
