/*
 * Checks that CubeUtils turns a projected cube into beans, one per cell, using the salesByRegion
 * MDQL statement on the Sales space. Each bean's properties are compared as sorted text.
 */
package atg.md;

import static org.junit.Assert.assertEquals;

import atg.md.mdql.MdqlStatement;
import atg.nucleus.Nucleus;
import atg.service.registry.Registry;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeMap;
import org.junit.Test;

public class CubeUtilsTest {
  /**
   * Minimal DimensionBean that accepts every row and has no sort key; generateBeans gets it by
   * class name.
   */
  public static class Row extends DimensionBean {
    public boolean validBean() { return true; }
    public String getSortKey() { return null; }
  }

  @Test
  public void cubeBecomesOneBeanPerCell() throws Exception {
    Nucleus nucleus = new Nucleus(new java.io.File("src/main/config"));
    MdqlStatement mdql = (MdqlStatement) ((Registry) nucleus.resolveName("/atg/md/mdql/MDQLRegistry")).getItem("/salesByRegion.xml");
    Cube cube = mdql.project(((Domain) nucleus.resolveName("/atg/md/Domain")).getSpace("Sales", null), null, null);
    Collection beans = ((CubeUtils) nucleus.resolveName("/atg/md/CubeUtils")).generateBeans(cube, Row.class.getName());
    List<String> rows = new ArrayList<>();
    // TreeMap orders each bean's properties by name so the text does not depend on map order; the
    // east cell, for example, has 3 orders and revenue 35.
    for (Object bean : beans)
      rows.add(new TreeMap(((Row) bean).getPropertyValueMap()).toString());
    assertEquals("[{orders=3, region=east, revenue=35}, {orders=1, region=north, revenue=12}, "
                 + "{orders=3, region=west, revenue=40}]", rows.toString());
  }
}
