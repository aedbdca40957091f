// Stand-in for a Firebase config callback type (Firebase is not served); the code implements no
// member of it.
package config;

public interface ConfigListener {
}
