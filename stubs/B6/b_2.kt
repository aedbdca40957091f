// Stands in for kotlinx.coroutines' Flow (kotlinx-coroutines is not on the class path): a source
// that hands its values to the collector given to c.
package B6

interface b_2 {
    suspend fun c(collector: c_2)
}
