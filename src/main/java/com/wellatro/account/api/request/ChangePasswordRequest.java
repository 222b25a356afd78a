package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query of the password reset.
 */
public class ChangePasswordRequest extends QueryMap {
}
