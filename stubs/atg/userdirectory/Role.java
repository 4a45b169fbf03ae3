// Stand-in for the platform's user directory role, named by its path.
package atg.userdirectory;

public class Role extends Principal {
  Role(String pPath) { super(pPath); }
}
