// Stands in for Firebase datatransport's ClientMetrics builder (Firebase is not served), which the
// build filed under this name: the time window, the per-source dropped-event entries, the global
// summary and the app namespace gathered while client metrics are read.
package presenters;

import java.util.List;

public final class HomePresenter {
    public Object window;
    public List entries;
    public Object summary;
    public String namespace;
}
