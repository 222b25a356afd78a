// Stand-in for the Ximalaya open SDK's player error, the type IXmPlayerStatusListener.onError
// takes.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayerException extends Exception {
}
