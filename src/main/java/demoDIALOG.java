/*
 * Builds a modal demo-status prompt from three info lines and a bar of searches left, then acts on
 * the chosen button entirely inside the constructor. The counts come from the unLOCK object passed
 * in. Continue returns with no action, Upgrade opens an unLockDIALOG, and Quit or closing the
 * prompt ends the program.
 */
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class demoDIALOG extends JDialog {
	
	String upgradeTEXT_A = "Version: 0.5 Beta (Mar07)";
	String upgradeTEXT_B = "Author:   Alex Sample";
	String upgradeTEXT_C = "Copyright \u00A9 2006-2007 Example Labs Inc.";
	unLOCK unLockOBJ;
	static String BuStrCont = "Continue Demo";
	static String BuStrUpgr = "Upgrade";
	static String BuStrQuit = "Quit";
	JProgressBar progressBar;
	JButton jButtonU= new JButton();
	JButton jButtonQ= new JButton();
	JButton jButtonC= new JButton();
	private static String my_NAME = "wordList Demo";
	
	public static final String checkAction = "checkAction";
	
	public demoDIALOG(unLOCK parUnlockOBJ) {
		
		super(new JFrame(), my_NAME, true);	
		unLockOBJ = parUnlockOBJ;
		
		Object[] contentArray = new Object[4];
		JPanel jPaT = new JPanel();
		jPaT.setLayout(new GridLayout(3,1));
		jPaT.setBorder(BorderFactory.createTitledBorder(demoDIALOG.my_NAME));
		jPaT.add(new JLabel(this.upgradeTEXT_A));
		jPaT.add(new JLabel(this.upgradeTEXT_B));
		jPaT.add(new JLabel(this.upgradeTEXT_C));
		
		contentArray[0] = jPaT;
		
		JPanel jPiD = new JPanel();
		jPiD.setLayout(new GridLayout(1,1));

		jPiD.setBorder(BorderFactory.createTitledBorder("Searches Remaining in Demo"));

		// The bar runs from 0 to the allowed number of searches, and its value is the number
		// already used.
		progressBar = new JProgressBar(0, 0, unLockOBJ.getDemoMaxTick()) {
			public Dimension getPreferredSize() {
				return new Dimension(280, 30);
			}
		}; 
		progressBar.setStringPainted(true);
		// Example: with a maximum of 20 and a tick of 5 the bar is a quarter full and reads
		// "15/20"; a tick at or above the maximum fills it and shows the expired text.
		if (unLockOBJ.getDemoTick() < progressBar.getMaximum()) {
				progressBar.setValue(unLockOBJ.getDemoTick());
				progressBar.setString((unLockOBJ.getDemoMaxTick()-unLockOBJ.getDemoTick()) + "/" + unLockOBJ.getDemoMaxTick());
		} else {
				progressBar.setValue(progressBar.getMaximum());
				progressBar.setString("Demo EXPIRED");
		}
		
		progressBar.getAccessibleContext().setAccessibleName(
		        "ProgressBarDemo.accessible_text_loading_progress");
		jPiD.add(progressBar);
		
		contentArray[1] = jPiD;
		
		String[] optionsArray0 = new String[] {BuStrCont, BuStrUpgr, BuStrQuit };			
		String[] optionsArray1 = new String[] {BuStrUpgr, BuStrQuit };
		// The button set depends on isDemoExpB, not on the tick check above, so Continue is
		// dropped only when that flag reports expiry.
		String[] optionsArray = (unLockOBJ.isDemoExpB())?optionsArray1:optionsArray0;
		
		
		
		int	Resp = JOptionPane.showOptionDialog(
               this,
               contentArray,
               demoDIALOG.my_NAME,
               JOptionPane.DEFAULT_OPTION,
               JOptionPane.INFORMATION_MESSAGE,
               new ImageIcon(this.getClass().getClassLoader().getResource("resources/GameLAB.gif")),
               optionsArray,
               optionsArray[0]);		
				
		// Resp is -1 when the prompt is closed without a choice and is handled like Quit;
		// otherwise it indexes the array actually shown, so comparing labels picks the right
		// action for either set.
		if (Resp ==-1) {
			this.startCheckC();
		} else if (optionsArray[Resp].equals(demoDIALOG.BuStrCont)){
			this.startCheck();
		} else if (optionsArray[Resp].equals(demoDIALOG.BuStrUpgr)){
			this.startCheckB();
		} else if (optionsArray[Resp].equals(demoDIALOG.BuStrQuit)){
			this.startCheckC();
		}
		
	}
	
	/**
	 * Does nothing, so choosing Continue just lets the constructor return to its caller.
	 */
	private void startCheck() {
	}
	
	private void startCheckB() {
		new unLockDIALOG(new JFrame(), unLockOBJ);
	}

    private void startCheckC() {
    	// Status 1 ends the whole JVM, not just this dialog.
    	System.exit(1);
	}


}
