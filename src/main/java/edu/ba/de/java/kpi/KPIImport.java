/*
 * Shows records loaded elsewhere in a modal, read-only preview table and, on Import, passes them
 * to the main window's importData; Cancel closes without writing. showDialog must run before
 * either button can act, because it stores the records and the main window in the fields that
 * ImportButtonClicked reads. Both buttons share one listener, which dispatches by event source.
 */
package edu.ba.de.java.kpi;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * 
 * <p>Title: KPIImport</p>
 * <p>Description: Dialog zum Importieren der Datensätze einer Datei (KPI-Tool)</p>
 * 
 */
public class KPIImport extends JDialog implements ActionListener
{

	/**
	 * Both fields stay null until showDialog sets them; ImportButtonClicked reads them.
	 */
	private ArrayList<DataList> fData = null;
	private KPIMain fMain = null;

	/**
	 * <p>Importierdialog erzeugen</p>
	 */
	public KPIImport()
	{
		initComponents();
	}

	/**
	 * <p>Fensterelemente initialisieren</p>
	 */
	private void initComponents()
	{
		ImportScrollPane = new JScrollPane();
		ImportTable = new JTable();
		ImportButton = new JButton();
		CancelButton = new JButton();

		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setTitle("Import");
		// Modal, so the setVisible(true) call in showDialog blocks its caller until dispose closes
		// the dialog.
		setModal(true);
		setAlwaysOnTop(true);
		setName("KPIImport");

		// With no default editor for Object, no cell can be edited, so the table is only a
		// preview.
		ImportTable.setDefaultEditor(Object.class, null);
		ImportScrollPane.setViewportView(ImportTable);

		ImportButton.setText("Import");
		ImportButton.setName("ImportButton");
		ImportButton.addActionListener(this);

		CancelButton.setText("Cancel");
		CancelButton.setName("CancelButton");
		CancelButton.addActionListener(this);

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(GroupLayout.LEADING)
			.add(ImportScrollPane, GroupLayout.DEFAULT_SIZE, 447, Short.MAX_VALUE)
			.add(GroupLayout.TRAILING, layout.createSequentialGroup()
				.add(ImportButton)
				.addPreferredGap(LayoutStyle.RELATED)
				.add(CancelButton)
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createSequentialGroup()
			.add(ImportScrollPane, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
			.addPreferredGap(LayoutStyle.RELATED)
			.add(layout.createParallelGroup(GroupLayout.BASELINE)
				.add(ImportButton)
				.add(CancelButton))
			.addContainerGap()
		);

		pack();
	}

	/**
	 * The dialog itself is the listener for both buttons; the source is compared by identity to
	 * choose the handler.
	 */
	public void actionPerformed(ActionEvent evt)
	{
		if (evt.getSource() == this.ImportButton)
		{
			this.ImportButtonClicked(evt);
		}
		else if (evt.getSource() == this.CancelButton)
		{
			this.CancelButtonClicked(evt);
		}
	}

	/**
	 * <p>Datensätze anzeigen und den Dialog modal über dem Hauptfenster öffnen</p>
	 * @param aFileName Name der importierten Datei
	 * @param aData Importierte Daten
	 * @param aMain Hauptfenster, das die Daten in die Datenbank schreibt
	 */
	public void showDialog(String aFileName, ArrayList<DataList> aData, KPIMain aMain)
	{
		this.fData = aData;
		this.fMain = aMain;

		// Only these three fields are shown. A record without one, such as the line "b;3" with no
		// KOSTEN, gets null from getValue and shows an empty cell.
		DefaultTableModel lModel = new DefaultTableModel(new String[] {"RZ-NR", "CPUTIME", "KOSTEN"}, 0);

		for (DataList lItem : aData)
		{
			lModel.addRow(new String[] {lItem.getValue("RZ-NR"), lItem.getValue("CPUTIME"), lItem.getValue("KOSTEN")});
		}
		this.ImportTable.setModel(lModel);

		this.setTitle(this.getTitle() + ": " + aFileName);
		this.setLocationRelativeTo(aMain);
		this.setVisible(true);
	}

	/**
	 * <p>Daten über das Hauptfenster in die Datenbank schreiben und Dialog schließen</p>
	 * @param evt Eventargument
	 */
	private void ImportButtonClicked(ActionEvent evt)
	{
		try
		{
			// Any exception from writing is shown to the user, and dispose below still runs, so
			// the dialog closes after a failed import too.
			this.fMain.importData(this.fData);
		}
		catch (Exception e)
		{
			Main.showError(e);
		}
		this.dispose();
	}

	/**
	 * <p>Dialog schließen, ohne zu importieren</p>
	 * @param evt Eventargument
	 */
	private void CancelButtonClicked(ActionEvent evt)
	{
		this.dispose();
	}

	/**
	 * Protected, so other code in the same package can reach the buttons and table directly.
	 */
	protected JButton CancelButton;
	protected JButton ImportButton;
	protected JScrollPane ImportScrollPane;
	protected JTable ImportTable;
}
