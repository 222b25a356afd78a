package unnamed;

/**
 * The envelope of the API's JSON answers: "status", "code" (0 on success) and "reason".
 */
public class BaseResponse {
    public String status;
    public int code;
    public String reason;

    public boolean isSuccess() {
        return code == 0;
    }

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getReason() {
        return reason;
    }
}
