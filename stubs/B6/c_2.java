// Stands in for kotlinx.coroutines' FlowCollector (kotlinx-coroutines is not on the class path):
// the receiver of a flow's values.
package B6;

/**
 * Unlike kotlinx's FlowCollector, it declares no emit method.
 */
public interface c_2 {
}
