// Stand-in for the platform's DropletFormException: a form error about one form property.
package atg.droplet;

public class DropletFormException extends DropletException {
  public DropletFormException(String pMessage, String pErrorCode) { super(pMessage, pErrorCode); }
}
