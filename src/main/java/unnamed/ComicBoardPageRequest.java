/*
 * Request for one page of a board: the board id and page number, with the page size fixed at 20.
 */
package unnamed;

public class ComicBoardPageRequest extends CardRequest2 {

    public String boardId;
    public int page;
    public int pageSize;

    public ComicBoardPageRequest(String boardId, int page) {
        this.boardId = boardId;
        this.page = page;
        this.pageSize = 20;
    }

}
