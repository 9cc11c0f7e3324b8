/*
 * Shows the rows of a database table in a read-only three-column grid and loads new rows into that
 * table from a file. The File menu's Import item parses a chosen file into DataList records with
 * DataAccess.loadFile and passes them, with this window, to a KPIImport dialog. importData writes
 * records with DataAccess.addDB and then calls showData, which rebuilds the grid from
 * DataAccess.loadDB. The connection settings are static fields read on every database call and
 * changed through the setters.
 */
package edu.ba.de.java.kpi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;

/**
 * 
 * <p>Title: KPIMain</p>
 * <p>Description: Main-Fenster der Anwendung (KPI-Tool)</p>
 * 
 */
public class KPIMain extends JFrame implements ActionListener
{

	/**
	 * These are static, so a setter called on one window changes the settings for every instance;
	 * the title built in the constructor is not updated by the setters.
	 */
	private static String fDatabase = "kpi", fHost = "localhost", fPassword = "",
			fPort = "3306", fUsername = "root", fTable = "daten";
	/**
	 * Replaces the placeholder model from initComponents; only showData adds or removes its rows.
	 */
	private DefaultTableModel fTableModel = null;

    /**
     * <p>Hauptfenster erzeugen</p>
     */
    public KPIMain()
    {
        // Must run before the model assignment below, because KPITable is still null until
        // initComponents creates it.
        initComponents();

		// Model für die Tabelle erzeugen
		this.fTableModel = new DefaultTableModel()
		{
            // Returning false for every cell keeps the grid read-only, so its content changes only
            // through showData.
            @Override
			public boolean isCellEditable(int row, int col){
				return false;
			}
		};

		// Model der Tabelle auf das Model setzen
		this.KPITable.setModel(this.fTableModel);
		
		// Appends the connection target to the title from initComponents, e.g. host "localhost",
		// port "3306", database "kpi" and table "daten" give ": localhost:3306/kpi/daten".
		this.setTitle(this.getTitle() + ": " + this.fHost + ":" + this.fPort + "/" + this.fDatabase + "/" + this.fTable);
    }

