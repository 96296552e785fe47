/*
 * Tests DownloadStarter.start2 and DownloadRecords against a local HTTP server. The server serves
 * a fixed 100000-byte body and honours a "bytes=N-" Range header unless ignoreRange is set; for
 * /wap.bin it sends a WML page whose onenterforward link points at the real file. Each download
 * waits on a latch for the listener's onComplete or onError. Files are expected under external
 * storage in <package>/clc/, with a .tmp file holding a partial download. Records are keyed by
 * md5, let a finished download complete again without a new request, and keep at most ten rows.
 */
package sdoj.oisp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Proxy;
import android.os.Environment;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

	/**
	 * Every request is served this body; byte i is i*31 cut to 8 bits, so i = 9 gives 279 mod 256
	 * = 23, and any shifted or repeated range shows up in the comparison.
	 */
	private static final byte[] DATA = new byte[100000];

	static{
		for(int i = 0; i < DATA.length; i++){
			DATA[i] = (byte) (i * 31);
		}
	}

	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * JUnit makes a new instance for each test, so this counts only that test's requests; it shows
	 * whether a download was answered from its record without fetching.
	 */
	private final AtomicInteger requests = new AtomicInteger();

	/**
	 * Written on the server's thread and read by the test thread, hence volatile; it holds the
	 * last Range header, or null when none was sent.
	 */
	private volatile String range;

	private volatile String query;

	/**
	 * When set, the server ignores Range and always sends the whole body with 200.
	 */
	private volatile boolean ignoreRange;

	private HttpServer server;

	@Before
	public void serve() throws Exception{
		// Port 0 lets the system pick a free port, which is read back through getAddress.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			range = exchange.getRequestHeaders().getFirst("Range");
			query = exchange.getRequestURI().getQuery();
			if(exchange.getRequestURI().getPath().equals("/wap.bin")){
				// The &amp; is XML escaping; the proxy test expects the link to be followed with
				// the query a=1&b=2.
				byte[] page = ("<wml><card><onevent type=\"onenterforward\"><go href=\"http://127.0.0.1:"
						+ server.getAddress().getPort() + "/real.bin?a=1&amp;b=2\"></go></onevent></card></wml>").getBytes();
				exchange.sendResponseHeaders(200, page.length);
				exchange.getResponseBody().write(page);
				exchange.close();
				return;
			}
			// Keeps only the header's digits, so "bytes=40000-" gives 40000; open-ended ranges are
			// the only form this parses correctly.
			int from = range == null || ignoreRange ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
			// A resumed request gets 206 with the remaining length, which is 60000 bytes for a
			// start of 40000.
			exchange.sendResponseHeaders(from == 0 ? 200 : 206, DATA.length - from);
			try(OutputStream body = exchange.getResponseBody()){
				body.write(DATA, from, DATA.length - from);
			}
		});
		server.start();
	}

	@After
	public void stop(){
		server.stop(0);
	}

	/** A WAP gateway's proxy: this test's server. */
	@Implements(Proxy.class)
	public static class ShadowWapProxy {

		/**
		 * The proxy test sets this to the server's port before downloading, so requests sent
		 * through the proxy land on this server.
		 */
		static int port;

		@Implementation
		protected static String getHost(Context context){
			return "127.0.0.1";
		}

		@Implementation
		protected static int getPort(Context context){
			return port;
		}
	}

	private static String md5(byte[] data) throws Exception{
		// Signum 1 keeps the digest positive, and %032x pads it with leading zeros to 32 lowercase
		// hex digits.
		return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
	}

	private DownloadInfo info(String name, String md5, int size){
		DownloadInfo info = new DownloadInfo();
		info.url = "http://127.0.0.1:" + server.getAddress().getPort() + "/" + name;
		info.md5 = md5;
		info.size = size;
		return info;
	}

	private File saved(String name){
		// The location where start2 is expected to write: <external storage>/<package>/clc/<name>.
		return new File(Environment.getExternalStorageDirectory(), context.getPackageName() + "/clc/" + name);
	}

	/** Runs start2 and answers "complete" or the error's message. */
	private String download(DownloadInfo info) throws InterruptedException{
		// Whichever listener callback runs fills answer and releases the latch.
		final String[] answer = new String[1];
		final CountDownLatch done = new CountDownLatch(1);
		DownloadStarter.start2(context, info, new DownloadListener(){
			@Override
			public void onComplete(DownloadInfo info){
				answer[0] = "complete";
				done.countDown();
			}

			@Override
			public void onError(DownloadInfo info, String message){
				answer[0] = message;
				done.countDown();
			}
		});
		// Fails the test if neither callback arrives within 30 seconds.
		assertTrue(done.await(30, TimeUnit.SECONDS));
		return answer[0];
	}

	@Test
	public void downloadsChecksAndCompletesFromItsRecordAfter() throws Exception{
		String md5 = md5(DATA);
		// Records persist between downloads, so the md5's row is removed first to force a real
		// download.
		DownloadRecords.deleteRecord(context, md5);
		assertEquals("complete", download(info("game.bin", md5, DATA.length)));
		assertArrayEquals(DATA, Files.readAllBytes(saved("game.bin").toPath()));
		assertFalse(saved("game.bin.tmp").exists());
		DownloadInfo record = DownloadRecords.queryByMd5(context, md5);
		assertTrue(record.downloaded);
		assertEquals(saved("game.bin").getPath(), record.filePath);

		// The second call finds a record marked downloaded and completes without a request, so the
		// count stays at 1.
		assertEquals("complete", download(info("game.bin", md5, DATA.length)));
		assertEquals(1, requests.get());
	}

	/** Downloads DATA as name after its .tmp file got DATA's first 40000 bytes. */
	private String resume(String name) throws Exception{
		DownloadRecords.deleteRecord(context, md5(DATA));
		saved(name).getParentFile().mkdirs();
		// Leaves a partial .tmp file holding the first 40000 bytes, as a cut-off download would.
		try(OutputStream out = new FileOutputStream(saved(name + ".tmp"))){
			out.write(DATA, 0, 40000);
		}
		return download(info(name, md5(DATA), DATA.length));
	}

	@Test
	public void resumesFromWhatTheTempFileHoldsOrStartsAgainOnAWholeBody() throws Exception{
		assertEquals("complete", resume("part.bin"));
		// The downloader asked to continue from the .tmp file's length.
		assertEquals("bytes=40000-", range);
		assertArrayEquals(DATA, Files.readAllBytes(saved("part.bin").toPath()));
		// The whole body is now sent with 200, and the result must still equal DATA, so the
		// downloader has to restart rather than append to the partial file.
		ignoreRange = true;
		assertEquals("complete", resume("whole.bin"));
		assertArrayEquals(DATA, Files.readAllBytes(saved("whole.bin").toPath()));
	}

	@Test
	@Config(shadows = ShadowWapProxy.class)
	public void throughAProxyFollowsItsForwardPageOrTakesTheBody() throws Exception{
		// The shadowed Proxy now points at this server, so the download goes through it.
		ShadowWapProxy.port = server.getAddress().getPort();
		DownloadRecords.deleteRecord(context, md5(DATA));
		// The WML forward page is followed to /real.bin, which serves DATA.
		assertEquals("complete", download(info("wap.bin", md5(DATA), DATA.length)));
		assertEquals("a=1&b=2", query);
		assertArrayEquals(DATA, Files.readAllBytes(saved("wap.bin").toPath()));
		ignoreRange = true;
		// Through the proxy, a whole-body answer to a resumed download still gives DATA.
		assertEquals("complete", resume("proxied.bin"));
		assertArrayEquals(DATA, Files.readAllBytes(saved("proxied.bin").toPath()));
	}

	@Test
	public void eachFailureAnswersItsMessage() throws Exception{
		// An empty url fails the parameter check.
		DownloadInfo empty = info("", "55555555555555555555555555555555", 1);
		empty.url = "";
		assertEquals("param error or downloading now!", download(empty));
		DownloadInfo ftp = info("f.bin", "11111111111111111111111111111111", DATA.length);
		// An ftp URL gives the URL error.
		ftp.url = "ftp://127.0.0.1/f.bin";
		assertEquals("down url is error...", download(ftp));
		// The body's real md5 differs from the one given, so both the .tmp file and the final file
		// are removed.
		assertEquals("file md5 check fail!", download(info("bad.bin", "22222222222222222222222222222222", DATA.length)));
		assertFalse(saved("bad.bin.tmp").exists());
		assertFalse(saved("bad.bin").exists());
		// A declared size one byte over the body gives the "less" message and one byte under gives
		// the "more" message; the over-long .tmp file is removed.
		assertEquals("download file length less than real length!", download(info("short.bin", "33333333333333333333333333333333", DATA.length + 1)));
		assertEquals("download file length more than real length!", download(info("long.bin", "44444444444444444444444444444444", DATA.length - 1)));
		assertFalse(saved("long.bin.tmp").exists());
	}

	@Test
	public void recordsKeepTenRowsOneForEachMd5() throws Exception{
		// Eleven inserts, md5-0 through md5-10; re-inserting md5-0 as downloaded updates its row
		// instead of adding a second one.
		for(int i = 0; i <= 10; i++){
			DownloadInfo info = info(i + ".bin", "md5-" + i, i);
			DownloadRecords.insertLimited(context, info);
			if(i == 0){
				info.downloaded = true;
				DownloadRecords.insertLimited(context, info);
				assertTrue(DownloadRecords.queryByMd5(context, "md5-0").downloaded);
			}
		}
		// Null arguments query every row: ten remain, and md5-0, inserted first, is the one
		// dropped.
		assertEquals(10, DownloadRecords.queryAll(context, null, null, null).size());
		assertNull(DownloadRecords.queryByMd5(context, "md5-0"));

		DownloadInfo info = DownloadRecords.queryByMd5(context, "md5-5");
		info.size = 77;
		// updateRecord answers the number of rows it changed.
		assertEquals(1, DownloadRecords.updateRecord(context, info));
		assertEquals(77, DownloadRecords.queryByMd5(context, "md5-5").size);
		assertTrue(DownloadRecords.deleteRecord(context, "md5-5"));
		assertNull(DownloadRecords.queryByMd5(context, "md5-5"));
		// Deleting an md5 that has no row answers false.
		assertFalse(DownloadRecords.deleteRecord(context, "md5-5"));
	}
}
