/*
 * Maps the string codes "70" to "79" onto ad layout templates; fromCode scans the constants in
 * declaration order and falls back to TEXT_IMAGE.
 */
package com.mob.adsdk.msad.nativ;

public enum AdTemplate {
    //左图
    LEFT_IMAGE("70"),
    //右图
    RIGHT_IMAGE("71"),
    TEXT_IMAGE("72"),
    //图文
    IMAGE_TEXT("73"),
    FlOAT_TEXT("74"),
    FlOAT_TEXTS("75"),
    //双图
    TWO_IMAGE("76"),
    //三图
    THREE_IMAGE("77"),
    MEDIA("78"),
    //大图，但没有标题等
    ONLY_IMAGE("79");

    private String code;

    AdTemplate(String code) {
        this.code = code;
    }

    public static AdTemplate fromCode(String code) {
        for (AdTemplate template : AdTemplate.values()) {
            if (template.code.equals(code)) {
                return template;
            }
        }

        // Unknown or null codes end up here, so fromCode("80") returns TEXT_IMAGE and never null.
        return TEXT_IMAGE;
    }
}
