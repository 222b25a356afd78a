package unnamed;

import cartoon.paint.PaintTask;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.ChapterLink;

/**
 * Goes on with a comic episode's download once its head file is there: the head gives the link
 * of the episode's pages. Without a head or a link the episode waits in the queue.
 */
public class PaintHeadListener implements HeadTaskListener {
    private final PaintTask task;

    public PaintHeadListener(PaintTask task) {
        this.task = task;
    }

    @Override
    public void onHeadFinished(boolean success, String headPath) {
        ChapterLink link = success ? ChapterLinkResolver.getInstance().parse(headPath) : null;
        PaintTask.startDownloadFor(task, PATH.getPaintPath(task.bookId, String.valueOf(task.paintId)),
                link == null ? null : link.url);
    }
}
