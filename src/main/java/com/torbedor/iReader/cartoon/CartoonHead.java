package com.torbedor.iReader.cartoon;

/**
 * The head file of a comic episode, which names the episode and where its pages are.
 */
public class CartoonHead {

    /**
     * What a head download is for: the book and episode, the episode's file and the head file the
     * download is saved to.
     */
    public static class Request {
        public final String bookId;
        public final int paintId;
        public final int index;
        public final String paintPath;
        public final int type;
        public final String headPath;

        public Request(String bookId, int paintId, int index, String paintPath, int type, String headPath) {
            this.bookId = bookId;
            this.paintId = paintId;
            this.index = index;
            this.paintPath = paintPath;
            this.type = type;
            this.headPath = headPath;
        }
    }
}
