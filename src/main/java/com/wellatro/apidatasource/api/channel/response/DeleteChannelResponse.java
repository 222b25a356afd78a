/*
 * Response naming the group and listing its deleted channels, with the list elements left as
 * untyped objects.
 */
package com.wellatro.apidatasource.api.channel.response;

import android.support.annotation.Keep;

import java.util.List;

import unnamed.BaseResponse;

@Keep
public class DeleteChannelResponse extends BaseResponse {
    public String group_id;
    public List<Object> deleted_channels;
}
