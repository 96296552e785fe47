/*
 * Checks OperatorTable's lookup of SIM operator codes, and checks that TelephonySimInfo reads slot
 * SIM1 from a TelephonyManager whose values are set through Robolectric's shadow. Slot SIM2 has no
 * source in this setup, so it reads as absent.
 */
package sdoj.oisp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTelephonyManager;

@RunWith(RobolectricTestRunner.class)
public class SimInfoTest {

	@Test
	public void findOperatorLooksUpTheCode(){
		// A known code gives its entry, and each isChina* test accepts only its own operator.
		OperatorInfo unicom = OperatorTable.findOperator("46001");
		assertEquals("cu", unicom.shortName);
		assertTrue(OperatorTable.isChinaUnicom(unicom));
		assertFalse(OperatorTable.isChinaMobile(unicom));
		assertFalse(OperatorTable.isChinaTelecom(unicom));
		// An unknown non-empty code gives an entry named "unknow" instead of null; only an empty
		// code gives null.
		OperatorInfo unknown = OperatorTable.findOperator("99999");
		assertEquals("unknow", unknown.shortName);
		assertEquals("unknow", unknown.name);
		assertNull(OperatorTable.findOperator(""));
	}

	@Test
	public void withoutVendorClassSim1ComesFromTelephonyManager(){
		Context context = RuntimeEnvironment.getApplication();
		ShadowTelephonyManager device = shadowOf(context.getSystemService(TelephonyManager.class));
		device.setSubscriberId("460011234567890");
		device.setSimSerialNumber("89860112345678901234");
		device.setSimOperator("46001");
		// SIM1 counts as an available slot while its state is ready and not once it is absent, as
		// the two getAvailableSlots checks show.
		device.setSimState(TelephonyManager.SIM_STATE_READY);
		device.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);

		TelephonySimInfo sim = new TelephonySimInfo();
		assertEquals("460011234567890", sim.getSubscriberId(context, SimSlot.SIM1));
		assertEquals("89860112345678901234", sim.getSimSerialNumber(context, SimSlot.SIM1));
		assertEquals("46001", sim.getSimOperator(context, SimSlot.SIM1));
		assertEquals(SimState.SIM_STATE_READY, sim.getSimState(context, SimSlot.SIM1));
		assertEquals(NetworkType.NETWORK_TYPE_LTE, sim.getNetworkType(context, SimSlot.SIM1));
		// SIM2 reads as absent, and its operator falls back to SIM_STATE_UNKNOW's string.
		assertEquals(SimState.SIM_STATE_ABSENT, sim.getSimState(context, SimSlot.SIM2));
		assertEquals(SimState.SIM_STATE_UNKNOW.toString(), sim.getSimOperator(context, SimSlot.SIM2));
		// Slot indexes start at zero, so SIM1 is listed as 0.
		assertEquals(Arrays.asList(0), sim.getAvailableSlots(context));
		// No data SIM slot is reported, so the answer is null.
		assertNull(sim.getDataSimSlot(context));

		device.setSimState(TelephonyManager.SIM_STATE_ABSENT);
		assertEquals(Collections.emptyList(), sim.getAvailableSlots(context));
	}
}
