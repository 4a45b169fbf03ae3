// Stand-in for the platform's Domain: the named datasets (spaces) a query can run on. Property
// "datasets" maps a space name to a data file (relative to this component's configuration
// folder): comma separated values whose first line names the columns, "name:type" for values of
// a type other than String (a class with a static valueOf(String), e.g. java.lang.Integer,
// java.sql.Timestamp).
package atg.md;

import atg.nucleus.GenericService;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Domain extends GenericService {
  private Map mDatasets = new HashMap();

  public void setDatasets(Map pDatasets) { mDatasets = pDatasets; }

  public Space getSpace(String pName, Object pContext) throws MDException {
    Object fileName = mDatasets.get(pName);
    if (fileName == null)
      throw new MDException("no dataset " + pName + " in " + getAbsoluteName());
    File file = new File(fileName.toString());
    if (!file.isAbsolute() && getNucleus() != null && getAbsoluteName() != null)
      file = new File(new File(getNucleus().getConfigRoot(), getAbsoluteName()).getParentFile(), fileName.toString());
    try {
      List<String> lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
      String[] header = lines.get(0).split(",");
      String[] names = new String[header.length];
      Method[] valueOf = new Method[header.length];
      for (int i = 0; i < header.length; i++) {
        String[] nameType = header[i].trim().split(":");
        names[i] = nameType[0];
        if (nameType.length > 1)
          valueOf[i] = Class.forName(nameType[1]).getMethod("valueOf", String.class);
      }
      List<Map> rows = new ArrayList<>();
      for (String line : lines.subList(1, lines.size())) {
        if (line.trim().isEmpty())
          continue;
        String[] cells = line.split(",", -1);
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < names.length; i++) {
          String cell = i < cells.length ? cells[i].trim() : "";
          row.put(names[i], cell.isEmpty() ? null : valueOf[i] == null ? cell : valueOf[i].invoke(null, cell));
        }
        rows.add(row);
      }
      return new Space(rows);
    }
    catch (IOException | ReflectiveOperationException | RuntimeException e) {
      throw new MDException("cannot read dataset " + pName + " from " + file, e);
    }
  }
}
