/*
 * Each query takes the slot it asks about; getDataSimSlot names the slot used for data, and
 * getAvailableSlots lists usable ones.
 */
package sdoj.oisp;

import android.content.Context;

import java.util.List;

/**
 * SIM questions, per slot.
 */
@SuppressWarnings("rawtypes")
interface SimInfoSource {

	SimSlot getDataSimSlot(Context context);

	SimState getSimState(Context context, SimSlot slot);

	/**
	 * A raw List; DefaultSimInfo's method of the same name fills it with Integer slot values.
	 */
	List getAvailableSlots(Context context);

	NetworkType getNetworkType(Context context, SimSlot slot);

	String getSubscriberId(Context context, SimSlot slot);

	String getSimSerialNumber(Context context, SimSlot slot);

	String getSimOperator(Context context, SimSlot slot);
}
