/*
 * Parses a JSON string once with Hashon into a map and offers typed getters over it. The top-level
 * keys read are status and res; everything else comes from under res. There, app holds per-id app
 * entries, limit holds counters, and policies is a list whose first entry gives the rate table and
 * the bottom id. The inner classes AppInfo, AdSlot2 and AdxRate wrap sub-maps of the same tree.
 * Their getters look the key up on every call and fall back to 0, an empty string or an empty
 * list. AdPlatform pairs each constant with a fixed code from 1 to 6.
 */
package com.mob.adsdk.utils;

import com.mob.tools.utils.Hashon;

import java.util.ArrayList;
import java.util.HashMap;

public final class AdResponse {

	public enum AdPlatform{
		MOB(1),
		XUNFEI(2),
		MEISHU(3),
		GDT(4),
		CSJ(5),
    	KUAISHOU(6);
		/**
		 * getValue returns the fixed code, for example GDT gives 4.
		 */
		private final int value;
		public final int getValue() {
			return this.value;
		}
		private AdPlatform(int value) {
			this.value = value;
		}
	}
	
	private Hashon hashon = new Hashon();
	private HashMap<String, Object> data;
	public String json;

	public AdResponse(String json) {
		this.json = json;
		this.data = hashon.fromJson(json);
	}
	
	/**
	 * A non-null value must already be an Integer or the cast throws; only null yields
	 * defaultValue.
	 */
	private static int toInt(Object value, int defaultValue) {
		if (value != null) {
			defaultValue = ((Integer) value).intValue();
		}
		return defaultValue;
	}

	/**
	 * Null when data is null or has no status key; a present key must hold an Integer.
	 */
	public final Integer getStatus() {
		Integer status = null;
		if ((this.data != null) && (this.data.containsKey("status"))) {
			status = (Integer) this.data.get("status");
		}
		return status;
	}

	/**
	 * Every res-based getter calls this again rather than caching, so each lookup starts from the
	 * root map.
	 */
	@SuppressWarnings("unchecked")
	private HashMap<String, Object> getResult() {
		HashMap<String, Object> result = null;
		if ((this.data != null) && (this.data.containsKey("res"))) {
			result = (HashMap<String, Object>) this.data.get("res");
		}
		return result;
	}

	/**
	 * 获取App信息
	 * data时key-value类型（AdxId()=appinfo）
	 */
	@SuppressWarnings("unchecked")
	public final HashMap<Integer, AppInfo> getAppInfoMap() {
		// Builds the AppInfo list first, then keys it by AppInfo.getAdxId. Entries sharing an id
		// keep only the last one, and entries without adxId land under 0. Returns null, not an
		// empty map, when res or its app list is absent.
		ArrayList<HashMap<String, Object>> appInfoMapList = null;
		ArrayList<AppInfo> appInfoList = null;
		HashMap<Integer, AppInfo> data = null;

		if((getResult() != null) && (getResult().containsKey("app"))) {
			appInfoMapList = (ArrayList<HashMap<String, Object>>) getResult().get("app");
		}

		if(appInfoMapList != null) {
			appInfoList = new ArrayList<>();
			for (HashMap<String, Object> appInfoMap : appInfoMapList){
				AppInfo appInfo = new AppInfo(appInfoMap);
				appInfoList.add(appInfo);
			}
		}

		if(appInfoList != null) {
			data = new HashMap<>();
			for (AppInfo appInfo : appInfoList){
				data.put(appInfo.getAdxId(), appInfo);
			}
		}
		return data;
	}

	@SuppressWarnings("unchecked")
	private ArrayList<HashMap<String, Object>> getPolicies() {
		ArrayList<HashMap<String, Object>> policies = null;
		if ((this.getResult() != null) && (this.getResult().containsKey("policies"))) {
			policies = (ArrayList<HashMap<String, Object>>) this.getResult().get("policies");
		}
		return policies;
	}

	@SuppressWarnings("unchecked")
	public final HashMap<String, Object> getLimit() {
		HashMap<String, Object> data = null;
		if ((this.getResult() != null) && (this.getResult().containsKey("limit"))) {
			data = (HashMap<String, Object>) this.getResult().get("limit");
		}
		return data;
	}

