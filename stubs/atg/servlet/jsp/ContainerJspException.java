// Stand-in for the platform's ContainerJspException: a JspException wrapping its cause.
package atg.servlet.jsp;

import javax.servlet.jsp.JspException;

public class ContainerJspException extends JspException {
  public ContainerJspException(Throwable pCause) { super(pCause); }
}
