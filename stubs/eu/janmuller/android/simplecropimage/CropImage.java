// Stand-in for the simple-crop-image library's crop screen, which is not served here. It crops
// nothing: it closes at once and answers RESULT_CANCELED, as when the user backs out of cropping.
package eu.janmuller.android.simplecropimage;

import android.app.Activity;
import android.os.Bundle;

public class CropImage extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
