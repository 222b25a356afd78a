/*
 * Shows the user's saved books in a grid and lets them delete some. A single Status value, changed
 * only through setStatus, decides which of the loading bar, grid, empty view, retry button and
 * header buttons are visible, and whether the adapter is in edit mode. onCreate registers with
 * EventBus, builds the views and starts a query whose callback fills the adapter and picks NORMAL,
 * EMPTY or NET_ERROR. The manage button switches into MANAGE and, pressed again, asks for
 * confirmation before sending a delete request, while books added elsewhere arrive as EventBus
 * events on the main thread.
 */
package com.wellatro.news.ui.novel;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.wellatro.news.R;
import com.wellatro.news.api.novel.BookShelfCompleteApi;
import com.wellatro.news.data.Channel;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BookShelfAdapter;
import unnamed.BookShelfListWrapper;
import unnamed.ChannelManager;
import unnamed.ChannelNavigator;
import unnamed.LogWrapper;
import unnamed.NightModeManager;
import unnamed.SkinResources;
import unnamed.TaskCallback;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;

@Deprecated
public class BookShelfActivity extends HipuBaseAppCompatActivity {
	public static final String NOVEL_URL_CHANNEL = "http://m.newsapp.example/hybrid/app/novel";
	/**
	 * Looked up with group "g181" when the user asks for more books; if no channel with a
	 * non-empty id is found, NOVEL_URL_CHANNEL is opened as a web channel instead.
	 */
	public static final String NOVEL_CHANNEL_FROMID = "u32999";

	private GridView bookGrid;
	private BookShelfAdapter adapter;

	private ProgressBar loadingBar;
	private View emptyContainer;
	private View backButton;
	private View cancelButton;
	private YdTextView manageButton;
	private View retryButton;

	/**
	 * Starts null, so the first setStatus call always applies its view changes.
	 */
	private Status status;

