// Stand-in for the platform's IdGenerator: hands out ids counting up from 1 in each id
// space, kept in memory.
package atg.service.idgen;

import java.util.HashMap;
import java.util.Map;

public class IdGenerator {
  public static final String DEFAULT_ID_SPACE = "default";

  private final Map<String, Long> mLastIds = new HashMap<>();

  public String generateStringId() throws IdGeneratorException {
    return generateStringId(DEFAULT_ID_SPACE);
  }

  public synchronized String generateStringId(String pIdSpace) throws IdGeneratorException {
    if (pIdSpace == null)
      throw new IdGeneratorException("no id space");
    return String.valueOf(mLastIds.merge(pIdSpace, 1L, Long::sum));
  }
}
