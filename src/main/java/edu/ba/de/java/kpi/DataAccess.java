package edu.ba.de.java.kpi;

import java.io.BufferedReader;
import java.io.FileReader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.stream.Collectors;

/**
 * 
 * <p>Title: DataAccess</p>
 * <p>Description: Zugriff auf Datendateien und die Datenbank (KPI-Tool)</p>
 * 
 */
public class DataAccess
{

	/**
	 * <p>Datendatei einlesen: erste Zeile Feldnamen, jede weitere Zeile ein Datensatz, Werte durch ";" getrennt</p>
	 * @param aFile Dateiname
	 * @param aData Liste, an die die Datensätze angehängt werden
	 * @throws Exception
	 */
	public static void loadFile(String aFile, ArrayList<DataList> aData) throws Exception
	{
		try (BufferedReader lReader = new BufferedReader(new FileReader(aFile)))
		{
			// The first line must hold the field names; an empty file makes readLine return null,
			// and this throws.
			String[] lNames = lReader.readLine().split(";");
			String lLine = null;

			while ((lLine = lReader.readLine()) != null)
			{
				// split drops trailing empty values, so "x;3;" and "x;3" both give two values.
				String[] lValues = lLine.split(";");
				DataList lItem = new DataList();

				// Bounded by both arrays: under header RZ-NR;CPUTIME;KOSTEN the line "x;3" sets
				// RZ-NR and CPUTIME, leaves KOSTEN unset, and surplus values are ignored.
				for (int lIndex = 0; lIndex < lValues.length && lIndex < lNames.length; lIndex++)
				{
					lItem.setValue(lNames[lIndex], lValues[lIndex]);
				}
				// Records are appended; existing entries in aData stay.
				aData.add(lItem);
			}
		}
	}

	/**
	 * <p>Alle Datensätze einer Tabelle aus der Datenbank lesen</p>
	 * @param aHost Datenbank-Host
	 * @param aDatabase Datenbank-Namen
	 * @param aPort Datenbank-Port
	 * @param aTable Datenbank-Tabellen-Namen
	 * @param aUsername Benutzer-Namen
	 * @param aPassword Benutzer-Passwort
	 * @param aData Liste, an die die Datensätze angehängt werden
	 * @throws Exception
	 */
	public static void loadDB(String aHost, String aDatabase, String aPort, String aTable,
			String aUsername, String aPassword, ArrayList<DataList> aData) throws Exception
	{
		try (Connection lConnection = DriverManager.getConnection("jdbc:mariadb://" + aHost + ":" + aPort + "/" + aDatabase, aUsername, aPassword);
				ResultSet lResult = lConnection.createStatement().executeQuery("SELECT * FROM `" + aTable + "`"))
		{
			while (lResult.next())
			{
				DataList lItem = new DataList();

				// JDBC columns count from 1; the label follows column aliases.
				for (int lIndex = 1; lIndex <= lResult.getMetaData().getColumnCount(); lIndex++)
				{
					// SQL NULL arrives as null, so the field exists but isValueSet reports false.
					lItem.setValue(lResult.getMetaData().getColumnLabel(lIndex), lResult.getString(lIndex));
				}
				aData.add(lItem);
			}
		}
	}

	/**
	 * <p>Datensätze in eine Tabelle der Datenbank schreiben, jedes Feld in die gleichnamige Spalte</p>
	 * @param aHost Datenbank-Host
	 * @param aDatabase Datenbank-Namen
	 * @param aPort Datenbank-Port
	 * @param aTable Datenbank-Tabellen-Namen
	 * @param aUsername Benutzer-Namen
	 * @param aPassword Benutzer-Passwort
	 * @param aData Zu schreibende Datensätze
	 * @throws Exception
	 */
	public static void addDB(String aHost, String aDatabase, String aPort, String aTable,
			String aUsername, String aPassword, ArrayList<DataList> aData) throws Exception
	{
		try (Connection lConnection = DriverManager.getConnection("jdbc:mariadb://" + aHost + ":" + aPort + "/" + aDatabase, aUsername, aPassword))
		{
			// Each record gets its own statement; a failure ends the loop, and earlier records
			// stay written under the connection's default auto-commit.
			for (DataList lItem : aData)
			{
				// A fixed order of names, so name i binds to placeholder i + 1; records may carry
				// different fields.
				ArrayList<String> lNames = new ArrayList<String>(lItem.getNames());

				// Inner backticks are doubled, so FE`HLT becomes `FE``HLT`; [RZ-NR, CPUTIME] gives
				// (`RZ-NR`, `CPUTIME`) VALUES (?, ?).
				try (PreparedStatement lStatement = lConnection.prepareStatement("INSERT INTO `" + aTable + "` (`"
						+ lNames.stream().map(lName -> lName.replace("`", "``")).collect(Collectors.joining("`, `")) + "`) VALUES (" + String.join(", ", Collections.nCopies(lNames.size(), "?")) + ")"))
				{
					for (int lIndex = 0; lIndex < lNames.size(); lIndex++)
					{
						lStatement.setString(lIndex + 1, lItem.getValue(lNames.get(lIndex)));
					}
					lStatement.executeUpdate();
				}
			}
		}
	}
}
