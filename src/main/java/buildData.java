/*
 * Copies a fixed set of dictionary files from bundled resources into a dict folder under the
 * system temp directory, showing progress while it works. The constructor first checks whether any
 * file is missing, and only then builds the progress bar and a modal dialog. That dialog starts an
 * insFiles worker once its window opens, and its constructor blocks until the worker's done()
 * disposes the frame. The worker copies the files in list order with buildFile, publishes a count
 * after each one and sets finInstall when finished.
 */
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingWorker;

public class buildData {
	
	/**
	 * Copied in this order; the length, 25, is the maximum of the overall progress bar.
	 */
	private String[] fileNameList = new String[] {
			"data.adv",
			"data.noun",
			"data.verb",
			"data.adj",
			"index.adj",
			"index.adv",
			"index.noun",
			"index.sense",
			"index.verb",
			"lexnames",
			"log.grind.2.1",
			"noun.exc",
			"noun.idx",
			"frames.vrb",
			"sentidx.vrb",
			"sents.vrb",
			"verb.Framestext",
			"verb.exc",
			"verb.idx",
			"adj.exc",
			"adj.idx",
			"adv.exc", 
			"adv.idx",
			"cntlist",
			"cntlist.rev"
	};
	
	String strDirectory = null;
	boolean finInstall = false;
	installDIALOG installDialog = null;
	JFrame installFrame = null;
	
	JProgressBar progressBarB = null;
	
	String fileSeparator = null;
	
	buildData() throws Exception{
		
		fileSeparator = System.getProperty("file.separator");
		// The folder path is the same on every run, so when all 25 files are already there
		// installFiles returns false and no window appears.
		strDirectory = System.getProperty("java.io.tmpdir")+fileSeparator+"dict";
		if (installFiles()) { 
			// Must exist before installDIALOG is built, because that constructor configures
			// progressBarB and does not return until copying ends.
			progressBarB = new JProgressBar(JProgressBar.HORIZONTAL, 0, fileNameList.length) {
				public Dimension getPreferredSize() {
					return new Dimension(280, 30);
				}
			};
			installFrame = new JFrame();
			installDialog = new installDIALOG(installFrame);
		}
		
      
	}
	
	class insFiles extends SwingWorker<String, Integer> {
	
		public String doInBackground() {

			try {
				// The first failing file ends the loop: the exception is swallowed, later files
				// are skipped, and done() still runs.
				for ( int i=0; i<fileNameList.length; i++){
					buildFile(fileNameList[i]);
					// process() sets the bar on the event thread.
					publish( i+1 );
				}
			} catch (Exception e) {
		    }
			return "Done";
		}

		protected void process(List<Integer> counts) {
			// Several publish calls may arrive as one chunk, so only the last, highest count is
			// applied.
			progressBarB.setValue( counts.get(counts.size()-1) );
		}

		/** Called on the event dispatching thread (not on the worker thread)
	        	after the <code>doInBackground</code> method has returned.
		*/
		protected void done() {

			finInstall = true;
			installFrame.setVisible(false);
			// Disposing the owner frame also disposes the modal dialog it owns, which lets the
			// blocked constructor return.
			installFrame.dispose();
		}
	}
	
	/**
	 * Copies a bundled resource byte by byte into the dictionary folder; on an error the message is
	 * printed, the partly written file deleted and the error thrown on.
	 */
	public void buildFile(String fileName) throws  IOException{
		File nFile = new File(strDirectory + fileSeparator + fileName);
		try{		
			(new File(strDirectory)).mkdir();
			
			URL urlfDat = getClass().getClassLoader().getResource("resources/dict_B/"+fileName);
			BufferedInputStream brfDat = new BufferedInputStream(urlfDat.openStream());
			// An existing file with the same name is overwritten.
			FileOutputStream oStreamfDat = new FileOutputStream(nFile);
			
			int singlefDat = brfDat.read();	        
		    while (singlefDat != -1) {
		       oStreamfDat.write(singlefDat);
		       singlefDat = brfDat.read();
		    }
		    
		    brfDat.close();
		    oStreamfDat.close();
		    
		}catch (Exception ex) {System.err.println("ErrorZ: " + ex.getMessage());
			nFile.delete(); throw new IOException(ex);};
				
	}
	
	public boolean installFiles() throws  IOException{
		boolean fileMissing = false;
		for ( int i=0; i<fileNameList.length; i++){
			File file = new File(strDirectory + fileSeparator + fileNameList[i]);
			// Keeps scanning after a missing file; a true result triggers copying of the whole
			// list, not just the absent files.
			if (!file.exists())
				fileMissing = true;
		}
		return fileMissing;
	}

	/**
	 * Modal dialog; the worker starts once the dialog is showing, and setVisible blocks until
	 * done() hides the frame.
	 */
	public class installDIALOG extends JDialog {
		
		JProgressBar progressBar;
		String BuStrQuit = "Quit";
		JButton jButtonQ= new JButton();
		String my_NAME = "LanguageLever Demo";
		
		public static final String checkAction = "checkAction";
	
		public installDIALOG(JFrame parent) {
			super(parent, "LanguageLever Demo", true);
			// The close button does nothing, so the dialog stays up until done() removes it.
			this.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
			
			JPanel jPiD = new JPanel();
			jPiD.setLayout(new GridLayout(2,1));
	
			jPiD.setBorder(BorderFactory.createTitledBorder("Installing Dictionary Data"));
	
	
			progressBar = new JProgressBar(JProgressBar.HORIZONTAL, 0, 100) {
				public Dimension getPreferredSize() {
					return new Dimension(280, 30);
				}
			};
			// The top bar only animates; per-file progress is not measured.
			progressBar.setIndeterminate(true);
			progressBar.setStringPainted(true);
			progressBar.setString("Current File...");
			
			progressBarB.setStringPainted(true);
			progressBarB.setString("Total Files...");
			
			progressBar.getAccessibleContext().setAccessibleName(
			        "ProgressBarDemo.accessible_text_loading_progress");
			jPiD.add(progressBar);
			jPiD.add(progressBarB);
			add(jPiD);
			addWindowListener(new WindowAdapter() {
				public void windowOpened(WindowEvent e) { new insFiles().execute(); }
			});
							
			pack();
			setVisible(true);
		}
	}
}
