// Stand-in for the platform's security persona: an identity that may take in others
// (a user's persona takes in its roles, a role's the roles it inherits).
package atg.security;

public interface Persona {
  String getName();

  /** True if this persona is pPersona or takes it in, directly or by inheritance. */
  boolean hasPersona(Persona pPersona);
}
