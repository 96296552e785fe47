/*
 * Downloads a file on its own thread into a ".tmp" file under the save directory, resuming from
 * the bytes already on disk. It then checks the length and md5 and renames the file without its
 * last extension. The constructor claims the task's md5 in the static activeMd5s set, so a second
 * task for the same md5 throws until finish releases it. run chooses a cached, resumed or fresh
 * download and ends in finish, which stores the record and calls the listener. appContext and
 * appDirName are static, so every task uses the context of the latest constructed task.
 */
package sdoj.oisp;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

@SuppressWarnings({ "rawtypes", "unchecked" })
public class DownloadTask extends Thread {

	private DownloadInfo info = null;

	// md5 values of the downloads currently running
	private static HashSet activeMd5s = new HashSet();

	private DownloadListener listener = null;

	private static String appDirName;

	private static Context appContext;

	private String saveDir = null;

	// Set only once the file is known to be complete; it decides between onComplete and onError in
	// finish.
	private boolean finished = false;

	// Latest failure text, handed to onError when finished stays false.
	private String errorMessage = null;

	public DownloadTask(Context context, DownloadInfo currentTask, DownloadListener callback) throws DownloadException {
        this.listener = callback;
        appContext = context;
        saveDir = buildSaveDir();
        LogUtils.log("\u4E0B\u8F7D\u5730\u5740:"+saveDir);
        // A stored record whose file exists, is marked downloaded and passes the md5 check
        // replaces the caller's task, so run reports it complete without going to the network.
        info = DownloadRecords.queryByMd5(context, currentTask.md5);
        if (info == null || !isCompleteFile(info))
            info = currentTask;
        // The busy test and the add happen under one lock on activeMd5s, so two tasks for one md5
        // cannot both pass.
        synchronized (activeMd5s){
            if (info == null || !isIdle(info.md5) || StringUtils.isEmpty(info.url))
                throw new DownloadException("param error or downloading now!");
            else{
            	activeMd5s.add(info.md5);
            } 
        }
    }

	// Opens the response body for currentTask.url, asking only for the bytes after those already
	// in the file. Returns null for any status other than 200 or 206. On an exception it keeps the
	// message in errorMessage and returns whatever stream it had opened.
	private InputStream openStream(Context context, HttpClient httpClient,
            DownloadInfo currentTask){
        InputStream inputStream = null;
        try{
            HttpGet httpRequest = new HttpGet(currentTask.url.replace(" ", "%20"));
            ProxyInfo curProxy = NetworkUtils.getProxy(context);
            boolean hasCurProxy = curProxy != null && StringUtils.isNotEmpty(curProxy.host);
            if (hasCurProxy){
                HttpHost proxy = new HttpHost(curProxy.host, curProxy.port);
                httpClient.getParams().setParameter("http.route.default-proxy", proxy);
                httpRequest.setHeader("Accept", "text/vnd.wap.wml, */*");
                httpRequest.setHeader("Accept-Charset", "gbk, utf-8, iso-8859-1");
            }
            httpRequest.setHeader("User-Agent", "NetFox");
            // Resume point: with 4000 bytes on disk the header reads "bytes=4000-".
            long offset = FileUtils.getFileLength(currentTask.filePath);
            httpRequest.setHeader("RANGE", "bytes=" + offset + "-");
            HttpResponse httpResponse = httpClient.execute(httpRequest);
            int statusCode = httpResponse.getStatusLine().getStatusCode();
            if (statusCode != HttpStatus.SC_OK && statusCode != HttpStatus.SC_PARTIAL_CONTENT)
            	return null;
            // A 200 means the whole file is coming, so the file is emptied first; doDownload
            // appends, and the old bytes would otherwise stay in front.
            if (statusCode == HttpStatus.SC_OK)
                new FileOutputStream(currentTask.filePath).close();
            HttpEntity entity = httpResponse.getEntity();
            inputStream = entity.getContent();
            if (hasCurProxy){
                long realSize = entity.getContentLength();
                // A size mismatch behind a proxy may mean a WAP forwarding page came back instead of the file; else what is read is the file
                if (realSize != currentTask.size - offset){
                    // Buffers the whole body one byte per read, stopping early at end of stream.
                    byte buffer[] = new byte[(int)realSize];
                    int bytesRead = 0;
                    do{
                        int oneRead;
                        if ((oneRead = inputStream.read(buffer, bytesRead, 1)) <= 0)
                            break;
                        bytesRead += oneRead;
                    }while(bytesRead != realSize);
                    String html = new String(buffer);
                    // Takes the text between <go href=" and the next "> after the onenterforward
                    // marker as the real URL. With no marker or no link, the buffered bytes are
                    // served as the stream.
                    int i = html.indexOf("onenterforward\">");
                    if (-1 == i)
                        return new ByteArrayInputStream(buffer, 0, bytesRead);
                    String realUrl = null;
                    String urlLabel = "<go href=\"";
                    int urlLabelLen = urlLabel.length();
                    int onEnterForwardStartIdx = i;
                    int onEnterForwardLabelLen = "onenterforward\">".length();
                    int preUrlStartIdx = onEnterForwardStartIdx + onEnterForwardLabelLen;
                    int j = html.indexOf(urlLabel, preUrlStartIdx);
                    if (-1 != j){
                        int k = html.indexOf("\">", j + urlLabelLen);
                        realUrl = html.substring(j + urlLabelLen, k);
                    }
                    if (realUrl == null)
                        return new ByteArrayInputStream(buffer, 0, bytesRead);
                    if (inputStream != null){
                        inputStream.close();
                        inputStream = null;
                    }
                    // Unescapes &amp; and repeats the request for the new URL, recomputing the
                    // offset.
                    currentTask.url = realUrl.replace("&amp;", "&");
                    inputStream = openStream(context, httpClient, currentTask);
                }
            }
        }catch (Exception e){
           errorMessage = e.toString();
           return inputStream;
        }
        return inputStream;
    }

