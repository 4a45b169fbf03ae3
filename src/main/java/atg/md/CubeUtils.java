package atg.md;

import atg.nucleus.GenericService;
import atg.reporting.webchart.ChartException;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Contains utility methods for typical Cube data view operations
 */

public class CubeUtils extends GenericService {
    //-------------------------------------
    /**
     * Class version string
     */
    public static String CLASS_VERSION =
            "$Id: //application/CAF/version/10.0.3/src/classes/atg/md/CubeUtils.java#2 $$Change: 651448 $";


    /**
     * generates a list of dimension beans from a given cube of data.
     *
     * @param pCube          Source Cube
     * @param pBeanClassName the name of the class to be instantiated for each row
     *                       in the cube.  This class must extend atg.md.DimensionBean.
     */
    public Collection generateBeans(Cube pCube, String pBeanClassName) throws ChartException {

        // Reflection and cube errors are rethrown as ChartException. A class that does not extend
        // DimensionBean fails with an uncaught ClassCastException, and one without an accessible
        // no-argument constructor fails with InstantiationException or IllegalAccessException.
        try {
            // fetch and validate the bean properties (info)
            Class beanClass = Class.forName(pBeanClassName);

            Collection beanList = new ArrayList();

            // step through the cube
            CubeIterator cubeIterator = new CubeIterator(pCube);
            DimensionMetaData dimensionMetaData[] = pCube.getCubeMetaData().getDimensionMetaData();
            VariableMetaData variableMetaData[] = pCube.getCubeMetaData().getCellMetaData().getVariableMetaData();
            // The member index is read once before the loop and advanced at its end, so each cell
            // is paired with the index fetched just before it.
            atg.md.MemberIndex[] membersIndex = cubeIterator.nextMembersIndex();
            while (cubeIterator.hasNext()) {
                Cell cell = cubeIterator.nextCell();
                // loop through the cube with our current element vector
                DimensionBean bean = (DimensionBean) beanClass.newInstance();

                // Dimension i of the cube is matched to dimension metadata i and to
                // membersIndex[i]; all three must be in the same order.
                for (int i = 0; i < dimensionMetaData.length; i++) {
                    Object value = pCube.getDimension(i).getMember(membersIndex[i]).getValue();
                    Object dimensionName = dimensionMetaData[i].getDimensionName();

                    if (isLoggingDebug())
                        logDebug("Dimension Name: " + dimensionName + "  Value: " + value);
                    // dim names must map back to bean properties
                    bean.setPropertyValue(dimensionName, value);
                }

                Object variables[] = cell.getVariables();
                // Cell variables are matched to variable metadata by position.
                for (int i = 0; i < variableMetaData.length; i++) {
                    if (isLoggingDebug()) {
                        logDebug("Variable Name: " + variableMetaData[i].getVariableName() + "  Value: " + variables[i]);
                    }
                    // variable names must map back to bean properties
                    bean.setPropertyValue(variableMetaData[i].getVariableName(), variables[i]);
                }
                // add bean to the collection
                beanList.add(bean);
                membersIndex = cubeIterator.nextMembersIndex();
            }
            return beanList;
        } catch (ClassNotFoundException cnf) {
            throw new ChartException(cnf);
        } catch (MDException md) {
            throw new ChartException(md);
        } catch (InstantiationException cnt) {
            throw new ChartException(cnt);
        } catch (IllegalAccessException ill) {
            throw new ChartException(ill);
        }
    }
}
