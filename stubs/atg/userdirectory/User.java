// Stand-in for the platform's user directory user, named by its login.
package atg.userdirectory;

public class User extends Principal {
  User(String pLogin) { super(pLogin); }
}
