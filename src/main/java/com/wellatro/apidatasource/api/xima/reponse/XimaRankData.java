/*
 * Holds a ranking response as a tree: a request id and a list of Result groups, each with a kind,
 * a key and a list of RankList entries describing one ranking by titles, type, period, item
 * counts, cover and first item. Every class in the tree implements Serializable, so the whole tree
 * can go through Java serialization as long as each member type stays Serializable. Getters return
 * fields directly and setters assign them with no checks or copies, so the lists handed out are
 * the ones this object holds.
 */
package com.wellatro.apidatasource.api.xima.reponse;

import android.support.annotation.Keep;

import java.io.Serializable;
import java.util.List;

import unnamed.BaseResponse;

/**
 * No serialVersionUID is declared at any level, so Java serialization derives one from each
 * class's shape; changing fields makes earlier serialized copies unreadable.
 */
@Keep
public class XimaRankData extends BaseResponse implements Serializable {
    private String request_id;
    private List<Result> result;
    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    /**
     * Returns the held list itself, null unless one was stored, so a caller's edits alter this
     * object.
     */
    public List<Result> getResult() {
        return result;
    }

    /**
     * Stores the caller's list without copying, so the caller's later edits show through.
     */
    public void setResult(List<Result> result) {
        this.result = result;
    }

    /**
     * Each group carries its own kind and key plus its entries; RankList has a separate kind field
     * that is set independently of this one.
     */
    @Keep
    public static class Result implements Serializable {

        private String kind;
        private String key;
        private List<RankList> rankList;
        public String getKind() {
            return kind;
        }

        public void setKind(String kind) {
            this.kind = kind;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Returns the live list, which is null unless something stored one.
         */
        public List<RankList> getRankList() {
            return rankList;
        }

        public void setRankList(List<RankList> rankList) {
            this.rankList = rankList;
        }
        /**
         * Describes one ranking entry; int fields default to 0, so an unset rank_list_id or
         * rank_item_num reads the same as a real 0.
         */
        @Keep
        public static class RankList implements Serializable{
            private String rank_key;
            private String kind;
            private int rank_list_id;
            private String rank_title;
            private int rank_type;
            private String rank_sub_title;
            /**
             * rank_period is an int while rank_period_type is a string; the two are stored
             * separately and nothing here ties them together.
             */
            private int rank_period;
            private String rank_period_type;
            private int rank_item_num;
            private int rank_order_num;
            private String cover_url;
            private String rank_content_type;
            private int rank_first_item_id;
            private String rank_first_item_title;
            private String name;

            public String getRank_key() {
                return rank_key;
            }

            public void setRank_key(String rank_key) {
                this.rank_key = rank_key;
            }

            public String getKind() {
                return kind;
            }

            public void setKind(String kind) {
                this.kind = kind;
            }

            public int getRank_list_id() {
                return rank_list_id;
            }

            public void setRank_list_id(int rank_list_id) {
                this.rank_list_id = rank_list_id;
            }

            public String getRank_title() {
                return rank_title;
            }

            public void setRank_title(String rank_title) {
                this.rank_title = rank_title;
            }

            public int getRank_type() {
                return rank_type;
            }

            public void setRank_type(int rank_type) {
                this.rank_type = rank_type;
            }

            public String getRank_sub_title() {
                return rank_sub_title;
            }

            public void setRank_sub_title(String rank_sub_title) {
                this.rank_sub_title = rank_sub_title;
            }

            public int getRank_period() {
                return rank_period;
            }

            public void setRank_period(int rank_period) {
                this.rank_period = rank_period;
            }

            public String getRank_period_type() {
                return rank_period_type;
            }

            public void setRank_period_type(String rank_period_type) {
                this.rank_period_type = rank_period_type;
            }

            /**
             * rank_item_num is only the stored number; nothing here compares it with an actual
             * count of items.
             */
            public int getRank_item_num() {
                return rank_item_num;
            }

            public void setRank_item_num(int rank_item_num) {
                this.rank_item_num = rank_item_num;
            }

            public int getRank_order_num() {
                return rank_order_num;
            }

            public void setRank_order_num(int rank_order_num) {
                this.rank_order_num = rank_order_num;
            }

            public String getCover_url() {
                return cover_url;
            }

            public void setCover_url(String cover_url) {
                this.cover_url = cover_url;
            }

            public String getRank_content_type() {
                return rank_content_type;
            }

            public void setRank_content_type(String rank_content_type) {
                this.rank_content_type = rank_content_type;
            }

            public int getRank_first_item_id() {
                return rank_first_item_id;
            }

            /**
             * Setters assign without validation, so zero or negative ids are stored as given.
             */
            public void setRank_first_item_id(int rank_first_item_id) {
                this.rank_first_item_id = rank_first_item_id;
            }

            public String getRank_first_item_title() {
                return rank_first_item_title;
            }

            public void setRank_first_item_title(String rank_first_item_title) {
                this.rank_first_item_title = rank_first_item_title;
            }

            public String getName() {
                return name;
            }

            /**
             * Like every other setter here, it overwrites the field, null included.
             */
            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
