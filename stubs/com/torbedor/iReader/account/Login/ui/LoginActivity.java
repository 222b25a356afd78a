// Stand-in for the iReader reader SDK's login screen, which is not served here. The sign-in is
// answered as cancelled: the screen closes at once with RESULT_CANCELED to the activity that
// started it.
package com.torbedor.iReader.account.Login.ui;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
