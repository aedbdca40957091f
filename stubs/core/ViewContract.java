// Stands in for the outside view contract that app.widget.ConstraintBase declares; nothing in the
// project calls members on it.
package core;

public interface ViewContract {
}
