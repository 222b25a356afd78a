package unnamed;

/**
 * What {@link ApiService#loadUserThemes} returns.
 */
public interface UserThemeList {}
