package unnamed;

/**
 * An image captcha load: code 0 with the image's address, else the error code.
 */
public class CaptchaResponse {
    private final int code;
    private final String imageUrl;

    public CaptchaResponse(int code, String imageUrl) {
        this.code = code;
        this.imageUrl = imageUrl;
    }

    public int getCode() {
        return code;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
