package edu.ba.de.java.kpi;

/**
 * 
 * <p>Title: KPIData</p>
 * <p>Description: Gestartetes Hauptfenster mit den Daten aus der Datenbank (KPI-Tool)</p>
 * 
 */
public class KPIData extends KPIMain
{

	/**
	 * <p>Hauptfenster erzeugen und die Tabelle aus der Datenbank füllen</p>
	 */
	public KPIData()
	{
		// A failed load is reported; the window is still created.
		try
		{
			this.showData();
		}
		catch (Exception e)
		{
			Main.showError(e);
		}
	}
}
