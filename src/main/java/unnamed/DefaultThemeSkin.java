package unnamed;

/**
 * The night mode, panel, top bar and bottom tabs shown for skins that are not built in: those of
 * the classic red theme.
 */
public class DefaultThemeSkin extends RedTheme {
}
