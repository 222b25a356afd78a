/*
 * Checks the scale ZoomOutPageTransformer sets on one view at three positions, within 1e-6: -0.5
 * gives 0.9, 0.25 gives 0.95, and 1.5 leaves the scale unchanged.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZoomOutPageTransformerTest {

    @Test
    public void pagesShrinkTowardsTheEdgesAndKeepTheirLastScaleBeyond() {
        View page = new View(RuntimeEnvironment.getApplication());
        ZoomOutPageTransformer transformer = new ZoomOutPageTransformer();

        transformer.transformPage(page, -0.5f);
        assertEquals(0.9f, page.getScaleX(), 1e-6);
        transformer.transformPage(page, 0.25f);
        assertEquals(0.95f, page.getScaleY(), 1e-6);
        // Passes only because of the call before; the scale left by position 0.25 must still be
        // there.
        transformer.transformPage(page, 1.5f);
        assertEquals(0.95f, page.getScaleY(), 1e-6);
    }
}
