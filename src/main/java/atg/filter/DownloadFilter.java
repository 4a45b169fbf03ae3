package atg.filter;

import atg.servlet.GenericFilterService;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/** This filter sets the header for downloading a page
 **
**/
public class DownloadFilter extends GenericFilterService {

  //-------------------------------------
  /** Class version string.
   **/
  public static String CLASS_VERSION = 
  "$Id: //application/CAF/version/10.0.3/src/classes/atg/filter/DownloadFilter.java#2 $$Change: 651448 $";


  //-------------------------------------
  // Constants
  //-------------------------------------

  /** The name of the query parameter described as the name of the file.
  **/
  public final static String PARAM_FILENAME = "downloadFilename";

  //-------------------------------------
  /** The default type that is set for any file that is to be downloaded.
  **/
  public final static String CONTENT_TYPE = "application/x-download";

  //-------------------------------------
  // public methods
  //-------------------------------------

  //-------------------------------------
  /** Sets the content type and the attachment file name.
  **/
  public void handleDoFilter (ServletRequest pRequest, 
			      ServletResponse pResponse,
			      FilterChain pFilterChain)
    throws IOException, ServletException {

    if (pResponse instanceof HttpServletResponse) {
      HttpServletResponse response = (HttpServletResponse)pResponse;

      // Set content type
      response.setContentType (CONTENT_TYPE);

      // Determine file name
      String filename = pRequest.getParameter (PARAM_FILENAME);

      if ((filename == null) &&
	  (pRequest instanceof HttpServletRequest)) {
	String path = ((HttpServletRequest)pRequest).getPathInfo ();

	if (path != null) {
	  filename = path.substring (path.lastIndexOf ('/') + 1);
	}
      }

      // Keep line breaks out of the response header
      if (filename != null) {
	filename = filename.replaceAll ("[\\r\\n]", "");
      }

      if ((filename == null) ||
	  (filename.length () == 0)) {
	filename = "output.txt";
      }

      response.setHeader ("Content-Disposition",
			  "attachment; filename=" + filename);
    }

    pFilterChain.doFilter (pRequest, pResponse);
  }

} // End class DownloadFilter
