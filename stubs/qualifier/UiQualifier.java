// Stands in for the Firebase components qualifier annotation of the UI executor (Firebase is
// not served).
package qualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface UiQualifier {
}
