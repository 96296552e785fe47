package sdoj.oisp;

import android.content.Context;
import android.util.SparseArray;

import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The library under Robolectric: downloads -Durl, checked against -Dmd5 and -Dsize, through
 * DownloadStarter.start2 and prints the listener's answer and the download records; then SIM1's
 * operator code, its operator entry, SIM1's state and network type, and the available slots.
 *   mvn test -Dtest=DownloadExample -Durl=http://127.0.0.1:8000/file.bin -Dmd5=... -Dsize=...
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadExample {

	@Test
	public void run() throws Exception{
		Context context = RuntimeEnvironment.getApplication();
		DownloadInfo info = new DownloadInfo();
		info.url = System.getProperty("url", "");
		info.md5 = System.getProperty("md5", "");
		info.size = Integer.parseInt(System.getProperty("size", "0"));
		final CountDownLatch done = new CountDownLatch(1);
		DownloadStarter.start2(context, info, new DownloadListener(){
			@Override
			public void onComplete(DownloadInfo info){
				System.out.println("onComplete: " + info.filePath);
				done.countDown();
			}

			@Override
			public void onError(DownloadInfo info, String message){
				System.out.println("onError: " + message);
				done.countDown();
			}
		});
		done.await();
		SparseArray<DownloadInfo> records = DownloadRecords.queryAll(context, null, null, null);
		for(int i = 0; i < records.size(); i++){
			DownloadInfo record = records.valueAt(i);
			System.out.println("record " + record.id + ": " + record.url + " md5=" + record.md5 + " size=" + record.size
					+ " downloaded=" + record.downloaded + " path=" + record.filePath);
		}

		TelephonySimInfo sim = new TelephonySimInfo();
		String code = sim.getSimOperator(context, SimSlot.SIM1);
		OperatorInfo operator = OperatorTable.findOperator(code);
		System.out.println("SIM1 operator: " + code + " -> " + operator.shortName + " " + operator.region + " " + operator.name);
		System.out.println("SIM1 state: " + sim.getSimState(context, SimSlot.SIM1) + ", network: " + sim.getNetworkType(context, SimSlot.SIM1));
		System.out.println("available slots: " + sim.getAvailableSlots(context));
	}
}
