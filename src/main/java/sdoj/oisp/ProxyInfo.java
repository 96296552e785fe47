/*
 * Host and port of a proxy, as NetworkUtils.getProxy returns it.
 */
package sdoj.oisp;

public class ProxyInfo {

	public String host;

	public int port;

	public ProxyInfo(String host, int port){
		this.host = host;
		this.port = port;
	}
}
