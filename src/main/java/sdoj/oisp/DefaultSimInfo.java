/*
 * Answers SIM questions for a slot from the system TelephonyManager, which sim1Manager fetches
 * only for SIM1 with a non-null context. When it gives null, for SIM2 or a null context, each
 * query falls back: ABSENT state, UNKNOWN network type, null strings. hasIccCard and
 * getAvailableSlots build on getSimState, so the slot list holds at most SIM1's value.
 */
package sdoj.oisp;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;

/**
 * SIM info from Android's TelephonyManager, which knows one SIM: SIM1. SIM2 has none.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
class DefaultSimInfo {

	private TelephonyManager sim1Manager(Context context, SimSlot slot){
		if(context == null || slot != SimSlot.SIM1){
			return null;
		}
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}

	public SimState getSimState(Context context, SimSlot slot){
		TelephonyManager manager = sim1Manager(context, slot);
		return manager != null ? SimState.fromCode(manager.getSimState()) : SimState.SIM_STATE_ABSENT;
	}

	public boolean hasIccCard(Context context, SimSlot slot){
		SimState state = getSimState(context, slot);
		// UNKNOW counts as no card too, so a state code the enum lacks gives false; a PIN- or
		// PUK-locked card counts as present.
		return state != SimState.SIM_STATE_ABSENT && state != SimState.SIM_STATE_UNKNOW;
	}

	public List getAvailableSlots(Context context){
		List slots = new ArrayList();
		if(hasIccCard(context, SimSlot.SIM1)){
			// A boxed Integer of the slot's value, 0 for SIM1, not the SimSlot itself.
			slots.add(Integer.valueOf(SimSlot.SIM1.getValue()));
		}
		return slots;
	}

	public NetworkType getNetworkType(Context context, SimSlot slot){
		TelephonyManager manager = sim1Manager(context, slot);
		return manager != null ? NetworkType.fromCode(manager.getNetworkType()) : NetworkType.NETWORK_TYPE_UNKNOWN;
	}

	public String getSubscriberId(Context context, SimSlot slot){
		TelephonyManager manager = sim1Manager(context, slot);
		return manager != null ? manager.getSubscriberId() : null;
	}

	public String getSimSerialNumber(Context context, SimSlot slot){
		TelephonyManager manager = sim1Manager(context, slot);
		return manager != null ? manager.getSimSerialNumber() : null;
	}

	public String getSimOperator(Context context, SimSlot slot){
		TelephonyManager manager = sim1Manager(context, slot);
		return manager != null ? manager.getSimOperator() : null;
	}
}
