// Stand-in for JiGuang verification's authorization page configuration. The
// JVerificationInterface stand-in shows no page, so the builder keeps none of the settings.
package cn.jiguang.verifysdk.api;

import android.view.View;

public class JVerifyUIConfig {

    public static class Builder {

        /**
         * Ignores its argument and returns the builder, as every setter here does; JiGuang's
         * builder keeps each setting for the authorization page.
         */
        public Builder setAuthBGImgPath(String path) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setNavText(String text) {
            return this;
        }

        public Builder setNavTextColor(int color) {
            return this;
        }

        public Builder setNavReturnImgPath(String path) {
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogoImgPath(String path) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return this;
        }

        public Builder setSloganTextColor(int color) {
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogBtnText(String text) {
            return this;
        }

        public Builder setLogBtnTextColor(int color) {
            return this;
        }

        public Builder setLogBtnImgPath(String path) {
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return this;
        }

        public Builder setAppPrivacyColor(int baseColor, int clauseColor) {
            return this;
        }

        public Builder setUncheckedImgPath(String path) {
            return this;
        }

        public Builder setCheckedImgPath(String path) {
            return this;
        }

        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            return this;
        }

        public Builder setPrivacyOffsetY(int offsetY) {
            return this;
        }

        /**
         * Gives an empty configuration, unlike JiGuang, whose build carries the builder's
         * settings.
         */
        public JVerifyUIConfig build() {
            return new JVerifyUIConfig();
        }
    }
}
