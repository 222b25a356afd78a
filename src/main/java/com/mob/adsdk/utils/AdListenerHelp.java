/*
 * Wraps a caller's listener so an ad load can fall through a chain of DelegateChain links.
 * handleError starts the next link's loadAd when one is set, and calls the listener's onError only
 * when no next link is left. With the varargs constructor, the object is also the
 * InvocationHandler of a dynamic proxy. That proxy acts as a placeholder link: its loadAd reports
 * error 204 at once, and its next link is stored in this handler.
 */
package com.mob.adsdk.utils;

import com.mob.adsdk.base.DelegateChain;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class AdListenerHelp<T extends AdListenerHelp.CommonListener>
		implements InvocationHandler {

	public interface CommonListener {
		public void onError(int errcode, String errmsg);
	}

	private DelegateChain proxy;
	private DelegateChain next;
	private T listener;

	public AdListenerHelp(DelegateChain pry, T lis) {
		listener = lis;
		proxy = pry;
	}

	public AdListenerHelp(T lis, Class... interfaces) {
		listener = lis;
		// Uses interfaces[0] for the class loader, so at least one interface is required, and the
		// set must include DelegateChain for the cast to succeed.
		proxy = (DelegateChain) Proxy.newProxyInstance(
				interfaces[0].getClassLoader(), interfaces, this);
	}

	public final T getListener() {
		return listener;
	}

	public final void handleError(int errcode, String errmsg) {
		MobAdLogger.d("errcode : " + errcode + " errmsg : " + errmsg);
		if (proxy.getNext() != null)
			proxy.getNext().loadAd();
		else {
			if (listener != null)
				listener.onError(errcode, errmsg);
		}
	}

	/**
	 * Object 的方法由本对象处理，其余方法交给代理链处理
	 */
	@Override
	public final Object invoke(Object proxy, Method method, Object[] args)
			throws Throwable {
		// Calls such as equals, hashCode and toString run on this handler itself; if that
		// reflective call throws, the trace is printed and null is returned.
		if (Object.class.equals(method.getDeclaringClass())) {
			try {
				return method.invoke(this, args);
			} catch (Throwable e) {
				e.printStackTrace();
				// 打印异常栈
			}
		} else {
			return this.handleProxyCall(method, args);
		}
		return null;
	}

	private Object handleProxyCall(Method method, Object[] args) {
		try {
			if (method.getName().equals("loadAd")) {
				handleError(204, "没有广告,详细信息20403");
				return null;
			} else if (method.getName().equals("getNext")) {
				return next;
			} else if (method.getName().equals("setNext")) {
				next = (DelegateChain) args[0];
				return null;
			} else if (method.getName().equals("getActivity")
					|| method.getName().equals("getSdkAdInfo")) {
				return null;
			}

		} catch (Throwable e) {
			MobAdLogger.e(e);
		}
		// Any other method name, and any call whose handling threw, returns the proxy field rather
		// than null.
		return proxy;

	}

	public final DelegateChain getProxy() {
		return proxy;
	}
}
