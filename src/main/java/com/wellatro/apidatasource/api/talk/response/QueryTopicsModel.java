/*
 * Carries a page of topics plus a more-pages flag, and lets the caller clean the page before use.
 * filter() reports whether the page is usable, meaning it has topics or no more pages exist, and
 * when it has topics it drops in place each entry lacking a name or fromid. Topic and Channel are
 * Parcelable, so a topic and its nested channel summary can travel through a Parcel; each writes
 * its fields in the same order its Parcel constructor reads them.
 */
package com.wellatro.apidatasource.api.talk.response;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.List;

import unnamed.BaseResponse;

@Keep
public class QueryTopicsModel extends BaseResponse {
    private List<Topic> result;
    private boolean hasmore;

    public List<Topic> getTopics() {
        return result;
    }

    public boolean hasMore() {
        return hasmore;
    }

    public boolean filter() {
        // Examples: a null or empty list with hasmore true gives false; an empty list with hasmore
        // false gives true, as does any non-empty list.
        boolean succeed = (!(result == null || result.isEmpty())) || !hasmore;
        // Pruning runs only on a usable, non-empty page and edits the list in place, so
        // getTopics() then returns the pruned list; a page whose entries are all dropped still
        // returns true, because succeed was fixed before pruning.
        if (succeed && result != null && !result.isEmpty()) {
            // Iterator.remove lets entries be dropped during the loop without a
            // ConcurrentModificationException.
            Iterator<Topic> iterator = result.iterator();
            while (iterator.hasNext()) {
                Topic topic = iterator.next();
                // TextUtils.isEmpty treats null and a zero-length string alike, so both cause
                // removal.
                if (topic == null || TextUtils.isEmpty(topic.name) || TextUtils.isEmpty(topic.fromid)) {
                    iterator.remove();
                }
            }
        }

        return succeed;
    }

    @Keep
    public static class Topic implements Parcelable {
        private String name;
        private String fromid;
        private String card_bg;
        private Channel channel;

        /**
         * Reads fields in exactly the order writeToParcel writes them; changing one side without
         * the other shifts every later field.
         */
        protected Topic(Parcel in) {
            name = in.readString();
            fromid = in.readString();
            card_bg = in.readString();
            // Channel's class loader is passed so the nested Parcelable can be rebuilt; a channel
            // written as null reads back as null.
            channel = in.readParcelable(Channel.class.getClassLoader());
        }

        public String getFromId() {
            return fromid;
        }

        public String getName() {
            return name;
        }

        public String getTopicSummary() {
            // A topic without a channel yields an empty string rather than null.
            return channel == null ? "" : channel.topicSummary;
        }

        public String getCardBackground() {
            return card_bg;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(fromid);
            dest.writeString(card_bg);
            dest.writeParcelable(channel, flags);
        }

        /**
         * Android finds this static CREATOR by name to rebuild Topic objects; createFromParcel
         * defers to the Parcel constructor and newArray returns an array of null slots.
         */
        public static final Parcelable.Creator<Topic> CREATOR = new Creator<Topic>() {
            @Override
            public Topic createFromParcel(Parcel source) {
                return buildTopic(source);
            }

            public Topic buildTopic(Parcel source) {
                return new Topic(source);
            }

            @Override
            public Topic[] newArray(int size) {
                return buildTopicArray(size);
            }

            public Topic[] buildTopicArray(int size) {
                return new Topic[size];
            }
        };
    }

    @Keep
    public static class Channel implements Parcelable {
        private String topicSummary;

        /**
         * Reads the single string written by writeToParcel; adding a field means updating both
         * methods in the same order.
         */
        protected Channel(Parcel in) {
            topicSummary = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(topicSummary);
        }

        /**
         * Rebuilds Channel objects the same way Topic's CREATOR does, through the Parcel
         * constructor.
         */
        public static final Parcelable.Creator<Channel> CREATOR = new Creator<Channel>() {
            @Override
            public Channel createFromParcel(Parcel source) {
                return buildChannel(source);
            }

            public Channel buildChannel(Parcel source) {
                return new Channel(source);
            }

            @Override
            public Channel[] newArray(int size) {
                return buildChannelArray(size);
            }

            public Channel[] buildChannelArray(int size) {
                return new Channel[size];
            }
        };
    }
}
