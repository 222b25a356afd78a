/*
 * Base for the JavaScript bridges exposed to web pages. It decides per page and per method whether
 * a bridge call may run, and keeps a log of recorded calls. requireAccess takes the calling
 * method's name from the stack trace, and checkMethodAccess resolves and caches a verdict for that
 * page and method. A denial becomes an IllegalStateException. recordCall and _getCallStack share
 * one static stack across all instances.
 */
package unnamed;

import android.util.Pair;
import android.webkit.JavascriptInterface;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;

import java.util.HashMap;
import java.util.Map;
import java.util.Stack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NBSInstrumented
public abstract class JsBridgeBase {

  protected ContentWebController host;

  /**
   * Static, so calls from every bridge instance land in one stack, which _getCallStack empties.
   */
  private static final Stack<Pair<Long, String>> callStack = new Stack<>();

  /**
   * When false, every js interface method may be called without any check.
   * Otherwise local file pages and trusted hosts may call anything, and other hosts
   * are asked {@link SecurityChecker} per method ("deeplink" is always denied for them).
   */
  private boolean securityEnabled = true;

  /**
   * Keyed by permissionKey, so the same method is judged separately for each page URL, and only
   * once per page.
   */
  private final Map<String, Boolean> permissionCache = new HashMap<>();

  public abstract void init();

  protected boolean checkMethodAccess(String method) {
    boolean allowed = true;
    // With security off, everything is allowed and nothing is cached; verdicts cached before it
    // was turned off still apply once it is turned back on.
    if (securityEnabled == false) {
      LogWrapper.logError("Security", "Security check disabled");
    } else if (permissionCache.containsKey(permissionKey(method))) {
      allowed = permissionCache.get(permissionKey(method));
    } else {
      String key = permissionKey(method);
      if (host != null) {
        SecurityChecker securityChecker = AppConfigProvider.getInstance().getSecurityChecker();
        // Order matters: file pages and trusted hosts pass before the per-method test, so they may
        // call deeplink too.
        if (host.webView.getURL() != null && "file".equals(host.webView.getURL().getProtocol())) {
          allowed = true;
        } else if (securityChecker.isTrusted(host)) {
          allowed = true;
        } else if (isRestrictedMethod(method)) {
          allowed = securityChecker.isMethodAllowed(host, method);
        } else {
          allowed = false;
        }
      } else {
        allowed = false;
      }
      // Denials are logged and toasted only in the test environment; the verdict is cached either
      // way.
      if (!allowed && CommonBusinessModule.getInstance().isTestEnv()) {
        StringBuilder sb = new StringBuilder();
        if (host != null) {
          sb.append("host:")
              .append(host.webView.getHost())
              .append(", ");
        }
        sb.append("Cannot access method:")
            .append(method);
        LogWrapper.logDebug("Security", sb.toString());
        if (host != null) {
          ToastUtil2.show(host.webView.getContext(), sb.toString());
        }
      }
      permissionCache.put(key, allowed);
    }
    return allowed;
  }

  private String permissionKey(String method) {
    // String.valueOf turns a null URL into "null", so all such pages share one cache entry per
    // method.
    String page = host != null ? String.valueOf(host.webView.getURL()) : "";
    return page + "\n" + method;
  }

  protected void requireAccess() {
    boolean canAccess = checkMethodAccess(currentMethodName());
    if (!canAccess) {
      throw new IllegalStateException("没有调用权限");
    }
  }

  public void setSecurityEnabled(boolean securityEnabled) {
    this.securityEnabled = securityEnabled;
  }

  public boolean isSecurityBypassed() {
    return false;
  }

  @JavascriptInterface
  public String _getCallStack() {
    JSONArray arr = new JSONArray();
    // Pops until empty, so entries come out newest first and an immediate second call returns an
    // empty array.
    while (!callStack.empty()) {
      Pair<Long, String> pop = callStack.pop();
      JSONObject item = new JSONObject();
      try {
        item.put("time", pop.first);
        item.put("method", pop.second);
      } catch (JSONException e) {
        e.printStackTrace();
      }
      arr.put(item);
    }
    return NBSJSONArrayInstrumentation.toString(arr);
  }

  protected static void recordCall(String method) {
    callStack.push(new Pair<>(System.currentTimeMillis(), method));
  }

  private static String currentMethodName() {
    StackTraceElement[] stackTraceElements = Thread.currentThread().getStackTrace();
    // The innermost frame from WebViewJsBridge or JsBridge names the method being checked; with
    // neither on the stack, the empty name is what gets checked.
    for (StackTraceElement element : stackTraceElements) {
      if (WebViewJsBridge.class.getName().equals(element.getClassName())
          || JsBridge.class.getName().equals(element.getClassName())) {
        return element.getMethodName();
      }
    }
    return "";
  }

  private static boolean isRestrictedMethod(String method) {
    return !"deeplink".equals(method);
  }
}
