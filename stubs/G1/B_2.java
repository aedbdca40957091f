// Stands in for Glide's multi model loader factory as the minified build names it: a gives the
// loader registered for a model class and a data class.
package G1;

public interface B_2 {
    u_2 a(Class<?> modelClass, Class<?> dataClass);
}
