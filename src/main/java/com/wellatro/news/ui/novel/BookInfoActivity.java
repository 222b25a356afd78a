/*
 * Shows a novel's detail page: a list whose header holds the book's metadata and whose rows are
 * its chapters. The book uuid comes from the intent, then two requests start: one checks whether
 * the book is on the bookshelf and one loads book info in pages. Each page's offset is
 * loadedCount, the number of chapters received so far, and scrolling to the end calls loadBookInfo
 * again for the next page. loadedCount == 0 marks the first page: its result or error uses the
 * full-screen progress/message views, while errors on later pages only show a toast. Header clicks
 * add the book to the shelf, open the first chapter, expand or collapse the summary, or retry a
 * failed load.
 */
package com.wellatro.news.ui.novel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.wellatro.news.R;
import com.wellatro.news.api.novel.BookShelfCompleteApi;
import com.wellatro.news.common.exception.DebugException;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.tasks.BaseTask;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.novel.BookInfoData.ChaptersEntity.ChapterItem;
import com.wellatro.news.ui.widgets.listview.AddMoreListView;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import unnamed.Analytics;
import unnamed.BookChapterListAdapter;
import unnamed.BookInfoApi;
import unnamed.BookShelfUuidUtils;
import unnamed.TimeUtils;
import unnamed.ResourceUtils;
import unnamed.TaskCallback;
import unnamed.ToastUtil2;
import unnamed.UserActionReporter;

/**
 * 书本详情页
 *
 */
@Deprecated
@NBSInstrumented
public class BookInfoActivity extends HipuBaseAppCompatActivity {

	private TextView emptyTipView;//空
	private View progressBar;//loading
	private View emptyBookshelfView;

	private BookChapterListAdapter adapter;
	/**
	 * Set from the first page that has chapters and never replaced after that, so "read now"
	 * always opens the first chapter of that page.
	 */
	private List<ChapterItem> chapters;

	private String bookUuid;//书uuid
	private String bookName;//书名
	private BookInfoData bookInfo;

	private AddMoreListView listView;
	private View headerView;//头部显示
	private LayoutInflater inflater;//加载器

	private YdNetworkImageView coverImage;
	private YdTextView titleView;
	private YdTextView authorView;
	private YdTextView categoryView;
	private YdTextView wordsView;
	private YdTextView statusView;
	private YdTextView updateTimeView;
	private YdTextView addShelfView;
	private YdTextView readNowView;
	private YdTextView summaryView;

	public static final String BOOKINFO_UUID_KEY = "bookinfo_uuid_key";
	public NBSTraceUnit _nbs_trace;

	/**
	 * Chapters received so far. It is used as the next request's offset and as the first-page
	 * flag.
	 */
	private int loadedCount;
	private boolean summaryExpanded;
	private boolean inBookshelf;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		NBSTraceEngine.startTracing(this.getClass().getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookinfo);

		// parseIntent must run before initViews, because the adapter built there takes bookUuid.
		// initViews must finish before the two requests start, because their callbacks touch the
		// views.
		parseIntent(this.getIntent());
		initViews(savedInstanceState);

