package unnamed;

/**
 * Requests the relations of the reader's books; RelationParser reads its answers.
 */
class BookRelationRequester {
}
