/*
 * Routes taps and actions on list items to the presenter according to each item's UI type. On a
 * tap, types 2 and 3 open the bookmark page and type 6 refreshes the view.
 */
package unnamed;

import com.torbedor.iReader.idea.bean.IdeaItem;

class WonderfulNoteItemListener implements ItemActionListener {
	final WonderfulNotePresenter presenter;

	WonderfulNoteItemListener(WonderfulNotePresenter wonderfulNotePresenter) {
		presenter = wonderfulNotePresenter;
	}

	@Override
	public void onItemClick(int position) {
		IdeaItem data = presenter.adapter.getItem(position);
		if (data != null) {
			int uiType = data.getUIType();
			switch (uiType) {
				case 2:
				case 3:
					presenter.jumpToBookMarkPage(position);
					break;
				case 6:
					presenter.refreshView();
					break;
			}
		}
	}

	@Override
	public void onItemAction(int position) {
		// Without both the presenter's listener and its adapter, the action is dropped.
		if (presenter.listener == null || presenter.adapter == null) {
			return;
		}

		IdeaItem data = presenter.adapter.getItem(position);
		// Only types 2 and 3 forward the action, along with the adapter and position.
		if (data != null && (2 == data.getUIType() || 3 == data.getUIType())) {
			presenter.listener.onItemAction(presenter.adapter.getItem(position), presenter.adapter, position);
		}
	}
}
