/*
 * Builds a panel with a labelled key field, shows it in a blocking JOptionPane offering OK and
 * Cancel, and on OK passes the typed text to unLOCK.setUnLockKey. A warning appears only when that
 * call returns false.
 */
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Modal dialog that asks for the unlock key and hands it on through unLOCK before the constructor
 * returns; Cancel or closing changes nothing.
 */
public class unLockDIALOG extends JDialog {
	
	unLOCK unLockOBJ;
	static String BuStrOK = "OK";
	static String BuStrCancel = "Cancel";
	JTextField jTextKey = new JTextField(24);
	private static String my_NAME = "wordList Purchase";
	
	public unLockDIALOG(JFrame parent, unLOCK parUnlockOBJ) {
		
		super(parent, my_NAME, true);
		unLockOBJ = parUnlockOBJ;
		
		JPanel jPaK = new JPanel();
		jPaK.setLayout(new GridLayout(2,1));
		jPaK.setBorder(BorderFactory.createTitledBorder("Unlock Key"));
		jPaK.add(new JLabel("Enter the unlock key of your purchase:"));
		jPaK.add(jTextKey);
		
		String[] optionsArray = new String[] {BuStrOK, BuStrCancel };
		
		// Blocks until the user chooses, then returns the index of the chosen label in
		// optionsArray, or -1 when the window is closed.
		int	Resp = JOptionPane.showOptionDialog(
               this,
               jPaK,
               unLockDIALOG.my_NAME,
               JOptionPane.DEFAULT_OPTION,
               JOptionPane.PLAIN_MESSAGE,
               null,
               optionsArray,
               optionsArray[0]);
		
		// The -1 test must come first, as optionsArray[-1] would throw; short-circuiting keeps
		// Cancel from ever reaching setUnLockKey.
		if (Resp != -1 && optionsArray[Resp].equals(unLockDIALOG.BuStrOK)
				&& !unLockOBJ.setUnLockKey(jTextKey.getText())) {
			JOptionPane.showMessageDialog(this, "The unlock key was refused.",
					unLockDIALOG.my_NAME, JOptionPane.WARNING_MESSAGE);
		}
	}
}
