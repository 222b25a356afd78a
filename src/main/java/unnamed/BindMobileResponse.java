package unnamed;

/**
 * The result of asking for a binding SMS code: code 0 when it was sent, else the error code and
 * the server's message; userConfirm carries the request's second-confirm flag.
 */
public class BindMobileResponse {
    private int code;
    private String message;
    private boolean userConfirm;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isUserConfirm() {
        return userConfirm;
    }

    public static class CodeResultBuilder {
        private final BindMobileResponse response = new BindMobileResponse();

        public CodeResultBuilder setCode(int code) {
            response.code = code;
            return this;
        }

        public CodeResultBuilder setMessage(String message) {
            response.message = message;
            return this;
        }

        /** The second-confirm flag the code was requested with. */
        public CodeResultBuilder setCaptchaRequired(boolean userConfirm) {
            response.userConfirm = userConfirm;
            return this;
        }

        public BindMobileResponse build() {
            return response;
        }
    }
}
