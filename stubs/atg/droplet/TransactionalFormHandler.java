// Stand-in for the platform's TransactionalFormHandler; there are no transactions here, so it
// is the plain form handler.
package atg.droplet;

public class TransactionalFormHandler extends GenericFormHandler {}
