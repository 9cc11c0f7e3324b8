/*
 * Starts the application by creating and showing a KPIData window, and turns an exception into a
 * short message printed to the console and shown in a modal dialog. For a multi-line message,
 * showError keeps the first line plus the first line starting with "message:" in any case.
 */
package edu.ba.de.java.kpi;

import javax.swing.JOptionPane;

/**
 * 
 * <p>Title: Main</p>
 * <p>Description: Main-Klasse für die Anwendung (KPI-Tool)</p>
 * 
 */
public class Main {
	
	/**
	 * <p>Formatierte Fehlermeldung anzeigen</p>
	 * @param aException Exception, Ursache des Fehlers
	 */
	public static void showError(Exception aException)
	{
		String lError = "Unknown Error";
        
        if (aException != null)
        {
            try
            {
                int lIndexA = 0, lIndexB = 0;
                String lLine = null;
                // A null message makes indexOf below throw, which the catch turns into the
                // fallback text.
                String lTemp = aException.getMessage();
                
                if(lTemp.indexOf("\n") >= 0)
                {
                	lError = lTemp.substring(0, lTemp.indexOf("\n"));
                
                	// Example: "Failed\nfoo\nMessage: bad" gives lError "Failed", skips "Failed"
                	// and "foo", then appends "Message: bad" to give "Failed\nMessage: bad".
                	do{
                		lIndexB = lTemp.indexOf("\n", lIndexA);
                		if (lIndexB < 0)
                		{
                			// letzte Zeile ohne abschließenden Zeilenumbruch
                			lIndexB = lTemp.length();
                		}
                        
                		lLine = lTemp.substring(lIndexA, lIndexB);
                    
                		if(lLine != null)
                		{
                			if (lLine.toLowerCase().startsWith("message:"))
                			{
                				lError += "\n" + lLine;
                        	
                				break;
                			}
                			else
                			{
                				// Moves past the newline; once the start passes the end the loop
                				// stops, and a trailing newline first yields one empty line.
                				lIndexA = ++lIndexB;
                				if (lIndexA > lTemp.length())
                				{
                					lLine = null;
                				}
                			}
                		}
                	} while (lLine != null);
                }
                else
                {
                	lError = lTemp;
                }
            }
            catch(Exception e)
            {
                lError = "Cannot Generate Error Message from Exception";
            }
        }
        
        System.out.println(lError);
        
        // With no parent component, the dialog belongs to no application window.
        JOptionPane.showMessageDialog(null, lError);
	}

	/**
	 * <p>Applikation starten</p>
	 * @param args Aufrufparameter
	 */
	public static void main(String[] args) {
		new KPIData().setVisible(true);
	}

}
