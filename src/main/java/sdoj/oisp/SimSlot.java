package sdoj.oisp;

public enum SimSlot {

	SIM1(0), SIM2(1);

	private final int value;

	SimSlot(int value){
		this.value = value;
	}

	public int getValue(){
		return value;
	}

	/**
	 * The slot with that value, null for any other value.
	 */
	public static SimSlot fromValue(int value){
		for(SimSlot slot : values()){
			if(slot.value == value){
				return slot;
			}
		}
		return null;
	}
}