	/**
	 * One listener is shared by the five clickable views set up in initViews and dispatches on the
	 * view id.
	 */
	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.img_bookshelf_back:
					goBack();
					break;
				case R.id.txt_bookshelf_seemore:
					Channel channel = ChannelManager.getInstance().findChannel(NOVEL_CHANNEL_FROMID, "g181");
					if (channel != null && !TextUtils.isEmpty(channel.id)) {
						NavibarHomeActivity.launchToGroup(BookShelfActivity.this, "g181", channel.id, false);
					} else {
						Channel webChannel = new Channel();
						webChannel.url = NOVEL_URL_CHANNEL;
						ChannelNavigator.openSearchChannel(BookShelfActivity.this, webChannel);
					}
					new UserActionReporter.ActionBuilder(300)
							.setPage(getPageEnumId())
							.setActionId("Nobook")
							.send();
					break;
				case R.id.txt_bookshelf_cancel:
					cancelManage();
					break;
				// This id is the retry button, which is visible only in NET_ERROR, so a click
				// reruns the query.
				case R.id.empty_bookshelf:
					loadBooks();
					break;
				case R.id.txt_bookshelf_manage:
					// The same button manages and deletes: in MANAGE it leads to the delete
					// confirmation, otherwise it enters MANAGE.
					if (status == Status.STATUS_MANAGE) {
						confirmDelete();
					} else {
						setStatus(Status.STATUS_MANAGE);
					}
					break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_bookshelf);
		// Registered before the query starts so books posted while it runs still reach
		// onBookShelfAdd; onDestroy unregisters it.
		EventBus.getDefault().register(this);
		// Views must exist before loadBooks, because setStatus changes their visibility right
		// away.
		initViews(savedInstanceState);
		loadBooks();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public int getPageEnumId() {
		return 93;
	}

	/**
	 * Goes to LOADING, then sends a QUERY. Success needs both the task result and the API result
	 * to be successful: a non-empty list is appended to the adapter and shows NORMAL, a null or
	 * empty list shows EMPTY, and any failure or a cancel shows NET_ERROR.
	 */
	private void loadBooks() {
		setStatus(Status.STATUS_LOADING);
		new BookShelfCompleteApi(BookShelfCompleteApi.Operation.QUERY, new TaskCallback() {
			@Override
			public void onComplete(BaseTask task) {
				BookShelfCompleteApi api = (BookShelfCompleteApi)task;
				if (api.getTaskResult().isSuccessful() && api.getApiResult().isSuccessful()) {
					List<BookShelfData> list = api.getBookList();
					if (list != null && !list.isEmpty()) {
						adapter.appendAddItem(list);
						setStatus(Status.STATUS_NORMAL);
					} else {
						setStatus(Status.STATUS_EMPTY);
					}
				} else {
					setStatus(Status.STATUS_NET_ERROR);
				}
			}

			@Override
			public void onCancel() {
				setStatus(Status.STATUS_NET_ERROR);
			}
		}).execute();
	}

	@Override
	protected int getToolbarLayoutId() {
		return R.layout.toolbar_bookshelf;
	}

	private void initViews(final Bundle savedInstanceState) {
		bookGrid = (GridView) findViewById(R.id.grid_bookshelf_books);
		backButton = findViewById(R.id.img_bookshelf_back);
		cancelButton = findViewById(R.id.txt_bookshelf_cancel);
		manageButton = (YdTextView) findViewById(R.id.txt_bookshelf_manage);
		loadingBar = (ProgressBar) findViewById(R.id.pgbar_bookshelf);
		emptyContainer = findViewById(R.id.ll_bookshelf_empty);
		retryButton = findViewById(R.id.empty_bookshelf);
		TextView emptyTip = (TextView) findViewById(R.id.empty_tip);
		// The tip text is set once here; setStatus only changes visibility and never rewrites it.
		emptyTip.setText(R.string.novel_bookshelf_neterrortip);
		adapter = new BookShelfAdapter(this, R.layout.item_bookshelf_book, getPageEnumId());
		bookGrid.setAdapter(adapter);

		findViewById(R.id.txt_bookshelf_seemore).setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		cancelButton.setOnClickListener(clickListener);
		manageButton.setOnClickListener(clickListener);
		retryButton.setOnClickListener(clickListener);
	}

	/**
	 * Leaves MANAGE and clears every check, so the next manage session starts with nothing
	 * selected.
	 */
	private void cancelManage() {
		setStatus(Status.STATUS_NORMAL);
		adapter.uncheckAll();
	}

	private void goBack() {
		finish();
	}


	@Override
	public void onBackPressed() {
		// While managing, Back only leaves manage mode, as the cancel button does, instead of
		// closing the screen.
		if (status == Status.STATUS_MANAGE) {
			cancelManage();
		} else {
			goBack();
		}
	}

	/**
	 * With nothing checked, it only shows a toast and stays in MANAGE. Otherwise it opens a
	 * confirmation dialog. Its positive choice sends a DELETE for the checked books and closes the
	 * dialog without waiting for the reply.
	 */
	private void confirmDelete() {
		if (!adapter.hasCheckedBooks()) {
			ToastUtil2.showToast(R.string.novel_bookshelf_confirm_not_check_tip, false);
			return;
		}

		SimpleDialog.Builder builder = new SimpleDialog.Builder();
		builder.setStyle(1)
				.setMessage(getResources().getString(R.string.novel_bookshelf_confirm_tip))
				.setPositiveText(getResources().getString(R.string.novel_bookshelf_confirm_delete))
				.setNegativeText(getResources().getString(R.string.novel_bookshelf_confirm_cancel))
				.setListener(new SimpleDialog.DialogListener() {
					@Override
					public void onPositiveClick(Dialog d) {
						BookShelfCompleteApi api = new BookShelfCompleteApi(BookShelfCompleteApi.Operation.DELETE, new TaskCallback() {
							@Override
							public void onComplete(BaseTask task) {
								BookShelfCompleteApi api = (BookShelfCompleteApi) task;
								if (api.getTaskResult().isSuccessful() && api.getApiResult().isSuccessful()) {
									int apiCount = api.getDeletedCount();
									// Local removal does not depend on the server's count. A
									// mismatch, for example apiCount 2 while localCount 3, is only
									// logged and not corrected.
									int localCount = adapter.removeCheckedBooks();
									if (apiCount != localCount) {
										LogWrapper.logDebug(BookShelfActivity.class.getSimpleName(), "Delete Book Count Error! apiCount = " + apiCount + " while localCount = " + localCount);
									}
									ToastUtil2.showToast(R.string.novel_bookshelf_delete_success, true);
								} else {
									ToastUtil2.showToast(R.string.novel_bookshelf_delete_failed, false);
								}
								// Runs after both success and failure. It leaves MANAGE for NORMAL
								// if any books remain and for EMPTY otherwise.
								if (adapter.hasNormalBooks()) {
									setStatus(Status.STATUS_NORMAL);
								} else {
									setStatus(Status.STATUS_EMPTY);
								}
							}

							@Override
							public void onCancel() {
								// A cancelled delete returns to NORMAL without removing anything
								// locally.
								setStatus(Status.STATUS_NORMAL);
							}
						});
						// The books have to be set before execute so the request carries them.
						api.setBooksToDelete(adapter.getCheckedBooks());
						api.execute();
						d.dismiss();
						// The report is sent from the click handler, not the callback, so it goes
						// out whatever the delete's outcome.
						new UserActionReporter.ActionBuilder(28)
								.setPage(getPageEnumId())
								.setDocId(api.getDeletedBookIds())
								.send();
					}

					@Override
					public void onNegativeClick(Dialog d) {
						d.dismiss();
					}
				})
				.create(this).show();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onBookShelfAdd(BookShelfListWrapper wrapper) {
		// Only an EMPTY shelf asks the adapter to rebuild and then switches to NORMAL. In any
		// other state, including LOADING and NET_ERROR, books are only added and the status stays.
		boolean rebuild = status == Status.STATUS_EMPTY;
		adapter.addBooks(wrapper.getBooks(), rebuild);
		if (rebuild) {
			setStatus(Status.STATUS_NORMAL);
		}
	}

	private void setStatus(Status newStatus) {
		// Returns early when the state is unchanged, so repeated calls skip the view work. Each
		// branch below sets all seven views explicitly.
		if (newStatus == status) {
			return;
		}
		status = newStatus;
		switch (status) {
			case STATUS_LOADING:
				loadingBar.setVisibility(View.VISIBLE);
				bookGrid.setVisibility(View.GONE);
				manageButton.setVisibility(View.GONE);
				backButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				emptyContainer.setVisibility(View.GONE);
				retryButton.setVisibility(View.GONE);
				break;
			case STATUS_EMPTY:
				loadingBar.setVisibility(View.GONE);
				bookGrid.setVisibility(View.GONE);
				manageButton.setVisibility(View.GONE);
				backButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				emptyContainer.setVisibility(View.VISIBLE);
				retryButton.setVisibility(View.GONE);
				break;
			case STATUS_NORMAL:
				loadingBar.setVisibility(View.GONE);
				bookGrid.setVisibility(View.VISIBLE);
				manageButton.setVisibility(View.VISIBLE);
				backButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				emptyContainer.setVisibility(View.GONE);
				retryButton.setVisibility(View.GONE);
				manageButton.setText(R.string.novel_bookshelf_manage);
				int color = SkinResources.getInstance().getPrimaryColor();
				manageButton.setTextColor(color);
				// enableAttrs here and disableAttrs in MANAGE take the same arguments, so moving
				// between the two states switches them back and forth.
				manageButton.enableAttrs(2L, 4L);
				adapter.setEditMode(false);
				break;
			case STATUS_MANAGE:
				loadingBar.setVisibility(View.GONE);
				bookGrid.setVisibility(View.VISIBLE);
				manageButton.setVisibility(View.VISIBLE);
				backButton.setVisibility(View.GONE);
				cancelButton.setVisibility(View.VISIBLE);
				emptyContainer.setVisibility(View.GONE);
				retryButton.setVisibility(View.GONE);
				manageButton.setText(R.string.novel_bookshelf_delete);
				boolean isNightMode = NightModeManager.getInstance().isNightMode();
				manageButton.setTextColor(getResources().getColor(isNightMode ? R.color.title_text_nt : R.color.title_text));
				manageButton.disableAttrs(2L, 4L);
				adapter.setEditMode(true);
				break;
			case STATUS_NET_ERROR:
				loadingBar.setVisibility(View.GONE);
				bookGrid.setVisibility(View.GONE);
				manageButton.setVisibility(View.GONE);
				backButton.setVisibility(View.VISIBLE);
				cancelButton.setVisibility(View.GONE);
				emptyContainer.setVisibility(View.GONE);
				retryButton.setVisibility(View.VISIBLE);
				break;
		}
	}

	/**
	 * STATUS_MANAGE is only set by a click on the manage button, which is visible only in NORMAL
	 * and MANAGE.
	 */
	enum Status {
		STATUS_LOADING, STATUS_EMPTY, STATUS_NORMAL, STATUS_MANAGE, STATUS_NET_ERROR
	}

}
