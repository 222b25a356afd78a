package com.wellatro.netdiagnoservice;

public final class R {
    public static final class drawable {
        public static final int ic_launcher = 2131231893;
    }

    public static final class string {
        public static final int app_name = 2131689636;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131755024;
        public static final int AppTheme = 2131755026;
    }
}
