/*
 * Keeps the server address and port in a lazily created shared object. Each value is read from the
 * preferences cache on first use, and each setter writes both memory and cache. The session id and
 * account name setters write only to the cache and keep no copy in memory.
 */
package app.config;

import android.content.Context;

import app.util.PrefsCache;

public class ServerConfig {

	public static ServerConfig instance;
	public String serviceUrl;

	public static ServerConfig getInstance() {
		if (instance == null) {
			instance = new ServerConfig();
		}
		return instance;
	}

	public String port;

	/**
	 * Once a non-null value is held, later calls skip the cache, so values written to preferences
	 * by other code are not seen.
	 */
	public String getServiceUrl(Context context) {
		if (serviceUrl == null) {
			serviceUrl = PrefsCache.getString(context, "service_url", null);
		}
		return serviceUrl;
	}

	public String getPort(Context context) {
		if (port == null) {
			port = PrefsCache.getString(context, "port", null);
		}
		return port;
	}

	public void setServiceUrl(Context context,String serviceUrl) {
		this.serviceUrl = serviceUrl;
		PrefsCache.saveString(context, "service_url", serviceUrl);
	}

	public void setPort(Context context,String port) {
		this.port = port;
		PrefsCache.saveString(context, "port", port);
	}

	public void setJsession(Context context, String jsession){
		PrefsCache.saveString(context, "jsession", jsession);
	}

	public void setAccountName(Context context, String accountName){
		PrefsCache.saveString(context, "account_name", accountName);
	}
}
