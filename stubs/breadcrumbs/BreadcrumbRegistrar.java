package breadcrumbs;

import crashreport.AnalyticsEventReceiver;

// Stand-in for a crash-reporting SDK internal: breadcrumb handler registration.
public interface BreadcrumbRegistrar {
    void registerHandler(AnalyticsEventReceiver analyticsEventReceiver);
}
