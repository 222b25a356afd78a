package unnamed;

public class UserThemeList {
}
