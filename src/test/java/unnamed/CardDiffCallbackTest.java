package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.wellatro.news.data.card.Card;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The feed's diff: a card keeps its place by its id, and a changed title is a change in place. */
@RunWith(RobolectricTestRunner.class)
public class CardDiffCallbackTest {

    @Test
    public void aRetitledCardIsTheSameItemWithNewContent() {
        Card before = new Card();
        before.id = "d1";
        before.title = "old";
        Card after = new Card();
        after.id = "d1";
        after.title = "new";
        CardDiffCallback diff = new CardDiffCallback(Collections.singletonList(before), Collections.singletonList(after));
        assertTrue(diff.areItemsTheSame(0, 0));
        assertFalse(diff.areContentsTheSame(0, 0));
    }
}
