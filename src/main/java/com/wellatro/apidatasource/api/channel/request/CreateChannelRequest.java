/*
 * Gson request body for creating a channel, assembled through the nested Builder. A caller gets a
 * Builder from newBuilder, sets any of the seven values in any order, and build copies them into
 * final fields. Their SerializedName keys give the snake_case names the JSON carries.
 */
package com.wellatro.apidatasource.api.channel.request;

import com.google.gson.annotations.SerializedName;

/**
 * Body of "channel/create": adds the channels named by their fromIds (or, with none, the keyword
 * channel of the name) to a group of the user's, bound to the user, at a position of the group's
 * list.
 */
public class CreateChannelRequest {
    /**
     * bind and force are ints, not booleans; a value never set on the builder stays 0.
     */
    @SerializedName("bind")
    private final int bind;
    @SerializedName("force")
    private final int force;
    @SerializedName("position")
    private final int position;
    @SerializedName("from_ids")
    private final String[] fromIds;
    @SerializedName("list_type")
    private final String listType;
    @SerializedName("group_id")
    private final String groupId;
    @SerializedName("name")
    private final String name;

    /**
     * Fields are copied one by one, but fromIds keeps the caller's array reference, so later edits
     * to that array change this body too.
     */
    private CreateChannelRequest(Builder builder) {
        bind = builder.bind;
        force = builder.force;
        position = builder.position;
        fromIds = builder.fromIds;
        listType = builder.listType;
        groupId = builder.groupId;
        name = builder.name;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private int bind;
        private int force;
        private int position;
        private String[] fromIds;
        private String listType;
        private String groupId;
        private String name;

        /**
         * Private, so builders come only from newBuilder.
         */
        private Builder() {
        }

        public Builder bind(int bind) {
            this.bind = bind;
            return this;
        }

        public Builder force(int force) {
            this.force = force;
            return this;
        }

        public Builder position(int position) {
            this.position = position;
            return this;
        }

        public Builder fromIds(String[] fromIds) {
            this.fromIds = fromIds;
            return this;
        }

        public Builder listType(String listType) {
            this.listType = listType;
            return this;
        }

        public Builder groupId(String groupId) {
            this.groupId = groupId;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Each call makes a new request from the builder's current values, so one builder can
         * build several. Nothing is checked here, so values never set stay 0 or null.
         */
        public CreateChannelRequest build() {
            return new CreateChannelRequest(this);
        }
    }
}
