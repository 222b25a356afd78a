/*
 * Static helpers that map skin names to list positions, picker items and themes. getSkinNames
 * rebuilds the list on every call from the default skins plus, when allowed, the saved custom
 * skin, so positions follow the current SkinManager state. createTheme runs a name through
 * resolveSkinName before choosing a BaseTheme subclass.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SkinHelper {

    public static List<String> getSkinNames() {
        String customSkinName = SkinManager.getInstance().getSavedSkinId();
        List<String> skinNames = new ArrayList<>(Arrays.asList(DefaultSkins.DEFAULT_SKINS));

        // 如果有自定义皮肤且可用，添加到列表
        if (SkinManager.getInstance().isAutoSkin() && !SkinUtils.isEmpty(customSkinName) &&
                SkinRepository.getInstance().isSkinValid(customSkinName)) {
            // Appended after the defaults, so the custom skin's position equals the number of
            // default skins.
            skinNames.add(customSkinName);
        }

        return skinNames;
    }

    public static int indexOfSkin(String skinName) {
        // Returns -1 when the name is not in the current list, for example a custom skin that is
        // no longer valid.
        return getSkinNames().indexOf(skinName);
    }

    public static String getSkinName(int pos) {
        String skinName;
        try {
            // Any failure here, such as pos -1 or pos equal to the list size, yields "red" instead
            // of throwing.
            skinName = getSkinNames().get(pos);
        } catch (Exception e) {
            e.printStackTrace();
            skinName = "red";
        }
        return skinName;
    }

    public static SkinItem createSkinItem(String skinName) {
        SkinItem skinItem;

        // 如果是自定义皮肤
        if (!SkinUtils.isEmpty(skinName)) {
            // Names that SkinUtils.isEmpty does not treat as empty become a CustomSkin. The switch
            // handles the remaining names and maps any unknown one to the classic red item.
            skinItem = new CustomSkin(skinName);
        } else {
            // 根据皮肤名称创建对应的 SkinItem
            switch (skinName) {
                case "red":
                    skinItem = new ClassicRedSkin();
                    break;
                case "blue":
                    skinItem = new SkyBlueSkin();
                    break;
                case "orange":
                    skinItem = new SunOrangeSkin();
                    break;
                case "deepBlue":
                    skinItem = new NavyBlueSkin();
                    break;
                case "green":
                    skinItem = new JadeGreenSkin();
                    break;
                case "lightRed":
                    skinItem = new MinimalRedSkin();
                    break;
                default:
                    skinItem = new ClassicRedSkin();
                    break;
            }
        }

        return skinItem;
    }

    public static BaseTheme createTheme(String skinName) {
        BaseTheme theme;

        // 解析皮肤名称（处理自定义皮肤）
        String resolvedSkinName = resolveSkinName(skinName);

        // 根据皮肤名称创建对应的 Theme
        switch (resolvedSkinName) {
            case "red":
                theme = new RedTheme();
                break;
            case "blue":
                theme = new BlueTheme();
                break;
            case "orange":
                theme = new OrangeTheme();
                break;
            case "deepBlue":
                theme = new DeepBlueTheme();
                break;
            case "green":
                theme = new GreenTheme();
                break;
            case "lightRed":
                // FallbackTheme behaves as RedTheme.
                theme = new FallbackTheme();
                break;
            default:
                theme = new RedTheme();
                break;
        }
        return theme;
    }

    /**
     * 解析皮肤名称（处理自定义皮肤）
     */
    private static String resolveSkinName(String skinName) {
        if (!SkinUtils.isEmpty(skinName)) {
            // 自定义皮肤，从 SkinRepository 获取对应的主题，无法识别时使用 red
            String customSkinKey = SkinRepository.getInstance().getSkinKey(skinName);
            // Example: a custom skin whose key is "green" and passes SkinUtils.isLocalSkin
            // resolves to "green" and so to GreenTheme. A key that fails the check resolves to
            // "red".
            skinName = SkinUtils.isLocalSkin(customSkinKey) ? customSkinKey : "red";
        }
        return skinName;
    }
}
