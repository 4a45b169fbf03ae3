// Stand-in for the platform's IdGenerator: hands out ids counting up from 1 in each id
// space, kept in memory. When idSpaces is set, only those spaces hand out ids.
package atg.service.idgen;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class IdGenerator {
  public static final String DEFAULT_ID_SPACE = "default";

  private final Map<String, Long> mLastIds = new HashMap<>();
  private String[] mIdSpaces;

  public String[] getIdSpaces() { return mIdSpaces; }
  public void setIdSpaces(String[] pIdSpaces) { mIdSpaces = pIdSpaces; }

  public String generateStringId() throws IdGeneratorException {
    return generateStringId(DEFAULT_ID_SPACE);
  }

  public synchronized String generateStringId(String pIdSpace) throws IdGeneratorException {
    if (pIdSpace == null || (mIdSpaces != null && !Arrays.asList(mIdSpaces).contains(pIdSpace)))
      throw new IdGeneratorException("no id space " + pIdSpace);
    return String.valueOf(mLastIds.merge(pIdSpace, 1L, Long::sum));
  }
}
