/*
 * Turns a signed DNS configuration response into a DnsConfig and pushes its address tables into
 * DnsManager as it goes. parseConfig checks the envelope code and the signature, then reads domain
 * replacement rules, CDN backups and HTTPS settings into the returned object. Along the way it
 * hands the HTTP DNS, anti-hijack and base DNS maps to DnsManager and saves the anti-hijack JSON
 * under "dns_config". parseDnsAddresses builds the domain-to-address tables for the last two
 * sections. Those side effects happen before the final return, so an exception raised after one of
 * them still yields null but leaves the maps already set.
 */
package unnamed;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.tools.BASE64;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.RsaUtil;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.net.DnsManager;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

@NBSInstrumented
public class DnsConfigParser {

    /**
     * Returns null for empty content, a non-zero "code", a failed signature check or any Exception
     * thrown while parsing. Otherwise it returns the config, even when some sections are absent.
     */
    public static DnsConfig parseConfig(String content){
        if (TextUtils.isEmpty(content)){
            return null;
        }
        try {
            // Parses the JSON through the instrumentation wrapper, and a malformed string throws
            // into the outer catch. getInt and getJSONObject also throw when "code" or "body" is
            // missing.
            JSONObject jsonObject = NBSJSONObjectInstrumentation.init(content);
            int code = jsonObject.getInt("code");
            if (code!=0){
                return null;
            }
            JSONObject contentJson = jsonObject.getJSONObject("body");
            DnsConfig dnsConfig = new DnsConfig();
            dnsConfig.sign = contentJson.optString("sign");
            // "data" is Base64 text whose UTF-8 decoding is the real configuration JSON. The
            // "sign" value must verify against that decoded text with the embedded public key, or
            // nothing further is read or applied.
            byte[] data = BASE64.decode(contentJson.optString("data"));
            String config = new String(data,"utf-8");
            if (!RsaUtil.verify(config,dnsConfig.sign,"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCAqSnnZ9BVOZjIMTkATIn29nM0hLOsQsXlPbqrGE4CUmDCncVBHdkfEIF73tSKjhYfLuPH1gDtHRKeCC1DQ4uYJL83oeHtXSldGUlfuv9rh0Q/2Hxl3iG8TUc1drTKTZFfkQWWseTb3vAx8Ggse9xZNTjI6enOEjNyGlAIF+RKrwIDAQAB")){
                return null;
            }
            JSONObject object = NBSJSONObjectInstrumentation.init(config);
            // domainRules and cdnBackups are always set, possibly empty, once the signature
            // passes. httpsConfig stays unset when "https_conf" is absent.
            dnsConfig.domainRules = new ConcurrentHashMap<>();
            JSONArray array = object.optJSONArray("replacd_domains");
            if (array!= null){
                for (int i=0;i<array.length();i++){
                    JSONObject json = array.getJSONObject(i);
                    DnsConfig.DomainReplaceRule domainReplaceRule = new DnsConfig.DomainReplaceRule();
                    domainReplaceRule.backups = new CopyOnWriteArrayList<>();
                    domainReplaceRule.domain = json.optString("domain");
                    domainReplaceRule.replaceType = json.optInt("replace_type");
                    JSONArray jsonArray = json.optJSONArray("backups");
                    for (int j=0;jsonArray != null && j<jsonArray.length();j++){
                        domainReplaceRule.backups.add(jsonArray.optString(j));
                    }
                    // Keyed by domain, so a later entry with the same domain replaces the earlier
                    // rule. A missing domain is stored under the empty string returned by
                    // optString.
                    dnsConfig.domainRules.put(domainReplaceRule.domain,domainReplaceRule);
                }
            }
            dnsConfig.cdnBackups = new ConcurrentHashMap<>();
            JSONObject json = object.optJSONObject("cdn_backups");
            if (json != null){
                array = json.optJSONArray("items");
                if (array !=null){
                    for (int i=0;i<array.length();i++){
                        JSONObject jsonObject1 = array.getJSONObject(i);
                        CopyOnWriteArrayList<String> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
                        String domain = jsonObject1.optString("domain");
                        String fileType = jsonObject1.optString("file_type");
                        // cdnBackups nests two levels: file_type maps to domain, which maps to a
                        // backup list. For example, two items with file_type "img" and domains "a"
                        // and "b" share one inner map holding both keys.
                        ConcurrentHashMap<String,CopyOnWriteArrayList<String>> domainStrings = dnsConfig.cdnBackups.get(fileType);
                        if (domainStrings == null){
                            domainStrings = new ConcurrentHashMap<>();
                            dnsConfig.cdnBackups.put(fileType,domainStrings);
                        }
                        JSONArray jsonArray = jsonObject1.optJSONArray("backups");
                        for (int j=0;jsonArray != null && j<jsonArray.length();j++){
                            copyOnWriteArrayList.add(jsonArray.optString(j));
                        }
                        // A repeated domain within the same file_type replaces the earlier backup
                        // list.
                        domainStrings.put(domain,copyOnWriteArrayList);
                    }
                }
            }
            json = object.optJSONObject("https_conf");
            if (json !=null){
                DnsConfig.HttpsConfig httpsConfig = new DnsConfig.HttpsConfig();
                // A missing "enabled" key counts as enabled. "domains" stays null when its array
                // is absent, and an empty array gives an empty list.
                httpsConfig.enabled = json.optBoolean("enabled",true);
                JSONArray arraySub = json.optJSONArray("domains");
                if (arraySub !=null){
                    ArrayList<String> list  = new ArrayList<>();
                    for(int i=0;i<arraySub.length();i++){
                        list.add(arraySub.optString(i));
                    }
                    httpsConfig.domains = list;
                }
                dnsConfig.httpsConfig = httpsConfig;
            }

            //解析http dns配置
            try {
                // The nested try keeps HTTP DNS failures from aborting the rest of the parse. A
                // missing "items" array, or any address that getByName rejects, drops the whole
                // HTTP DNS map and only logs the error.
                JSONObject httpDnsConfig = object.optJSONObject("http_dns");
                    if (httpDnsConfig != null && httpDnsConfig.optBoolean("enabled")) {
                    JSONArray itemsArray = httpDnsConfig.optJSONArray("items");
                    ConcurrentHashMap<String, InetAddress> result = new ConcurrentHashMap<>();
                    for (int i=0;i<itemsArray.length();i++){
                    JSONObject item = itemsArray.optJSONObject(i);
                    if(item !=null){
                        String domain = item.optString("domain");
                        String addr = item.optString("addr");
                        if(!TextUtils.isEmpty(domain) && !TextUtils.isEmpty(addr)){
                            // Items missing either the domain or the address are skipped.
                            // getByName resolves host names as well as literal IPs, so a
                            // non-literal "addr" can trigger a lookup here.
                            result.put(domain, InetAddress.getByName(addr));
                        }
                    }
                    }
                    // Runs only when "http_dns" is present and "enabled" is true. Otherwise
                    // DnsManager's HTTP DNS map is left as it was.
                    DnsManager.setHttpDnsMap(result);
                }
            }catch (Throwable e){
                LOG.e(e);
            }

            json = object.optJSONObject("anti_hijack");
            // Anti-hijack addresses keep their configured order, while base DNS addresses below
            // are shuffled. A null result, meaning the section is missing, disabled or unreadable,
            // leaves both the DnsManager map and the stored copy unchanged.
            ConcurrentHashMap<String,List<InetAddress>> antiHijackResult =parseDnsAddresses(json,false);
            if(antiHijackResult !=null){
                // json is non-null here, because a non-null result requires it. The stored value
                // is the raw "anti_hijack" object rather than the parsed map.
                DnsManager.setAntiHijackMap(antiHijackResult);
                //反劫持ip save db
                SPHelper.getInstance().setString("dns_config",
                        !(json instanceof JSONObject) ? json.toString()
                        : NBSJSONObjectInstrumentation.toString((JSONObject) json));
            }
            // object is reused for the "base_dns" section, so the top-level config is not
            // reachable after this line.
            object = object.optJSONObject("base_dns");
            ConcurrentHashMap<String,List<InetAddress>> result =parseDnsAddresses(object,true);
            if(result !=null){
                DnsManager.setBaseDnsMap(result);
            }
            return dnsConfig;
        }catch (Exception e){
            LOG.e(e);
        }
        return null;
    }



