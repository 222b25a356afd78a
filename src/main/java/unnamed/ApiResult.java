/*
 * Holds an API response's code, message, JSON data and sub-code, where code 0 counts as success.
 */
package unnamed;

import org.json.JSONObject;

public class ApiResult {
    private boolean success;
    private final int code;
    private final JSONObject data;
    private String message;
    private int subCode;

    public ApiResult(int code, String message, JSONObject data, int subCode) {
        // For code 0, success is set; the "success" text set here is replaced on the next lines by
        // the message argument.
        if (code == 0) {
            success = true;
            this.message = "success";
        }
        this.code = code;
        this.message = message;
        this.data = data;
        this.subCode = subCode;
    }

    public ApiResult(JSONObject data) {
        this.success = true;
        this.data = data;
        this.code = 0;
        this.message = "success";
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns the same flag as isSuccess.
     */
    public boolean isSuccessful() {
        return success;
    }

    public JSONObject getData() {
        return data;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public int getSubCode() {
        return subCode;
    }
}
