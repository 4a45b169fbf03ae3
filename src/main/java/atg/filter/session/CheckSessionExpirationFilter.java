package atg.filter.session;

import atg.servlet.GenericFilterService;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

//------------------------------------------------------------------------------

/**
 * This filter determines if a user has an expired session and redirects the request to
 * super expiration page rather then a local one. Placing this filter anywhere within a
 * web application will enforce this behavior.
 * The session expiration page is configurable.
 */

public class CheckSessionExpirationFilter extends GenericFilterService {
    //-------------------------------------
    public static String CLASS_VERSION =
            "$Id: //application/CAF/version/10.0.3/src/classes/atg/filter/session/CheckSessionExpirationFilter.java#2 $$Change: 651448 $";

    //-------------------------------------
    // Member variables go here...
    String mExpirationURL;

    //-------------------------------------
    /**
     * sets the expiration url to use as a super expiration page.
     **/
    public void setExpirationURL(String pExpirationURL) {
        mExpirationURL = pExpirationURL;
    }

    /**
     * returns the expiration url.
     **/
    public String getExpirationURL() {
        return mExpirationURL;
    }

    //-------------------------------------
    void handleDoFilter(HttpServletRequest pHttpServletRequest, HttpServletResponse pHttpServletResponse, FilterChain pFilterChain)
            throws IOException, ServletException {

        // Determine from the request if a session is requested and valid
        // If not then send to the expiration URL.
        String requestedSessionId = pHttpServletRequest.getRequestedSessionId();
        // getRequestedSessionId is null when the client sent no session id at all, as on a first
        // visit; such requests are never redirected.
        if (isLoggingDebug())
            logDebug("Request session id " + requestedSessionId);
        // Continue processing if this request is restoring request parameters
        // after a session timeout.
        String isSessionRestored = pHttpServletRequest.getParameter("sessionRestored");
        boolean sessionIdValid = pHttpServletRequest.isRequestedSessionIdValid();
        if (isLoggingDebug())
            logDebug("Request session id is " + (sessionIdValid ? "valid" : "invalid"));
        // Redirect only when all three hold: an id was sent, the container no longer accepts it,
        // and the request is not restoring parameters.
        if (requestedSessionId != null && !sessionIdValid && isSessionRestored == null) {
            String errorURL = getExpirationURL();
            if (isLoggingDebug())
                logDebug("Redirecting expired session to non-local URL " + errorURL);
            pHttpServletResponse.sendRedirect(errorURL);
            // Returning here keeps the rest of the chain from writing to a response that has
            // already been redirected.
            return;
        }
        else {
            pFilterChain.doFilter(pHttpServletRequest, pHttpServletResponse);
        }
    }

    /**
     * Checks if the incoming request is for a new session or for a valid session.
     * If not, then it redirects the request to super expiration page so the page isn't localized in any manner.
     * If session is valid (or is a new session) then pass the processing to the filter chain.
     **/
    public void handleDoFilter(ServletRequest pServletRequest, ServletResponse pServletResponse, FilterChain pFilterChain)
            throws IOException, ServletException {
        // Only HTTP request and response pairs reach the session check; any other pair returns
        // without calling the chain.
        if (pServletRequest instanceof HttpServletRequest && pServletResponse instanceof HttpServletResponse)
            handleDoFilter((HttpServletRequest) pServletRequest, ((HttpServletResponse) pServletResponse), pFilterChain);
    }
}