    /**
     * Returns null when json is null, "enabled" is false or missing, or anything throws, and the
     * error is swallowed silently. An enabled section with an empty "items" array returns an empty
     * map.
     */
    public static ConcurrentHashMap<String,List<InetAddress>> parseDnsAddresses(JSONObject json,boolean isRandom){
        try {
            if(json !=null && json.optBoolean("enabled")){
                ConcurrentHashMap<String,List<InetAddress>> result = new ConcurrentHashMap<>();
                // getJSONArray throws when "items" is missing, which falls through to the null
                // return.
                JSONArray itemsArray =json.getJSONArray("items");
                for (int i=0;i<itemsArray.length();i++){
                    JSONObject item = itemsArray.getJSONObject(i);
                    if(item !=null){
                        String domain = item.optString("domain");
                        JSONArray addrsArray = item.optJSONArray("addrs");
                        // Items with an empty domain or no "addrs" array are skipped. A domain
                        // whose addresses all fail the checks below still gets an empty list.
                        if(!TextUtils.isEmpty(domain) && addrsArray !=null){
                            List<InetAddress> list = new ArrayList<>();
                            for(int j=0;j<addrsArray.length();j++){
                                String ip =addrsArray.optString(j);
                                // Only strings that StringUtil.isIpAddress accepts are resolved.
                                // Each getByName failure is logged, and only that address is
                                // dropped.
                                if(!TextUtils.isEmpty(ip) && StringUtil.isIpAddress(ip)){
                                    try{
                                        list.add(InetAddress.getByName(ip));
                                    }catch (Exception e){
                                        LOG.E("http","DNSConfig error:"+ip+"|"+e.getMessage());
                                    }

                                }
                            }
                            // When isRandom is true, each call produces a new random order of the
                            // same addresses.
                            if(isRandom){
                                Collections.shuffle(list);
                            }
                            // A repeated domain overwrites the earlier list.
                            result.put(domain,list);
                        }

                    }
                }
                return result;
            }
        }catch (Throwable e){
        }
        return null;
    }

}
