/*
 * Callbacks for a captcha dialog: confirm, confirm with entered key, or cancel.
 */
package unnamed;

public interface CaptchaDialogListener {

    void onConfirm();

    void onConfirmWithText(String captchaKey);

    void onCancel();

}
