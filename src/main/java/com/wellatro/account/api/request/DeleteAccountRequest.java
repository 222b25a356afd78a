package com.wellatro.account.api.request;

import com.wellatro.network.QueryMap;

/**
 * Query of deleting the signed-in account; the account is the one the request's cookie names.
 */
public class DeleteAccountRequest extends QueryMap {
}
