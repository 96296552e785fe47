/*
 * Checks that a url is http or https, and reads the system proxy's host and port.
 */
package sdoj.oisp;

import android.content.Context;
import android.net.Proxy;
import android.webkit.URLUtil;

public class NetworkUtils {

	public static boolean isValidUrl(String url){
		return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url);
	}

	/**
	 * The system's proxy, or null when there is none.
	 */
	public static ProxyInfo getProxy(Context context){
		String host = Proxy.getHost(context);
		// An empty or null host means no proxy, so the port is not read.
		if(StringUtils.isEmpty(host)){
			return null;
		}
		return new ProxyInfo(host, Proxy.getPort(context));
	}
}
