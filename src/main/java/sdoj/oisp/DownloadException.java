/*
 * Checked exception whose message is also kept in the public field message.
 */
package sdoj.oisp;

public class DownloadException extends Exception {

	public String message;

	public DownloadException(String message){
		super(message);
		this.message = message;
	}
}
