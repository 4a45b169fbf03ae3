// Stand-in for the platform's TranslationException: a registry item could not be read or written.
package atg.service.registry;

public class TranslationException extends Exception {
  public TranslationException(Throwable pCause) { super(pCause); }
}
