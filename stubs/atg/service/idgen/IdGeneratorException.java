// Stand-in for the platform's IdGeneratorException.
package atg.service.idgen;

public class IdGeneratorException extends Exception {
  public IdGeneratorException(String pMessage) { super(pMessage); }
}
