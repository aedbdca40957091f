// Stands in for a minified callback type handed to one TabSession constructor (origin SDK not
// served); nothing calls it.
package v2;

public interface m_2 {
}
