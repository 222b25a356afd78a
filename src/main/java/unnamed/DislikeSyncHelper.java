/*
 * Keeps the dislike lists for a block-management page: it loads the server's lists into the page,
 * gathers ids the user adds or removes, and submits them. Ids sit in two in-memory lists split by
 * block type, 1 for wemedia and 2 for channels, and only addDislike and removeDislike change them;
 * the load does not fill them. Results reach the page through updateChannels and refreshFragments.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.apidatasource.api.EmptyBean;
import com.wellatro.news.data.Channel;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DislikeSyncHelper {
    /**
     * The page receives load results and is also passed to RxSchedulers.applyLifecycleSchedulers
     * for each request.
     */
    private final BlockManagementPageFragment callback;
    private List<String> channelFromIds;
    /**
     * Starts null, unlike channelFromIds; every method that touches it either creates it first or
     * checks for null.
     */
    private List<String> wemediaFromIds;

    public DislikeSyncHelper(BlockManagementPageFragment callback) {
        this.callback = callback;
        this.channelFromIds = new ArrayList();
    }

    public void loadDislikeList() {
        ServiceCache.create(ChannelApi.class).getDislikeList().compose(RxSchedulers.applyLifecycleSchedulers(callback)).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                this.onResponse((JSONObject)o);
            }

            public void onResponse(JSONObject response) throws Exception {
                // Expects result.wemedia_list and result.channel_list; if any is missing,
                // getJSONObject or getJSONArray throws, and RxJava hands that to the error
                // consumer, which refreshes the page.
                JSONObject json = response.getJSONObject("result");
                JSONArray wmList = json.getJSONArray("wemedia_list");
                JSONArray cnList = json.getJSONArray("channel_list");
                // Wemedia entries go to the 用户 list and channel entries to the 关键词 list; an empty
                // array arrives as null, not as an empty list.
                DislikeSyncHelper.this.callback.updateChannels("用户", DislikeSyncHelper.this.parseChannels(wmList));
                DislikeSyncHelper.this.callback.updateChannels("关键词", DislikeSyncHelper.this.parseChannels(cnList));
            }
        }, new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                this.onError((Throwable)o);
            }

            public void onError(Throwable throwable) throws Exception {
                // A failed load only asks the page to refresh; the id lists are left as they are.
                DislikeSyncHelper.this.callback.refreshFragments();
            }
        });
    }

    /**
     * Every parsed channel is marked blocked, and missing fields default to empty strings or 0;
     * entries that are not JSON objects are skipped. Returns null for a null or empty array.
     */
    private List<Channel> parseChannels(JSONArray source) {
        List<Channel> channels = null;
        if (source != null) {
            int length = source.length();
            if (length != 0) {
                channels = new ArrayList();

                for(int i = 0; i < length; ++i) {
                    try {
                        JSONObject json = source.getJSONObject(i);
                        Channel channel = new Channel();
                        channel.fromId = json.optString("fromId", "");
                        channel.name = json.optString("name", "");
                        channel.image = json.optString("image", "");
                        channel.summary = json.optString("summary", "");
                        channel.wemediaVPlus = json.optInt("plus_v", 0);
                        channel.isBlocked = true;
                        channels.add(channel);
                    } catch (JSONException e) {
                    }
                }
            }
        }

        return channels;
    }

    public void submitDislikeList() {
        // Sends only ids gathered through addDislike since this helper was made, as comma-joined
        // strings, e.g. ids a and b give a,b; when both lists are empty nothing is sent.
        String channelFromIds = this.joinChannelIds();
        String wmFromIds = this.joinWemediaIds();
        if (!TextUtils.isEmpty(channelFromIds) || !TextUtils.isEmpty(wmFromIds)) {
            Map<String, String> params = new HashMap();
            // Both keys are always sent, with an empty string standing for an empty list.
            params.put("wemedia_fromids", wmFromIds);
            params.put("channel_fromids", channelFromIds);
            params.put("position", "dislike_list");
            // Success and failure are both ignored, so the lists are kept and a later call resends
            // the same ids.
            ServiceCache.create(DislikeApi.class).submitDislike(params, 1).compose(RxSchedulers.applyLifecycleSchedulers(callback)).subscribe(new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    this.onSubmitted((EmptyBean)o);
                }

                public void onSubmitted(EmptyBean emptyBean) throws Exception {
                }
            }, new Consumer() {
                @Override
                public void accept(Object o) throws Exception {
                    this.onError((Throwable)o);
                }

                public void onError(Throwable throwable) throws Exception {
                }
            });
        }
    }

    private String joinChannelIds() {
        if (this.channelFromIds != null && !this.channelFromIds.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String aChannelFromId : this.channelFromIds) {
                builder.append(aChannelFromId).append(',');
            }

            // Drops the comma after the last id; the list is known to be non-empty here, so the
            // builder is never empty.
            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } else {
            return "";
        }
    }

    private String joinWemediaIds() {
        if (this.wemediaFromIds != null && !this.wemediaFromIds.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            for (String wmFromId : this.wemediaFromIds) {
                builder.append(wmFromId).append(',');
            }

            builder.deleteCharAt(builder.length() - 1);
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * Block type 1 removes from the wemedia list and 2 from the channel list; any other type is
     * ignored.
     */
    public void removeDislike(Channel channel, int blockType) {
        switch (blockType) {
            case 1:
                this.removeWemediaId(channel);
                break;
            case 2:
                this.removeChannelId(channel);
                break;
            default:
                return;
        }

    }

    private void removeChannelId(Channel channel) {
        if (this.channelFromIds == null) {
            this.channelFromIds = new ArrayList();
        }

        int count = this.channelFromIds.size();

        for(int i = 0; i < count; ++i) {
            // Breaks right after removing, so the loop never reads past the shortened list with
            // its precomputed count; addChannelId keeps ids unique, so one removal is enough.
            if (TextUtils.equals((CharSequence)this.channelFromIds.get(i), channel.fromId)) {
                this.channelFromIds.remove(i);
                break;
            }
        }

    }

    private void removeWemediaId(Channel channel) {
        if (this.wemediaFromIds == null) {
            this.wemediaFromIds = new ArrayList();
        }

        int count = this.wemediaFromIds.size();

        for(int i = 0; i < count; ++i) {
            // Same rule as the channel list: at most one match exists, it is removed, and the loop
            // ends.
            if (TextUtils.equals((CharSequence)this.wemediaFromIds.get(i), channel.fromId)) {
                this.wemediaFromIds.remove(i);
                break;
            }
        }

    }

    public void addDislike(Channel channel, int blockType) {
        // Mirrors removeDislike: type 1 adds to the wemedia list, 2 to the channel list, and other
        // types are ignored.
        switch (blockType) {
            case 1:
                this.addWemediaId(channel);
                break;
            case 2:
                this.addChannelId(channel);
                break;
            default:
                return;
        }

    }

    private void addChannelId(Channel channel) {
        if (this.channelFromIds == null) {
            this.channelFromIds = new ArrayList();
        }

        int count = this.channelFromIds.size();

        for(int i = 0; i < count; ++i) {
            // An id already present is not added again, so each list holds unique ids.
            if (TextUtils.equals((CharSequence)this.channelFromIds.get(i), channel.fromId)) {
                return;
            }
        }

        this.channelFromIds.add(channel.fromId);
    }

    private void addWemediaId(Channel channel) {
        if (this.wemediaFromIds == null) {
            this.wemediaFromIds = new ArrayList();
        }

        int count = this.wemediaFromIds.size();

        for(int i = 0; i < count; ++i) {
            // Duplicates are skipped here too, keeping wemedia ids unique.
            if (TextUtils.equals((CharSequence)this.wemediaFromIds.get(i), channel.fromId)) {
                return;
            }
        }

        this.wemediaFromIds.add(channel.fromId);
    }
}
