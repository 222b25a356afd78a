// Stand-in for the ByteDance (Pangle) ad SDK's IHttpStack: the network stack an app may hand
// to TTAdConfig. The stand-in SDK sends no request, so it calls nothing on it.
package com.bytedance.sdk.adnet.face;

public interface IHttpStack {
}
