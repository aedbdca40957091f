// Stand-in for RxJava's SingleObserver under the name the code uses.
package reactive;

import io.reactivex.rxjava3.core.SingleObserver;

public interface ResultListener extends SingleObserver<Object> {
}