		checkBookshelf();
		loadBookInfo();
		NBSTraceEngine.exitMethod();
	}

	/**
	 * When BookShelfUuidUtils reports it is enabled, membership is read at once. Otherwise a QUERY
	 * request runs first and the state is refreshed when it finishes. If that request is
	 * cancelled, the add button keeps no label or click listener.
	 */
	private void checkBookshelf() {
		if (BookShelfUuidUtils.isEnabled()) {
			refreshBookshelfState();
		} else {
			BookShelfCompleteApi api = new BookShelfCompleteApi(BookShelfCompleteApi.Operation.QUERY, new TaskCallback() {
				@Override
				public void onFinish(BaseTask task) {
					refreshBookshelfState();
				}

				@Override
				public void onCancel() {

				}
			});
			api.dispatch();
		}
	}

	/**
	 * The add-to-shelf click listener is attached only here, so the button reacts only once
	 * membership is known.
	 */
	private void refreshBookshelfState() {
		inBookshelf = BookShelfUuidUtils.containsUuid(bookUuid);
		addShelfView.setText(inBookshelf ? R.string.novel_bookinfo_inbookshelf : R.string.novel_bookinfo_notinbookshelf);
		addShelfView.setOnClickListener(clickListener);
	}

	private void loadBookInfo() {
		BookInfoApi api = new BookInfoApi(bookUuid, new TaskCallback() {
			@Override
			public void onFinish(BaseTask baseTask) {
				BookInfoApi api = (BookInfoApi) baseTask;
				// Counts as success only if both the task and the API report success. Anything
				// else goes to showError.
				if (api.getTaskResult().isSuccess() && api.getApiResult().isSuccess()) {
					bookInfo = api.getBookInfo();
					if (bookInfo != null) {
						showContent();
						// Rebinds the header on every page. It also sets bookName, which
						// updateChapters then passes to the adapter on the first page.
						bindBookInfo();
						if (bookInfo != null && bookInfo.chapters != null && bookInfo.chapters.chapter != null) {
							if (chapters == null) {
								chapters = bookInfo.chapters.chapter;
							}
							for (ChapterItem item : bookInfo.chapters.chapter) {
								item.type = BookInfoData.ChapterType.NORMAL;
							}
							// An empty page stops load-more. A non-empty page re-arms it for the
							// next scroll.
							if (bookInfo.chapters.chapter.isEmpty()) {
								listView.setNoMoreData();
							} else {
								listView.finishLoadMore();
							}
							// Runs before loadedCount is increased, so its loadedCount == 0 check
							// is still true for the first page.
							updateChapters();
							loadedCount += bookInfo.chapters.chapter.size();
						}
					} else {
						showMessage(ResourceUtils.getStringById(R.string.novel_is_empty));
					}
				} else {
					showError();
				}
			}

			@Override
			public void onCancel() {
				showError();
			}
		});
		// Each request skips the chapters already received. For example, if the first page brought
		// 20 chapters, the next request uses offset 20.
		api.setOffset(loadedCount);
		api.dispatch();
	}

	/**
	 * If maxpartnum is not a number, DebugException.throwIt is called and, when execution
	 * continues, maxNum stays 0. The index title and book name are added only for the first page.
	 * Each call passes just the current page's chapters to the adapter.
	 */
	private void updateChapters() {
		int maxNum = 0;
		if (!TextUtils.isEmpty(bookInfo.maxpartnum)) {
			try {
				maxNum = Integer.valueOf(bookInfo.maxpartnum);
			} catch (NumberFormatException e) {
				DebugException.throwIt(e.getMessage());
			}
		}
		if (loadedCount == 0) {
			adapter.addIndexTitle(maxNum);
			adapter.setBookName(bookName);
		}
		adapter.setChapters(bookInfo.chapters.chapter);
	}

	private void bindBookInfo() {
		if (!TextUtils.isEmpty(bookInfo.cover)) {
			boolean isHttps = bookInfo.cover.startsWith("http://") || bookInfo.cover.startsWith("https://");
			coverImage.setImageUrl(bookInfo.cover, 0, isHttps);
		}
		bookName = bookInfo.bookname;
		titleView.setText(bookInfo.bookname);
		authorView.setText(bookInfo.authorname);
		if (bookInfo.category != null && !bookInfo.category.isEmpty()) {
			StringBuilder sb = new StringBuilder();
			// Joins categories with spaces and trims the trailing space, so ["a","b"] gives "a b".
			for (String item : bookInfo.category) {
				sb.append(item).append(" ");
			}
			String category = sb.toString();
			if (category.endsWith(" ")) {
				category = category.substring(0, category.length() - 1);
			}
			categoryView.setText(category);
		}

		if (!TextUtils.isEmpty(bookInfo.wordscount)) {
			try {
				int words = Integer.valueOf(bookInfo.wordscount);
				// Counts above 10000 are shown in units of ten thousand with one truncated
				// decimal. For example, 123456 gives head 12 and tail 123456/1000 % 10 = 3, so
				// "12.3万字". Exactly 10000 stays "10000字". A non-numeric count leaves the view
				// unchanged.
				if (words > 10000) {
					int head = words / 10000;
					int tail = words / 1000 % 10;
					wordsView.setText(head + "." + tail + "万字");
				} else {
					wordsView.setText(bookInfo.wordscount + "字");
				}
			} catch (NumberFormatException e) {
				DebugException.throwIt(e.getMessage());
			}

		}

		// Only "1" means ongoing. Any other value, including null, is shown as finished.
		if ("1".equals(bookInfo.serial)) {
			statusView.setText("连载");
		} else {
			statusView.setText("完结");
		}

		if (!TextUtils.isEmpty(bookInfo.updatetime)) {
			Date date = TimeUtils.parseDate(bookInfo.updatetime);
			// A date TimeUtils cannot parse leaves the update-time view unchanged. Otherwise only
			// the year and month are shown.
			if (date != null) {
				SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
				updateTimeView.setText("更新时间：" + format.format(date));
			}
		}

		if (!TextUtils.isEmpty(bookInfo.intro)) {
			summaryView.setText(bookInfo.intro);
		}


	}

	private void initViews(Bundle savedInstanceState) {
		parseExtraIntent();
		setTitle(getResources().getString(R.string.novel_bookinfo_title));
		inflater = LayoutInflater.from(this);

		emptyBookshelfView = findViewById(R.id.empty_bookshelf);
		emptyTipView = (TextView) findViewById(R.id.empty_tip);
		// Server-error text is the default. showMessage replaces it when another message applies.
		emptyTipView.setText(R.string.webservice_issue);//默认是服务器异常，然后再替换掉

		progressBar = findViewById(R.id.pgbar_bookshelf);

		listView = (AddMoreListView) findViewById(R.id.list_bookinfo);

		// Inflated with the list as parent so it gets list layout params, but not attached. It is
		// added as a header before setAdapter, which older ListView versions require.
		headerView = inflater.inflate(R.layout.header_bookinfo, listView, false);
		coverImage = (YdNetworkImageView) headerView.findViewById(R.id.img_bookinfo_pic);
		titleView = (YdTextView) headerView.findViewById(R.id.txt_bookinfo_title);
		authorView = (YdTextView) headerView.findViewById(R.id.txt_bookinfo_author);
		categoryView = (YdTextView) headerView.findViewById(R.id.txt_bookinfo_category);
		wordsView = (YdTextView) headerView.findViewById(R.id.txt_bookinfo_words);
		statusView = (YdTextView) headerView.findViewById(R.id.txt_bookinfo_status);
		updateTimeView = (YdTextView) headerView.findViewById(R.id.txt_bookinfo_updatetime);
		addShelfView = (YdTextView) headerView.findViewById(R.id.txt_bookinfo_addbookshelf);
		readNowView = (YdTextView) headerView.findViewById(R.id.txt_bookinfo_readnow);
		summaryView = (YdTextView) headerView.findViewById(R.id.txt_bookinfo_summary);

		adapter = new BookChapterListAdapter(this, R.layout.item_bookinfo_index, getPageEnumId(), bookUuid);
		listView.addHeaderView(headerView);
		listView.setAdapter(adapter);
		listView.setOnLoadMoreDataListener(new AddMoreListView.OnLoadMoreDataListener() {
			@Override
			public void onLoadMoreData() {
				loadBookInfo();
			}
		});

		// Stays visible until the first page succeeds, or until showMessage replaces it with the
		// message view.
		progressBar.setVisibility(View.VISIBLE);

		readNowView.setOnClickListener(clickListener);
		summaryView.setOnClickListener(clickListener);
		emptyBookshelfView.setOnClickListener(clickListener);

	}

	@Override
	public int getPageEnumId() {
		return 92;
	}

	/**
	 * Only the first successful page switches from loading to the list. Later pages are already in
	 * the visible list.
	 */
	private void showContent() {
		if (loadedCount == 0) {
			progressBar.setVisibility(View.GONE);
			emptyBookshelfView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * On the first page the full-screen message shows, and tapping it retries through the
	 * empty_bookshelf click. On later pages a toast appears and the list stays as it is.
	 */
	private void showError() {
		if (loadedCount == 0) {
			showMessage(ResourceUtils.getStringById(R.string.webservice_issue));
		} else {
			ToastUtil2.showToast(R.string.webservice_issue, false);
		}
	}

	@Override
	protected void onBack(View paramView) {
		finish();
	}

	private final View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			NBSActionInstrumentation.onClickEventEnter(v, this);
			switch (v.getId()) {
				case R.id.txt_bookinfo_addbookshelf:
					// Does nothing if the book is already on the shelf. The action report is sent
					// as soon as the request is dispatched, before its result is known.
					if (!inBookshelf) {
						BookShelfCompleteApi api = new BookShelfCompleteApi(BookShelfCompleteApi.Operation.ADD, new TaskCallback() {
							@Override
							public void onFinish(BaseTask baseTask) {
								BookShelfCompleteApi api = (BookShelfCompleteApi) baseTask;
								if (api.getTaskResult().isSuccess() && api.getApiResult().isSuccess()) {
									// Re-reads membership so the label changes to the in-shelf
									// text.
									refreshBookshelfState();
									ToastUtil2.showToast(R.string.novel_bookinfo_already_addin_bookshelf, true);
								} else {
									ToastUtil2.showToast(R.string.webservice_issue, false);
								}
							}

							@Override
							public void onCancel() {
							}
						});
						api.setUuid(bookUuid);
						api.dispatch();
						new UserActionReporter.ActionBuilder(801).setPage(getPageEnumId()).setCard(91).setDocId(bookUuid).setWord(bookName).send();
					}
					break;
				case R.id.txt_bookinfo_readnow:
					// Needs chapters from a loaded page and a non-empty URL on the first chapter;
					// otherwise the click does nothing.
					if (chapters != null && !chapters.isEmpty()) {
						if (!TextUtils.isEmpty(chapters.get(0).url)) {
							HipuWebViewActivity.launch(new HipuWebViewActivity.IntentBuilder(BookInfoActivity.this).url(chapters.get(0).url).toolbarType("top").title(chapters.get(0).chapterName));
							new UserActionReporter.ActionBuilder(801).setPage(getPageEnumId()).setCard(92).setActionId("ReadNow").setDocId(bookUuid).setWord(bookName).send();
							HashMap<String, String> params = new HashMap<>();
							params.put("bookname", bookName);
							Analytics.onEvent(BookInfoActivity.this, "ReadBookContent", params);
						}
					}
					break;
				case R.id.txt_bookinfo_summary:
					// summaryExpanded starts false in parseIntent, so the first tap removes the
					// line limit and the next tap limits the summary to 3 lines again.
					summaryView.setMaxLines(summaryExpanded ? 3 : Integer.MAX_VALUE);
					summaryExpanded = !summaryExpanded;
					break;
				case R.id.empty_bookshelf:
					// Retries from the current loadedCount, so a failed first load starts again at
					// offset 0.
					loadBookInfo();
					break;
				default:
					break;
					}
			NBSActionInstrumentation.onClickEventExit();

		}
	};

	/**
	 * Resets the paging and summary state. A data URI takes precedence: if one is present, the
	 * extras are ignored even when the URI has no uuid parameter. The empty-uuid assertion runs
	 * only when an intent exists.
	 */
	private void parseIntent(Intent intent) {
		loadedCount = 0;
		summaryExpanded = false;
		if (intent != null) {
			Uri uri = intent.getData();
			Bundle bundle = intent.getExtras();
			if (uri != null) {
				if (uri.getQueryParameterNames().contains("uuid")) {
					bookUuid = uri.getQueryParameter("uuid");
				}
			} else if (bundle != null && bundle.containsKey(BOOKINFO_UUID_KEY)) {
				bookUuid = bundle.getString(BOOKINFO_UUID_KEY);

			}
			DebugException.assertIt(!TextUtils.isEmpty(bookUuid), "uuid is Empty!");
		}
	}


	/**
	 * An empty or null message is ignored, so the views stay as they were.
	 */
	private void showMessage(String tipString) {
		if (!TextUtils.isEmpty(tipString)) {
			emptyTipView.setText(tipString);
			emptyBookshelfView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * The lifecycle overrides from here on only add NBS instrumentation calls around the standard
	 * super calls.
	 */
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		NBSAppInstrumentation.onPostCreateEvent(this.getClass().getName());
		super.onPostCreate(savedInstanceState);
	}

	@Override
	protected void onPostResume() {
		NBSAppInstrumentation.onPostResumeEvent(this.getClass().getName());
		super.onPostResume();
	}

	@Override
	protected void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	protected void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
		super.onResume();
	}

	@Override
	protected void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
		super.onStart();
	}

	@Override
	protected void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
		super.onStop();
	}




}
