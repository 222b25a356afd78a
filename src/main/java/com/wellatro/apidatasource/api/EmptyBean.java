/*
 * Response with no fields beyond BaseResponse; @Keep retains it through code shrinking.
 */
package com.wellatro.apidatasource.api;

import android.support.annotation.Keep;

import unnamed.BaseResponse;

@Keep
public class EmptyBean extends BaseResponse {
}
