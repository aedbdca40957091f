package concurrent;

import qualifier.BackgroundQualifier;
import qualifier.BlockingQualifier;
import qualifier.LightweightQualifier;
import qualifier.UiQualifier;

import components.ComponentContainer;
import components.ComponentKey;
import components.ComponentRegistrar;

import dispatch.ExecutorDispatcher;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.Executor;

/**
 * A component factory that extracts an {@link Executor} from the component context by
 * type and qualifier annotation and wraps it in an {@link ExecutorDispatcher}.
 *
 */
public final class ExecutorComponentFactory implements ComponentRegistrar {

  /**
   * The component factory for the blocking {@link Executor} qualified with
   * {@link BlockingQualifier}.
   */
  public static final ExecutorComponentFactory BLOCKING = new ExecutorComponentFactory(0);

  /**
   * The component factory for the lightweight {@link Executor} qualified with
   * {@link LightweightQualifier}.
   */
  public static final ExecutorComponentFactory LIGHTWEIGHT = new ExecutorComponentFactory(1);

  /**
   * The component factory for the background {@link Executor} qualified with
   * {@link BackgroundQualifier}.
   */
  public static final ExecutorComponentFactory BACKGROUND = new ExecutorComponentFactory(2);

  /**
   * The component factory for the UI {@link Executor} qualified with {@link UiQualifier}.
   */
  public static final ExecutorComponentFactory UI = new ExecutorComponentFactory(3);

  /**
   * Selects the qualifier: 0 blocking, 1 lightweight, 2 background, anything else UI.
   */
  public final int kind;

  public ExecutorComponentFactory(int kind) {
    this.kind = kind;
  }

  @Override
  public final Object create(ComponentContainer c) {
    switch (kind) {
      case 0:
        {
          Object b = c.get(ComponentKey.qualified(BlockingQualifier.class, Executor.class));
          Intrinsics.checkNotNullExpressionValue(
              b, "c.get(Qualified.qualifie…a, Executor::class.java))");
          Executor executor = (Executor) b;

          return new ExecutorDispatcher(executor);
        }
      case 1:
        {
          Object b = c.get(ComponentKey.qualified(LightweightQualifier.class, Executor.class));

          Intrinsics.checkNotNullExpressionValue(
              b, "c.get(Qualified.qualifie…a, Executor::class.java))");
          Executor executor = (Executor) b;
          return new ExecutorDispatcher(executor);
        }
      case 2:
        {
          Object b = c.get(ComponentKey.qualified(BackgroundQualifier.class, Executor.class));
          Intrinsics.checkNotNullExpressionValue(
              b, "c.get(Qualified.qualifie…a, Executor::class.java))");
          Executor executor = (Executor) b;
          return new ExecutorDispatcher(executor);
        }
      // Any kind outside 0 to 2, including negatives, falls through to the UI executor.
      default:
        {
          Object b = c.get(ComponentKey.qualified(UiQualifier.class, Executor.class));
          Intrinsics.checkNotNullExpressionValue(
              b, "c.get(Qualified.qualifie…a, Executor::class.java))");
          Executor executor = (Executor) b;
          return new ExecutorDispatcher(executor);
        }
    }
  }
}