	/**
	 * A missing limit or key gives 0, and a key holding null also gives 0 through toInt's default.
	 */
	public final Integer getMaxStartUpTimes() {
		HashMap<String, Object> limit = this.getLimit();
		Integer times = 0;
		if ((limit != null) && (limit.containsKey("maxStartUpTimes"))) {
			times = toInt(limit.get("maxStartUpTimes"), 0);
		}
		return times;
	}

	public final Integer getMaxPvTimes() {
		HashMap<String, Object> limit = this.getLimit();
		Integer maxPv = 0;
		if ((limit != null) && (limit.containsKey("maxPvTimes"))) {
			maxPv = toInt(limit.get("maxPvTimes"), 0);
		}
		return maxPv;
	}

	/**
	 * limit 中的 maxRespTimes，缺省为6
	 */
	public final Integer getMaxRespTimes() {
		// A key present with a null value also yields 6, because toInt receives 6 as its default.
		Integer times = 6;
		HashMap<String, Object> limit = this.getLimit();
		if ((limit != null) && (limit.containsKey("maxRespTimes"))) {
			times = toInt(limit.get("maxRespTimes"), 6);
		}
		return times;
	}

	/**
	 * 时间戳
	 */
	public final String getTimestamp() {
		// A missing key gives null, while a key holding null becomes an empty string through
		// asString.
		String timestamp = null;
		if ((this.getResult() != null) && (this.getResult().containsKey("timestamp"))) {
			timestamp = asString(this.getResult().get("timestamp"));
		}
		return timestamp;
	}

	public final String getMoid() {
		String moid = null;
		if ((this.getResult() != null) && (this.getResult().containsKey("moid"))) {
			moid = asString(this.getResult().get("moid"));
		}
		return moid;
	}

	/**第一个策略中 rates 列表里各流量方的信息*/
	@SuppressWarnings("unchecked")
	public final ArrayList<AdxRate> getAdxRates() {
		// Only the first policy is read, and any later ones are ignored. The result is never null:
		// a missing policy list, first policy or rates list gives an empty list.
		ArrayList<AdxRate> rates = new ArrayList<AdxRate>();
		ArrayList<HashMap<String, Object>> policies = this.getPolicies();
		HashMap<String,Object> policy = null;

		if ((policies != null) && (policies.size() > 0)) {
			policy = (HashMap<String,Object>) policies.get(0);
		}

		ArrayList<HashMap<String, Object>> ratelist = null;
		if ((policy != null) && (policy.containsKey("rates"))) {
			ratelist = (ArrayList<HashMap<String, Object>>) policy.get("rates");
		}

		if(ratelist != null) {
			for (HashMap<String, Object> rate : ratelist){
				AdxRate r = new AdxRate(rate);
				rates.add(r);
			}
		}

		return rates;
	}

	/**第一个策略中 bottom 的流量方id，没有时为0*/
	@SuppressWarnings("unchecked")
	public final Integer getAdxId() {
		Integer adxId = 0;
		ArrayList<HashMap<String, Object>> policies = this.getPolicies();
		if ((policies != null) && (policies.size() > 0)) {
			HashMap<String, Object> policy = policies.get(0);
			if ((policy != null) && (policy.containsKey("bottom"))) {
				HashMap<String, Object> bottom = (HashMap<String, Object>) policy.get("bottom");
				if ((bottom != null) && (bottom.containsKey("adxId")) && (bottom.get("adxId") != null)) {
					// Here adxId is stored as a string and parsed, so "5" gives 5, and text that
					// is not a number makes Integer.valueOf throw NumberFormatException.
					adxId = Integer.valueOf((String)bottom.get("adxId"));
				}
			}
		}
		return adxId;
	}

	public final class AdxRate {
		private HashMap<String, Object> data;

		public AdxRate(HashMap<String, Object> data) {
			this.data = data;
		}

		/** 流量方id */
		public final Integer getAdxId() {
			Integer adxId = 0;
			if ((data != null) && (data.containsKey("adxId"))) {
				if(data.get("adxId") != null) {
					// Unlike rate, which must already be an Integer, adxId is read as a string and
					// parsed; "3" gives 3.
					adxId = Integer.valueOf((data.get("adxId") == null) ? "0" : (String)data.get("adxId"));
				}
			}
			return adxId;
		}

