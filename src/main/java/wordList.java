/*
 * Builds a Swing window that looks up one word at a time in a set of word lists, shows in a tree
 * which lists contain it, and shows anagram or wildcard matches and the full word index in tabs
 * beside the tree. Every search goes through a doSearch overload. It records history, trims the
 * text, removes the whole centre panel and builds a new one through createMainPane: a toolbar, the
 * list tabs and the result tree. The text field, history state, unlock state and status bar
 * component are kept across these rebuilds, while the toolbar, its buttons and the edition combo
 * are created again each time. The lists and tree are filled from cWord, which the constructor
 * creates before the first pane; failures while filling them are caught and shown as fallback
 * lists or a "Word not found." tree.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.ListModel;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

//=========================================
//         Class wordList
//=========================================

class wordList extends JPanel 
{
  /**
   * Loaded once for the class; main, setPro and getResourceString read window titles and texts
   * from it.
   */
  private static ResourceBundle resources;
  static 
  {
      try 
      {
          // If the bundle cannot be found for the default locale, the process exits with status 1
          // before any window exists.
          resources = ResourceBundle.getBundle("resources.wordGameREF", Locale.getDefault());
      }
      catch (MissingResourceException mre) 
      {
          System.exit(1);
      }
      
  }
  
  private static final String CLINE_HELP = "-?";
  private static final String CLINE_ROTER = "-s:";
  private static final String TEXT_Usage = "-s:x,x,x,x,x,x,x,x,x,x,XYXYXYXYXYXYXYXYXYXYXYXYXY";
  
  private boolean encoderLOCK = false;
  
  /**
   * Both stay null if their constructors throw; cWord supplies every list and every membership
   * test used below.
   */
  buildData bData = null;
  Crossword cWord = null;
  
  JToolBar toolBar = new JToolBar("Toolbar");
  /**
   * One field is reused by every rebuilt toolbar; adding it to a new toolbar takes it out of the
   * old one, so its text and the listeners added in the constructor outlive each search.
   */
  JTextField tField = new JTextField(8);
  /**
   * Replaced by a new combo box each time createToolbar runs.
   */
  JComboBox tCombo = new JComboBox();

  JSplitPane schPane = null;
  Vector tList;
  Vector pList;
  Encoder encoder;
  /**
   * Feeds the Back and Next buttons; searches add entries, while stepping through history does
   * not.
   */
  HistoryState historyState;
  unLOCK unLock;
  JTree tree;
  JPanel mainPanel;

    public void paintChildren (Graphics g) 
    {
      super.paintChildren(g);
    } 
  
  wordList()
  {
    super(true);
    
    try 
    {
      // A failure to set the look and feel is only logged and the default stays in use.
      UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
    } 
    catch (Exception ex) 
    {
      System.err.println("Error loading L&F: " + ex);
    }

    unLock = new unLOCK();

    historyState = new HistoryState(30);

    try
    {
      bData = new buildData();
    }
    catch (Exception e)
    {
      System.out.println("new buildData():"+e);

    }

    try
    {
      cWord = new Crossword();
    }
    catch (Exception e)
    {
      System.out.println("new Crossword():"+e);

    }

    this.setBorder(BorderFactory.createEtchedBorder());
    this.setLayout(new BorderLayout());

    // The first pane is built for the word "language" with type 0, meaning all editions.
    mainPanel = createMainPane("language",createWordTypeTabs("language",0),0);
    this.add("Center", mainPanel);
    this.add("South", createStatusbar());

    // Enter in the field runs doSearch(), which reads the field's current text.
    tField.addActionListener( new ActionListener()
          {
            public void actionPerformed(ActionEvent e) { doSearch(); }       
          }  );
    
    tField.addMouseListener(createPopupEditMenu());

    // The demo dialog comes before the expiry check so a user can unlock first; only a
    // still-locked copy past its demo limit exits.
    if(!unLock.isUnLocked())
        new demoDIALOG(unLock);

    //Checks the application is unlocked, & is not over Demo limit
    if((!unLock.isUnLocked()) && (unLock.isDemoExpB()))
        ExitAction();

  }

  
  public static void main(String args[])
  {
    try
    {
      
      //Version Check
      String version = System.getProperty("java.version");

      // This is a string comparison, character by character; for example "1.8.0" is greater than
      // "1.1.2" because '8' follows '1' at the third character.
      if (version.compareTo("1.1.2") < 0)
        System.out.println(
            "!!!WARNING: Swing must be run with a " 
            + "1.1.2 or higher version VM!!!");
      
      wordList pane = new wordList();
      JFrame frame = new JFrame();
  
  frame.setBackground(Color.lightGray);
      frame.getContentPane().setLayout(new BorderLayout());
      frame.getContentPane().add("Center", pane);
      frame.setJMenuBar(pane.createMenuBar());
      frame.addWindowListener(new AppCloser());

      // A separate unLOCK instance is read here only to choose the locked or unlocked title from
      // the bundle.
      unLOCK unloced = new unLOCK();

      if (unloced.isUnLocked())
          frame.setTitle(resources.getString("Title"));
      else
          frame.setTitle(resources.getString("TitleDEMO"));
      
        frame.pack();
        // setSize after pack replaces the packed size with 500 by 310 pixels.
        frame.setSize(500,310);

      frame.setVisible(true);
      // Searches the text createToolbar put in the field ("language"), so this also adds a history
      // entry and a demo tick.
      pane.doSearch();
    } 
    catch (Throwable t)
    {
      System.out.println("uncaught exception: " + t);
      t.printStackTrace();
    }
  }

  /**
   * Called at startup and by each search; it overwrites the toolBar and schPane fields with the
   * newly built parts.
   */
  public JPanel createMainPane(String sch,JTree tree,int type)
  {
    JPanel topPane = new JPanel();
    topPane.setLayout(new BorderLayout());
    toolBar  = (JToolBar)createToolbar(sch,type);
    topPane.add("North", toolBar);
    schPane = createSplitDataPane(sch,type,tree);
    topPane.add("Center", schPane);

    return topPane;
  }


  public JMenuBar createMenuBar()
  {
    JMenuBar mb = new JMenuBar();

    JMenuItem event;

    //Exit
    event = new JMenuItem("Exit",KeyEvent.VK_X );
    // Alt+X exits, the same as choosing the item.
    event.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_X,  
                                                InputEvent.ALT_MASK ));
    event.addActionListener( new ActionListener()
            {
              public void actionPerformed(ActionEvent e)
              {
                ExitAction();
              }
            } );
    event.setMnemonic(KeyEvent.VK_X);

    //File menu
    JMenu file = new JMenu("File");
    file.setMnemonic(KeyEvent.VK_F);
    file.addSeparator();
    file.add(event);

    mb.add(file);
    // The glue pushes Help to the right edge and takes index 1 in the menu bar, so Help sits at
    // index 2, which setPro depends on.
    mb.add( Box.createHorizontalGlue() );
    mb.add(createHelpMenu());

    return mb;

  }

  public JMenu createHelpMenu()
  {
    JMenu mb = new JMenu("Help");
    mb.setMnemonic(KeyEvent.VK_H);

    //Help
    JMenuItem event = new JMenuItem("Help",KeyEvent.VK_H);
    event.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_H,  
                                                InputEvent.ALT_MASK));
    event.addActionListener( new ActionListener()
            {
              public void actionPerformed(ActionEvent e)
              {
                PerformeHelp();
              }
            } );
    event.setMnemonic(KeyEvent.VK_H);
    mb.add(event);

    //Donate
    event = new JMenuItem("Donate",KeyEvent.VK_D);
    event.addActionListener( new ActionListener()
            {
              public void actionPerformed(ActionEvent e)
              {
                PerformeDonate();
              }
            } );
    event.setMnemonic(KeyEvent.VK_D);
    mb.add(event);

    // When present, Purchase is item 2 of this menu, after Help and Donate; setPro removes that
    // index once unlocked.
    if(!unLock.isUnLocked())
    {
      //Upgrade
      event = new JMenuItem("Purchase",KeyEvent.VK_P);
      event.addActionListener( new ActionListener()
              {
                public void actionPerformed(ActionEvent e)
                {
                  PerformeUpgrade();
                }
              } );
      event.setMnemonic(KeyEvent.VK_P);
      mb.add(event);
    }

    mb.addSeparator();

    //About
    event = new JMenuItem("About",KeyEvent.VK_A);
    event.setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_A,  
                                                InputEvent.ALT_MASK));
    event.addActionListener( new ActionListener()
            {
              public void actionPerformed(ActionEvent e)
              {
                AboutAction();
              }
            } );
    event.setMnemonic(KeyEvent.VK_A);
    mb.add(event);

    return mb;
  }


  JList wIndex = null;
  
  public JList findIndex(String sch,int type)
  {
    String toolTipMes = "Double-Click word to Search";
     
    // The list is built only once; later calls return the same list whatever sch and type are.
    if(wIndex == null)
    {
      // A null cWord makes this throw; createSplitDataPane catches it and substitutes its
      // placeholder list.
      wIndex = new JList(cWord.findIndex(sch,type).toArray());
      try
      {
            listListener ListListener = new listListener(wIndex);
            wIndex.setToolTipText(toolTipMes);
            wIndex.addMouseListener( ListListener );
      }
      catch (Exception e)
      {
      }
    }

    return wIndex;

  }
  
  
 
  
  private JComponent status;
  
  //
  //Function to create the split data pane
  //
  public JSplitPane createSplitDataPane(String sch,int type,JTree tree) 
  {
    
    // The list tabs and the word tree are placed side by side; any list that fails to build is
    // either replaced by a placeholder or left out of the tabs.
    String toolTipMes = "Double-Click word to Search";
    String[] noSuggestions = { "No suggestions" };
    JList wildcard = null;
    JScrollPane indexSPanel = null;
    JScrollPane anogramSPanel = null;
    JScrollPane wildcardSPanel = null;
    JScrollPane treeSPanel = null;
    
    JList anogram;
    
    try
    {
      // Any exception from the anagram lookup gives a one-entry "No suggestions" list instead.
      anogram = new JList(cWord.findPandC(sch,type).toArray());
    }
    catch (Exception e)
    {
      anogram = new JList(noSuggestions);
    }
    
    try
    {
      // On failure wildcard stays null and no Wildcard tab is added.
      wildcard = new JList(cWord.findWild(sch,type).toArray());
    }
    catch (Exception e)
    {
    }
    
    try
    {
      wIndex = findIndex(sch,type);
      // Selects the cleaned word in the index and scrolls to it.
      wIndex.setSelectedValue(cWord.cleanString(sch), true);
      wIndex.ensureIndexIsVisible(wIndex.getSelectedIndex());
    }
    catch (Exception e)
    {
      // Since wIndex is also the cache that findIndex checks, later searches keep getting this
      // placeholder.
      wIndex = new JList(noSuggestions);
    }
    
    // Only one of the two result lists is shown: a successful wildcard lookup hides the anagram
    // list.
    if(wildcard != null)
        anogram = null;
    
    //add listener to JLists
    try
    {
        // A null list throws here and the catch simply skips attaching the listener.
        listListener ListListener = new listListener(anogram);
        anogram.setToolTipText(toolTipMes);
        anogram.addMouseListener( ListListener );
    }
    catch (Exception e)
    {
    }
    
    try
    {
        listListener ListListener2 = new listListener(wildcard);
        wildcard.setToolTipText(toolTipMes);
        wildcard.addMouseListener( ListListener2 );
    }
    catch (Exception e)
    {
    }
    
    //Create ScrollBars for the Lists
    try
    {
      indexSPanel = new JScrollPane(wIndex);
    }
    catch (Exception e)
    {
    }
    
    try
    {
      anogramSPanel = new JScrollPane(anogram);
    }
    catch (Exception e)
    {
    }
    
    try
    {
      wildcardSPanel = new JScrollPane(wildcard);
    }
    catch (Exception e)
    {
    }
    
    try
    {
      treeSPanel = new JScrollPane(tree);
    }
    catch (Exception e)
    {
    }
    
    //Added Sub Panels
    JTabbedPane listTabs = new JTabbedPane();
    
    // For example, when findWild succeeds the tabs are Wildcard and Index; when it throws they are
    // Anograms and Index.
    if(anogram!=null)
        listTabs.addTab("Anograms", null, anogramSPanel,"Anograms of the current word, and word set.");
    if(wildcard!=null)
        listTabs.addTab("Wildcard", null, wildcardSPanel,"A wildcard search of the current word set; using the * charactor.");
    listTabs.addTab("Index", null, indexSPanel,"The entire word index.");
    
    listTabs.setTabPlacement(JTabbedPane.BOTTOM);
    listTabs.setTabLayoutPolicy(JTabbedPane.WRAP_TAB_LAYOUT);
    
    JSplitPane splitpane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                          listTabs,
                          treeSPanel
                          );
    splitpane.setContinuousLayout(true);
    splitpane.setOneTouchExpandable(true);
    // The list side starts 160 pixels wide.
    splitpane.setDividerLocation(160);
    
    return splitpane;
  }
  
  
  //
  //Class to deal with ListListener
  //
  
  
  class listListener extends MouseAdapter
  {
    JList list;
    
    /**
     * Searches whichever entry of the given list is double-clicked.
     */
    listListener(JList list)
    {
      this.list = list;
    }
    
    public void mouseClicked(MouseEvent evt) 
          {
            //Protect against bogus clicks
            if (evt.getClickCount() < 2) { return; }

            // Get index of item clicked
            int index = this.list.locationToIndex(evt.getPoint());
            // locationToIndex returns -1 for an empty list, so there is nothing to search.
            if (index < 0) { return; }

            // Get item at index
            ListModel lm = this.list.getModel();
            Object item = lm.getElementAt(index);
            
            // Entries are cast to String; the search goes through doSearch(String), with its
            // length check, demo tick and history entry.
            doSearch((String)item);
            
          }
  }
  
  
  //
  //Toolbar builder
  //
  
  private Component createToolbar(String sch,int index) 
  {

    try
    {
      // Positions match the type numbers tested in createWordTypeTabs: 0 is every list, 1 is First
      // Edition, up to 10 for OWL2 LWL.
      String[] Editions = { "all", "First Edition", "Second Edition", "OSPD3", "OSPD4", "TWL06", "SOWPODS", "TWL98",
                            "OSWI", "OWL LWL", "OWL2 LWL" };
  
      tCombo = new JComboBox(Editions);
      // Restores the edition of the last search in the rebuilt combo.
      tCombo.setSelectedIndex(index);
      tCombo.addActionListener(  new ActionListener()
              {
                public void actionPerformed(ActionEvent e)
                {
                  // Type 0 takes the single-argument path (length check, confirmation, demo tick);
                  // other types go to doSearch(String,int), which has none of these.
                  int type = tCombo.getSelectedIndex();
                  if (type == 0)
                      doSearch(tField.getText());
                  else
                      doSearch(tField.getText(),type);
                }
              }
            );
    }
    catch (Exception e)
    {
      System.out.println("uncaught createToolbar(): " + e);
      e.printStackTrace();
    }

    // After a search the field shows the cleaned word that was searched.
    tField.setText(sch);

    JButton backB = new JButton("Back");
    backB.addActionListener(new ActionListener()
            {
              public void actionPerformed(ActionEvent e)
              {
                HistoryElement tmp = historyState.getBackHist();
                // addhist is false so moving back does not push a new history entry.
                doSearch(tmp.getWord(),tmp.getType(),false);
              }
            }
          );
    backB.setToolTipText("Seach Previous Word");
    try
    {
        // Read when the toolbar is built; since every search rebuilds it, the buttons reflect the
        // history after the latest search, and an exception disables the button.
        backB.setEnabled(historyState.hasBackHist());
    }
    catch (Exception e)
    {
        backB.setEnabled(false);
    }
    
    JButton nextB = new JButton("Next");
    nextB.addActionListener(new ActionListener()
            {
              public void actionPerformed(ActionEvent e)
              {
                HistoryElement tmp = historyState.getNextHist();
                doSearch(tmp.getWord(),tmp.getType(),false);
              }
            }
          );
    nextB.setToolTipText("Seach Next Word");
    try
    {
        nextB.setEnabled(historyState.hasNextHist());
    }
    catch (Exception e)
    {
        nextB.setEnabled(false);
    }
    
    JButton searchB = new JButton("Search");
    searchB.addActionListener(new ActionListener()
            {
              public void actionPerformed(ActionEvent e)
              {
                doSearch();
              }
            }
          );
    searchB.setToolTipText("Seach Current Word");
    
    // Replaces the toolbar created with the field, so getToolBar returns the latest one.
    toolBar  = new JToolBar("Toolbar");
    toolBar.setFloatable(false);
    toolBar.setRollover(true);

    toolBar.add(backB);
    toolBar.add(nextB);
    toolBar.add(tField);
    toolBar.add(searchB);
    toolBar.add(tCombo);

    return toolBar;
  }
  
  public JToolBar getToolBar()
  {
    return toolBar;
  }
  
  //
  //Create Result Area
  //
  
  public JTabbedPane createSearchPane(JTree tree)
  {
    JTabbedPane tabbedPane = new JTabbedPane();
    
    try 
    {
        // The Other tab is added only for a non-null tree; otherwise the pane has no tabs.
        if (tree != null) 
        {
            tabbedPane.addTab("Other", null, new JScrollPane(tree),"Acronyms, Abbreviation, Valid Crosswords, Names and Country Codes");    //tooltip
        }
    } 
    catch (Exception e) 
    {
    }

    tabbedPane.setTabPlacement(JTabbedPane.RIGHT);
    tabbedPane.setTabLayoutPolicy(JTabbedPane.SCROLL_TAB_LAYOUT);

    return tabbedPane;
  }

  
  
    //
    //Function to create the verb tree panel
    //
    public JTree createVerbGroupTree(DefaultMutableTreeNode top) 
    {
        JTree tree2 = null;
        try
        {

            // A null root gives a null tree rather than an empty one.
            if(top == null) 
            {
                return null;
            }

            tree2 = new JTree(top) 
            {
                public Insets getInsets() {
                    // Adds a 5-pixel margin around the tree's contents.
                    return new Insets(5,5,5,5);
                }
            };
            tree2.setEditable(false);
            tree2.setRowHeight(17);
        }
        catch (Exception e)
        {
            return null;
        }
        return tree2;
        
    }
    
    private MouseListener createPopupEditMenu() 
    {
        JPopupMenu popup = new JPopupMenu();
        JMenuItem item;
        
        item = new JMenuItem("Cut", KeyEvent.VK_C);
        item.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_X, ActionEvent.ALT_MASK));
        item.addActionListener( new ActionListener() 
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        tField.cut();
                    }
                }
                );
        // This replaces the VK_C mnemonic given to the constructor, so Cut uses X.
        item.setMnemonic(KeyEvent.VK_X);
        popup.add(item);
      
        item = new JMenuItem("Copy", KeyEvent.VK_C);
        item.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_C, ActionEvent.ALT_MASK));
        item.addActionListener( new ActionListener() 
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        // With nothing selected the whole text is copied.
                        if(tField.getSelectedText() == null)
                            tField.selectAll();
                        tField.copy();
                    }
                }
                );
        item.setMnemonic(KeyEvent.VK_C);
        popup.add(item);

        item = new JMenuItem("Paste", KeyEvent.VK_V);
        item.setAccelerator(KeyStroke.getKeyStroke( KeyEvent.VK_V, ActionEvent.ALT_MASK));
        item.addActionListener( new ActionListener() 
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        tField.paste();
                    }
                }
                );
        item.setMnemonic(KeyEvent.VK_V);
        popup.add(item);

        // The constructor attaches this listener to the search field.
        return new PopupListener(popup);
    }

  
    class popsearchAction extends AbstractAction 
    {
        String dat;
        /**
         * The same string serves as the menu label and as the text searched.
         */
        popsearchAction(String dat) 
        {
            super(dat);
            this.dat = dat;
        }
        public void actionPerformed(ActionEvent e) 
        {
            doSearch(dat);
        }
    }

    class popCopyAction extends AbstractAction 
    {
        String dat;
        popCopyAction(String dat) 
        {
            super(dat);
            this.dat = dat;
        }
        public void actionPerformed(ActionEvent e) 
        {
            // A throwaway text field is used only to put the string on the clipboard through its
            // copy().
            JTextField tF = new JTextField(this.dat);
            tF.selectAll();
            tF.copy();
        }
    }

  
    class popOpenAction extends AbstractAction 
    {
        TreePath selPath;
        JTree cTree;
        popOpenAction(JTree cTree,TreePath selPath) 
        {
            super("popOpenAction");
            this.selPath = selPath;
            this.cTree = cTree;
        }
        public void actionPerformed(ActionEvent e) 
        {
            System.out.println("popOpenAction()");
            // Expands the chosen node and then each of its non-leaf children, so two levels open
            // at once.
            cTree.expandPath(this.selPath); 
            int cCount = cTree.getModel().getChildCount(selPath.getLastPathComponent());
            
            for(int x=0; x<cCount; x++)//Need to open second level too
            {
                Object cChild = cTree.getModel().getChild(selPath.getLastPathComponent(),x);
            
                if(! cTree.getModel().isLeaf(cChild))
                {
                    TreePath cPath = selPath.pathByAddingChild(cChild);
                    cTree.expandPath(cPath);
                } 
            }
        }
    }
  
  //
  //Builds the word tree while showing a progress bar in the status area
  //
  class createTabsThread extends Thread
  {
    /**
     * tPanel holds the built tree, finSwitch marks the end of the build, and datSet is the edition
     * type passed to createWordTypeTabs.
     */
    JTree tPanel = null;
    boolean finSwitch = false;
    int datSet = 0;

    createTabsThread()
    {
      // The doSearch methods call the run(String,JComponent) overload directly rather than
      // start(), so the build runs on the calling thread.
      this.setPriority(Thread.NORM_PRIORITY -1);
    }
    
    createTabsThread(int datSet)
    {
      this.setPriority(Thread.NORM_PRIORITY -1);
      this.datSet = datSet;
    }
    
  public void run(String sch,JComponent SPanel)
  {
    try
    {
      // The status panel shows a progress bar only while the tree is built, then is emptied again.
      SPanel.removeAll();

      JProgressBar xProg = new JProgressBar();
      xProg.setMinimum(0);
      xProg.setMaximum(100);
      SPanel.add(xProg);
      
      SPanel.revalidate();
      tPanel = createWordTypeTabs(sch,datSet);
      
      // Set on success and on failure, so the loop in getTPanel always ends.
      finSwitch = true;
      SPanel.removeAll();
      SPanel.revalidate();
    }
    catch (Exception e2)
    {
      System.out.println("error@createTabsThread(): " + e2);
      e2.printStackTrace();
    
      finSwitch = true;
    }
  }
  

  public boolean getFinSwi()
  {
    return finSwitch;
  }

  public JTree getTPanel()
  {
    // After the direct call from doSearch, finSwitch is already true, so this returns at once.
    while(!finSwitch)
    try
    {
      System.out.println("createTabsThread(): ");
      wait(100);
    }
    catch (Exception e)
    {
    }
    
    return tPanel;
  }
  
  
  }
  
  
  //
  //Builds the tree of word lists that contain the word
  //
  private JTree createWordTypeTabs(String sch,int type)
  {
    // The root reads "word: Found in" and gets one leaf per list containing the word and allowed
    // by type; type 0 allows all ten lists, other types only the list at the same combo index,
    // e.g. type 5 yields at most a TWL06 leaf.
    JTree nTab = null;
    
    boolean crossValid;
    DefaultMutableTreeNode tNode,leaf;
    DefaultMutableTreeNode cNode = null;

    try
    {
      crossValid = false;
      try
      {
        //Is the word in any word list
        boolean inCrossword = cWord.isWordInCrossword2(sch);

        tNode = new DefaultMutableTreeNode(sch+": Found in");

        if (inCrossword)
        {

          if (cWord.isWordInCrosswordA2(sch) && (type == 0 || type == 1))
          {
            leaf = new DefaultMutableTreeNode("First Edition");
            tNode.add(leaf);
          }
          if (cWord.isWordInCrosswordB2(sch) && (type == 0 || type == 2))
          {
            leaf = new DefaultMutableTreeNode("Second Edition");
            tNode.add(leaf);
          }
          if (cWord.isWordInCrosswordC2(sch) && (type == 0 || type == 3))
          {
            leaf = new DefaultMutableTreeNode("OSPD3");
            tNode.add(leaf);
          }
          if (cWord.isWordInCrosswordD2(sch) && (type == 0 || type == 4))
          {
            leaf = new DefaultMutableTreeNode("OSPD4");
            tNode.add(leaf);
          }
          if (cWord.isWordInCrosswordE2(sch) && (type == 0 || type == 5))
          {
            leaf = new DefaultMutableTreeNode("TWL06");
            tNode.add(leaf);
          }
          if (cWord.isWordInCrosswordF2(sch) && (type == 0 || type == 6))
          {
            leaf = new DefaultMutableTreeNode("SOWPODS");
            tNode.add(leaf);
          }
          if (cWord.isWordInCrosswordG2(sch) && (type == 0 || type == 7))
          {
            leaf = new DefaultMutableTreeNode("TWL98");
            tNode.add(leaf);
          }
          if (cWord.isWordInCrosswordH2(sch) && (type == 0 || type == 8))
          {
            leaf = new DefaultMutableTreeNode("OSWI");
            tNode.add(leaf);
          }
          if (cWord.isWordInCrosswordI2(sch) && (type == 0 || type == 9))
          {
            leaf = new DefaultMutableTreeNode("OWL LWL");
            tNode.add(leaf);
          }
          if (cWord.isWordInCrosswordJ2(sch) && (type == 0 || type == 10))
          {
            leaf = new DefaultMutableTreeNode("OWL2 LWL");
            tNode.add(leaf);
          }
        }

        // Depth above zero means at least one leaf was added; a word only in SOWPODS searched with
        // type 4 adds none and ends as "Word not found.".
        if ((tNode.getDepth() > 0) && inCrossword)
        {
          cNode = tNode;
          crossValid = true;
        }
      }
      catch (Exception e)
      {
        System.out.println("crossValid");
      }

      if(crossValid)
          nTab = createVerbGroupTree(cNode);
    }
    catch (Exception e)
    {
      System.out.println("build Other TAB():Error-"+e);
    }

    // Expands rows 4 down to 1; with a null tree each call throws and the catch absorbs it.
    for (int i = 4; i > 0; i--)
      try
      {
        nTab.expandRow(i);
      }
      catch (Exception e)
      {
      }

    if(nTab != null)
        return nTab;
    else
        return createVerbGroupTree(new DefaultMutableTreeNode("Word not found."));

  }
  
  void updateDragEnabled(boolean dragEnabled) 
  {
    tree.setDragEnabled(dragEnabled);
  }
  
  

   protected static final class AppCloser extends WindowAdapter 
   {

      /**
       * Closing the window ends the process with status 0.
       */
      public void windowClosing( WindowEvent evt )  { System.exit( 0 ); }

  }


   
   //
   //Frame, resource and status functions
   //
    protected JFrame getFrame()
    {
      // Walks up the parents to the enclosing frame, or returns null when the panel is not inside
      // one.
      Container parent = this.getParent();
      for( ; parent != null; parent = parent.getParent()) 
      {
        if(parent instanceof JFrame) { return ((JFrame)parent); }
      }
      
      return null;
    }

    protected String getResourceString(String nm)
    {
      String str;
      try 
      {
        // A missing key yields null rather than an exception; getResource checks for it.
        str = resources.getString(nm);
      } 
      catch (MissingResourceException mre) 
      {
        str = null;
      }
      return str;
    }

    protected URL getResource(String key)
    {
      String name = getResourceString(key);
      if (name != null) 
      {
        // The name from the bundle is resolved against this class's location on the classpath.
        URL url = this.getClass().getResource(name);
        return url;
      }
      return null;
    }

    protected Component createStatusbar()
    {
      //StatusBar
      status = new StatusBar();
        // status is the panel that the progress bars of createTabsThread, Encoder and
        // enableStatusBar are put into.
        return status;
    }
    
    public void doSearch(String sch,int type)
    {
      doSearch(sch,type,true);
    }
    /**
     * Unlike doSearch(String,boolean), this path has no length or wildcard check, no confirmation
     * and no demo tick.
     */
    public void doSearch(String sch,int type,boolean addhist)
    {
      if(addhist)
      {
        // History stores the text as typed, before the comma trimming below.
        historyState.addHistE(sch,type);
      }
        
      // Only the part before the first comma is searched, so "cat,dog" becomes "cat".
      if(sch.indexOf(",") > -1)
        sch = sch.substring(0,sch.indexOf(","));

      // The old panel is removed before the new one is added to the centre of the BorderLayout.
      remove(mainPanel);
      mainPanel = null;

      sch = cleanString(sch);
      
      createTabsThread tThread = new createTabsThread(type);
      tThread.run(sch,status);
      mainPanel = createMainPane(sch,tThread.getTPanel(),type);
      this.add("Center", mainPanel);
      mainPanel.repaint();
      // revalidate lays out the panel again after its child is swapped.
      this.revalidate();
    }
    
    public void doSearch()
    {
        doSearch(tField.getText());
    }
    
    /**
     * Searches with type 0; the history entry, without a type, is added once the search runs.
     */
    public void doSearch(String sch)
    {
      doSearch(sch,true);
    }
    public void doSearch(String sch,boolean addhist)
    {
      // OK_OPTION is 0, the same as YES_OPTION, so searches that pass okSearch go ahead without a
      // dialog; No, Cancel or closing the dialog ends the search before the demo tick.
      int iTEXT = 0;
      
      if(!okSearch(sch))
        iTEXT = JOptionPane.showConfirmDialog(new JFrame(),"This action will reset in a very long search, Continue?");
        
      if(iTEXT != JOptionPane.OK_OPTION)
        return;
      else
        unLock.setDemoTick();
      
      if(addhist)
        historyState.addHistE(sch);
      if(sch.indexOf(",") > -1)
        sch = sch.substring(0,sch.indexOf(","));

      remove(mainPanel);
      mainPanel = null;

      sch = cleanString(sch);
      
      createTabsThread tThread = new createTabsThread();
      tThread.run(sch,status);
      // This path always searches with type 0, every list.
      mainPanel = createMainPane(sch,tThread.getTPanel(),0);
      this.add("Center", mainPanel);
      mainPanel.repaint();
      this.revalidate();
    }
    
    // Cuts the text at its third space; with fewer spaces the unboxing of null fails and the text is kept
    private String cleanString(String sch)
    {
      try
      {
        // For example, "a b c d" gives spaces at 1, 3 and 5, so the result is "a b c".
        Integer sl = (sch.indexOf(" ") != -1) ? sch.indexOf(" ") : null;
        Integer s2 = (sl != -1) ? sch.indexOf(" ",sl+1) : null;
        Integer s3 = (s2 != -1) ? sch.indexOf(" ",s2+1) : null;
        return ((s3 != -1) ? sch.substring(0,s3) : sch);
      }
      catch (Exception e)
      {
        return sch;
      }
    }
    
    /**
     * Rejects text of 18 or more characters, so 17 is the longest allowed, and text with too many
     * wildcards.
     */
    public boolean okSearch(String sch)
    {
      if (sch.length() >= 18)
        return false;
      
      int aPos = 0;
      int sCount = 0;
      
      // sCount starts at one and adds one for each '*' after position 0; "a*b" counts 2, "*****"
      // counts 5 and passes, six stars count 6 and fail.
      do 
      {
        if (aPos == -1)
            break;
        sCount++;
        aPos = sch.indexOf("*",aPos+1);
      }
      while (true);

      if (sCount > 5)
        return false;
      
      return true;
      
    }
    
    public void errorDiag()
    {
      // Shows a fixed warning in a dialog with a new, invisible frame as parent.
      JOptionPane.showMessageDialog(new JFrame(),
                         " An Error Occured. ",
                         "Warning",  JOptionPane.WARNING_MESSAGE);
    }
    
  //
  //New Status Bar
  //
  class StatusBar extends JComponent 
  {
    public StatusBar() 
    {
      super();
      // Lays out children such as progress bars in one horizontal row.
      setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
    }

    public void paint(Graphics g)
    {
      super.paint(g);
    }

  }
  
  Timer timer = null;
  
  public void enableStatusBar()
  {
    status.removeAll();
    // With the default maximum of 100, the timer below advances the bar one step every 100
    // milliseconds.
    JProgressBar xProg = new JProgressBar();
    xProg.setMinimum(0);

    status.add(xProg);
    status.revalidate();

    timer = new Timer(100, createTextLoadAction(xProg));
    timer.start();
  }
  
  public void disableStatusBar()
  {
    // Requires an earlier enableStatusBar, the only place the timer is created.
    timer.stop();
    status.removeAll();
    status.revalidate();
  }
  
  public Action createTextLoadAction(JProgressBar xProg)
  {
    return new createLoadAction("text load action",xProg);
  }

  class createLoadAction extends AbstractAction
  {
      JProgressBar progress;

      createLoadAction(String sch,JProgressBar progress)
      {
          super(sch);
          this.progress = progress;
      }

      public void actionPerformed(ActionEvent e)
      {
          // The value cycles: at 99 it moves to 0, and the bar starts over.
          progress.setValue((progress.getValue() + 1) % 100);
      }
  }

    class Encoder extends Thread
    {
      /**
       * end() sets this flag; the loop sees it on its next pass, at most about 100 milliseconds
       * later.
       */
      boolean stopSwitch = false;

      Encoder()
      {
          this.setPriority(Thread.NORM_PRIORITY -1);
      }

        public void run() 
        {
            try 
            {
                status.removeAll();
                JProgressBar pb = new JProgressBar();
                pb.setMinimum(0);
                pb.setMaximum(100);
                status.add(pb);
                status.revalidate();
                  
                // Runs after start() on its own thread, moving the bar until end() is called, then
                // clears the status panel.
                while (!stopSwitch)
                {
                    //Here just looping to show progress
                    pb.setValue((pb.getValue() + 1) % 100);

                    status.revalidate();
                    status.repaint();
                        
                        sleep(100);
                }

                status.removeAll();
                status.revalidate();
            }
              
            catch (Exception ex)
            {
                System.out.println("error@Encoder: " + ex);
                ex.printStackTrace();
                status.removeAll();
                status.revalidate();
                // On an error the panel is cleared and the thread marks itself interrupted.
                interrupt();
            }
            
        }
        
        public void end()
        {
          stopSwitch = true;
        }
        

        
    } 

  
  public void PerformeHelp()
  {
      // Opens the help page in a browser through BrowserLaunch.
      BrowserLaunch.openURL("http://wordlist.example/WordList_Help.html");
  }
  
  public void PerformeDonate()
  {
      BrowserLaunch.openURL("http://wordlist.example/CipherPAD_Donate.html");
  }

  public void PerformeUpgrade()
  {
      //Launch unlock dialog
      unLockDIALOG umlDiag = new unLockDIALOG(new JFrame(),unLock);
      // Re-reads the unlock state after the dialog and updates the frame if it is now unlocked.
      setPro(unLock,getFrame());
  }

  private void setPro(unLOCK unLocked,JFrame lFrame)
  {
    if (unLocked.isUnLocked())
    {
        lFrame.setTitle(resources.getString("Title"));
        // Menu index 2 is Help (0 File, 1 glue), and its item 2 is Purchase.
        lFrame.getJMenuBar().getMenu(2).remove(2);
    }

  }
  
  public void ExitAction()
    {
      System.exit( 0 ); 
    }

    class ExitAction extends AbstractAction 
    {
        ExitAction() {
            super("exitAction");
        }
        public void actionPerformed(ActionEvent e) 
        {
            System.exit( 0 );
        }
    }
        

  /**
   * Shows a dialog with an image from the classpath, the number of words searched so far and the
   * licence text from the bundle, built as HTML.
   */
  public void AboutAction()
    {
      URL url = this.getClass().
                getResource("/resources/GameLAB.gif");
      
      JOptionPane.showMessageDialog(new JFrame(),
                         new StringBuilder()
                         .append("<html><img src=\"")
                         .append(url)
                         .append("\" alt=\"\" height=\"134\" width=\"70\" align=\"left\">")
                         .append("<font size=5 color=black> <br> wordList07 0.5.0</font><font size=3 color=black>(Mar07) <br> By Alex Morgan (alex.morgan@wordlist.example) <br> " )
                         .append("Copyright \u00a9 2006-2007 Alex Morgan.<br> </font>")
                          .append("<font size=2 color=black> Words Searched: ")
                          .append(unLock.getDemoTick())
                          .append("</font><br><br>")
                          .append(getResourceString("LicenceTEXT"))
                         .append("</html>").toString(), "About", JOptionPane.INFORMATION_MESSAGE);

    }


    class PopupListener extends MouseAdapter 
    {
        JPopupMenu popup;

        PopupListener(JPopupMenu popup) 
        {
            this.popup = popup;
        }

        public void mousePressed(MouseEvent e) 
        {
            // Both press and release are checked because platforms differ on which one is the
            // popup trigger.
            maybeShowPopup(e);
        }

        public void mouseReleased(MouseEvent e) 
        {
            maybeShowPopup(e);
        }

        private void maybeShowPopup(MouseEvent e) 
        {
            if (e.isPopupTrigger())
            {
                popup.show(e.getComponent(), e.getX(), e.getY());
            }
        }
    }
  
}
