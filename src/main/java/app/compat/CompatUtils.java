/*
 * Collects static helpers for several jobs: Android outlines, edge effects, tracing and colour
 * lists, each choosing a path by SDK level; shadow drawables kept in step with their ancestors'
 * elevation; RxJava errors routed to a global handler; and small checks and conversions on
 * strings, doubles, zigzag integers, Kotlin classes and time units. The methods share only three
 * static fields. isTraceEnabled caches a trace tag and a reflected method in two of them on older
 * releases, and reportError reads the volatile error handler in the third. Every member is static,
 * so no instance is ever needed.
 */
package app.compat;

import android.content.res.ColorStateList;
import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ColorStateListDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Trace;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EdgeEffect;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import duration.TimeUnit2;
import edgeeffect.EdgeEffectApi;
import edgeeffect.EdgeEffectApi31;
import elevation.ShadowConfig;
import handlers.ErrorConsumer;
import kotlin.jvm.internal.ClassReference;
import kotlin.jvm.internal.Intrinsics;
import outline.OutlineApi29;
import outline.OutlineApi30;
import kotlin.reflect.KClass;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.exceptions.MissingBackpressureException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.ProtocolViolationException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import rxutil.ObjectUtils;
import shadow.NoShadowStrategy;
import shadow.ShadowDrawable;
import shadow.ShadowState;
import shadow.ShadowStrategy;
import shape.ChordTextFormatter;
import app.util.FileNameHelper;
import tracing.TraceApi29;
import androidx.core.view.ViewCompat;
import viewcompat.ViewCompatCache;

public abstract class CompatUtils {
	public static long traceTagApp;
	/**
	 * Filled lazily, together with traceTagApp, on the first call to isTraceEnabled below SDK 29;
	 * while it is still null the lookup is attempted again on the next call.
	 */
	public static Method isTagEnabledMethod;
	/**
	 * reportError copies it into a local once per call, so a handler swapped concurrently applies
	 * only to later errors; null sends errors straight to the thread's uncaught-exception handler.
	 */
	public static volatile ErrorConsumer errorHandler;

	/**
	 * At SDK 30 and above any path is passed on. At 29 an IllegalArgumentException for a rejected
	 * path is swallowed and the outline is left unchanged. Older releases only try convex paths,
	 * so a concave path there sets nothing.
	 */
	public static void setOutlinePath(Outline outline, Path path) {
		if (Build.VERSION.SDK_INT >= 30) {
			OutlineApi30.setPath(outline, path);
		} else if (Build.VERSION.SDK_INT >= 29) {
			try {
				OutlineApi29.setPath(outline, path);
			} catch (IllegalArgumentException e) {

			}
		} else if (path.isConvex()) {
			OutlineApi29.setPath(outline, path);
		}
	}

