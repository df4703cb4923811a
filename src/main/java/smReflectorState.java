/**
 * Holds the reflector number, default 1, and nine start indices, all 0. Both setters ignore
 * negative arguments and keep the old value; an index past 8 throws
 * ArrayIndexOutOfBoundsException.
 */
public class smReflectorState {
	
	int reflectorRotor = 1;
	int reflectorIndex[]={0,0,0,0,0,0,0,0,0};
	

	void setReflectorRotor(int parReflectorRotor){
		if (parReflectorRotor>=0){
			reflectorRotor = parReflectorRotor;
		}
	}
	void setReflectorIndex(int parReflectorIndex, int parInitReflectorIndex){
		if (parReflectorIndex>=0 && parInitReflectorIndex>=0){
			reflectorIndex[parReflectorIndex] = parInitReflectorIndex; 
		}
	}
	smReflectorState(){
		
	}
	
	int getReflector() {
		return reflectorRotor;
	}
	int getInitReflectorIndex(int parWheel) {
			return reflectorIndex[parWheel];
	}
}
