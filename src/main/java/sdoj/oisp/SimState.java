/*
 * Mirrors TelephonyManager's SIM state codes so an int from getSimState becomes a named constant;
 * fromCode scans the ten in declaration order.
 */
package sdoj.oisp;

import android.telephony.TelephonyManager;

/**
 * TelephonyManager's SIM_STATE codes.
 */
public enum SimState {

	/**
	 * Spelled UNKNOW; it is also fromCode's fallback, which DefaultSimInfo.hasIccCard treats like
	 * no card.
	 */
	SIM_STATE_UNKNOW(TelephonyManager.SIM_STATE_UNKNOWN),
	SIM_STATE_ABSENT(TelephonyManager.SIM_STATE_ABSENT),
	SIM_STATE_PIN_REQUIRED(TelephonyManager.SIM_STATE_PIN_REQUIRED),
	SIM_STATE_PUK_REQUIRED(TelephonyManager.SIM_STATE_PUK_REQUIRED),
	SIM_STATE_NETWORK_LOCKED(TelephonyManager.SIM_STATE_NETWORK_LOCKED),
	SIM_STATE_READY(TelephonyManager.SIM_STATE_READY),
	SIM_STATE_NOT_READY(TelephonyManager.SIM_STATE_NOT_READY),
	SIM_STATE_PERM_DISABLED(TelephonyManager.SIM_STATE_PERM_DISABLED),
	SIM_STATE_CARD_IO_ERROR(TelephonyManager.SIM_STATE_CARD_IO_ERROR),
	SIM_STATE_CARD_RESTRICTED(TelephonyManager.SIM_STATE_CARD_RESTRICTED);

	private final int code;

	SimState(int code){
		this.code = code;
	}

	/**
	 * The state with that code, SIM_STATE_UNKNOW for any other code.
	 */
	public static SimState fromCode(int code){
		// First match wins; for example TelephonyManager.SIM_STATE_READY gives SIM_STATE_READY.
		for(SimState state : values()){
			if(state.code == code){
				return state;
			}
		}
		return SIM_STATE_UNKNOW;
	}
}
