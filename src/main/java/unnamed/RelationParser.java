/*
 * Builds a Relation record for a book from a JSON reply. It keeps the id of the relation passed
 * in, or -1 when none was given, and stamps the current time.
 */
package unnamed;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.idea.ResponseParser;
import com.torbedor.iReader.voice.entity.Relation;

import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
class RelationParser extends ResponseParser {
    final BookRelationRequester owner;
    final int bookId;
    final Relation relation;
    final int type;

    RelationParser(BookRelationRequester owner, Relation relation, int bookId, int type) {
        this.owner = owner;
        this.relation = relation;
        this.bookId = bookId;
        this.type = type;
    }

    /**
     * Delegates, so callers of the base parse get a Relation.
     */
    @Override
    protected Object parse(String responseStr) throws JSONException {
        return parseRelation(responseStr);
    }

    protected Relation parseRelation(String responseStr) throws JSONException {
        JSONObject jsonObject = NBSJSONObjectInstrumentation.init(responseStr);
        Relation relaton = new Relation();
        relaton.id = this.relation != null ? this.relation.id : -1;
        relaton.time = System.currentTimeMillis();
        relaton.bookId = this.bookId;
        // Ids or a type missing from the reply default to 0.
        relaton.relationBookId = jsonObject.optInt("relationPzBookId", 0);
        relaton.relationFineBookId = jsonObject.optInt("relationJzBookId", 0);
        // relationBookType comes from the JSON field relationType, while relationType is the type
        // given to the constructor.
        relaton.relationBookType = jsonObject.optInt("relationType", 0);
        relaton.relationType = this.type;
        return relaton;
    }
}