    // This method is called from within the constructor to
    // initialize the form.
    /**
     * <p>Fensterelemente initialisieren</p>
     */
    private void initComponents()
    {
        KPIScrollPane = new JScrollPane();
        KPITable = new JTable();
        KPIMenuBar = new JMenuBar();
        KPIMenu = new JMenu();
        ImportMenuItem = new JMenuItem();
        CloseSeperator = new JSeparator();
        CloseMenuItem = new JMenuItem();

        // The window's own close button ends the application, while the Close menu item only
        // disposes the frame.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setTitle("KPI-Tool (TAI06ABC - Max Beispiel)");
        setAlwaysOnTop(true);
        setName("KPIMain");

        // A 4x4 placeholder grid that the constructor replaces with fTableModel.
        KPITable.setModel(new DefaultTableModel(new Object [][] {{null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {"Titel 1", "Titel 2", "Titel 3", "Titel 4"}));
        KPIScrollPane.setViewportView(KPITable);

        KPIMenuBar.setName("KPIMenuBar");

        KPIMenu.setText("File");
        KPIMenu.setName("KPIMenu");

        ImportMenuItem.setText("Import");
        ImportMenuItem.setName("ImportMenuItem");
        // Both menu items report to actionPerformed, which tells them apart by event source.
        ImportMenuItem.addActionListener(this);
        KPIMenu.add(ImportMenuItem);

        CloseSeperator.setName("CloseSeperator");
        KPIMenu.add(CloseSeperator);

        CloseMenuItem.setText("Close");
        CloseMenuItem.setName("CloseMenuItem");
        CloseMenuItem.addActionListener(this);
        KPIMenu.add(CloseMenuItem);

        KPIMenuBar.add(KPIMenu);

        setJMenuBar(KPIMenuBar);

        // The scroll pane fills the content pane; 447 and 246 are its preferred width and height,
        // and Short.MAX_VALUE lets it grow with the window.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, KPIScrollPane, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(KPIScrollPane, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
        );

        pack();
    }

	public void actionPerformed(ActionEvent evt)
	{
		// Sources are compared by identity against the menu item fields created in initComponents.
		if (evt.getSource() == this.CloseMenuItem)
		{
			this.CloseMenuItemClicked(evt);
		}
		else if (evt.getSource() == this.ImportMenuItem)
		{
			this.ImportMenuItemClicked(evt);
		}
	}


	/**
	 * <p>Importierdialog anzeigen</p>
	 * @param evt Eventargument
	 */
	private void ImportMenuItemClicked(ActionEvent evt)
    {
    	JFileChooser lDialog = new JFileChooser();

    	// Cancelling the dialog does nothing.
    	if(lDialog.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
    	{
    		ArrayList<DataList> lData = new ArrayList<DataList>();
    		
    		try
    		{
    			// If loading fails, the import dialog is not opened; that failure, or one from the
    			// dialog, is reported through Main.showError instead of propagating to Swing.
    			DataAccess.loadFile(lDialog.getSelectedFile().toString(), lData);
    			
    			new KPIImport().showDialog(lDialog.getSelectedFile().toString(), lData, this);
    		}
    		catch (Exception e)
    		{
    			Main.showError(e);
    		}
    	}
    }

    /**
     * <p>Fenster schließen</p>
     * @param evt Eventargument
     */
	private void CloseMenuItemClicked(ActionEvent evt)
    {
    	this.dispose();
    }

	/**
	 * <p>Imortierte Daten in die Datenbank schreiben</p>
	 * @param aData Imortierte Daten
	 * @throws Exception
	 */
	public void importData(ArrayList<DataList> aData) throws Exception
	{
		// Uses the current static connection settings, then reloads so the grid shows the whole
		// table and not only aData.
		DataAccess.addDB(this.fHost, this.fDatabase, this.fPort, this.fTable, this.fUsername, this.fPassword, aData);

		this.showData();
	}

	/**
	 * <p>Datensätze aus der Datenbank in die Tabelle einlesen</p>
	 * @throws Exception
	 */
	public void showData() throws Exception
	{
		int lIndex = 0;

		// Vorherigen Inhalt entfernen
		while (this.fTableModel.getRowCount() > 0)
		{
			// Removing row 0 repeatedly empties the model whatever its size.
			this.fTableModel.removeRow(0);
		}

		// Überschrift-Zeile setzen
		this.fTableModel.setColumnIdentifiers(new String[] {"RZ-NR", "CPUTIME", "KOSTEN"});

		// loadDB fills this list with one DataList per stored record.
		ArrayList<DataList> lData = new ArrayList<DataList>();
		DataList lItem = null;
		DataAccess.loadDB(this.fHost, this.fDatabase, this.fPort, this.fTable, this.fUsername,
				this.fPassword, lData);

		for (lIndex = 0; lIndex < lData.size(); lIndex++)
		{
			lItem = lData.get(lIndex);

			// Missing fields become empty strings, so every grid row has exactly three cells; this
			// changes the loaded items themselves.
			if (!lItem.isValueSet("CPUTIME"))
			{
				lItem.setValue("CPUTIME", "");
			}
			if (!lItem.isValueSet("KOSTEN"))
			{
				lItem.setValue("KOSTEN", "");
			}
			if (!lItem.isValueSet("RZ-NR"))
			{
				lItem.setValue("RZ-NR", "");
			}

			// The cell order RZ-NR, CPUTIME, KOSTEN must match the header set above.
			this.fTableModel.addRow(new String[] {lItem.getValue("RZ-NR"),
					lItem.getValue("CPUTIME"), lItem.getValue("KOSTEN")});
		}
	}

	/**
	 * <p>Datenbank-Namen zurückgeben</p>
	 * @return Datenbank-Namen
	 */
	public String getDatabase() { return fDatabase; }
	/**
	 * <p>Datenbank-Host zurückgeben</p>
	 * @return Datenbank-Host
	 */
	public String getHost() { return fHost; }
	/**
	 * <p>Benutzer-Passwort zurückgeben</p>
	 * @return Benutzer-Passwort
	 */
	public String getPassword() { return fPassword; }
	/**
	 * <p>Datenbank-Port zurückgeben</p>
	 * @return Datenbank-Port
	 */
	public String getPort() { return fPort; }
	/**
	 * <p>Benutzer-Namen zurückgeben</p>
	 * @return Benutzer-Namen
	 */
	public String getUsername() { return fUsername; }
	/**
	 * <p>Datenbank-Tabellen-Namen zurückgeben</p>
	 * @return Datenbank-Tabellen-Namen
	 */
	public String getTable() { return fTable; }
	/**
	 * <p>Datenbank-Namen setzen</p>
	 * @param aValue Datenbank-Namen
	 */
	public void setDatabase(String aValue) { this.fDatabase=aValue; }
	/**
	 * <p>Datenbank-Host setzen</p>
	 * @param aValue Datenbank-Host
	 */
	public void setHost(String aValue) { this.fHost=aValue; }
	/**
	 * <p>Benutzer-Passwort setzen</p>
	 * @param aValue Benutzer-Passwort
	 */
	public void setPassword(String aValue) { this.fPassword=aValue; }
	/**
	 * <p>Datenbank-Port setzen</p>
	 * @param aValue Datenbank-Port
	 */
	public void setPort(String aValue) { this.fPort=aValue; }
	/**
	 * <p>Benutzer-Namen setzen</p>
	 * @param aValue Benutzer-Namen
	 */
	public void setUsername(String aValue) { this.fUsername=aValue; }
	/**
	 * <p>Datenbank-Tabellen-Namen setzen</p>
	 * @param aValue Datenbank-Tabellen-Namen
	 */
	public void setTable(String aValue) { this.fTable=aValue; }

    /**
     * Created in initComponents; CloseMenuItem and ImportMenuItem are the sources actionPerformed
     * checks.
     */
    protected JMenuItem CloseMenuItem;
    protected JSeparator CloseSeperator;
    protected JMenuItem ImportMenuItem;
    protected JMenu KPIMenu;
    protected JMenuBar KPIMenuBar;
    protected JScrollPane KPIScrollPane;
    protected JTable KPITable;
}
