import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The three rotor slots of smMachine. Each wheel is a fixed wiring (a permutation) of one alphabet
 * of printable characters, '!' to '~', derived from a shuffle with the wheel's own seed; space is
 * not in the alphabet, as smMachine passes spaces through itself.
 */
public class smRotor {
	
	static final String ALPHABET = alphabet();
	static final int WHEELS = 5;
	
	int wiring[][] = new int[WHEELS][];
	int inverse[][] = new int[WHEELS][];
	int position[] = new int[3];
	boolean trace;
	
	/**
	 * Each slot starts at its state's start position; trace prints each mapping.
	 */
	smRotor(smRotorState rotorState, boolean trace) {
		this.trace = trace;
		for (int wheel=0; wheel<WHEELS; wheel++){
			wiring[wheel] = shuffle(1000+wheel);
			inverse[wheel] = invert(wiring[wheel]);
		}
		for (int slot=0; slot<position.length; slot++){
			// The modulo brings any start index into 0 to 93, as the alphabet holds 94 characters.
			position[slot] = rotorState.getInitRotorIndex(slot) % ALPHABET.length();
		}
	}
	
	/**
	 * Advances the slot one step; a completed turn carries into the slot before it.
	 */
	void incRotor(int slot) {
		position[slot] = (position[slot]+1) % ALPHABET.length();
		// Slot 2 turns fastest. A wrap of slot 0 carries nowhere.
		if (position[slot]==0 && slot>0){
			incRotor(slot-1);
		}
	}
	
	char getRotor_FWD(int slot, int wheel, char c) {
		return map("FWD", slot, wiring[wheel], c);
	}
	char getRotor_INV(int slot, int wheel, char c) {
		return map("INV", slot, inverse[wheel], c);
	}
	/**
	 * Decoding runs the same wiring: getKeyDECODE differs from getKeyENCODE at the reflector only.
	 */
	char getRotor_DEC_FWD(int slot, int wheel, char c) {
		return getRotor_FWD(slot, wheel, c);
	}
	char getRotor_DEC_INV(int slot, int wheel, char c) {
		return getRotor_INV(slot, wheel, c);
	}
	
	private char map(String name, int slot, int table[], char c) {
		char out = turn(table, position[slot], c);
		if (trace) {
			System.out.println("Rotor "+name+" slot "+slot+": "+c+" -> "+out);
		}
		return out;
	}
	
	/**
	 * Maps c through table turned by offset steps; a character outside the alphabet throws.
	 */
	static char turn(int table[], int offset, char c) {
		int size = ALPHABET.length();
		int index = ALPHABET.indexOf(c);
		if (index==-1) {
			throw new IllegalArgumentException("not in the rotor alphabet: "+c);
		}
		// Shift in by offset, look up, shift back out. Java's % keeps the sign, so +size makes it
		// non-negative: index 93, offset 5 looks up table[4]; if that is 2, 2-5=-3 gives 91.
		return ALPHABET.charAt(((table[(index+offset)%size]-offset)%size+size)%size);
	}
	
	static int[] shuffle(long seed) {
		List<Integer> order = new ArrayList<Integer>();
		for (int ii=0; ii<ALPHABET.length(); ii++){
			order.add(ii);
		}
		// A seeded Random gives the same wiring in every run, which decoding a text made in
		// another run relies on.
		Collections.shuffle(order, new Random(seed));
		int table[] = new int[order.size()];
		for (int ii=0; ii<table.length; ii++){
			table[ii] = order.get(ii);
		}
		return table;
	}
	
	static int[] invert(int table[]) {
		int inv[] = new int[table.length];
		for (int ii=0; ii<table.length; ii++){
			// This is correct only for a permutation, which shuffle always returns.
			inv[table[ii]] = ii;
		}
		return inv;
	}
	
	private static String alphabet() {
		StringBuilder chars = new StringBuilder();
		for (char c='!'; c<='~'; c++){
			chars.append(c);
		}
		return chars.toString();
	}
}
