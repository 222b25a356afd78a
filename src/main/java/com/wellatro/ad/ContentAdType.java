package com.wellatro.ad;

/**
 * The ad rows of an article page: each kind of row, the number it adds to the view type base
 * (1024), and the ad templates shown in it.
 */
public enum ContentAdType {
    LARGE_IMAGE(1, 3, 203, 207),
    SMALL_IMAGE(2, 4),
    VIDEO(3, 7),
    AUDIO(4);

    public final int value;
    private final int[] templates;

    ContentAdType(int value, int... templates) {
        this.value = value;
        this.templates = templates;
    }

    /**
     * The type whose value is value, or null.
     */
    public static ContentAdType getType(int value) {
        for (ContentAdType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * The type that shows ads of template, or null for a template no row shows.
     */
    public static ContentAdType getTypeByTemplate(int template) {
        for (ContentAdType type : values()) {
            for (int t : type.templates) {
                if (t == template) {
                    return type;
                }
            }
        }
        return null;
    }
}
