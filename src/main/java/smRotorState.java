public class smRotorState {
	
	/**
	 * Wheel set in each of the three slots, default wheels 0, 1, 2, and each slot's start
	 * position; negative values passed to the setters are ignored.
	 */
	int rotorOrder[]={0,1,2};
	int rotorIndex[]={0,0,0};
	

	void setRotorOrder(int parSlot, int parWheel){
		if (parSlot>=0 && parWheel>=0){
			// A slot past 2 throws here. A wheel number is not checked against the five wheels.
			rotorOrder[parSlot] = parWheel;
		}
	}
	void setRotorIndex(int parSlot, int parInitRotorIndex){
		if (parSlot>=0 && parInitRotorIndex>=0){
			// A start past 93 is stored as is; smRotor reduces it modulo 94.
			rotorIndex[parSlot] = parInitRotorIndex; 
		}
	}
	smRotorState(){
		
	}
	
	int getRotorOrder(int parSlot) {
		return rotorOrder[parSlot];
	}
	int getInitRotorIndex(int parSlot) {
			return rotorIndex[parSlot];
	}
}
