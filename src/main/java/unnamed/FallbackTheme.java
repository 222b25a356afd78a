/*
 * A RedTheme under another type with nothing overridden. SkinHelper.createTheme returns it for
 * "lightRed".
 */
package unnamed;

public class FallbackTheme extends RedTheme {
}
