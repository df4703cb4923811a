/*
 * Checks that smMachine with a default smReflectorState gives the text back when decoding with the
 * same rotor settings, that spaces and non-alphabet characters keep their place, and that stepping
 * and settings change the cipher.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

/**
 * The rotor cipher machine.
 */
public class smMachineTest {

	private static String run(boolean encode, String text, smRotorState rotorState) {
		return new smMachine(rotorState, new smReflectorState()).run(encode, text);
	}

	@Test
	public void decodingGivesTheTextBack() {
		String text = "Meet me at Gate #3, 10:45 sharp! (bring the Key)";
		String cipher = run(true, text, new smRotorState());
		assertNotEquals(text, cipher);
		// Masking every non-space as x compares only where spaces stand.
		assertEquals(text.replaceAll("[^ ]", "x"), cipher.replaceAll("[^ ]", "x"));
		assertEquals(text, run(false, cipher, new smRotorState()));
	}

	@Test
	public void rotorStepsAndSettingsChangeTheCipher() {
		String cipher = run(true, "AA", new smRotorState());
		assertNotEquals(cipher.charAt(0), cipher.charAt(1));

		smRotorState start = new smRotorState();
		start.setRotorIndex(2, 7);
		assertNotEquals(cipher, run(true, "AA", start));
		smRotorState order = new smRotorState();
		order.setRotorOrder(0, 4);
		assertNotEquals(cipher, run(true, "AA", order));

		// A full turn of slot 2 is 94 steps, '!' to '~', which brings it back to 0 and carries one
		// step into slot 1.
		smRotor rotor = new smRotor(new smRotorState(), false);
		for (int i = 0; i < smRotor.ALPHABET.length(); i++)
			rotor.incRotor(2);
		assertEquals(0, rotor.position[2]);
		assertEquals(1, rotor.position[1]);
	}

	@Test
	public void characterOutsideTheAlphabetIsCopied() {
		String cipher = run(true, "ab\u00e9cd", new smRotorState());
		assertEquals('\u00e9', cipher.charAt(2));
		assertEquals("ab\u00e9cd", run(false, cipher, new smRotorState()));
	}
}
