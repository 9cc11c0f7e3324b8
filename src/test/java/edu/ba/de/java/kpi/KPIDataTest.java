package edu.ba.de.java.kpi;

import static org.junit.Assert.assertEquals;

import java.sql.Connection;
import java.sql.DriverManager;
import java.util.ArrayList;

import javax.swing.JTable;

import org.junit.Test;

/**
 * 
 * <p>Title: KPIDataTest</p>
 * <p>Description: Tests für den Start mit den Daten der Datenbank (KPI-Tool)</p>
 * 
 */
public class KPIDataTest
{

	/**
	 * <p>Eine Zeile aus kpi.daten erscheint im gestarteten Hauptfenster, NULL als ""</p>
	 * @throws Exception
	 */
	@Test
	public void showsDatabaseRows() throws Exception
	{
		// Unique per run, so rows left from earlier runs against the same database never match.
		String lId = "S" + System.nanoTime();

		try (Connection lConnection = DriverManager.getConnection("jdbc:mariadb://localhost:3306/kpi", "root", ""))
		{
			// Needs MariaDB on localhost:3306 with database kpi and table daten; KOSTEN is left
			// out of the insert.
			lConnection.createStatement().executeUpdate("INSERT INTO daten (`RZ-NR`, CPUTIME) VALUES ('" + lId + "', '42')");
		}
		KPIData lWindow = new KPIData();

		assertEquals("RZ-NR;CPUTIME;KOSTEN", row(lWindow.KPITable, null));
		// The trailing empty value means KOSTEN must show as "", since String.join would write a
		// null cell as "null".
		assertEquals(lId + ";42;", row(lWindow.KPITable, lId));
		lWindow.dispose();
	}

	/**
	 * <p>Lesen einer nicht vorhandenen Tabelle wirft eine Exception</p>
	 * @throws Exception
	 */
	@Test(expected = Exception.class)
	public void loadDBFailsOnMissingTable() throws Exception
	{
		DataAccess.loadDB("localhost", "kpi", "3306", "fehlt", "root", "", new ArrayList<DataList>());
	}

	/**
	 * <p>Zeile einer Tabelle mit der RZ-NR aId (bei null die Überschriften) durch ";" getrennt</p>
	 * @param aTable Tabelle
	 * @param aId RZ-NR der Zeile oder null
	 * @return Zeile, null wenn nicht vorhanden
	 */
	static String row(JTable aTable, String aId)
	{
		// Row -1 stands for the header.
		for (int lRow = -1; lRow < aTable.getRowCount(); lRow++)
		{
			String[] lCells = new String[aTable.getColumnCount()];

			for (int lColumn = 0; lColumn < lCells.length; lColumn++)
			{
				// Cells must be Strings, or the cast fails.
				lCells[lColumn] = lRow < 0 ? aTable.getColumnName(lColumn) : (String) aTable.getValueAt(lRow, lColumn);
			}
			// The header matches only a null id; data rows match on the first column.
			if (lRow < 0 ? aId == null : lCells[0].equals(aId))
			{
				return String.join(";", lCells);
			}
		}
		return null;
	}
}
