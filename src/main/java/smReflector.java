/**
 * Reflector wirings chosen by number, 0 to 8, each turned by its start offset in smReflectorState.
 * The wirings are not their own inverse, so decoding goes through Reflector_DEC_INV.
 */
public class smReflector {
	
	static final int REFLECTORS = 9;
	
	int wiring[][] = new int[REFLECTORS][];
	int inverse[][] = new int[REFLECTORS][];
	smReflectorState reflectorState;
	boolean trace;
	
	smReflector(smReflectorState reflectorState, boolean trace) {
		this.reflectorState = reflectorState;
		this.trace = trace;
		for (int ii=0; ii<REFLECTORS; ii++){
			// The seeds 2000 and up keep reflector wirings apart from the rotor wheels' 1000 and
			// up. Changing any seed changes every cipher text.
			wiring[ii] = smRotor.shuffle(2000+ii);
			inverse[ii] = smRotor.invert(wiring[ii]);
		}
	}
	
	char Reflector(int reflector, char c) {
		return map("FWD", reflector, wiring[reflector], c);
	}
	char Reflector_DEC_INV(int reflector, char c) {
		return map("DEC_INV", reflector, inverse[reflector], c);
	}
	
	private char map(String name, int reflector, int table[], char c) {
		// The offset is the state's start index, never stepped. A reflector number outside 0 to 8
		// throws ArrayIndexOutOfBoundsException.
		char out = smRotor.turn(table, reflectorState.getInitReflectorIndex(reflector), c);
		if (trace) {
			System.out.println("Reflector "+name+" "+reflector+": "+c+" -> "+out);
		}
		return out;
	}
}
