package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

/**
 * Checks the sign-up form of an ad card: a name, and a mobile number of 11 digits starting with
 * 1. Errors show on the fields.
 */
public class FormValidator {
    private final EditText nameInput;
    private final EditText phoneInput;

    public FormValidator(EditText nameInput, EditText phoneInput) {
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
    }

    public boolean isValid() {
        return isNameValid() && isPhoneValid();
    }

    private boolean isNameValid() {
        return !TextUtils.isEmpty(nameInput.getText().toString().trim());
    }

    private boolean isPhoneValid() {
        return phoneInput.getText().toString().trim().matches("1\\d{10}");
    }

    /** Marks the fields that are not valid. */
    public void showError() {
        nameInput.setError(isNameValid() ? null : "请输入姓名");
        phoneInput.setError(isPhoneValid() ? null : "请输入正确的手机号");
    }

    /** A field that loses focus is checked. */
    public void onFocusChange(View view, boolean focused) {
        if (!focused && view == nameInput) {
            nameInput.setError(isNameValid() ? null : "请输入姓名");
        } else if (!focused && view == phoneInput) {
            phoneInput.setError(isPhoneValid() ? null : "请输入正确的手机号");
        }
    }

    /** Clears the errors of the fields that have become valid. */
    public void refresh() {
        if (isNameValid()) {
            nameInput.setError(null);
        }
        if (isPhoneValid()) {
            phoneInput.setError(null);
        }
    }

    /** Empties the form. */
    public void reset() {
        nameInput.setText("");
        phoneInput.setText("");
        nameInput.setError(null);
        phoneInput.setError(null);
    }
}