	// Builds root dir / app dir name / clc. The app dir name is looked up from appContext only
	// while the cached static value is empty.
	private static String buildSaveDir(){
        if (AppUtils.isEmpty(appDirName))
            appDirName = AppUtils.getAppDirName(appContext);
        return FileUtils.getRootDir() + File.separator + appDirName + File.separator + "clc";
    }
	
	// Renames the file to its path without the last dot suffix and returns the new name, e.g.
	// a.apk.tmp becomes a.apk. Returns null when the file is null or the path has no dot.
	private String stripFileExtension(File destFile){
        if (destFile != null){
            String destPath = destFile.getPath();
            int idx = destPath.lastIndexOf(".");
            if (-1 != idx){
                String path = destPath.substring(0, idx);
                File mDestFile = new File(path);
                destFile.renameTo(mDestFile);
                return mDestFile.getName();
            }
        }
        return null;
    }
	
	// Returns the text after the last '/', the whole URL when there is no '/', and null for an
	// empty URL.
	private static String fileNameFromUrl(String url){
        String fileName = null;
        if (StringUtils.isNotEmpty(url)){
            int i = url.lastIndexOf('/');
            fileName = url.substring(i + 1);
        }
        return fileName;
    }
	
	// Appends the response to info.filePath, then in finally saves the record, closes everything
	// and sets the outcome from the file length and md5. The finally block runs even after the
	// catch returns, so every attempt is checked.
	private void doDownload(Context context, DownloadListener callback){
        InputStream istream = null;
        FileOutputStream fileOutStream = null;
        HttpClient httpClient = null;
        try{
            BasicHttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 60000);
            HttpConnectionParams.setSoTimeout(httpParameters, 60000);
            httpClient = new DefaultHttpClient(httpParameters);
            istream = openStream(context, httpClient, info);
            if (istream != null){
                byte buffer[] = new byte[10240];
                fileOutStream = new FileOutputStream(info.filePath, true);
                // With size 1,000,000 this is 20,000; with a size under 50 it is 0, and each round
                // is a single read.
                int shouldAdd = info.size / 50;
                // Read to the end of the stream; the counter restarts after every 1/50 of the size
                readLoop:
                while (true){
                    int value = 0;
                    do{
                    	int oneRead;
                        if ((oneRead = istream.read(buffer)) == -1)
                            break readLoop;
                        fileOutStream.write(buffer, 0, oneRead);
                        value += oneRead;
                    }while(value <= shouldAdd);
                }
            }
        } catch (Exception e){
            errorMessage = e.toString();
            return;
        }finally{
    		DownloadRecords.updateRecord(context, info);
    		if (fileOutStream != null){
    			try{
    				fileOutStream.close();
    			}catch (IOException ioexception){
                }
    			fileOutStream = null;
            }
    		if (httpClient != null)
    			httpClient.getConnectionManager().shutdown();
    		if (istream != null){
    			try{
    				istream.close();
    			}catch (IOException ioexception1){
                }
    			istream = null;
            }
            // Measured after the streams are closed, so every written byte is counted.
            int length = (int)FileUtils.getFileLength(info.filePath);
            if (info.size == length){
                File destFile = new File(info.filePath);
                // With an empty md5 a full-length file is neither accepted nor rejected: finished
                // stays false and errorMessage keeps any earlier value.
                if (StringUtils.isNotEmpty(info.md5)){
                    if (Md5Utils.checkMd5(info.filePath, info.md5)){
                        info.downloaded = true;
                        String newName = stripFileExtension(destFile);
                        if (newName != null)
                            info.fileName = newName;
                        // After the rename the path points at the name without .tmp, and the
                        // record is saved again with it.
                        info.filePath = saveDir + File.separator + info.fileName;
                        DownloadRecords.updateRecord(context, info);
                        finished = true;
                    }else{
                        destFile.delete();
                        errorMessage = "file md5 check fail!";
                    }
                }
            }else{
            	// A longer file cannot be resumed, so it is deleted and the path cleared. A
            	// shorter one is kept so the next task resumes from its length.
            	if (length > info.size){
            		File destFile = new File(info.filePath);
            		destFile.delete();
            		info.filePath = null;
            		errorMessage = "download file length more than real length!";
                }else if (errorMessage == null){
                    errorMessage = "download file length less than real length!";
                }
            }   
        }
	}
	
	// True only if a path is set, the record says downloaded, the file exists and its md5 matches
	// info.md5.
	private static boolean isCompleteFile(DownloadInfo info){
        String saveFile = info.filePath;
        return StringUtils.isNotEmpty(saveFile) && info.downloaded && (new File(saveFile)).exists() && Md5Utils.checkMd5(saveFile, info.md5);
    }
	
	// Releases the md5 before calling the listener, so a listener may start a new task for the
	// same md5. insertLimited updates the f4 row or inserts it within the 10-row cap. This runs on
	// the download thread.
	private void finish(){
        synchronized (activeMd5s){
            activeMd5s.remove(info.md5);
        }
        DownloadRecords.insertLimited(appContext, info);
        if (listener != null){
            if (finished)
                listener.onComplete(info);
            else
                listener.onError(info, errorMessage);
        }
    }
	
	private synchronized boolean isIdle(String md5){
        return !activeMd5s.contains(md5);
    }
	
	// Looks in the save dir for the final, non-.tmp file name taken from the URL. If that file
	// exists with a matching md5, run uses it without downloading.
	private static boolean isCachedInSaveDir(DownloadInfo info){
        String saveFileName = fileNameFromUrl(info.url);
        if (StringUtils.isNotEmpty(saveFileName)){
            String saveFilePath = buildSaveDir() + File.separator + saveFileName;
            return (new File(saveFilePath)).exists() && Md5Utils.checkMd5(saveFilePath, info.md5);
        }
        return false;
    }
	
	private static String tempFileNameFromUrl(String url){
        int i = url.lastIndexOf('/');
        return url.substring(i + 1) + ".tmp";
    }
	
	// Already-downloaded records finish at once and a bad URL sets an error. Otherwise a cached
	// file is used or the .tmp file is downloaded, and finish runs at the end.
	@Override
	public void run(){
		if(info != null){
            if (!info.downloaded){
                if (NetworkUtils.isValidUrl(info.url)){
                    if (isCachedInSaveDir(info)){
                        info.fileName = fileNameFromUrl(info.url);
                        info.filePath = saveDir + File.separator + info.fileName;
                        info.downloaded = true;
                        finished = true;
                    } else{
                        info.fileName = tempFileNameFromUrl(info.url);
                        info.filePath = saveDir + File.separator + info.fileName;
                        File file = new File(info.filePath);
                        boolean fileReady = true;
                        // Only a missing temp file starts a fresh record and file; an existing one
                        // is kept so openStream resumes from its length.
                        if (!FileUtils.fileExists(file)){
                        	DownloadRecords.deleteRecord(appContext, info.md5);
                            DownloadRecords.insertLimited(appContext, info);
                            try{
                                if (!file.getParentFile().exists())
                                    fileReady = file.getParentFile().mkdirs();
                                if (fileReady)
                                    fileReady = file.createNewFile();
                            }catch (Exception e){
                                fileReady = false;
                            }
                        }
                        if (fileReady){
                        	// Saves the new fileName and filePath before the transfer starts.
                        	DownloadRecords.updateRecord(appContext, info);
                            doDownload(appContext, listener);
                        }else{
                        	errorMessage = "create file or dir error...";
                        }
                    }
                }else{
                	errorMessage = "down url is error...";
                }
            }else{
                finished = true;
            }
        }
        finish();
	}

}
