package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Empty sticky event asking the home screen to show the MIUI permission dialog.
 */
public class MiuiDialogEvent implements IBaseEvent {
}
