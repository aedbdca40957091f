// Stand-in for RxJava's Observer under the name the code uses.
package reactive;

import io.reactivex.rxjava3.core.Observer;

public interface ResponseCallback extends Observer<Object> {
}
