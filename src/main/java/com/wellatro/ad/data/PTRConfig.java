package com.wellatro.ad.data;

/**
 * A pull-to-refresh ad of a channel, as stored in the ad database.
 */
public class PTRConfig {
}