	/**
	 * Sums the ViewCompat elevation of every View ancestor, stopping at the first parent that is
	 * not a View, and stores the sum as the shadow's offset; a parent at 4 and a grandparent at 2
	 * give 6. Nothing happens when the config is null or disabled.
	 */
	public static void updateShadowOffset(View view, ShadowDrawable drawable) {
		ShadowConfig config = drawable.state.config;
		if (config != null && config.enabled) {
			float offset = 0;
			for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
				WeakHashMap cache = ViewCompatCache.viewMap;
				offset += ViewCompat.getElevation((View) p);
			}
			ShadowState state = drawable.state;
			// Invalidating only on change avoids a redraw when the hierarchy's elevations are
			// unchanged.
			if (state.offset != offset) {
				state.offset = offset;
				drawable.invalidateShadow();
			}
		}
	}

	/**
	 * Only a ShadowDrawable background is refreshed; any other background, or none, is ignored.
	 */
	public static void updateShadowOffsets(ViewGroup view) {
		Drawable bg = view.getBackground();
		if (bg instanceof ShadowDrawable)
			updateShadowOffset(view, (ShadowDrawable) bg);
	}

	/**
	 * Unlike updateShadowOffsets, the caller supplies the offset instead of having it summed from
	 * ancestors.
	 */
	public static void setBackgroundOffset(ViewGroup group, float offset) {
		Drawable bg = group.getBackground();
		if (bg instanceof ShadowDrawable)
			((ShadowDrawable) bg).setOffset(offset);
	}

	/**
	 * Trace.beginSection rejects names longer than 127 characters, so a 200-character name is cut
	 * to its first 127.
	 */
	public static void beginTraceSection(String name) {
		if (name.length() > 127)
			name = name.substring(0, 127);
		Trace.beginSection(name);
	}

	/**
	 * Below SDK 29 the TRACE_TAG_APP field and the isTagEnabled method are looked up by reflection
	 * once and cached in the static fields. Only the lookup is cached; the query itself runs on
	 * every call.
	 */
	public static boolean isTraceEnabled() {
		if (Build.VERSION.SDK_INT >= 29)
			return TraceApi29.isEnabled();

		boolean traceEnabled = false;
		try {
			if (isTagEnabledMethod == null) {
				Field traceTagAppField = Trace.class.getField("TRACE_TAG_APP");
				traceTagApp = traceTagAppField.getLong(null);

				Class[] argType = { Long.TYPE };
				isTagEnabledMethod = Trace.class.getMethod("isTagEnabled", argType);
			}
			traceEnabled = (boolean) isTagEnabledMethod.invoke(null, traceTagApp);
		} catch (Exception e) {
			// A failure thrown inside isTagEnabled itself is rethrown, unwrapped if unchecked.
			// Lookup or access failures are only logged, and the method then returns false.
			if (e instanceof InvocationTargetException) {
				Throwable cause = e.getCause();
				if (cause instanceof RuntimeException)
					throw (RuntimeException) cause;
				throw new RuntimeException(cause);
			}
			Log.v("Trace", "Unable to call isTagEnabled via reflection", e);
		}

		return traceEnabled;
	}

	/**
	 * At SDK 31 and above, returns what EdgeEffectApi31.onPull returns. Below that the pull is
	 * still applied, but the whole deltaDistance comes back as the result.
	 */
	public static float onEdgePull(EdgeEffect edge, float deltaDistance, float displacement) {
		if (Build.VERSION.SDK_INT >= 31)
			return EdgeEffectApi31.onPull(edge, deltaDistance, displacement);
		EdgeEffectApi.onPull(edge, deltaDistance, displacement);
		return deltaDistance;
	}

	/**
	 * Releases below SDK 31 always report zero.
	 */
	public static float getEdgeDistance(EdgeEffect edge) {
		if (Build.VERSION.SDK_INT >= 31)
			return EdgeEffectApi31.getDistance(edge);
		return 0;
	}

	/**
	 * Returns a one-colour list for a ColorDrawable, and the drawable's own list for a
	 * ColorStateListDrawable at SDK 29 and above. Anything else gives null, including null input
	 * and a ColorStateListDrawable on older releases.
	 */
	public static ColorStateList toColorStateList(Drawable indicatorThumb) {
		if (indicatorThumb instanceof ColorDrawable)
			return ColorStateList.valueOf(((ColorDrawable) indicatorThumb).getColor());
		else if (Build.VERSION.SDK_INT >= 29 && indicatorThumb instanceof ColorStateListDrawable)
			return ((ColorStateListDrawable) indicatorThumb).getColorStateList();
		return null;
	}

	public static Scheduler callForScheduler(Callable callable) {
		try {
			Scheduler scheduler = (Scheduler) callable.call();

			// The cast above accepts null, so this check is what turns a null result into a
			// failure that goes through wrapOrThrow.
			ObjectUtils.requireNonNull(scheduler, "Scheduler Callable result can't be null");

			return scheduler;
		} catch (Throwable ex) {
			throw ExceptionHelper.wrapOrThrow(ex);
		}
	}

	/**
	 * Restores the implicit leading bit for normal values: for 1.0 the stored fraction is 0,
	 * giving 0x10000000000000. A subnormal has no implicit bit and is shifted left by one instead.
	 * With that shift, value = significand times 2 to the power (exponent minus 52) holds for both
	 * cases, because getExponent reports -1023 where the subnormal scale is -1022.
	 */
	public static long doubleToSignificand(double a) {
		no.nordicsemi.android.support.v18.scanner.b_2.h("not a normal value", isFiniteValue(a));
		final int exponent = Math.getExponent(a);
		final long bits = Double.doubleToRawLongBits(a);
		final long significand = (bits & 0xfffffffffffffL);

		return (exponent == -1023)
			// Subnormal
			? significand << 1
			// Normal
			: (significand | 0x10000000000000L);
	}

	/**
	 * Math.getExponent gives 1024 for NaN and both infinities, so only those fail; zero and
	 * subnormals pass.
	 */
	public static boolean isFiniteValue(double x) {
		return Math.getExponent(x) <= 1023;
	}

	/**
	 * A null error becomes a NullPointerException. An error of any type other than the six listed
	 * is wrapped in UndeliverableException, while those six pass through unchanged.
	 */
	public static void reportError(Throwable error) {
		ErrorConsumer consumer = errorHandler;
		if (error == null) {
			error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
		} else if (!(error instanceof MissingBackpressureException) && !(error instanceof OnErrorNotImplementedException)
				&& !(error instanceof IllegalStateException) && !(error instanceof NullPointerException)
				&& !(error instanceof IllegalArgumentException) && !(error instanceof ProtocolViolationException)) {
			// The real class builds the same "could not be delivered" message around the cause.
			error = new UndeliverableException(error);
		}
		// If the handler itself throws, that throwable is printed and sent to the
		// uncaught-exception handler. Execution then falls through, so the original error is
		// reported the same way.
		if (consumer != null) {
			try {
				consumer.accept(error);
				return;
			} catch (Throwable e) {
				e.printStackTrace();
				Thread currentThread = Thread.currentThread();
				currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, e);
			}
		}
		
		error.printStackTrace();
		Thread currentThread = Thread.currentThread();
		currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error);
	}

	/**
	 * Ignores case only for ASCII letters, so "Abc" equals "aBC", but any other differing pair
	 * compares unequal. string1 must be non-null, since its length is read before the identity
	 * check.
	 */
	public static boolean equalsIgnoreCase(String string1, String string2) {
		final int length = string1.length();

		if (string1 == string2) {
			return true;

		} else {
			if (length != string2.length()) {
				return false;
			}

			for (int index = 0; index < length; ++index) {
				char value1 = string1.charAt(index);
				char value2 = string2.charAt(index);

				if (value1 != value2) {
					value1 |= 32;

					// The char cast makes anything below 'a' wrap to a large value, so one
					// comparison with 26 checks the range 'a' to 'z'. For 'C' (0x43), OR-ing with
					// 32 gives 'c' and the index 2, and value2 must fold to that same letter.
					final char lowercase = (char) (value1 - 'a');
					if (lowercase < 26) {
						value2 |= 32;

						if (lowercase != (char) (value2 - 'a')) {
							return false;
						}
					} else {
						return false;
					}
				}
			}

			return true;
		}
	}

	/**
	 * Returns the same instance when no A-Z is present. Otherwise it copies once, at the first
	 * uppercase letter, and flips bit 5 on that and every later A-Z, so "aBc" becomes "abc";
	 * non-ASCII letters are left as they are.
	 */
	public static String toLowerCaseAscii(String string) {
		for (int index = 0, length = string.length(); index < length; ++index) {
			if (string.charAt(index) >= 'A' && string.charAt(index) <= 'Z') {
				final char[] array = string.toCharArray();

				for (; index < length; ++index) {
					if (array[index] >= 'A' && array[index] <= 'Z') {
						array[index] ^= 32;
					}
				}

				return String.valueOf(array);
			}
		}
		return string;
	}

	/**
	 * Mirror of toLowerCaseAscii: only a-z are flipped, and the input comes back as it is when
	 * none occur.
	 */
	public static String toUpperCaseAscii(String string) {
		for (int index = 0, length = string.length(); index < length; ++index) {
			if (string.charAt(index) >= 'a' && string.charAt(index) <= 'z') {
				final char[] array = string.toCharArray();

				for (; index < length; ++index) {
					if (array[index] >= 'a' && array[index] <= 'z') {
						array[index] ^= 32;
					}
				}

				return String.valueOf(array);
			}
		}
		return string;
	}

	public static void checkNotNull(Object object, String message) {
		if (object == null)
			throw new NullPointerException(message);
	}

	/**
	 * Swaps each primitive Java class for its boxed wrapper, so a class named "int" gives
	 * Integer.class; non-primitive classes come back unchanged. kClass must be a ClassReference,
	 * or the cast throws.
	 */
	public static Class toWrapperClass(KClass kClass) {
		Intrinsics.checkParameterIsNotNull(kClass, "<this>");
		Class type = ((ClassReference) kClass).getJClass();
		if (!type.isPrimitive()) {
			return type;
		}
		switch (type.getName()) {
			case "double":
				return Double.class;
			case "int":
				return Integer.class;
			case "byte":
				return Byte.class;
			case "char":
				return Character.class;
			case "long":
				return Long.class;
			case "void":
				return Void.class;
			case "boolean":
				return Boolean.class;
			case "float":
				return Float.class;
			case "short":
				return Short.class;
			default:
				return type;
		}
	}

	public static void checkArgument(String message, boolean expression) {
		if (!expression) {
			throw new IllegalArgumentException(message);
		}
	}

	/**
	 * Bounds are checked before order. From 2 to 5 with size 4 throws IndexOutOfBoundsException,
	 * and from 3 to 2 with size 4 throws IllegalArgumentException. Equal bounds, an empty range,
	 * pass.
	 */
	public static void checkRangeBounds(int from, int to, int size) {
		if (from < 0 || to > size) {
			throw new IndexOutOfBoundsException("fromIndex: " + from + ", toIndex: " + to + ", size: " + size);
		} else if (from > to) {
			throw new IllegalArgumentException(FileNameHelper.format(from, to, "fromIndex: ", " > toIndex: "));
		}
	}

	public static void checkNonNegative(int value) {
		if (value < 0) {
			throw new IllegalArgumentException();
		}
	}

	/**
	 * Rethrows only VirtualMachineError, ThreadDeath and LinkageError, and returns normally for
	 * any other throwable.
	 */
	public static void rethrowFatal(Throwable throwable) {
		if (throwable instanceof VirtualMachineError) {
			throw (VirtualMachineError) throwable;
		} else if (throwable instanceof ThreadDeath) {
			throw (ThreadDeath) throwable;
		} else if (throwable instanceof LinkageError) {
			throw (LinkageError) throwable;
		}
	}

	/**
	 * Undoes the zigzag order 0, -1, 1, -2, 2 and so on: 3 gives 1 ^ -1 = -2, and 4 gives 2 ^ 0 =
	 * 2.
	 */
	public static int zigzagDecodeInt(int zigzagEncoding) {
		return zigzagEncoding >>> 1 ^ -(zigzagEncoding & 1); // Shift must be logical
	}

	/**
	 * Same mapping on 64 bits; the 1L mask keeps the negation in long arithmetic.
	 */
	public static long zigzagDecodeLong(long zigzagEncoding) {
		return zigzagEncoding >>> 1 ^ -(zigzagEncoding & 1L); // Shift must be logical
	}

	/**
	 * Flag 1 selects ShadowStrategy; 0 and every other value fall back to NoShadowStrategy.
	 */
	public static ChordTextFormatter createShadowStrategy(int flags) {
		switch (flags) {
			case 1:
				return new ShadowStrategy();
			case 0:
			default:
				return new NoShadowStrategy();
		}
	}

	/**
	 * Converts from sourceUnit to targetUnit through their timeUnit fields; both units are
	 * null-checked, the value is not.
	 */
	public static final long convertTime(final long value, TimeUnit2 sourceUnit, TimeUnit2 targetUnit) {
		Intrinsics.checkParameterIsNotNull(sourceUnit, "sourceUnit");
		Intrinsics.checkParameterIsNotNull(targetUnit, "targetUnit");
		return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit);
	}
}
