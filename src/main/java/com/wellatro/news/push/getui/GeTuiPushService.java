package com.wellatro.news.push.getui;

import com.igexin.sdk.PushService;

/**
 * The app's Getui push service, handed to the Getui SDK at start-up.
 */
public class GeTuiPushService extends PushService {
}
