// Stand-in for the platform's data-collection loggers at the end of a logging chain: writes
// each data item it gets as one line of text (its toString()) to logFile, appending, or to
// standard output when no logFile is set.
package atg.service.datacollection;

import atg.nucleus.GenericService;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class TextFileDataListener extends GenericService implements DataListener {
  private String mLogFile;

  public void setLogFile(String pLogFile) { mLogFile = pLogFile; }

  public synchronized void addDataItem(Object pDataItem) {
    if (mLogFile == null) {
      System.out.println(pDataItem);
      return;
    }
    try (Writer out = new FileWriter(mLogFile, true)) {
      out.write(pDataItem + System.lineSeparator());
    }
    catch (IOException e) {
      logError("could not write data item to " + mLogFile, e);
    }
  }
}
