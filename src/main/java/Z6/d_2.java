/*
 * Multi-role callback whose kind v changes behavior only in toString and zza; every other method
 * acts the same for all kinds. It serves as an identity RxJava function, an analytics component
 * factory, a pool factory for SHA-256 digest holders, a data-source setter for asset file
 * descriptors, a builder of a C_2 from a GlideUrl-to-InputStream lookup, and a reader of values
 * from measurement classes.
 */
package Z6;

import E1.g_2;

import G1.B_2;
import G1.C_2;
import com.bumptech.glide.load.model.GlideUrl;
import G1.u_2;
import G1.v_2;

import J1.E_2;

import Q2.F_2;

import components.ComponentContainer;

import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;

import com.google.android.gms.internal.measurement.A3_2;
import com.google.android.gms.internal.measurement.B3_2;
import com.google.android.gms.internal.measurement.E3_2;
import com.google.android.gms.internal.measurement.G3_2;
import com.google.android.gms.internal.measurement.R3_2;
import com.google.android.gms.internal.measurement.T3_2;
import com.google.android.gms.internal.measurement.U2_2;
import com.google.android.gms.internal.measurement.W2_2;
import com.google.android.gms.internal.measurement.a3_2;
import com.google.android.gms.internal.measurement.b3_2;
import com.google.android.gms.internal.measurement.c3_2;
import com.google.android.gms.internal.measurement.d3_2;
import com.google.android.gms.internal.measurement.h3;
import com.google.android.gms.internal.measurement.j3_2;
import com.google.android.gms.internal.measurement.y3_2;
import com.google.android.gms.internal.measurement.z3_2;
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class d_2 implements com.bumptech.glide.util.pool.FactoryPools.Factory, v_2, E_2, N0.d_2, io.reactivex.rxjava3.functions.Function, components.ComponentRegistrar, F_2 {
   public final int v;

   public d_2(int kind) {
      this.v = kind;
   }

   @Override
   public Object apply(Object value) {
      return value;
   }

   @Override
   public Object create(final ComponentContainer channel) {
      return AnalyticsConnectorRegistrar._lambda$getComponents$0(channel);
   }

   @Override
   public Object create() {
      try {
           return new g_2(MessageDigest.getInstance("SHA-256"));
      } catch (NoSuchAlgorithmException e) {
         throw new RuntimeException(e);
      }
   }

   @Override
   public void d(MediaExtractor extractor, Object source) throws IOException {
      // Passing the start offset and length makes the extractor read only the asset's byte range
      // within the underlying file; a source that is not an AssetFileDescriptor throws
      // ClassCastException.
      AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
      extractor.setDataSource(descriptor.getFileDescriptor(), ((AssetFileDescriptor) source).getStartOffset(), ((AssetFileDescriptor) source).getLength());
   }

   @Override
   public Long getTotalTimeInUiThreadMillis() {
      return null;
   }

   @Override
   public void h(MediaMetadataRetriever retriever, Object source) {
      // Same range handling as d, for a metadata retriever.
      AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
      retriever.setDataSource(descriptor.getFileDescriptor(), ((AssetFileDescriptor) source).getStartOffset(), ((AssetFileDescriptor) source).getLength());
   }

   @Override
   public u_2 q(B_2 factory) {
      Class streamClass =  InputStream.class;
      return new C_2(factory.a(GlideUrl.class, streamClass), 1);
   }

   @Override
   public String toString() {
      // Only kind 7 gets a readable name; other kinds use Object's class-and-hash form.
      switch (this.v) {
         case 7:
            return "IdentityFunction";
         default:
            return super.toString();
      }
   }

   @Override
   public Object zza() {
      // Each case from 9 to 28 first calls get() on a class's w field, discarding the result, then
      // reads a value through a() and casts it. Long values narrowed to int keep only the low 32
      // bits, e.g. 4294967297L becomes 1; a value of the wrong type throws ClassCastException.
      switch (v){
         case 9:
            E3_2.w.get();
            return (Boolean) G3_2.h.a();
         case 10:
            E3_2.w.get();
            return (Boolean) G3_2.i.a();
         case 11:
            a3_2.w.get();
            return (int) ((Long) c3_2.e0.a()).longValue();
         case 12:
            a3_2.w.get();
            return (int) ((Long) c3_2.g0.a()).longValue();
         case 13:
            a3_2.w.get();
            return (String) c3_2.F.a();
         case 14:
            a3_2.w.get();
            return (Long) c3_2.M.a();
         case 15:
            h3.w.get();
            return (Boolean) j3_2.a.a();
         case 16:
            a3_2.w.get();
            return (Long) c3_2.C.a();
         case 17:
            a3_2.w.get();
            return (Long) c3_2.Y.a();
         case 18:
            a3_2.w.get();
            return (int) ((Long) c3_2.k0.a()).longValue();
         case 19:
            z3_2.w.get();
            return (Boolean) B3_2.a.a();
         case 20:
            z3_2.w.get();
            return (Long) B3_2.e.a();
         case 21:
            a3_2.w.get();
            return (int) ((Long) c3_2.o.a()).longValue();
         case 22:
            U2_2.w.get();
            return (Boolean) W2_2.a.a();
         case 23:
            a3_2.w.get();
            return (String) c3_2.f.a();
         case 24:
            a3_2.w.get();
            return (String) c3_2.o0.a();
         case 25:
            a3_2.w.get();
            return (int) ((Long) c3_2.u.a()).longValue();
         case 26:
            a3_2.w.get();
            return (Boolean) c3_2.c.a();
         case 27:
            y3_2.w.get();
            return (Boolean) A3_2.a.a();
         case 28:
            b3_2.w.get();
            return (int) ((Long) d3_2.a.a()).longValue();
         // Reached for every kind outside 9 to 28, including 7.
         default:
            R3_2.w.get();
            return (Boolean) T3_2.c.a();

      }
   }
}
