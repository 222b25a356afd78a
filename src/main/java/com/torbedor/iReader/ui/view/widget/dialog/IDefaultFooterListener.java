package com.torbedor.iReader.ui.view.widget.dialog;

/**
 * Told about a dialog's footer: event 11, 12, 13 for its first, second, third button, 1 when the
 * dialog is cancelled; obj is the tag the dialog was shown with.
 */
public interface IDefaultFooterListener {
    void onEvent(int event, Object obj);
}
