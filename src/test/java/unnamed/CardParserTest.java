/*
 * Checks that CardParser.parse turns a JSON document into the right card class. The choice rests
 * on ctype and, for joke and jike cards, on dtype, display_scope and from. An unknown ctype or a
 * null document gives null. Each case parses literal JSON and compares only the class of the
 * object it gets back, so no server or screen is involved.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.wellatro.news.data.card.News;
import com.wellatro.news.ui.newslist.data.GalleryCard;
import com.wellatro.news.ui.newslist.data.JikeCard;
import com.wellatro.news.ui.newslist.data.JokeCard;
import com.wellatro.news.ui.newslist.data.UgcJikeCard;
import com.wellatro.news.ui.newslist.data.UgcJokeCard;
import com.wellatro.news.ui.profile.data.ProfileJikeCard;
import com.wellatro.news.ui.profile.data.ProfileJokeCard;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The ctype switch of a server list's documents, and the dtype/scope switches behind it. */
@RunWith(RobolectricTestRunner.class)
public class CardParserTest {

    /**
     * Returns the class of the parsed card. A null result would throw at getClass, so the null
     * cases call CardParser.parse directly instead of going through this helper.
     */
    private static Class<?> parsed(String json) throws Exception {
        return CardParser.parse(new JSONObject(json)).getClass();
    }

    @Test
    public void ctypePicksTheCardAndUnknownTypesAreDropped() throws Exception {
        assertEquals(News.class, parsed("{\"ctype\":\"news\",\"docid\":\"d1\",\"title\":\"t\"}"));
        assertEquals(GalleryCard.class, parsed("{\"ctype\":\"gallery\",\"docid\":\"d2\"}"));
        // An unknown ctype gives null rather than a default card.
        assertNull(CardParser.parse(new JSONObject("{\"ctype\":\"no_such_type\"}")));
        // A null document also gives null, not an exception.
        assertNull(CardParser.parse(null));
    }

    @Test
    public void jokeDtypeWinsOverScopeAndUgcIsCaseSensitive() throws Exception {
        // dtype 312 yields ProfileJokeCard even though display_scope is wemedia, so the dtype
        // check runs before the scope check.
        assertEquals(ProfileJokeCard.class, parsed("{\"ctype\":\"joke\",\"dtype\":312,\"display_scope\":\"wemedia\"}"));
        // With scope wemedia, from ugc does not make a UGC card: the scope wins over from.
        assertEquals(WeMediaJokeCard.class, parsed("{\"ctype\":\"joke\",\"display_scope\":\"wemedia\",\"from\":\"ugc\"}"));
        assertEquals(UgcJokeCard.class, parsed("{\"ctype\":\"joke\",\"from\":\"ugc\"}"));
        // Upper-case UGC in display_scope falls through to the plain JokeCard, so the joke path
        // matches that scope by exact case.
        assertEquals(JokeCard.class, parsed("{\"ctype\":\"joke\",\"display_scope\":\"UGC\"}"));
    }

    @Test
    public void jikeUgcScopeIgnoresCaseAndDtype220IsAProfileCard() throws Exception {
        // dtype 220 wins over the ugc scope and gives the profile card.
        assertEquals(ProfileJikeCard.class, parsed("{\"ctype\":\"jike\",\"dtype\":220,\"display_scope\":\"ugc\"}"));
        // The duanneirong ctype also builds a jike card. Upper-case UGC still gives UgcJikeCard,
        // unlike the joke case above.
        assertEquals(UgcJikeCard.class, parsed("{\"ctype\":\"duanneirong\",\"display_scope\":\"UGC\",\"summary\":\"s\"}"));
        assertEquals(JikeCard.class, parsed("{\"ctype\":\"jike\",\"summary\":\"s\"}"));
    }
}
