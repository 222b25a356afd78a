package unnamed;

import com.bytedance.sdk.adnet.face.IHttpStack;

/**
 * The network stack the app hands to the ByteDance ad SDK. The SDK stand-in sends no request
 * through it, so it has nothing to do.
 */
public class TouTiaoHttpStack implements IHttpStack {
}
