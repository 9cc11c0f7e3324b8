package edu.ba.de.java.kpi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * 
 * <p>Title: KPIImportTest</p>
 * <p>Description: Tests für den Import einer Datendatei (KPI-Tool)</p>
 * 
 */
public class KPIImportTest
{

	/**
	 * <p>Datei laden, Dialog mit "Import" bestätigen: Datensätze stehen in kpi.daten und im Hauptfenster</p>
	 * @throws Exception
	 */
	@Test
	public void importWritesRecords() throws Exception
	{
		String lId = "I" + System.nanoTime();
		File lFile = File.createTempFile("kpi", ".txt");
		// The second record has no KOSTEN value, so that field stays unset.
		Files.writeString(lFile.toPath(), "RZ-NR;CPUTIME;KOSTEN\n" + lId + "a;1;2\n" + lId + "b;3\n");
		ArrayList<DataList> lData = new ArrayList<DataList>();
		DataAccess.loadFile(lFile.toString(), lData);
		KPIData lMain = new KPIData();
		KPIImport lDialog = new KPIImport();

		press(lDialog, lDialog.ImportButton, lData, lMain);

		assertEquals(lId + "a;1;2", KPIDataTest.row(lMain.KPITable, lId + "a"));
		assertEquals(lId + "b;3;", KPIDataTest.row(lMain.KPITable, lId + "b"));
		lMain.dispose();
	}

	/**
	 * <p>"Cancel" schließt den Dialog, ohne zu schreiben</p>
	 * @throws Exception
	 */
	@Test
	public void cancelWritesNothing() throws Exception
	{
		String lId = "C" + System.nanoTime();
		ArrayList<DataList> lData = new ArrayList<DataList>();
		lData.add(new DataList());
		lData.get(0).setValue("RZ-NR", lId);
		KPIData lMain = new KPIData();
		KPIImport lDialog = new KPIImport();

		press(lDialog, lDialog.CancelButton, lData, lMain);

		// Reload from the database so absence reflects what was written, not the table shown
		// before.
		lMain.showData();
		assertNull(KPIDataTest.row(lMain.KPITable, lId));
		lMain.dispose();
	}

	/**
	 * <p>Eine fehlende Datei wirft eine Exception</p>
	 * @throws Exception
	 */
	@Test(expected = Exception.class)
	public void loadFileFailsOnMissingFile() throws Exception
	{
		DataAccess.loadFile("fehlt.txt", new ArrayList<DataList>());
	}

	/**
	 * <p>Ein Feld ohne gleichnamige Spalte wirft eine Exception, die den ganzen Feldnamen nennt, auch mit "`" darin</p>
	 * @throws Exception
	 */
	@Test
	public void addDBFailsOnUnknownColumn() throws Exception
	{
		ArrayList<DataList> lData = new ArrayList<DataList>();
		lData.add(new DataList());
		// The backtick checks that addDB keeps the whole name as one quoted identifier.
		lData.get(0).setValue("FE`HLT", "1");
		try
		{
			DataAccess.addDB("localhost", "kpi", "3306", "daten", "root", "", lData);
			// Reached only if the insert succeeded, which needs daten to lack such a column.
			fail();
		}
		catch (SQLException e)
		{
			assertTrue(e.getMessage(), e.getMessage().contains("Unknown column 'FE`HLT'"));
		}
	}

	/**
	 * <p>Dialog auf dem Hauptfenster öffnen und einen seiner Knöpfe drücken</p>
	 * @param aDialog Importierdialog
	 * @param aButton zu drückender Knopf
	 * @param aData Importierte Daten
	 * @param aMain Hauptfenster
	 * @throws Exception
	 */
	private static void press(KPIImport aDialog, JButton aButton, ArrayList<DataList> aData, KPIMain aMain) throws Exception
	{
		// invokeLater, because showDialog blocks on the modal setVisible and would stall the test
		// thread.
		SwingUtilities.invokeLater(() -> aDialog.showDialog("kpi.txt", aData, aMain));
		// Wait until the dialog is on screen before clicking.
		while (!aDialog.isShowing())
		{
			Thread.sleep(50);
		}
		// Runs the click on the event thread and waits, so import and dispose have finished before
		// the assertions.
		SwingUtilities.invokeAndWait(aButton::doClick);
	}
}
