// Stand-in for the Play services task completion source as the intent code names it.
package app.tasks;

public class ServiceConnectionCallback extends tasks.ServiceConnectionCallback {
}
