/*
 * Customizes the text-selection action menu on news and joke detail pages. prepareActionMode
 * rebuilds the menu without certain app entries and with a favorite item, swaps any share item for
 * a share-as-image item, and attaches an analytics click handler to items with certain titles.
 * Clicking favorite creates a FavoriteManager and asks a WebCommentFragment for the selection; the
 * selection's JSON later arrives through sendComment, called by
 * ContentBaseFragment.handleContentCommand, which needs that manager to submit a favorite draft.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.wellatro.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.News;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action menu for detail page of content. Only News & Joke supported.
 */
@NBSInstrumented
public class ContentActionMenu {

    private final ContentBaseFragment<?> fragment;
    private final Card card;
    private final Card.PageType pageType;

    /**
     * Created only when the favorite item is clicked; sendComment returns false until then.
     */
    private FavoriteManager favoriteHelper;

    public ContentActionMenu(final ContentBaseFragment<?> fragment, final Card card, Card.PageType pageType) {
        this.fragment = fragment;
        this.card = card;
        this.pageType = pageType;
    }
    
    public void prepareActionMode(ActionMode mode) {
        // Other page types keep the system menu. Filtering runs first because it clears and
        // rebuilds the menu that the next two steps work on.
        if (pageType == Card.PageType.News || pageType == Card.PageType.Joke) {
            filterMenuItems(mode);
            addShareItem(mode);
            bindSurpriseItems(mode);
        }
    }

    /**
     * Keeps items without an intent and items whose intent's component class name lacks the
     * checked package, then rebuilds the menu from them with the favorite item added.
     */
    private void filterMenuItems(ActionMode mode) {
        Menu menu = mode.getMenu();
        List<MenuItem> list = new ArrayList<>();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Intent intent = item.getIntent();
            if (intent == null || !intent.getComponent().getClassName().contains("com.ss.android.article")) {
                list.add(item);
            }
        }
        // The kept items were copied out above, since clearing empties the menu that holds them.
        menu.clear();
        int size = list.size();
        // If every item was filtered out the menu stays empty and no favorite is added.
        if (size == 0) {
            return;
        }
        if (size == 1) {
            menu.add(list.get(0).getGroupId(), list.get(0).getItemId(), 0, list.get(0).getTitle());
            addFavoriteItem(mode, menu, 1);
        } else {
            // The favorite item goes third; later items shift down by one
            for (int i = 0; i < size + 1; i++) {
                if (i <= 1) {
                    menu.add(list.get(i).getGroupId(), list.get(i).getItemId(), i, list.get(i).getTitle())
                        .setIntent(list.get(i).getIntent());
                } else if (i == 2) {
                    addFavoriteItem(mode, menu, 2);
                } else {
                    menu.add(list.get(i - 1).getGroupId(), list.get(i - 1).getItemId(), i, list.get(i - 1).getTitle())
                        .setIntent(list.get(i - 1).getIntent());
                }
            }
        }
    }

    /**
     * Adds the favorite item with group and id 0 at the given order. Clicking it creates the
     * FavoriteManager sendComment needs, then asks a WebCommentFragment for its selection; any
     * other fragment shows a failure toast. The action mode finishes either way.
     */
    private void addFavoriteItem(final ActionMode mode, Menu menu, int order) {
        menu.add(0, 0, order, "收藏").setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                NBSActionInstrumentation.onMenuItemClickEnter(item, this);
                favoriteHelper = new FavoriteManager(fragment.getActivity(), fragment);
                if (fragment instanceof WebCommentFragment) {
                    ((WebCommentFragment)fragment).getSelectionHelper().requestSelection();
                } else {
                    ToastUtil2.show("收藏失败", false);
                }
                mode.finish();
                NBSActionInstrumentation.onMenuItemClickExit();
                return true;
            }
        });
    }

    /**
     * Walks from the last item down to index 1, and items whose title contains either phrase log
     * an analytics event on click; returning false leaves the click unconsumed so the item's own
     * action still runs.
     */
    private static void bindSurpriseItems(ActionMode mode) {
        Menu menu = mode.getMenu();
        for (int i = menu.size() - 1; i > 0; i--) {
            CharSequence title = menu.getItem(i).getTitle();
            if (!TextUtils.isEmpty(title)) {
                String menuTitle = title.toString();
                if (menuTitle.contains("一点发现") || menuTitle.contains("一点惊喜")) {
                    menu.getItem(i).setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem item) {
                            NBSActionInstrumentation.onMenuItemClickEnter(item, this);
                            Analytics.onEvent(null, "wellatroSurprise", "internal");
                            NBSActionInstrumentation.onMenuItemClickExit();
                            return false;
                        }
                    });
                }
            }
        }
    }

    /**
     * Skipped when text sharing is off or for News cards with displayType 4 or 5. Removes items
     * titled with the share string or "share" in any case, and adds the share-text item at the
     * removed item's order, 0 if none matched, or the last match's order if several did.
     */
    private void addShareItem(ActionMode mode) {
        if (!ActivityResultDispatcher.isTextShareEnabled()) {
            return;
        }
        if (card instanceof News) {
            News news = (News) card;
            if (news.displayType == 4 || news.displayType == 5) {
                return;
            }
        }

        Menu menu = mode.getMenu();
        int share_order = 0;
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getTitle().equals(ResourceUtils.getStringById(R.string.share))
                || "share".equals(item.getTitle().toString().toLowerCase())) {
                share_order = item.getOrder();
                menu.removeItem(item.getItemId());
            }
        }

        menu.add(0, 0, share_order, ResourceUtils.getStringById(R.string.share_text))
            .setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    NBSActionInstrumentation.onMenuItemClickEnter(item, this);
                    // Only fragments implementing ShareListener react; the ShareImageHandler then
                    // receives the selected text.
                    if (fragment instanceof ShareListener) {
                        ((ShareListener) fragment).onShare(card, new ShareImageHandler(fragment.getActivity(), card));
                    }
                    NBSActionInstrumentation.onMenuItemClickExit();
                    return true;
                }
            });
    }
    
    /**
     * Parse the selected content and send it as a favorite draft.
     *
     * @param argument selected content in json format
     * @return whether the draft was sent
     */
    public boolean sendComment(String argument) {
        // Connectivity is checked first, so offline calls show a toast even for empty input.
        if (!NetworkUtil.isConnected()) {
            ToastUtil2.show(ResourceUtils.getStringById(com.wellatro.ad.R.string.network_disconnected), false);
            return false;
        }
     
        if (TextUtils.isEmpty(argument)) {
            return false;
        }
     
        JSONObject postData = null;
        // Malformed JSON leaves postData null and the method returns false.
        try {
            postData = NBSJSONObjectInstrumentation.init(argument);
        } catch (final JSONException e) {
            // Do nothing.
        }
     
        // favoriteHelper is null unless the favorite item was clicked in this menu.
        if (postData != null && favoriteHelper != null) {
            FavoriteDraft draft = new FavoriteDraft();
            // The raw JSON is stored as content, and only the "text" field is extracted
            // separately, as the title.
            draft.content = argument;
            draft.docId = ((Card) card).id;
            draft.title = JsonHelper.optString(postData, "text");
            favoriteHelper.submitFavorite(draft);
            return true;
        }
     
        return false;
    }

    /**
     * Listener for share click event.
     */
    public interface ShareListener {
        /**
         * The handler's messages carry the selected text as obj.
         */
        void onShare(Card card, Handler imageHandler);
    }

}
