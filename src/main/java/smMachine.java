/**
 * Encodes or decodes a string one character at a time through a chain of three rotor stages, a
 * reflector and the same stages in reverse. The wheel order comes from the shared rotor state and
 * the reflector number from the reflector state. run steps the rotor before each non-space
 * character and appends the mapped result; space characters are copied and do not step it. A
 * character whose mapping throws is copied unchanged and reported on standard output, and
 * processing goes on.
 */
public class smMachine {
	
	smRotor rotor;
	smReflector reflector;
	smRotorState rotorState;
	smReflectorState reflectorState;
	
	smMachine(smRotorState rotorState,smReflectorState reflectorState) {
		rotor = new smRotor(rotorState,false);
		reflector = new smReflector(reflectorState,false);
		this.rotorState = rotorState;
		this.reflectorState = reflectorState;
	}
	
	String run(boolean encode , String input) {
		String outputBuffer ="";
		for (int ii=0; ii<input.length(); ii++){
			try{
				char bu = input.charAt(ii);
				// isSpaceChar matches space separators only; tabs and line breaks are not among
				// them, so they go through the rotors.
				if (!Character.isSpaceChar(bu)){	
					rotor.incRotor(2);				//shift High Bit Rotor
					if (encode) {
						outputBuffer = outputBuffer+getKeyENCODE(bu);
					}else{
						outputBuffer = outputBuffer+getKeyDECODE(bu);
					}
				}else{
					outputBuffer = outputBuffer+' ';	
				}
			}catch (Exception e){
				System.out.println("Bad Char Caught: "+ input.charAt(ii) +" Exception: " + e);
				outputBuffer = outputBuffer+input.charAt(ii);
			}
		}
		
		return outputBuffer;
	}
	
	char getKeyENCODE(char A) { // Pass a character forward through the rotors, the reflector and back

		if (A==' ') {
			return ' ';
		} 

		char B = 'A';
		char C = 'A';

		// Stage order is 2, 1, 0 on the way in and 0, 1, 2 on the way out, each stage taking the
		// previous stage's output.
		B=rotor.getRotor_FWD(2, rotorState.getRotorOrder(2), A);
		C=rotor.getRotor_FWD(1, rotorState.getRotorOrder(1), B);
		B=rotor.getRotor_FWD(0, rotorState.getRotorOrder(0), C);
	
		C=reflector.Reflector(reflectorState.getReflector(), B);
		
		B=rotor.getRotor_INV(0, rotorState.getRotorOrder(0), C);
		C=rotor.getRotor_INV(1, rotorState.getRotorOrder(1), B);
		B=rotor.getRotor_INV(2, rotorState.getRotorOrder(2), C);
		
		return (B);
	}

	char getKeyDECODE(char A) { // Reverse of getKeyENCODE using the decode tables

		if (A==' ') {
			return ' ';
		} 

		char B = 'A';
		char C = 'A';

		B=rotor.getRotor_DEC_FWD(2, rotorState.getRotorOrder(2), A);
		C=rotor.getRotor_DEC_FWD(1, rotorState.getRotorOrder(1), B);
		B=rotor.getRotor_DEC_FWD(0, rotorState.getRotorOrder(0), C);
	
		C=reflector.Reflector_DEC_INV(reflectorState.getReflector(), B);
		
		B=rotor.getRotor_DEC_INV(0, rotorState.getRotorOrder(0), C);
		C=rotor.getRotor_DEC_INV(1, rotorState.getRotorOrder(1), B);
		B=rotor.getRotor_DEC_INV(2, rotorState.getRotorOrder(2), C);
		
		return (B);
	}


}
