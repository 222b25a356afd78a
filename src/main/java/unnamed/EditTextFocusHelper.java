/*
 * Wires an edit field's focus changes to a horizontal scale animation on a target view and to the
 * visibility of a clear view. Gaining focus scales the target to full width and shows the clear
 * view only when the field holds text. Losing focus scales the target to zero and hides the clear
 * view.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

public final class EditTextFocusHelper {

    public static void bindFocusAnimation(final EditText editText, final View targetView, final TimeInterpolator interpolator, final View clearView) {
        // If any argument is null, no listener is set and the field keeps its previous focus
        // behaviour.
        if (editText != null && targetView != null && interpolator != null && clearView != null) {
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        targetView.animate().scaleX(1).setInterpolator(interpolator).start();
                        if(TextUtils.isEmpty(editText.getText())){
                            clearView.setVisibility(View.GONE);
                        }else {
                            clearView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        targetView.animate().scaleX(0).setInterpolator(interpolator).start();
                        clearView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
