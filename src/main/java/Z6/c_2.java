package Z6;

import retrofit2.Response;

public final class c_2 extends retrofit2.HttpException {
   /**
    * Adds no state or behavior and passes the response unchanged to HttpException.
    */
   public c_2(Response response) {
      super(response);
   }
}
