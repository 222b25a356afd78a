/*
 * Carries a login's outcome to readers of its code, message and account change; every field is
 * final and set once from a Builder in the private constructor.
 */
package unnamed;

/**
 * The outcome of a login: its code (0 on success), the server's message, whether it was a mobile
 * login, which attempt it was, and on success the account change it brings.
 */
public class LoginError {
    private final int code;
    private final String message;
    private final boolean mobileLogin;
    private final int remaining;
    private final AccountChange accountChange;

    private LoginError(Builder builder) {
        code = builder.code;
        message = builder.message;
        mobileLogin = builder.mobileLogin;
        remaining = builder.remaining;
        accountChange = builder.accountChange;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return message;
    }

    public AccountChange getAccountChange() {
        return accountChange;
    }

    public static class Builder {
        /**
         * Left unset, code stays 0, the success value, while message and accountChange stay null.
         */
        private int code;
        private String message;
        private boolean mobileLogin;
        private int remaining;
        private AccountChange accountChange;

        public Builder setCode(int code) {
            this.code = code;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMobileLogin(boolean mobileLogin) {
            this.mobileLogin = mobileLogin;
            return this;
        }

        public Builder setRemaining(int remaining) {
            this.remaining = remaining;
            return this;
        }

        public Builder setAccountChange(AccountChange accountChange) {
            this.accountChange = accountChange;
            return this;
        }

        /**
         * Copies the current values into a new instance, so changing the builder afterwards leaves
         * earlier results as they were, and one builder can build several.
         */
        public LoginError build() {
            return new LoginError(this);
        }
    }
}
