package sdoj.oisp;

import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Utils {

	/**
	 * Whether the file's MD5, in hex, is md5; false when the file can't be read.
	 */
	public static boolean checkMd5(String path, String md5){
		if(StringUtils.isEmpty(path) || StringUtils.isEmpty(md5)){
			return false;
		}
		try(InputStream in = new FileInputStream(path)){
			MessageDigest digest = MessageDigest.getInstance("MD5");
			byte[] buffer = new byte[10240];
			int read;
			while((read = in.read(buffer)) != -1){
				digest.update(buffer, 0, read);
			}
			return String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(md5);
		}catch(Exception e){
			return false;
		}
	}
}