		/** rate 值 */
		public final Integer getRate() {
			Integer rate = 0;
			if ((data != null) && (data.containsKey("rate"))) {
				rate = toInt(data.get("rate"), 0);
			}
			return rate;
		}

	}

	/**
	 * Null maps to an empty string; any non-null value must be a String or the cast throws.
	 */
	private static String asString(Object object) {
		if (object == null) {
			return "";
		}
		return (String) object;
	}

	public final class AdSlot2 {
		private HashMap<String, Object> data;

		public AdSlot2(HashMap<String, Object> data) {
			this.data = data;
		}

		public final String getSlotId() {
			String slotId = "";
			if ((data != null) && (data.containsKey("slotId"))) {
				slotId = asString(data.get("slotId"));
			}
			return slotId;
		}

		@SuppressWarnings("unchecked")
		public final ArrayList<String> getSlotIds() {
			// When present, the list held in the parsed map is returned itself with no copy, so
			// changes to it are shared; a missing key or null value gives a new empty list.
			ArrayList<String> slotIds = new ArrayList<String>();
			if ((this.data != null) && (this.data.containsKey("slotIds"))) {
				Object object = this.data.get("slotIds");
				if(object == null) {
					slotIds = new ArrayList<String>();
				}else {
					slotIds = (ArrayList<String>)object;
				}
			}
			return slotIds;
		}

		public final String getMobSlotId() {
			String mobSlotId = "";
			if ((data != null) && (data.containsKey("mobSlotId"))) {
				mobSlotId = asString(data.get("mobSlotId"));
			}
			return mobSlotId;
		}

		public final Integer getCreativeTemplateType() {
			Integer creativeTemplateType = 0;
			if ((data != null) && (data.containsKey("creativeTemplateType"))) {
				creativeTemplateType = toInt(data.get("creativeTemplateType"), 0);
			}
			return creativeTemplateType;
		}

		@Override
		public final boolean equals(Object obj) {
			// Two slots are equal when their mobSlotId strings match, including when both are
			// empty; otherwise equality falls back to identity.
			if(obj != null && ((AdSlot2)obj).getMobSlotId().equals(this.getMobSlotId())){
				return true;
			}else {
				return super.equals(obj);
			}
		}
	}

	public final class AppInfo {
		private HashMap<String, Object> data;

		public AppInfo(HashMap<String, Object> data) {
			this.data = data;
		}

		public final Integer getAdxId() {
			Integer adxId = 0;
			if ((data != null) && (data.containsKey("adxId"))) {
				// A key holding null parses "0", so both a missing key and a null value give 0;
				// otherwise "4" gives 4.
				adxId = Integer.valueOf((data.get("adxId") == null) ? "0" : (String)data.get("adxId"));
			}
			return adxId;
		}

		public final String getAppId() {
			String appId = "";
			// This key is lowercase appid, unlike the camel-case keys read elsewhere.
			if ((data != null) && (data.containsKey("appid"))) {
				appId = asString(data.get("appid"));
			}
			return appId;
		}

		public final String getAdRequestApi() {
			String adRequestApi = "";
			if ((data != null) && (data.containsKey("adRequestApi"))) {
				adRequestApi = asString(data.get("adRequestApi"));
			}
			return adRequestApi;
		}

		@SuppressWarnings("unchecked")
		public final ArrayList<AdSlot2> getSlots() {
			// Each slot map becomes an AdSlot2 in list order; a missing or null slots value gives
			// an empty list.
			ArrayList<AdSlot2> slots = new ArrayList<AdSlot2>();
			ArrayList<HashMap<String, Object>> slotsmap = null;
			if ((data != null) && (data.containsKey("slots"))) {
				if(data.get("slots") != null) {
					slotsmap = (ArrayList<HashMap<String, Object>>)data.get("slots");
				}
			}
			if(slotsmap != null) {
				for (HashMap<String, Object> slot : slotsmap) {
					AdSlot2 s = new AdSlot2(slot);
					slots.add(s);
				}
			}
			return slots;
		}
	}
}
