/*
 * Reads, writes and checks files in the app's private storage, using the context from
 * MainViewPager for every method except deleteFile. save is the entry point for records. It stamps
 * the current date and time, then writes an analysis file, rewrites one key of settings.sysadex
 * through read and writeFile, or writes a single-find file whose body names one of ten ant
 * species. read reports a failure as an empty string instead of throwing.
 */
package evvivan;

import android.content.Context;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.Calendar;

import dormelia.MainViewPager;

public class FileManager {
	//WRITE
	public static void writeFile(String name, String inhalt)
	{
		
		try 
		{
			// MODE_PRIVATE replaces an existing file of that name rather than appending to it.
			FileOutputStream fos = MainViewPager.getContext().openFileOutput(name, Context.MODE_PRIVATE);
			
            // getBytes uses the platform default charset, and read decodes with FileReader, which
            // uses the same default.
            fos.write(inhalt.getBytes());
            
            fos.close();
            
		} 
		catch (IOException e) 
		{
			// Failures are only logged; the caller gets no signal that nothing was written.
			Log.d("AntApp", "writeFile:" + e.getMessage());
		}
	}
	
	//DELETE
	public static void deleteFile(String nameDerDatei, Context context)
	{
		context.deleteFile(nameDerDatei); 
	}
	
	//SAVE
	//Wenn man Analyse-Dateien schreiben will: art = 1
	//Wenn man Einzelfunde-Dateien schreibn will: art = 2
	public static void save(int art, int einzel, String zusatzInfo)
	{
		//Datum holen
    	Calendar c = Calendar.getInstance();
    	// None of these fields are zero-padded, so a time of 9:05:07 appears as 9.5.7 in file
    	// names and headers.
    	int sekunden = c.get(Calendar.SECOND);
    	int minuten = c.get(Calendar.MINUTE);
    	int stunden = c.get(Calendar.HOUR_OF_DAY);
    	int tag = c.get(Calendar.DAY_OF_MONTH);
    	int jahr = c.get(Calendar.YEAR);
    	// Calendar.MONTH counts from 0, hence the + 1.
    	int monat = c.get(Calendar.MONTH)  + 1;
    	
		
    	String name = "";
    	
    	//Wenn man Analyse-Dateien schreiben will
		if(art == 1)
{
		//String name der Datei bilden
		name = tag + "." + monat + "." + jahr + "_bestand_" + stunden + "." + minuten + "." + sekunden + ".sysadex";
		
		// Inhalt Autrag
		String inhalt = "Datum: " + tag+ "." + monat + "." + jahr +
        		 		"\nUhrzeit: " + stunden+ "." + minuten + "." +sekunden + "\n" +
        		 		zusatzInfo;
		
		// The name resolves only to the second, so two saves of the same kind within one second
		// overwrite each other.
		writeFile(name,inhalt);
}
		//Wenn man Einzelfunde-Dateien schreiben will
		else
		{
		//String name der Datei bilden
		name = tag + "." + monat + "." + jahr + "_einzelfund_" + stunden + "." + minuten + "." + sekunden + ".sysadex";
		
		//Ameise in String ausgeben
		StringBuilder s = new StringBuilder();
		String inhalt;
		
		// Speichere Einstellungen
		if(einzel == 0)
		{
			// einzel 0 edits settings instead of writing a find. zusatzInfo is one key=value pair,
			// and the whole file is read, patched and written back.
			String str = "settings.sysadex";
			
			// read returns an empty string if the file is missing or unreadable; in that case the
			// write below leaves the file empty.
			String text = read(str);
			
			// Each check swaps the opposite value of one key: zusatzInfo "gps=1" turns every
			// "gps=0" into "gps=1". A key absent from the file stays absent, and a zusatzInfo
			// matching none of the eight values leaves the text unchanged.
			if(zusatzInfo.equals("gps=1"))
			{
				text = text.replaceAll("gps=0", zusatzInfo);
			}
			if(zusatzInfo.equals("gps=0"))
			{
				text = text.replaceAll("gps=1", zusatzInfo);
			}
			if(zusatzInfo.equals("save=1"))
			{
				text = text.replaceAll("save=0", zusatzInfo);
			}
			if(zusatzInfo.equals("save=0"))
			{
				text = text.replaceAll("save=1", zusatzInfo);
			}
			if(zusatzInfo.equals("synch=1"))
			{
				text = text.replaceAll("synch=0", zusatzInfo);
			}
			if(zusatzInfo.equals("synch=0"))
			{
				text = text.replaceAll("synch=1", zusatzInfo);
			}
			if(zusatzInfo.equals("scroll=1"))
			{
				text = text.replaceAll("scroll=0", zusatzInfo);
			}
			if(zusatzInfo.equals("scroll=0"))
			{
				text = text.replaceAll("scroll=1", zusatzInfo);
			}
				
			writeFile(str,text);
			
		}
		//////////////////////////////////////////////////////////////////////////
		
		else
		{
			// einzel 1 to 10 picks the species line written after the date header; any other value
			// writes no file at all.
			switch (einzel)
			{
			case 1:
				s.append("Datum: " + tag + "." + monat + "." + jahr + "\nUhrzeit: " + stunden + "." + minuten + "." +sekunden + "\n" +
					"Blutrote Raubameise (Formica (R.) sanguinea)\n" + zusatzInfo);
				inhalt = s.toString();
				
				writeFile(name,inhalt);
				
			break;
			case 2:
				s.append("Datum: " + tag + "." + monat + "." + jahr + "\nUhrzeit: " + stunden + "." + minuten + "." +sekunden + "\n" +
						"Kerbameise (Coptoformica)\n" + zusatzInfo);
				inhalt = s.toString();
				
				writeFile(name,inhalt);
				
				
			break;
			case 3:
				s.append("Datum: " + tag + "." + monat + "." + jahr + "\nUhrzeit: " + stunden + "." + minuten + "." +sekunden + "\n" +
						"Uralameise (Formica uralensis)\n" + zusatzInfo);
				inhalt = s.toString();
				
				writeFile(name,inhalt);
				
			break;
			case 4:
				s.append("Datum: " + tag + "." + monat + "." + jahr + "\nUhrzeit: " + stunden + "." + minuten + "." +sekunden + "\n" +
						"Sklavenameise (Serviformica)\n" + zusatzInfo);
				inhalt = s.toString();
				
				writeFile(name,inhalt);
				
			break;
			case 5:
				s.append("Datum: " + tag + "." + monat + "." + jahr + "\nUhrzeit: " + stunden + "." + minuten + "." +sekunden + "\n" +
						"Kahlrückige Waldameise (Formica (F.s.str.) polyctena)\n" + zusatzInfo);
				inhalt = s.toString();
				
				writeFile(name,inhalt);
				
			break;
			case 6:
				s.append("Datum: " + tag + "." + monat + "." + jahr + "\nUhrzeit: " + stunden + "." + minuten + "." +sekunden + "\n" +
						"Rote Waldameise (Formica (F.s.str.) rufa)\n" + zusatzInfo);
				inhalt = s.toString();
				
				writeFile(name,inhalt);
				
			break;
			case 7:
				s.append("Datum: " + tag + "." + monat + "." + jahr + "\nUhrzeit: " + stunden + "." + minuten + "." +sekunden + "\n" +
						"Schwach beborstete Gebirgswaldameise (Formica (F.s.str.) aquilonia)\n" + zusatzInfo);
				inhalt = s.toString();
				
				writeFile(name,inhalt);
				
			break;
			case 8:
				s.append("Datum: " + tag + "." + monat + "." + jahr + "\nUhrzeit: " + stunden + "." + minuten + "." +sekunden + "\n" +
						"Strunkameise (Formica (F.s.str.) truncorum)\n" + zusatzInfo);
				inhalt = s.toString();
				
				writeFile(name,inhalt);
				
			break;
			case 9:
				s.append("Datum: " + tag + "." + monat + "." + jahr + "\nUhrzeit: " + stunden + "." + minuten + "." +sekunden + "\n" +
						"Wiesen-Waldameise (Formica (F.s.str.) pratensis)\n" + zusatzInfo);
				inhalt = s.toString();
				
				writeFile(name,inhalt);
				
			break;
			case 10:
				s.append("Datum: " + tag + "." + monat + "." + jahr + "\nUhrzeit: " + stunden + "." + minuten + "." +sekunden + "\n" +
						"Stark beborstete Gebirgswaldameise (Formica (F.s.str.) lugubris)\n" + zusatzInfo);
				inhalt = s.toString();
				
				writeFile(name,inhalt);
				
			break;
			
			}//switch
		}//für alle außer settings
		}//else Einzelfunde
	}//save

	

	
	//READ
	public static String read(String name)
	{
	
		try
		{
			// Resolves name inside the app's private files directory, the same place
			// openFileOutput in writeFile writes to.
			File file = new File(MainViewPager.getContext().getFilesDir(),name);
			
			FileReader fileReader = new FileReader(file);

			BufferedReader  reader =
					new BufferedReader(fileReader);
			StringBuilder  result = new StringBuilder();
			String line;

			while((line = reader.readLine()) != null) {
	    	  // Every line gets a "\n", so the result uses "\n" line endings whatever the file
	    	  // contained.
	    	  result.append(line+"\n");
	      }         
		
			reader.close();
						
	// Drops the last "\n". For an empty file the builder is empty, substring(0, -1) throws, and
	// the catch below turns that into an empty result as well.
	return result.toString().substring(0,result.toString().length()-1);

		}
		catch (Exception e)
		{
			Log.d("AntApp", "read:" + e.getMessage());
		}

		// Reached only after an exception, such as a missing file.
		return "";

	}//read
	
	//ISFILE
	public static boolean isFile(String name)
	{
	
		//Laufparameter
		int i;
		// Verzeichnis, in dem die Dateien der App liegen
		File directory = MainViewPager.getContext().getFilesDir();
		
		// Array mit allen Dateien
		File[] files = directory.listFiles();
		
		//wenn es nichts gibt
		if(files.length == 0)
		return false;
		
		//wenn es etwas gibt -- gucken ob die Datei exestiert
		for (i = 0; i < files.length; i++)
		{
			  // Exact, case-sensitive name match; subdirectories in the files directory are listed
			  // and can match too.
			  if (files[i].getName().equals(name))
			  {
			    return true;
			  }
		}
		
	return false;
}
	
}//FileManager
