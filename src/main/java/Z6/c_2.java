package Z6;

import Y6.N_2;

public final class c_2 extends F0.c_2 {
   /**
    * Adds no state or behavior and passes the response unchanged to F0.c_2.
    */
   public c_2(N_2 response) {
      super(response);
   }
}
