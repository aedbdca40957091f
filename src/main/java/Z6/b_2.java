/*
 * Disposable that cancels a Retrofit Call; the volatile flag lets isDisposed see a dispose made on
 * another thread.
 */
package Z6;

public final class b_2 implements io.reactivex.rxjava3.disposables.Disposable {
   public volatile boolean w;
   public final retrofit2.Call v;

   public b_2(retrofit2.Call call) {
      this.v = call;
   }

   @Override
   public final void dispose() {
      this.w = true;
      this.v.cancel();
   }

   @Override
   public final boolean isDisposed() {
      return this.w;
   }
}
