package com.wellatro.apidatasource.api.channel.request;

/**
 * Body of "channel/delete".
 */
public class DeleteChannelRequest {
}
