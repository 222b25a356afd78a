package unnamed;

/**
 * What the first step of changing the bound mobile hands to the second: both numbers, the image
 * captcha and whether the user agreed to take the number from another account.
 */
public class BindMobileStep1Result {
    private String newMobile;
    private String oldMobile;
    private String imageCaptcha;
    private boolean userConfirm;

    public String getNewMobile() {
        return newMobile;
    }

    public String getOldMobile() {
        return oldMobile;
    }

    public String getImageCaptcha() {
        return imageCaptcha;
    }

    public boolean isUserConfirm() {
        return userConfirm;
    }

    public static class BindMobileStep1ResultBuilder {
        private final BindMobileStep1Result result = new BindMobileStep1Result();

        public BindMobileStep1ResultBuilder newMobile(String newMobile) {
            result.newMobile = newMobile;
            return this;
        }

        public BindMobileStep1ResultBuilder oldMobile(String oldMobile) {
            result.oldMobile = oldMobile;
            return this;
        }

        public BindMobileStep1ResultBuilder imageCaptcha(String imageCaptcha) {
            result.imageCaptcha = imageCaptcha;
            return this;
        }

        public BindMobileStep1ResultBuilder userConfirm(boolean userConfirm) {
            result.userConfirm = userConfirm;
            return this;
        }

        public BindMobileStep1Result build() {
            return result;
        }
    }
}
