package com.wellatro.news.ui.settings.bindMobile.Bean;

import java.io.Serializable;

/**
 * What one step of the mobile binding hands to the next: the number, the image captcha typed with
 * it, the one-click (JiGuang) token, and the name of the other account the number is bound to.
 */
public class BindMobileInfo implements Serializable {
    private String mobile;
    private String imageCaptcha;
    private String token;
    private String otherBindAccName;

    public String getMobileNumber() {
        return mobile;
    }

    public String getImageCaptcha() {
        return imageCaptcha;
    }

    public String getToken() {
        return token;
    }

    public String getOtherBindAccName() {
        return otherBindAccName;
    }

    public static class Builder {
        private final BindMobileInfo info = new BindMobileInfo();

        public Builder setMobile(String mobile) {
            info.mobile = mobile;
            return this;
        }

        public Builder setImageCaptcha(String imageCaptcha) {
            info.imageCaptcha = imageCaptcha;
            return this;
        }

        public Builder setToken(String token) {
            info.token = token;
            return this;
        }

        public Builder setOtherBindAccName(String otherBindAccName) {
            info.otherBindAccName = otherBindAccName;
            return this;
        }

        public BindMobileInfo build() {
            return info;
        }
    }
}
