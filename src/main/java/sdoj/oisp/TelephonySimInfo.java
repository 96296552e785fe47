/*
 * Reads per-slot SIM data by reflectively calling methods on a vendor telephony extension class,
 * passing the slot's int value. It falls back to a lazily created DefaultSimInfo when a call
 * yields null or no usable answer. Every method other than the empty constructor is synchronized
 * on the instance, so calls are serialized per object.
 */
package sdoj.oisp;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
class TelephonySimInfo implements SimInfoSource {

	private DefaultSimInfo defaultProvider = null;

	private final String subscriberIdMethodName = "getSubscriberId";

	TelephonySimInfo() {

	}

	/**
	 * Returns defaultValue without reflection when context or slot is null or the method name is
	 * empty. Otherwise the class is built with the context, methodName is called with the slot
	 * value, and defaultValue is passed along to ReflectUtils.
	 */
	private synchronized Object callTelephonyMethod(Context context,
			SimSlot simSlot, String methodName, Object defaultValue) {
		if (!hasContextAndSlot(context, simSlot)) {
			return defaultValue;
		}
		if (StringUtils.isEmpty(methodName)) {
			return defaultValue;
		}
		return ReflectUtils.invokeMethod(
				"com.mediatek.telephony.TelephonyManagerEx",
				new Class[] { Context.class }, new Object[] { context },
				methodName, false, defaultValue, new Class[] { Integer.TYPE },
				Integer.valueOf(simSlot.getValue()));
	}
	
	/**
	 * Turns a missing argument or an empty result into the string form of
	 * SimState.SIM_STATE_UNKNOW, so callers never get null or an empty string.
	 */
	private synchronized String getStringProperty(Context context,
			SimSlot slot, String methodName, String defaultValue) {
		if (!hasContextAndSlot(context, slot) || StringUtils.isEmpty(methodName)) {
			return SimState.SIM_STATE_UNKNOW.toString();
		}
		Object obj = callTelephonyMethod(context, slot, methodName, defaultValue);
		String retv = obj != null ? (String) obj : defaultValue;
		if (StringUtils.isEmpty(retv)) {
			return SimState.SIM_STATE_UNKNOW.toString();
		}
		return retv;
	}
	
	private synchronized DefaultSimInfo getDefaultProvider() {
		if (defaultProvider == null) {
			defaultProvider = new DefaultSimInfo();
		}
		return defaultProvider;
	}
	
	private synchronized boolean hasContextAndSlot(Context context, SimSlot simSlot){
		return context != null && simSlot != null;
	}

	/**
	 * Asks SIM1, then SIM2, for a DATA_CONNECTED state; a missing answer counts as
	 * DATA_DISCONNECTED. With neither slot connected, -1 goes to SimSlot.fromValue.
	 */
	@Override
	public synchronized SimSlot getDataSimSlot(Context context) {
		int result = -1;
		if(context != null){
			int dataState = (Integer) callTelephonyMethod(context, SimSlot.SIM1, "getDataState", Integer.valueOf(TelephonyManager.DATA_DISCONNECTED));
			if(dataState == TelephonyManager.DATA_CONNECTED){
				result = SimSlot.SIM1.getValue();
			}else {
				dataState = (Integer) callTelephonyMethod(context, SimSlot.SIM2, "getDataState", Integer.valueOf(TelephonyManager.DATA_DISCONNECTED));
				if(dataState == TelephonyManager.DATA_CONNECTED){
					result = SimSlot.SIM2.getValue();
				}
			}
		}
		return SimSlot.fromValue(result);
	}
	
	/**
	 * A null reflective result means no answer, so DefaultSimInfo decides.
	 */
	@Override
	public synchronized SimState getSimState(Context context, SimSlot slot) {
		Object simState = callTelephonyMethod(context, slot,
				"getSimState", null);
		SimState state = (simState != null ? SimState
				.fromCode(((Integer) simState).intValue()) : getDefaultProvider().getSimState(context, slot));
		return state;
	}

	/**
	 * Collects the Integer values of the slots that report a card. A null context or an empty list
	 * hands the question to DefaultSimInfo.
	 */
	@Override
	public synchronized List getAvailableSlots(Context context) {
		List slots = null;
		if (context != null) {
			slots = new ArrayList();
			if (hasIccCard(context, SimSlot.SIM1)) {
				slots.add(Integer.valueOf(SimSlot.SIM1.getValue()));
			}
			if (hasIccCard(context, SimSlot.SIM2)) {
				slots.add(Integer.valueOf(SimSlot.SIM2.getValue()));
			}
		}
		if (slots == null || slots.size() == 0) {
			return getDefaultProvider().getAvailableSlots(context);
		}
		return slots;
	}

	@Override
	public synchronized NetworkType getNetworkType(Context context,
			SimSlot slot) {
		Object net = callTelephonyMethod(context, slot, "getNetworkType",
				null);
		NetworkType type = (net != null ? NetworkType.fromCode(((Integer) net)
				.intValue()) : getDefaultProvider().getNetworkType(context, slot));
		return type;
	}

	@Override
	public synchronized String getSubscriberId(Context context, SimSlot slot) {
		// The fallback value is computed from DefaultSimInfo before the reflective call, so both
		// sources are queried on every call.
		return getStringProperty(context, slot, subscriberIdMethodName, getDefaultProvider().getSubscriberId(context, slot));
	}

	@Override
	public synchronized String getSimSerialNumber(Context context, SimSlot slot) {
		return getStringProperty(context, slot, "getSimSerialNumber", getDefaultProvider().getSimSerialNumber(context, slot));
	}

	@Override
	public synchronized String getSimOperator(Context context,
			SimSlot slot) {
		return getStringProperty(context, slot, "getSimOperator", getDefaultProvider().getSimOperator(context, slot));
	}

	public synchronized boolean hasIccCard(Context context, SimSlot slot) {
		Object hasIccCard = callTelephonyMethod(context, slot, "hasIccCard",
				null);
		boolean result = hasIccCard != null ? ((Boolean) hasIccCard)
				.booleanValue() : getDefaultProvider().hasIccCard(context, slot);
		return result;
	}

}
